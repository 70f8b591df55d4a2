/*
 * Maps clip-art names to files in a per-package folder on external storage, or in the app cache
 * directory when storage isn't mounted.
 */
package com.sylalix.imageloaders;

import android.content.Context;

import java.io.File;

public class ClipArtFileCache {
	private File internaldir;
	/**
	 * Must be set before construction while storage is mounted, since it names the subfolder.
	 */
	public static String packagename;
	public ClipArtFileCache(Context context){
        //Find the dir to save cached images
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
        {
        	File cacheDir = new File(android.os.Environment.getExternalStorageDirectory(),"/.VintageShot/Cliparts/");
        	if(!cacheDir.exists())
        		cacheDir.mkdirs();
        	
        	internaldir = new File(cacheDir, packagename);
        	if(!internaldir.exists())
        		internaldir.mkdirs();
        }
        else
            internaldir = context.getCacheDir(); 
    }
     
    /**
     * Builds a path only; the url is used unchanged as the file name.
     */
    public File getFile(String url){
        String filename=url;
        File f = new File(internaldir.getPath(), filename);
        return f;
     
    }
     
    public void clear(){
        File[] files=internaldir.listFiles();
        // listFiles returns null if the folder is missing or unreadable.
        if(files==null)
            return;
        for(File f:files)
            f.delete();
    }

}
