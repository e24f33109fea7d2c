/*
 * Stand-in for the AppLovin SDK (the ad service is not rebuilt here):
 * told when an ad is shown and when it closes.
 */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
	void adDisplayed(AppLovinAd ad);

	void adHidden(AppLovinAd ad);
}
