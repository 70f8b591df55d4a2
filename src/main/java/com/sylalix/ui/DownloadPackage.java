/*
 * Offers the download of one package and shows a banner ad while the user decides. The title is
 * built from the static packagename and type, which a caller fills in before launch. An AdMob
 * banner is requested first; if it fails, a RevMob banner goes into the same layout. Tapping the
 * download image either reports that a download is already in progress or marks one as busy and,
 * five seconds later, starts ZipDownloaderService and closes the screen.
 */
package com.sylalix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylalix.R;
import com.sylalix.service.ZipDownloaderService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.fullscreen.RevMobFullscreen;

public class DownloadPackage extends Activity implements View.OnClickListener {

	private TextView title;
	public static String packagename;
	public static String type;
	private ImageView downloadbtn;
	private AdView adView;
	RevMobBanner banner;
	RevMobFullscreen fullscreen;
	LinearLayout adLayout;
	/**
	 * Static, so the busy state outlives this screen; it is one half of the two-flag check in
	 * onClick.
	 */
	public static boolean runningornot;
	RevMob revmob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadpackage);

		title = (TextView) findViewById(R.id.packagename);
		// Java string concatenation turns a null packagename or type into the text "null", so both
		// must be set before launch.
		title.setText("Download " + packagename + " " + type
				+ " Package For Free");

		downloadbtn = (ImageView) findViewById(R.id.download);
		downloadbtn.setOnClickListener(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.download_addmob);
		adLayout = (LinearLayout) findViewById(R.id.download_addmob2);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Start the RevMob session.
		revmob = RevMob.start(this);
		
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequestInt = new AdRequest.Builder().build();
		adView.loadAd(adRequestInt);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Removing the view first means a later reload does not add a view that already
				// has a parent, which addView rejects with an exception.
				adLayout.removeView(adView);
				adLayout.addView(adView);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				toastOnUiThread("Banner Ad Falied to load");
				// On failure the AdMob view is taken out so the RevMob banner can take its place
				// in the same layout.
				adLayout.removeView(adView);
				showBanner();
			}
		});
	}
	void showBanner() {
		banner = revmob.createBanner(this, revmobListener);
		// runOnUiThread runs the task at once when called on the main thread and posts it
		// otherwise, so adding the view works from either kind of callback.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ViewGroup view = (ViewGroup) findViewById(R.id.download_addmob2);
				view.addView(banner);
			}
		});
	}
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
	void toastOnUiThread(final String message) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
	private InterstitialAd interstitialAd = null;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A banner left running keeps refreshing and holds this screen.
		adView.destroy();
	}

	@Override
	public void onClick(View v) {
		if (v == downloadbtn) {
			// A download counts as busy only when both flags are true. If either is false, a new
			// download starts and both are set true. ZipDownloaderService clears them when it ends.
			if (runningornot == true
					&& ZipDownloaderService.generalframes == true) {
				Toast.makeText(DownloadPackage.this,
						"Another Download Is In Progress ,Please Try Later",
						Toast.LENGTH_SHORT).show();
				finish();
			} else {
				runningornot = true;
				ZipDownloaderService.generalframes = true;
				Toast.makeText(DownloadPackage.this,
						"Requested Download Started", Toast.LENGTH_SHORT)
						.show();
				Toast.makeText(DownloadPackage.this,
						"Downloading In Background ", Toast.LENGTH_SHORT)
						.show();
				Handler handler = new Handler();
				// The Handler posts to the main thread's queue, so the service starts and the
				// screen closes 5000 ms after the tap. Both flags are already true during that
				// wait, so a second tap finds the download busy.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent service = new Intent(
								DownloadPackage.this,
								ZipDownloaderService.class);
						startService(service);
						finish();
					}
				}, 5000L);

			}
		}
	}
}
