/*
 * Stand-in for Google Mobile Ads, which no registry serves and which is not rebuilt here: the
 * callbacks an ad reports to.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
