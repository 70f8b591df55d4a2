/*
 * Shows a grid of frame icons from Database_Vintage's key and string lists and its frame URL.
 * While the string list is still null, onCreate starts FrameUrlDownloaderService and finishes
 * without binding the grid or the back button, which is why onResume checks the grid for null.
 * onResume also clears three static fields of GeneralFramesAdapter. It closes the activity when
 * the static finish flag is set, and the flag stays set afterward.
 */
package com.selveren.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;

import com.sylalix.R;
import com.selveren.adapter.FrameIconAdapter;
import com.selveren.adapter.GeneralFramesAdapter;
import com.selveren.service.FrameUrlDownloaderService;
import com.selveren.support.Database_Vintage;

public class dynamicFrames extends Activity implements OnClickListener {

	public static boolean finish = false;//when set, this activity closes itself on resume
	private ImageView back;
	private String Url;
	private String[] frame_key,frame_string;
	private GridView frameicongrid;
	  
	@Override 
	   protected void onCreate(Bundle savedInstanceState) { 
		
	      super.onCreate(savedInstanceState); 
	      setContentView(R.layout.dynamicframeicon);
	      
	      Log.i("finish create", finish+"");
	      
	      frame_key = Database_Vintage.getFrame_key();
		  frame_string = Database_Vintage.getFrame_string();
		  
		  if(frame_string == null ) {//frame list not loaded yet: start the downloader service and close this activity

			   Intent frameListDownload = new Intent(this, FrameUrlDownloaderService.class);
			   startService(frameListDownload); 
			   finish();
		  }
		  else {

			 // Only this branch wires the back button and the grid, so both stay null after the
			 // early finish above.
			 Url = Database_Vintage.frame_url;
		      
		     back = (ImageView)findViewById(R.id.dynamicframeicon_back);
		     back.setOnClickListener(this);
		      
			 frameicongrid = (GridView)findViewById(R.id.dynamicframeicon_gridview);
			 frameicongrid.setAdapter(new FrameIconAdapter(
						dynamicFrames.this, frame_key, frame_string, Url,
						".Frames", "androidframes/"));
			
		  }
		
	}
	
	public void onResume() {

	    super.onResume();
	    // The icon tapped last was disabled against a second start; rebinding enables it again.
	    if(frameicongrid!=null)
	    	frameicongrid.invalidateViews();
	    
	    GeneralFramesAdapter.photo_url1 = null;
	    GeneralFramesAdapter.bitmap = null;
	    GeneralFramesAdapter.photo_url_small1 = null;
	    
	    Log.i("finish res", finish+"");
	    if(finish) {
	    	Log.i("finish res", finish+"");
	    	finish();
	    	finish();
	    }
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		frame_key = null;
		frame_string = null;
		Url = null;
	}

	@Override
	public void onClick(View v) {
		
		if(v==back) {
			
				finish();
		}
		
	}
	
}
