/*
 * Lists the files of the Camera++ folder on external storage in reverse string order and stores
 * the names and the folder in LandingScreenGS for other code to read.
 */
package com.selveren.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.selveren.support.LandingScreenGS;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class LandingScreenService extends IntentService{

	public LandingScreenService() {
		super("photos");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		getPhotos();

	}
	
	private void getPhotos()
	{

		File frames = new File (Environment.getExternalStorageDirectory(), "/Camera++/");

		if (!frames.exists()) 
		{
			// A missing folder clears the stored names but leaves the stored folder as it was.
			LandingScreenGS.setFilenames(null);
		}else{
			String[] filenames =  frames.list();
			// null for a path that is no readable folder, which then lists nothing
			if (filenames != null)
				Arrays.sort(filenames, Collections.reverseOrder());
			// filenames may be null here, and it is stored as it is.
			LandingScreenGS.setFilenames(filenames);
			LandingScreenGS.setDir(frames);
		}
		
	}

}
