/*
 * Resolves names to files in a per-package Cliparts folder on external storage, or in the app
 * cache directory when storage isn't mounted. The static packagename is read by the constructor to
 * name that folder, so it has to be assigned first, since File rejects a null child name.
 */
package com.selveren.imageloaders;

import android.content.Context;

import java.io.File;

public class ClipArtFileCache {

	private File internaldir;

	public static String packagename;

	public ClipArtFileCache(Context context) {

		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			File sdcarddir = new File(
					android.os.Environment.getExternalStorageDirectory(),
					"/.VintageShot/Cliparts/");
			if (!sdcarddir.exists()) {
				sdcarddir.mkdirs();
			}
			internaldir = new File(sdcarddir, packagename);
			if (!internaldir.exists()) {
				internaldir.mkdirs();
			}
		} else {
			// In this branch packagename is unused, so clear later empties the top level of the
			// whole app cache directory.
			internaldir = context.getCacheDir();
		}
	}

	public File getFile(String fileUrl) {
		String filename = fileUrl;
		File f_int = new File(internaldir.getPath(), filename);
		return f_int;
	}

	public void clear() {
		// Removes only direct entries; a non-empty subfolder fails to delete and stays.
		File[] files_int = internaldir.listFiles();
		if (files_int == null)
			return;
		for (File f : files_int) {
			f.delete();
		}
	}
}
