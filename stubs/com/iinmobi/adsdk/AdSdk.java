// Stand-in for the iinmobi ad SDK, which is not served here: it shows no ad.
package com.iinmobi.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

public class AdSdk {
	private static AdSdk instance = null;

	public static AdSdk getInstance() {
		if (instance == null) {
			instance = new AdSdk();
		}
		return instance;
	}

	public void init(Context context) {
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}

	/**
	 * No ad is showing, so no touch is taken.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
