/*
 * Stand-in for Google Mobile Ads, which no registry serves and which is not rebuilt here: a request
 * carries nothing, and no ad server answers it.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
