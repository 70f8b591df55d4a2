/*
 * Downloads one zip package and unpacks it into a tmp folder on external storage. onHandleIntent
 * gates the work on ConnectionAnalyzer and then isInternetOn, and calls
 * DownloadTask.doInBackground directly with the package address. downloadAllAssets then downloads
 * to a fixed temp.zip, unzipFile checks every entry path before DecompressZip writes anything, and
 * the temp file is deleted afterwards. folder, packagename and packagevariable are static and must
 * be set before the service starts.
 */
package com.selveren.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.selveren.support.ConnectionAnalyzer;
import com.sylalix.zipdownloader.DecompressZip;
import com.sylalix.zipdownloader.DownloadFile;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipDownloaderService extends IntentService {

	public static String folder;
	public static String packagename;
	public static String packagevariable;
	static String packageextension=".zip";

	/**
	 * The package address is url + packagevariable + packagename + packageextension, concatenated
	 * with no separator added between the parts.
	 */
	String url = "http://www.content-host.example/vintageshot/";

	public ZipDownloaderService() {
		super("Zip downloader");

		Log.i("downloadAllAssets " , "downloadAllAssets" );
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.i("category downloadAllAssets  " , folder );
		Log.i("package downloadAllAssets  " , packagename );
		ConnectionAnalyzer connectionanalyzerobject=	ConnectionAnalyzer.getInstance(this);
		// When isInternetOn also finds no network, nothing is downloaded and the run ends without
		// logging.
		if(connectionanalyzerobject.isConnectionAvailable()==false) {boolean network=isInternetOn();
		if(network==true) {
			// The download runs on this service's own thread, so the service lives until it ends.
			DownloadTask dt = new DownloadTask();
			Exception failure = dt.doInBackground(url + packagevariable + packagename + packageextension);
			if (failure != null)
				Log.e("Zip downloader", "cannot download " + packagename, failure);
		}
		}
		else{
			DownloadTask dt = new DownloadTask();
			Exception failure = dt.doInBackground(url + packagevariable + packagename + packageextension);
			if (failure != null)
				Log.e("Zip downloader", "cannot download " + packagename, failure);}
	}
	private void downloadAllAssets(String url) {


		Log.i("downloadAllAssets " , "downloadAllAssets" );
		// Files land in the tmp subfolder of folder on external storage; mkdirs builds any missing
		// parents, and its result is not checked.
		File internaldir = new File(Environment.getExternalStorageDirectory(), folder);

		if (!internaldir.exists()) {
			internaldir.mkdirs();
		}
		File zipDir = new File(internaldir.getPath(), "tmp");
		if (!zipDir.exists()) {
			zipDir.mkdirs();
		}
		// Every run uses the same archive name, tmp/temp.zip.
		File zipFile = new File(zipDir.getPath()+"/temp.zip");
		try {
			DownloadFile.download(url, zipFile,zipDir);
			unzipFile(zipFile, zipDir);
		} finally {
			zipFile.delete();
		}
	}
	protected void unzipFile(File zipFile, File destination) {
		Log.i("downloadAllAssets " , "downloadAllAssets" );
		// The whole archive is checked before any entry is written, so a rejected zip extracts
		// nothing.
		if (!entriesStayInside(zipFile, destination)) {
			Log.e("unzipFile", "zip entry outside of " + destination.getPath());
			return;
		}
		// DecompressZip gets the destination path with a trailing separator.
		String location = destination.getPath() + File.separator;
		DecompressZip decomp = new DecompressZip(zipFile.getPath(),location);
		decomp.unzip();
	}
	/**
	 * True only when every entry name, resolved against destination and made canonical, equals
	 * destination or lies below it. With destination /sdcard/f/tmp, entry a/b.png gives
	 * /sdcard/f/tmp/a/b.png and passes, while ../x.png gives /sdcard/f/x.png and fails; adding the
	 * separator before startsWith keeps a sibling such as /sdcard/f/tmp2 from passing.
	 */
	private static boolean entriesStayInside(File zipFile, File destination) {
		ZipFile zip = null;
		try {
			zip = new ZipFile(zipFile);
			String base = destination.getCanonicalPath();
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				String path = new File(destination, entries.nextElement().getName()).getCanonicalPath();
				if (!path.equals(base) && !path.startsWith(base + File.separator)) {
					return false;
				}
			}
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (zip != null) {
				// A failure to close is ignored, since the answer is already decided.
				try { zip.close(); } catch (IOException e) { }
			}
		}
	}
	/**
	 * True only if mobile or Wi-Fi is CONNECTED; the DISCONNECTED branch and the final return both
	 * give false.
	 */
	public final boolean isInternetOn() {

		// get Connectivity Manager object to check connection
		ConnectivityManager connec =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// Check for network connections
		if (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED ||
				ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED ) {
			return true;

		} else if (
				ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED ||
				ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED  ) {
			return false;
		}
		return false;
	}
	/**
	 * Any exception from downloadAllAssets is returned as the task result instead of being thrown,
	 * and onHandleIntent logs it.
	 */
	private class DownloadTask extends AsyncTask<String, Void, Exception> {
		@Override
		protected Exception doInBackground(String... urls) {
			try {

				downloadAllAssets(urls[0]);
			} catch (Exception e) {
				return e;
			}
			return null;
		}
	}
	public static boolean generalframes=false;
}
