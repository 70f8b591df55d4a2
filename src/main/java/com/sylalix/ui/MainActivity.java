/*
 * Runs the landing screen, a grid of the photos kept in a Camera++ folder on external storage,
 * plus banner and interstitial ads. onCreate starts a clipart download service, loads the ads, and
 * builds a dialog for choosing the photo source. onResume clears bitmaps that other screens keep
 * in static fields. It then compares the folder's file count with the list held by
 * LandingScreenGS. When they differ, it hands over to SplashScreen and finishes; otherwise it
 * binds the grid to that list. The camera button stores layout sizes that AfterCamera and the icon
 * adapters read later.
 */
package com.sylalix.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylalix.R;
import com.sylalix.SplashScreen;
import com.sylalix.adapter.BlurFilterImageAdapter;
import com.sylalix.adapter.GridAdapter;
import com.sylalix.adapter.ImageAdapter;
import com.sylalix.service.ClipartUrlDownloaderService;
import com.sylalix.support.LandingScreenGS;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.fullscreen.RevMobFullscreen;

import java.io.File;

public class MainActivity extends Activity implements OnClickListener {

	private GridView gridview;

	private ImageView camera;
	private LinearLayout top;

	private Dialog dialog;
	RevMob revmob;
	RevMobBanner banner;
	RevMobFullscreen fullscreen;

	private File dir;
	private int heightd, widthd;
	private String[] fileNames;
	private AdView adView;
	LinearLayout adLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.landingscreen);

		// Starts the clipart list download in the background as soon as the landing screen opens.
		Intent clipartListDownload = new Intent(MainActivity.this,
				ClipartUrlDownloaderService.class);
		startService(clipartListDownload);

		adLayout = (LinearLayout) findViewById(R.id.download_addmob);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// advrev admob intigration

		revmob = RevMob.start(this);
		// The banner is not attached to the layout until it has loaded.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		AdRequest adRequestInt = new AdRequest.Builder().build();
		adView.loadAd(adRequestInt);

		adView.setAdListener(new AdListener() {
			// Removing before adding keeps a repeated load from adding a view that already has a
			// parent, which addView rejects with an exception.
			public void onAdLoaded() {
				adLayout.removeView(adView);
				adLayout.addView(adView);
			}

			// When the banner fails, its slot in the same layout is filled by the revmob banner
			// from showBanner.
			public void onAdFailedToLoad(int errorcode) {
				toastOnUiThread("Banner Ad Falied to load");
				adLayout.removeView(adView);
				showBanner();
			}
		});

		// The interstitial is shown as soon as it finishes loading, with no user action needed.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdClosed() {

			}

			// A failed interstitial falls back to the revmob fullscreen ad, if the session was
			// started.
			public void onAdFailedToLoad(int errorcode) {
				toastOnUiThread("InterstitialAd Falied to load");
				if (revmob != null) {
					revmob.showFullscreen(MainActivity.this);
				}
			}
		});

		Display display = getWindowManager().getDefaultDisplay();

		widthd = display.getWidth();
		heightd = display.getHeight();

		// This is the folder whose contents the grid shows; list() returns null when the folder
		// does not exist.
		dir = new File(Environment.getExternalStorageDirectory(), "/Camera++/");
		fileNames = dir.list();

		top = (LinearLayout) findViewById(R.id.land_top);
		camera = (ImageView) findViewById(R.id.landing_camera);
		camera.setOnClickListener(this);

		gridview = (GridView) findViewById(R.id.landing_gridview);

		// If the folder has files but no list has been built yet, this screen hands over to
		// SplashScreen and finishes.
		if (fileNames != null) {
			if (fileNames.length >= 1) {

				if (LandingScreenGS.getFilenames() == null) {

					Intent camera = new Intent(this, SplashScreen.class);
					startActivity(camera);
					finish();

				}
			}
		}
		// The chooser offers the gallery, the built-in camera, or the CameraUI camera screen.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.cameraselector);
		dialog.setCancelable(true);
		Button camsel_gallery = (Button) dialog
				.findViewById(R.id.camsel_gallery);
		camsel_gallery.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				dialog.dismiss();
				// These two static flags tell AfterCamera where its photo comes from: the gallery
				// here, the camera in the next button.
				AfterCamera.gallery_camera = true;
				AfterCamera.mainorgcamera = false;
				Intent camera = new Intent(MainActivity.this, AfterCamera.class);
				MainActivity.this.startActivity(camera);
			}
		});

		Button camsel_incam = (Button) dialog.findViewById(R.id.camsel_incam);
		camsel_incam.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
				AfterCamera.gallery_camera = false;
				AfterCamera.mainorgcamera = true;
				Intent camera = new Intent(MainActivity.this, AfterCamera.class);
				MainActivity.this.startActivity(camera);
			}
		});

		Button camsel_incancel = (Button) dialog.findViewById(R.id.cancel_but);
		camsel_incancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Build.VERSION.SDK is a string, so it is parsed; on API 14 and later the built-in camera
		// option is hidden.
		if ((Integer.parseInt(Build.VERSION.SDK)) >= 14)
			camsel_incam.setVisibility(View.GONE);

		Button camsel_picam = (Button) dialog.findViewById(R.id.camsel_picam);
		camsel_picam.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent camera = new Intent(MainActivity.this, CameraUI.class);
				MainActivity.this.startActivity(camera);
				dialog.dismiss();

			}
		});

		// SplashScreen.moreapps must already be set when this runs, or this line throws.
		SplashScreen.moreapps.showNagScreen(this);

	}

	/**
	 * Creates the revmob banner and adds it to the ad layout through runOnUiThread.
	 */
	void showBanner() {
		banner = revmob.createBanner(this, revmobListener);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ViewGroup layout = (ViewGroup) findViewById(R.id.download_addmob);
				layout.addView(banner);
			}
		});
	}

	void toastOnUiThread(final String message) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

			}
		});
	}

	/**
	 * Passed to createBanner in showBanner so banner events come back here.
	 */
	RevMobAdsListener revmobListener = new RevMobAdsListener() {
		public void onRevMobSessionIsStarted() {
			toastOnUiThread("RevMob session is started.");

		}

		public void onRevMobSessionNotStarted(String message) {
			toastOnUiThread("RevMob session failed to start.");
		}

		@Override
		public void onRevMobAdReceived() {
			toastOnUiThread("RevMob ad received.");
		}

		@Override
		public void onRevMobAdNotReceived(String message) {
			toastOnUiThread("RevMob ad not received.");
		}

		@Override
		public void onRevMobAdDismiss() {
			toastOnUiThread("Ad dismissed.");
		}

		@Override
		public void onRevMobAdClicked() {
			toastOnUiThread("Ad clicked.");
		}

		@Override
		public void onRevMobAdDisplayed() {
			toastOnUiThread("Ad displayed.");
		}
	};

	/**
	 * Created and loaded in onCreate; the listener there reads it back through this field.
	 */
	private InterstitialAd interstitialAd = null;

	@Override
	public void onResume() {
		super.onResume();

		// Clears the images that the editor, camera, clipart, share and viewer screens held in
		// static fields each time the grid comes back into view.
		CameraUI.cs = null;
		CameraUI.frame_drawable = null;
		CameraUI.filter_drawable = null;
		EditShareDelete.bitmap = null;
		Edit.cs = null;
		Edit.filter_drawable = null;
		Edit.frame_drawable = null;
		Edit.photodrawable = null;

		Edit.pixels = null;
		Edit.imageWidth = 0;
		Edit.imageHeight = 0;

		AfterCamera.cs = null;
		AfterCamera.filter_drawable = null;
		AfterCamera.frame_drawable = null;

		AfterCamera.pixels = null;
		AfterCamera.imageWidth = 0;
		AfterCamera.imageHeight = 0;

		ClipartActivity.cs = null;
		ClipartActivity.pixels = null;
		ClipartActivity.imageWidth = 0;
		ClipartActivity.imageHeight = 0;

		ClipartActivity.bgmatrixBitmap = null;
		ClipartActivity.bg = null;
		SocialNetwork.bitmap = null;

		// The folder is listed again, because files may have been added or deleted while other
		// screens were open.
		dir = new File(Environment.getExternalStorageDirectory(), "/Camera++/");
		fileNames = dir.list();
		String knownNames[] = LandingScreenGS.getFilenames();
		// A missing list counts as 0 known files.
		int knownCount = knownNames == null ? 0 : knownNames.length;

		if (fileNames != null) {
			// Any difference in count sends control to SplashScreen. Example: 5 files on disk but
			// 4 known names. The same happens with 1 file on disk and no list yet.
			if (fileNames.length != knownCount) {
				Intent closethis = new Intent(this, SplashScreen.class);
				startActivity(closethis);
				fileNames = null;
				finish();
			} else {
				// With no known list, the grid is cleared instead of being given an adapter.
				if (LandingScreenGS.getFilenames() == null)
					gridview.setAdapter(null);
				else
					gridview.setAdapter(new GridAdapter(this, LandingScreenGS
							.getFilenames()));

			}
		}

	}

	@Override
	public void onClick(View v) {

		if (v == camera) {
			dialog.show();
			Log.i("h", top.getHeight() + "");

			// iconScale is 48 divided by the top bar height, and bottomHeight works out to
			// 44 * barHeight / 48.
			// Example: a 96 px bar gives iconScale 0.5 and bottomHeight 88.
			int barHeight = top.getHeight();
			float iconScale = (48F / barHeight);
			float bottomHeight = (44F / iconScale);
			Log.i("a", bottomHeight + "");
			Log.i("f", iconScale + "");
			Log.i("s", barHeight + "");
			// With an 800 px screen and a 96 px bar, h = 800 - (96 + 88) = 616. When the bar
			// height is still 0, iconScale is Infinity and bottomHeight is 0, so h is the full
			// screen height.
			AfterCamera.h = (int) (heightd - (barHeight + bottomHeight));
			// The adapters read this scale later to size their icons.
			BlurFilterImageAdapter.height = iconScale;
			ImageAdapter.height = iconScale;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A banner left running keeps refreshing and holds this screen.
		adView.destroy();
		// Dropped so a destroyed screen does not keep the folder listing.
		fileNames = null;

	}
}
