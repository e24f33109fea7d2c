package com.zaldavo.billing;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.vending.billing.InAppBillingService;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Lays the ad and facebook profile layouts over the GL view and talks to the store: setup, the
 * inventory query, purchases and their consumption.
 */
public abstract class PurchaseActivity extends Cocos2dxActivity
{
	private static final String TAG = "PurchaseActivity";

	protected RelativeLayout mADLayout;
	protected RelativeLayout mFBProfileLayout;
	protected int mScreenWidth;
	protected int mScreenHeight;

	// Null until initPurchase has set billing up.
	private InAppBillingService mBillingService = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;

		RelativeLayout rootLayout = new RelativeLayout(this);
		mADLayout = new RelativeLayout(this);
		mFBProfileLayout = new RelativeLayout(this);
		rootLayout.addView(mADLayout);
		rootLayout.addView(mFBProfileLayout);
		addContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Sets billing up with the store, then queries the inventory.
	 */
	public void initPurchase(String publicKey)
	{
		mBillingService = InAppBillingService.bind(this);
		queryInventory();
	}

	/**
	 * Prices of getSkuListForPrice go to setSkuPrice, and every purchase the store still holds
	 * goes to buyItemFinished, since it was never consumed.
	 */
	private void queryInventory()
	{
		queryInventoryStarted();
		ArrayList<String> skuList = getSkuListForPrice();
		if (skuList != null) {
			for (String sku : skuList) {
				String price = mBillingService.getSkuPrice(sku);
				if (price != null)
					setSkuPrice(sku, price);
			}
		}
		boolean success = true;
		for (String[] owned : mBillingService.getPurchases()) {
			success &= purchaseAnswered(owned[0], owned[1]);
		}
		queryInventoryFinished(success);
	}

	private boolean purchaseAnswered(String json, String signature)
	{
		try {
			buyItemFinished(new Purchase(json, signature));
			return true;
		} catch (JSONException e) {
			Log.w(TAG, "Purchase data is not JSON", e);
			return false;
		}
	}

	/**
	 * Starts the store's purchase of itemID with reqInfo as the developer payload. A cancelled
	 * or failed purchase gives nothing.
	 */
	public void buyItemInMainThread(int reqID, String itemID, String reqInfo)
	{
		try {
			checkSetupDone("purchase");
			mBillingService.purchase(itemID, reqInfo, new InAppBillingService.PurchaseListener() {
				@Override
				public void onPurchaseAnswer(int response, String json, String signature)
				{
					if (response == InAppBillingService.RESULT_OK)
						purchaseAnswered(json, signature);
				}
			});
		} catch (IllegalStateCheckException e) {
			Log.w(TAG, "Request " + reqID + " refused: " + e.getMessage());
		}
	}

	/**
	 * Consumes the purchase at the store, so that it is not held any more.
	 */
	protected void confirmPurchase(Purchase purchase)
	{
		try {
			checkSetupDone("consume");
			mBillingService.consume(purchase.getToken());
		} catch (IllegalStateCheckException e) {
			Log.w(TAG, e.getMessage());
		}
	}

	private void checkSetupDone(String operation) throws IllegalStateCheckException
	{
		if (mBillingService == null)
			throw new IllegalStateCheckException("Billing is not set up, can't " + operation);
	}

	protected void logPurchase(String itemName, String orderID)
	{
	}

	public abstract void buyItemFinished(Purchase purchase);

	protected abstract void queryInventoryStarted();

	protected abstract void queryInventoryFinished(boolean success);

	protected abstract void setSkuPrice(String sku, String price);

	protected abstract ArrayList<String> getSkuListForPrice();
}
