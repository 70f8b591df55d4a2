package com.sylalix.imageloaders;

import android.content.Context;

import java.io.File;

public class LandingScreenFileCache{
    
    File dir;
    
    /**
     * Without mounted external storage, files go to the app cache dir.
     */
    public LandingScreenFileCache(Context context){
        //Find the dir to save cached images
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
        {
        	dir = new File(android.os.Environment.getExternalStorageDirectory(),"/.VintageShot/VS/");
        	if(!dir.exists())
        		dir.mkdirs();
        }
        else
            dir = context.getCacheDir();
    }
     
    public File getFile(String url){
        String filename=url;
        File f = new File(dir.getPath(), filename);
        return f;
     
    }
     
    public void clear(){
        // Only top-level entries are deleted. A null listing means there is nothing to clear.
        File[] files=dir.listFiles();
        if(files==null)
            return;
        for(File f:files)
            f.delete();
    }

}
