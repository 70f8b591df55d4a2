// Stand-in for the RevMob ad SDK (com.revmob), which cannot be had here: no ad network is
// reachable, so its banner is an empty view and its full-screen ad never shows. Only the members
// that the app calls.
package com.revmob;

import android.app.Activity;

import com.revmob.ads.banner.RevMobBanner;

public class RevMob {

	private RevMob() {
	}

	public static RevMob start(Activity activity) {
		return new RevMob();
	}

	public RevMobBanner createBanner(Activity activity, RevMobAdsListener listener) {
		return new RevMobBanner(activity);
	}

	public void showFullscreen(Activity activity) {
	}
}
