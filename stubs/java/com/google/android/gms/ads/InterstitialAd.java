/*
 * Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here):
 * a full-screen ad, loaded by loadAd with an ad unit ID and used up by show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String mAdUnitId;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void loadAd(AdRequest adRequest) {
		mLoaded = mAdUnitId != null && !mAdUnitId.isEmpty();
	}

	public void show() {
		mLoaded = false;
	}
}
