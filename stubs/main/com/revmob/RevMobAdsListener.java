// Stand-in for the RevMob ad SDK (com.revmob), which cannot be had here: no ad network is
// reachable, so its banner is an empty view and its full-screen ad never shows. Only the members
// that the app calls.
package com.revmob;

public abstract class RevMobAdsListener {

	public void onRevMobSessionIsStarted() {
	}

	public void onRevMobSessionNotStarted(String message) {
	}

	public void onRevMobAdReceived() {
	}

	public void onRevMobAdNotReceived(String message) {
	}

	public void onRevMobAdDismiss() {
	}

	public void onRevMobAdClicked() {
	}

	public void onRevMobAdDisplayed() {
	}
}
