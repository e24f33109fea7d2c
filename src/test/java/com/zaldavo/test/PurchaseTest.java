/*
 * Drives billing through gpInit and gpRequest. One RSA key pair signs built store answers, and
 * payNextPurchase queues one answer for the next purchase. assertDelivered then checks the
 * gpNotify calls and that the store holds nothing unconsumed; each test uses its own order ID.
 */
package com.zaldavo.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.InAppBillingService;

import libhd.ShadowHd;

import org.junit.BeforeClass;
import org.junit.Test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

public class PurchaseTest extends HdTestCase {
	private static KeyPair keys;
	/**
	 * Static, so each answer in the run gets a new token (token-1, token-2, ...); the store keys
	 * held purchases by token, so a repeated token would replace another.
	 */
	private static int orders;

	@BeforeClass
	public static void makeKeys() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		keys = generator.generateKeyPair();
	}

	/** The store's answer to a purchase of gems: its JSON, and the signature of signedJson. */
	private static String[] storeAnswer(String orderId, String signedJson) throws Exception {
		String json = "{\"orderId\":\"" + orderId + "\",\"productId\":\"gems\",\"developerPayload\":\"req-7\","
				+ "\"purchaseToken\":\"token-" + (++orders) + "\"}";
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(keys.getPrivate());
		// A non-null signedJson is signed in place of the JSON sent, so the signature does not
		// match it.
		signer.update((signedJson == null ? json : signedJson).getBytes());
		return new String[] { json, Base64.getEncoder().encodeToString(signer.sign()) };
	}

	private void pay(String orderId, String signedJson) throws Exception {
		String[] answer = storeAnswer(orderId, signedJson);
		// Without this the store answers the purchase as cancelled.
		InAppBillingService.payNextPurchase(answer[0], answer[1]);
	}

	private void gpInit() {
		ShadowHd.gpk = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
		activity.gpInit("native-key");
	}

	private static void assertDelivered(String... orderIds) {
		int delivered = 0;
		for (String call : ShadowHd.calls) {
			// Each gpNotify must match the next expected ID; one more than expected overruns
			// orderIds and fails.
			if (call.startsWith("gpNotify"))
				assertEquals("gpNotify[gems, " + orderIds[delivered++] + ", req-7]", call);
		}
		assertEquals(orderIds.length, delivered);
		// Empty means every paid purchase, delivered or not, was consumed.
		assertTrue(InAppBillingService.bind(null).getPurchases().isEmpty());
	}

	@Test
	public void paidPurchaseIsDeliveredAndConsumed() throws Exception {
		gpInit();
		pay("GPA.1", null);
		activity.gpRequest(1, "gems", "req-7");
		assertDelivered("GPA.1");
	}

	@Test
	public void badSignatureIsNotDeliveredButConsumed() throws Exception {
		gpInit();
		pay("GPA.2", "{\"orderId\":\"GPA.2\"}");
		activity.gpRequest(1, "gems", "req-7");
		assertDelivered();
	}

	@Test
	public void repeatedOrderIdIsDeliveredOnce() throws Exception {
		gpInit();
		pay("GPA.3", null);
		activity.gpRequest(1, "gems", "req-7");
		// Same order ID with a new token: the second purchase is expected to be consumed but not
		// delivered.
		pay("GPA.3", null);
		activity.gpRequest(2, "gems", "req-7");
		assertDelivered("GPA.3");
	}

	@Test
	public void unpaidPurchaseGivesNothing() {
		gpInit();
		activity.gpRequest(1, "gems", "req-7");
		assertDelivered();
	}

	@Test
	public void purchaseBeforeGpInitIsRefused() throws Exception {
		// Only a purchase call clears the queued payment, so the one queued before gpInit is used
		// by the request after it.
		pay("GPA.4", null);
		activity.gpRequest(1, "gems", "req-7");
		assertDelivered();
		gpInit();
		activity.gpRequest(1, "gems", "req-7");
		assertDelivered("GPA.4");
	}

	@Test
	public void ownedPurchaseIsDeliveredByTheInventoryQuery() throws Exception {
		pay("GPA.5", null);
		// Bought directly on the service and left unconsumed, so only gpInit's inventory query can
		// deliver it.
		InAppBillingService.bind(null).purchase("gems", "req-7", (response, json, signature) -> { });
		gpInit();
		assertDelivered("GPA.5");
	}
}
