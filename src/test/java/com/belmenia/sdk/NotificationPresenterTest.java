/*
 * Runs NotificationPresenter and NotificationFactory under Robolectric against the shadow
 * NotificationManager. setUp replaces the SDK's static settings and starts the engine before each
 * test, so each test begins from a fresh NotificationConfig. push turns key-value pairs into a
 * RemoteMessage. The first test follows the posted notification's broadcast tap intent and hands
 * that intent's extras to getContentIntent, which gives the activity intent that opens the link.
 * The second test expects that messages with no text or link post nothing.
 */
package com.belmenia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * A push message becomes a notification whose tap intent carries the message, and the tap opens
 * the message's deep link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationPresenterTest {

    private Context context;
    private NotificationManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The SDK's settings are static; a test that started the app may have set its channel.
        Carnival.setSettings(new NotificationConfig());
        Carnival.startEngine(context, "0123456789abcdef0123456789abcdef01234567");
        // Notifications posted through this service are read back with shadowOf(manager).
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Takes alternating keys and values at indexes 0-1, 2-3 and so on; an odd count makes
     * keyValues[i + 1] throw ArrayIndexOutOfBoundsException.
     */
    private static RemoteMessage push(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void pushMessageIsShownWithATapIntentCarryingIt() {
        NotificationPresenter presenter = new NotificationPresenter(new NotificationFactory(), new TaskExecutor());
        presenter.onMessageReceived(context, push("alert", "Your gift was bought", "title", "Registry",
                "_nid", "n-42", "_u", "registry://items/7", "_channel_id", "registry"));

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Registry", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your gift was bought", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification is expected under an id equal to the String hash code of the message's
        // _nid value.
        assertNotNull(shadowOf(manager).getNotification("n-42".hashCode()));
        // The payload's channel does not exist on the device, so the default channel is used.
        assertEquals("channel_default", notification.getChannelId());

        // The content intent is a broadcast, not an activity: a tap first reaches a receiver
        // through the NOTIFICATION_TAPPED action, and the message fields, such as _u, ride along
        // as extras.
        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        assertTrue(tap.isBroadcastIntent());
        Intent tapIntent = tap.getSavedIntent();
        assertEquals("com.belmenia.sdk.NOTIFICATION_TAPPED", tapIntent.getAction());
        assertEquals("registry://items/7", tapIntent.getStringExtra("_u"));

        // On the tap, the deep link is opened.
        PendingIntent content = new NotificationFactory().getContentIntent(context, tapIntent.getExtras());
        ShadowPendingIntent open = shadowOf(content);
        assertTrue(open.isActivityIntent());
        Intent[] intents = open.getSavedIntents();
        // The last saved intent is the activity shown on top, so it is the one that must carry the
        // view action and the link.
        Intent view = intents[intents.length - 1];
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("registry://items/7"), view.getData());
        assertEquals("n-42", view.getStringExtra("_nid"));
    }

    @Test
    public void messageWithoutTextOrDataShowsNothing() {
        NotificationPresenter presenter = new NotificationPresenter(new NotificationFactory(), new TaskExecutor());
        // Neither a message holding only _nid nor an empty one has a title, text or link, so
        // neither may post a notification.
        presenter.onMessageReceived(context, push("_nid", "n-1"));
        presenter.onMessageReceived(context, push());
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
