/*
 * Stand-in for the Tapjoy SDK (the offer service is not rebuilt here):
 * given the currency balance.
 */
package com.tapjoy;

public interface TJGetCurrencyBalanceListener {
	void onGetCurrencyBalanceResponse(String currencyName, int balance);

	void onGetCurrencyBalanceResponseFailure(String error);
}
