package uoff.game.jungle.monkey.saga;

import android.content.Context;

import com.iinmobi.adsdk.AdSdk;

public class ADUtil {
	/**
	 * Hands the context to the ad SDK.
	 */
	public static void loadConfig(Context context) {
		AdSdk.getInstance().init(context);
	}
}
