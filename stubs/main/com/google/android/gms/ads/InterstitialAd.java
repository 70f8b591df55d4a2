// Stand-in for the AdMob SDK (com.google.android.gms.ads), which cannot be had here: no ad network
// is reachable, so no ad ever loads. Only the members that the app calls.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad whose load always fails, so it is never loaded and never shows. */
public class InterstitialAd {

	private final AdLoad load = new AdLoad();

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
	}

	public void loadAd(AdRequest request) {
		load.load();
	}

	public void setAdListener(AdListener listener) {
		load.setListener(listener);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
