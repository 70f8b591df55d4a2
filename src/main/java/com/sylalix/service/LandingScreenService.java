/*
 * Lists the photo folder on external storage with its names in reverse order, and publishes the
 * names and the folder through LandingScreenGS statics.
 */
package com.sylalix.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.sylalix.support.LandingScreenGS;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class LandingScreenService extends IntentService {

	public LandingScreenService() {
		super("photos");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		getPhotos();
	}

	/**
	 * This method is static, so it can also run outside the service. Reverse natural order puts
	 * "b.jpg" before "a.jpg".
	 */
	public static void getPhotos() {
		File dir = new File(Environment.getExternalStorageDirectory(),
				"/Camera++/");
		if (!dir.exists()) {

			// A missing folder clears the names but leaves any folder set earlier in place.
			LandingScreenGS.setFilenames(null);
		} else {
			String[] filenames = dir.list();

			// null for a path that is no readable folder, which then lists nothing
			if (filenames != null)
				Arrays.sort(filenames, Collections.reverseOrder());
			LandingScreenGS.setFilenames(filenames);
			LandingScreenGS.setDir(dir);
		}

	}
}
