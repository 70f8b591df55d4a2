/*
 * Shows a grid of frame images for one frame category, which is chosen by the static packagename,
 * or hands loading to a background service when those images are not ready. onCreate matches the
 * name against a fixed set of category strings. Each branch asks FrameGS for arrays of big and
 * small image URLs and, when both exist, gives them to a GeneralFramesAdapter on the grid. When
 * either array is missing, the screen either exits because FrameService.running is set, or writes
 * the category into FrameService's static flags, starts that service and closes. Most named
 * categories also compare a temporary folder with a saved folder on external storage and may start
 * LargeFrameService, while the back arrow clears the shared name that the instance state saves and
 * restores.
 */
package com.sylalix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.sylalix.R;
import com.sylalix.adapter.GeneralFramesAdapter;
import com.sylalix.service.FrameService;
import com.sylalix.service.LargeFrameService;
import com.sylalix.service.ZipDownloaderService;
import com.sylalix.support.FrameGS;

import java.io.File;

/**
 * Activity that is also its own click listener; only the back image is registered, so onClick
 * compares the tapped view against that one field. It shares state with the services through
 * static fields on both sides: packagename here, and the category flags, running and
 * servicepackagename on FrameService.
 */
public  class FramesPackage  extends Activity implements View.OnClickListener{

	/**
	 * Back arrow found in onCreate; onClick uses reference equality with this field to decide
	 * whether to close the screen.
	 */
	private ImageView back;
	/**
	 * Grid that receives the adapter; it stays empty on every path where an array is missing,
	 * because the activity then finishes.
	 */
	private GridView frame_grid;
	/**
	 * Category name shared as a static, so whoever starts this activity sets it beforehand instead
	 * of passing it in the Intent. onCreate calls equals on it, so it must be non-null by then,
	 * either set directly or restored from the saved state; a null value at that point throws
	 * NullPointerException.
	 */
	public static String packagename;
	
	/**
	 * Big-image URLs for the current category, held only between the FrameGS call and the adapter
	 * construction; the field is set back to null right after that, and again on back.
	 */
	private String photo_url[];
	/**
	 * Small-image URLs paired with photo_url; both arrays must be non-null for the grid to be
	 * filled.
	 */
	private String photo_url_small[];
	
	 /**
	  * Adapter built from the two arrays, the frame directory and the category name; it is
	  * assigned only on the path that fills the grid.
	  */
	 private GeneralFramesAdapter adapter;
	 
	 
	 /**
	  * Picks one branch by exact string match on packagename and either fills the grid or arranges
	  * a background load and finishes. Inside each load path, all of FrameService's static flags
	  * are written before startService is called, and finish comes last, after the toast has been
	  * queued.
	  */
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	// The layout must be set before the findViewById calls below; without it they return
	    	// null and the setOnClickListener call fails.
	    	setContentView(R.layout.frame);
	    	// A screen that the system recreates takes the name back from its saved state.
	    	if(packagename==null&&savedInstanceState!=null)
	    		packagename=savedInstanceState.getString("packagename");
	            	
	    	back=(ImageView)findViewById(R.id.frame_back);
	    	// Registers this activity as the listener, which routes taps on the back arrow to
	    	// onClick.
	    	back.setOnClickListener(this);
	    	frame_grid=(GridView)findViewById(R.id.frame_gridview);
	    	
	    	// Every branch passes this same general folder to its adapter, whatever category is
	    	// shown.
	    	File frame_dir=FrameGS.GeneralFramesDir;
	    	
	    	// equals is case-sensitive and does no trimming, while servicepackagename below stores
	    	// the trimmed name. Example: the name " birthday" with a leading space matches none of
	    	// the named branches and lands in the final else. If the unknown arrays are then
	    	// missing, the service is started with unknown=true and servicepackagename set to
	    	// "birthday".
	    	if(packagename.equals("general")){
					
					// The general branch reads the arrays first and, unlike the themed branches,
					// never inspects the tmp and saved folders or starts LargeFrameService.
					photo_url=FrameGS.getGeneralFramesBig();		    			    			
					photo_url_small=FrameGS.getGeneralFramesSmall();		    			    			
		       		// One missing array is enough to skip the grid; a half-filled pair is never
		       		// shown.
		       		if(photo_url!=null&&photo_url_small!=null){
		       			adapter=new GeneralFramesAdapter(FramesPackage.this, photo_url, photo_url_small,frame_dir,packagename);
		       			// Setting the adapter is what fills the grid; on this path the activity
		       			// stays open until the back arrow is tapped.
		       			frame_grid.setAdapter(adapter);
		       			
		       			// The fields are cleared once they have been handed to the adapter, so
		       			// this activity keeps no reference to the arrays past this point.
		       			photo_url_small=null;
						photo_url=null;
		       		} else {
		       			
		       			// A running FrameService is treated as busy: the screen only tells the
		       			// user to wait and closes, without changing any flag or starting anything.
		       			if(FrameService.running){
		       				Toast.makeText(FramesPackage.this, "Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
		       				// No code in onCreate follows this branch, so finishing here ends
		       				// setup with an empty grid.
		       				finish();
		       				
		       			} else {
		       				// Exactly one of the eleven category flags ends up true and the other
		       				// ten false, so no flag left over from an earlier request can stay on.
		       				// Unlike the other branches, general resets no per-category Runned
		       				// flag.
		       				FrameService.servicepackagename=packagename.trim();
				    		FrameService.general=true;
				    		FrameService.birthday=false;
				    		FrameService.quotes=false;
				    		FrameService.fathers=false;				    		
				    		FrameService.golden=false;
				    		FrameService.rusted=false;
				    		FrameService.wedding=false;
				    		FrameService.valentine=false;
				    		FrameService.xmas=false;
				    		FrameService.all=false;
				    		FrameService.unknown=false;		    		

				    		// The flags and servicepackagename are already written when this start
				    		// request is made.
				    		Intent service=new Intent(FramesPackage.this,FrameService.class);
				    		startService(service);		    		
				    		// The message depends only on ZipDownloaderService.generalframes, read
				    		// after startService; every load path uses this same check.
				    		if(ZipDownloaderService.generalframes){
					    		Toast.makeText(FramesPackage.this, "Download is in progress please wait", Toast.LENGTH_SHORT).show();
					    	 	} else {
					    		 Toast.makeText(FramesPackage.this, "Loading frames please wait", Toast.LENGTH_SHORT).show();
					    	 	}
				    		
				    		// The grid is never shown on this path; only a later start of this
				    		// screen that finds both arrays fills it.
				    		finish();
		       				
		       			}
		       			
		       		}
					
	    	} else if(packagename.equals("birthday")){
					
					// In the birthday branch the arrays are fetched before the folder comparison,
					// while the other themed branches run the comparison first.
					photo_url=FrameGS.getBirthdayFramesBig();		    			    			
					photo_url_small=FrameGS.getBirthdayFramesSmall();
					// Temporary folder for this category under external storage, built from
					// packagename; for a matched name it is the same folder as the literal tmp
					// path used further down.
					File DirTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp"+"/"+packagename+"/");
	            	// Saved folder for the category; File resolves the leading slash in the child
	            	// string under the external storage root, so it does not escape that root.
	            	File DirFrames= new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Frames"+"/"+packagename);
	            	// File.list returns null when the path is missing, is not a directory or
	            	// cannot be read, and otherwise returns an array, which may be empty.
	            	String[] savedFrames = DirFrames.list();		            	
	            	String[] tmpFrames = DirTmp.list();
	            	// The folder sizes are compared only when both folders can be listed;
	            	// otherwise control goes to the else below.
	            	if(savedFrames!=null&&tmpFrames!=null){
	            		// Worked example: tmp lists 12 entries and the stall folder 9, so tmpCount is
	            		// 12 - 2 = 10, and 10 > 9 starts LargeFrameService. With 11 tmp entries
	            		// tmpCount is 9 and nothing starts. With 0 or 1 entries tmpCount is negative and the test
	            		// never passes.
	            		int tmpCount=tmpFrames.length-2;
	            		int savedCount=savedFrames.length;
	            		if(tmpCount>savedCount){	            			
	            			Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
	    		    		startService(service);		    					            			
	            		}
	            		
	            	} else {
	            		// If either folder cannot be listed, LargeFrameService is started with no
	            		// count check. Example: when the saved folder does not exist, savedFrames
	            		// is null and the service starts even if tmp holds many entries.
	            		Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
	    		    	startService(service);
	    			}
					
		       		// The grid check below runs whatever the folder comparison decided, so one
		       		// call can both start LargeFrameService and show the grid.
		       		if(photo_url!=null&&photo_url_small!=null){
		       			adapter=new GeneralFramesAdapter(FramesPackage.this, photo_url, photo_url_small,frame_dir,packagename);
		       			frame_grid.setAdapter(adapter);		       			
		       			photo_url_small=null;
						photo_url=null;
		       		} else {
		       			if(FrameService.running){
		       				Toast.makeText(FramesPackage.this, "Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
		       				finish();
		       				
		       			} else {
		       				FrameService.servicepackagename=packagename.trim();
		       	    		FrameService.general=false;
		       	    		FrameService.birthday=true;
		       	    		FrameService.quotes=false;
		       	    		FrameService.fathers=false;				    		
		       	    		FrameService.golden=false;
		       	    		FrameService.rusted=false;
		       	    		FrameService.wedding=false;
		       	    		FrameService.valentine=false;
		       	    		FrameService.xmas=false;
		       	    		FrameService.all=false;
		       	    		FrameService.unknown=false;		    		
		       	    		// Clears the birthday completion flag along with the category flags;
		       	    		// each themed branch clears its own Runned flag in the same way.
		       	    		FrameService.birthdayRunned=false;
		       	    		
		       	    		// These two paths name the same folders as DirFrames and DirTmp above,
		       	    		// but they are written as literals instead of being built from
		       	    		// packagename.
		       	    		File frameStallDir=new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/birthday/");
		       	    		File frameTmpDir=new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/birthday");
		       	    		
		       	    		// Because list() returns an empty array for an empty folder, this
		       	    		// holds only when the saved path exists but cannot be listed, for
		       	    		// example when it is a plain file, and no tmp folder exists. In that
		       	    		// case an extra message is queued before the usual one below.
		       	    		if(frameStallDir.exists()&&frameStallDir.list() == null&&!frameTmpDir.exists()){
		       	    			// Chooses between two messages using generalframes; the code below
		       	    			// starts FrameService in both cases.
		       	    			if(ZipDownloaderService.generalframes==false){
		       	    	    		 Toast.makeText(FramesPackage.this, "Downloading frames please wait", Toast.LENGTH_SHORT).show();
		       	    	    	 	} else  {
		       	    	    		 Toast.makeText(FramesPackage.this, "Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
		       	    	    	 	}
		       	    		}
		       	    		
				    		// The optional message above and the one below can both be queued, so
				    		// the user may see two toasts in a row.
				    		Intent service=new Intent(FramesPackage.this,FrameService.class);
				    		startService(service);		    		
				    		if(ZipDownloaderService.generalframes){
					    		Toast.makeText(FramesPackage.this, "Download is in progress please wait", Toast.LENGTH_SHORT).show();
					    	 	} else {
					    		 Toast.makeText(FramesPackage.this, "Loading frames please wait", Toast.LENGTH_SHORT).show();
					    	 	}			    		
				    		finish();
		       				
		       			}
		       		}
	    		    				   		
	    	} else if(packagename.equals("quotes")){
				// From here on, each themed branch runs the folder comparison before asking
				// FrameGS for its arrays, using the same rule as the birthday branch.
				File DirTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp"+"/"+packagename+"/");
            	File DirFrames= new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Frames"+"/"+packagename);
            	String[] savedFrames = DirFrames.list();		            	
            	String[] tmpFrames = DirTmp.list();
            	if(savedFrames!=null&&tmpFrames!=null){
            		int tmpCount=tmpFrames.length-2;
            		int savedCount=savedFrames.length;
            		if(tmpCount>savedCount){	            			
            			Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    		startService(service);		    					            			
            		}
            		
            	} else {
            		Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    	startService(service);
    			}
	    		
	    		// Quotes arrays; the rest of the branch follows the same fill-or-load steps as the
	    		// branches above, with quotes as the single true flag.
	    		photo_url=FrameGS.getQuotesFramesBig();		    			    			
				photo_url_small=FrameGS.getQuotesFramesSmall();
	       		if(photo_url!=null&&photo_url_small!=null){
	       			adapter=new GeneralFramesAdapter(FramesPackage.this, photo_url, photo_url_small,frame_dir,packagename);
	       			frame_grid.setAdapter(adapter);
	       			photo_url_small=null;
					photo_url=null;
	       		} else {
	       			if(FrameService.running){
	       				Toast.makeText(FramesPackage.this, "Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
	       				finish();
	       				
	       			} else {
	       				FrameService.servicepackagename=packagename.trim();
	       	    		FrameService.general=false;
	       	    		FrameService.birthday=false;
	       	    		FrameService.quotes=true;
	       	    		FrameService.fathers=false;				    		
	       	    		FrameService.golden=false;
	       	    		FrameService.rusted=false;
	       	    		FrameService.wedding=false;
	       	    		FrameService.valentine=false;
	       	    		FrameService.xmas=false;
	       	    		FrameService.all=false;
	       	    		FrameService.unknown=false;		    		
	       	    		// Resets only the quotes completion flag; the Runned flags of the other
	       	    		// categories keep their values.
	       	    		FrameService.quotesRunned=false;
	       	    		
	       	    		File frameStallDir=new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/quotes/");
	       	    		File frameTmpDir=new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/quotes");
	       	    		
	       	    		if(frameStallDir.exists()&&frameStallDir.list() == null&&!frameTmpDir.exists()){
	       	    			if(ZipDownloaderService.generalframes==false){
	       	    	    		 Toast.makeText(FramesPackage.this, "Downloading frames please wait", Toast.LENGTH_SHORT).show();
	       	    	    	 	} else  {
	       	    	    		 Toast.makeText(FramesPackage.this, "Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
	       	    	    	 	}
	       	    		}
	       	    		
			    		Intent service=new Intent(FramesPackage.this,FrameService.class);
			    		startService(service);		    		
			    		if(ZipDownloaderService.generalframes){
				    		Toast.makeText(FramesPackage.this, "Download is in progress please wait", Toast.LENGTH_SHORT).show();
				    	 	} else {
				    		 Toast.makeText(FramesPackage.this, "Loading frames please wait", Toast.LENGTH_SHORT).show();
				    	 	}			    		
			    		finish();
	       				
	       			}
	       			
	       		}
	    	} else if(packagename.equals("fathers")){
				// Fathers branch: the same folder comparison runs on the fathers tmp and saved
				// folders, followed by the same fill-or-load steps with fathers as the chosen
				// flag.
				File DirTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp"+"/"+packagename+"/");
            	File DirFrames= new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Frames"+"/"+packagename);
            	String[] savedFrames = DirFrames.list();		            	
            	String[] tmpFrames = DirTmp.list();
            	if(savedFrames!=null&&tmpFrames!=null){
            		int tmpCount=tmpFrames.length-2;
            		int savedCount=savedFrames.length;
            		if(tmpCount>savedCount){	            			
            			Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    		startService(service);		    					            			
            		}
            		
            	} else {
            		Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    	startService(service);
    			}
	    		
	    		photo_url=FrameGS.getFathersFramesBig();		    			    			
				photo_url_small=FrameGS.getFathersFramesSmall();
	       		if(photo_url!=null&&photo_url_small!=null){
	       			adapter=new GeneralFramesAdapter(FramesPackage.this, photo_url, photo_url_small,frame_dir,packagename);
	       			frame_grid.setAdapter(adapter);
	       			photo_url_small=null;
					photo_url=null;
	       		} else {
	       			if(FrameService.running){
	       				Toast.makeText(FramesPackage.this, "Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
	       				finish();
	       				
	       			} else {
	       				FrameService.servicepackagename=packagename.trim();
	       	    		FrameService.general=false;
	       	    		FrameService.birthday=false;
	       	    		FrameService.quotes=false;
	       	    		FrameService.fathers=true;	
	       	    		FrameService.golden=false;
	       	    		FrameService.rusted=false;
	       	    		FrameService.wedding=false;
	       	    		FrameService.valentine=false;
	       	    		FrameService.xmas=false;
	       	    		FrameService.all=false;
	       	    		FrameService.unknown=false;		    		
	       	    		FrameService.fathersRunned=false;
	       	    		
	       	    		File frameStallDir=new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/fathers/");
	       	    		File frameTmpDir=new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/fathers");
	       	    		
	       	    		if(frameStallDir.exists()&&frameStallDir.list() == null&&!frameTmpDir.exists()){
	       	    			if(ZipDownloaderService.generalframes==false){
	       	    	    		 Toast.makeText(FramesPackage.this, "Downloading frames please wait", Toast.LENGTH_SHORT).show();
	       	    	    	 	} else  {
	       	    	    		 Toast.makeText(FramesPackage.this, "Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
	       	    	    	 	}
	       	    		}
	       	    		
			    		Intent service=new Intent(FramesPackage.this,FrameService.class);
			    		startService(service);		    		
			    		if(ZipDownloaderService.generalframes){
				    		Toast.makeText(FramesPackage.this, "Download is in progress please wait", Toast.LENGTH_SHORT).show();
				    	 	} else {
				    		 Toast.makeText(FramesPackage.this, "Loading frames please wait", Toast.LENGTH_SHORT).show();
				    	 	}			    		
			    		finish();
	       				
	       			}
	       			
	       		}
	    	} else if(packagename.equals("golden")){
				// Golden branch, identical in shape to the fathers branch; only the folder names,
				// the FrameGS getters, the true flag and the Runned flag differ.
				File DirTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp"+"/"+packagename+"/");
            	File DirFrames= new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Frames"+"/"+packagename);
            	String[] savedFrames = DirFrames.list();		            	
            	String[] tmpFrames = DirTmp.list();
            	if(savedFrames!=null&&tmpFrames!=null){
            		int tmpCount=tmpFrames.length-2;
            		int savedCount=savedFrames.length;
            		if(tmpCount>savedCount){	            			
            			Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    		startService(service);		    					            			
            		}
            		
            	} else {
            		Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    	startService(service);
    			}
	    		
	    		photo_url=FrameGS.getGoldenFramesBig();		    			    			
				photo_url_small=FrameGS.getGoldenFramesSmall();
	       		if(photo_url!=null&&photo_url_small!=null){
	       			adapter=new GeneralFramesAdapter(FramesPackage.this, photo_url, photo_url_small,frame_dir,packagename);
	       			frame_grid.setAdapter(adapter);
	       			photo_url_small=null;
					photo_url=null;
	       		} else {
	       			if(FrameService.running){
	       				Toast.makeText(FramesPackage.this, "Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
	       				finish();
	       				
	       			} else {
	       				FrameService.servicepackagename=packagename.trim();
	       	    		FrameService.general=false;
	       	    		FrameService.birthday=false;
	       	    		FrameService.quotes=false;
	       	    		FrameService.fathers=false;				    		
	       	    		FrameService.golden=true;
	       	    		FrameService.rusted=false;
	       	    		FrameService.wedding=false;
	       	    		FrameService.valentine=false;
	       	    		FrameService.xmas=false;
	       	    		FrameService.all=false;
	       	    		FrameService.unknown=false;		    		
	       	    		FrameService.goldenRunned=false;
	       	    		
	       	    		File frameStallDir=new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/golden/");
	       	    		File frameTmpDir=new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/golden");
	       	    		
	       	    		if(frameStallDir.exists()&&frameStallDir.list() == null&&!frameTmpDir.exists()){
	       	    			if(ZipDownloaderService.generalframes==false){
	       	    	    		 Toast.makeText(FramesPackage.this, "Downloading frames please wait", Toast.LENGTH_SHORT).show();
	       	    	    	 	} else  {
	       	    	    		 Toast.makeText(FramesPackage.this, "Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
	       	    	    	 	}
	       	    		}
	       	    		
			    		Intent service=new Intent(FramesPackage.this,FrameService.class);
			    		startService(service);		    		
			    		if(ZipDownloaderService.generalframes){
				    		Toast.makeText(FramesPackage.this, "Download is in progress please wait", Toast.LENGTH_SHORT).show();
				    	 	} else {
				    		 Toast.makeText(FramesPackage.this, "Loading frames please wait", Toast.LENGTH_SHORT).show();
				    	 	}			    		
			    		finish();
	       				
	       			}
	       			
	       		}
	    	} else if(packagename.equals("rusted")){
				// Rusted branch; its folder paths are built from packagename and point at the same
				// folders as the rusted literals in the stall check below.
				File DirTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp"+"/"+packagename+"/");
            	File DirFrames= new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Frames"+"/"+packagename);
            	String[] savedFrames = DirFrames.list();		            	
            	String[] tmpFrames = DirTmp.list();
            	if(savedFrames!=null&&tmpFrames!=null){
            		int tmpCount=tmpFrames.length-2;
            		int savedCount=savedFrames.length;
            		if(tmpCount>savedCount){	            			
            			Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    		startService(service);		    					            			
            		}
            		
            	} else {
            		Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    	startService(service);
    			}
	    		
	    		photo_url=FrameGS.getRustedFramesBig();		    			    			
				photo_url_small=FrameGS.getRustedFramesSmall();
	       		if(photo_url!=null&&photo_url_small!=null){
	       			adapter=new GeneralFramesAdapter(FramesPackage.this, photo_url, photo_url_small,frame_dir,packagename);
	       			frame_grid.setAdapter(adapter);
	       			photo_url_small=null;
					photo_url=null;
	       		} else {
	       			if(FrameService.running){
	       				Toast.makeText(FramesPackage.this, "Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
	       				finish();
	       				
	       			} else {
	       				FrameService.servicepackagename=packagename.trim();
	       	    		FrameService.general=false;
	       	    		FrameService.birthday=false;
	       	    		FrameService.quotes=false;
	       	    		FrameService.fathers=false;				    		
	       	    		FrameService.golden=false;
	       	    		FrameService.rusted=true;
	       	    		FrameService.wedding=false;
	       	    		FrameService.valentine=false;
	       	    		FrameService.xmas=false;
	       	    		FrameService.all=false;
	       	    		FrameService.unknown=false;		    		
	       	    		FrameService.rustedRunned=false;
	       	    		
	       	    		File frameStallDir=new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/rusted/");
	       	    		File frameTmpDir=new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/rusted");
	       	    		
	       	    		if(frameStallDir.exists()&&frameStallDir.list() == null&&!frameTmpDir.exists()){
	       	    			if(ZipDownloaderService.generalframes==false){
	       	    	    		 Toast.makeText(FramesPackage.this, "Downloading frames please wait", Toast.LENGTH_SHORT).show();
	       	    	    	 	} else  {
	       	    	    		 Toast.makeText(FramesPackage.this, "Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
	       	    	    	 	}
	       	    		}
	       	    		
			    		Intent service=new Intent(FramesPackage.this,FrameService.class);
			    		startService(service);		    		
			    		if(ZipDownloaderService.generalframes){
				    		Toast.makeText(FramesPackage.this, "Download is in progress please wait", Toast.LENGTH_SHORT).show();
				    	 	} else {
				    		 Toast.makeText(FramesPackage.this, "Loading frames please wait", Toast.LENGTH_SHORT).show();
				    	 	}			    		
			    		finish();
	       				
	       			}
	       		}
	    		
	    	} else if(packagename.equals("wedding")){
				// Wedding branch; as in every themed branch, two tmp entries are left out of the
				// count before it is compared with the saved folder.
				File DirTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp"+"/"+packagename+"/");
            	File DirFrames= new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Frames"+"/"+packagename);
            	String[] savedFrames = DirFrames.list();		            	
            	String[] tmpFrames = DirTmp.list();
            	if(savedFrames!=null&&tmpFrames!=null){
            		int tmpCount=tmpFrames.length-2;
            		int savedCount=savedFrames.length;
            		if(tmpCount>savedCount){	            			
            			Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    		startService(service);		    					            			
            		}
            		
            	} else {
            		Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    	startService(service);
    			}
	    		
	    		photo_url=FrameGS.getWeddingFramesBig();		    			    			
				photo_url_small=FrameGS.getWeddingFramesSmall();
	       		if(photo_url!=null&&photo_url_small!=null){
	       			adapter=new GeneralFramesAdapter(FramesPackage.this, photo_url, photo_url_small,frame_dir,packagename);
	       			frame_grid.setAdapter(adapter);
	       			photo_url_small=null;
					photo_url=null;
	       		} else {
	       			if(FrameService.running){
	       				Toast.makeText(FramesPackage.this, "Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
	       				finish();
	       				
	       			} else {
	       				FrameService.servicepackagename=packagename.trim();
	       	    		FrameService.general=false;
	       	    		FrameService.birthday=false;
	       	    		FrameService.quotes=false;
	       	    		FrameService.fathers=false;				    		
	       	    		FrameService.golden=false;
	       	    		FrameService.rusted=false;
	       	    		FrameService.wedding=true;
	       	    		FrameService.valentine=false;
	       	    		FrameService.xmas=false;
	       	    		FrameService.all=false;
	       	    		FrameService.unknown=false;		    		
	       	    		FrameService.weddingRunned=false;
	       	    		
	       	    		File frameStallDir=new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/wedding/");
	       	    		File frameTmpDir=new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/wedding");
	       	    		
	       	    		if(frameStallDir.exists()&&frameStallDir.list() == null&&!frameTmpDir.exists()){
	       	    			if(ZipDownloaderService.generalframes==false){
	       	    	    		 Toast.makeText(FramesPackage.this, "Downloading frames please wait", Toast.LENGTH_SHORT).show();
	       	    	    	 	} else  {
	       	    	    		 Toast.makeText(FramesPackage.this, "Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
	       	    	    	 	}
	       	    		}
	       	    		
			    		Intent service=new Intent(FramesPackage.this,FrameService.class);
			    		startService(service);		    		
			    		if(ZipDownloaderService.generalframes){
				    		Toast.makeText(FramesPackage.this, "Download is in progress please wait", Toast.LENGTH_SHORT).show();
				    	 	} else {
				    		 Toast.makeText(FramesPackage.this, "Loading frames please wait", Toast.LENGTH_SHORT).show();
				    	 	}			    		
			    		finish();
	       				
	       			}
	       			
	       		}
	    		
	    	} else if(packagename.equals("valentine")){
				// Valentine branch; the LargeFrameService start here and the FrameService start
				// below are independent, so one call of onCreate can request both services.
				File DirTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp"+"/"+packagename+"/");
            	File DirFrames= new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Frames"+"/"+packagename);
            	String[] savedFrames = DirFrames.list();		            	
            	String[] tmpFrames = DirTmp.list();
            	if(savedFrames!=null&&tmpFrames!=null){
            		int tmpCount=tmpFrames.length-2;
            		int savedCount=savedFrames.length;
            		if(tmpCount>savedCount){	            			
            			Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    		startService(service);		    					            			
            		}
            		
            	} else {
            		Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    	startService(service);
    			}
	    		
	    		photo_url=FrameGS.getValentineFramesBig();		    			    			
				photo_url_small=FrameGS.getValentineFramesSmall();
	       		if(photo_url!=null&&photo_url_small!=null){
	       			adapter=new GeneralFramesAdapter(FramesPackage.this, photo_url, photo_url_small,frame_dir,packagename);
	       			frame_grid.setAdapter(adapter);
	       			photo_url_small=null;
					photo_url=null;
	       		} else {
	       			if(FrameService.running){
	       				Toast.makeText(FramesPackage.this, "Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
	       				finish();
	       				
	       			} else {
	       				FrameService.servicepackagename=packagename.trim();
	       	    		FrameService.general=false;
	       	    		FrameService.birthday=false;
	       	    		FrameService.quotes=false;
	       	    		FrameService.fathers=false;				    		
	       	    		FrameService.golden=false;
	       	    		FrameService.rusted=false;
	       	    		FrameService.wedding=false;
	       	    		FrameService.valentine=true;
	       	    		FrameService.xmas=false;
	       	    		FrameService.all=false;
	       	    		FrameService.unknown=false;		    		
	       	    		FrameService.valentineRunned=false;
	       	    		
	       	    		File frameStallDir=new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/valentine/");
	       	    		File frameTmpDir=new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/valentine");
	       	    		
	       	    		if(frameStallDir.exists()&&frameStallDir.list() == null&&!frameTmpDir.exists()){
	       	    			if(ZipDownloaderService.generalframes==false){
	       	    	    		 Toast.makeText(FramesPackage.this, "Downloading frames please wait", Toast.LENGTH_SHORT).show();
	       	    	    	 	} else  {
	       	    	    		 Toast.makeText(FramesPackage.this, "Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
	       	    	    	 	}
	       	    		}
	       	    		
			    		Intent service=new Intent(FramesPackage.this,FrameService.class);
			    		startService(service);		    		
			    		if(ZipDownloaderService.generalframes){
				    		Toast.makeText(FramesPackage.this, "Download is in progress please wait", Toast.LENGTH_SHORT).show();
				    	 	} else {
				    		 Toast.makeText(FramesPackage.this, "Loading frames please wait", Toast.LENGTH_SHORT).show();
				    	 	}			    		
			    		finish();
	       				
	       			}
	       			
	       		}
	    	} else if(packagename.equals("xmas")){
				// Xmas branch; its FrameGS getters are spelled getXMasFramesBig and
				// getXMasFramesSmall, while the flag and folders use xmas.
				File DirTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp"+"/"+packagename+"/");
            	File DirFrames= new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Frames"+"/"+packagename);
            	String[] savedFrames = DirFrames.list();		            	
            	String[] tmpFrames = DirTmp.list();
            	if(savedFrames!=null&&tmpFrames!=null){
            		int tmpCount=tmpFrames.length-2;
            		int savedCount=savedFrames.length;
            		if(tmpCount>savedCount){	            			
            			Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    		startService(service);		    					            			
            		}
            		
            	} else {
            		Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    	startService(service);
    			}
	    		
	    		photo_url=FrameGS.getXMasFramesBig();		    			    			
				photo_url_small=FrameGS.getXMasFramesSmall();
	       		if(photo_url!=null&&photo_url_small!=null){
	       			adapter=new GeneralFramesAdapter(FramesPackage.this, photo_url, photo_url_small,frame_dir,packagename);
	       			frame_grid.setAdapter(adapter);
	       			photo_url_small=null;
					photo_url=null;
	       		} else {
	       			if(FrameService.running){
	       				Toast.makeText(FramesPackage.this, "Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
	       				finish();
	       				
	       			} else {
	       				FrameService.servicepackagename=packagename.trim();
	       	    		FrameService.general=false;
	       	    		FrameService.birthday=false;
	       	    		FrameService.quotes=false;
	       	    		FrameService.fathers=false;				    		
	       	    		FrameService.golden=false;
	       	    		FrameService.rusted=false;
	       	    		FrameService.wedding=false;
	       	    		FrameService.valentine=false;
	       	    		FrameService.xmas=true;
	       	    		FrameService.all=false;
	       	    		FrameService.unknown=false;		    		
	       	    		FrameService.xmasRunned=false;
	       	    		
	       	    		File frameStallDir=new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/xmas/");
	       	    		File frameTmpDir=new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/xmas");
	       	    		
	       	    		if(frameStallDir.exists()&&frameStallDir.list() == null&&!frameTmpDir.exists()){
	       	    			if(ZipDownloaderService.generalframes==false){
	       	    	    		 Toast.makeText(FramesPackage.this, "Downloading frames please wait", Toast.LENGTH_SHORT).show();
	       	    	    	 	} else  {
	       	    	    		 Toast.makeText(FramesPackage.this, "Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
	       	    	    	 	}
	       	    		}
	       	    		
			    		Intent service=new Intent(FramesPackage.this,FrameService.class);
			    		startService(service);		    		
			    		if(ZipDownloaderService.generalframes){
				    		Toast.makeText(FramesPackage.this, "Download is in progress please wait", Toast.LENGTH_SHORT).show();
				    	 	} else {
				    		 Toast.makeText(FramesPackage.this, "Loading frames please wait", Toast.LENGTH_SHORT).show();
				    	 	}			    		
			    		finish();
	       				
	       			}
	       		}
	    	
	    	} else if(packagename.equals("all")){
				// The all branch keeps the folder comparison but, unlike the eight themed
				// branches, has no stall-folder check, so it queues at most one message before
				// finishing.
				File DirTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp"+"/"+packagename+"/");
            	File DirFrames= new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Frames"+"/"+packagename);
            	String[] savedFrames = DirFrames.list();		            	
            	String[] tmpFrames = DirTmp.list();
            	if(savedFrames!=null&&tmpFrames!=null){
            		int tmpCount=tmpFrames.length-2;
            		int savedCount=savedFrames.length;
            		if(tmpCount>savedCount){	            			
            			Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    		startService(service);		    					            			
            		}
            		
            	} else {
            		Intent service=new Intent(FramesPackage.this,LargeFrameService.class);
    		    	startService(service);
    			}
	    		
	    		photo_url=FrameGS.getAllFramesBig();		    			    			
				photo_url_small=FrameGS.getAllFramesSmall();
	       		if(photo_url!=null&&photo_url_small!=null){
	       			adapter=new GeneralFramesAdapter(FramesPackage.this, photo_url, photo_url_small,frame_dir,packagename);
	       			frame_grid.setAdapter(adapter);
	       			photo_url_small=null;
					photo_url=null;
	       		} else {
	       			if(FrameService.running){
	       				Toast.makeText(FramesPackage.this, "Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
	       				finish();
	       				
	       			} else {
	       				
	       				FrameService.servicepackagename=packagename.trim();
	       	    		FrameService.general=false;
	       	    		FrameService.birthday=false;
	       	    		FrameService.quotes=false;
	       	    		FrameService.fathers=false;				    		
	       	    		FrameService.golden=false;
	       	    		FrameService.rusted=false;
	       	    		FrameService.wedding=false;
	       	    		FrameService.valentine=false;
	       	    		FrameService.xmas=false;
	       	    		FrameService.all=true;
	       	    		FrameService.unknown=false;		    		
	       	    		// Resets the completion flag for the all category only.
	       	    		FrameService.allRunned=false;
	       	    		
			    		Intent service=new Intent(FramesPackage.this,FrameService.class);
			    		startService(service);		    		
			    		if(ZipDownloaderService.generalframes){
				    		Toast.makeText(FramesPackage.this, "Download is in progress please wait", Toast.LENGTH_SHORT).show();
				    	 	} else {
				    		 Toast.makeText(FramesPackage.this, "Loading frames please wait", Toast.LENGTH_SHORT).show();
				    	 	}			    		
			    		finish();
	       				
	       			}
	       		}
	    		
	    	} else {
	    		// Any name not matched above, including names that differ in case or carry
	    		// padding, reaches this branch; it never checks folders or starts
	    		// LargeFrameService.
	    		photo_url=FrameGS.getUnknownFramesBig();		    			    			
				photo_url_small=FrameGS.getUnknownFramesSmall();	    		
	    		if(photo_url!=null&&photo_url_small!=null){
	    			adapter=new GeneralFramesAdapter(FramesPackage.this, photo_url, photo_url_small,frame_dir,packagename);
	    			frame_grid.setAdapter(adapter);
	    			photo_url_small=null;
					photo_url=null;
	    		} else {
	    			if(FrameService.running){
	    				Toast.makeText(FramesPackage.this, "Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
	    				finish();
	    				
	    			} else {
	    				// The trimmed name is the only record of which unmatched category was
	    				// asked for, since the flags only say unknown.
	    				FrameService.servicepackagename=packagename.trim();
			    		FrameService.general=false;
			    		FrameService.birthday=false;
			    		FrameService.quotes=false;
			    		FrameService.fathers=false;				    		
			    		FrameService.golden=false;
			    		FrameService.rusted=false;
			    		FrameService.wedding=false;
			    		FrameService.valentine=false;
			    		FrameService.xmas=false;
			    		FrameService.all=false;
			    		// unknown is the flag set for names that match no branch; it keeps that
			    		// spelling.
			    		FrameService.unknown=true;		    		
			    		// Clears the completion flag for the unknown category before the service
			    		// is started.
			    		FrameService.unknownRunned=false;
			    		
			    		Intent service=new Intent(FramesPackage.this,FrameService.class);
			    		startService(service);		    		
			    		if(ZipDownloaderService.generalframes){
				    		Toast.makeText(FramesPackage.this, "Download is in progress please wait", Toast.LENGTH_SHORT).show();
				    	 	} else {
				    		 Toast.makeText(FramesPackage.this, "Loading frames please wait", Toast.LENGTH_SHORT).show();
				    	 	}			    		
			    		finish();
	    			}
	    		}			
	    	}
	    }
	 

	/**
	 * Only the back arrow is handled; a tap on any other view that reaches this listener does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		if(v==back){
			// finish only schedules the close, so the static state below is still cleared in this
			// same call.
			finish();
			// This flag is reset only when the screen is left by the back arrow; the system back
			// key and the finish calls in onCreate leave it unchanged.
			dynamicFrames.finish=false;
			photo_url_small=null;
			photo_url=null;
			// With the shared name cleared, the next start of this screen needs packagename set
			// again or a saved state that holds it.
			packagename=null;
		}
		
	}	
	

	/**
	 * Saves the shared name so that onCreate can restore it when the system recreates the screen
	 * after the static value has been lost.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one read in onCreate; if packagename is null, a null is stored
		// and nothing useful comes back on restore.
		outState.putString("packagename", packagename);
	}
}
