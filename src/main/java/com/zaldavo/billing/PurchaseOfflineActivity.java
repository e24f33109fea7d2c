/*
 * Abstract billing activity that moves each finished purchase onto the GL thread. It forwards the
 * purchase's SKU, order ID, payload, raw JSON and signature to the subclass hook, and logs it,
 * only when DataProvider.getDP().checkBillID accepts the order ID.
 */
package com.zaldavo.billing;

import android.os.Bundle;

public abstract class PurchaseOfflineActivity extends PurchaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void buyItemFinished(final Purchase purchase)
	{
		runOnGLThread(new Runnable() {
			@Override
			public void run()
			{
				String billID = purchase.getOrderId();

				if (DataProvider.getDP().checkBillID(billID))
				{
					String sku = purchase.getSku();
					buyItemFinished(sku, billID, purchase.getDeveloperPayload(), purchase.getOriginalJson(),
									purchase.getSignature());
					logPurchase(sku, billID);
				}
				// Runs whether or not the order ID passed the check, so a rejected ID is still
				// confirmed but never reaches the subclass hook or logPurchase.
				confirmPurchase(purchase);
			}
		});
	}

	protected abstract void buyItemFinished(String sku, String orderId, String devPL, String json, String sig);
}
