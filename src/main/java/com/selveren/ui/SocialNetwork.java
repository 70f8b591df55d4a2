/*
 * Shows one saved image and shares it through an ACTION_SEND chooser. The static main flag picks
 * the file: false loads the PNG named by the numeric filename from the photo folder, and true
 * loads filenamemain as given. onCreate also deletes two leftover _MACOSX folders under the frame
 * and clipart temp directories. onCreate, onResume and onDestroy each ask the media scanner to
 * rescan the photo folder. onResume clears other screens' static image state, and onDestroy resets
 * filename and filenamemain but leaves main as it was.
 */
package com.selveren.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.sylalix.R;
import com.sylalix.ui.AfterCamera;

import java.io.File;

public class SocialNetwork extends Activity implements OnClickListener {

	public static Bitmap bitmap;
	/**
	 * Numeric base name of a PNG in the photo folder, used when main is false; onDestroy resets it
	 * to 0.
	 */
	public static long filename;
	private ImageView photo;
	private ImageView back;
	private ImageView share;
	private File Directory;
	/**
	 * Chooses between filename and filenamemain in both onCreate and onClick. onDestroy does not
	 * reset it, so it keeps its last value for the next start.
	 */
	public static boolean main=false;
	public static String filenamemain;
	@Override 
	   protected void onCreate(Bundle savedInstanceState) { 
		
	      super.onCreate(savedInstanceState); 
	      setContentView(R.layout.socialnetwork);
	      
	      
	      File framesMacDir = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/_MACOSX/");
	  	 File clipartsMacDir = new File(Environment.getExternalStorageDirectory(), ".Cliparts/tmp/_MACOSX/");
	  		deleteDirectory(framesMacDir);
	  		deleteDirectory(clipartsMacDir);
	  		
	  		MediaScannerConnection.scanFile(getApplicationContext(), new String[] { new File(Environment.getExternalStorageDirectory(), "Camera++").getPath() }, null, null);
	      
	      share = (ImageView)findViewById(R.id.social_share);
	      share.setOnClickListener(this);
	    
	      back = (ImageView)findViewById(R.id.social_back);
	      back.setOnClickListener(this);
	      

	      photo = (ImageView)findViewById(R.id.social_image);
	      Directory = new File(Environment.getExternalStorageDirectory(), "/Camera++/");

	  		  if(main == false) {
	  		BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 1 decodes the image at full size.
			options.inSampleSize = 1;
			bitmap = BitmapFactory.decodeFile(Directory.getPath() + "/"+ filename +".png",options);
	  		   }
	  		
	  		else{
	  			BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				bitmap = BitmapFactory.decodeFile(Directory.getPath() + "/"+ filenamemain,options);
	  		}
	      
	      photo.setImageBitmap(bitmap);
	      
	      // The static is cleared right after display; the ImageView keeps its own reference to
	      // the bitmap.
	      bitmap = null;
	      
	   }
	
	/**
	 * Deletes files and subfolders depth first, then the folder itself, and returns the result of
	 * that last delete. A missing path skips the loop and returns false.
	 */
	public static boolean deleteDirectory(File path) {
	      if( path.exists() ) {
	      	
	        File[] files = path.listFiles();
	        
	        for(int i=0; i<files.length; i++) {
	        	
	           if(files[i].isDirectory()) {
	        	   
	             deleteDirectory(files[i]);
	             
	           }
	           else {
	        	   
	             files[i].delete();
	             
	           }
	        }
	      }
	      return( path.delete() );
	    }

	public void onResume(){
		
		super.onResume();
		
		Edit.filter_drawable = null;
     	Edit.frame_drawable = null;
     	Edit.photodrawable = null;
      
     	EditShareDelete.bitmap = null;
      
     	AfterCamera.pixels = null;
     	AfterCamera.cs = null;
     	AfterCamera.filter_drawable = null;
     	AfterCamera.frame_drawable = null;
      	
     	ClipartActivity.cs = null;
     	ClipartActivity.Clipart = null;
     	ClipartActivity.pixels = null;
     	ClipartActivity.bg = null;
     	ClipartActivity.bgmatrixBitmap = null;
      
     	// Every resume asks the media scanner for the photo folder so that it
     	// picks up added or removed files.
     	MediaScannerConnection.scanFile(getApplicationContext(), new String[] { new File(Environment.getExternalStorageDirectory(), "Camera++").getPath() }, null, null);  
		
	}
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		bitmap = null;
		filenamemain = null;
		filename = 0;
		MediaScannerConnection.scanFile(getApplicationContext(), new String[] { new File(Environment.getExternalStorageDirectory(), "Camera++").getPath() }, null, null);
 		Directory = null;
	}

	@Override
	public void onClick(View v) {
		
		if(v==share) {
			 if(main == false) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Directory.getPath() + "/" + filename + ".png"));
			share.putExtra(Intent.EXTRA_TITLE, "VintageShot1");
			startActivity(Intent.createChooser(share, "Share Image"));
			 }
			 else {
				 Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("image/*");
					share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Directory.getPath() + "/" + filenamemain));
					share.putExtra(Intent.EXTRA_TITLE, "VintageShot1");
					startActivity(Intent.createChooser(share, "Share Image"));
			 }
		 }
		if(v==back) {
			finish();
		}
		
	}

}
