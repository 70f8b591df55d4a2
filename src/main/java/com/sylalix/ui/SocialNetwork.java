/*
 * Shows one picture saved under the Camera++ folder on external storage and lets the user send it
 * to another app through a share chooser. Callers pick the file before starting the screen through
 * static fields: when main is false the name is filename plus ".png", and when it is true it is
 * filenamemain as given. onCreate first deletes leftover _MACOSX folders, asks the media scanner
 * to index Camera++, then decodes and shows the picture. A Google banner is requested and, if it
 * fails, a RevMob banner is used in its place. onResume and onDestroy release static image data
 * held by this and other screens.
 */
package com.sylalix.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylalix.R;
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

public class SocialNetwork extends Activity implements View.OnClickListener {
    private ImageView share;
    private ImageView back;
    private File Directory;
    private ImageView photo;
    /**
     * Holds the decoded picture only while onCreate hands it to the ImageView; it is nulled right
     * after and again in onDestroy.
     */
    public static Bitmap bitmap;
    /**
     * Chooses how the file name is built in onCreate and onClick; onDestroy resets filename and
     * filenamemain but leaves this flag as last set.
     */
    public static boolean main = false;
	public static String filenamemain;
	/**
	 * Numeric file name without extension, for example 1234 resolves to Camera++/1234.png when
	 * main is false.
	 */
	public static long filename;
	
	private AdView adView;
	RevMob revmob;
	RevMobBanner banner;
	RevMobFullscreen fullscreen;
	LinearLayout adLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.socialnetwork);
        // Both paths sit inside the hidden .Frames and .Cliparts folders; deleteDirectory returns
        // false when a folder is absent, and that result is ignored here.
        File framesMacDir=new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/_MACOSX/");
		File clipartsMacDir=new File(Environment.getExternalStorageDirectory(), ".Cliparts/tmp/_MACOSX/");
		deleteDirectory(framesMacDir);
		deleteDirectory(clipartsMacDir);
		// Null MIME types and a null callback make this a fire-and-forget scan of the folder path.
		MediaScannerConnection.scanFile(getApplicationContext(), new String[] { new File(Environment.getExternalStorageDirectory(), "Camera++").getPath() }, null, null);
		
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
	            	// Removing before adding keeps a repeated onAdLoaded (for example on refresh)
	            	// from adding a view that already has a parent, which addView rejects with an
	            	// exception.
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
		
        share=(ImageView)findViewById(R.id.social_share);
        share.setOnClickListener(this);
        back=(ImageView)findViewById(R.id.social_back);
        back.setOnClickListener(this);
        photo=(ImageView)findViewById(R.id.social_image);
        
        Directory=new File(Environment.getExternalStorageDirectory(), "/Camera++/");
        if(!main) {
        	BitmapFactory.Options opts=new BitmapFactory.Options();
            // A sample size of 1 decodes the image at full resolution, with no downscaling.
            opts.inSampleSize=1;
            // decodeFile returns null when the file is missing or cannot be decoded, and
            // setImageBitmap(null) then leaves the view empty.
            bitmap = BitmapFactory.decodeFile(Directory.getPath()+"/"+filename+".png", opts);
        }
        else {
        	BitmapFactory.Options opts=new BitmapFactory.Options();
            opts.inSampleSize=1;
            bitmap = BitmapFactory.decodeFile(Directory.getPath()+"/"+filenamemain, opts);
        }
        photo.setImageBitmap(bitmap);
        // After this the ImageView holds the only reference this screen keeps to the picture.
        bitmap=null;
    }
    void showBanner() {
		// revmobListener, declared below, receives the banner's status callbacks; the banner is
		// then attached on the UI thread.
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
	/**
	 * Each callback passes a fixed status message to toastOnUiThread; the message text from the
	 * failure callbacks is not used.
	 */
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
	 /**
	  * Works depth first: each subfolder is emptied and removed by a recursive call, then plain
	  * files are deleted, and finally the path itself. The return value is only the result of
	  * deleting path, so it is false when path does not exist or a child could not be removed.
	  */
	 public static boolean deleteDirectory(File path) {
			if(path.exists()) {
			File[] files= path.listFiles();
			for (int i = 0; i < files.length; i++) {
				if(files[i].isDirectory()) {
					deleteDirectory(files[i]);
				}
				else {
					files[i].delete();
				}
			}
			}
			return(path.delete());
			}
	 @Override
		public void onResume() {
	    	super.onResume();
	    	
			// Nulling these static fields of the editing screens lets their drawables, bitmaps and
			// pixel buffers be garbage collected once the result screen is showing.
			Edit.filter_drawable=null;
			Edit.frame_drawable=null;
			Edit.photodrawable=null;
			EditShareDelete.bitmap=null;
			
	    	AfterCamera.pixels=null;
	    	AfterCamera.cs=null;
	    	AfterCamera.filter_drawable=null;
	    	AfterCamera.frame_drawable=null;
	    	
	    	ClipartActivity.cs=null;
			ClipartActivity.Clipart=null;
			ClipartActivity.pixels=null;
			ClipartActivity.bg=null;
			ClipartActivity.bgmatrixBitmap=null;
			
			// The scan is repeated on each resume, so files added while the screen was in the
			// background are indexed too.
			MediaScannerConnection.scanFile(getApplicationContext(), new String[] { new File(Environment.getExternalStorageDirectory(), "Camera++").getPath() }, null, null);
	    }
	    @Override
		public void onDestroy() {
			super.onDestroy();
			// A banner left running keeps refreshing and holds this screen.
			adView.destroy();
			// Resetting the name fields keeps a later open from showing the previous picture
			// unless the caller sets new values.
			bitmap=null;
			filenamemain=null;
			filename=0;
			MediaScannerConnection.scanFile(getApplicationContext(), new String[] { new File(Environment.getExternalStorageDirectory(), "Camera++").getPath() }, null, null);
			Directory=null;
			
		}
    @Override
    public void onClick(View v) {
        if(v==share){
        	if(!main) {
		       	Intent share = new Intent(android.content.Intent.ACTION_SEND);
		       	share.setType("image/*");
		       	
		     	share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Directory.getPath() + "/" + filename + ".png"));
		   		share.putExtra(Intent.EXTRA_TITLE, "VintageShot1");
		   		startActivity(Intent.createChooser(share, "Share Image"));
        	}
        	else {
        		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		       	share.setType("image/*");
		       	
		     	// Here filenamemain is used as the full file name, extension included.
		     	share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Directory.getPath() + "/" + filenamemain));
		   		share.putExtra(Intent.EXTRA_TITLE, "VintageShot1");
		   		startActivity(Intent.createChooser(share, "Share Image"));
        	}
    	}
        if(v==back){
        	// Closing the screen triggers onDestroy, which clears the static file name fields.
        	finish();
        }
    }
}
