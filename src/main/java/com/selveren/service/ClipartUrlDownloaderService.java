/*
 * Fetches a plist-style XML clip-art list from a fixed server when a connection is up, then stores
 * it in Database_Vintage. It reads the text of every key and string element and splits the strings
 * by a stride of six into three columns: image name, in-app name and paid flag. With no
 * connection, it stores only the names of files in a local icons folder as the image list. An
 * empty response queues up to three retries, and any exception or error thrown during the fetch or
 * parse is logged and ends the run.
 */
package com.selveren.service;

import android.app.IntentService;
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

public class ClipartUrlDownloaderService extends IntentService {

	private Document doc;
	private String xml;
	private XMLParser parser;
	/** Runs in a row that got no list; after three, the service waits to be started again. */
	private static int failures;
	/**
	 * Working state of one fetch; it is cleared once the arrays are stored.
	 */
	private NodeList nl,n2;
	private int i,profile_count;
	private String[] key,string;
	private String[] string_image,string_paid,String_inapp;
	
	public ClipartUrlDownloaderService() {
		super("Plist");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		ConnectionAnalyzer connectionAnalyzer = ConnectionAnalyzer.getInstance(this);	 
		if(connectionAnalyzer.isConnectionAvailable() || isInternetOn()){
			try{
				DownloadXml();
			}
			catch(Exception e){Log.e("Plist", "cannot load the clip-art list", e);}
			catch(Error e){Log.e("Plist", "cannot load the clip-art list", e);}
		}
		else{
			loadcliparts();
		}
	}
	/**
	 * True only when the mobile or Wi-Fi state is CONNECTED; every other state gives false.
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
	private void DownloadXml(){
		parser = new XMLParser();
		xml = parser.getXmlFromUrl("http://www.clipart-server.example/vintageshot/cliparts/clipsPlist.php");
		// A null response skips parsing and goes to the retry branch below.
		if(xml!=null){
			failures = 0;
			doc = parser.getDomElement(xml); // getting DOM element
			/******************** keys *********************/
			nl = doc.getElementsByTagName("key");
			profile_count = nl.getLength();
			key = new String[profile_count];
			for (i = 0; i < key.length; i++) {
				Element e = (Element) nl.item(i);
				// All key texts are stored whole, in document order.
				key[i] = parser.getValue(e, "key").trim();
			}
			Database_Vintage.setClipart_key(key);
			/**************** Strings **************************/
			n2 = doc.getElementsByTagName("string");
			profile_count = n2.getLength();
			string = new String[profile_count];
			for (i = 0; i < string.length; i++) {
				Element e = (Element) n2.item(i);
				string[i] = parser.getElementValue(e).trim();
			}

			/**************** Images ***************************/
			// each entry spans six strings after the header
			string_image = new String[(string.length - 2) / 6];
			// Image names sit at string indexes 5, 11, 17 and so on. With 24 strings there are (24
			// - 2) / 6 = 3 slots, and the guard drops index 23.
			for (int j = 0, k = 5; k < string.length; k += 6, j++) {
				if (j < string_image.length){
					string_image[j] = string[k];
					Log.i("Clipasrt string_image ",string_image[j]);
				}
			}
			Database_Vintage.setClipart_string(string_image);
			/******* Paid *************/
			
			string_paid = new String[(string.length - 2) / 6];
			// Paid flags sit at indexes 7, 13, 19 and so on; with 20 strings this fills all 3
			// slots.
			for (int m = 0, n = 7; n < string.length; n += 6, m++) {
				if (m < string_paid.length)
					string_paid[m] = string[n];
			}			
			Database_Vintage.setClipart_paid(string_paid);
			for(int l=0;l<string_paid.length;l++){
				if(string_paid[l].equals("0")){
				}
			}
			/******* In app Name *************/
			
			String_inapp = new String[(string.length - 2) / 6];
			// In-app names sit at indexes 6, 12, 18 and so on, one stride before each paid flag.
			for (int m = 0, n = 6; n < string.length; n += 6, m++) {
				if (m < String_inapp.length)
					String_inapp[m] = string[n];
			}			
			Database_Vintage.setClipart_inappname(String_inapp);
			/******************** Removing all variables data ****************************/
			xml = null;doc = null;
			nl = null;n2 = null;
			// The static copies held by XMLParser are cleared as well.
			XMLParser.xml = null;XMLParser.doc = null;
		}
		else if(failures++ < 3){
			Intent service = new Intent(this, ClipartUrlDownloaderService.class);
			startService(service);
		}
		// Runs on both paths, after parsing and after queuing a retry.
		stopSelf();
	}
	
	private void loadcliparts() {
		// Offline only the image list is replaced; the keys, paid flags and in-app names keep
		// their earlier values, and list() gives null if the path is not a readable folder.
		File cliparts = new File(Environment.getExternalStorageDirectory(),"/.VintageShot/Icons/cliparts/");
		if(cliparts.exists()){
			String[] fileNames=cliparts.list();
			Database_Vintage.setClipart_string(fileNames);
		}
	}


}
