/*
 * Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here):
 * a request for one ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
