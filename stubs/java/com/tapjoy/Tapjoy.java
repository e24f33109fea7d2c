/*
 * Stand-in for the Tapjoy SDK (the offer service is not rebuilt here):
 * connect succeeds with a non-empty key. The currency balance starts at 0, only a test's own
 * call to awardCurrency adds to it, and a spend takes from it when there is enough.
 */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

public class Tapjoy {
	private static final String CURRENCY = "currency";

	private static int sBalance = 0;

	public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags,
			TJConnectListener listener) {
		if (sdkKey != null && !sdkKey.isEmpty())
			listener.onConnectSuccess();
		else
			listener.onConnectFailure();
	}

	public static void onActivityStart(Activity activity) {
	}

	public static void onActivityStop(Activity activity) {
	}

	public static void setActivity(Activity activity) {
	}

	/** A test's own call: adds to the balance. */
	public static void awardCurrency(int amount) {
		sBalance += amount;
	}

	public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
		listener.onGetCurrencyBalanceResponse(CURRENCY, sBalance);
	}

	public static void spendCurrency(int amount, TJSpendCurrencyListener listener) {
		if (amount < 0 || amount > sBalance) {
			listener.onSpendCurrencyResponseFailure("Not enough currency");
			return;
		}
		sBalance -= amount;
		listener.onSpendCurrencyResponse(CURRENCY, sBalance);
	}

	public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
		return new TJPlacement(listener);
	}
}
