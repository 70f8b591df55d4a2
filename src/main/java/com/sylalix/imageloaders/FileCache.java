/*
 * Maps names to files in a per-package folder under the Filtered directory on external storage, or
 * in the app cache directory when storage isn't mounted.
 */
package com.sylalix.imageloaders;

import android.content.Context;

import java.io.File;

public class FileCache {
    
    private File cacheDir;
    private File internaldir;
    
    public FileCache(Context context, String packagename){
        //Find the dir to save cached images
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
        {
            cacheDir = new File(android.os.Environment.getExternalStorageDirectory(),"/.VintageShot/Filtered/");
            
            if(!cacheDir.exists())
                cacheDir.mkdirs();
        
            internaldir = new File( cacheDir,packagename);
            if(!internaldir.exists())
                internaldir.mkdirs();
        }
        else
            internaldir = context.getCacheDir();
    }
     
    /**
     * Creates nothing on disk; the url string is used unchanged as the file name.
     */
    public File getFile(String url){
        String filename=url;
        File f = new File(internaldir, filename);
        return f;
     
    }
     
    public void clear(){
        File[] files=internaldir.listFiles();
        if(files==null)
            return;
        // Only direct entries are deleted; a non-empty subfolder stays.
        for(File f:files)
            f.delete();
    }

}
