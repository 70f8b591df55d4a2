/*
 * Loads the frame file names for one category from a temporary folder on external storage, splits
 * them by name length into big and small lists, sorts them and hands them to FrameGS and
 * LargeFrameService. The static flags and servicepackagename choose which category a run fills,
 * and they must be set before the intent is handled. After filling a category, it may start
 * LargeFrameService by comparing entry counts of the temporary and saved folders. If the temporary
 * folder is missing, it clears the general lists and starts ZipDownloaderService when a connection
 * is available. It then walks the purchasable categories in a fixed order, points the statics at
 * the first one still unloaded and queues another run of itself, so categories load one per run.
 */
package com.selveren.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.selveren.support.ConnectionAnalyzer;
import com.selveren.support.FrameGS;
import com.selveren.support.PurchaseHistory;

import java.io.File;
import java.util.Arrays;

/**
 * An IntentService, so queued intents are handled one after another on a single worker thread, and
 * a startService call made from inside a run queues a later run instead of running it at once.
 */
public class FrameService extends IntentService {
	
	
	
	/**
	 * Folder name of the current category. It selects both .Frames/tmp/<name>/ and
	 * .VintageShot/Frames/<name>, and is passed to ZipDownloaderService as its package name; the
	 * chain at the end of LoadFrames overwrites it before each queued run.
	 */
	public static String servicepackagename;
	/**
	 * Category selectors read by LoadFrames in the order declared here, where the first true one
	 * decides where the loaded lists go. Each chain step sets exactly one of them to true and the
	 * rest to false, and nothing in this class sets general or unknown to true.
	 */
	public static boolean general=false,birthday=false,quotes=false,fathers=false,golden=false,rusted=false,wedding=false,valentine=false,xmas=false,all=false,unknown=false;
	
	/**
	 * Marks a category as visited by the chain in LoadFrames. A flag is set whether or not its
	 * category qualified, and this class never resets it, so a visited category is skipped in
	 * every later run of the same process.
	 */
	public static boolean generalRunned=false,birthdayRunned=false,quotesRunned=false,fathersRunned=false,goldenRunned=false,rustedRunned=false,weddingRunned=false,valentineRunned=false,xmasRunned=false,allRunned=false,unknownRunned=false;

	/**
	 * Set to true while a folder's names are split and sorted, and back to false once a category
	 * branch takes the lists; the all step of the chain also sets it to true before queuing its
	 * run.
	 */
	public static boolean running=false;
	/**
	 * Raw listing of the temporary folder for the current run, nulled again after a category
	 * branch has used it.
	 */
	private String[] fileNames;
	/**
	 * Big frame names: entries whose whole name is shorter than 8 characters, sorted. The same
	 * array object goes to FrameGS and to LargeFrameService.largeFrames, so nulling this field
	 * later does not clear theirs.
	 */
	private String[] name;
	/**
	 * Small frame names: entries whose whole name is longer than 10 characters, sorted and given
	 * to FrameGS.
	 */
	private String[] name1;

	/**
	 * IntentService uses this string to name its worker thread.
	 */
	public FrameService() {
		super("General Frames");
		
	}

	/**
	 * Runs on the worker thread. The intent's extras are never read, and all input comes from the
	 * static fields.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		LoadFrames();
	}
	
	/**
	 * Works in three phases. It fills the category chosen by the flags from its temporary folder,
	 * or requests a download when that folder is absent. It then steps through the categories to
	 * pick the next one needing a load and queues a run for it. It returns right after queuing, so
	 * the queued run starts this method again with the new servicepackagename.
	 */
	private void LoadFrames(){
		
		 
		// Each category branch lists this same folder again as dir1.
		final File dir = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+
	    		servicepackagename+"/");
		
		 // A missing folder sends the run to the download branch in the else below.
		 if(dir.exists()) {
			 fileNames = dir.list();
	       
	      
	        // Each list gets (n-1)/2 slots for n entries, with integer division: 9 entries give 4
	        // slots each, and both 1 and 0 entries give 0 slots.
	        name1 = new String[(fileNames.length - 1) / 2];
	        name = new String[(fileNames.length - 1) / 2];
	        int k = 0;
	        int l = 0;
	        running=true;
	      
	        // short file names are the big frames, long ones the small frames
	        for(int i = 0 ; i < fileNames.length ; i++ ) {
	        
	            // Length is taken over the whole name string. Names of 7 characters or fewer count
	            // as big and names of 11 or more as small, while names of 8 to 10 characters go
	            // into neither list.
	            if (fileNames[i].length() < 8) {
	                // A name past the last slot is dropped by the empty catch, but k still counts
	                // it: with 4 slots and 6 short names, k ends at 6 and only the first 4 in
	                // listing order are kept.
	                try {
	                    name[k] = fileNames[i];
	                } catch (ArrayIndexOutOfBoundsException e) {
	                }
	                k++;
	            } else {
	                // The same rule applies to small names, with l counting every long name, even
	                // those that found no free slot.
	                if (fileNames[i].length() > 10) {
	                    try {
	                        name1[l] = fileNames[i];
	                    } catch (ArrayIndexOutOfBoundsException e) {
	                    }
	                    l++;
	                }
	            }
	        }
	        
	        // Names of 8 to 10 characters fill neither list, so the slots left empty go.
	        name = Arrays.copyOf(name, Math.min(k, name.length));
	        name1 = Arrays.copyOf(name1, Math.min(l, name1.length));
	        // Arrays.sort compares Strings with compareTo, so any null slot would throw; the
	        // trimming above keeps only filled slots. Sorting also fixes an order that File.list
	        // does not guarantee.
	        Arrays.sort(name);
	        Arrays.sort(name1);
	        
	       // Only the first true flag in this chain acts. With none set, the lists are built but
	       // handed to no one.
	       if(general){
	        	running=false;
		        // The general lists stay in FrameGS after this class nulls its own fields below.
		        FrameGS.setGeneralFramesBig(name);
		        FrameGS.setGeneralFramesSmall(name1);
		        // Both statics are set before any startService call below, so the values are in
		        // place when LargeFrameService starts.
		        LargeFrameService.largeFrames=name;
		        LargeFrameService.servicepackagename="general";
			     
		        final File dir1 = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+
			    		servicepackagename+"/");
		    	 // Saved frames folder. The leading slash still resolves under external storage,
		    	 // because File(parent, child) treats the child as relative to the parent.
		    	 final File dir2 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename);
		    	 String[] savedNames = null;
		    	 
			    	 // File.list returns null when the folder does not exist or cannot be read,
			    	 // and the null test below depends on that.
			    	 savedNames= dir2.list();
					 String[] tmpNames=dir1.list();
					 // Here one is subtracted from the temporary folder's entry count, and every
					 // other branch subtracts two. Example: 12 temporary entries against 11 saved
					 // gives 11 > 11, false, so nothing starts; against 10 saved it starts.
					 int tmpCount=tmpNames.length-1;
		
		if(savedNames!=null){
		
			    int savedCount=savedNames.length;
			   
			   	     Log.i("service tmpCount>savedCount ", tmpCount +"  "+savedCount);
			   // LargeFrameService is started only when the temporary folder, by this adjusted
			   // count, holds more entries than the saved one.
			   if(tmpCount>savedCount){
	
				  	final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			   
		        }
		       }
		       else{
		    	   // With no saved folder at all, this branch starts LargeFrameService
		    	   // unconditionally.
		    	   final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
		       }
		       	
		    		 
		    // Drops only this instance's references; the arrays stay reachable through FrameGS and
		    // LargeFrameService.
		    name=null;
		    name1=null;
		    fileNames=null;
	       }else if(birthday){
	    	   running=false;
			    FrameGS.setBirthdayFramesBig(name);
			    FrameGS.setBirthdayFramesSmall(name1);
			    LargeFrameService.largeFrames=name;
			    LargeFrameService.servicepackagename="birthday";
			    final File dir1 = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+
			    		servicepackagename+"/");
		    	 final File dir2 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename);
		    	 String[] savedNames = null;
			    	 
				    	 savedNames= dir2.list();
						 String[] tmpNames=dir1.list();
						 // Two are subtracted here: 12 temporary entries against 10 saved gives 10
						 // > 10, false, so nothing starts, while 9 saved would start
						 // LargeFrameService.
						 int tmpCount=tmpNames.length-2;
			
			if(savedNames!=null){
			
				    int savedCount=savedNames.length;
				   
				   	     Log.i("service tmpCount>savedCount ", tmpCount +"  "+savedCount);
				   if(tmpCount>savedCount){
		
					  	final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
						startService(largeFrameService);
				   
			        }
			       }
			       else{
			    	   final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
						startService(largeFrameService);
				       }
			      
			    name=null;
			    name1=null;
			    fileNames=null;
	    	  
	       }else if(quotes){
	    	   running=false;
			    // The quotes branch follows the birthday steps exactly, including the offset of
			    // two.
			    FrameGS.setQuotesFramesBig(name);
			    FrameGS.setQuotesFramesSmall(name1);
			    LargeFrameService.largeFrames=name;
			    LargeFrameService.servicepackagename="quotes";
			    
		             final File dir1 = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+
				servicepackagename+"/");
			    		
			    	 final File dir2 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename);
			    	 String[] savedNames = null;
				    	 
				    	 savedNames= dir2.list();
						 String[] tmpNames=dir1.list();
						 int tmpCount=tmpNames.length-2;
			
			if(savedNames!=null){
			
				    int savedCount=savedNames.length;
				   
				   	     Log.i("service tmpCount>savedCount ", tmpCount +"  "+savedCount);
				   if(tmpCount>savedCount){
		
					  	final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
						startService(largeFrameService);
				   
			        }
			       }
			       else{
			    	   final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
						startService(largeFrameService);
				       }
			        
			    name=null;
			    name1=null;
			    fileNames=null;
	       }else if(fathers){
	    	   running=false;
			    // The fathers branch stores its lists, then repeats the folder comparison with the
			    // offset of two.
			    FrameGS.setFathersFramesBig(name);
			    FrameGS.setFathersFramesSmall(name1);
			    LargeFrameService.largeFrames=name;
			    LargeFrameService.servicepackagename="fathers";
			    
		             final File dir1 = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+
				servicepackagename+"/");
		    	 final File dir2 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename);
		    	 String[] savedNames = null;
			    	 
			    	 savedNames= dir2.list();
					 String[] tmpNames=dir1.list();
					 int tmpCount=tmpNames.length-2;
		
		if(savedNames!=null){
		
			    int savedCount=savedNames.length;
			   
			   	     Log.i("service tmpCount>savedCount ", tmpCount +"  "+savedCount);
			   if(tmpCount>savedCount){
	
				  	final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			   
		        }
		       }
		       else{
		    	   final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			       }
		       
		    name=null;
		    name1=null;
		    fileNames=null;
	       }else if(golden){
	    	   running=false;
			    // The golden lists are stored here, and the same start rule follows.
			    FrameGS.setGoldenFramesBig(name);
			    FrameGS.setGoldenFramesSmall(name1);
			    LargeFrameService.largeFrames=name;
			    LargeFrameService.servicepackagename="golden";
			    
		             final File dir1 = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+
				servicepackagename+"/");
		    	 final File dir2 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename);
		    	 String[] savedNames = null;
			    	 
			    	 savedNames= dir2.list();
					 String[] tmpNames=dir1.list();
					 int tmpCount=tmpNames.length-2;
		
		if(savedNames!=null){
		
			    int savedCount=savedNames.length;
			   
			   	     Log.i("service tmpCount>savedCount ", tmpCount +"  "+savedCount);
			   if(tmpCount>savedCount){
	
				  	final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			   
		        }
		       }
		       else{
		    	   final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			       }
			      
		    name=null;
		    name1=null;
		    fileNames=null;
	       }else if(rusted){
	    	   running=false;
			    // The rusted lists are stored here, and the same start rule follows.
			    FrameGS.setRustedFramesBig(name);
			    FrameGS.setRustedFramesSmall(name1);
			    LargeFrameService.largeFrames=name;
			    LargeFrameService.servicepackagename="rusted";
			    
		             final File dir1 = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+
				servicepackagename+"/");
		    	 final File dir2 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename);
		    	 String[] savedNames = null;
			    	 
			    	 savedNames= dir2.list();
					 String[] tmpNames=dir1.list();
					 int tmpCount=tmpNames.length-2;
		
		if(savedNames!=null){
		
			    int savedCount=savedNames.length;
			   
			   	     Log.i("service tmpCount>savedCount ", tmpCount +"  "+savedCount);
			   if(tmpCount>savedCount){
	
				  	final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			   
		        }
		       }
		       else{
		    	   final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			       }
			        
		    name=null;
		    name1=null;
		    fileNames=null;
	       }else if(wedding){
	    	   running=false;
			    // The wedding lists are stored here, and the same start rule follows.
			    FrameGS.setWeddingFramesBig(name);
			    FrameGS.setWeddingFramesSmall(name1);
			    LargeFrameService.largeFrames=name;
			    LargeFrameService.servicepackagename="wedding";
			    
		             final File dir1 = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+
				servicepackagename+"/");
		    	 final File dir2 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename);
		    	 String[] savedNames = null;
			    	 
			    	 savedNames= dir2.list();
					 String[] tmpNames=dir1.list();
					 int tmpCount=tmpNames.length-2;
		
		if(savedNames!=null){
		
			    int savedCount=savedNames.length;
			   
			   	     Log.i("service tmpCount>savedCount ", tmpCount +"  "+savedCount);
			   if(tmpCount>savedCount){
	
				  	final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			   
		        }
		       }
		       else{
		    	   final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			       }
			        
		    name=null;
		    name1=null;
		    fileNames=null;
	       }
	       else if(valentine){
	    	   running=false;
			    // The valentine lists are stored here, and the same start rule follows.
			    FrameGS.setValentineFramesBig(name);
			    FrameGS.setValentineFramesSmall(name1);
			    LargeFrameService.largeFrames=name;
			    LargeFrameService.servicepackagename="valentine";
			    
		             final File dir1 = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+
				servicepackagename+"/");
		    	 final File dir2 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename);
		    	 String[] savedNames = null;
			    	 
			    	 savedNames= dir2.list();
					 String[] tmpNames=dir1.list();
					 int tmpCount=tmpNames.length-2;
		
		if(savedNames!=null){
		
			    int savedCount=savedNames.length;
			   
			   	     Log.i("service tmpCount>savedCount ", tmpCount +"  "+savedCount);
			   if(tmpCount>savedCount){
	
				  	final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			   
		        }
		       }
		       else{
		    	   final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			       }
		    name=null;
		    name1=null;
		    fileNames=null;
	       }else if(xmas){
	    	   running=false;
			    // The xmas lists are stored here, and the same start rule follows.
			    FrameGS.setXMasFramesBig(name);
			    FrameGS.setXMasFramesSmall(name1);
			    LargeFrameService.largeFrames=name;
			    LargeFrameService.servicepackagename="xmas";
			    
		             final File dir1 = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+
				servicepackagename+"/");
		    	 final File dir2 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename);
		    	 String[] savedNames = null;
			    	 
			    	 savedNames= dir2.list();
					 String[] tmpNames=dir1.list();
					 int tmpCount=tmpNames.length-2;
		
		if(savedNames!=null){
		
			    int savedCount=savedNames.length;
			   
			   	     Log.i("service tmpCount>savedCount ", tmpCount +"  "+savedCount);
			   if(tmpCount>savedCount){
	
				  	final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			   
		        }
		       }
		       else{
		    	   final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			       }
		       
		    name=null;
		    name1=null;
		    fileNames=null;
	       }else if(all){
	    	   running=false;
			    // The all lists are stored here, and the same start rule follows.
			    FrameGS.setAllFramesBig(name);
			    FrameGS.setAllFramesSmall(name1);
			    LargeFrameService.largeFrames=name;
			    LargeFrameService.servicepackagename="all";
			    
		             final File dir1 = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+
				servicepackagename+"/");
		    	 final File dir2 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename);
		    	 String[] savedNames = null;
			    	 
			    	 savedNames= dir2.list();
					 String[] tmpNames=dir1.list();
					 int tmpCount=tmpNames.length-2;
		
		if(savedNames!=null){
		
			    int savedCount=savedNames.length;
			   
			   	     Log.i("service tmpCount>savedCount ", tmpCount +"  "+savedCount);
			   if(tmpCount>savedCount){
	
				  	final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			   
		        }
		       }
		       else{
		    	   final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			       }
		       
		    name=null;
		    name1=null;
		    fileNames=null;
	       }else if(unknown){
	    	   running=false;
			    FrameGS.setUnknownFramesBig(name);
			    FrameGS.setUnknownFramesSmall(name1);
			    LargeFrameService.largeFrames=name;
			    // Unlike the other branches, the real folder name is passed on instead of a fixed
			    // label.
			    LargeFrameService.servicepackagename=servicepackagename;
			    
		             final File dir1 = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+
				servicepackagename+"/");
		    	 final File dir2 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename);
		    	 String[] savedNames = null;
			    	 
			    	 savedNames= dir2.list();
					 String[] tmpNames=dir1.list();
					 int tmpCount=tmpNames.length-2;
		
			    // null while the package has no saved frames folder yet
			    int savedCount=savedNames == null ? 0 : savedNames.length;
			   
			   	     Log.i("service tmpCount>savedCount ", tmpCount +"  "+savedCount);
			   // A missing saved folder counts as zero here, so starting still depends on the
			   // count: 2 temporary entries give 0 > 0, false, and 3 give 1 > 0, true. Every other
			   // branch starts whenever the saved folder is missing.
			   if(tmpCount>savedCount){
	
				  	final Intent largeFrameService=new Intent(FrameService.this,LargeFrameService.class);
					startService(largeFrameService);
			   
		        }
		       
		    name=null;
		    name1=null;
		    fileNames=null;
	       }
	        
         
		 }else{
			 
			  // With no temporary folder, the general lists in FrameGS are reset to null,
			  // whichever category the flags name.
			  FrameGS.setGeneralFramesSmall(null);

		      FrameGS.setGeneralFramesBig(null);

			 // Either ConnectionAnalyzer's own check or isInternetOn can allow the download.
			 ConnectionAnalyzer ca=ConnectionAnalyzer.getInstance(FrameService.this);
		
				if(ca.isConnectionAvailable() || isInternetOn() ){
					
		

		               // Configures ZipDownloaderService through its statics before it is started;
		               // packagename carries this run's servicepackagename.
		               ZipDownloaderService.packagevariable="androidframes/";
			      	   ZipDownloaderService.packagename= servicepackagename;
		               ZipDownloaderService.folder=".Frames";
		               // generalframes works as a one-time latch. Once true, later runs that also
		               // find no folder do not start a second download, because this class never
		               // sets it back to false.
		               if(	!ZipDownloaderService.generalframes){
		               ZipDownloaderService.generalframes = true;
		               	
		       			final Intent zipDownload=new Intent(FrameService.this,ZipDownloaderService.class);					
		       			startService(zipDownload);
		       
		        			     	 
			             }
			            
		       			
		       			// Reached when connected, whether or not a download was started. The
		       			// method keeps running into the category chain below afterwards.
		       			this.stopSelf();  
	           
	    		
				
				}}
				
				
				
			     // The chain runs after either branch above. Each step qualifies its category when
			     // the purchase key is non-null or when its saved or temporary folder exists.
			     if(!birthdayRunned){	
			    	 
			    	 final File dir00 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/birthday");
			      	 final File dir01 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/birthday");
			    	 
			    	if(PurchaseHistory.Frame_Birthday_key!=null || dir00.exists()|| dir01.exists()){
			    	
			    	// Points servicepackagename and the flags at birthday alone, so the queued run
			    	// lists .Frames/tmp/birthday and takes the birthday branch.
			    	servicepackagename="birthday";	
		    	    general=false;
		   	 		birthday=true;
		   	    	quotes=false;
		   	    	fathers=false;
		   	    	golden=false;
		   	    	rusted=false;
		   	    	wedding=false;
		   	    	valentine=false;
		   	    	xmas=false;
		   	    	all=false;
		   	    	unknown=false;
		   	   
				
		   	 
		    	
		    	 // Only a category with a missing big or small list is queued. One already loaded
		    	 // falls through to stopSelf and is marked visited.
		    	 if( FrameGS.getBirthdayFramesBig()==null || FrameGS.getBirthdayFramesSmall()==null){
		    		 
		   			// startService on this IntentService queues a new intent, which runs after the
		   			// current one returns.
		   			final Intent service=new Intent(FrameService.this,FrameService.class);
		   		    startService(service);
		   		    // One category a run: the run queued here loads it, and the blocks below wait for the next run.
		   		    birthdayRunned=true;
		   		    // Returning here keeps the later steps from overwriting servicepackagename and
		   		    // the flags before the queued run reads them.
		   		    return;
		   					
		   			 
		    	
		    	 }	

		    	 
		    
		   		// Reached only when both birthday lists are already filled.
		   		this.stopSelf();
			    	  
			      }
			    	  
			     // Set even when birthday does not qualify, so an absent category is not checked
			     // again in later runs.
			     birthdayRunned=true;
			     
			     
			     }if(!quotesRunned){
			    	
			    	 final File dir10 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/quotes");
			      	 final File dir11 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/quotes");
			      	
			    	 // The quotes step qualifies through the quotes key getter or either quotes
			    	 // folder.
			    	 if(PurchaseHistory.getFrame_quotes_key()!=null || dir10.exists() || dir11.exists()){
			    		
			    	servicepackagename="quotes";	
		    	    general=false;
		   	 		birthday=false;
		   	    	quotes=true;
		   	    	fathers=false;
		   	    	golden=false;
		   	    	rusted=false;
		   	    	wedding=false;
		   	    	valentine=false;
		   	    	xmas=false;
		   	    	all=false;
		   	    	unknown=false;
		   	 
		    	
		    	 if( FrameGS.getQuotesFramesBig()==null || FrameGS.getQuotesFramesSmall()==null){
		    		 
		   	           final Intent service=new Intent(FrameService.this,FrameService.class);
		   	           startService(service);
		   	           quotesRunned=true;
		   	           return;
		   	         
		   		    
		    	 }
	    	 
		    	 
		    
		  	       this.stopSelf();
			     }
			    quotesRunned=true;
			
			 }if(!fathersRunned){

			    	 final File dir30 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/fathers");
			      	 final File dir31 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/fathers");
			    	 
			    	// The fathers step qualifies through the Special key getter, not a
			    	// fathers-named key.
			    	if(PurchaseHistory.getFrame_Special_key()!=null || dir30.exists()|| dir31.exists()){
			    	  
			    	servicepackagename="fathers";	
		    	    general=false;
		   	 		birthday=false;
		   	    	quotes=false;
		   	    	fathers=true;
		   	    	golden=false;
		   	    	rusted=false;
		   	    	wedding=false;
		   	    	valentine=false;
		   	    	xmas=false;
		   	    	all=false;
		   	    	unknown=false;
		   	 
		    	
		    	 // An empty fathers list queues a run for fathers and ends this one.
		    	 if( FrameGS.getFathersFramesBig()==null || FrameGS.getFathersFramesSmall()==null){
		    			    		 
		   	          final Intent service=new Intent(FrameService.this,FrameService.class);
		   	          startService(service);
		   	          fathersRunned=true;
		   	          return;
		   			
		   	  
		    	 }
		    
		   	     this.stopSelf();
			     }
			     fathersRunned=true;
			     
				
			 }if(!goldenRunned){
			    	
			    	 final File dir40 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/golden");
			      	 final File dir41 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/golden");
			    	 
			    	// The golden step qualifies through its key getter or either golden folder.
			    	if(PurchaseHistory.getFrame_Golden_key()!=null || dir40.exists()|| dir41.exists()){
			    		
			    	servicepackagename="golden";	
		    	    general=false;
		   	 		birthday=false;
		   	    	quotes=false;
		   	    	fathers=false;
		   	    	golden=true;
		   	    	rusted=false;
		   	    	wedding=false;
		   	    	valentine=false;
		   	    	xmas=false;
		   	    	all=false;
		   	    	unknown=false;
		   	 
		    	
		    	 if( FrameGS.getGoldenFramesBig()==null || FrameGS.getGoldenFramesSmall()==null){
		    		 
		   	          final Intent service=new Intent(FrameService.this,FrameService.class);
		   	          startService(service);
		   	          goldenRunned=true;
		   	          return;
		   				
		    	 
		    	 }
	    	  
		   	    this.stopSelf();
			    }
			    goldenRunned=true;
			    
			 }if(!rustedRunned){

			    	 final File dir50 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/rusted");
			      	 final File dir51 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/rusted");
			    	 
			    	// The rusted step qualifies through its key getter or either rusted folder.
			    	if(PurchaseHistory.getFrame_Rusted_key()!=null || dir50.exists()|| dir51.exists()){
			    		
			    	servicepackagename="rusted";	
		    	    general=false;
		   	 		birthday=false;
		   	    	quotes=false;
		   	    	fathers=false;
		   	    	golden=false;
		   	    	rusted=true;
		   	    	wedding=false;
		   	    	valentine=false;
		   	    	xmas=false;
		   	    	all=false;
		   	    	unknown=false;
		   	 
		    	
		    	 if( FrameGS.getRustedFramesBig()==null || FrameGS.getRustedFramesSmall()==null){
		    		 
		   	          final Intent service=new Intent(FrameService.this,FrameService.class);
		   	          startService(service);
		   	          rustedRunned=true;
		   	          return;

		    	 }
		    
		   	    this.stopSelf();
				 }
				 rustedRunned=true;
				 
			 }if(!weddingRunned){
			    	
			    	 final File dir60 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/wedding");
			      	 final File dir61 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/wedding");
			    	 
			      
			    	 // The wedding step qualifies through its key getter or either wedding folder.
			    	 if(PurchaseHistory.getFrame_wedding_key()!=null || dir60.exists()|| dir61.exists()){
			    		
			    	servicepackagename="wedding";	
		    	    general=false;
		   	 		birthday=false;
		   	    	quotes=false;
		   	    	fathers=false;
		   	    	golden=false;
		   	    	rusted=false;
		   	    	wedding=true;
		   	    	valentine=false;
		   	    	xmas=false;
		   	    	all=false;
		   	    	unknown=false;
		   	 
		    	
		    	 if( FrameGS.getWeddingFramesBig()==null || FrameGS.getWeddingFramesSmall()==null){
		    		 
		   	          final Intent service=new Intent(FrameService.this,FrameService.class);
		   	          startService(service);
		   	          weddingRunned=true;
		   	          return;
		   				
		    	 }
		    
		   	    this.stopSelf();
				 }
			    	   weddingRunned=true;
				  	
			 }if(!valentineRunned){
			    	
			    	 final File dir70 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/valentine");
			      	 final File dir71 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/valentine");
			    	 
			    	// The valentine step qualifies through its key getter or either valentine
			    	// folder.
			    	if(PurchaseHistory.getFrame_Valentine_key()!=null|| dir70.exists() || dir71.exists()){
			    	
			    	servicepackagename="valentine";	
		    	    general=false;
		   	 		birthday=false;
		   	    	quotes=false;
		   	    	fathers=false;
		   	    	golden=false;
		   	    	rusted=false;
		   	    	wedding=false;
		   	    	valentine=true;
		   	    	xmas=false;
		   	    	all=false;
		   	    	unknown=false;
		   	 
		    	
		    	 if( FrameGS.getValentineFramesBig()==null || FrameGS.getValentineFramesBig()==null){
		    		 	    		 
		   	          final Intent service=new Intent(FrameService.this,FrameService.class);
		   	          startService(service);
		   	          valentineRunned=true;
		   	          return;
		   				
		    	 
		    	 }

		   	    this.stopSelf(); 
			    	}
			    	valentineRunned=true;
				     
			 }if(!xmasRunned){
			    	
			    	 final File dir70 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/xmas");
					 final File dir71 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/xmas");
					 
					
			    	// The xmas step qualifies through its key getter or either xmas folder, and
			    	// its dir70 and dir71 locals are separate from the valentine block's.
			    	if(PurchaseHistory.getFrame_Xmas_key()!=null || dir70.exists() || dir71.exists()){
			    	
			    	servicepackagename="xmas";	
		    	    general=false;
		   	 		birthday=false;
		   	    	quotes=false;
		   	    	fathers=false;
		   	    	golden=false;
		   	    	rusted=false;
		   	    	wedding=false;
		   	    	valentine=false;
		   	    	xmas=true;
		   	    	all=false;
		   	    	unknown=false;
		   	 
		    	
		    	 if( FrameGS.getXMasFramesBig()==null || FrameGS.getXMasFramesSmall()==null){
		    		 
		   	         final Intent service=new Intent(FrameService.this,FrameService.class);
		   	         startService(service);
		   	         xmasRunned=true;
		   	         return;
		   				
		    	  	
		    	 }

		   	    this.stopSelf();
			  }
			    	  xmasRunned=true;
					
			
			 }if(!allRunned){
			    	
			   	 final File dir80 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/all");
			   	 final File dir81= new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/all");
			   	 
			   	
					if(PurchaseHistory.getFrame_All_key()!=null || dir80.exists()|| dir81.exists()){
			    	
			    	servicepackagename="all";	
		    	    general=false;
		   	 		birthday=false;
		   	    	quotes=false;
		   	    	fathers=false;
		   	    	golden=false;
		   	    	rusted=false;
		   	    	wedding=false;
		   	    	valentine=false;
		   	    	xmas=false;
		   	    	all=true;
		   	    	unknown=false;
		   	 
		    	
		    	 if( FrameGS.getAllFramesBig()==null || FrameGS.getAllFramesSmall()==null){
		    		 // Only this step sets running to true before queuing; the queued run's all
		    		 // branch sets it back to false.
		    		 running=true;
		   	          final Intent service=new Intent(FrameService.this,FrameService.class);
		   	          startService(service);
		   	          allRunned=true;
		   	          return;
		   				
		    	  	
		    	 }

		   	    this.stopSelf();
			  }
			    	  // Last step of the chain. Once every step is marked, later runs only fill
			    	  // the category the flags name and queue nothing more.
			    	  allRunned=true;
					
				
			 }
			
	 }
	/**
	 * Returns true when ConnectionAnalyzer reports the mobile or Wi-Fi network as CONNECTED. It
	 * returns false in every other case, including DISCONNECTED and any in-between state such as
	 * CONNECTING.
	 */
	public final boolean isInternetOn() {   

	    // getSystemService is available here because a Service is a Context.
	    ConnectivityManager connec =  
	                    (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);   

	    // Check for network connections  
	    if ( ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED ||  

	                    ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {

	         return true;  

	    } else if (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED ||  

	                    ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)   

	       {  


	      return false;  

	    }   

	    // Reached when neither network is CONNECTED or DISCONNECTED, for example while both are
	    // connecting.
	    return false;   

	  }

}
