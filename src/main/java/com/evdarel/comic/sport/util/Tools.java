/*
 * Static helpers shared across the app: asset fonts, relative-time text, connectivity checks,
 * regex validators, GCM registration, and interstitial and banner ad handling. Several methods
 * reach the system through FunnyCommicApplication.getAppContext() rather than through a passed
 * Context, so the application must be created before they are called. The ad helpers are meant to
 * be used together: loadAd sets the unit and starts a load, and showInterstitialAsynch attaches
 * the listener that shows the ad.
 */
package com.evdarel.comic.sport.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {

	/**
	 * Passed as the type to showInterstitialAsynch, where only this value makes the activity
	 * finish.
	 */
	public static final int AD_EXIT_CODE = 2;

	public static final int AD_Start_CODE = 1;
	public static final String adUnitOnStart = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static final String adUnitMiddle = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static final String adUnitOnExit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/**
	 * Created lazily by registerForGoogleGCM and shared by every later call.
	 */
	static GoogleCloudMessaging gcm;

	public enum FontStyle {
		LGIHT, BOLD, ROMAN
	}

	/**
	 * Each call reads the font file from assets again, because no Typeface is cached.
	 */
	public static Typeface getFontTypeFace(FontStyle s) {
		Typeface typeface = null;
		switch (s) {
		case LGIHT:
			typeface = Typeface.createFromAsset(FunnyCommicApplication
					.getAppContext().getAssets(),
					"HelveticaNeueLTArabic-Light.ttf");
			break;
		case BOLD:
			typeface = Typeface.createFromAsset(FunnyCommicApplication
					.getAppContext().getAssets(),
					"HelveticaNeueLTArabic-Bold.ttf");
			break;
		case ROMAN:
			typeface = Typeface.createFromAsset(FunnyCommicApplication
					.getAppContext().getAssets(),
					"HelveticaNeueLTArabic-Roman.ttf");
			break;
		}

		return typeface;
	}

	public static String dateTimeToAgo(Date d) {

		long epoch = d.getTime();

		// Seconds are the finest unit, giving text such as "5 minutes ago" for a past date or "in
		// 5 minutes" for a future one.
		String timePassedString = DateUtils
				.getRelativeTimeSpanString(epoch,
						System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS)
				.toString();

		return timePassedString;
	}

	public static final void log(String className, String methodName,
			String msg) {
	}

	public static final void fileLog(Throwable ex, String message) {
	}

	/**
	 * True when either the mobile or the Wi-Fi network reports CONNECTED. No manager or any
	 * exception gives false.
	 */
	public static final boolean isInternetOn(Context ctx) {

		try {
			ConnectivityManager connec = (ConnectivityManager) FunnyCommicApplication
					.getAppContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			if (connec != null) {
				// ARE WE CONNECTED TO THE NET
				if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
						&& connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) {
					return true;
				} else if (connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
						&& connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
				return false;
			} else {
				return false;
			}
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Returns "" when the package lookup fails.
	 */
	public static final String getCurrentApplicationVersion() {
		String versionName = "";
		try {
			Context context = FunnyCommicApplication.getAppContext()
					.getApplicationContext();
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager
					.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return versionName;
	}

	public static boolean isValidMobileNumber(final String mobileNumber) {

		boolean isValid = false;

		// Accepts an optional country code of 1–3 digits, with an optional leading '+' and
		// optional '-', followed by exactly 11 digits. Example: "01234567890" and "+1-01234567890"
		// both match.
		String expression = "^(\\+?\\d{1,3}[-]?)?\\d{11}$";
		CharSequence inputStr = mobileNumber;

		Pattern pattern = Pattern.compile(expression,
				Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	public static boolean isValidNationalId(final String nationalId) {

		boolean isValid = false;
		// Exactly 14 digits, nothing else.
		String expression = "^\\d{14}$";
		CharSequence inputStr = nationalId;

		Pattern pattern = Pattern.compile(expression,
				Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	public static boolean isValidEmail(final String emailAddress) {

		boolean isValid = false;

		String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
		CharSequence inputStr = emailAddress;

		Pattern pattern = Pattern.compile(expression,
				Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	public static final String registerForGoogleGCM() {
		String registerationId = null;
		try {
			if (gcm == null) {
				gcm = GoogleCloudMessaging
						.getInstance(FunnyCommicApplication.getAppContext()
								.getApplicationContext());
			}
			// register makes a blocking network call, and an IOException leaves the result null.
			registerationId = gcm.register(Constants.GCM_PROJECT_ID);
		} catch (IOException ex) {
			ex.printStackTrace();
			Tools.fileLog(ex, "GCM Registeration Failed");
		}

		return registerationId;
	}

	public static final boolean isNetworkAvailable(Context con) {
		ConnectivityManager connectivityManager = (ConnectivityManager) con
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Unlike isInternetOn, this checks only the active network and uses the passed context.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/*
	 * this function will get the Object of type interstitial ad for the Exit
	 * code and the Activity 1. if it is loaded , then show the ad 2. if
	 * activity is not null, then close it using the finish method
	 */
	public static void showInterstitialAdOnExit(final InterstitialAd ad,
			final Activity context) {

		// The ad is shown only if it has already loaded, and the activity is finished straight
		// after show() either way.
		if (ad != null && ad.isLoaded()) {
			ad.show();
		}
		if (context != null)
			context.finish();

	}

	/*
	 * this function will get the Object of type interstitial ad and the type
	 * that can be 1 = the ad is loading at the start 2 = the ad is loading when
	 * click in the exit button in the action bar
	 */
	public static void showInterstitialAsynch(final InterstitialAd ad,
			final int type, final Activity context) {

		// Replaces any existing listener. The caller must still start loading, e.g. through
		// loadAd, for onAdLoaded to fire. For AD_EXIT_CODE, context must not be null.
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				if (ad.isLoaded()) {
					ad.show();
					if (type == AD_EXIT_CODE) {
						context.finish();
					}
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdClosed() {

				// An exit-type ad finishes the activity when it closes, in addition to the
				// finish() call made after show().
				if (type == AD_EXIT_CODE) {
					context.finish();
				}

				super.onAdClosed();
			}
		});
	}

	/*
	 * this method will load the ad form the
	 * 
	 * @parameter
	 * 
	 * @ads, @ads_unit
	 */
	public static void loadAd(InterstitialAd ad, final String ad_Unit) {

		// we will set the unit id of the ad
		ad.setAdUnitId(ad_Unit);

		// Configure our ad
		AdRequest adRequest = new AdRequest.Builder().build();
		// Callbacks are guaranteed to be called before
		// InterstitialAd.isLoaded()
		// or InterstitialAd.show() returns.
		// Start loading the ad in the background.

		ad.loadAd(adRequest);
	}

	/**
	 * The AdView's ad unit must already be set, since only a default request is built here.
	 */
	public static void showBanner(AdView ad) {
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		ad.loadAd(adRequest);
	}

}
