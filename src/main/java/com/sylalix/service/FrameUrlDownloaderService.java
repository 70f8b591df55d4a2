/*
 * Fetches the frame list as XML from a fixed address when a network is reported, and splits it
 * into arrays that it hands to Database_Vintage: the trimmed key texts, then image names, paid
 * flags and in-app names picked out of the flat run of string elements. With no network it lists
 * the frame icon folder on external storage instead and stores those file names as the frame
 * strings. An empty or null reply starts the service again, counting misses in the static failures
 * field, which any non-empty reply resets to zero.
 */
package com.sylalix.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.sylalix.net.XMLParser;
import com.sylalix.support.ConnectionAnalyzer;
import com.sylalix.support.Database_Vintage;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FrameUrlDownloaderService extends IntentService {
	private XMLParser parser;
	/** Runs in a row that got no list; after three, the service waits to be started again. */
	private static int failures;
	/**
	 * Static, so the downloaded text and its parsed tree stay reachable until DownloadXml nulls
	 * them at the end of a good run.
	 */
	public static String xml;
	public static Document doc;
	private int profile_count;

	private int i;
	private String[] key;
	private String[] string;
	NodeList nl;
	NodeList n2;
	private String[] string_image;
	private String[] string_paid;
	private String[] String_inapp;

	public FrameUrlDownloaderService() {
		super("Plist");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		ConnectionAnalyzer connectionAnalyzer = ConnectionAnalyzer
				.getInstance(this);
		// The network may be reported either by the shared analyzer or by a direct query of the
		// mobile and Wi-Fi states.
		if (connectionAnalyzer.isConnectionAvailable() || isInternetOn()) {
			try {
				Log.i("DownloadXml ", "DownloadXml frames");
				DownloadXml();
			} catch (Exception exc) {
				Log.e("Plist", "cannot load the frame list", exc);
			} catch (Error err) {
				Log.e("Plist", "cannot load the frame list", err);
			}
		} else {
			Loadframes();
			Log.i("No connection ", "Loading frame icons");
		}
	}

	public final boolean isInternetOn() {
		boolean networkAvailable = false;
		// get Connectivity Manager object to check connection
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true only when mobile or Wi-Fi reports CONNECTED; a connecting or any other
		// state counts as no network.
		if ((ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED)
				|| (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED)) {
			networkAvailable = true;
		} else if ((ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.DISCONNECTED)
				&& (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)) {

		}
		return networkAvailable;
	}

	private void DownloadXml() {
		parser = new XMLParser();
		xml = parser
				.getXmlFromUrl("http://www.frames.example/vintageshot/androidframes/androidframes.php"); // getting
																											// XML
																											// from
																											// URL
		if (xml != null && !xml.equals("")) {
			failures = 0;

			doc = parser.getDomElement(xml);
			nl = doc.getElementsByTagName("key");
			profile_count = nl.getLength();
			key = new String[profile_count];
			for (i = 0; i < profile_count; i++) {
				Element e = (Element) nl.item(i);
				key[i] = parser.getValue(e, "key").trim();
			}
			Database_Vintage.setFrame_key(key);

			n2 = doc.getElementsByTagName("string");
			profile_count = n2.getLength();
			string = new String[profile_count];
			for (i = 0; i < profile_count; i++) {
				Element e = (Element) n2.item(i);
				string[i] = parser.getElementValue(e).trim();
				Log.i("element", string[i]);
			}
			int len = string.length;
			// The frame count is (strings - 2) / 6: 14 strings give 2 and 13 give 1, because
			// integer division drops a partial record.
			len = (len - 2) / 6;

			string_image = new String[len];
			int j_img = 0;
			// The update i += 5, i++ steps by six, so image names come from string indices 5, 11,
			// 17 and on. The j_img < len guard keeps extra trailing strings from running past the
			// array.
			for (int i = 5; i < string.length; i += 5, i++) {
				if (j_img < len) {
					string_image[j_img] = string[i];
					Log.e("string_image", string_image[j_img]);
				}
				j_img++;
			}
			Database_Vintage.setFrame_string(string_image);

			int j_paid = 0;
			string_paid = new String[len];
			// Paid flags come from indices 7, 13, 19 and on, one per frame, under the same length
			// guard.
			for (int i = 7; i < string.length; i += 5, i++) {
				if (j_paid < len)
					string_paid[j_paid] = string[i];
				j_paid++;
			}
			Database_Vintage.setFrame_paid(string_paid);
			for (int i = 0; i < string_paid.length; i++) {
				string_paid[i].equals("0");
			}
			String_inapp = new String[len];
			int k_inapp = 0;
			// In-app names come from indices 6, 12, 18 and on, so each frame's image, in-app name
			// and paid flag sit next to each other.
			for (int i = 6; i < string.length; i += 5, i++) {
				if (k_inapp < len)
					String_inapp[k_inapp] = string[i];
				k_inapp++;
			}
			Database_Vintage.setFrame_inappname(String_inapp);

			// Dropping these references, the static ones included, lets the parsed document be
			// collected once the lists are stored.
			xml = null;
			doc = null;
			n2 = null;
			nl = null;
			parser.xml = null;
			parser.doc = null;

		} else if (failures++ < 3) {
			Intent i = new Intent(this, FrameUrlDownloaderService.class);
			startService(i);
		}

		stopSelf();
	}

	private void Loadframes() {
		File dir = new File(Environment.getExternalStorageDirectory(),
				"/.VintageShot/Icons/frames/");
		if (dir.exists()) {
			// list() gives null when the path is not a readable folder, and that null is stored as
			// it is.
			String[] frames = dir.list();

			Database_Vintage.setFrame_string(frames);
		}
	}
}
