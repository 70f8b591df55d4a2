package com.selveren.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.util.List;

/**
 * Shared singleton that reports whether Wi-Fi or mobile data is available, based on the active
 * network at each refresh.
 */
public class ConnectionAnalyzer {
		
	private static ConnectionAnalyzer mInstance;// single shared instance
	ConnectivityManager connectivityManager;
	WifiManager wifiManager;
	boolean mIsMobileNetworkAvailable=false;
	boolean mIsWIFIAvailable=false;
	String mConnectionUID="";
	String mConnectionString="";
	private boolean coverageMobile = false;
	private boolean coverageWiFi = false;		
	Context _context;

	private ConnectionAnalyzer(Context context) {
		_context = context;
		refreshConnections();
	}

	/**
	 * Recheck connections.
	 */
	private void refreshConnections()
	{
		initializeTransportAvailability();
		checkAvailableConnections();
	}

	/**
	 * The first caller's Context is kept for the life of the process, and Contexts passed later
	 * are ignored.
	 */
	public static ConnectionAnalyzer getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new ConnectionAnalyzer(context);
		}
		return (mInstance);
	}



	public void initializeTransportAvailability() {
		// Each refresh starts from nothing, so a network that has gone is no longer reported.
		coverageMobile = false;
		coverageWiFi = false;
		mIsMobileNetworkAvailable = false;
		mIsWIFIAvailable = false;
		try {
			connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

			// getActiveNetworkInfo returns null when no network is active. The resulting
			// NullPointerException lands in the catch below, which clears every flag.
			if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				// The active Wi-Fi network covers; the configured list may be empty to this app.
				coverageWiFi = networkInfo.isConnected();
				wifiManager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
				@SuppressWarnings("unused")
				String ssid = getCurrentWifiHotSpot(); // wiFi Name
			}
			else
				if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					coverageMobile = true;
				}

		} catch (Exception ex) {
			coverageMobile = false;
			coverageWiFi = false;
			mIsMobileNetworkAvailable = false;
			mIsWIFIAvailable = false;
			Log.e("NetCheck", "Exception in initializeTransportAvailability() :::::: " + ex.getMessage());
		}
	}

	private String getCurrentWifiHotSpot() {

		if (wifiManager != null) {
			WifiInfo wInfo = wifiManager.getConnectionInfo();

			@SuppressWarnings("unused")
			int signalStrength = WifiManager.calculateSignalLevel(wInfo.getRssi(), 4);
			List<WifiConfiguration> hotSpots = wifiManager.getConfiguredNetworks();

			for (WifiConfiguration hotSpot : hotSpots) {

				String SSID = hotSpot.SSID; // WIFI Name
				String BSSID = hotSpot.BSSID;
				// A configured network with status CURRENT also marks Wi-Fi as covered.
				// getConfiguredNetworks can return null, and the loop then throws into the
				// caller's catch.
				if (hotSpot.status == WifiConfiguration.Status.CURRENT) {
					coverageWiFi = true;
					return SSID;
				}

			}
		}
		return "";
	}

	/**
	 * Check Any Connection Available.
	 * @return true if any connection available, else false.
	 */

	public boolean isConnectionAvailable()
	{
		boolean retBool=false;
		// Every call re-reads the network state before answering.
		this.refreshConnections(); //refresh connection value

		//get value
		if(mIsWIFIAvailable || mIsMobileNetworkAvailable)
		{
			retBool = true;
		}
		return retBool;
	}

	private void checkAvailableConnections() {//check connections availability
		try {
			// On an emulator only the mobile flag is updated.
			if(isDevice() == true){//if real device
				boolean wifiStat = checkWiFiConnection();
				boolean mobileStat = checkMobileConnection();
			}
			else
			{
				checkMobileConnection(); //emulator: mobile only
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private boolean checkWiFiConnection() {//check wifi connection availability
		if(coverageWiFi == true){
			mIsWIFIAvailable = true;
		}

		return mIsWIFIAvailable;
	}

	private boolean checkMobileConnection() {//check mobile connection availability
		if(coverageMobile == true){
			mIsMobileNetworkAvailable = true;
		}

		return mIsMobileNetworkAvailable;

	}


	/**
	 * Treated as an emulator when MODEL or PRODUCT is "sdk" or DEVICE is "generic".
	 */
	public boolean isDevice() {//check emulator with device
		if ("sdk".equals(Build.MODEL) || "sdk".equals(Build.PRODUCT)
				|| "generic".equals(Build.DEVICE)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The state of the network of a type; a type the device lacks, such as mobile data on a
	 * Wi-Fi-only tablet, is DISCONNECTED.
	 */
	public static NetworkInfo.State state(ConnectivityManager connec, int type) {
		NetworkInfo info = connec.getNetworkInfo(type);
		return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
	}
}
