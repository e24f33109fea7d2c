package com.zaldavo.billing;

import java.util.HashSet;

/**
 * Keeps the order IDs already delivered, so that each purchase reaches the game once.
 */
public class DataProvider
{
	private static final DataProvider mDP = new DataProvider();

	private final HashSet<String> mBillIDs = new HashSet<>();

	public static DataProvider getDP()
	{
		return mDP;
	}

	/**
	 * Accepts a non-empty order ID the first time it is seen and refuses it after that.
	 */
	public synchronized boolean checkBillID(String billID)
	{
		return billID != null && !billID.isEmpty() && mBillIDs.add(billID);
	}
}
