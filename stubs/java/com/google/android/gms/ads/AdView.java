/*
 * Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here):
 * a banner view that loads a blank ad, or fails to load when it has no ad unit ID.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String mAdUnitId;
	private AdListener mAdListener = new AdListener() {};

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		if (mAdUnitId == null || mAdUnitId.isEmpty())
			mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		else
			mAdListener.onAdLoaded();
	}
}
