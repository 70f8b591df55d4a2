package com.sylalix.imageloaders;

import android.content.Context;

import java.io.File;

/** Frame thumbnails, copied from the unpacked package into .VintageShot/Frames/<package>/. */
public class FrameImageLoader extends ImageLoader {

	private final Context context;

	public FrameImageLoader(Context context) {
		this.context = context;
	}

	File getFile(String key) {
		// FrameFileCache.packagename names the package opened last.
		return new FrameFileCache(context).getFile(key);
	}
}
