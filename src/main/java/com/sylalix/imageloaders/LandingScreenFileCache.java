package com.sylalix.imageloaders;

import android.content.Context;

import java.io.File;

public class LandingScreenFileCache{
    
    File dir;
    
    /**
     * dir is assigned only when external storage is mounted. Otherwise it stays null for getFile
     * and clear.
     */
    public LandingScreenFileCache(Context context){
        //Find the dir to save cached images
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
        {
        	dir = new File(android.os.Environment.getExternalStorageDirectory(),"/.VintageShot/VS/");
        	if(!dir.exists())
        		dir.mkdirs();
        }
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
