/*
 * Shows a grid of frame icons whose keys, names and base URL come from static data in
 * Database_Vintage, rendered by FrameIconAdapter against the ".Frames" folder and the
 * "androidframes/" remote path. When no frame names are available yet, it starts
 * FrameUrlDownloaderService and closes at once instead of building the grid. The banner setup runs
 * either way, with a RevMob banner as fallback when the Google banner fails. The static finish
 * flag lets another screen close this one on its next resume, and onResume also clears the static
 * selection data of GeneralFramesAdapter.
 */
package com.sylalix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylalix.R;
import com.sylalix.adapter.FrameIconAdapter;
import com.sylalix.adapter.GeneralFramesAdapter;
import com.sylalix.service.FrameUrlDownloaderService;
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

public class dynamicFrames extends Activity implements View.OnClickListener {
    private ImageView back;
    private String[] frame_key;
    private String[] frame_string;
    private GridView frameicongrid;
    private String Url;
    /**
     * This static field shares its name with the Activity's finish() method: finish is the flag
     * and finish() is the call. Another screen sets it to ask this one to close on its next
     * resume.
     */
    public static boolean finish=false;
    
    private AdView adView;
	RevMob revmob;
	RevMobBanner banner;
	RevMobFullscreen fullscreen;
	LinearLayout adLayout;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamicframeicon);
        // Logs the flag value at creation under the tag "finish create".
        Log.i("finish create",finish+"");
        frame_key=Database_Vintage.getFrame_key();
        frame_string=Database_Vintage.getFrame_string();
        
        // A null name list triggers the download service in place of the grid.
        if(frame_string==null){
        	Intent FrameUrlDownloaderService1=new Intent(this,FrameUrlDownloaderService.class);
        	startService(FrameUrlDownloaderService1);
        	// finish() does not return from onCreate, so the ad setup below still runs, while back
        	// and frameicongrid stay null on this path.
        	finish();
        }
        else{
        	Url=Database_Vintage.frame_url;
	        back=(ImageView)findViewById(R.id.dynamicframeicon_back);
	        back.setOnClickListener(this);
	        frameicongrid = (GridView)findViewById(R.id.dynamicframeicon_gridview);
	        // The last two arguments are the local folder name and the remote path segment the
	        // adapter works with.
	        frameicongrid.setAdapter(new FrameIconAdapter(this,frame_key,frame_string,Url,".Frames","androidframes/"));
        }
		
		// The ad container comes from the same dynamicframeicon layout that the clipart screen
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
	    	// Clearing the selected frame's URLs and bitmap means an earlier pick is not reused
	    	// when the user returns, and the bitmap can be collected.
	    	GeneralFramesAdapter.photo_url1=null;
	    	GeneralFramesAdapter.bitmap =null;
	    	GeneralFramesAdapter.photo_url_small1=null;
	    	Log.i("finish res",finish+"");
	    	// Unlike finishact on the clipart screen, this flag is left set here, so later opens
	    	// also close until other code clears it.
	    	if(finish){
	    		Log.i("finish res",finish+"");
	    		finish();
	    		finish();
	    	}
    }
    @Override
	public void onDestroy() {
		super.onDestroy();
		// A banner left running keeps refreshing and holds this screen.
		adView.destroy();
		// Dropping the array references releases the cached frame lists together with the screen.
		frame_key=null;
		frame_string=null;
		Url=null;
	}
     @Override
    public void onClick(View v) {
        if(v==back){
           // When onCreate took the download path, back is null, so this comparison never matches.
           finish();
        }
    }
}
