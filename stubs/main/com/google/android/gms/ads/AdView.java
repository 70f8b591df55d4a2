// Stand-in for the AdMob SDK (com.google.android.gms.ads), which cannot be had here: no ad network
// is reachable, so no ad ever loads. Only the members that the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view: its load always fails. */
public class AdView extends View {

	private final AdLoad load = new AdLoad();

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String id) {
	}

	public void loadAd(AdRequest request) {
		load.load();
	}

	public void setAdListener(AdListener listener) {
		load.setListener(listener);
	}

	/** Ends the banner: nothing more reaches its listener. */
	public void destroy() {
		load.setListener(null);
	}
}
