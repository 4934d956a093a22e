// Stand-in for the interstitial ad SDK's callback interface, which is not served here.
package com.sjqb.bsin173323;

public interface AdListener {
	public enum AdType {
	}

	public void onAdError(String errorMsg);

	public void noAdAvailableListener();

	public void onAdCached(AdType adType);

	public void onSmartWallAdShowing();

	public void onSmartWallAdClosed();

	public void onSDKIntegrationError(String errorMsg);
}
