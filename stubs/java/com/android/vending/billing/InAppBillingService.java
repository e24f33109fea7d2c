/*
 * Stand-in for Google Play's in-app billing service, which is not rebuilt here. It holds the
 * purchases made and not yet consumed. It answers unpaid: a purchase completes only with the JSON
 * and signature that a test's own call to payNextPurchase gives.
 */
package com.android.vending.billing;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InAppBillingService {
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;

	public interface PurchaseListener {
		void onPurchaseAnswer(int response, String json, String signature);
	}

	private static final InAppBillingService sService = new InAppBillingService();

	private final Map<String, String[]> mOwned = new LinkedHashMap<>();
	private String[] mNextPayment;

	public static InAppBillingService bind(Context context) {
		return sService;
	}

	/** A test's own call: the next purchase is paid and answered with this JSON and signature. */
	public static void payNextPurchase(String json, String signature) {
		sService.mNextPayment = new String[] { json, signature };
	}

	/** This stand-in lists no products, so no SKU has a price. */
	public String getSkuPrice(String sku) {
		return null;
	}

	/** JSON and signature of each purchase not yet consumed. */
	public List<String[]> getPurchases() {
		return new ArrayList<>(mOwned.values());
	}

	public void purchase(String sku, String developerPayload, PurchaseListener listener) {
		String[] payment = mNextPayment;
		mNextPayment = null;
		if (payment == null) {
			listener.onPurchaseAnswer(RESULT_USER_CANCELED, null, null);
			return;
		}
		mOwned.put(token(payment[0]), payment);
		listener.onPurchaseAnswer(RESULT_OK, payment[0], payment[1]);
	}

	public void consume(String purchaseToken) {
		mOwned.remove(purchaseToken);
	}

	private static String token(String json) {
		try {
			return new JSONObject(json).optString("purchaseToken");
		} catch (JSONException e) {
			return json;
		}
	}
}
