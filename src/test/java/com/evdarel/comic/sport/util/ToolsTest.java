/*
 * Checks Tools' helpers: fonts, relative time, input validators, the manifest version, the exit ad
 * path, and the connectivity checks under Robolectric's connectivity manager.
 */
package com.evdarel.comic.sport.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void eachFontStyleLoads() {
        // Every FontStyle value must load a typeface, so a newly added style is covered here as
        // well.
        for (Tools.FontStyle style : Tools.FontStyle.values()) {
            assertNotNull(Tools.getFontTypeFace(style));
        }
    }

    @Test
    public void dateTimeToAgoTellsTheMinutesPassed() {
        // A date five minutes back from now gives "5 minutes ago".
        assertEquals("5 minutes ago", Tools.dateTimeToAgo(new Date(System.currentTimeMillis() - 5 * 60 * 1000)));
    }

    @Test
    public void validatorsAcceptGoodValuesOnly() {
        // A plus sign followed by 13 digits passes, and a five-digit number fails. A 14-digit
        // national id passes but fails with a letter at the end. An address without a dotted
        // domain fails, and every empty string fails.
        assertTrue(Tools.isValidMobileNumber("+2001012345678"));
        assertFalse(Tools.isValidMobileNumber("12345"));
        assertFalse(Tools.isValidMobileNumber(""));
        assertTrue(Tools.isValidNationalId("29001011234567"));
        assertFalse(Tools.isValidNationalId("2900101123456a"));
        assertFalse(Tools.isValidNationalId(""));
        assertTrue(Tools.isValidEmail("reader@comics.example.com"));
        assertFalse(Tools.isValidEmail("reader@comics"));
        assertFalse(Tools.isValidEmail(""));
    }

    @Test
    public void theVersionIsTheManifests() {
        // The expected value is the manifest's version name.
        assertEquals("1.0", Tools.getCurrentApplicationVersion());
    }

    @Test
    public void exitWithNoAdLoadedStillFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAd ad = new InterstitialAd(activity);
        Tools.loadAd(ad, Tools.adUnitOnExit);
        // No ad has loaded, yet the activity is still finished.
        Tools.showInterstitialAdOnExit(ad, activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theNetworkChecksFollowTheConnection() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's default connectivity reports a connected network.
        assertTrue(Tools.isNetworkAvailable(context));
        assertTrue(Tools.isInternetOn(context));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // One disconnected network serves as the active network and as both the mobile and Wi-Fi
        // entries.
        NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(down);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, down);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, down);
        assertFalse(Tools.isNetworkAvailable(context));
        assertFalse(Tools.isInternetOn(context));
    }

    @Test
    public void aWifiOnlyDeviceIsOnline() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only Wi-Fi is known and connected, with no mobile network, and isInternetOn still
        // returns true.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Tools.isInternetOn(context));
    }
}
