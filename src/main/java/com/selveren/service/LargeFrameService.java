/*
 * Copies the large frames of one package from a tmp folder on external storage into
 * FrameFileCache, re-encoding each one as PNG. The copy runs only when the tmp folder holds more
 * entries than the saved frames folder for that package. The static largeFrames and
 * servicepackagename fields must be set before the service starts.
 */
package com.selveren.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.selveren.imageloaders.FrameFileCache;
import com.sylalix.imageloaders.ImageViewUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LargeFrameService extends IntentService{
	private Context context;


	/**
	 * Names of the frames to copy, each looked up both in the tmp folder and in the file cache.
	 */
	public static  String[] largeFrames;
	private FrameFileCache fileCache;
	private Bitmap bitmap = null;
	public static String servicepackagename;


	public LargeFrameService() {
		super("name");
		

	}

	@Override
	protected void onHandleIntent(Intent intent) {

		
		
		// FrameFileCache reads the package name through its static field, so it is set before the
		// cache is built.
		FrameFileCache.packagename=servicepackagename;
		LoadlargeFrames();
		
	}
	private void LoadlargeFrames(){
		
		fileCache = new FrameFileCache(context);
		File places = new File (Environment.getExternalStorageDirectory(), ".Frames/tmp/"+servicepackagename+"/");
		
		File inappfiles = new File (Environment.getExternalStorageDirectory(), "/.VintageShot/Frames/"+servicepackagename);
		String[] filenames= inappfiles.list();
		String[] tmpNames =  places.list();

		if(tmpNames != null && filenames != null){
		// One tmp entry is left out of the comparison: with 5 tmp entries and 3 saved ones, 4 > 3
		// and the copy runs, but with 4 tmp entries, 3 > 3 is false and nothing is copied.
		int tmpCount = tmpNames.length-1;
		int savedCount=filenames.length;
		
		Log.i("Large tmpCount>savedCount" , tmpCount + "  "+ savedCount );
		if(tmpCount>savedCount){
			
			for(int i=0;i<largeFrames.length;i++){
				try{

					Log.i("Large servicepackagename" ,servicepackagename );
					Log.i("lf servicepackagename" ,servicepackagename );
					Log.i("Loading large Frames" , "loading"+ i );
					Log.i("Large tmpCount>savedCount " , tmpCount + "  "+ savedCount );
					// The cache chooses the output file for the name, while the pixels come from
					// the file of the same name in the tmp folder.
					File f=fileCache.getFile(largeFrames[i]);
					BitmapFactory.Options opts = new BitmapFactory.Options();

					opts.inSampleSize = 1;
					bitmap=BitmapFactory.decodeFile(places +"/" + largeFrames[i], opts);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Decoding and then compressing as PNG, which is lossless, writes the pixels
					// to f in PNG form whatever the source format was.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					InputStream is = new ByteArrayInputStream(baos.toByteArray());
					OutputStream os = new FileOutputStream(f);
					ImageViewUtils.CopyStream(is, os);
					os.close();
				
				}catch(FileNotFoundException e){
					e.printStackTrace();

				}catch (IOException e) {
					// decodeFile returns null for a missing or unreadable file, and the
					// NullPointerException from compress calls stopSelf; the loop still goes on to
					// the next name.
					e.printStackTrace();}catch(NullPointerException e)	{stopSelf();}
			}

		}
		}
		// Reached whether or not anything was copied.
		bitmap=null;stopSelf();

	}}
