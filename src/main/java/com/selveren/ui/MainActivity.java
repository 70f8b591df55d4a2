/*
 * Landing screen that lists photos from a folder on external storage in a grid and opens a
 * source-choice dialog from the camera button. If the folder has files but LandingScreenGS holds
 * no list yet, onCreate starts SplashScreen and finishes. onResume does the same when the folder's
 * file count differs from the stored list; otherwise it binds the grid to the stored list. The
 * dialog leads to AfterCamera, in gallery or built-in camera mode chosen by two static flags, or
 * to CameraUI. onResume also clears image state that other screens keep in static fields.
 */
package com.selveren.ui;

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
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylalix.R;
import com.sylalix.ui.AfterCamera;
import com.sylalix.SplashScreen;
import com.selveren.adapter.BlurFilterImageAdapter;
import com.selveren.adapter.GridAdapter;
import com.selveren.adapter.ImageAdapter;
import com.selveren.service.ClipartUrlDownloaderService;
import com.selveren.support.LandingScreenGS;

import java.io.File;

public class MainActivity extends Activity implements OnClickListener{

	private ImageView camera;
	private GridView gridview;
	private Dialog dialog;
	Button cancel;
	private String[] fileNames;
	private File dir;
	private int widthd,heightd;
	private LinearLayout top;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.landingscreen);
        
        Intent clipartListDownload = new Intent(this, ClipartUrlDownloaderService.class);
        startService(clipartListDownload);
        
        
		  
	      Display display = getWindowManager().getDefaultDisplay(); 
			widthd = display.getWidth();  // deprecated
			heightd = display.getHeight();  // deprecated
			// list() gives null when the folder is missing or unreadable, and the checks below
			// then skip the grid.
			dir = new File(Environment.getExternalStorageDirectory(), "/Camera++/");
			fileNames = dir.list();
		      
	      top = (LinearLayout)findViewById(R.id.land_top);
	      camera = (ImageView)findViewById(R.id.landing_camera);
	      camera.setOnClickListener(this);
	      
	      gridview = (GridView)findViewById(R.id.landing_gridview);

	      // The rest of onCreate still runs after finish here, so the dialog is set up either way.
	      if (   fileNames != null 
	              && fileNames.length >= 1
		     && LandingScreenGS.getFilenames() == null)
		     {
	  		Intent camera = new Intent(MainActivity.this, SplashScreen.class);
		 	 			startActivity(camera);
	  		finish();
	     }  
  
	   	
	   	
		 	dialog = new Dialog(this);
		 	// Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar.
		 	dialog.requestWindowFeature(1);
		 	dialog.setContentView(R.layout.cameraselector);
		 	dialog.setCancelable(true);
		 			
			cancel = (Button)dialog.findViewById(R.id.cancel_but);
	    	cancel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
							
					dialog.dismiss();
							
				}
			});
					
			Button camsel_gallery = (Button)dialog.findViewById(R.id.camsel_gallery);
			camsel_gallery.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// The gallery and in-camera buttons set gallery_camera and
							// mainorgcamera to opposite values, and AfterCamera reads them to
							// choose its source.
							AfterCamera.gallery_camera= true;
							AfterCamera.mainorgcamera = false;
					 		Intent camera = new Intent(MainActivity.this, AfterCamera.class);
					 			startActivity(camera);
					 			
							}
					 });
					
					Button camsel_incam = (Button)dialog.findViewById(R.id.camsel_incam);
					camsel_incam.setOnClickListener(new OnClickListener() {
								
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							AfterCamera.gallery_camera = false;
							AfterCamera.mainorgcamera = true;
							Intent camera = new Intent(MainActivity.this, AfterCamera.class);
							startActivity(camera);
							
						}
					});
					
					// Build.VERSION.SDK is the API level as a string; from level 14 up, the
					// in-camera button is hidden and only gallery and CameraUI remain.
					if( Integer.parseInt(Build.VERSION.SDK) >= 14){ 
						 camsel_incam.setVisibility(View.GONE);
		            }
					
					Button camsel_picam = (Button)dialog.findViewById(R.id.camsel_picam);
					camsel_picam.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									Intent camera = new Intent(MainActivity.this, CameraUI.class);
						 			startActivity(camera);
									dialog.dismiss();
									
								}
							});
			
					SplashScreen.moreapps.showNagScreen(this);
		
    }
    
	public void onResume() {

	    super.onResume();
	    
	  	CameraUI.cs =null;
 		CameraUI.frame_drawable=null;
 		CameraUI.filter_drawable =null;
 				
 		EditShareDelete.bitmap = null;
  				
  		Edit.cs = null;
  		Edit.filter_drawable = null;
  		Edit.frame_drawable = null;
  		Edit.photodrawable = null;
  		Edit.pixels = null;
  		Edit.imageWidth=0;
  		Edit.imageHeight=0;

  		AfterCamera.cs = null;
 		AfterCamera.filter_drawable =null;
		AfterCamera.frame_drawable=null;
		AfterCamera.pixels = null;
		AfterCamera.imageWidth=0;
  		AfterCamera.imageHeight=0;
  		
  		ClipartActivity.cs = null;
  		ClipartActivity.pixels = null;
  		ClipartActivity.imageWidth=0;
  		ClipartActivity.imageHeight=0;
  		ClipartActivity.bgmatrixBitmap = null;
  		ClipartActivity.bg = null;
  		
  		SocialNetwork.bitmap = null;
  		
  		// The folder is re-read on each resume so that added or removed files are noticed.
  		dir = new File(Environment.getExternalStorageDirectory(), "/Camera++/");
  		fileNames = dir.list();
  		
	      String[]fnam =  LandingScreenGS.getFilenames();
	      
	  	if( fileNames != null) {
	  		// If the folder holds 5 files but the stored list has 4, SplashScreen is started to
	  		// rebuild the list. A null stored list leaves the grid without an adapter.
	  		if( fnam != null && fileNames.length != fnam.length) {
		  		Intent closethis = new Intent(this, SplashScreen.class);
	 			startActivity(closethis);
		  		fileNames = null;
	 			 finish();
	  		  }
	  		
	  		else{
	  			
	  			if(LandingScreenGS.getFilenames() == null)
	  				gridview.setAdapter(null);
	  			else
	  				gridview.setAdapter(new GridAdapter(this, LandingScreenGS.getFilenames()));
	  		}
	  	}
	}

	@Override
	public void onClick(View v) {
		
		if(v==camera) {
			
			dialog.show();
			Log.i("h", top.getHeight()+"");
			
			// Same ratio as elsewhere, f = 48/h, and a = 44/f = 44·h/48. A 96-pixel top bar gives
			// f = 0.5 and a = 88, so AfterCamera.h becomes heightd − 184.
			int h= top.getHeight();
			
			float f=(float)48/(float)h;
			float a=(float)44/f;
			Log.i("a", a+"");
			
			Log.i("f", f+"");
			Log.i("s", h+"");
			
			AfterCamera.h = (int) (heightd-(h+a));
			BlurFilterImageAdapter.height = f;
			ImageAdapter.height = f;
		}
	}
	
	public void onDestroy() {
		super.onDestroy();
		
		fileNames = null;
	}
}
