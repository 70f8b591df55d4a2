package com.sylalix.imageloaders;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a picture in an ImageView from its file in a cache folder, named by its key. A missing
 * cache file is first filled from the source (a URL or a file, as the loader says) on a background
 * thread; the picture is set on the main thread, unless the view has since been given another key.
 */
abstract class ImageLoader {

	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private static final Handler handler = new Handler(Looper.getMainLooper());

	/** The cache file for key. */
	abstract File getFile(String key);

	/** Writes the cache file from the source: by default a copy of the file at that path. */
	void fill(String path, File file) throws Exception {
		InputStream in = new FileInputStream(path);
		OutputStream out = new FileOutputStream(file);
		try {
			ImageViewUtils.CopyStream(in, out);
		} finally {
			in.close();
			out.close();
		}
	}

	public void DisplayImage(final String source, final ImageView imageView, final String key) {
		imageView.setTag(key);
		executor.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(source, key);
				handler.post(new Runnable() {
					public void run() {
						if (key.equals(imageView.getTag()))
							imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private Bitmap load(String source, String key) {
		File file = getFile(key);
		try {
			if (!file.exists())
				fill(source, file);
		} catch (Exception e) {
			Log.e("ImageLoader", "cannot load " + source, e);
			file.delete();
		}
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
