/*
 * Resolves names to files in a per-package Icons folder on external storage, or in the app cache
 * directory when storage isn't mounted. clear deletes that folder's direct entries.
 */
package com.selveren.imageloaders;

import android.content.Context;

import java.io.File;

public class IconFileCache {

	/**
	 * Set only when external storage was mounted; otherwise it stays null.
	 */
	private File cacheDir;
	private File internaldir;

	public IconFileCache(Context context, String packagename) {
		// Find the dir to save cached images
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(
					android.os.Environment.getExternalStorageDirectory(),
					"/.VintageShot/Icons/");
			
			if (!cacheDir.exists())
				cacheDir.mkdirs();

			internaldir = new File(cacheDir, packagename);

			if (!internaldir.exists())
				internaldir.mkdirs();

		} else
			internaldir = context.getCacheDir();

	}

	public File getFile(String url) {
		String filename = url;
		// The name is taken as given, so slashes in it produce nested path components.
		File f = new File(internaldir.getPath(), filename);
		return f;

	}

	public void clear() {
		File[] files = internaldir.listFiles();
		if (files == null)
			return;
		for (File f : files)
			f.delete();
	}
}
