/*
 * Gives the test suites and StartApp a running app. startService points the JVM's HTTP proxy at a
 * local FBCommWSService that serves a folder, and makeComics fills that folder. launch starts the
 * app from its launcher intent, goes through Splash to LeftMenusActivity, and waits until the menu
 * has titles. waitFor drives the main looper while background work finishes, and menu reads the
 * list's titles back.
 */
package com.evdarel.comic.sport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evdarel.comic.sport.util.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import fbcommws.FBCommWSService;

/**
 * The host's part for the tests and StartApp: the web service stand-in with the JVM pointed at it,
 * the launcher's start, and waiting for the app's background work.
 */
public class AppHost {

    /**
     * Port 0 is passed to the service; the port it actually uses is read back for the proxy.
     */
    public static FBCommWSService startService(File folder) throws IOException {
        FBCommWSService service = new FBCommWSService(folder, 0);
        // The standard http.proxyHost and http.proxyPort properties send every plain HTTP request
        // in this JVM to the local service, whatever host it names. They stay set for later tests.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(service.getPort()));
        return service;
    }

    /** Category 1 "sports" with three comics, category 2 "cartoons" with one. */
    public static File makeComics(File folder) throws IOException {
        // Each comic is a copy of the app's default_icon.png. Files.copy throws if the target
        // already exists, so the folder must be fresh.
        for (String name : new String[] {"1-sports/a.png", "1-sports/b.png", "1-sports/c.png", "2-cartoons/d.png"}) {
            File comic = new File(folder, name);
            comic.getParentFile().mkdirs();
            Files.copy(Paths.get("src/main/res/drawable/default_icon.png"), comic.toPath());
        }
        return folder;
    }

    /** Starts what the intent names, as the system would. */
    public static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // Loads the activity class by name from the intent's component. setup runs create, start
        // and resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The launcher intent, then Splash's wait, then the activity it opens once its menu shows. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).get();
        // Advances the main looper's clock by exactly SPLASHTIME, so Splash's delayed runnable
        // runs and finishes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASHTIME));
        assertTrue(splash.isFinishing());
        // The intent Splash started is the one for LeftMenusActivity.
        final ActivityController<? extends Activity> menu = start(shadowOf(splash).getNextStartedActivity());
        // On a first launch the menu fills only after LoadCategoriesTask returns, hence the wait.
        // Later launches read the cache at once.
        waitFor(() -> !menu((LeftMenusActivity) menu.get()).isEmpty());
        return menu;
    }

    public static List<String> menu(LeftMenusActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The adapter was built from a list of titles, so each item is a String.
            titles.add((String) adapter.getItem(i));
        }
        return titles;
    }

    /** Runs the main looper until done, while background threads do their part. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds with a 20 ms sleep each, about ten seconds, before failing. Each round
        // first runs queued main-thread work such as onPostExecute.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
