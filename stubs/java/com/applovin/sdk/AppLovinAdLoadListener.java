/*
 * Stand-in for the AppLovin SDK (the ad service is not rebuilt here):
 * told when a preload ends.
 */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
	void adReceived(AppLovinAd ad);

	void failedToReceiveAd(int errorCode);
}
