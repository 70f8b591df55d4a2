/*
 * Fetches a frame catalogue as XML, splits its key and string values into parallel arrays and
 * hands them to Database_Vintage; with no network it instead lists frame icon files already on
 * external storage. onHandleIntent picks the path from ConnectionAnalyzer and then isInternetOn,
 * DownloadXml parses the response, and Loadframes reads the local folder. The static failures
 * counter and the static xml and doc fields are shared by every run of the service in the process.
 */
package com.selveren.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.sylalix.net.XMLParser;
import com.selveren.support.ConnectionAnalyzer;
import com.selveren.support.Database_Vintage;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * IntentService calls onHandleIntent on one worker thread for one intent at a time, so the
 * instance fields below are only touched from that thread during a run.
 */
public class FrameUrlDownloaderService extends IntentService {
	private XMLParser parser;
	/** Runs in a row that got no list; after three, the service waits to be started again. */
	private static int failures;
	public static String xml ;
	public static Document doc;
	NodeList stringNodes;
	NodeList keyNodes;

	private int profile_count ;
	private int index;
	private String[] strings;
	private String[] key ;
	private String[] inappNames;
	private String[] string_paid;
	private String[] string_image;

	public FrameUrlDownloaderService() {
		// The string passed to super names the worker thread.
		super("Plist");
	}



	@Override
	protected void onHandleIntent(Intent intent) {
		// isConnectionAvailable refreshes ConnectionAnalyzer from the active network; isInternetOn
		// takes a second look at the mobile and Wi-Fi states only when that refresh finds none.
		ConnectionAnalyzer connectionanalyzerobject=	ConnectionAnalyzer.getInstance(this);
		if(connectionanalyzerobject.isConnectionAvailable()==false) {
			boolean network=isInternetOn();
			// With neither check finding a network, the frame list comes from icon files already
			// saved on the device instead of the catalogue.
			if(network==false) {Loadframes();
			Log.i("No connection " , "Loading frame icons" );}
			else {Log.i("DownloadXml " , "DownloadXml frames" );
			// Both Exception and Error from the download or the parse are logged and swallowed, so
			// a run never ends by throwing.
			try {DownloadXml();}catch(Exception e){Log.e("Plist", "cannot load the frame list", e);}
			catch(Error e){Log.e("Plist", "cannot load the frame list", e);}}
		}
		else {Log.i("DownloadXml " , "DownloadXml frames" );
		try{DownloadXml();} catch(Exception e){Log.e("Plist", "cannot load the frame list", e);}
		catch(Error e){Log.e("Plist", "cannot load the frame list", e);}}
	}
	/**
	 * Returns true only if the mobile or the Wi-Fi network is CONNECTED. Every other
	 * combination of states returns false.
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
	private void DownloadXml() {
		parser = new XMLParser();
		xml = parser.getXmlFromUrl("http://www.content-host.example/vintageshot/androidframes/androidframes.php");
		// A null or empty response queues another run of this same service, three times in a row
		// at most.
		if (xml == null || xml.equals("")) {

			Intent i=new Intent(this, FrameUrlDownloaderService.class);
			// failures is compared before it grows: at 0, 1 and 2 a new start is queued and at 3
			// none is, so three retries follow a first empty response; the count stays at 3 or
			// more until a non-empty response resets it.
			if (failures++ < 3)
				startService(i);
		}

		else {
			// Any non-empty response clears the retry count, even if the parse that follows fails.
			failures = 0;
			doc = parser.getDomElement(xml); // getting DOM element

			// getElementsByTagName returns every key element at any depth in document order, and
			// each is read through parser.getValue(e, "key"), trimmed, into the same position of
			// key.
			keyNodes = doc.getElementsByTagName("key");
			profile_count = keyNodes.getLength();
			key = new String[profile_count];
			index = 0;
			while(index < profile_count){
				Element e = (Element)keyNodes.item(index);
				key[index] = parser.getValue(e, "key").trim(); // key child value
				index++;
			}
			Database_Vintage.setFrame_key(key);

			// All string elements across every entry go into one flat array; the per-frame fields
			// are picked back out of it by position.
			stringNodes = doc.getElementsByTagName("string");
			profile_count = stringNodes.getLength();
			strings = new String[profile_count];
			for(int i = 0; i < profile_count; i++){
				Element e = (Element)stringNodes.item(i);
				strings[i] = parser.getElementValue(e).trim();
					Log.i("element",  strings[i] );
			}

			// each frame entry spans six string values
			int count =  (strings.length-2) / 6;
			string_image = new String[count]; 
			// Image names sit at positions 5, 11, 17 and so on; with 25 strings count is 3, so
			// position 23 would be a fourth match, and the counting guard drops it.
			int counting = 0;for(int  i = 5;i < strings.length; i = i + 6)
			{
			if(counting<string_image.length){
				string_image[counting]=strings[i];
				Log.e("string_image", string_image[counting] );}counting++;}
			
			Database_Vintage.setFrame_string(string_image);
			int counted = 0;
			string_paid = new String[count];
			// Paid values sit at positions 7, 13, 19 and so on, one slot past the image name of
			// the same frame, under the same guard.
			for(int j = 7;j < strings.length;j = j + 6)
			{
			if(counted<string_paid.length){
				string_paid[counted]=strings[j];}counted++;}
			
			Database_Vintage.setFrame_paid(string_paid);
			
			for(int k=0;k<string_paid.length;k++){
				if(string_paid[k].equals("0")){}
			}
			inappNames = new String[count]; 
			// In-app names sit at positions 6, 12, 18 and so on, between the image name and the
			// paid value of each frame.
			int count2ed = 0;for(int k = 6;k < strings.length;k = k + 6)
			{
			if(count2ed<inappNames.length){
				inappNames[count2ed]=strings[k];}count2ed++;}
			
			Database_Vintage.setFrame_inappname(inappNames);
			// Clearing the static xml and doc, the node lists and the parser's xml and doc fields
			// drops the parsed document once the arrays are stored.
			xml = null;
			doc=null;
			stringNodes=null;
			keyNodes=null;
			parser.xml=null;
			parser.doc=null;
		}

		// Reached on both branches, the empty response and the parsed one.
		stopSelf();
	}

	private void Loadframes()
	{
		// Only setFrame_string is called here, not the key, paid or in-app name setters that
		// DownloadXml calls; a missing folder leaves Database_Vintage untouched.
		File frames = new File (Environment.getExternalStorageDirectory(), "/.VintageShot/Icons/frames/");
		if (frames.exists()) {String[] filenames =  frames.list();//frame icons path
		Database_Vintage.setFrame_string(filenames);}
	}
}
