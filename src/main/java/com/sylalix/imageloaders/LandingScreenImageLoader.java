/*
 * On a photo's first display, fill writes a downsampled PNG of it into the cache file; later
 * displays decode that small file instead.
 */
package com.sylalix.imageloaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Thumbnails of the saved photos, made once into .VintageShot/VS/. */
public class LandingScreenImageLoader extends ImageLoader {

	/** The thumbnail's longer side is at least this and under twice it. */
	private static final int SIZE = 150;

	private final LandingScreenFileCache fileCache;

	public LandingScreenImageLoader(Context context) {
		fileCache = new LandingScreenFileCache(context);
	}

	File getFile(String key) {
		return fileCache.getFile(key);
	}

	void fill(String path, File file) throws Exception {
		// This pass reads only the photo's size and decodes no pixels.
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		// Doubles the sample size while one more halving would still leave the longer side at
		// least SIZE: a 2000-pixel side stops at 8, giving 250.
		while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= SIZE)
			opts.inSampleSize *= 2;
		Bitmap thumbnail = BitmapFactory.decodeFile(path, opts);
		OutputStream out = new FileOutputStream(file);
		try {
			thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
