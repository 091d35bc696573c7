/*
 * Tests GcmIntentService by sending broadcasts shaped like GCM messages. The receiver hands each
 * one to the service, which then runs synchronously. The test inspects the posted notification for
 * its text and for the intent it opens. The message takes the form cmd:command*text, with any
 * extra arguments after commas.
 */
package com.evdarel.comic.sport.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdarel.comic.sport.AppHost;
import com.evdarel.comic.sport.R;
import com.evdarel.comic.sport.ServedComics;
import com.evdarel.comic.sport.Splash;
import com.evdarel.comic.sport.util.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest extends ServedComics {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Sends the message as GCM does, then runs the service that the receiver started. */
    private void push(String message, String type) {
        // The command travels in the Message extra; message_type is added only when a type is
        // given.
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("Message", message);
        if (type != null) {
            gcm.putExtra("message_type", type);
        }
        context.sendBroadcast(gcm);
        // Idling delivers the broadcast to GcmBroadcastReceiver, which starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The recorded service intent is handled on this thread, so plain notifications exist when
        // push returns.
        Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();
    }

    private Notification only() {
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void newImagesShowTheirMessageAndOpenTheApp() {
        // The text before the first comma is shown; the image entries after it do not appear in
        // the notification.
        push("cmd:newimages*new comics,1.a.png,2.b.png", null);
        Notification notification = only();
        assertEquals("new comics", text(notification));
        assertEquals(Splash.class.getName(), opens(notification).getComponent().getClassName());
    }

    @Test
    public void textIsShownAndOpensTheApp() {
        push("cmd:showtext*hello", null);
        Notification notification = only();
        assertEquals("hello", text(notification));
        assertEquals(Splash.class.getName(), opens(notification).getComponent().getClassName());
    }

    @Test
    public void aUrlOpensThatUrl() {
        // The command's case differs from the other tests here, and it is still matched.
        push("CMD:OpenURL*See this,http://comics.example/Today", null);
        Notification notification = only();
        assertEquals("See this", text(notification));
        Intent opens = opens(notification);
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        assertEquals("http://comics.example/Today", opens.getDataString());
    }

    @Test
    public void customShowPostsItsTextWithTheDownloadedImage() throws Exception {
        // The image URL points straight at the local service's actual port.
        push("cmd:customshow*funny,http://localhost:" + service.getPort() + "/images/1-sports/a.png", null);
        // The image download finishes later, so the test waits for the notification.
        AppHost.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notification = only();
        assertEquals(R.layout.notification, notification.contentView.getLayoutId());
        FrameLayout shown = new FrameLayout(context);
        // Inflating the custom RemoteViews lets the test read its text and image views.
        shown.addView(notification.contentView.apply(context, shown));
        assertEquals("funny", ((TextView) shown.findViewById(R.id.textView)).getText().toString());
        assertNotNull(((ImageView) shown.findViewById(R.id.imageiconforcustomview)).getDrawable());
    }

    @Test
    public void deletedMessagesPostNothing() {
        // A deleted_messages type is expected to post nothing, even with a valid command.
        push("cmd:showtext*hello", "deleted_messages");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void theDeviceGetsARegistrationId() {
        // Registration is expected to return a non-null id under Robolectric.
        assertNotNull(Tools.registerForGoogleGCM());
    }
}
