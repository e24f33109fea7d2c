/*
 * Stand-in for the AppLovin SDK (the ad service is not rebuilt here):
 * a rewarded video. A preload gets a blank ad on the main thread's next turn; show displays it,
 * closes it at once and uses it up.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinIncentivizedInterstitial {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private AppLovinAd mAd;

	public static AppLovinIncentivizedInterstitial create(Context context) {
		return new AppLovinIncentivizedInterstitial();
	}

	public void preload(final AppLovinAdLoadListener listener) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mAd = new AppLovinAd() {};
				listener.adReceived(mAd);
			}
		});
	}

	public boolean isAdReadyToDisplay() {
		return mAd != null;
	}

	/** The reward and playback listeners are not told anything here. */
	public void show(Context context, Object rewardListener, Object videoPlaybackListener,
			AppLovinAdDisplayListener displayListener) {
		AppLovinAd ad = mAd;
		if (ad == null)
			return;
		mAd = null;
		displayListener.adDisplayed(ad);
		displayListener.adHidden(ad);
	}
}
