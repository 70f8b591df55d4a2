// Stand-in for the RevMob ad SDK (com.revmob), which cannot be had here: no ad network is
// reachable, so its banner is an empty view and its full-screen ad never shows. Only the members
// that the app calls.
package com.revmob.ads.banner;

import android.content.Context;
import android.view.View;

/** An empty banner: it takes no room. */
public class RevMobBanner extends View {

	public RevMobBanner(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
