/* Stand-in for Google's mobile ads SDK, which no registry here serves and which needs Google's ad servers: every load answers no fill, and nothing is ever bought. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.purchase.InAppPurchaseListener;

public class InterstitialAd {
	// answers loads as the banner does, to the listener set by the time the answer runs
	private final AdView ad;

	public InterstitialAd(Context context) {
		ad = new AdView(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		ad.setAdListener(listener);
	}

	public void setInAppPurchaseListener(InAppPurchaseListener listener) {
	}

	public void loadAd(AdRequest request) {
		ad.loadAd(request);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
