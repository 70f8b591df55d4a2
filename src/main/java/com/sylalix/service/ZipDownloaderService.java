/*
 * Downloads a zip package named by static fields and unpacks it into a tmp folder under external
 * storage. Callers set folder, packagename and packagevariable before starting the service. The
 * IntentService worker handles one intent at a time, and the download runs straight on that
 * thread. When a download ends, whatever its outcome, the static generalframes flag and
 * DownloadPackage.runningornot are cleared.
 */
package com.sylalix.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.sylalix.support.ConnectionAnalyzer;
import com.sylalix.ui.DownloadPackage;
import com.sylalix.zipdownloader.DecompressZip;
import com.sylalix.zipdownloader.DownloadFile;

import java.io.File;

public class ZipDownloaderService extends IntentService {
	/**
	 * With packagevariable "a/" and packagename "b", the request goes to the base address plus
	 * "a/b.zip".
	 */
	public static String packagevariable;
	public static String packagename;
	public static String folder;
	static String packageextension = ".zip";

	String url = "http://www.frames.example/vintageshot/";
	/**
	 * This class only ever clears this flag, when a download ends.
	 */
	public static boolean generalframes = false;

	public ZipDownloaderService() {
		super("Zip downloader");
		Log.i("downloadAllAssets ", "downloadAllAssets");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.i("category downloadAllAssets  ", folder);
		Log.i("package downloadAllAssets  ", packagename);
		ConnectionAnalyzer connectionAnalyzer = ConnectionAnalyzer
				.getInstance(this);
		// Without a network the intent is dropped with no retry, and neither flag is cleared.
		if (connectionAnalyzer.isConnectionAvailable() || isInternetOn()) {

			// Run on this service's own thread, so that the service lives until the download ends.
			Exception failure = new DownloadTask().doInBackground(url + packagevariable + packagename + packageextension);
			if (failure != null)
				Log.e("Zip downloader", "cannot download " + packagename, failure);

		}

	}

	/**
	 * Turns any Exception from downloadAllAssets into a return value, null on success, so the
	 * caller can log it; an Error still propagates.
	 */
	private class DownloadTask extends AsyncTask<String, Void, Exception> {

		@Override
		protected Exception doInBackground(String... params) {
			String url = params[0];
			try {
				downloadAllAssets(url);
			} catch (Exception e) {
				return e;
			}
			return null;
		}

	}

	private void downloadAllAssets(String url) {
		Log.i("downloadAllAssets ", "downloadAllAssets");

		File internaldir = new File(Environment.getExternalStorageDirectory(),
				folder);

		if (!internaldir.exists()) {
			// mkdirs also creates any missing parents of the folder.
			internaldir.mkdirs();
		}

		File zipDir = new File(internaldir.getPath(), "tmp");
		if (!zipDir.exists()) {
			zipDir.mkdirs();
		}

		// Every download reuses the name temp.zip. Intents run one at a time, so two downloads of
		// this service never share the file.
		String packageNamePath = "/temp.zip";

		File zipFile = new File(zipDir.getPath() + packageNamePath);
		try {

			// The archive is unpacked into the folder it was saved in, so the unpacked files sit
			// next to temp.zip until the finally block deletes it.
			DownloadFile.download(url, zipFile, zipDir);
			unzipFile(zipFile, zipDir);

		} finally {
			zipFile.delete(); // don't need zip anymore
			// The download has ended, worked or not: the next one may start.
			generalframes = false;
			DownloadPackage.runningornot = false;
		}
	}

	protected void unzipFile(File zipFile, File destination) {
		Log.i("downloadAllAssets ", "downloadAllAssets");
		// The destination is given a trailing separator, so DecompressZip receives the tmp folder
		// path ending in one.
		DecompressZip decomp = new DecompressZip(zipFile.getPath(),
				destination.getPath() + File.separator);
		decomp.unzip();
	}

	public final boolean isInternetOn() {
		boolean networkAvailable = false;
		// get Connectivity Manager object to check connection
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is the same test as in the frame list service: only a CONNECTED mobile or Wi-Fi
		// state counts.
		if ((ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED)
				|| (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED)) {
			networkAvailable = true;
		} else if ((ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.DISCONNECTED)
				&& (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)) {

		}
		return networkAvailable;
	}
}
