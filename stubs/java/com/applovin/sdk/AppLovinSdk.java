/*
 * Stand-in for the AppLovin SDK (the ad service is not rebuilt here):
 * there is nothing to set up.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	public static void initializeSdk(Context context) {
	}
}
