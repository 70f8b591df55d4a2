/*
 * Shows a grid of clipart icons whose keys, names and base URL come from static data in
 * Database_Vintage, rendered by ClipartIconAdapter against the ".Cliparts" storage folder and the
 * "cliparts/" remote path. A Google banner is requested in onCreate and, if it fails, a RevMob
 * banner is added instead. Another screen can close this one by setting the static finishact flag,
 * which onResume checks once and clears. onResume also drops the static photo URL held by
 * GeneralClipArtsAdapter, and onDestroy releases the banner and the cached arrays.
 */
package com.sylalix.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylalix.R;
import com.sylalix.adapter.ClipartIconAdapter;
import com.sylalix.adapter.GeneralClipArtsAdapter;
import com.sylalix.support.Database_Vintage;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.fullscreen.RevMobFullscreen;

public class dynamicClipArts extends Activity implements View.OnClickListener {
    private ImageView back;
    /**
     * Keys and names are read once in onCreate and handed to the adapter; they are nulled on back
     * press and again in onDestroy.
     */
    private String[] clipart_key;
    private String[] clipart_string;
    private GridView frameicongrid;
    private String Url;
    /**
     * Set elsewhere to request that this screen close the next time it resumes; onResume resets it
     * after acting on it.
     */
    public static boolean finishact=false;
    private AdView adView;
	RevMob revmob;
	RevMobBanner banner;
	RevMobFullscreen fullscreen;
	LinearLayout adLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamicframeicon);
        back=(ImageView)findViewById(R.id.dynamicframeicon_back); 
		back.setOnClickListener(this);
		
		clipart_key=Database_Vintage.getClipart_paid();
    	clipart_string=Database_Vintage.getClipart_string();
    	Url=Database_Vintage.clipart_url;
		
	    frameicongrid = (GridView)findViewById(R.id.dynamicframeicon_gridview);
	    // The last two arguments are the local folder name and the remote path segment the adapter
	    // works with.
	    frameicongrid.setAdapter(new ClipartIconAdapter(this,clipart_key,clipart_string,Url,".Cliparts","cliparts/"));
		
	    // The ad container id comes from the dynamicframeicon layout, which the frames screen also
	    // uses.
	    adLayout=(LinearLayout)findViewById(R.id.social_addmob);
		
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	    // Revmob...
		revmob = RevMob.start(this);
		adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequestInt=new AdRequest.Builder().build();
		adView.loadAd(adRequestInt);
		
		   adView.setAdListener(new AdListener() {
	            @Override
	            public void onAdLoaded() {
	            	// Removing before adding keeps a repeated onAdLoaded from adding a view that
	            	// already has a parent, which addView rejects with an exception.
	            	adLayout.removeView(adView);
	            	adLayout.addView(adView);
	            }
	            @Override
	            public void onAdFailedToLoad(int error) {
	            	toastOnUiThread("Banner Ad Falied to load");
	            	// The failed Google banner is taken out of the layout so that only the RevMob
	            	// banner is shown after a failure.
	            	adLayout.removeView(adView);
	            	showBanner();
	            }
	            
	        });
		
    }
    void showBanner() {
		// The banner reports its status to revmobListener and is attached on the UI thread.
		banner = revmob.createBanner(this, revmobListener);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ViewGroup view = (ViewGroup) findViewById(R.id.download_addmob);
				view.addView(banner);
			}
		});
	}
	void toastOnUiThread(final String toastText) {
		runOnUiThread(new Runnable() {
			public void run() {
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
		public void onRevMobAdReceived() {
			toastOnUiThread("RevMob ad received.");
		}
		public void onRevMobAdNotReceived(String message) {
			toastOnUiThread("RevMob ad not received.");
		}
		public void onRevMobAdDismiss() {
			toastOnUiThread("Ad dismissed.");
		}
		public void onRevMobAdClicked() {
			toastOnUiThread("Ad clicked.");
		}
		public void onRevMobAdDisplayed() {
			toastOnUiThread("Ad displayed.");
		}
	};
	 private InterstitialAd interstitialAd = null;
	 @Override
		public void onResume() {
	    	super.onResume();
	    	// The icon tapped last was disabled against a second start; rebinding enables it again.
	    	if(frameicongrid!=null)
	    		frameicongrid.invalidateViews();
			// Clearing this static URL means an earlier selection is not reused when the user
			// comes back to the grid.
			GeneralClipArtsAdapter.photo_url1=null;
			if(finishact) {
				// The flag is cleared after finish(), so the request closes this screen once and
				// does not affect a later open.
				finish();
				finishact=false;
			}
	    }
	    @Override
		public void onDestroy() {
			super.onDestroy();
			// A banner left running keeps refreshing and holds this screen.
			adView.destroy();
			// Dropping the array references releases the cached key and name lists together with
			// the screen.
			clipart_key=null;
			clipart_string=null;
			Url=null;
		}
     @Override
    public void onClick(View v) {
        if(v==back){
           // finish() only schedules the close, so the lines below still run before onDestroy.
           finish();
           clipart_key=null;
           clipart_string=null;
           Url=null;
        }
    }
}
