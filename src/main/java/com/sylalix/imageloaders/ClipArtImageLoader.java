package com.sylalix.imageloaders;

import android.content.Context;

import java.io.File;

/** Clip arts, copied whole from the unpacked package into .VintageShot/Cliparts/<package>/. */
public class ClipArtImageLoader extends ImageLoader {

	private final Context context;

	public ClipArtImageLoader(Context context) {
		this.context = context;
	}

	File getFile(String key) {
		// ClipArtFileCache.packagename names the package opened last.
		return new ClipArtFileCache(context).getFile(key);
	}
}
