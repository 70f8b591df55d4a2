/*
 * Copies large frame images from a package's temp folder into the frame file cache, re-encoded as
 * PNG. Callers set the static servicepackagename and largeFrames before starting the service, and
 * onHandleIntent passes the package name to FrameFileCache before the cache is built. The copy
 * runs only when the temp folder, less one entry, holds more entries than the package's saved
 * frames folder.
 */
package com.sylalix.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.sylalix.imageloaders.FrameFileCache;
import com.sylalix.imageloaders.ImageViewUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LargeFrameService extends IntentService {
	/**
	 * Names of the frames to copy. Each one is read from the temp folder and written to the cache
	 * file that getFile gives for the same name.
	 */
	public static String[] largeFrames;
	public static String servicepackagename;
	private FrameFileCache fileCache;
	private Bitmap bitmap = null;
	private Context context;

	public LargeFrameService() {
		super("name");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		FrameFileCache.packagename = servicepackagename;
		LoadlargeFrames();

	}

	private void LoadlargeFrames() {

		fileCache = new FrameFileCache(context);
		File dir = new File(Environment.getExternalStorageDirectory(),
				".Frames/tmp/" + servicepackagename + "/");

		File dir100 = new File(Environment.getExternalStorageDirectory(),
				"/.VintageShot/Frames/" + servicepackagename);
		String[] filenames = dir100.list();
		String[] tmpNames = dir.list();
		if (tmpNames != null) {
			// One temp entry is left out of the count. With 6 temp entries and 4 saved frames, 5 >
			// 4 and the copy runs; with 5 saved frames it is skipped.
			int tmpCount = (tmpNames.length - 1);
			// Both folders must list. If either is missing, nothing is copied and the service just
			// stops.
			if (filenames != null) {
				int savedCount = filenames.length;
				Log.i("Large tmpCount>savedCount", tmpCount + "  " + savedCount);
				if (tmpCount > savedCount) {

					for (int i = 0; i < largeFrames.length; i++) {
						try {
							Log.i("Large servicepackagename", servicepackagename);
							Log.i("lf servicepackagename", servicepackagename);
							Log.i("Loading large Frames", "loading" + i);
							Log.i("Large tmpCount>savedCount ", tmpCount + "  " + savedCount);
							File f = fileCache.getFile(largeFrames[i]);
							BitmapFactory.Options opts = new BitmapFactory.Options();
							// A sample size of 1 decodes the image at full resolution, with no
							// downscaling.
							opts.inSampleSize = 1;
							// decodeFile gives null for a file it cannot read or decode, so
							// compress then throws the NullPointerException caught below.
							bitmap = BitmapFactory.decodeFile(dir + "/"
									+ largeFrames[i], opts);
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							// PNG is lossless and ignores the quality value, so the cache gets the
							// full image.
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
							InputStream is = new ByteArrayInputStream(
									baos.toByteArray());

							OutputStream os = new FileOutputStream(f);

							ImageViewUtils.CopyStream(is, os);
							os.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (NullPointerException e) {
							// A file that failed to decode requests a stop, but the loop still
							// goes on to the next name.
							stopSelf();
						}
					}
				}
			}
		}
		bitmap = null;
		stopSelf();

	}
}
