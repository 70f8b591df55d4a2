/*
 * Lets the user restyle a photo handed in through the static cs. onCreate copies the photo's
 * pixels into the static pixels array. The first gallery runs one filter method on that array and
 * shows the result as the photo's background through setModifyView. The second gallery sets an
 * overlay drawable on a separate image view. onClick routes the toolbar buttons: add and share
 * snapshot the photo view through its drawing cache, then pass results to other screens through
 * their static fields and finish, while frame opens dynamicFrames and returns here. onResume
 * clears other screens' statics and shows the bitmap in frame_drawable if one is set.
 */
package com.sylalix.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sylalix.R;
import com.sylalix.adapter.BlurFilterImageAdapter;
import com.sylalix.adapter.FrameIconAdapter;
import com.sylalix.adapter.GeneralFramesAdapter;
import com.sylalix.adapter.ImageAdapter;
import com.sylalix.filter.AndroidUtils;
import com.sylalix.filter.ChannelMixFilter;
import com.sylalix.filter.ContourFilter;
import com.sylalix.filter.DiffuseFilter;
import com.sylalix.filter.EmbossFilter;
import com.sylalix.filter.GrayscaleFilter;
import com.sylalix.filter.InvertFilter;
import com.sylalix.filter.MaskFilter;
import com.sylalix.filter.PosterizeFilter;
import com.sylalix.filter.RGBAdjustFilter;
import com.sylalix.filter.SolarizeFilter;
import com.sylalix.filter.TritoneFilter;
import com.sylalix.service.ClipartUrlDownloaderService;
import com.sylalix.service.LandingScreenService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Editing screen: shows the photo in cs with one colour filter from filter_gallery and one overlay
 * from filter_blur_gallery, then hands the composed view to the clipart, frame or share screens. State
 * passes between screens through public static fields.
 */
public class Edit extends Activity implements View.OnClickListener{
	
	/**
	 * Container whose background is the photo being shown: photodrawable at first, then whatever
	 * setModifyView last built. Its drawing cache is the snapshot that add and SaveImage capture.
	 */
	private FrameLayout photo;
	/**
	 * frameandfilter carries two layers at once: the overlay chosen in filter_blur_gallery as its
	 * background, and a frame bitmap as its image. Because they are separate properties, setting
	 * one does not remove the other.
	 */
	private ImageView frame,frameandfilter,filter,add,photo_frame_close,back,share,tool;
	/**
	 * filter_gallery lists colour filters and filter_blur_gallery lists overlays; both start
	 * hidden and are toggled by the filter and tool buttons.
	 */
	private Gallery filter_gallery,filter_blur_gallery;
	
	
	/**
	 * Pixels of the photo being edited, imageWidth wide and imageHeight tall. setModifyView
	 * rebuilds bitmaps with a row stride of imageWidth, so pixels must hold imageWidth*imageHeight
	 * entries laid out row by row. Every filter reads this array and never replaces it, so filters
	 * do not stack: each gallery pick starts from the unfiltered photo.
	 */
	public static int[] pixels;
	public static int imageWidth;
	public static int imageHeight;
	/**
	 * photodrawable wraps the unfiltered photo so that filter position 0 can restore it without
	 * rebuilding a bitmap; filter_drawable holds the overlay currently set on frameandfilter, or
	 * null.
	 */
	public static Drawable photodrawable,filter_drawable;
	/**
	 * cs must be set by the screen that starts Edit before it does so, and onCreate clears it.
	 * frame_drawable is the frame bitmap that onResume puts on frameandfilter when it is non-null.
	 */
	public static Bitmap cs,frame_drawable;
	/**
	 * Each flag mirrors whether its gallery is visible, so the filter and tool buttons can toggle
	 * it; every path that hides a gallery also resets its flag.
	 */
	private boolean filter_scroll=false,filter_scroll_effects=false;
	public static boolean filtr=false,fram=false,blur=false;
	/**
	 * Display size in pixels, read once in onCreate; add uses it to size the snapshot it passes
	 * on.
	 */
	int widthd,heightd;
	/**
	 * The toolbars above and below the photo; their heights are read in onClick, so they are only
	 * meaningful once layout has run.
	 */
	LinearLayout top,bottom ; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		setContentView(R.layout.editing);
 
    	// Reset on every creation; the frame button resets it again before opening dynamicFrames.
    	dynamicFrames.finish=false;
    	
		//Service Ref variable to ClipartUrlDownloaderService.class
     	Intent service=new Intent(this, ClipartUrlDownloaderService.class);
    	// Started on each creation of this screen; starting a service that is already running only
    	// delivers another start request to it.
    	startService(service);
    	
		// getWidth and getHeight return the display size in pixels at the time onCreate runs.
		Display display = getWindowManager().getDefaultDisplay(); 
     	widthd = display.getWidth(); 
     	heightd = display.getHeight();
     	
     	top=(LinearLayout)findViewById(R.id.edit_top);
     	bottom=(LinearLayout)findViewById(R.id.edit_bottom); 
     	
     	filter_blur_gallery=(Gallery)findViewById(R.id.Editing_blurfilter_gallery);
     	filter_blur_gallery.setAdapter(new BlurFilterImageAdapter(this));
     	// This only highlights position 4. Taps are handled by the click listener set further
     	// down, so no overlay is applied until the user picks one.
     	filter_blur_gallery.setSelection(4);  
     	
      	back=(ImageView)findViewById(R.id.Editing_back);
     	back.setOnClickListener(this);
     	
     	add=(ImageView)findViewById(R.id.Editing_add);
     	add.setOnClickListener(this);
     	
     	share=(ImageView)findViewById(R.id.Editing_share);
     	share.setOnClickListener(this);
     	
 	    filter=(ImageView)findViewById(R.id.Editing_filter); 
    	filter.setOnClickListener(this);
     	
     	tool=(ImageView)findViewById(R.id.Editing_tools); 
    	tool.setOnClickListener(this);
    	
    	frame=(ImageView)findViewById(R.id.Editing_frame);
    	frame.setOnClickListener(this);
    	
    	photo = (FrameLayout) findViewById(R.id.Editing_photo_preview);
    	photo.setOnClickListener(this);  
    
    	
      	
    	// finish() does not return from onCreate, so setup carries on. The later cs checks keep
    	// the code from touching a missing photo.
    	if(cs==null)
    	{
       		finish();  
    	}
    
     	if(cs!=null)
     	{
    	// The drawable is built once from cs, before cs is cleared below, and is reused for the
    	// unfiltered view.
    	photodrawable=new BitmapDrawable(cs);
    	photo.setBackgroundDrawable(photodrawable);
    	}
    	
    	
     	frameandfilter=(ImageView)findViewById(R.id.Editing_photo_frame);
      	photo_frame_close=(ImageView)findViewById(R.id.Editing_photo_frame_close);
      	// The close button stays hidden until onResume finds a frame bitmap to show.
      	photo_frame_close.setVisibility(View.INVISIBLE);
     	photo_frame_close.setOnClickListener(this);  
 	
     	// Copies the photo into pixels, imageWidth and imageHeight once. cs is then cleared so that
     	// reopening Edit needs a fresh cs from the caller; otherwise the check above would not close
     	// the screen.
     	if(cs !=null)
     	{
     	imageWidth=cs.getWidth();
     	imageHeight=cs.getHeight(); 
     	pixels=AndroidUtils.bitmapToIntArray(cs);
     	}
     	
      	cs=null;
     	
       	// Positions 1 to 30 each run one filter method on the untouched original pixels; position
       	// 0 shows the unfiltered photo again.
       	filter_gallery = (Gallery) findViewById(R.id.editing_gallery);
        filter_gallery.setAdapter(new ImageAdapter(this));
		
        filter_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() 
 		{ 
 			public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
 			{ 
 				// Each case filters the whole array on the UI thread before returning, so a tap on
 				// a large photo takes time in proportion to imageWidth*imageHeight. Positions 19
 				// and 28 both run TritoneFilter, and any position without a case leaves the view
 				// as it is.
 				switch(position)
 				{
 				case 0:
 					// Only the displayed background changes; pixels keeps the original, so the
 					// next filter still starts from it.
 					photo.setBackgroundDrawable(photodrawable);					
 					break;
 				case 1: 
 					GrayscaleFilter();
 					break;
 				case 2: 
 					MaskFilter();
 					break;
 				case 3: 
 					ChannelMixFilter();
 					break;
 				case 4: 
 					ChannelMixFilter1();
 					break;
 				case 5: 
 					ChannelMixFilter2();
 					break;	
 				case 6: 
 					ChannelMixFilter3();
 					break;	
 				case 7: 
 					ChannelMixFilter4();
 					break;	
 				case 8: 
 					ChannelMixFilter5();
 					break;	
 				case 9: 
 					ChannelMixFilter6();
 					break;	
 				case 10: 
 					ChannelMixFilter7();
 					break;	
 				case 11: 
 					ChannelMixFilter8();
 					break;	
 				case 12: 
 					ChannelMixFilter9();
 					break;	
 				case 13: 
 					ChannelMixFilter10();
 					break;	
 				case 14: 
 					RGB();
 					break;	
 				case 15: 
 					RGB2();
 					break;	
 				case 16: 
 					RGB3();
 					break;	
 				case 17: 
 					RGB4();
 					break;	
 				case 18: 
 					RGB5();
 					break;	
 				case 19: 
 					TritoneFilter();
 					break;	
 				case 20: 
 					TritoneFilter2();
 					break;	
 				case 21: 
 					TritoneFilter3();
 					break;	
 				case 22: 
 					TritoneFilter4();
 					break;	
 				case 23: 
 					TritoneFilter5();
 					break;	
 				case 24: 
 					TritoneFilter6();
 					break;	
 				case 25: 
 					Contour();
 					break;	
 				case 26: 
 					InvertFilter();
 					break;	
 				case 27: 
 					Diffuse();
 					break;	
 				case 28: 
 					TritoneFilter();
 					break;	
 				case 29: 
 					SolarizeFilter();
 					break;	
 				case 30: 
 					PosterizeFilter2();
 					break;	
 				}
 				
 			} 
 		});
     	
 			
	// Positions 0 to 15 each load one overlay resource into both filter_drawable and
	// frameandfilter's background. Position 16 removes the overlay, and higher positions do
	// nothing.
	filter_blur_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() 
 		{ 
 			public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
 			{ 
 	 		switch(position)
 				{
 				// getResources().getDrawable returns a new Drawable for every tap, so choosing the
 				// same overlay twice creates two objects.
 				case 0:filter_drawable=getResources().getDrawable(R.drawable.tfv1);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
 			
 				break;
 				case 1:filter_drawable=getResources().getDrawable(R.drawable.tfv2);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
 				 break;
 				case 2:filter_drawable=getResources().getDrawable(R.drawable.tfv3);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
 			
 				break; 
 				case 3:filter_drawable=getResources().getDrawable(R.drawable.tfv4);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
 			 
 				break;
 				case 4:filter_drawable=getResources().getDrawable(R.drawable.tfv5);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
 				 
 				break;
 				case 5:filter_drawable=getResources().getDrawable(R.drawable.tfv6);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
 				 
 				break;
 				case 6:filter_drawable=getResources().getDrawable(R.drawable.tfv7);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
 			
 				break;
 				case 7:filter_drawable=getResources().getDrawable(R.drawable.tfv8);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
			 
 				break;
 				case 8:filter_drawable=getResources().getDrawable(R.drawable.tfv9);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
			  
 				break;
 				case 9:filter_drawable=getResources().getDrawable(R.drawable.tfv10);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
			 
 				break;
 				case 10:filter_drawable=getResources().getDrawable(R.drawable.tfv11);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
			 
 				break;
 				case 11:filter_drawable=getResources().getDrawable(R.drawable.tfv12);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
 				 
 				break;
 				case 12:filter_drawable=getResources().getDrawable(R.drawable.tfv13);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
			 
 				break;
 				case 13:filter_drawable=getResources().getDrawable(R.drawable.tfv14);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
			 
 				break;
 				case 14:filter_drawable=getResources().getDrawable(R.drawable.tfv15);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
			 
 				break;
 				case 15:filter_drawable=getResources().getDrawable(R.drawable.tfv16);
 				frameandfilter.setBackgroundDrawable(filter_drawable);	
		  
 				break;
 				case 16:
 						// Clears the static and the view together, so filter_drawable is null
 						// exactly when no overlay is shown.
 						filter_drawable=null;
 				        frameandfilter.setBackgroundDrawable(null);
 					break;
 				}
 				
 			} 
 		});	
	
	
	}
	
	/**
	 * Buttons are told apart by comparing the view's reference with the stored fields. Every
	 * branch except back and photo_frame_close first recomputes the gallery item height ratio.
	 */
	public void onClick(View v)
    {
    
    	if(v ==share)
         {
    		// Sets the item height ratio of both gallery adapters to 44 divided by the top bar
    		// height; for example, a bar 88 pixels tall gives 0.5. A bar with height 0 gives
    		// Infinity, because float division does not throw.
    		int s=top.getHeight();
    		float f=(44f/s);
    		BlurFilterImageAdapter.height=f;
     		ImageAdapter.height=f;
 	    	// The galleries and close button are hidden and the toggles reset before SaveImage
 	    	// captures the photo. SaveImage finishes the screen only on success; on failure the
 	    	// screen stays open in this state.
 	    	photo_frame_close.setVisibility(View.INVISIBLE);
 	    	filter_blur_gallery.setVisibility(View.INVISIBLE);
         	filter_gallery.setVisibility(View.INVISIBLE);
 	    	filter_scroll=false;
 	    	filter_scroll_effects=false;
	    	  SaveImage();
         }
    
    else if (v == photo) {
    	// A tap on the photo hides both galleries but leaves the frame close button as it is.
    	int s=top.getHeight();
		float f=(44f/s);
		BlurFilterImageAdapter.height=f;
 		ImageAdapter.height=f;
 	    	filter_blur_gallery.setVisibility(View.INVISIBLE);
        	filter_gallery.setVisibility(View.INVISIBLE);
	    	filter_scroll=false;
	    	filter_scroll_effects=false;
    	
    }
    	
       else if(v ==back)
         {
         	// Drops the static references to the photo and its layers before leaving, so a later
         	// Edit needs a fresh cs from its caller.
         	filter_drawable=null; 
         	frame_drawable=null; 
       		cs=null;
           	photodrawable=null;
         	finish();   
         }

       else if(v ==add)
       {
       	int s=top.getHeight();
  		float f=(44f/s);
  		BlurFilterImageAdapter.height=f;
   		ImageAdapter.height=f;
  		
  		
 	  // The snapshot is stretched to the full display width and to the screen height left between
 	  // the top and bottom bars. For example, a 480x800 display with bars of 88 and 112 gives
 	  // photoHeight = 600, so a 320x400 snapshot is scaled by 1.5 both ways.
 	  int h=top.getHeight() + bottom.getHeight();
       	// Only the static references are cleared here. The views keep their drawables until the
       	// screen finishes, so the snapshot below still contains what is on screen.
       	filter_drawable=null; 
       	frame_drawable=null; 
       	photo_frame_close.setVisibility(View.INVISIBLE);
 	    filter_blur_gallery.setVisibility(View.INVISIBLE);
        filter_gallery.setVisibility(View.INVISIBLE);
        filter_scroll=false;
 	    filter_scroll_effects=false; 

    	// The drawing cache is the view rendered to a bitmap at its current size. It stays enabled
    	// until the next onResume turns it off.
    	photo.setDrawingCacheEnabled(true);
        photo.buildDrawingCache();
        Bitmap bitmap = photo.getDrawingCache();
  		int newWidth=bitmap.getWidth();
  		int newHeight=bitmap.getHeight();
   		int photoHeight=heightd-h;
  		  
  	 	// The x and y factors are independent, so the snapshot is stretched to the target box
  	 	// rather than keeping its aspect ratio.
  	 	final Matrix csmatrix = new Matrix();
  		float csscaleWidth = ((float) widthd / newWidth);
  		float scaleHeight = ((float) photoHeight / newHeight);
  		
  		 csmatrix.postScale(csscaleWidth, scaleHeight);
  	       		
  			// Passing true turns on bilinear filtering while scaling, which smooths the enlarged
  			// image.
  			final Bitmap  matrixBitmap = Bitmap.createBitmap(bitmap, 0, 0, newWidth, newHeight,csmatrix, true);
  		   
  	    	// ClipartActivity takes the scaled snapshot as both cs and org and receives photoHeight as
  	    	// its height. This screen's statics are cleared afterwards so it holds no copy of the
  	    	// photo once it finishes.
  	    	ClipartActivity.h=photoHeight;
  	    	ClipartActivity.cs=matrixBitmap;
  	    	ClipartActivity.org=matrixBitmap;
  	    	
       	 frame_drawable=null; 
       	 filter_drawable=null; 
         photodrawable=null; 
         cs=null;
         pixels=null;
         imageWidth=0;
         imageHeight=0;
  		   // Edit finishes after starting ClipartActivity, so going back from there does not
  		   // return to this screen. Resetting the matrix afterwards only affects this local
  		   // object.
  		   Intent fi=new Intent(this,ClipartActivity.class);
  		   startActivity(fi);
           finish();
           csmatrix.reset();
 	    
        }
       else if(v ==frame)
   		{
    	   // Edit stays open while dynamicFrames runs. When the user comes back, onResume shows
    	   // whatever bitmap is then in frame_drawable.
    	   dynamicFrames.finish=false;
    	   int s=top.getHeight();
  		float f=(44f/s);
  		BlurFilterImageAdapter.height=f;
   		ImageAdapter.height=f;

    	   filter_blur_gallery.setVisibility(View.INVISIBLE);
    	      filter_gallery.setVisibility(View.INVISIBLE);
    	      filter_scroll=false;
    	      filter_scroll_effects=false;
    	   
    	  // The old frame is removed from both the static and the view before a new one is chosen,
    	  // so cancelling the frame screen leaves no frame.
    	  frame_drawable=null; 
    	  photo_frame_close.setVisibility(View.INVISIBLE);
    	  frameandfilter.setImageDrawable(null);
    	  // edit is true only while dynamicFrames is open from this screen; onResume sets it back
    	  // to false on return.
    	  GeneralFramesAdapter.edit=true;
      	  GeneralFramesAdapter.cameraframe=false;
    	  Intent fi=new Intent(this,dynamicFrames.class);
   		  startActivity(fi);
   		
   		}
       else if(v ==filter)
         {
       	int s=top.getHeight();
  		float f=(44f/s);
  		
  		BlurFilterImageAdapter.height=f;
   		ImageAdapter.height=f;
  		   
         	// The flag is flipped together with the visibility, so repeated taps alternate between
         	// showing and hiding the filter gallery.
         	if(filter_scroll==false )
         	{
        		filter_gallery.setVisibility(View.VISIBLE);
         
         		filter_scroll=true;
        	}
        	else if(filter_scroll==true )
         	{
        		filter_gallery.setVisibility(View.INVISIBLE);
        		filter_scroll=false;
        	}
        	
         }
       else if(v ==tool)
         {
       	int s=top.getHeight();
  		float f=(44f/s);
  		BlurFilterImageAdapter.height=f;
   		ImageAdapter.height=f;  		
  		
        	// The same toggle as the filter button, applied to the overlay gallery and its own
        	// flag.
        	if(filter_scroll_effects==false )
         	{
        		filter_blur_gallery.setVisibility(View.VISIBLE);
          		filter_scroll_effects=true;
        	}
        	else if(filter_scroll_effects==true )
         	{
        		filter_blur_gallery.setVisibility(View.INVISIBLE);
        		filter_scroll_effects=false;
        	}
        	
        }
    
       else if(v ==photo_frame_close)
       {
      	 // Removes only the frame image and leaves the overlay background. frame_drawable keeps
      	 // its bitmap, so the next onResume puts the frame back.
      	 frameandfilter.setImageBitmap(null);
      	 photo_frame_close.setVisibility(View.INVISIBLE);
       }
       
    }
  
	@Override
	public void onResume() {
		// Runs on first display and on every return to this screen. Setting the other screens'
		// static fields below to null means their bitmaps, arrays and paths are no longer
		// reachable through those fields.
		super.onResume();
		
		//------Memory-----------//
		FrameIconAdapter.savedDir=null;
		FrameIconAdapter.tmpDir=null;
		FrameIconAdapter.key=null;
		FrameIconAdapter.value=null;
		
	    EditShareDelete.bitmap=null;
		
		AfterCamera.cs=null;
		AfterCamera.filter_drawable=null;
		AfterCamera.frame_drawable=null;
		AfterCamera.pixels=null;
		AfterCamera.imageWidth=0;
		AfterCamera.imageHeight=0;
		
		CameraUI.cs=null;
		CameraUI.frame_drawable=null;
		CameraUI.filter_drawable=null;
		
		
		
		ClipartActivity.cs=null;
		ClipartActivity.org=null;
		ClipartActivity.pixels=null;
		ClipartActivity.imageWidth=0;
		ClipartActivity.imageHeight=0;
		ClipartActivity.bgmatrixBitmap=null;
		ClipartActivity.bg=null;
		
		SocialNetwork.bitmap=null;
		
		
		// Every resume starts with both galleries hidden and their toggles reset to match.
		filter_blur_gallery.setVisibility(View.INVISIBLE);
	    filter_gallery.setVisibility(View.INVISIBLE);
	    filter_scroll=false;
	    filter_scroll_effects=false;
		// Only the snapshot code in add and SaveImage enables the cache; each resume turns it off
		// again.
		photo.setDrawingCacheEnabled(false);
			
		// A frame chosen in dynamicFrames arrives through frame_drawable. It is drawn as
		// frameandfilter's image above the overlay background, and the close button is shown only
		// then.
		if(frame_drawable!=null)
		{
		frameandfilter.setImageBitmap(frame_drawable); 
		photo_frame_close.setVisibility(View.VISIBLE);
		}
		
		// Paired with the true set by the frame button before dynamicFrames opens.
		GeneralFramesAdapter.edit=false;
	}

	@Override
	public void onDestroy() {
		// Clears only the layer statics; the other static fields of this screen keep their values.
		super.onDestroy();
		frame_drawable=null; 
		filter_drawable=null;
	}
	 
	 /**
	  * Saves the on-screen composition as a PNG and hands over to SocialNetwork. The snapshot is
	  * stretched to a fixed 600x750 whatever the view's shape: a 480x600 view scales by 1.25 both
	  * ways, while a 480x800 view scales by 1.25 across and 0.9375 down.
	  */
	 private void SaveImage()
	 {
	    
		 photo_frame_close.setVisibility(View.INVISIBLE);
		    // The same millisecond value names the file, builds the path given to the media
		    // scanner and is stored in SocialNetwork.filename.
		    long filename = System.currentTimeMillis();
	        
		    photo.setDrawingCacheEnabled(true);
	        photo.buildDrawingCache();
	        Bitmap bitmap = photo.getDrawingCache();
	 		int newWidth=bitmap.getWidth();
	 		int newHeight=bitmap.getHeight();
	  
	 		float csscaleWidth = (600f / newWidth);
	 		float scaleHeight = (750f / newHeight);
	 		
	 		Matrix csmatrix = new Matrix();
	 		csmatrix.postScale(csscaleWidth, scaleHeight);
	 	
	 		Bitmap csresizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, newWidth, newHeight,csmatrix, true);
	 	
	 		
	 		
	        try
	           {
	              String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();

	              File f = new File(baseDir, "Camera++");
	              // mkdir returns false when the folder already exists, so the exists() check
	              // decides success in both cases.
	              f.mkdir();
	              if(f.exists())
	              {
		            File file = new File(f,filename + ".png");
		            // createNewFile returns false when the file is already there, and
		            // FileOutputStream then replaces its contents. Two saves in the same
		            // millisecond therefore share one file.
		            file.createNewFile();
		            OutputStream outStream;
		            outStream = new FileOutputStream(file);
		            // PNG is lossless, so the quality value 100 has no effect on the output.
		            csresizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
		            outStream.close();
	              }
	              else throw new IOException("No folder " + f);
	              // Reached only when the folder exists and the stream closed without an
	              // IOException.
	              Toast.makeText(this, "Image Saved Successfully", Toast.LENGTH_SHORT).show(); 
	           }

	         catch (IOException e)
	         {
	        	 // Nothing was saved, so the editor stays open.
	        	 Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show(); 
	        	 return;
	         }

	         // Asks the media scanner for the new PNG so that it shows up in galleries.
	         MediaScannerConnection.scanFile(getApplicationContext(), new String[] { new File(Environment.getExternalStorageDirectory(),
	        		 "Camera++/" + filename + ".png").getPath() }, null, null);
	        
	        // SocialNetwork's static fields are set before it is started, since it is given no
	        // data through the Intent.
	        SocialNetwork.main=false;
	        SocialNetwork.filename=filename;
	        
	        // Clears this screen's statics so that, after finish, no copy of the photo stays
	        // reachable through Edit.
	        pixels=null;
	        imageWidth=0;
	        imageHeight=0;
	        cs=null;
	        frame_drawable=null; 
	 		filter_drawable=null; 
	     	photodrawable=null; 
	     	
	     	  Intent fi=new Intent(this,SocialNetwork.class);
	          startActivity(fi);
	 		
	         // The service is started after SocialNetwork, and Edit then finishes, so back
	         // navigation does not return to the editor.
	         Intent service=new Intent(this, LandingScreenService.class);
	     	 startService(service);
	     	 
	        finish();
	     	 csmatrix.reset();
	 }
		
	 /**
	  * The parameters shadow the static pixels, imageWidth and imageHeight, and the result is only
	  * used for display, so the static original stays untouched for the next filter. ARGB_8888
	  * takes 4 bytes per pixel; for example, 1000x1000 needs about 4 MB on top of the arrays.
	  */
	 protected void setModifyView(int[] pixels, int imageWidth, int imageHeight)
		{
		 // Drawing is switched off while the background is swapped and switched on again
		 // afterwards. postInvalidate then asks for a redraw with the new drawable.
		 photo.setWillNotDraw(true);
		  Bitmap mFilterBitmap = null;
		  
	       try {
	    	   // The stride equals imageWidth, so row y starts at index y*imageWidth. The array
	    	   // must hold at least imageWidth*imageHeight entries or createBitmap throws.
	    	   mFilterBitmap  = Bitmap.createBitmap(pixels, 0,imageWidth,imageWidth,imageHeight, Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError e) {
				// Only OutOfMemoryError is caught here, so a failed allocation shows a toast
				// instead of crashing the screen.
				Toast.makeText(this, "Your Device is Running Out Of Memory", Toast.LENGTH_SHORT).show();
			}
	        
	        @SuppressWarnings("deprecation")
			Drawable draw =  new BitmapDrawable(mFilterBitmap);
	        photo.setBackgroundDrawable(draw);
	  
	    	photo.setWillNotDraw(false);
	    	photo.postInvalidate();
	 
		}
	 
	 /**
	  * The ChannelMix, RGB, Tritone, Posterize, Contour and Diffuse methods below differ only in
	  * the fixed parameters they set. Each one filters the original pixels with the current
	  * imageWidth and imageHeight.
	  */
	 public void ChannelMixFilter()
	 {
		 // A new filter object is built on every call, so settings never carry over from one
		 // gallery pick to the next.
		 ChannelMixFilter channelmixfilter=new ChannelMixFilter();
		 
		 channelmixfilter.setIntoR(50);
		 channelmixfilter.setIntoG(150);
		 channelmixfilter.setIntoB(250);
		 // The filter returns a new array for display, and pixels still holds the original
		 // afterwards.
		 int[] mColors=channelmixfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 }
	 
	 public void ChannelMixFilter1()
	 {
		 ChannelMixFilter channelmixfilter=new ChannelMixFilter();
		 
		 channelmixfilter.setIntoR(150);
		 channelmixfilter.setIntoG(50);
		 channelmixfilter.setIntoB(250);
		 int[] mColors=channelmixfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 }
	 
	 public void ChannelMixFilter2()
	 {
		 ChannelMixFilter channelmixfilter=new ChannelMixFilter();
		 
		 channelmixfilter.setIntoR(50);
		 channelmixfilter.setIntoG(150);
		 channelmixfilter.setIntoB(250);
		 int[] mColors=channelmixfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void ChannelMixFilter3()
	 {
		 ChannelMixFilter channelmixfilter=new ChannelMixFilter();
		 
		 channelmixfilter.setIntoR(250);
		 channelmixfilter.setIntoG(50);
		 channelmixfilter.setIntoB(150);
		 int[] mColors=channelmixfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void ChannelMixFilter4()
	 {
		 ChannelMixFilter channelmixfilter=new ChannelMixFilter();
		 
		 channelmixfilter.setIntoR(0);
		 channelmixfilter.setIntoG(0);
		 channelmixfilter.setIntoB(250);
		 int[] mColors=channelmixfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void ChannelMixFilter5()
	 {
		 ChannelMixFilter channelmixfilter=new ChannelMixFilter();
		 
		 channelmixfilter.setIntoR(0);
		 channelmixfilter.setIntoG(250);
		 channelmixfilter.setIntoB(0);
		 int[] mColors=channelmixfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void ChannelMixFilter6()
	 {
		 ChannelMixFilter channelmixfilter=new ChannelMixFilter();
		 
		 channelmixfilter.setIntoR(250);
		 channelmixfilter.setIntoG(0);
		 channelmixfilter.setIntoB(0);
		 int[] mColors=channelmixfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void ChannelMixFilter7()
	 {
		 ChannelMixFilter channelmixfilter=new ChannelMixFilter();
		 
		 channelmixfilter.setIntoR(250);
		 channelmixfilter.setIntoG(250);
		 channelmixfilter.setIntoB(0);
		 int[] mColors=channelmixfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void ChannelMixFilter8()
	 {
		 ChannelMixFilter channelmixfilter=new ChannelMixFilter();
		 
		 channelmixfilter.setIntoR(250);
		 channelmixfilter.setIntoG(0);
		 channelmixfilter.setIntoB(250);
		 int[] mColors=channelmixfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void ChannelMixFilter9()
	 {
		 ChannelMixFilter channelmixfilter=new ChannelMixFilter();
		 
		 channelmixfilter.setIntoR(0);
		 channelmixfilter.setIntoG(250);
		 channelmixfilter.setIntoB(250);
		 int[] mColors=channelmixfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void ChannelMixFilter10()
	 {
		 ChannelMixFilter channelmixfilter=new ChannelMixFilter();
		 
		 channelmixfilter.setIntoR(250);
		 channelmixfilter.setIntoG(0);
		 channelmixfilter.setIntoB(0);
		 int[] mColors=channelmixfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void PosterizeFilter2()
	 {
		 PosterizeFilter posterizefilter=new PosterizeFilter();
		 // Five levels are passed to PosterizeFilter unchanged; how it maps each channel is up to
		 // that class.
		 posterizefilter.setNumLevels(5);
		 int[] mColors=posterizefilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 }
	 
	 public void TritoneFilter()
	 {
		 TritoneFilter tritonefilter=new TritoneFilter();
		 // The three colours are fixed ARGB ints and are passed to TritoneFilter as they are.
		 tritonefilter.setHighColor(-14260634);
		 tritonefilter.setMidColor(-4788498);
		 tritonefilter.setShadowColor(-384479); 
		 int[] mColors=tritonefilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 }
	 
	 public void TritoneFilter2()
	 {
		 TritoneFilter tritonefilter=new TritoneFilter();
		 tritonefilter.setHighColor(-279621);
		 tritonefilter.setMidColor(-8039084);
		 tritonefilter.setShadowColor(-8458514); 
		 int[] mColors=tritonefilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 }  
	 
	 public void TritoneFilter3()
	 {
		 TritoneFilter tritonefilter=new TritoneFilter();
		 tritonefilter.setHighColor(-279621);
		 tritonefilter.setMidColor(-14994637);
		 tritonefilter.setShadowColor(-15693688); 
		 int[] mColors=tritonefilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 }   
	 
	 public void TritoneFilter4()
	 {
		 TritoneFilter tritonefilter=new TritoneFilter();
		 tritonefilter.setHighColor(-15169400);
		 tritonefilter.setMidColor(-13946061);
		 tritonefilter.setShadowColor(-559242); 
		 int[] mColors=tritonefilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 }  
	 
	 public void TritoneFilter5()
	 {
		 TritoneFilter tritonefilter=new TritoneFilter();
		 tritonefilter.setHighColor(-9437185);
		 tritonefilter.setMidColor(-13946061);
		 tritonefilter.setShadowColor(-559242); 
		 int[] mColors=tritonefilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void TritoneFilter6()
	 {
		 TritoneFilter tritonefilter=new TritoneFilter();
		 tritonefilter.setHighColor(-16497596);
		 tritonefilter.setMidColor(-1048577);
		 tritonefilter.setShadowColor(-16427691); 
		 int[] mColors=tritonefilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void RGB()
	 {
		 RGBAdjustFilter rgbadjustfilter=new RGBAdjustFilter();
		 // Each factor is passed to RGBAdjustFilter per channel; this method only picks the values
		 // and shows the result.
		 rgbadjustfilter.setRFactor(-0.92f);
		 rgbadjustfilter.setGFactor(0.5f);
		 rgbadjustfilter.setBFactor(-0.92f);
		 
		 int[] mColors=rgbadjustfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 }
	 
	 public void RGB2()
	 {
		 RGBAdjustFilter rgbadjustfilter=new RGBAdjustFilter();
		 rgbadjustfilter.setRFactor(0.5f);
		 rgbadjustfilter.setGFactor(-0.92f);
		 rgbadjustfilter.setBFactor(-0.92f);
		 
		 int[] mColors=rgbadjustfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void RGB3()
	 {
		 RGBAdjustFilter rgbadjustfilter=new RGBAdjustFilter();
		 rgbadjustfilter.setRFactor(-0.92f);
		 rgbadjustfilter.setGFactor(-0.92f);
		 rgbadjustfilter.setBFactor(0.5f);
		 
		 int[] mColors=rgbadjustfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void RGB4()
	 {
		 RGBAdjustFilter rgbadjustfilter=new RGBAdjustFilter();
		 rgbadjustfilter.setRFactor(0.35f);
		 rgbadjustfilter.setGFactor(0.35f);
		 rgbadjustfilter.setBFactor(-0.96f);
		 
		 int[] mColors=rgbadjustfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void RGB5()
	 {
		 RGBAdjustFilter rgbadjustfilter=new RGBAdjustFilter();
		 rgbadjustfilter.setRFactor(-0.96f);
		 rgbadjustfilter.setGFactor(0.35f);
		 rgbadjustfilter.setBFactor(0.35f);
		 
		 int[] mColors=rgbadjustfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 
	 public void Diffuse()
	 {
		 DiffuseFilter diffusefilter=new DiffuseFilter();
		 // One scale value is the only setting passed to DiffuseFilter, whose own defaults cover
		 // the rest.
		 diffusefilter.setScale(11f);
		 
		 int[] mColors=diffusefilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 }
	 
	 public void Contour()
	 {
		 ContourFilter contourfilter=new ContourFilter();
		 // Levels, offset and scale are handed to ContourFilter as they are before it runs on the
		 // original pixels.
		 contourfilter.setLevels(14.0f);
		 contourfilter.setOffset(0.48f);
		 contourfilter.setScale(0.95f);
		 
		 int[] mColors=contourfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 }
	 
	 public void Emboss()
	 {
		 EmbossFilter embossfilter=new EmbossFilter();
		 // Azimuth, elevation and bump height are handed to EmbossFilter as they are; the result
		 // goes through setModifyView like every other filter.
		 embossfilter.setAzimuth(1.22f);
		 embossfilter.setElevation(0f);
		 embossfilter.setBumpHeight(0f);
		 
		 int[] mColors=embossfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void Emboss2()
	 {
		 EmbossFilter embossfilter=new EmbossFilter();
		 embossfilter.setAzimuth(0.35f);
		 embossfilter.setElevation(0.22f);
		 embossfilter.setBumpHeight(0.97f);
		 
		 int[] mColors=embossfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void Emboss3()
	 {
		 EmbossFilter embossfilter=new EmbossFilter();
		 embossfilter.setAzimuth(0.35f);
		 embossfilter.setElevation(0.66f);
		 embossfilter.setBumpHeight(0.97f);
		 
		 int[] mColors=embossfilter.filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void InvertFilter()
	 {
  		 // Filters built without setters run with whatever defaults their constructors set.
  		 int[] mColors=(new InvertFilter()).filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 }
	 
	 public void MaskFilter()
	 {
		 
		 // Like the other filters, the mask reads the shared original and hands its new array to
		 // setModifyView.
		 int[] mColors=(new MaskFilter()).filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 } 
	 
	 public void SolarizeFilter()
	 {
		 int[] mColors=(new SolarizeFilter()).filter(pixels,imageWidth,imageHeight);	
		 setModifyView(mColors, imageWidth, imageHeight); 
	 }
	 
	 public void GrayscaleFilter()
	 {
		 // The grayscale result replaces only the displayed background; choosing position 0
		 // afterwards restores the colour photo from photodrawable.
		 int[] mColors=(new GrayscaleFilter()).filter(pixels,imageWidth,imageHeight);	
	   
		 setModifyView(mColors, imageWidth, imageHeight); 
	 }

}
