/*
 * Stand-in for Google Mobile Ads, which no registry serves and which is not rebuilt here: a banner
 * that stays empty, as no ad server fills it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void loadAd(AdRequest request) {
	}
}
