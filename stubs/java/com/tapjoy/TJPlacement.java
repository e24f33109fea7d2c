/*
 * Stand-in for the Tapjoy SDK (the offer service is not rebuilt here):
 * a placement whose content, a blank offerwall, is ready as soon as it is requested and
 * closes as soon as it is shown.
 */
package com.tapjoy;

public class TJPlacement {
	private final TJPlacementListener mListener;
	private boolean mContentReady;

	TJPlacement(TJPlacementListener listener) {
		mListener = listener;
	}

	public void setVideoListener(TJPlacementVideoListener videoListener) {
	}

	public void requestContent() {
		mListener.onRequestSuccess(this);
		mContentReady = true;
		mListener.onContentReady(this);
	}

	public void showContent() {
		if (!mContentReady)
			return;
		mContentReady = false;
		mListener.onContentShow(this);
		mListener.onContentDismiss(this);
	}
}
