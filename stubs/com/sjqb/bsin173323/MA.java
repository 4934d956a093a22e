// Stand-in for the interstitial ad SDK, which is not served here: it never has an ad to show.
package com.sjqb.bsin173323;

import android.app.Activity;

public class MA {
	private AdListener listener;

	public MA(Activity activity, AdListener listener, boolean callback) {
		this.listener = listener;
	}

	/**
	 * Tells the listener that no ad is available.
	 */
	public void callSmartWallAd() {
		listener.noAdAvailableListener();
	}
}
