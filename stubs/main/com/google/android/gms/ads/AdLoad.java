// Stand-in for the AdMob SDK (com.google.android.gms.ads), which cannot be had here: no ad network
// is reachable, so no ad ever loads. Only the members that the app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * A load that fails: the failure reaches the listener on the main thread once both the load has
 * been asked for and a listener is set, in whichever order the caller does the two.
 */
final class AdLoad {

	private AdListener listener;
	private boolean failed;

	void load() {
		failed = true;
		report();
	}

	void setListener(AdListener listener) {
		this.listener = listener;
		report();
	}

	private void report() {
		if (!failed || listener == null)
			return;
		failed = false;
		final AdListener l = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				l.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
			}
		});
	}
}
