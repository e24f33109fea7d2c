/*
 * Stand-in for the Vungle SDK (the ad service is not rebuilt here):
 * an ad is playable once init has run, and playAd plays a blank video to its end at once.
 */
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {
	private static final VunglePub sInstance = new VunglePub();

	private boolean mInitialized;
	private EventListener[] mListeners = new EventListener[0];

	public static VunglePub getInstance() {
		return sInstance;
	}

	public void init(Context context, String appId) {
		mInitialized = true;
	}

	public void setEventListeners(EventListener... listeners) {
		mListeners = listeners;
	}

	public boolean isAdPlayable() {
		return mInitialized;
	}

	public void playAd() {
		if (!mInitialized)
			return;
		for (EventListener listener : mListeners)
			listener.onAdStart();
		for (EventListener listener : mListeners)
			listener.onAdEnd(true);
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
