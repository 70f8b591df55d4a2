// Stand-in for the AdMob SDK (com.google.android.gms.ads), which cannot be had here: no ad network
// is reachable, so no ad ever loads. Only the members that the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
