package com.sylalix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sylalix.service.LandingScreenService;
import com.sylalix.ui.MainActivity;

import moreapps.MoreApps;

/**
 * The launcher: loads the names of the saved photos (Camera++, newest first) into LandingScreenGS,
 * then opens the landing screen and closes. MainActivity sends the user back here whenever those
 * names no longer match the folder.
 */
public class SplashScreen extends Activity {

	/** The cross-promotion service, which the landing screen asks to nag. */
	public static MoreApps moreapps = new MoreApps();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LandingScreenService.getPhotos();
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
