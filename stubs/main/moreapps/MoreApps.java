// Stand-in for the "more apps" cross-promotion service, which cannot be had here: it would fetch
// the maker's other apps from its own server and nag the user with them. No such server is
// reachable, so the nag screen never shows. Only the member that the app calls.
package moreapps;

import android.app.Activity;

public class MoreApps {

	public void showNagScreen(Activity activity) {
	}
}
