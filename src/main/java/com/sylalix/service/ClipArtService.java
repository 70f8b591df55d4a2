/*
 * Loads clip-art file names from external storage into ClipArtGS one category at a time, and moves
 * through a fixed list of categories by queueing new runs of itself. When the folder named by the
 * shared static servicepackagename exists, a run lists it and splits the names by length into a
 * full list and a small list. It then hands both lists and the folder to ClipArtGS under whichever
 * category flag is set. Next it picks the first category not yet marked in its *Runned flag that
 * is bought or has a folder on disk, sets servicepackagename and that flag, and queues a run if
 * ClipArtGS lacks its lists. When the folder is missing and a network is up, ZipDownloaderService
 * is started to fetch it.
 */
package com.sylalix.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sylalix.support.ClipArtGS;
import com.sylalix.support.ConnectionAnalyzer;
import com.sylalix.support.PurchaseHistory;

import java.io.File;
import java.util.Arrays;

/**
 * All category state is static so it carries over between the separate runs this service queues of
 * itself; the instance arrays only hold one run's listing.
 */
public class ClipArtService extends IntentService {


	private String [] fileNames;
	private String [] name;
	private String [] namesmall;
	/**
	 * Category selectors read by the dispatch in LoadClipArts; each category block below sets one
	 * of them true and the rest false before queueing a run, so the stored lists land under that
	 * category.
	 */
	public static boolean general;
	public static boolean alienface;
	public static boolean ears;
	public static boolean hair;
	public static boolean mask;
	public static boolean halloween;
	public static boolean eyes;
	public static boolean beard;
	public static boolean mouth;
	public static boolean hat;
	public static boolean sunglasses;
	public static boolean all;
	public static boolean unknown;
	

	/**
	 * Folder under .Cliparts/tmp/ that the next run lists; the category blocks set it together
	 * with the matching flag.
	 */
	public static String servicepackagename;
	/**
	 * Marks a category as already considered; this class sets these flags but never clears them,
	 * so each category block is visited at most once while the process lives.
	 */
	public static boolean generalRunned = false;
	public static boolean alienfaceRunned = false;
	public static boolean earsRunned = false;
	public static boolean hairRunned = false;
	public static boolean maskRunned = false;
	public static boolean halloweenRunned = false;
	public static boolean eyesRunned = false;
	public static boolean mouthRunned = false;
	public static boolean beardRunned = false;
	public static boolean hatRunned = false;
	public static boolean sunglassesRunned = false;
	public static boolean allRunned = false;
	public static boolean unknownRunned = false;
	

	/**
	 * True from the moment a listing is taken until a category branch hands it to ClipArtGS; it
	 * stays true when no category flag is set.
	 */
	public static boolean running = false;
	/** Runs in a row whose folder could not be listed; after three, no run is queued for it. */
	private static int failures;
	
	public ClipArtService(){
		// The name labels the IntentService worker thread, on which each queued intent runs
		// LoadClipArts in turn.
		super("General Frames");
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		LoadClipArts();
	}
	
	/**
	 * Each run does two jobs in this order: store the lists for the current servicepackagename,
	 * then choose the next category and queue a run for it. It returns right after queueing, so at
	 * most one new run is queued per run.
	 */
	private void LoadClipArts(){
		
		File dir = new File(android.os.Environment.getExternalStorageDirectory(), ".Cliparts/tmp/"+servicepackagename+"/");
		
		
		// A missing folder means the category is not on disk yet, so nothing is stored in this run
		// and a download is started only if a network check passes.
		if (!dir.exists()){
			ConnectionAnalyzer con = ConnectionAnalyzer.getInstance(this);
			
			// Either check is enough: the analyzer's own availability test or the mobile and Wi-Fi
			// state check in isInternetOn.
			if(con.isConnectionAvailable() || this.isInternetOn()){
				ZipDownloaderService.packagevariable = "cliparts/";
				ZipDownloaderService.packagename = servicepackagename;
				ZipDownloaderService.folder = ".Cliparts";
			// The generalframes flag keeps a second download from starting while it is set; this
			// class sets it but never clears it.
			if(!ZipDownloaderService.generalframes){
				ZipDownloaderService.generalframes = true;
				Intent zipDownload = new Intent(this, ZipDownloaderService.class);
				this.startService(zipDownload);
			}}
		}else{
			
			fileNames=dir.list();
			if(fileNames != null){
				failures = 0;
				// Each array gets (length-1)/2 slots, so 21 entries give 10 slots each, and an
				// empty folder gives (0-1)/2 = 0 because Java integer division truncates toward
				// zero.
				name= new String[(fileNames.length-1)/2];
				namesmall= new String[(fileNames.length-1)/2];
			}
			running = true;

			
			int j = 0;
			int k = 0;
			
			if(fileNames != null){
				for (int i=0; i < fileNames.length; i++){
					
					// Names are sorted only by length: fewer than 8 characters go to name, more
					// than 10 go to namesmall.
					if(fileNames[i].length() < 8){

						try{
						// A name past the end of the array is dropped by the caught exception, but
						// j still grows. With 10 slots and 12 short names, j reaches 12, which is
						// why the trim below takes the smaller of the two values.
						name[j] = fileNames[i];}catch(ArrayIndexOutOfBoundsException e){};
						j++;
						
					}else if(fileNames[i].length() > 10){
						
						try{
						namesmall[k] = fileNames[i];} catch(ArrayIndexOutOfBoundsException e){}
						k++;

					}
					
				}
				// Names of 8 to 10 characters fill neither list, so the slots left empty go.
				name = Arrays.copyOf(name, Math.min(j, name.length));
				namesmall = Arrays.copyOf(namesmall, Math.min(k, namesmall.length));
				// Arrays are sorted in String natural order, so ClipArtGS receives the file names
				// in lexicographic order.
				Arrays.sort(name);	
				Arrays.sort(namesmall);

			}else if(failures++ < 3){
				// The post-increment compares the old count, so failed listings at counts 0, 1 and
				// 2 queue a fresh run and stop this one. A fourth failure in a row queues nothing
				// until a successful listing resets the count.
				Intent restart = new Intent(ClipArtService.this, ClipArtService.class);
				startService(restart);
				stopSelf();
			}
		
			
			// Only one branch runs, tested in this order, so the earliest flag that is set wins.
			// Each branch hands the sorted lists and the folder to ClipArtGS and clears running.
			if(general){
				running = false;
				ClipArtGS.setGeneral(name);
				ClipArtGS.setGeneralClipArtsDir(dir);
				ClipArtGS.setGeneralsmall(namesmall);
				// Dropping the references means the next run starts from newly allocated arrays.
				name = null;
				namesmall = null;
				fileNames = null;
			}
			else if(alienface){
				running = false;
				ClipArtGS.setAlien(name);
				ClipArtGS.setAliendir(dir);
				ClipArtGS.setAliensmall(namesmall);
				name = null;
				namesmall = null;
				fileNames = null;
			}
			else if(ears){
				running = false;
				ClipArtGS.setEars(name);
				ClipArtGS.setEarsdir(dir);
				ClipArtGS.setEarssmall(namesmall);
				
			}
			else if(hair){
				running = false;
				ClipArtGS.setHairs(name);
				ClipArtGS.setHairsdir(dir);
				ClipArtGS.setHairssmall(namesmall);
				name = null;
				namesmall = null;
				fileNames = null;
			}
			else if(mask){
				running = false;
				ClipArtGS.setMask(name);
				ClipArtGS.setMaskdir(dir);
				ClipArtGS.setMasksmall(namesmall);
				name = null;
				namesmall = null;
				fileNames = null;
			}
			else if(halloween){
				running = false;
				ClipArtGS.setHalloween(name);
				ClipArtGS.setHalloweendir(dir);
				ClipArtGS.setHalloweensmall(namesmall);
				name = null;
				namesmall = null;
				fileNames = null;
				fileNames = null;
			}
			else if(eyes){
				running = false;
				ClipArtGS.setEyes(name);
				ClipArtGS.setEyesdir(dir);
				ClipArtGS.setEyessmall(namesmall);
				name = null;
				namesmall = null;
				fileNames = null;
				fileNames = null;
			}else if(mouth){
				running = false;
				ClipArtGS.setMouth(name);
				ClipArtGS.setMouthdir(dir);
				ClipArtGS.setMouthsmall(namesmall);
				name = null;
				namesmall = null;
				fileNames = null;
			}
			else if(beard){
				running = false;
				ClipArtGS.setBeard(name);
				ClipArtGS.setBearddir(dir);
				ClipArtGS.setBeardsmall(namesmall);
				name = null;
				namesmall = null;
				fileNames = null;
			}
			else if(hat){
				running = false;
				ClipArtGS.setHat(name);
				ClipArtGS.setHatdir(dir);
				ClipArtGS.setHatsmall(namesmall);
				name = null;
				namesmall = null;
				fileNames = null;
			}
			else if(sunglasses){
				running = false;
				ClipArtGS.setSunGlasses(name);
				ClipArtGS.setSunGlassesdir(dir);
				ClipArtGS.setSunGlassessmall(namesmall);
				name = null;
				namesmall = null;
				fileNames = null;
			}
			else if(all){
				running = false;
				ClipArtGS.setAll(name);
				ClipArtGS.setAlldir(dir);
				ClipArtGS.setAllsmall(namesmall);
				name = null;
				namesmall = null;
				fileNames = null;
			}
			else if(unknown){
				running = false;
				ClipArtGS.setUnknown(name);
				ClipArtGS.setUnknowndir(dir);
				ClipArtGS.setUnknownsmall(namesmall);
				name = null;
				namesmall = null;
				fileNames = null;
			}
		}
		///////////////////////////////////////////////////////Alienface//////////////////////////////////////////////////////////////
		if( !alienfaceRunned){
			// A category counts as available when PurchaseHistory has its key or either of its two
			// folders exists; the two paths are resolved against the external storage root.
			File dir00 = new File(android.os.Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/alienface");
			File dir01 = new File(android.os.Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/alienface");
		if(PurchaseHistory.getCA_Alien_key()!=null || dir00.exists() || dir01.exists()){
			// Points the next run at the alienface folder and makes alienface the only true flag,
			// so the dispatch above stores that run's lists under the alien entries.
			servicepackagename = "alienface";
			general = false;
			alienface = true;
			ears = false;
			hair = false;
			mask = false;
			halloween = false;
			eyes = false;
			mouth = false;
			beard = false;
			hat = false;
			sunglasses = false;
			all = false;
			unknown = false;
			// A run is queued only when ClipArtGS is missing either list. The queued run lists
			// .Cliparts/tmp/alienface, or starts its download if that folder is missing.
			if(ClipArtGS.getAlien()==null || ClipArtGS.getAliensmall()==null){
				Intent alienfaceclipsart = new Intent(ClipArtService.this, ClipArtService.class);
				startService(alienfaceclipsart);
				// One category a run: the run queued here loads it, and the blocks below wait for the next run.
				alienfaceRunned = true;
				return;
			}
			// When both lists are already present, the service asks to stop, yet this run still
			// marks the category and goes on to check the next one.
			stopSelf();
		}
		// This line is also reached when the category is neither bought nor on disk, so such a
		// category is passed over for the rest of the process.
		alienfaceRunned = true;
		}
		/////////////////////////////////////////////Ears/////////////////////////////////////////////////////////////////
		if( !earsRunned){
			File dir10 = new File(android.os.Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/ears");
			File dir11 = new File(android.os.Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/ears");
		if(PurchaseHistory.getCA_Ears_key()!=null || dir10.exists() || dir11.exists()){
			servicepackagename = "ears";
			general = false;
			alienface = false;
			ears = true;
			hair = false;
			mask = false;
			halloween = false;
			eyes = false;
			mouth = false;
			beard = false;
			hat = false;
			sunglasses = false;
			all = false;
			unknown = false;
			if(ClipArtGS.getEars()==null || ClipArtGS.getEarssmall()==null){
				Intent earsclipsart = new Intent(ClipArtService.this, ClipArtService.class);
				startService(earsclipsart);
				earsRunned = true;
				return;
			}
			stopSelf();
		}
		earsRunned = true;
		}
		/////////////////////////////////////////////Hair///////////////////////////////////////////////////////////////
		if( !hairRunned){
			File dir20 = new File(android.os.Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/hair");
			File dir21 = new File(android.os.Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/hair");
		if(PurchaseHistory.getCA_Hair_key()!=null || dir20.exists() || dir21.exists()){
			servicepackagename = "hair";
			general = false;
			alienface = false;
			ears = false;
			hair = true;
			mask = false;
			halloween = false;
			eyes = false;
			mouth = false;
			beard = false;
			hat = false;
			sunglasses = false;
			all = false;
			unknown = false;
			if(ClipArtGS.getHairs()==null || ClipArtGS.getHairssmall()==null){
				Intent hairclipsart = new Intent(ClipArtService.this, ClipArtService.class);
				startService(hairclipsart);
				hairRunned = true;
				return;
			}
			stopSelf();
		}
		hairRunned = true;
		}
		/////////////////////////////////////////////Mask///////////////////////////////////////////////////////////////
		if( !maskRunned){
			File dir30 = new File(android.os.Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/mask");
			File dir31 = new File(android.os.Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/mask");
		if(PurchaseHistory.getCA_Mask_key()!=null || dir30.exists() || dir31.exists()){
			servicepackagename = "mask";
			general = false;
			alienface = false;
			ears = false;
			hair = false;
			mask = true;
			halloween = false;
			eyes = false;
			mouth = false;
			beard = false;
			hat = false;
			sunglasses = false;
			all = false;
			unknown = false;
			if(ClipArtGS.getMask()==null || ClipArtGS.getMasksmall()==null){
				Intent maskclipsart = new Intent(ClipArtService.this, ClipArtService.class);
				startService(maskclipsart);
				maskRunned = true;
				return;
			}
			stopSelf();
		}
		maskRunned = true;
		}
		///////////////////////////////////////////// Halloween//////////////////////////////////////////////////////////
		if( !halloweenRunned){
			File dir40 = new File(android.os.Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/halloween");
			File dir41 = new File(android.os.Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/halloween");
		if(PurchaseHistory.getCA_Halloween_key()!=null || dir40.exists() || dir41.exists()){
			servicepackagename = "halloween";
			general = false;
			alienface = false;
			ears = false;
			hair = false;
			mask = false;
			halloween = true;
			eyes = false;
			mouth = false;
			beard = false;
			hat = false;
			sunglasses = false;
			all = false;
			unknown = false;
			// The two lists are checked in the reverse order here, which gives the same result
			// because a null in either one queues the run.
			if(ClipArtGS.getHalloweensmall()==null || ClipArtGS.getHalloween()==null){
				Intent halloweenclipsart = new Intent(ClipArtService.this, ClipArtService.class);
				startService(halloweenclipsart);
				halloweenRunned = true;
				return;
			}
			stopSelf();
		}
		halloweenRunned = true;
		}
		///////////////////////////////////////////// Eyes//////////////////////////////////////////////////////////
		if( !eyesRunned){
		File dir50 = new File(android.os.Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/eyes");
		File dir51 = new File(android.os.Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/eyes");
		if(PurchaseHistory.getCA_Eyes_key()!=null || dir50.exists() || dir51.exists()){
			servicepackagename = "eyes";
			general = false;
			alienface = false;
			ears = false;
			hair = false;
			mask = false;
			halloween = false;
			eyes = true;
			mouth = false;
			beard = false;
			hat = false;
			sunglasses = false;
			all = false;
			unknown = false;
			if(ClipArtGS.getEyes()==null || ClipArtGS.getEyessmall()==null){
				Intent eyesclipsart = new Intent(ClipArtService.this, ClipArtService.class);
				startService(eyesclipsart);
				eyesRunned = true;
				return;
			}
			stopSelf();
		}
		eyesRunned = true;
		}

		/////////////////////////////////////////Mouth//////////////////////////////////////////////////////////////////////
		if( !mouthRunned){
			File dir60 = new File(android.os.Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/mouth");
			File dir61 = new File(android.os.Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/mouth");
		if(PurchaseHistory.getCA_Mouth_key()!=null || dir60.exists() || dir61.exists()){
			servicepackagename = "mouth";
			general = false;
			alienface = false;
			ears = false;
			hair = false;
			mask = false;
			halloween = false;
			eyes = false;
			mouth = true;
			beard = false;
			hat = false;
			sunglasses = false;
			all = false;
			unknown = false;
			if(ClipArtGS.getMouth()==null || ClipArtGS.getMouthsmall()==null){
				Intent mouthclipsart = new Intent(ClipArtService.this, ClipArtService.class);
				startService(mouthclipsart);
				mouthRunned = true;
				return;
			}
			stopSelf();
		}
		mouthRunned = true;
		}
		//////////////////////////////////////////////Beard////////////////////////////////////////////////////////////
		if( !beardRunned){
			File dir70 = new File(android.os.Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/beard");
			File dir71 = new File(android.os.Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/beard");
		if(PurchaseHistory.getCA_Beard_key()!=null || dir70.exists() || dir71.exists()){
			servicepackagename = "beard";
			general = false;
			alienface = false;
			ears = false;
			hair = false;
			mask = false;
			halloween = false;
			eyes = false;
			mouth = false;
			beard = true;
			hat = false;
			sunglasses = false;
			all = false;
			unknown = false;
			if(ClipArtGS.getBeard()==null || ClipArtGS.getBeardsmall()==null){
				Intent beardclipsart = new Intent(ClipArtService.this, ClipArtService.class);
				startService(beardclipsart);
				beardRunned = true;
				return;
			}
			stopSelf();
		}
		beardRunned = true;
		}
		//////////////////////////////////////////////Hat/////////////////////////////////////////////////////////////////////
		if( !hatRunned){
			File dir80 = new File(android.os.Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/hat");
			File dir81 = new File(android.os.Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/hat");
		if(PurchaseHistory.getCA_Hat_key()!=null || dir80.exists() || dir81.exists()){
			servicepackagename = "hat";
			general = false;
			alienface = false;
			ears = false;
			hair = false;
			mask = false;
			halloween = false;
			eyes = false;
			mouth = false;
			beard = false;
			hat = true;
			sunglasses = false;
			all = false;
			unknown = false;
			if(ClipArtGS.getHat()==null || ClipArtGS.getHatsmall()==null){
				Intent hatclipsart = new Intent(ClipArtService.this, ClipArtService.class);
				startService(hatclipsart);
				hatRunned = true;
				return;
			}
			stopSelf();
		}
		hatRunned = true;
		}
		//////////////////////////////////////////SunGlasses//////////////////////////////////////////////////////////////////
		if( !sunglassesRunned){
			File dir90 = new File(android.os.Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/sunglasses");
			File dir91 = new File(android.os.Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/sunglasses");
		if(PurchaseHistory.getCA_SunGlasses_key()!=null || dir90.exists() || dir91.exists()){
			servicepackagename = "sunglasses";
			general = false;
			alienface = false;
			ears = false;
			hair = false;
			mask = false;
			halloween = false;
			eyes = false;
			mouth = false;
			beard = false;
			hat = false;
			sunglasses = true;
			all = false;
			unknown = false;
			if(ClipArtGS.getSunGlasses()==null || ClipArtGS.getSunGlassessmall()==null){
				Intent sunglassesclipsart = new Intent(ClipArtService.this, ClipArtService.class);
				startService(sunglassesclipsart);
				sunglassesRunned = true;
				return;
			}
			stopSelf();
		}
		sunglassesRunned = true;
		}
		//////////////////////////////////////////ALL//////////////////////////////////////////////////////////////
		if( !allRunned){
			File dir100 = new File(android.os.Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/all");
			File dir101 = new File(android.os.Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/all");
		if(PurchaseHistory.getCA_All_key()!=null || dir100.exists() || dir101.exists()){
			servicepackagename = "all";
			general = false;
			alienface = false;
			ears = false;
			hair = false;
			mask = false;
			halloween = false;
			eyes = false;
			mouth = false;
			beard = false;
			hat = false;
			sunglasses = false;
			all = true;
			unknown = false;
			if(ClipArtGS.getAll()==null || ClipArtGS.getAllsmall()==null){
				Intent allclipsart = new Intent(ClipArtService.this, ClipArtService.class);
				startService(allclipsart);
				allRunned = true;
				return;
			}
			stopSelf();
		}
		allRunned = true;
		}
	}
	/**
	 * Returns true only when the mobile or Wi-Fi network reports CONNECTED; every other state,
	 * including connecting, gives false.
	 */
	public final boolean isInternetOn() {
			boolean b = false;
	 		ConnectivityManager connec =  (ConnectivityManager) getSystemService(ClipArtService.this.CONNECTIVITY_SERVICE);
	 		
	 			if (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
	 				ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {
	 				b = true;
	 		}else if (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) != android.net.NetworkInfo.State.DISCONNECTED &&
	 				ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {
	 			
	 		}
	 		return b;
		}
	}
