// Stand-in for the AdMob SDK (com.google.android.gms.ads), which cannot be had here: no ad network
// is reachable, so no ad ever loads. Only the members that the app calls.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width, height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
