/*
 * Stand-in for the Tapjoy SDK (the offer service is not rebuilt here):
 * told how connect ended.
 */
package com.tapjoy;

public interface TJConnectListener {
	void onConnectSuccess();

	void onConnectFailure();
}
