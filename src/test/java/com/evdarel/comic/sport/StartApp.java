/*
 * Runs the app from the command line.
 */
package com.evdarel.comic.sport;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import fbcommws.FBCommWSService;

/**
 * README's start command, not a test: runs the web service stand-in on the folder given, starts
 * the app from its launcher intent in Robolectric, its host here, and prints the left menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) throws Exception {
        // args[0] names the comics folder. The proxy properties are set here, before the test
        // starts, so the app's calls reach the service.
        FBCommWSService service = AppHost.startService(new File(args[0]));
        // Runs this class's single test through JUnitCore, so the RunWith annotation makes
        // Robolectric host the app.
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The service is stopped before System.exit. Exit code 0 means the test passed and 1 means
        // it failed; exit ends the JVM whatever threads remain.
        service.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        LeftMenusActivity activity = (LeftMenusActivity) AppHost.launch().get();
        System.out.println("Left menu of " + activity.getClass().getSimpleName() + ":");
        for (String title : AppHost.menu(activity)) {
            System.out.println("  " + title);
        }
    }
}
