// Stand-in for the AdMob SDK (com.google.android.gms.ads), which cannot be had here: no ad network
// is reachable, so no ad ever loads. Only the members that the app calls.
package com.google.android.gms.ads;

public final class AdRequest {

	/** The code a listener gets when no ad server could be reached. */
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
