/*
 * Keeps one process-wide instance that decides whether a network is up. Each isConnectionAvailable
 * call rebuilds two coverage flags from the active network, resetting them first. It then copies
 * them into the two availability flags that it reports. On an emulator build only mobile coverage
 * is copied, so Wi-Fi alone reads as no connection there.
 */
package com.sylalix.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.util.List;

public class ConnectionAnalyzer {

	Context _context;

	ConnectivityManager connectivityManager; // android manager for accessing network status
	boolean mIsMobileNetworkAvailable = false;
	boolean mIsWIFIAvailable = false;
	String mConnectionUID = "";
	String mConnectionString = "";
	/**
	 * Coverage flags come from the active network; the availability flags above are set only by
	 * copying these.
	 */
	private boolean coverageMobile = false;
	private boolean coverageWiFi = false;
	private static ConnectionAnalyzer mInstance = null;
	WifiManager wifiManager;

	/***
	 * 
	 * @param ctx
	 *            - current android context
	 */
	private ConnectionAnalyzer(Context ctx) {
		this._context = ctx;
		initializeTransportAvailability();
		checkAvailableConnections();

	}

	private void refreshConnections() {
		initializeTransportAvailability();
		checkAvailableConnections();
	}

	/**
	 * The instance is created by the first call and keeps the context it got then; contexts passed
	 * in later calls are ignored.
	 */
	public static ConnectionAnalyzer getInstance(Context context) {
		if (mInstance == null)
			mInstance = new ConnectionAnalyzer(context);
		return mInstance;
	}

	public void initializeTransportAvailability() {
		// Each refresh starts from nothing, so a network that has gone is no longer reported.
		this.coverageMobile = false;
		this.coverageWiFi = false;
		this.mIsMobileNetworkAvailable = false;
		this.mIsWIFIAvailable = false;
		try {
			connectivityManager = ((ConnectivityManager) this._context
					.getSystemService(Context.CONNECTIVITY_SERVICE));

			// getActiveNetworkInfo gives null when there is no active network. The
			// NullPointerException lands in the catch below and leaves every flag false.
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();
			// Only the active network counts. Types other than Wi-Fi and mobile set nothing, so
			// both coverage flags stay false.
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				// The active Wi-Fi network covers; the configured list may be empty to this app.
				this.coverageWiFi = activeNetInfo.isConnected();
				wifiManager = (WifiManager) this._context
						.getSystemService(Context.WIFI_SERVICE);
				this.getCurrentWifiHotSpot();
			} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				this.coverageMobile = true;
			}
		} catch (Exception e) {
			this.coverageMobile = false;
			this.coverageWiFi = false;
			this.mIsMobileNetworkAvailable = false;
			this.mIsWIFIAvailable = false;
			Log.e("Azuki", "Exception in initializeTransportAvailability() :::::: "
					+ e.getMessage());
		}
	}

	private void getCurrentWifiHotSpot() {
		if (wifiManager != null) {
			WifiInfo wInfo = wifiManager.getConnectionInfo();
			int level = WifiManager.calculateSignalLevel(wInfo.getRssi(), 4); // 4
																				// is
																				// the
																				// no
																				// of
																				// rssi
																				// levels
			List<WifiConfiguration> hotSpots = wifiManager
					.getConfiguredNetworks();

			// A configured network with status CURRENT also marks Wi-Fi coverage, so coverageWiFi
			// ends true if either test passes.
			for (WifiConfiguration hotSpot : hotSpots) {
				String ssid = hotSpot.SSID;
				String bssid = hotSpot.BSSID;
				int status = hotSpot.status;

				if (status == WifiConfiguration.Status.CURRENT) {
					this.coverageWiFi = true;
				}
			}

		}
	}

	/**
	 * Refreshes on every call, so the answer reflects the network at that moment and each call
	 * queries system services.
	 */
	public boolean isConnectionAvailable() {
		boolean retBool = false;
		this.refreshConnections();

		if (this.mIsWIFIAvailable || this.mIsMobileNetworkAvailable) {
			retBool = true;
		}
		return retBool;

	}

	/**
	 * Coverage must be set before this runs, and both the constructor and refreshConnections keep
	 * that order.
	 */
	private void checkAvailableConnections() {
		try {

			if (this.isDevice()) {
				this.checkWiFiConnection();
				this.checkMobileConnection();
			} else {
				this.checkMobileConnection();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * This sets the flag but never clears it; clearing happens in initializeTransportAvailability.
	 */
	private boolean checkWiFiConnection() {
		if (this.coverageWiFi) {
			this.mIsWIFIAvailable = true;
		}
		return this.mIsWIFIAvailable;
	}

	private boolean checkMobileConnection() {
		if (this.coverageMobile) {
			this.mIsMobileNetworkAvailable = true;
		}
		return this.mIsMobileNetworkAvailable;
	}

	/**
	 * Returns false when the model or product is "sdk" or the device is "generic", values that
	 * emulator images report.
	 */
	public boolean isDevice() {

		return "sdk".equals(Build.MODEL) == false
				&& "sdk".equals(Build.PRODUCT) == false
				&& "generic".equals(Build.DEVICE) == false;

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
