/*
 * Stand-in for Google Play billing, a billing service that is not rebuilt and cannot be reached
 * here. It answers unpaid: a purchase comes back cancelled. Only a test may set paid; a paid
 * purchase is made from the request and stays owned until it is consumed.
 */
package com.android.billingclient.api;

import android.content.Context;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class BillingClient {
	public interface PurchaseListener {
		void onPurchased(Purchase purchase);

		void onNotPurchased(String reason);
	}

	public static final class Purchase {
		public final String orderId, packageName, productId, purchaseToken, signature;
		public final long purchaseTime;

		Purchase(String packageName, String productId) {
			this.packageName = packageName;
			this.productId = productId;
			purchaseTime = System.currentTimeMillis();
			purchaseToken = productId + "." + UUID.randomUUID();
			orderId = "GPA." + Long.toHexString(purchaseTime) + "-" + Integer.toHexString(purchaseToken.hashCode());
			// Play signs with its own key, which no stand-in has: this one encodes what it would sign.
			signature = Base64.getEncoder().encodeToString((orderId + "|" + purchaseToken).getBytes());
		}
	}

	private static boolean paid = false;

	private final String packageName;
	private final Map<String, Purchase> ownedByToken = new HashMap<>();

	public BillingClient(Context context) {
		packageName = context.getPackageName();
	}

	/**
	 * Answers before returning and needs no connection, unlike Play billing, where startConnection
	 * must succeed first and a purchase arrives later through a PurchasesUpdatedListener.
	 */
	public void launchPurchase(String productId, PurchaseListener listener) {
		if (!paid) {
			listener.onNotPurchased("user cancelled");
			return;
		}
		for (Purchase owned : ownedByToken.values()) {
			if (owned.productId.equals(productId)) {
				listener.onNotPurchased("item already owned");
				return;
			}
		}
		Purchase purchase = new Purchase(packageName, productId);
		ownedByToken.put(purchase.purchaseToken, purchase);
		listener.onPurchased(purchase);
	}

	/** An unknown token consumes nothing. */
	public void consume(String purchaseToken) {
		ownedByToken.remove(purchaseToken);
	}
}
