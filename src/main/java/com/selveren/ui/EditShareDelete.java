/*
 * Shows one saved photo full screen and offers edit, share, delete and back. The photo is chosen
 * by the static position, an index into the file-name list held by LandingScreenGS, so a caller
 * sets position before starting this activity. onResume decodes that file into the static bitmap,
 * downsampled toward the screen size. Edit hands the bitmap to Edit and finishes. Share passes the
 * file name to SocialNetwork. Delete confirms through a dialog, removes the file, publishes a
 * shortened list and finishes after a delay. onDestroy resets position to 0 and drops the list and
 * bitmap.
 */
package com.selveren.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sylalix.R;
import com.sylalix.ui.AfterCamera;
import com.selveren.adapter.BlurFilterImageAdapter;
import com.selveren.adapter.ImageAdapter;
import com.selveren.service.FrameUrlDownloaderService;
import com.selveren.support.LandingScreenGS;

import java.io.File;

public class EditShareDelete extends Activity implements OnClickListener {

	/**
	 * Index into bmp of the photo on show; onResume, onClick and Delete all read it, so it must be
	 * a valid index into the current list.
	 */
	public static int position;
	private ImageView share,edit,photo,delete,back;
	/**
	 * Decoded photo that other screens can reach; the edit branch hands it to Edit through Edit.cs
	 * before clearing it here.
	 */
	public static Bitmap bitmap;
	private String[] bmp,bmpnew;
	private File Directory;
	private Dialog dialog;
	private LinearLayout top;
	/**
	 * Screen size in pixels, used as the downsampling target in onResume; j is the write index
	 * into bmpnew during Delete.
	 */
	private int heightd,widthd,j=0;
	
	@Override 
	   protected void onCreate(Bundle savedInstanceState) { 
		
	      super.onCreate(savedInstanceState); 
	      setContentView(R.layout.editsharedelete);
	      
		   // The frame-list download service is started every time this screen is created.
		   Intent frameListDownload = new Intent(this, FrameUrlDownloaderService.class);
		   startService(frameListDownload);
		   
		    String deviceName = android.os.Build.MODEL;
		    Log.i("deviceName", deviceName);
		      
		    Display display = getWindowManager().getDefaultDisplay(); 
  			widthd = display.getWidth();  // deprecated
  			heightd = display.getHeight();  // deprecated
  			
	      top = (LinearLayout)findViewById(R.id.esd_top);
  			
	      bmp = LandingScreenGS.getFilenames();
	      
	      photo = (ImageView)findViewById(R.id.photo);

	      
	      photo.setOnClickListener(this);
	      
	      back = (ImageView)findViewById(R.id.editsharedelete_back);
	      back.setOnClickListener(this);
	      
		  edit = (ImageView)findViewById(R.id.edit);
		  edit.setOnClickListener(this);
		  
		  share = (ImageView)findViewById(R.id.share);
		  share.setOnClickListener(this);
		  
		  delete = (ImageView)findViewById(R.id.delete);
		  delete.setOnClickListener(this);
		  
		  	Directory = LandingScreenGS.getDir();
			// The confirm dialog is built once here and only shown from onClick; its yes button
			// runs Delete and then dismisses it.
			dialog = new Dialog(this);
			dialog.setContentView(R.layout.dialogwindow);
			dialog.setCancelable(true);
			dialog.setTitle("     Are You Sure Want to Delete");
			
			ImageView yesbutton = (ImageView)dialog.findViewById(R.id.dialog_yes);
			yesbutton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Delete();
					dialog.dismiss();
					
				}
			});
			
			ImageView nobutton = (ImageView)dialog.findViewById(R.id.dialog_no);
			nobutton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					dialog.dismiss();
					
				}
			});
		  
	}
	
	/**
	 * Returns 1 when the image fits in reqWidth by reqHeight. Otherwise it rounds the ratio of the
	 * shorter side to its target: a landscape 3264x2448 image against 480x800 gives
	 * round(2448/800) = 3. A portrait 2448x3264 image gives round(2448/480) = 5. Math.round can
	 * also give 0, for example 1000x300 against 480x800 gives round(300/800) = 0.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize =1;
		final int height = options.outHeight;
		final int width = options.outWidth;
		Log.i("org h and w", height+" "+width);
		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
				
			}

		}
		return inSampleSize;
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		
		// The first decode only fills outWidth and outHeight, because inJustDecodeBounds is set.
		// The second decode uses the computed sample size to load the pixels.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(Directory.getPath() + "/" + bmp[position],options);
		options.inSampleSize = calculateInSampleSize(options,widthd, heightd);
		options.inJustDecodeBounds = false;
		
		// An OutOfMemoryError is swallowed, so bitmap keeps its previous value. That value is null
		// after onDestroy or after an edit handoff, and the view then shows it.
		try {
			bitmap =  BitmapFactory.decodeFile(Directory.getPath() + "/" + bmp[position],options);
		} catch (OutOfMemoryError e) {
		}
		photo.setImageBitmap(bitmap);
		
		// Bitmaps, drawables and pixel buffers that other screens keep in static fields are
		// cleared each time this screen comes to the front.
		SocialNetwork.bitmap = null;
		Edit.cs = null;
  		Edit.filter_drawable = null;
  		Edit.frame_drawable = null;
  		Edit.photodrawable = null;
  		Edit.pixels = null;
  		Edit.imageWidth=0;
  		Edit.imageHeight=0;

  		CameraUI.cs =null;
 		CameraUI.filter_drawable =null;
		CameraUI.frame_drawable=null;
		
		AfterCamera.cs = null;
 		AfterCamera.filter_drawable =null;
		AfterCamera.frame_drawable=null;
		AfterCamera.pixels = null;
		AfterCamera.imageWidth=0;
  		AfterCamera.imageHeight=0;
  		
		ClipartActivity.cs = null;
		ClipartActivity.Clipart = null;
  		ClipartActivity.pixels = null;
  		ClipartActivity.bg = null;
  		ClipartActivity.bgmatrixBitmap = null;

	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		bitmap = null;
		bmpnew = null;
		Directory = null;
		position = 0;
		bmp = null;
	}

	@Override
	public void onClick(View v) {
		
		if(v==edit) {
			
			// Ratio of 48 to the top bar's measured height, handed to both adapters; a 96-pixel
			// bar gives 0.5. The delete and share branches compute the same value.
			int h= top.getHeight();
  			float f=(float)48/(float)h;
  			BlurFilterImageAdapter.height = f;
  			ImageAdapter.height = f;
  			
			// The bitmap passes to Edit; clearing this static right after leaves Edit.cs holding
			// it.
			Edit.cs = EditShareDelete.bitmap;
			
			Intent editIntent = new Intent(EditShareDelete.this, Edit.class);
			startActivity(editIntent);
			
			EditShareDelete.bitmap = null;
			
			finish();
		}
		else if(v==delete){
			
			int h= top.getHeight();
  			float f=(float)48/(float)h;
  			
  			Log.i("h", f+"");
  			BlurFilterImageAdapter.height = f;
  			ImageAdapter.height = f;
			// This only plays the fade and opens the dialog; the deletion happens in the dialog's
			// yes button.
			delete.startAnimation(AnimationUtils.loadAnimation( this, R.anim.fade));
			dialog.show();
		}
		else if(v==share) {
			 
			int h= top.getHeight();
  			float f=(float)48/(float)h;
  			
  			Log.i("h", f+"");
  			BlurFilterImageAdapter.height = f;
  			ImageAdapter.height = f;
			// main = true makes SocialNetwork load filenamemain from disk instead of its numeric
			// filename.
			SocialNetwork.filenamemain = bmp[position];
			SocialNetwork.main = true;
			 Intent shareviasocialnetwork = new Intent(EditShareDelete.this, SocialNetwork.class);
			 startActivity(shareviasocialnetwork);
		}
		else if(v==back) {
			
			finish();
			
		}
		
	}

	/**
	 * Deletes bmp[position] from disk and builds a copy of the list one entry shorter without that
	 * name. It publishes the copy through LandingScreenGS and finishes 2.5 seconds later.
	 */
	public void Delete() {
		
		
		 final File delfile = new File(Directory.getPath() + "/" + bmp[position]);
		 // The result of delete is not checked; the name is dropped from the list either way.
		 delfile.delete();
		 
		 bmpnew = new String[bmp.length-1];
		 
		 Log.i("bmp length", bmp.length+"");
		 j = 0;
		 // When i reaches position it jumps one ahead. With {a,b,c} and position 1, i=0 copies a,
		 // then i=1 jumps to 2 and copies c, ending with j=2. When position is the last index, the
		 // jump passes the end and the break stops the loop.
		 for(int i=0;i<bmp.length;i++) {
			 if(i==position) {
				 i++;
			 }
			 if(i>=bmp.length) {
				 break;
			 }
			 
			
			bmpnew[j] = bmp[i];
			Log.i("Loopcheck", bmpnew[j]);
			j++;
		 }
		 
		 Log.i("bmpnew length", bmpnew.length+"");
		 
		 LandingScreenGS.setFilenames(bmpnew);
		 
		 Toast.makeText(EditShareDelete.this,"Please Wait Deleting Selected File",Toast.LENGTH_SHORT).show();
		 
		 // The posted task tells the media scanner about the removed path, then closes the
		 // activity.
		 Handler handler = new Handler();
		 handler.postDelayed(new Runnable() {
			 
			 @Override
			 public void run() {
			  
				 MediaScannerConnection.scanFile(getApplicationContext(), new String[] { delfile.getPath() }, null, null);
				 finish();
			 }
		 }, 2500);
	}
	
}
