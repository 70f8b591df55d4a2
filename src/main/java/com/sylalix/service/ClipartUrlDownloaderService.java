/*
 * Fetches the clip-art list as XML and stores its keys, image names, in-app names and paid flags
 * in Database_Vintage. With no network, it stores the names of locally cached icon files instead.
 * Each list except the keys comes from one flat run of string elements, read at fixed offsets. A
 * fetch that returns nothing queues the service again, up to three times in a row.
 */
package com.sylalix.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.sylalix.net.XMLParser;
import com.sylalix.support.ConnectionAnalyzer;
import com.sylalix.support.Database_Vintage;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ClipartUrlDownloaderService extends IntentService {
	private static final String URLtagIcon = "key";
	private static final String IMAGEtagURl = "string";
	private String key[];
	private String string[];
	private String string_image[];
	private String string_paid[];
	private String String_inapp[];

	private Document doc;
	private String xml;
	private XMLParser parser;
	private NodeList nl;
	private NodeList n2;
	private int i;
	private int profile_count;
	/** Runs in a row that got no list; after three, the service waits to be started again. */
	private static int failures;
	private static String pngcall = "http://www.photo-host.example/vintageshot/cliparts/clipsPlist.php";
	
	public ClipartUrlDownloaderService(){
		
		super("Plist");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		ConnectionAnalyzer con = ConnectionAnalyzer.getInstance(this);
		
		// The service counts as offline only when both checks fail; in that case the local icon
		// folder stands in for the downloaded list.
		if(!con.isConnectionAvailable() && !this.isInternetOn()){
			loadcliparts();
			}else{
		// Any Exception or Error from fetching or parsing is logged and ends the run, without the
		// retry that a null response gets.
		try{
			DownloadXml();
			}catch(Exception e){Log.e("Plist", "cannot load the clip-art list", e);}
			catch(Error e){Log.e("Plist", "cannot load the clip-art list", e);}
		}
	}
		
	public final boolean isInternetOn() {
		
		boolean b = false;
 		ConnectivityManager connec =  (ConnectivityManager) getSystemService(ClipartUrlDownloaderService.this.CONNECTIVITY_SERVICE);
 		
 			if (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
 				ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {
 				b = true;
 		}else if (ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_MOBILE) != android.net.NetworkInfo.State.DISCONNECTED &&
 				ConnectionAnalyzer.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {
 			
 		}
 		return b;
	}
	
	private void DownloadXml() {
		
		parser = new XMLParser();
		xml = parser.getXmlFromUrl(pngcall);
		if(xml != null){
		failures = 0;
		doc = parser.getDomElement(xml);
		nl = doc.getElementsByTagName(URLtagIcon);
		profile_count = nl.getLength();
		key = new String[profile_count];


		for (i = 0; i < profile_count; i++) {
			Element e = (Element) nl.item(i);
			key[i] = parser.getValue(e, URLtagIcon).trim();

			}
		Database_Vintage.setClipart_key(key);
		
		n2 = doc.getElementsByTagName(IMAGEtagURl);
		profile_count = n2.getLength();
		string = new String[profile_count];

		for (i = 0; i < profile_count; i++) {
			Element e = (Element) n2.item(i);
			string[i] = parser.getElementValue(e).trim();
			}
			/* Data parsing for image*/
		// each clipart takes six consecutive strings
		int stringimage_count = (string.length -2) / 6;
		
		// With n strings there are (n-2)/6 records. For example, 20 strings give 3 records: image
		// names at indexes 5, 11 and 17, in-app names at 6, 12 and 18, and paid flags at 7, 13 and
		// 19.
		string_image = new String[stringimage_count];
		int b = 0;
		for(int a = 5; a < string.length; a += 6){
			// The guard keeps the write index inside the array whenever the stride finds more
			// indexes than there are records.
			if(b < stringimage_count){
			string_image[b] = string[a];
			Log.i("Clipasrt string_image ", string_image[b]);
			}
			b++;
		}
		Database_Vintage.setClipart_string(string_image);
		/* Data parsing for paid*/
		int string_paid_count = (string.length -2) / 6;
		string_paid = new String[string_paid_count];
		int c = 0;
		for(int a = 7; a < string.length; a += 6){
			
			if(c < string_paid_count){
			string_paid[c] = string[a];
			}
			c++;
		}
		Database_Vintage.setClipart_paid(string_paid);
		for(int a = 0; a < string_paid.length; a++){
			
			if(string_paid[a].equals("0")){
				
			}
		}
		/* Data parsing for inappname*/
		int String_inapp_count = (string.length -2) / 6;
		String_inapp = new String[String_inapp_count];
		int d = 0;
		for(int a = 6; a < string.length; a += 6){
			
			if(d < String_inapp_count){
				String_inapp[d] = string[a];
			}
			d++;
		}
		Database_Vintage.setClipart_inappname(String_inapp);
		
		
		xml = null;
		doc = null;
		nl = null;
		n2 = null;
		// Also clears the text and document held by the parser.
		parser.xml = null;
		parser.doc = null;
		}else if(failures++ < 3){
			// After three retries in a row, no more are queued until a fetch succeeds and resets
			// the count; stopSelf below runs in every case.
			Intent i = new Intent(ClipartUrlDownloaderService.this, ClipartUrlDownloaderService.class);
			startService(i);
			
		}
			stopSelf();
	}
	
	private void loadcliparts(){
		
		// In the offline fallback, only the file names go into the clip-art string list, and
		// nothing is stored when the folder does not exist.
		File dir = new File(android.os.Environment.getExternalStorageDirectory(), "/.VintageShot/Icons/cliparts/");
		
		if(dir.exists()){
			String [] fileNames;
			fileNames=dir.list();
			Database_Vintage.setClipart_string(fileNames);
		}
	}
	

}
