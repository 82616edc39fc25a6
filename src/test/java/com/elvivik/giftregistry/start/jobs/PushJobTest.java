package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.belmenia.sdk.FcmService;
import com.belmenia.sdk.MessageActivity;
import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 26: with the app started, a pushed message is shown as a notification in one of the app's
 * channels with the app's icon, and tapping it opens its deep link through the app's
 * deep-link handling, which opens the registry home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushJobTest extends JobTest {

    /** The push SDK keeps its session tracker in a static; as in a new process, earlier tests' activities and session are forgotten. */
    @Before
    public void forgetPushSession() throws Exception {
        Object tracker = field(field(null, Class.forName("com.belmenia.sdk.Carnival"), "instance"), null, "lifecycleCallbacks");
        Class<?> type = tracker.getClass();
        set(tracker, type, "sessionEnded", true);
        set(tracker, type, "startedCount", 0);
        set(tracker, type, "notificationId", null);
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        java.lang.reflect.Field f = (type != null ? type : owner.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void set(Object owner, Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    @Test
    public void pushedMessageIsShownAndItsTapOpensItsTarget() throws Exception {
        JobSupport.beginRegistry(app, 2);
        shadowOf(app).clearNextStartedActivities();

        Bundle data = new Bundle();
        data.putString("alert", "A gift was bought");
        data.putString("title", "Your registry");
        data.putString("_nid", "n-7");
        data.putString("_u", "giftregistry://home");
        data.putString("_channel_id", "items");
        Robolectric.buildService(FcmService.class).get().onMessageReceived(new RemoteMessage(data));
        StartCommand.settle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Your registry", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A gift was bought", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("items", notification.getChannelId());
        assertEquals(R.drawable.splash_bullseye, notification.getSmallIcon().getResId());

        // The tap: the system makes the tap receiver when the broadcast comes (Robolectric makes
        // manifest receivers before the app starts, so one is made here).
        new com.belmenia.sdk.NotificationTappedReceiver().onReceive(app, shadowOf(notification.contentIntent).getSavedIntent());
        StartCommand.settle();
        Intent view = null;
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) view = next;
        }
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(view, 0);
        assertEquals("com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity", handlers.get(0).activityInfo.name);
        Activity handler = StartCommand.launch(app, view.setClassName(app, handlers.get(0).activityInfo.name));
        assertEquals("com.elvivik.giftregistry.ui.registry.RegistryHomeActivity",
                shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A message put on the push host: at the start the next message shows as the in-app
     * notification, whose tap opens the message screen; a push naming it opens it too, with its
     * title and body, and it is marked read; a push naming an unknown message shows the error.
     */
    @Test
    public void pushedMessageOpensTheMessageScreen() throws Exception {
        JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 90);
        JobSupport.call("POST", server.baseUrl() + "admin/messages",
                "{\"id\":\"m-42\",\"title\":\"New for you\",\"text\":\"Read our newborn checklist tips\"}");
        Activity launcher = StartCommand.launch(app, StartCommand.launcherIntent(app));
        JobSupport.tap(launcher.getWindow().getDecorView(), "Read our newborn checklist tips");
        assertEquals("New for you", messageScreen().getActionBar().getTitle().toString());

        Activity screen = tapNotification("m-42");
        assertEquals("New for you", screen.getActionBar().getTitle().toString());
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("Read our newborn checklist tips"));
        assertTrue(server.received().toString().matches(".*messages/mark_read.*m-42.*"));

        Activity missing = tapNotification("m-404");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, missing.findViewById(R.id.errorLayout).getVisibility());
        // A link to another host tapped on a screen without its message (as after a restore whose fetch failed) opens outside.
        WebView page = missing.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://shop.example/gifts"));
    }

    private Activity tapNotification(String messageId) throws Exception {
        Bundle data = new Bundle();
        data.putString("alert", "Read our newborn checklist tips");
        data.putString("title", "New for you");
        data.putString("_channel_id", "features");
        data.putString("_st", "{\"mid\":\"" + messageId + "\"}");
        Robolectric.buildService(FcmService.class).get().onMessageReceived(new RemoteMessage(data));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        new com.belmenia.sdk.NotificationTappedReceiver().onReceive(app, shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent());
        return messageScreen();
    }

    /** The message screen the last tap started. */
    private Activity messageScreen() throws Exception {
        Intent message = null;
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (MessageActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) message = next;
        }
        return StartCommand.launch(app, message);
    }
}
