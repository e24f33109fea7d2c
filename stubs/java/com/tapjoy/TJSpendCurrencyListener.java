/*
 * Stand-in for the Tapjoy SDK (the offer service is not rebuilt here):
 * told how a spend ended.
 */
package com.tapjoy;

public interface TJSpendCurrencyListener {
	void onSpendCurrencyResponse(String currencyName, int balance);

	void onSpendCurrencyResponseFailure(String error);
}
