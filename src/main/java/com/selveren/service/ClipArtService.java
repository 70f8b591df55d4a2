/*
 * Loads the file names of one clip-art category folder on external storage into ClipArtGS, or
 * queues a zip download when that folder is missing and a connection is up. After the load, it
 * walks the purchasable categories in a fixed order: alienface, ears, hair, mask, halloween, eyes,
 * mouth, beard, hat, sunglasses, all. It points the static flags and servicepackagename at the
 * first unvisited category that has a purchase key or a folder, then queues another run if
 * ClipArtGS still lacks that category's arrays. So each run loads the category the previous run
 * selected. Every piece of state that carries over between runs is static, and the first run reads
 * servicepackagename and the flags exactly as they were set before the service started.
 */
package com.selveren.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.selveren.support.ClipArtGS;
import com.selveren.support.ConnectionAnalyzer;
import com.selveren.support.PurchaseHistory;

import java.io.File;
import java.util.Arrays;

public class ClipArtService  extends IntentService {

	/**
	 * Each xxxRunned flag marks a category the chain at the end of LoadClipArts has already
	 * visited; this class only ever sets them to true, so within one process each category is
	 * visited once.
	 */
	public static boolean generalRunned=false,alienfaceRunned=false,earsRunned=false, hairRunned=false
			,maskRunned=false,halloweenRunned=false,eyesRunned=false,mouthRunned=false,beardRunned=false
			,hatRunned=false,sunglassesRunned=false,allRunned=false,unknownRunned=false;
	/** Runs in a row whose folder could not be listed; after three, no run is queued for it. */
	private static int failures;
	/**
	 * Folder name under .Cliparts/tmp/ that the next run lists, and the package name handed to
	 * ZipDownloaderService when that folder is absent.
	 */
	public static String servicepackagename;
	/**
	 * Working arrays for one run: name gets entries shorter than 8 characters, namesmall entries
	 * longer than 10.
	 */
	private String[] fileNames,name,namesmall;
	/**
	 * The branch chain after the listing reads these flags in order and takes the first true one
	 * to pick the ClipArtGS setters, so the chain at the end sets exactly one of them before
	 * queuing a run; running is set while a folder is being split and cleared by whichever branch
	 * matches.
	 */
	public static boolean general,alienface,ears,hair,mask,halloween,eyes,
	mouth,beard,hat,sunglasses,all,unknown,running=false;
	public ClipArtService() {
		super("General Frames");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		// The intent carries nothing used here; all input comes from the static fields above.
		LoadClipArts();

	}
	/**
	 * Either queues a download, or lists and splits the current folder and stores the result, then
	 * advances to the next category; a run that queues another one returns early.
	 */
	private void LoadClipArts(){
		File cliparts = null;
		// With servicepackagename "ears" this is <external storage>/.Cliparts/tmp/ears/.
		cliparts = new File(Environment.getExternalStorageDirectory(),".Cliparts/tmp/"+servicepackagename+"/");
		if(!cliparts.exists()){
			ConnectionAnalyzer nc = ConnectionAnalyzer.getInstance(this);
			if(nc.isConnectionAvailable() || isInternetOn()){
				// These static fields are set before the start so they are in place when
				// ZipDownloaderService runs.
				ZipDownloaderService.packagevariable="cliparts/";
				ZipDownloaderService.packagename=servicepackagename;
				ZipDownloaderService.folder=".Cliparts";
				// Only one download is queued while generalframes is true; this class sets it but
				// never clears it.
				if(!ZipDownloaderService.generalframes){
					ZipDownloaderService.generalframes = true;
					Intent zipDownload = new Intent(this, ZipDownloaderService.class);
			        startService(zipDownload);
				}
			}
		}
		else{
			int k=0,z=0;
			// list() returns names in no defined order, which is why both arrays are sorted below.
			fileNames=cliparts.list();
			// list() gives null for a path that is no readable folder.
			if(fileNames!=null){
				// Each array gets (entries - 1) / 2 slots; for 21 entries that is 10 in each.
				name=new String[(fileNames.length-1)/2];
				namesmall=new String[(fileNames.length-1)/2];
			}
			// Set even when listing failed; the flag branch further down is what clears it.
			running=true;
			if(fileNames!=null){
				failures=0;
				for(int i=0;i<fileNames.length;i++){

					if(fileNames[i].length()<8){
						try{
							name[k]=fileNames[i];
						}
						catch(ArrayIndexOutOfBoundsException ae){}
						k++;
					}
					else if(fileNames[i].length()>10){
						try{
							namesmall[z]=fileNames[i];
						}
						catch(ArrayIndexOutOfBoundsException ae){}
						z++;
					}
				}
				// Names of 8 to 10 characters fill neither list, so the slots left empty go.
				name=Arrays.copyOf(name, Math.min(k, name.length));
				// k or z can exceed the slot count after overflow; min keeps copyOf from padding
				// the array with nulls, e.g. 12 short names in 10 slots gives copyOf(name, 10)
				// rather than 12.
				namesmall=Arrays.copyOf(namesmall, Math.min(z, namesmall.length));
				// Sorting a String array that holds null throws, so the trim above must come
				// first.
				Arrays.sort(name);//sort the string array and assign to global string array
				Arrays.sort(namesmall);
			}
			else if(failures++ < 3){
				Intent service = new Intent(this, ClipArtService.class);
				startService(service);
				// There is no return here, so the flag branches and the category chain below still
				// run.
				stopSelf();
			}
			// Only the first true flag is handled; its branch stores both sorted arrays and the
			// folder in ClipArtGS.
			if(general){
				running=false;
				ClipArtGS.setGeneral(name);
				ClipArtGS.setGeneralClipArtsDir(cliparts);
				ClipArtGS.setGeneralsmall(namesmall);
				// Clearing the working arrays after the hand-off leaves only ClipArtGS holding
				// them.
				name=null;namesmall=null;
				fileNames=null;
			}
			else if(alienface){
				running=false;
				ClipArtGS.setAlien(name);
				ClipArtGS.setAliendir(cliparts);
				ClipArtGS.setAliensmall(namesmall);
				name=null;namesmall=null;
				fileNames=null;
			}
			else if(ears){
				running=false;
				ClipArtGS.setEars(name);
				ClipArtGS.setEarsdir(cliparts);
				ClipArtGS.setEarssmall(namesmall);
			}		
			else if(hair){
				running=false;
				ClipArtGS.setHairs(name);
				ClipArtGS.setHairsdir(cliparts);
				ClipArtGS.setHairssmall(namesmall);
				name=null;namesmall=null;
				fileNames=null;
			}
			else if(mask){
				running=false;
				ClipArtGS.setMask(name);
				ClipArtGS.setMaskdir(cliparts);
				ClipArtGS.setMasksmall(namesmall);
				name=null;namesmall=null;
				fileNames=null;
			}
			else if(halloween){
				running=false;
				ClipArtGS.setHalloween(name);
				ClipArtGS.setHalloweendir(cliparts);
				ClipArtGS.setHalloweensmall(namesmall);
				name=null;namesmall=null;
				fileNames=null;
				fileNames=null;
			}
			else if(eyes){
				running=false;
				ClipArtGS.setEyes(name);
				ClipArtGS.setEyesdir(cliparts);
				ClipArtGS.setEyessmall(namesmall);
				name=null;namesmall=null;
				fileNames=null;
				fileNames=null;
			}
			else if(mouth){
				running=false;
				ClipArtGS.setMouth(name);
				ClipArtGS.setMouthdir(cliparts);
				ClipArtGS.setMouthsmall(namesmall);
				name=null;namesmall=null;
				fileNames=null;
			}
			else if(beard){
				running=false;
				ClipArtGS.setBeard(name);
				ClipArtGS.setBearddir(cliparts);
				ClipArtGS.setBeardsmall(namesmall);
				name=null;namesmall=null;
				fileNames=null;
			}
			else if(hat){
				running=false;
				ClipArtGS.setHat(name);
				ClipArtGS.setHatdir(cliparts);
				ClipArtGS.setHatsmall(namesmall);
				name=null;namesmall=null;
				fileNames=null;
			}
			else if(sunglasses){
				running=false;
				ClipArtGS.setSunGlasses(name);
				ClipArtGS.setSunGlassesdir(cliparts);
				ClipArtGS.setSunGlassessmall(namesmall);
				name=null;namesmall=null;
				fileNames=null;
			}
			else if(all){
				running=false;
				ClipArtGS.setAll(name);
				ClipArtGS.setAlldir(cliparts);
				ClipArtGS.setAllsmall(namesmall);
				name=null;namesmall=null;
				fileNames=null;
			}
			else if(unknown){
				running=false;
				ClipArtGS.setUnknown(name);
				ClipArtGS.setUnknowndir(cliparts);
				ClipArtGS.setUnknownsmall(namesmall);
				name=null;namesmall=null;
				fileNames=null;
			}			
		}
		// A category is selected when it has a purchase key or either of its two folders exists;
		// one with none of these is just marked visited and skipped.
		if(!alienfaceRunned){
			// Two locations count as owned; only the tmp one under .Cliparts is what the load
			// above lists.
			File purchasefile = new File (Environment.getExternalStorageDirectory(),"/.VintageShot/Cliparts/alienface");
			File purchasetmpfile = new File (Environment.getExternalStorageDirectory(),"/.Cliparts/tmp/alienface");
			if(PurchaseHistory.getCA_Alien_key()!=null || purchasefile.exists() || purchasetmpfile.exists()){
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
				// Both arrays must be present; if either is missing, the next run reloads the
				// folder.
				if(ClipArtGS.getAlien() == null || ClipArtGS.getAliensmall() == null){
					Intent service = new Intent(this, ClipArtService.class);
					startService(service);
					// One category a run: the run queued here loads it, and the blocks below wait for the next run.
					alienfaceRunned = true;
					return;
				}
				// The category is already loaded, so the flags stay on it and control falls
				// through to the next category.
				stopSelf();
			}
			// Reached when the category is unowned or already loaded, so later runs skip it.
			alienfaceRunned=true;
		}		
		if(!earsRunned){
			File purchasefile = new File (Environment.getExternalStorageDirectory(),"/.VintageShot/Cliparts/ears");
			File purchasetmpfile = new File (Environment.getExternalStorageDirectory(),"/.Cliparts/tmp/ears");
			// Same test as for alienface, with the ears purchase key and folders.
			if(PurchaseHistory.getCA_Ears_key()!=null || purchasefile.exists() || purchasetmpfile.exists()){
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
				// Returning after the start leaves hair and later categories for the run just
				// queued.
				if(ClipArtGS.getEars() == null || ClipArtGS.getEarssmall() == null){
					Intent service = new Intent(this, ClipArtService.class);
					startService(service);
					earsRunned = true;
					return;
				}
				stopSelf();
			}
			earsRunned = true;
		}		
		if(!hairRunned){
			File purchasefile = new File (Environment.getExternalStorageDirectory(),"/.VintageShot/Cliparts/hair");
			File purchasetmpfile = new File (Environment.getExternalStorageDirectory(),"/.Cliparts/tmp/hair");
			if(PurchaseHistory.getCA_Hair_key()!=null || purchasefile.exists() || purchasetmpfile.exists()){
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
				// ClipArtGS names this category's getters Hairs while the folder is hair.
				if(ClipArtGS.getHairs() == null || ClipArtGS.getHairssmall() == null){
					Intent service = new Intent(this, ClipArtService.class);
					startService(service);
					hairRunned = true;
					return;
				}
				stopSelf();
			}
			hairRunned=true;
		}		
		if(!maskRunned){
			File purchasefile = new File (Environment.getExternalStorageDirectory(),"/.VintageShot/Cliparts/mask");
			File purchasetmpfile = new File (Environment.getExternalStorageDirectory(),"/.Cliparts/tmp/mask");
			if(PurchaseHistory.getCA_Mask_key()!=null || purchasefile.exists() || purchasetmpfile.exists()){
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
				// A missing mask array queues one more run and returns before halloween is
				// checked.
				if(ClipArtGS.getMask() == null || ClipArtGS.getMasksmall() == null){
					Intent service = new Intent(this, ClipArtService.class);
					startService(service);
					maskRunned = true;
					return;
				}
				stopSelf();
			}
			maskRunned = true;
		}
		if(!halloweenRunned){
			File purchasefile = new File (Environment.getExternalStorageDirectory(),"/.VintageShot/Cliparts/halloween");
			File purchasetmpfile = new File (Environment.getExternalStorageDirectory(),"/.Cliparts/tmp/halloween");
			if(PurchaseHistory.getCA_Halloween_key()!=null || purchasefile.exists() || purchasetmpfile.exists()){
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
				// The two getters are checked in the opposite order from the other blocks; with ||
				// the result is the same.
				if(ClipArtGS.getHalloweensmall() == null || ClipArtGS.getHalloween() == null){
					Intent service = new Intent(this, ClipArtService.class);
					startService(service);
					halloweenRunned = true;
					return;
				}
				stopSelf();
			}
			halloweenRunned = true;
		}
		if(!eyesRunned){
			File eyedir = new File (Environment.getExternalStorageDirectory(),"/.VintageShot/Cliparts/eyes");
			File eyetmpdir = new File (Environment.getExternalStorageDirectory(),"/.Cliparts/tmp/eyes");
			// eyedir and eyetmpdir play the roles of purchasefile and purchasetmpfile in the
			// blocks above.
			if(PurchaseHistory.getCA_Eyes_key()!=null || eyedir.exists() || eyetmpdir.exists()){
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
				if(ClipArtGS.getEyes() == null || ClipArtGS.getEyessmall() == null){
					Intent service = new Intent(this, ClipArtService.class);
					startService(service);
					eyesRunned = true;
					return;
				}
				stopSelf();
			}
			eyesRunned = true;
		}
		if(!mouthRunned){
			File mouthdir = new File (Environment.getExternalStorageDirectory(),"/.VintageShot/Cliparts/mouth");
			File mouthtmpdir = new File (Environment.getExternalStorageDirectory(),"/.Cliparts/tmp/mouth");
			if(PurchaseHistory.getCA_Mouth_key()!=null || mouthdir.exists() || mouthtmpdir.exists()){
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
				// Loaded mouth arrays let control pass on to beard within this same run.
				if(ClipArtGS.getMouth() == null || ClipArtGS.getMouthsmall() == null){
					Intent service = new Intent(this, ClipArtService.class);
					startService(service);
					mouthRunned = true;
					return;
				}
				stopSelf();
			}
			mouthRunned = true;
		}
		if(!beardRunned){
			File bearddir = new File (Environment.getExternalStorageDirectory(),"/.VintageShot/Cliparts/beard");
			File beardtmp = new File (Environment.getExternalStorageDirectory(),"/.Cliparts/tmp/beard");
			if(PurchaseHistory.getCA_Beard_key()!=null || bearddir.exists() || beardtmp.exists()){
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
				// Missing beard arrays end this run and queue the next one.
				if(ClipArtGS.getBeard() == null || ClipArtGS.getBeardsmall() == null){
					Intent service = new Intent(this, ClipArtService.class);
					startService(service);
					beardRunned = true;
					return;
				}
				stopSelf();
			}
			beardRunned = true;
		}
		if(!hatRunned){
			File hatdir = new File (Environment.getExternalStorageDirectory(),"/.VintageShot/Cliparts/hat");
			File hattmp = new File (Environment.getExternalStorageDirectory(),"/.Cliparts/tmp/hat");
			if(PurchaseHistory.getCA_Hat_key()!=null || hatdir.exists() || hattmp.exists()){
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
				// hat follows beard and precedes sunglasses in the chain.
				if(ClipArtGS.getHat() == null || ClipArtGS.getHatsmall() == null){
					Intent service = new Intent(this, ClipArtService.class);
					startService(service);
					hatRunned = true;
					return;
				}
				stopSelf();
			}
			hatRunned = true;
		}
		if(!sunglassesRunned){
			File sunglassesdir = new File (Environment.getExternalStorageDirectory(),"/.VintageShot/Cliparts/sunglasses");
			File sunglassestmp = new File (Environment.getExternalStorageDirectory(),"/.Cliparts/tmp/sunglasses");
			if(PurchaseHistory.getCA_SunGlasses_key()!=null || sunglassesdir.exists() || sunglassestmp.exists()){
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
				// Both sunglasses arrays must be present to skip reloading.
				if(ClipArtGS.getSunGlasses() == null || ClipArtGS.getSunGlassessmall() == null){
					Intent service = new Intent(this, ClipArtService.class);
					startService(service);
					sunglassesRunned = true;
					return;
				}
				stopSelf();
			}
			sunglassesRunned = true;
		}
		// Last category in the chain; once every flag is set, a run only reloads the current
		// servicepackagename and queues nothing further.
		if(!allRunned){
			File alldir = new File (Environment.getExternalStorageDirectory(),"/.VintageShot/Cliparts/all");
			File alltmp = new File (Environment.getExternalStorageDirectory(),"/.Cliparts/tmp/all");
			if(PurchaseHistory.getCA_All_key()!=null || alldir.exists() || alltmp.exists()){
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
				if(ClipArtGS.getAll() == null || ClipArtGS.getAllsmall() == null){
					Intent service = new Intent(this, ClipArtService.class);
					startService(service);
					allRunned = true;
					return;
				}
				stopSelf();
			}
			allRunned = true;
		}		
	}
	/**
	 * Returns true when either the mobile or the Wi-Fi state is CONNECTED; the else-if branch also
	 * yields false, so every other state gives false.
	 */
	public final boolean isInternetOn() {
		boolean status=false;
		ConnectivityManager connec = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		if (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED ) {
			status = true;
		} else if (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED ){
			status = false;
		}
		return status;
	}
}
