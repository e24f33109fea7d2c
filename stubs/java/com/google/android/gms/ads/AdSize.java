/*
 * Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here):
 * the size of a banner.
 */
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
