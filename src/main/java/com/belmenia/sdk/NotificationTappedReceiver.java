/*
 * Handles taps on notifications and on their action buttons. A plain tap is passed straight to a
 * MessageDispatcher. An action tap is matched by title against the actions configured for the
 * payload's category. Each match gets a PendingIntent built for it, and that intent is sent. The
 * dispatcher comes from the Carnival singleton, or from a subclass through the protected
 * constructor.
 */
package com.belmenia.sdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * This receives taps on Notifications and their actions.
 *
 * Message sending is delegated to a {@link MessageDispatcher}.
 */
public class NotificationTappedReceiver extends BroadcastReceiver {

    private MessageDispatcher notificationHandler;

    public NotificationTappedReceiver() {
        // Looked up when the system instantiates the receiver.
        notificationHandler = Carnival.getInstance().getNotificationDispatcher();
    }

    protected NotificationTappedReceiver(MessageDispatcher notificationHandler) {
        this.notificationHandler = notificationHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored.
        if (intent.getAction().equals("com.belmenia.sdk.NOTIFICATION_TAPPED")) {
            notificationHandler.sendMessage(context, intent);
        } else if (intent.getAction().equals("com.belmenia.sdk.NOTIFICATION_ACTION_TAPPED")) {
            handleActionTapped(context, intent);
        }
    }

    protected void handleActionTapped(Context context, Intent intent) {
        NotificationPayload notificationPayload = new NotificationPayload(intent.getExtras());
        // A payload without "_nid" is dropped silently, which also means getNotificationId below
        // never falls back to a random value.
        if (notificationPayload.getNotificationKey() == null) {
            return;
        }
        NotificationConfig config = Carnival.getInstance().getSettings();
        String category = notificationPayload.getCategory();

        // A null or unknown category yields no action list, and nothing happens.
        List<NotificationConfig.NotificationAction> actions = config.actions.get(category);
        if (actions != null) {
            for (NotificationConfig.NotificationAction action : actions) {

                // Actions without a title are skipped. The loop does not stop at the first match,
                // so every action with a matching title is handled.
                if (action.title != null && action.title.equals(intent.getStringExtra("ACTION_TITLE"))) {
                    try {
                        PendingIntent pendingIntent = action.toAction(context,
                                notificationPayload.getNotificationId(),
                                notificationPayload.getBundle()).getActionIntent();
                        // The dispatcher is notified only when the action's intent resolves to a
                        // loadable Activity, but the PendingIntent below is sent either way.
                        if (canResolveActivity(context, action.intent)) {
                            notificationHandler.onMessageReceived(context, intent);
                        }
                        pendingIntent.send();
                    } catch (ClassNotFoundException e) {
                        // Both failures are logged, and the loop moves on to the next action.
                        Carnival.getLogger().error("PushSdk", "Cannot build PendingIntent for Action \"" + action.title + "\" in category \"" + category + "\":\n" + e.getMessage());
                    } catch (PendingIntent.CanceledException e) {
                        Carnival.getLogger().error("PushSdk", "Cannot call PendingIntent for Action \"" + action.title + "\" in category \"" + category + "\":\n" + e.getMessage());
                    }
                }

            }
        }
    }

    /**
     * Returns true only if the intent resolves to a component whose class loads in this process
     * and is an Activity subclass. An unresolvable intent, a class that cannot be loaded, or a
     * non-Activity class gives false.
     */
    protected boolean canResolveActivity(Context context, Intent intent) {
        ComponentName activity = null;
        try {
            activity = intent.resolveActivity(context.getPackageManager());
            if (activity == null) return false;
            Class.forName(activity.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Carnival.getLogger().error("PushSdk", "Cannot find class \"" + activity.getClassName() + "\" for intent.");
            return false;
        } catch (ClassCastException ignored) {
            return false;
        }
        return true;
    }

}
