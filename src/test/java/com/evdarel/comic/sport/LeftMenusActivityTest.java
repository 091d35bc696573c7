/*
 * Drives LeftMenusActivity end to end against the local service. It covers the menu and its cache,
 * opening a category in ImageDialog and paging, sharing, favourites, reporting, recreation and a
 * failed call. The helpers open, shown and loaded wait for the fragment tagged "comic" and for its
 * progress bar to be GONE. chosen unwraps the chooser intent to its shared Uri, and analytics
 * reads the GAv4 log tag.
 */
package com.evdarel.comic.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.evdarel.comic.sport.fragments.ImageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LeftMenusActivityTest extends ServedComics {
    /**
     * The URL prefix of category 1's comics as the service returns them. Favourites and analytics
     * are checked against this prefix plus a file name.
     */
    private static final String COMICS = "http://service-host.example/images/1-sports/";

    @Test
    public void theLauncherShowsTheServiceCategories() throws Exception {
        LeftMenusActivity activity = (LeftMenusActivity) AppHost.launch().get();
        // The order follows the category rows the service returned.
        assertEquals(Arrays.asList("sports", "cartoons"), AppHost.menu(activity));
    }

    @Test
    public void laterStartsReadTheCacheUntilTheActivityEnds() throws Exception {
        ActivityController<? extends Activity> first = AppHost.launch();
        // A category added after the first launch. The second instance must not show it, because
        // the cache is not empty.
        new File(folder.getRoot(), "3-news").mkdir();
        LeftMenusActivity second = Robolectric.buildActivity(LeftMenusActivity.class).setup().get();
        assertEquals(Arrays.asList("sports", "cartoons"), AppHost.menu(second));

        // helper is the static one, which now belongs to the second instance.
        LeftMenusActivity.helper.insertUrl(COMICS + "a.png");
        // Destroying the first instance calls OnDestroy on that shared helper: the categories go,
        // and the favourite stays.
        first.destroy();
        assertTrue(LeftMenusActivity.helper.SelectAllCategories().isEmpty());
        assertEquals(Collections.singletonList(COMICS + "a.png"), LeftMenusActivity.helper.SelectAllUrls());
        // With the cache empty, a fresh launch fetches again and now gets three categories.
        assertEquals(3, AppHost.menu((LeftMenusActivity) AppHost.launch().get()).size());
    }

    @Test
    public void aCategoryOpensOnItsFirstComicAndPagesWithinIt() throws Exception {
        LeftMenusActivity activity = (LeftMenusActivity) AppHost.launch().get();
        ImageDialog dialog = open(activity);
        // Loading the first comic leaves exactly one file in the FunnyData folder of external
        // storage.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "FunnyData").list().length);

        // Starts on the first of three comics, then one previous and three nexts. The test expects
        // c.png to be showing afterwards.
        click(dialog, R.id.previous);
        for (int i = 0; i < 3; i++) {
            click(dialog, R.id.next);
        }
        // Paging loads a new comic, which must finish before submit;
        // shareRightAfterPagingWaitsForTheNewComic covers the case where it has not.
        loaded(dialog);
        click(dialog, R.id.submit);
        assertEquals(Collections.singletonList(COMICS + "c.png"), LeftMenusActivity.helper.SelectAllUrls());
        // The analytics log for this submit names the comic's URL.
        assertTrue(analytics().contains("URL = " + COMICS + "c.png"));
    }

    @Test
    public void shareKeepsOneFavouriteAndOnlyTheLatestGalleryImage() throws Exception {
        LeftMenusActivity activity = (LeftMenusActivity) AppHost.launch().get();
        SharedPrefs prefs = new SharedPrefs(activity);
        click(open(activity), R.id.submit);
        // The first share's gallery Uri is the one SharedPrefs keeps.
        Uri shared = Uri.parse(prefs.GetUri());
        assertEquals(shared, chosen(activity));

        click(open(activity), R.id.submit);
        // Sharing the same comic twice keeps only one favourite row.
        assertEquals(Collections.singletonList(COMICS + "a.png"), LeftMenusActivity.helper.SelectAllUrls());
        // The earlier gallery image is gone: querying its Uri returns no rows.
        assertEquals(0, activity.getContentResolver().query(shared, null, null, null, null).getCount());
        assertEquals(Uri.parse(new SharedPrefs(activity).GetUri()), chosen(activity));
    }

    @Test
    public void shareBeforeTheComicLoadsOnlyAsksToWait() throws Exception {
        LeftMenusActivity activity = (LeftMenusActivity) AppHost.launch().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the comics list still arrives and the dialog shows. Submit is
        // then expected to give only the loading toast, keep the dialog, and start nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 0, 0);
        final ImageDialog dialog = shown(activity);
        click(dialog, R.id.submit);
        // The toast text the dialog shows while its comic is still loading.
        assertEquals("ما زال التحميل مستمر ", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareRightAfterPagingWaitsForTheNewComic() throws Exception {
        LeftMenusActivity activity = (LeftMenusActivity) AppHost.launch().get();
        ImageDialog dialog = open(activity);
        click(dialog, R.id.next);
        // Submit right after next, before the new comic loads, also gives the loading toast and
        // stores no favourite.
        click(dialog, R.id.submit);
        assertEquals("ما زال التحميل مستمر ", ShadowToast.getTextOfLatestToast());
        assertTrue(LeftMenusActivity.helper.SelectAllUrls().isEmpty());
    }

    @Test
    public void aRecreatedActivityClosesTheDialog() throws Exception {
        ActivityController<? extends Activity> menu = AppHost.launch();
        open((LeftMenusActivity) menu.get());
        // recreate destroys the dialog's host. After the looper idles, no fragment tagged "comic"
        // remains.
        menu.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((LeftMenusActivity) menu.get()).getSupportFragmentManager().findFragmentByTag("comic"));
    }

    @Test
    public void aFailedCallShowsItsError() throws Exception {
        LeftMenusActivity activity = (LeftMenusActivity) AppHost.launch().get();
        // With the service stopped the comics call fails, so ShowError shows a toast and
        // onPostExecute opens nothing.
        service.stop();
        ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 0, 0);
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("comic"));
    }

    @Test
    public void anUncheckedFavouriteIsNotKept() throws Exception {
        LeftMenusActivity activity = (LeftMenusActivity) AppHost.launch().get();
        ImageDialog dialog = open(activity);
        // One click on add_favourite is expected to uncheck it, so submit still shares but keeps
        // no URL.
        click(dialog, R.id.add_favourite);
        click(dialog, R.id.submit);
        assertNotNull(chosen(activity));
        assertTrue(LeftMenusActivity.helper.SelectAllUrls().isEmpty());
    }

    @Test
    public void reportClosesTheDialogAndReportsTheComic() throws Exception {
        LeftMenusActivity activity = (LeftMenusActivity) AppHost.launch().get();
        ImageDialog dialog = open(activity);
        click(dialog, R.id.reportContent);
        AppHost.waitFor(() -> !dialog.isAdded());
        assertEquals(activity.getString(R.string.report_sent), ShadowToast.getTextOfLatestToast());
        // ea is the event action parameter in the logged hit, which onReportListener sets to the
        // comic's URL.
        assertTrue(analytics().contains("ea=" + COMICS + "a.png"));
    }

    /** Taps the first category and waits for its first comic to load. */
    private static ImageDialog open(LeftMenusActivity activity) throws Exception {
        ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 0, 0);
        ImageDialog dialog = shown(activity);
        loaded(dialog);
        return dialog;
    }

    private static ImageDialog shown(final LeftMenusActivity activity) throws Exception {
        AppHost.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("comic") != null);
        return (ImageDialog) activity.getSupportFragmentManager().findFragmentByTag("comic");
    }

    private static void loaded(final ImageDialog dialog) throws Exception {
        // The dialog hides LodingProgressBar once a comic has loaded.
        AppHost.waitFor(() -> dialog.getView().findViewById(R.id.LodingProgressBar).getVisibility() == View.GONE);
    }

    private static void click(ImageDialog dialog, int id) {
        // Clicks go through the dialog's own view, so the dialog must be shown first.
        dialog.getView().findViewById(id).performClick();
    }

    private static Uri chosen(LeftMenusActivity activity) {
        // Asserts that the next started activity is a chooser over an image/jpeg share.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        return share.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private static String analytics() {
        // Analytics hits are read from the GAv4 log tag that Robolectric captured.
        return ShadowLog.getLogsForTag("GAv4").toString();
    }
}
