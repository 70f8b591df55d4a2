/*
 * Loads the frame file lists for one frame category at a time and chains the service through the
 * purchasable categories. Each run reads the temporary folder named by servicepackagename, splits
 * its file names into large frames and small previews by name length, sorts both, and publishes
 * them to FrameGS for the category whose static flag is set. It then compares file counts with the
 * saved frames folder and starts LargeFrameService when the temporary folder holds more. If the
 * temporary folder is missing, it starts ZipDownloaderService when a connection is available. The
 * tail of LoadFrames picks the next category that is not yet marked as handled, sets the flags and
 * package name, and queues another run of this service.
 */
package com.sylalix.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.util.Log;

import com.sylalix.support.ConnectionAnalyzer;
import com.sylalix.support.FrameGS;
import com.sylalix.support.PurchaseHistory;

import java.io.File;
import java.util.Arrays;

public class FrameService extends IntentService
{
	/**
	 * Category selectors, and LoadFrames publishes for only one of them. The chain at the end of
	 * LoadFrames sets one to true and clears the other ten before queueing a run. Nothing in this
	 * class sets general or unknown to true, and the if/else chain checks general first, so it
	 * wins if several are set.
	 */
	public static boolean general = false,birthday = false,quotes = false,fathers = false,golden = false,rusted = false,wedding = false,valentine = false,xmas = false,all = false,unknown = false;	
	/**
	 * Static, so a category is handled at most once while the process lives. The chain sets a flag
	 * as soon as it visits that category, whether or not it queued a run.
	 */
	public static boolean generalRunned = false,birthdayRunned = false,quotesRunned = false,fathersRunned = false,goldenRunned = false,rustedRunned = false,weddingRunned = false,valentineRunned = false,xmasRunned = false,allRunned = false,unknownRunned = false;
	/**
	 * Set to true once the name arrays are allocated, and set back to false at the start of
	 * whichever category branch is taken.
	 */
	public static boolean running = false;
	private String[] fileNames;
	/**
	 * Large-frame names (name) and small-preview names (name1). They live only between listing and
	 * publishing and are set to null afterwards.
	 */
	private String[] name,name1;
	/**
	 * Folder name under .Frames/tmp/ and .VintageShot/Frames/ for the category being loaded. It is
	 * static and is overwritten by the chain before each queued run, so it must be set before an
	 * intent reaches onHandleIntent.
	 */
	public static String servicepackagename;
	public FrameService () 
	{
		// The string passed to IntentService names its worker thread. Intents are handled one at a
		// time on that thread, so runs queued by the chain never overlap.
		super("General Frames");
	}
	@Override
	protected void onHandleIntent(Intent intent) 
	{
		LoadFrames();
	}
	private void LoadFrames()
	{
		// Same folder that the chain checks with a leading slash, because File(parent, child)
		// joins the child under the parent.
		File dir = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+servicepackagename+"/");
		if (dir.exists())
		{
			// The returned names come in no fixed order, which is why both lists are sorted below.
			fileNames=dir.list();
			int big = 0;
			int small = 0;
			// Each list gets room for half the entries, not counting one. For example, 9 entries
			// give 4 slots in each array. Extra matches are dropped by the catch below, but the
			// counters keep going.
			name1 = new String[(fileNames.length-1)/2];
			name = new String[(fileNames.length-1)/2];
			running = true;
			// short file names are the large frames, long ones the small previews
			for (int i=0;i<fileNames.length;i++)
			{
				// Names under 8 characters count as large frames. Names of 11 characters or more
				// count as previews, as the nested check below shows.
				if(fileNames[i].length()<8)
				{
					{	
						try{name[big]=fileNames[i];}catch(ArrayIndexOutOfBoundsException e){}
						big++;
					}
				}
				else
				{
					if(fileNames[i].length()>10)
					{	
						{
							try{name1[small]=fileNames[i];}catch(ArrayIndexOutOfBoundsException e){}
							small++;
						}
					}
				}

			}
			// Names of 8 to 10 characters fill neither list, so the slots left empty go.
			name = Arrays.copyOf(name, Math.min(big, name.length));
			name1 = Arrays.copyOf(name1, Math.min(small, name1.length));
			// The trim above leaves exactly the filled slots, 0 to min(count, length) minus 1. No
			// null reaches the sort, and a null there would throw NullPointerException when names
			// are compared.
			Arrays.sort(name);
			Arrays.sort(name1);
			// Every branch does the same work apart from its FrameGS setters, the name it gives
			// LargeFrameService, and the number taken off the temporary count.
			if (general)
			{
				running = false;
				FrameGS.setGeneralFramesBig(name);
				FrameGS.setGeneralFramesSmall(name1);
				// LargeFrameService takes its input from these two static fields, so they must be
				// set before startService.
				LargeFrameService.largeFrames = name;
				LargeFrameService.servicepackagename ="general";
				File tmpDir = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+servicepackagename+"/");
				// Lists the saved frames folder for the same package. The result is null when that
				// folder does not exist, and the else branch below treats that as needing a
				// large-frame load.
				String[] filenames = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename).list();
				String[] tmpNames = tmpDir.list();
				// The general branch subtracts one from the temporary entry count. Every other
				// branch subtracts two.
				int tmpCount = tmpNames.length-1;
				if (filenames !=null)
				{
					int savedCount = filenames.length;
					Log.i("service tmpCount>savedCount ", tmpCount + "  " + savedCount);
					// The load starts only when the temporary folder has more files than the saved
					// one. For example, 12 temporary entries give tmpCount 11, so 8 saved files
					// start the service and 11 saved files do not.
					if (tmpCount>savedCount)
					{
						Intent largeFrameService = new Intent (this,LargeFrameService.class);
						startService(largeFrameService);
					}
				}
				else
				{
					Intent largeFrameService = new Intent (this,LargeFrameService.class);
					startService(largeFrameService);
				}
				// Releases the lists for this run. FrameGS and LargeFrameService still hold the
				// arrays that were passed to them.
				name = null;
				name1 = null;
				fileNames = null;
			}
			else if (birthday)
			{
				running = false;
				FrameGS.setBirthdayFramesBig(name);
				FrameGS.setBirthdayFramesSmall(name1);
				LargeFrameService.largeFrames = name;
				LargeFrameService.servicepackagename ="birthday";
				File tmpDir = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+servicepackagename+"/");
				String[] filenames = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename).list();
				String[] tmpNames = tmpDir.list();
				// Worked example: 12 entries give tmpCount 10, which is compared with the saved
				// file count.
				int tmpCount = tmpNames.length-2;
				if (filenames !=null)
				{
					int savedCount = filenames.length;
					Log.i("service tmpCount>savedCount ", tmpCount + "  " + savedCount);
					if (tmpCount>savedCount)
					{
						Intent largeFrameService = new Intent (this,LargeFrameService.class);
						startService(largeFrameService);
					}
				}
				else
				{
					Intent largeFrameService = new Intent (this,LargeFrameService.class);
					startService(largeFrameService);
				}
				name = null;
				name1 = null;
				fileNames = null;
			}
			else if (quotes)
			{
				running = false;
				FrameGS.setQuotesFramesBig(name);
				FrameGS.setQuotesFramesSmall(name1);
				LargeFrameService.largeFrames = name;
				LargeFrameService.servicepackagename ="quotes";
				File tmpDir = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+servicepackagename+"/");
				String[] filenames = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename).list();
				String[] tmpNames = tmpDir.list();
				int tmpCount = tmpNames.length-2;
				if (filenames !=null)
				{
					int savedCount = filenames.length;
					Log.i("service tmpCount>savedCount ", tmpCount + "  " + savedCount);
					if (tmpCount>savedCount)
					{
						Intent largeFrameService = new Intent (this,LargeFrameService.class);
						startService(largeFrameService);
					}
				}
				else
				{
					Intent largeFrameService = new Intent (this,LargeFrameService.class);
					startService(largeFrameService);
				}
				name = null;
				name1 = null;
				fileNames = null;
			}
			else if (fathers)
			{
				running = false;	
				FrameGS.setFathersFramesBig(name);
				FrameGS.setFathersFramesSmall(name1);
				LargeFrameService.largeFrames = name;

				LargeFrameService.servicepackagename ="fathers";
				File tmpDir = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+servicepackagename+"/");
				String[] filenames = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename).list();
				String[] tmpNames = tmpDir.list();
				int tmpCount = tmpNames.length-2;
				if (filenames !=null)
				{
					int savedCount = filenames.length;
					Log.i("service tmpCount>savedCount ", tmpCount + "  " + savedCount);
					if (tmpCount>savedCount)
					{
						Intent largeFrameService = new Intent (this,LargeFrameService.class);
						startService(largeFrameService);
					}
				}
				else 
				{
					Intent largeFrameService = new Intent (this,LargeFrameService.class);
					startService(largeFrameService);
				}
				name = null;
				name1 = null;
				fileNames = null;
			}
			else if (golden)
			{
				running = false;
				FrameGS.setGoldenFramesBig(name);
				FrameGS.setGoldenFramesSmall(name1);
				LargeFrameService.largeFrames = name;
				LargeFrameService.servicepackagename ="golden";
				File tmpDir = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+servicepackagename+"/");
				String[] filenames = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename).list();
				String[] tmpNames = tmpDir.list();
				int tmpCount = tmpNames.length-2;
				if (filenames !=null)
				{
					int savedCount = filenames.length;
					Log.i("service tmpCount>savedCount ", tmpCount + "  " + savedCount);
					if (tmpCount>savedCount)
					{
						Intent largeFrameService = new Intent (this,LargeFrameService.class);
						startService(largeFrameService);
					}
				}
				else
				{
					Intent largeFrameService = new Intent (this,LargeFrameService.class);
					startService(largeFrameService);

				}
				name = null;
				name1 = null;
				fileNames = null;
			}
			else if (rusted)
			{
				running = false;
				FrameGS.setRustedFramesBig(name);
				FrameGS.setRustedFramesSmall(name1);
				LargeFrameService.largeFrames = name;
				LargeFrameService.servicepackagename ="rusted";
				File tmpDir = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+servicepackagename+"/");
				String[] filenames = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename).list();
				String[] tmpNames = tmpDir.list();
				int tmpCount = tmpNames.length-2;
				if (filenames !=null)
				{
					int savedCount = filenames.length;
					Log.i("service tmpCount>savedCount ", tmpCount + "  " + savedCount);
					if (tmpCount>savedCount)
					{
						Intent largeFrameService = new Intent (this,LargeFrameService.class);
						startService(largeFrameService);
					}
				}
				else
				{
					Intent largeFrameService = new Intent (this,LargeFrameService.class);
					startService(largeFrameService);

				}
				name = null;
				name1 = null;
				fileNames = null;
			}
			else if (wedding)
			{
				running = false;
				FrameGS.setWeddingFramesBig(name);
				FrameGS.setWeddingFramesSmall(name1);
				LargeFrameService.largeFrames = name;
				LargeFrameService.servicepackagename ="wedding";
				File tmpDir = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+servicepackagename+"/");
				String[] filenames = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename).list();
				String[] tmpNames = tmpDir.list();
				int tmpCount = tmpNames.length-2;
				if (filenames !=null)
				{
					int savedCount = filenames.length;
					Log.i("service tmpCount>savedCount ", tmpCount + "  " + savedCount);
					if (tmpCount>savedCount)
					{
						Intent largeFrameService = new Intent (this,LargeFrameService.class);
						startService(largeFrameService);
					}
				}
				else
				{
					Intent largeFrameService = new Intent (this,LargeFrameService.class);
					startService(largeFrameService);

				}
				name = null;
				name1 = null;
				fileNames = null;
			}
			else if (valentine)
			{
				running = false;
				FrameGS.setValentineFramesBig(name);
				FrameGS.setValentineFramesSmall(name1);
				LargeFrameService.largeFrames = name;
				LargeFrameService.servicepackagename ="valentine";
				File tmpDir = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+servicepackagename+"/");
				String[] filenames = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename).list();
				String[] tmpNames = tmpDir.list();
				int tmpCount = tmpNames.length-2;
				if (filenames !=null)
				{
					int savedCount = filenames.length;
					Log.i("service tmpCount>savedCount ", tmpCount + "  " + savedCount);
					if (tmpCount>savedCount)
					{
						Intent largeFrameService = new Intent (this,LargeFrameService.class);
						startService(largeFrameService);
					}
				}
				else
				{
					Intent largeFrameService = new Intent (this,LargeFrameService.class);
					startService(largeFrameService);

				}

				name = null;
				name1 = null;
				fileNames = null;
			}
			else if (xmas)
			{
				running = false;
				FrameGS.setXMasFramesBig(name);
				FrameGS.setXMasFramesSmall(name1);
				LargeFrameService.largeFrames = name;
				LargeFrameService.servicepackagename ="xmas";
				File tmpDir = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+servicepackagename+"/");
				String[] filenames = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename).list();
				String[] tmpNames = tmpDir.list();
				int tmpCount = tmpNames.length-2;
				if (filenames !=null)
				{
					int savedCount = filenames.length;
					Log.i("service tmpCount>savedCount ", tmpCount + "  " + savedCount);
					if (tmpCount>savedCount)
					{
						Intent largeFrameService = new Intent (this,LargeFrameService.class);
						startService(largeFrameService);
					}
				}
				else
				{
					Intent largeFrameService = new Intent (this,LargeFrameService.class);
					startService(largeFrameService);

				}
				name = null;
				name1 = null;
				fileNames = null;
			}
			else if (all)
			{
				running = false;
				FrameGS.setAllFramesBig(name);
				FrameGS.setAllFramesSmall(name1);
				LargeFrameService.largeFrames = name;
				LargeFrameService.servicepackagename ="all";
				File tmpDir = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+servicepackagename+"/");
				String[] filenames = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename).list();
				String[] tmpNames = tmpDir.list();
				int tmpCount = tmpNames.length-2;
				if (filenames !=null)
				{
					int savedCount = filenames.length;
					Log.i("service tmpCount>savedCount ", tmpCount + "  " + savedCount);
					if (tmpCount>savedCount)
					{
						Intent largeFrameService = new Intent (this,LargeFrameService.class);
						startService(largeFrameService);
					}
				}
				else
				{
					Intent largeFrameService = new Intent (this,LargeFrameService.class);
					startService(largeFrameService);
				}

				name = null;
				name1 = null;
				fileNames = null;
			}
			else if (unknown)
			{
				running = false;	
				FrameGS.setUnknownFramesBig(name);
				FrameGS.setUnknownFramesSmall(name1);
				LargeFrameService.largeFrames = name;
				// Passes the package name through unchanged, while the named branches pass a fixed
				// category string.
				LargeFrameService.servicepackagename = servicepackagename;
				File tmpDir = new File(Environment.getExternalStorageDirectory(),".Frames/tmp/"+servicepackagename+"/");
				String[] filenames = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/"+servicepackagename).list();
				String[] tmpNames = tmpDir.list();
				int tmpCount = tmpNames.length-2;
				// null while the package has no saved frames folder yet
				int savedCount = filenames == null ? 0 : filenames.length;
				Log.i("service tmpCount>savedCount ", tmpCount + "  " + savedCount);
				// Unlike the other branches, a missing saved folder counts as zero files here. The
				// load starts only if tmpCount is above zero; for example, 2 temporary entries
				// give 0 and start nothing.
				if (tmpCount>savedCount)
				{
					Intent largeFrameService = new Intent (this,LargeFrameService.class);
					startService(largeFrameService);
				}
				name = null;
				name1 = null;
				fileNames = null;
			}
		}
		else
		{
			// Clears only the general lists, whatever category flag is set, so those getters
			// return null until a later load succeeds.
			FrameGS.setGeneralFramesSmall(null);
			FrameGS.setGeneralFramesBig(null);
			ConnectionAnalyzer connectionAnalyzer = ConnectionAnalyzer.getInstance(this);
			// Either check can report the connection. When both say no, nothing is started, the
			// service is not stopped here, and the chain below still runs.
			if (connectionAnalyzer.isConnectionAvailable() || isInternetOn())
			{
				// ZipDownloaderService reads these static fields, so they are set before it is
				// started.
				ZipDownloaderService.packagevariable = "androidframes/";
				ZipDownloaderService.packagename = servicepackagename;
				ZipDownloaderService.folder = ".Frames";
				// Acts as a one-shot guard: while the flag is true, later runs with a missing
				// folder do not start another download.
				if (!ZipDownloaderService.generalframes)
				{
					ZipDownloaderService.generalframes = true;
					Intent zipDownload = new Intent (this,ZipDownloaderService.class);
					startService(zipDownload);
				}
				// Requests that the service stop, but the category chain below still runs in this
				// call.
				FrameService.this.stopSelf();
			}
		}
		// Each category block below follows the same pattern. It picks the category when a
		// purchase key is present or when its saved or temporary folder exists. It queues a new
		// run when FrameGS has no large or small list for it. It returns so that run loads it.
		// Otherwise it only asks the service to stop and moves on.
		if (!birthdayRunned)
		{
			File dir00 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/birthday");
			File dir01 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/birthday");
			// Reads the birthday key field directly, while the other categories call a getter.
			if (PurchaseHistory.Frame_Birthday_key!=null || dir00.exists() || dir01.exists())
			{
				servicepackagename = "birthday";
				// Exactly one flag is left true, so the queued run's LoadFrames takes only the
				// birthday branch.
				general = false;birthday = true;quotes = false;fathers = false;golden = false;rusted = false;wedding = false;valentine = false;xmas = false;all = false;unknown = false;
				if (FrameGS.getBirthdayFramesBig()==null || FrameGS.getBirthdayFramesSmall()==null)
				{
					Intent	service = new Intent(FrameService.this,FrameService.class);
					startService(service);
					// One category a run: the run queued here loads it, and the blocks below wait for the next run.
					birthdayRunned = true;
					return;

				}
				// Both lists are already published, so no run is queued and the chain moves to the
				// next category.
				FrameService.this.stopSelf();
			}
			// Reached when the category does not qualify or its lists are already loaded. In both
			// cases it is not visited again.
			birthdayRunned = true;
		}
		// Checked only after birthday is handled. Each category in turn is reached only after
		// every category before it has been handled.
		if (!quotesRunned)
		{
			File dir10 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/quotes");
			File dir11 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/quotes");
			if (PurchaseHistory.getFrame_quotes_key()!=null || dir10.exists() || dir11.exists())
			{
				servicepackagename = "quotes";
				general = false;birthday = false;quotes = true;fathers = false;golden = false;rusted = false;wedding = false;valentine = false;xmas = false;all = false;unknown = false;
				if (FrameGS.getQuotesFramesBig()==null || FrameGS.getQuotesFramesSmall()==null)
				{
					Intent	service = new Intent(FrameService.this,FrameService.class);
					startService(service);
					quotesRunned = true;
					return;
				}
				FrameService.this.stopSelf();
			}
			quotesRunned = true;
		}
		if (!fathersRunned)
		{
			File dir30 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/fathers");
			File dir31 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/fathers");
			// The fathers category qualifies through the Special purchase key.
			if (PurchaseHistory.getFrame_Special_key()!=null || dir30.exists() || dir31.exists())
			{
				servicepackagename = "fathers";
				general = false;birthday = false;quotes = false;fathers = true;golden = false;rusted = false;wedding = false;valentine = false;xmas = false;all = false;unknown = false;
				if (FrameGS.getFathersFramesBig()==null || FrameGS.getFathersFramesSmall()==null)
				{
					Intent	service = new Intent(FrameService.this,FrameService.class);
					startService(service);
					fathersRunned = true;
					return;
				}
				FrameService.this.stopSelf();
			}
			fathersRunned = true;
		}
		if (!goldenRunned)
		{
			File dir40 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/golden");
			File dir41 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/golden");
			if (PurchaseHistory.getFrame_Golden_key()!=null || dir40.exists() || dir41.exists())
			{
				servicepackagename = "golden";
				general = false;birthday = false;quotes = false;fathers = false;golden = true;rusted = false;wedding = false;valentine = false;xmas = false;all = false;unknown = false;
				if (FrameGS.getGoldenFramesBig()==null || FrameGS.getGoldenFramesSmall()==null)
				{
					Intent	service = new Intent(FrameService.this,FrameService.class);
					startService(service);
					goldenRunned = true;
					return;

				}
				FrameService.this.stopSelf();
			}
			goldenRunned = true;
		}
		if (!rustedRunned)
		{
			File dir50 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/rusted");
			File dir51 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/rusted");
			if (PurchaseHistory.getFrame_Rusted_key()!=null || dir50.exists() || dir51.exists())
			{
				servicepackagename = "rusted";
				general = false;birthday = false;quotes = false;fathers = false;golden = false;rusted = true;wedding = false;valentine = false;xmas = false;all = false;unknown = false;
				if (FrameGS.getRustedFramesBig()==null || FrameGS.getRustedFramesSmall()==null)
				{
					Intent	service = new Intent(FrameService.this,FrameService.class);
					startService(service);
					rustedRunned = true;
					return;
				}
				FrameService.this.stopSelf();
			}
			rustedRunned = true;
		}if (!weddingRunned)
		{
			File dir60 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/wedding");
			File dir61 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/wedding");
			if (PurchaseHistory.getFrame_wedding_key()!=null || dir60.exists() || dir61.exists())
			{
				servicepackagename = "wedding";
				general = false;birthday = false;quotes = false;fathers = false;golden = false;rusted = false;wedding = true;valentine = false;xmas = false;all = false;unknown = false;
				if (FrameGS.getWeddingFramesBig()==null || FrameGS.getWeddingFramesSmall()==null)
				{
					Intent	service = new Intent(FrameService.this,FrameService.class);
					startService(service);
					weddingRunned = true;
					return;
				}
				FrameService.this.stopSelf();
			}
			weddingRunned = true;
		}
		if (!valentineRunned)
		{
			File dir70 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/valentine");
			File dir71 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/valentine");
			if (PurchaseHistory.getFrame_Valentine_key()!=null || dir70.exists() || dir71.exists())
			{
				servicepackagename = "valentine";
				general = false;birthday = false;quotes = false;fathers = false;golden = false;rusted = false;wedding = false;valentine = true;xmas = false;all = false;unknown = false;
				if (FrameGS.getValentineFramesBig()==null || FrameGS.getValentineFramesSmall()==null)
				{
					Intent	service = new Intent(FrameService.this,FrameService.class);
					startService(service);
					valentineRunned = true;
					return;
				}
				FrameService.this.stopSelf();
			}
			valentineRunned = true;
		}
		if (!xmasRunned)
		{
			File dir90 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/xmas");
			File dir91 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/xmas");
			if (PurchaseHistory.getFrame_Xmas_key()!=null || dir90.exists() || dir91.exists())
			{
				servicepackagename = "xmas";
				general = false;birthday = false;quotes = false;fathers = false;golden = false;rusted = false;wedding = false;valentine = false;xmas = true;all = false;unknown = false;
				if (FrameGS.getXMasFramesBig()==null || FrameGS.getXMasFramesSmall()==null)
				{
					Intent	service = new Intent(FrameService.this,FrameService.class);
					startService(service);
					xmasRunned = true;
					return;
				}
				FrameService.this.stopSelf();
			}
			xmasRunned = true;
		}
		// Last link in the chain. Once allRunned is true, later runs only load whatever folder
		// servicepackagename names and queue nothing new.
		if (!allRunned)
		{
			File dir100 = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Frames/all");
			File dir101 = new File(Environment.getExternalStorageDirectory(),"/.Frames/tmp/all");
			if (PurchaseHistory.getFrame_All_key()!=null || dir100.exists() || dir101.exists())
			{
				servicepackagename = "all";
				general = false;birthday = false;quotes = false;fathers = false;golden = false;rusted = false;wedding = false;valentine = false;xmas = false;all = true;unknown = false;
				if (FrameGS.getAllFramesBig()==null || FrameGS.getAllFramesSmall()==null)
				{
					// Only this block marks running before queueing. The queued run's LoadFrames
					// sets it again and clears it in the all branch.
					running = true;
					Intent	service = new Intent(FrameService.this,FrameService.class);
					startService(service);
					allRunned = true;
					return;
				}
				FrameService.this.stopSelf();
			}
			allRunned = true;
		}
	}
	/**
	 * Reports a connection when the mobile or Wi-Fi network state from ConnectionAnalyzer.state is
	 * CONNECTED.
	 */
	public final boolean isInternetOn() 
	{
		// get Connectivity Manager object to check connection
		boolean internetPresent = false;
		// The same ConnectivityManager is asked about both network types below.
		ConnectivityManager connec =(ConnectivityManager) FrameService.this.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Check for network connections
		if (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
				ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ) 
		{
			// One connected type is enough. For example, Wi-Fi CONNECTED with mobile DISCONNECTED
			// returns true.
			internetPresent=true;
		}
		else if (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED  ||  
				ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ) 
		{
			// This branch only repeats the default, so any state other than CONNECTED for both
			// types, including CONNECTING or unknown, returns false.
			internetPresent=false;
		}

		return internetPresent;
	}
}
