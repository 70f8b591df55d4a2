package com.sylalix.zipdownloader;

import android.util.Log;

import com.sylalix.imageloaders.ImageViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFile {

	/**
	 * Saves the body of a GET of url as zipFile, making zipDir first. A failed download is only
	 * logged: zipFile is then missing or holds what arrived.
	 */
	public static void download(String url, File zipFile, File zipDir) {
		zipDir.mkdirs();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					Log.e("DownloadFile", url + ": HTTP " + connection.getResponseCode());
					return;
				}
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(zipFile);
				try {
					ImageViewUtils.CopyStream(in, out);
				} finally {
					out.close();
					in.close();
				}
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			Log.e("DownloadFile", "cannot download " + url, e);
		}
	}
}
