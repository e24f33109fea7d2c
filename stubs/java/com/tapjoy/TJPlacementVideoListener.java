/*
 * Stand-in for the Tapjoy SDK (the offer service is not rebuilt here):
 * told of a placement's video.
 */
package com.tapjoy;

public interface TJPlacementVideoListener {
	void onVideoStart(TJPlacement placement);

	void onVideoError(TJPlacement placement, String errorMsg);

	void onVideoComplete(TJPlacement placement);
}
