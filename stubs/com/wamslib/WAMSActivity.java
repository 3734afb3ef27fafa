// Stand-in for the WAMS ad SDK's activity base class (an ad service, not rebuilt here).
// It holds the callbacks the app overrides; the stand-in WAMS never calls them, as it serves no ads.
package com.wamslib;

import android.app.Activity;

public class WAMSActivity extends Activity {

	public void onWAMSReady(boolean ready) {
	}

	public void onWAMSBannerReady(String actionID) {
	}

	public void onInterstitialClose(String actionId) {
	}
}
