// Stand-in for the WAMS ad SDK (an ad service, not rebuilt here): it serves no ads,
// so no interstitial is ever ready or shown and no banner is made.
package com.wamslib;

import android.app.Activity;
import android.view.View;

public class WAMS {

	private static final WAMS instance = new WAMS();

	public static WAMS getInstance() {
		return instance;
	}

	public void init(Activity activity, WAMSActivity listener) {
	}

	public void setShowLog(boolean showLog) {
	}

	public boolean isInterstitialReadyForAction(Activity activity, String actionId) {
		return false;
	}

	public boolean showInterstitial(Activity activity, String actionId, WAMSActivity listener) {
		return false;
	}

	public View addBanner(Activity activity, String actionId) {
		return null;
	}

	public void finish() {
	}
}
