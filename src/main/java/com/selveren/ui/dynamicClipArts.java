/*
 * Shows a grid of clipart icons built from the key and string lists and the base URL held in
 * Database_Vintage, with the folder and path prefixes passed to the adapter. Another screen can
 * set the static finishact so that this activity closes on its next resume. onResume also clears
 * GeneralClipArtsAdapter.photo_url1.
 */
package com.selveren.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;

import com.sylalix.R;
import com.selveren.adapter.ClipartIconAdapter;
import com.selveren.adapter.GeneralClipArtsAdapter;
import com.selveren.support.Database_Vintage;

public class dynamicClipArts extends Activity implements OnClickListener {

	/**
	 * Read in onResume, which calls finish() and then resets the flag to false so the next
	 * instance stays open.
	 */
	public static boolean finishact = false;
	private ImageView back;
	private String Url;
	private String[] clipart_key,clipart_string;
	private GridView frameicongrid;
	  
	@Override 
	   protected void onCreate(Bundle savedInstanceState) { 
		
	      super.onCreate(savedInstanceState); 
	      setContentView(R.layout.dynamicframeicon);
	      
	      back = (ImageView)findViewById(R.id.dynamicframeicon_back);
	      back.setOnClickListener(this);
	      
	      clipart_key = Database_Vintage.getClipart_paid();
		  clipart_string = Database_Vintage.getClipart_string();
		 Url = Database_Vintage.clipart_url;
		      
		  frameicongrid = (GridView)findViewById(R.id.dynamicframeicon_gridview);
		  frameicongrid.setAdapter(new ClipartIconAdapter(
						dynamicClipArts.this, clipart_key, clipart_string, Url,
						".Cliparts", "cliparts/"));
		
	}
	
	public void onResume() {

	    super.onResume();
	    // The icon tapped last was disabled against a second start; rebinding enables it again.
	    if(frameicongrid!=null)
	    	frameicongrid.invalidateViews();
	    
	    GeneralClipArtsAdapter.photo_url1 = null;
	    
	    if(finishact) {
	    	finish();
	    	finishact = false;
	    }
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		clipart_key = null;
		clipart_string = null;
		Url = null;
	}

	@Override
	public void onClick(View v) {
		
		if(v==back) {
			
				finish();
				// The fields are cleared after finish is requested, and onDestroy clears them
				// again.
				clipart_key = null;
				clipart_string = null;
				Url = null;
		}
		
	}
	
}
