/* Stand-in for Google's mobile ads SDK, which no registry here serves and which needs Google's ad servers. */
package com.google.android.gms.ads.purchase;

public interface InAppPurchaseListener {
	void onInAppPurchaseRequested(InAppPurchase inAppPurchase);
}
