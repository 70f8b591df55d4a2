/*
 * Shows a grid of frame thumbnails for one frame category, chosen by the static packagename, or
 * hands the work to background services when that category's frame lists are not ready. onCreate
 * branches on the name. Each branch asks FrameGS for a pair of big and small URL arrays and, when
 * both are non-null, gives them to a GeneralFramesAdapter on the grid. When either array is null,
 * the screen closes at once if FrameService.running is set. Otherwise it writes the category into
 * FrameService's static fields, starts that service, shows a toast and finishes. Every named
 * category except general also compares file counts in two external-storage folders to decide
 * whether to start LargeFrameService, and the back button clears the shared name.
 */
package com.selveren.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.sylalix.R;
import com.selveren.adapter.GeneralFramesAdapter;
import com.selveren.service.FrameService;
import com.selveren.service.LargeFrameService;
import com.selveren.service.ZipDownloaderService;
import com.selveren.support.FrameGS;

import java.io.File;

/**
 * The activity is its own click listener, so onClick tells views apart by comparing the clicked
 * view against the back image.
 */
public class FramesPackage extends Activity implements View.OnClickListener {
	private ImageView back;
	/**
	 * Large-image URLs for the current category, as returned by FrameGS; the field holds them only
	 * until the adapter is built, then it is set back to null.
	 */
	private String[] photo_url;
	/**
	 * Small-image URLs, paired with photo_url; the grid is filled only when both arrays are
	 * non-null, and this field is cleared at the same point.
	 */
	private String[] photo_url_small;
	/**
	 * Built once per onCreate, and only on the path where both arrays are available; on every
	 * other path it stays null and the activity finishes.
	 */
	private GeneralFramesAdapter adapter;
	private GridView frame_grid;
	/**
	 * Static, so it is shared by every instance. It must be set before this activity is created,
	 * stays set after the activity finishes, and is cleared only by the back button. The
	 * comparisons below are exact and case-sensitive, so a name with padding spaces misses every
	 * named branch and falls to the unknown one, even though the copy given to FrameService is
	 * trimmed.
	 */
	public static String packagename;

	/**
	 * Builds the grid or starts loading in a single pass. Every path that cannot fill the grid
	 * ends in finish(), so the screen stays open only when an adapter was set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame);
		// A screen that the system recreates takes the name back from its saved state.
		if(packagename==null&&savedInstanceState!=null)
			packagename=savedInstanceState.getString("packagename");
		// The back image is the only view wired to onClick.
		back = (ImageView) findViewById(R.id.frame_back);
		back.setOnClickListener(this);
		
		frame_grid = (GridView) findViewById(R.id.frame_gridview);
		// The same general frames directory is passed to the adapter in every branch, whatever the
		// category.
		File folder = FrameGS.GeneralFramesDir;
		// general is the only named category that does no tmp-versus-saved folder comparison
		// before loading.
		if (packagename.equals("general")) {

			photo_url = FrameGS.getGeneralFramesBig();
			photo_url_small = FrameGS.getGeneralFramesSmall();
			// Both arrays must be non-null. If only one is ready, the category is treated as not
			// loaded and the service path is taken.
			if ((photo_url != null) && (photo_url_small != null)) {
				adapter = new GeneralFramesAdapter(this, photo_url,
						photo_url_small, folder,packagename);
				frame_grid.setAdapter(adapter);
				// Clearing the fields after setAdapter only drops this activity's references; the
				// adapter received the arrays through its constructor.
				photo_url_small = null;
				photo_url = null;
			} else {
				// A running FrameService blocks a new request. The screen closes without touching
				// the service's static fields, so whatever category is already loading keeps its
				// settings.
				if(FrameService.running){
					Toast.makeText(FramesPackage.this,"Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					// The trimmed name and the flags are written before startService, so they
					// already hold this category when the service starts. Each branch sets exactly
					// one of the eleven category flags to true. Clearing the other ten matters
					// because the fields are static and would otherwise keep a true value from an
					// earlier request.
					FrameService.servicepackagename = packagename.trim();

					FrameService.general = true;
					FrameService.birthday = false;
					FrameService.quotes = false;
					FrameService.fathers = false;
					FrameService.golden = false;
					FrameService.rusted = false;
					FrameService.wedding = false;
					FrameService.valentine = false;
					FrameService.xmas = false;
					FrameService.all = false;
					FrameService.unknown = false;
					// The intent carries no extras; the category reaches the service only through
					// the static fields set just above.
					Intent service = new Intent(this,FrameService.class);
					startService(service);
					// The message depends only on ZipDownloaderService.generalframes as read at
					// this moment. Either way the activity then finishes and leaves the loading to
					// the service.
					if(ZipDownloaderService.generalframes){
						Toast.makeText(FramesPackage.this,"Download is in progress please wait", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(FramesPackage.this,"Loading frames please wait", Toast.LENGTH_SHORT).show();
					}
						finish();
				}
			}

		} else if (packagename.equals("birthday")) {
			// Unlike the later categories, birthday fetches its arrays before the folder
			// comparison; the comparison below does not use them.
			photo_url = FrameGS.getBirthdayFramesBig();
			photo_url_small = FrameGS.getBirthdayFramesSmall();
			// Two folders under the external storage root: a temporary folder and a saved-frames
			// folder, both named after the category.
			File tmpFolder = new File(Environment.getExternalStorageDirectory(),
					 ".Frames/tmp/"
							+ packagename + "/");
			File savedFolder = new File(Environment.getExternalStorageDirectory(),
					 "/.VintageShot/Frames/"
							+ packagename);
			// File.list returns null when the path does not denote a readable directory, for
			// example when it has not been created yet.
			String[] savedFrames = savedFolder.list();
			String[] tmpFrames = tmpFolder.list();
			  if((savedFrames!=null)&&(tmpFrames!=null)){
				  // LargeFrameService starts when the temporary folder holds more than two entries
				  // beyond the saved count. With tmp 12 and saved 9, 12 - 2 = 10 > 9, so it
				  // starts. With tmp 11 and saved 9, 9 > 9 is false, so it does not.
				  if(tmpFrames.length-2 > savedFrames.length){
					  Intent largeFrame = new Intent(this, LargeFrameService.class);
						startService(largeFrame);
				  }
			  }else{
				  // When either listing is null, the service starts unconditionally, so a missing
				  // folder on either side always triggers it.
				  Intent largeFrame = new Intent(this, LargeFrameService.class);
					startService(largeFrame);
			  }
			// Same fill-or-load decision as the general branch, with the birthday arrays.
			if ((photo_url != null) && (photo_url_small != null)) {
				adapter = new GeneralFramesAdapter(this, photo_url,
						photo_url_small, folder,packagename);
				frame_grid.setAdapter(adapter);
				photo_url_small = null;
				photo_url = null;
			} else {
				// As in the general branch, a running FrameService closes the screen with no
				// changes to its fields.
				if(FrameService.running){
					Toast.makeText(FramesPackage.this,"Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					FrameService.servicepackagename = packagename.trim();

					FrameService.general = false;
					FrameService.birthday = true;
					FrameService.quotes = false;
					FrameService.fathers = false;
					FrameService.golden = false;
					FrameService.rusted = false;
					FrameService.wedding = false;
					FrameService.valentine = false;
					FrameService.xmas = false;
					FrameService.all = false;
					FrameService.unknown = false;
					// Along with the category flag, birthdayRunned is reset to false before the
					// service starts. Each later named category resets its own matching field the
					// same way.
					FrameService.birthdayRunned = false;
					// These two paths name the folders with fixed text rather than packagename, so
					// they point at the same places as tmpFolder and savedFolder above.
					File folderpackage = new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/birthday/");
					File folderpackageTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/birthday");
					// The extra toast appears only when the saved folder exists, listing it
					// returns null, and the temporary folder is missing. Its wording rests on
					// ZipDownloaderService.generalframes. The service is started afterwards
					// whatever this check finds, and a second toast follows it.
					if(folderpackage.exists()){
						String[] fp = folderpackage.list();
						if(fp == null){
							if(!folderpackageTmp.exists()){
								if(!ZipDownloaderService.generalframes){
									Toast.makeText(FramesPackage.this,"Downloading frames please wait", Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(FramesPackage.this,"Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
								}

							}
						}
					}
					// Started after every static field is set; starting it earlier would let it
					// begin with the previous request's flags.
					Intent service = new Intent(this,FrameService.class);
					startService(service);
					// Two toasts can show in a row on this path: the one from the folder check and
					// this one.
					if(ZipDownloaderService.generalframes){
						Toast.makeText(FramesPackage.this,"Download is in progress please wait", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(FramesPackage.this,"Loading frames please wait", Toast.LENGTH_SHORT).show();
					}
						// The activity ends here; the user gets a toast instead of a grid.
						finish();
				}
			}
		} else if (packagename.equals("quotes")) {
			
			// From quotes on, the folder comparison runs before the arrays are fetched. Otherwise
			// the steps, messages and order match the birthday branch.
			File tmpFolder = new File(Environment.getExternalStorageDirectory(),
					 ".Frames/tmp/"
							+ packagename + "/");
			File savedFolder = new File(Environment.getExternalStorageDirectory(),
					 "/.VintageShot/Frames/"
							+ packagename);
			String[] savedFrames = savedFolder.list();
			String[] tmpFrames = tmpFolder.list();
			  if((savedFrames!=null)&&(tmpFrames!=null)){
				  // Same count rule as in the birthday branch: the service starts only when tmp
				  // minus two exceeds the saved count.
				  if(tmpFrames.length-2 > savedFrames.length){
					  Intent largeFrame = new Intent(this, LargeFrameService.class);
						startService(largeFrame);
				  }
			  }else{
				  Intent largeFrame = new Intent(this, LargeFrameService.class);
					startService(largeFrame);
			  }
			// Fetched after any LargeFrameService start, but startService only queues the request,
			// so these arrays come from FrameGS's current state.
			photo_url = FrameGS.getQuotesFramesBig();
			photo_url_small = FrameGS.getQuotesFramesSmall();

			if ((photo_url != null) && (photo_url_small != null)) {
				adapter = new GeneralFramesAdapter(this, photo_url,
						photo_url_small, folder,packagename);
				frame_grid.setAdapter(adapter);
				photo_url_small = null;
				photo_url = null;
			} else {
				if(FrameService.running){
					Toast.makeText(FramesPackage.this,"Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					FrameService.servicepackagename = packagename.trim();
					FrameService.general = false;
					FrameService.birthday = false;
					FrameService.quotes = true;
					FrameService.fathers = false;
					FrameService.golden = false;
					FrameService.rusted = false;
					FrameService.wedding = false;
					FrameService.valentine = false;
					FrameService.xmas = false;
					FrameService.all = false;
					FrameService.unknown = false;
					// quotesRunned is reset here together with the quotes flag.
					FrameService.quotesRunned = false;
					// Fixed-name copies of the folders compared above, used only to pick the extra
					// toast.
					File folderpackage = new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/quotes/");
					File folderpackageTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/quotes");
					if(folderpackage.exists()){
						String[] fp = folderpackage.list();
						if(fp == null){
							if(!folderpackageTmp.exists()){
								if(!ZipDownloaderService.generalframes){
									Toast.makeText(FramesPackage.this,"Downloading frames please wait", Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(FramesPackage.this,"Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
								}

							}
						}
					}
					// As before, the service starts after the extra-toast check, whether or not
					// that check showed anything.
					Intent service = new Intent(this,FrameService.class);
					startService(service);
					if(ZipDownloaderService.generalframes){
						Toast.makeText(FramesPackage.this,"Download is in progress please wait", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(FramesPackage.this,"Loading frames please wait", Toast.LENGTH_SHORT).show();
					}
						finish();
				}
			}
		} else if (packagename.equals("fathers")) {
			// The fathers branch follows the quotes pattern: folder comparison, then arrays, then
			// fill or load.
			File tmpFolder = new File(Environment.getExternalStorageDirectory(),
					 ".Frames/tmp/"
							+ packagename + "/");
			File savedFolder = new File(Environment.getExternalStorageDirectory(),
					 "/.VintageShot/Frames/"
							+ packagename);
			String[] savedFrames = savedFolder.list();
			String[] tmpFrames = tmpFolder.list();
			  if((savedFrames!=null)&&(tmpFrames!=null)){
				  // With tmp 5 and saved 3, 5 - 2 = 3 > 3 is false, so no LargeFrameService start;
				  // tmp 6 would start it.
				  if(tmpFrames.length-2 > savedFrames.length){
					  Intent largeFrame = new Intent(this, LargeFrameService.class);
						startService(largeFrame);
				  }
			  }else{
				  Intent largeFrame = new Intent(this, LargeFrameService.class);
					startService(largeFrame);
			  }
			// If either of these is null, the service path below is taken.
			photo_url = FrameGS.getFathersFramesBig();
			photo_url_small = FrameGS.getFathersFramesSmall();
			if ((photo_url != null) && (photo_url_small != null)) {
				adapter = new GeneralFramesAdapter(this, photo_url,
						photo_url_small, folder,packagename);
				frame_grid.setAdapter(adapter);
				photo_url_small = null;
				photo_url = null;
			} else {
				if(FrameService.running){
					Toast.makeText(FramesPackage.this,"Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					FrameService.servicepackagename = packagename.trim();
					FrameService.general = false;
					FrameService.birthday = false;
					FrameService.quotes = false;
					// fathers is the only true flag on this path.
					FrameService.fathers = true;
					FrameService.golden = false;
					FrameService.rusted = false;
					FrameService.wedding = false;
					FrameService.valentine = false;
					FrameService.xmas = false;
					FrameService.all = false;
					FrameService.unknown = false;
					// fathersRunned is reset before the service starts.
					FrameService.fathersRunned = false;
					File folderpackage = new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/fathers/");
					File folderpackageTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/fathers");
					// Same three-level check as in birthday: saved folder exists, its listing is
					// null, and the temporary folder is absent.
					if(folderpackage.exists()){
						String[] fp = folderpackage.list();
						if(fp == null){
							if(!folderpackageTmp.exists()){
								if(!ZipDownloaderService.generalframes){
									Toast.makeText(FramesPackage.this,"Downloading frames please wait", Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(FramesPackage.this,"Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
								}

							}
						}
					}
					// Started whatever the folder check found.
					Intent service = new Intent(this,FrameService.class);
					startService(service);
					if(ZipDownloaderService.generalframes){
						Toast.makeText(FramesPackage.this,"Download is in progress please wait", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(FramesPackage.this,"Loading frames please wait", Toast.LENGTH_SHORT).show();
					}
						finish();
				}
			}
		} else if (packagename.equals("golden")) {
			// The golden branch has the same structure as quotes.
			File tmpFolder = new File(Environment.getExternalStorageDirectory(),
					 ".Frames/tmp/"
							+ packagename + "/");
			File savedFolder = new File(Environment.getExternalStorageDirectory(),
					 "/.VintageShot/Frames/"
							+ packagename);
			String[] savedFrames = savedFolder.list();
			String[] tmpFrames = tmpFolder.list();
			  if((savedFrames!=null)&&(tmpFrames!=null)){
				  if(tmpFrames.length-2 > savedFrames.length){
					  Intent largeFrame = new Intent(this, LargeFrameService.class);
						startService(largeFrame);
				  }
			  }else{
				  Intent largeFrame = new Intent(this, LargeFrameService.class);
					startService(largeFrame);
			  }
			// Arrays for the golden category; both must be non-null to build the grid.
			photo_url = FrameGS.getGoldenFramesBig();
			photo_url_small = FrameGS.getGoldenFramesSmall();
			if ((photo_url != null) && (photo_url_small != null)) {
				adapter = new GeneralFramesAdapter(this, photo_url,
						photo_url_small, folder,packagename);
				frame_grid.setAdapter(adapter);
				photo_url_small = null;
				photo_url = null;
			} else {
				if(FrameService.running){
					Toast.makeText(FramesPackage.this,"Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					FrameService.servicepackagename = packagename.trim();
					FrameService.general = false;
					FrameService.birthday = false;
					FrameService.quotes = false;
					FrameService.fathers = false;
					// golden is set true and every other category flag false.
					FrameService.golden = true;
					FrameService.rusted = false;
					FrameService.wedding = false;
					FrameService.valentine = false;
					FrameService.xmas = false;
					FrameService.all = false;
					FrameService.unknown = false;
					// goldenRunned is reset with the flag.
					FrameService.goldenRunned = false;
					// These folders are used only for choosing the extra toast.
					File folderpackage = new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/golden/");
					File folderpackageTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/golden");
					if(folderpackage.exists()){
						String[] fp = folderpackage.list();
						if(fp == null){
							if(!folderpackageTmp.exists()){
								if(!ZipDownloaderService.generalframes){
									Toast.makeText(FramesPackage.this,"Downloading frames please wait", Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(FramesPackage.this,"Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
								}

							}
						}
					}
					// The service starts after every static field for golden is in place.
					Intent service = new Intent(this,FrameService.class);
					startService(service);
					if(ZipDownloaderService.generalframes){
						Toast.makeText(FramesPackage.this,"Download is in progress please wait", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(FramesPackage.this,"Loading frames please wait", Toast.LENGTH_SHORT).show();
					}
						finish();
				}
			}
		} else if (packagename.equals("rusted")) {
			
			// The rusted branch repeats the same folder comparison and fill-or-load steps.
			File tmpFolder = new File(Environment.getExternalStorageDirectory(),
					 ".Frames/tmp/"
							+ packagename + "/");
			File savedFolder = new File(Environment.getExternalStorageDirectory(),
					 "/.VintageShot/Frames/"
							+ packagename);
			String[] savedFrames = savedFolder.list();
			String[] tmpFrames = tmpFolder.list();
			  if((savedFrames!=null)&&(tmpFrames!=null)){
				  // Starts LargeFrameService only when tmp minus two exceeds the saved count.
				  if(tmpFrames.length-2 > savedFrames.length){
					  Intent largeFrame = new Intent(this, LargeFrameService.class);
						startService(largeFrame);
				  }
			  }else{
				  Intent largeFrame = new Intent(this, LargeFrameService.class);
					startService(largeFrame);
			  }
			// Arrays for rusted, checked together below.
			photo_url = FrameGS.getRustedFramesBig();
			photo_url_small = FrameGS.getRustedFramesSmall();
			if ((photo_url != null) && (photo_url_small != null)) {
				adapter = new GeneralFramesAdapter(this, photo_url,
						photo_url_small, folder,packagename);
				frame_grid.setAdapter(adapter);
				photo_url_small = null;
				photo_url = null;
			} else {
				if(FrameService.running){
					Toast.makeText(FramesPackage.this,"Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					FrameService.servicepackagename = packagename.trim();
					FrameService.general = false;
					FrameService.birthday = false;
					FrameService.quotes = false;
					FrameService.fathers = false;
					FrameService.golden = false;
					// Only rusted is true among the eleven flags.
					FrameService.rusted = true;
					FrameService.wedding = false;
					FrameService.valentine = false;
					FrameService.xmas = false;
					FrameService.all = false;
					FrameService.unknown = false;
					// rustedRunned is reset before the service starts.
					FrameService.rustedRunned = false;
					File folderpackage = new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/rusted/");
					File folderpackageTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/rusted");
					// The extra toast needs an existing saved folder whose listing returns null,
					// plus a missing temporary folder.
					if(folderpackage.exists()){
						String[] fp = folderpackage.list();
						if(fp == null){
							if(!folderpackageTmp.exists()){
								if(!ZipDownloaderService.generalframes){
									Toast.makeText(FramesPackage.this,"Downloading frames please wait", Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(FramesPackage.this,"Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
								}

							}
						}
					}
					// Started unconditionally on this path.
					Intent service = new Intent(this,FrameService.class);
					startService(service);
					if(ZipDownloaderService.generalframes){
						Toast.makeText(FramesPackage.this,"Download is in progress please wait", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(FramesPackage.this,"Loading frames please wait", Toast.LENGTH_SHORT).show();
					}
						finish();
				}
			}
		} else if (packagename.equals("wedding")) {
			// The wedding branch has the same structure as quotes.
			File tmpFolder = new File(Environment.getExternalStorageDirectory(),
					 ".Frames/tmp/"
							+ packagename + "/");
			File savedFolder = new File(Environment.getExternalStorageDirectory(),
					 "/.VintageShot/Frames/"
							+ packagename);
			String[] savedFrames = savedFolder.list();
			String[] tmpFrames = tmpFolder.list();
			  if((savedFrames!=null)&&(tmpFrames!=null)){
				  // Equality after subtracting two does not start the service; only a strictly
				  // larger value does.
				  if(tmpFrames.length-2 > savedFrames.length){
					  Intent largeFrame = new Intent(this, LargeFrameService.class);
						startService(largeFrame);
				  }
			  }else{
				  Intent largeFrame = new Intent(this, LargeFrameService.class);
					startService(largeFrame);
			  }
			// Arrays for wedding; a null in either sends control to the service path.
			photo_url = FrameGS.getWeddingFramesBig();
			photo_url_small = FrameGS.getWeddingFramesSmall();
			if ((photo_url != null) && (photo_url_small != null)) {
				adapter = new GeneralFramesAdapter(this, photo_url,
						photo_url_small, folder,packagename);
				frame_grid.setAdapter(adapter);
				photo_url_small = null;
				photo_url = null;
			} else {
				if(FrameService.running){
					Toast.makeText(FramesPackage.this,"Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					FrameService.servicepackagename = packagename.trim();
					FrameService.general = false;
					FrameService.birthday = false;
					FrameService.quotes = false;
					FrameService.fathers = false;
					FrameService.golden = false;
					FrameService.rusted = false;
					// wedding is set true; the rest are cleared.
					FrameService.wedding = true;
					FrameService.valentine = false;
					FrameService.xmas = false;
					FrameService.all = false;
					FrameService.unknown = false;
					// weddingRunned is reset with the flag.
					FrameService.weddingRunned = false;
					File folderpackage = new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/wedding/");
					File folderpackageTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/wedding");
					// Same extra-toast conditions as the other categories.
					if(folderpackage.exists()){
						String[] fp = folderpackage.list();
						if(fp == null){
							if(!folderpackageTmp.exists()){
								if(!ZipDownloaderService.generalframes){
									Toast.makeText(FramesPackage.this,"Downloading frames please wait", Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(FramesPackage.this,"Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
								}

							}
						}
					}
					// The service is started after the fields are written.
					Intent service = new Intent(this,FrameService.class);
					startService(service);
					if(ZipDownloaderService.generalframes){
						Toast.makeText(FramesPackage.this,"Download is in progress please wait", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(FramesPackage.this,"Loading frames please wait", Toast.LENGTH_SHORT).show();
					}
						finish();
				}
			}
		} else if (packagename.equals("valentine")) {
			// The valentine branch has the same structure as quotes.
			File tmpFolder = new File(Environment.getExternalStorageDirectory(),
					 ".Frames/tmp/"
							+ packagename + "/");
			File savedFolder = new File(Environment.getExternalStorageDirectory(),
					 "/.VintageShot/Frames/"
							+ packagename);
			String[] savedFrames = savedFolder.list();
			String[] tmpFrames = tmpFolder.list();
			  if((savedFrames!=null)&&(tmpFrames!=null)){
				  // Same count rule: tmp minus two must exceed the saved count.
				  if(tmpFrames.length-2 > savedFrames.length){
					  Intent largeFrame = new Intent(this, LargeFrameService.class);
						startService(largeFrame);
				  }
			  }else{
				  Intent largeFrame = new Intent(this, LargeFrameService.class);
					startService(largeFrame);
			  }
			// Arrays for valentine.
			photo_url = FrameGS.getValentineFramesBig();
			photo_url_small = FrameGS.getValentineFramesSmall();

			if ((photo_url != null) && (photo_url_small != null)) {
				adapter = new GeneralFramesAdapter(this, photo_url,
						photo_url_small, folder,packagename);
				frame_grid.setAdapter(adapter);
				photo_url_small = null;
				photo_url = null;
			} else {
				if(FrameService.running){
					Toast.makeText(FramesPackage.this,"Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					FrameService.servicepackagename = packagename.trim();
					FrameService.general = false;
					FrameService.birthday = false;
					FrameService.quotes = false;
					FrameService.fathers = false;
					FrameService.golden = false;
					FrameService.rusted = false;
					FrameService.wedding = false;
					// valentine is the single true flag.
					FrameService.valentine = true;
					FrameService.xmas = false;
					FrameService.all = false;
					FrameService.unknown = false;
					// valentineRunned is reset with the flag.
					FrameService.valentineRunned = false;
					File folderpackage = new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/valentine/");
					File folderpackageTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/valentine");
					// Chooses an extra toast only; it never stops the service from starting.
					if(folderpackage.exists()){
						String[] fp = folderpackage.list();
						if(fp == null){
							if(!folderpackageTmp.exists()){
								if(!ZipDownloaderService.generalframes){
									Toast.makeText(FramesPackage.this,"Downloading frames please wait", Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(FramesPackage.this,"Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
								}

							}
						}
					}
					// Started once every static field is set.
					Intent service = new Intent(this,FrameService.class);
					startService(service);
					if(ZipDownloaderService.generalframes){
						Toast.makeText(FramesPackage.this,"Download is in progress please wait", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(FramesPackage.this,"Loading frames please wait", Toast.LENGTH_SHORT).show();
					}
						finish();
				}
			}
		} else if (packagename.equals("xmas")) {
			
			// The xmas branch has the same structure as quotes.
			File tmpFolder = new File(Environment.getExternalStorageDirectory(),
					 ".Frames/tmp/"
							+ packagename + "/");
			File savedFolder = new File(Environment.getExternalStorageDirectory(),
					 "/.VintageShot/Frames/"
							+ packagename);
			String[] savedFrames = savedFolder.list();
			String[] tmpFrames = tmpFolder.list();
			  if((savedFrames!=null)&&(tmpFrames!=null)){
				  // Starts LargeFrameService only on a strictly larger adjusted tmp count.
				  if(tmpFrames.length-2 > savedFrames.length){
					  Intent largeFrame = new Intent(this, LargeFrameService.class);
						startService(largeFrame);
				  }
			  }else{
				  Intent largeFrame = new Intent(this, LargeFrameService.class);
					startService(largeFrame);
			  }
			// Arrays for xmas; both must be non-null.
			photo_url = FrameGS.getXMasFramesBig();
			photo_url_small = FrameGS.getXMasFramesSmall();
			if ((photo_url != null) && (photo_url_small != null)) {
				adapter = new GeneralFramesAdapter(this, photo_url,
						photo_url_small, folder,packagename);
				frame_grid.setAdapter(adapter);
				photo_url_small = null;
				photo_url = null;
			} else {
				if(FrameService.running){
					Toast.makeText(FramesPackage.this,"Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					FrameService.servicepackagename = packagename.trim();
					FrameService.general = false;
					FrameService.birthday = false;
					FrameService.quotes = false;
					FrameService.fathers = false;
					FrameService.golden = false;
					FrameService.rusted = false;
					FrameService.wedding = false;
					FrameService.valentine = false;
					// xmas is the single true flag.
					FrameService.xmas = true;
					FrameService.all = false;
					FrameService.unknown = false;
					// xmasRunned is reset with the flag.
					FrameService.xmasRunned = false;
					File folderpackage = new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/xmas/");
					File folderpackageTmp = new File(Environment.getExternalStorageDirectory(), ".Frames/tmp/xmas");
					// Same three conditions decide the extra toast.
					if(folderpackage.exists()){
						String[] fp = folderpackage.list();
						if(fp == null){
							if(!folderpackageTmp.exists()){
								if(!ZipDownloaderService.generalframes){
									Toast.makeText(FramesPackage.this,"Downloading frames please wait", Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(FramesPackage.this,"Another Package is Downloading  please Try Later", Toast.LENGTH_SHORT).show();
								}

							}
						}
					}
					// Started whatever the folder check found.
					Intent service = new Intent(this,FrameService.class);
					startService(service);
					if(ZipDownloaderService.generalframes){
						Toast.makeText(FramesPackage.this,"Download is in progress please wait", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(FramesPackage.this,"Loading frames please wait", Toast.LENGTH_SHORT).show();
					}
						finish();
				}
			}
		} else if (packagename.equals("all")) {
			
			// all runs the same folder comparison as the other named categories. When its arrays
			// are missing, it skips the extra-toast check and starts FrameService straight away.
			File tmpFolder = new File(Environment.getExternalStorageDirectory(),
					 ".Frames/tmp/"
							+ packagename + "/");
			File savedFolder = new File(Environment.getExternalStorageDirectory(),
					 "/.VintageShot/Frames/"
							+ packagename);
			String[] savedFrames = savedFolder.list();
			String[] tmpFrames = tmpFolder.list();
			  if((savedFrames!=null)&&(tmpFrames!=null)){
				  // Same count rule as the other categories.
				  if(tmpFrames.length-2 > savedFrames.length){
					  Intent largeFrame = new Intent(this, LargeFrameService.class);
						startService(largeFrame);
				  }
			  }else{
				  Intent largeFrame = new Intent(this, LargeFrameService.class);
					startService(largeFrame);
			  }
			// Arrays for all; either being null leads to the service path.
			photo_url = FrameGS.getAllFramesBig();
			photo_url_small = FrameGS.getAllFramesSmall();
			
			if ((photo_url != null) && (photo_url_small != null)) {
				adapter = new GeneralFramesAdapter(this, photo_url,
						photo_url_small, folder,packagename);
				frame_grid.setAdapter(adapter);
				photo_url_small = null;
				photo_url = null;
			} else {
				if(FrameService.running){
					Toast.makeText(FramesPackage.this,"Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					FrameService.servicepackagename = packagename.trim();
					FrameService.general = false;
					FrameService.birthday = false;
					FrameService.quotes = false;
					FrameService.fathers = false;
					FrameService.golden = false;
					FrameService.rusted = false;
					FrameService.wedding = false;
					FrameService.valentine = false;
					FrameService.xmas = false;
					// all is set true and every other flag false.
					FrameService.all = true;
					FrameService.unknown = false;
					// allRunned is reset before the service starts.
					FrameService.allRunned = false;

					
								// No extra folder toast on this path, so at most one toast
								// appears.
								Intent service = new Intent(this,FrameService.class);
								startService(service);
								if(ZipDownloaderService.generalframes){
									Toast.makeText(FramesPackage.this,"Download is in progress please wait", Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(FramesPackage.this,"Loading frames please wait", Toast.LENGTH_SHORT).show();
								}
									finish();
				}
			}
		} else {
			// Any name not matched above lands here, including names that differ from a category
			// only in case or spacing. This branch does no folder comparison and uses the unknown
			// arrays.
			photo_url = FrameGS.getUnknownFramesBig();
			photo_url_small = FrameGS.getUnknownFramesSmall();

			if ((photo_url != null) && (photo_url_small != null)) {
				adapter = new GeneralFramesAdapter(this, photo_url,
						photo_url_small, folder,packagename);
				frame_grid.setAdapter(adapter);
				photo_url_small = null;
				photo_url = null;
			} else {
				// A running FrameService still closes the screen without changing its fields.
				if(FrameService.running){
					Toast.makeText(FramesPackage.this,"Loading Previous Selected frames please wait", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					// The trimmed name lets FrameService get a clean name even though the
					// untrimmed one missed every named branch.
					FrameService.servicepackagename = packagename.trim();
					FrameService.general = false;
					FrameService.birthday = false;
					FrameService.quotes = false;
					FrameService.fathers = false;
					FrameService.golden = false;
					FrameService.rusted = false;
					FrameService.wedding = false;
					FrameService.valentine = false;
					FrameService.xmas = false;
					FrameService.all = false;
					// unknown is the only true flag; unknownRunned is reset with it.
					FrameService.unknown = true;
					FrameService.unknownRunned = false;
					// Started directly, with no folder checks beforehand.
					Intent service = new Intent(this,FrameService.class);
					startService(service);
					if(ZipDownloaderService.generalframes){
						Toast.makeText(FramesPackage.this,"Download is in progress please wait", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(FramesPackage.this,"Loading frames please wait", Toast.LENGTH_SHORT).show();
					}
						finish();
				}
			}
		}

	}

	/**
	 * Only the back image is handled; a click from any other view does nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v == back) {
			// finish() only schedules the end of the activity, so the lines after it still run.
			finish();
			dynamicFrames.finish = false;
			
			// Drops the array references along with the shared name.
			photo_url_small = null;
			photo_url = null;
			// Clearing the static name means the next launch has to set it again before onCreate
			// reads it.
			packagename = null;
			
			
		}
	}

	/**
	 * Keeps the name across recreation of the activity.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the same key that onCreate reads when packagename is null, so a new
		// process, where the static field starts out null, can rebuild the same category.
		outState.putString("packagename", packagename);
	}
}
