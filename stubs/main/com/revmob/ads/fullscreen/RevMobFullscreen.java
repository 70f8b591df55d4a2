// Stand-in for the RevMob ad SDK (com.revmob), which cannot be had here: no ad network is
// reachable, so its banner is an empty view and its full-screen ad never shows. Only the members
// that the app calls.
package com.revmob.ads.fullscreen;

/** Named by the app's fields only. */
public class RevMobFullscreen {
}
