/*
 * Keys map to files through an IconFileCache of the given type; fill downloads the URL over HTTP
 * into the cache file's folder, running on ImageLoader's background thread.
 */
package com.sylalix.imageloaders;

import android.content.Context;

import com.sylalix.zipdownloader.DownloadFile;

import java.io.File;

/** Package icons, fetched over HTTP once and kept under .VintageShot/Icons/(frames|cliparts)/. */
public class IconImageLoader extends ImageLoader {

	private final IconFileCache fileCache;

	public IconImageLoader(Context context, String type) {
		fileCache = new IconFileCache(context, type);
	}

	File getFile(String key) {
		return fileCache.getFile(key);
	}

	void fill(String url, File file) {
		DownloadFile.download(url, file, file.getParentFile());
	}
}
