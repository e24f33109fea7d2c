/*
 * Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here):
 * told when MobileAds is initialised.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
	void onInitializationComplete(InitializationStatus initializationStatus);
}
