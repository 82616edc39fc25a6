/*
 * Handles an incoming FCM RemoteMessage. Every MessageReceivedListener is told first. Deep-link
 * payloads are then shown at once. Otherwise the message is offered to a MessageActivity2 instance
 * and to the configured interceptor, shown only if neither returns true, and its message id is
 * broadcast locally. Each user callback runs with the current thread id held in threadTracker
 * until it returns. Settings come from the config field, or from the singleton's settings when
 * that field is null.
 */
package com.belmenia.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashSet;
import java.util.Set;

/**
 * Presents an Android Notification, from a Carnival message, to the device's user.
 * It can optionally inspect and suppress notification display,
 * or override the contents of the notification before presenting it.
 */
class NotificationPresenter {
    private MessageActivity2 messageListener;
    private NotificationManager notificationManager;
    private NotificationConfig config;
    private NotificationCompat.Builder builder;
    private TaskExecutor threadTracker;
    private NotificationFactory registry;
    private Set<MessageReceivedListener> listeners = new HashSet<>();

    NotificationPresenter(NotificationFactory registry, TaskExecutor threadTracker) {
        this.registry = registry;
        this.threadTracker = threadTracker;
    }

    protected NotificationConfig getConfig() {
        return config == null ? Carnival.getInstance().getSettings() : config;
    }

    private NotificationManager getNotificationManager(Context context) {
        return notificationManager == null
                ? (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)
                : notificationManager;
    }

    /**
     * With a null field, this creates a new instance on every call and does not store it.
     */
    private MessageActivity2 getMessageListener() {
        return messageListener == null
                ? createMessageListener()
                : messageListener;
    }

    /**
     * With a null field, each call returns a fresh builder, so extras and extenders from earlier
     * notifications do not carry over.
     */
    private NotificationCompat.Builder getBuilder(Context context) {
        return builder == null
                ? new NotificationCompat.Builder(context)
                : builder;
    }

    /**
     * Receives incoming Remote Notification payloads.
     *
     * @param context Android Context object
     * @param message Incoming FCM payload object
     */
    public void onMessageReceived(Context context, RemoteMessage message) {
        if (message == null) {
            return;
        }

        // A message without data fields is dropped before any listener hears of it.
        if (message.getData() == null || message.getData().isEmpty()) {
            return;
        }

        CarnivalNotificationExtender helper = createHelper(context);
        NotificationPayload payload = new NotificationPayload(message);
        // Listeners hear of every message that has data, before any display decision is made.
        notifyListeners(context, payload.getBundle());

        // Deep-link payloads skip the listener, the interceptor and the local broadcast.
        if (payload.hasDeepLink()) {
            showNotification(context, payload, helper);
        } else {
            String messageId = payload.getMessageId();
            // Both callbacks always run, because neither call is short-circuited. For example, if
            // the listener returns true and the interceptor false, both still ran, and no
            // notification is shown.
            boolean listenerResponded = invokeListener(context, payload.getBundle());
            boolean interceptorResponded = invokeInterceptor(context, payload.getBundle(), getConfig());

            if (!listenerResponded && !interceptorResponded) {
                showNotification(context, payload, helper);
            }

            // The broadcast goes out whether or not a notification was shown, as long as the
            // payload has an id.
            if(messageId != null) {
                Intent intent = new Intent("com.belmenia.MessageIntent");
                intent.putExtra("com.belmenia.sdk.MESSAGE_ID", messageId);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }

    }

    /**
     * Returns false when no listener class is configured or it could not be instantiated.
     */
    private boolean invokeListener(Context context, Bundle bundle) {
        MessageActivity2 messageListener = getMessageListener();
        if(messageListener == null) {
            return false;
        }

        long threadId = Thread.currentThread().getId();
        try {
            threadTracker.addThread(threadId);
            return messageListener.handleMessage(context, bundle, null);
        } finally {
            threadTracker.removeThread(threadId);
        }
    }

    private boolean invokeInterceptor(Context context, Bundle bundle, NotificationConfig config) {
        if(config.interceptor == null) {
            return false;
        }

        long threadId = Thread.currentThread().getId();
        try {
            threadTracker.addThread(threadId);
            return config.interceptor.intercept(context, bundle);
        } finally {
            threadTracker.removeThread(threadId);
        }
    }

    private void notifyListeners(Context context, Bundle bundle) {
        // An empty set returns without registering the thread.
        if(listeners.size() == 0) {
            return;
        }

        long threadId = Thread.currentThread().getId();
        try {
            threadTracker.addThread(threadId);

            for (MessageReceivedListener listener : listeners) {
                listener.onMessageReceived(context, bundle);
            }
        } finally {
            threadTracker.removeThread(threadId);
        }
    }

    /**
     * The configured class needs a public no-argument constructor. Any failure, including a class
     * that is not a MessageActivity2, is logged as a warning and yields null.
     */
    private MessageActivity2 createMessageListener() {
        Class listenerClass = Carnival.getInstance().getMessageActivity();

        if(listenerClass != null) {
            try {
                return (MessageActivity2) listenerClass.getConstructor().newInstance();
            } catch (Exception ex) {
                Carnival.getLogger().warn("Carnival", "Failed to instantiate message listener " + listenerClass.getCanonicalName() + ": " + ex.getLocalizedMessage());
            }
        }

        return null;
    }

    /**
     * Renders the Notification graphic
     *
     * @param context Android Context object
     */
    private void showNotification(Context context, NotificationPayload payload, CarnivalNotificationExtender helper) {
        String alert = payload.getAlert();
        String title = payload.getTitle();

        // TextUtils.isEmpty treats null and "" alike, so a payload with neither alert nor title
        // shows nothing.
        if(TextUtils.isEmpty(alert) && TextUtils.isEmpty(title)) {
            return;
        }

        // Posting again with the same id replaces the notification already shown under that id.
        int notificationId = payload.getNotificationId();
        Bundle bundle = payload.getBundle();
        NotificationCompat.Builder builder = getBuilder(context);
        builder.addExtras(bundle);

        // When custom extenders exist, the content intent comes from registry.build and the
        // extenders are applied; the built-in helper is then not used.
        if (getConfig().hasExtenders()) {
            builder.setContentIntent(this.registry.build(context, bundle, (Message) null));
            applyExtenders(builder);
        } else {
            builder.extend(helper);
        }

        NotificationManager manager = getNotificationManager(context);
        // On API 26 and later, the config channel is registered every time. If the manager does
        // not know the channel the payload names, the builder falls back to the config channel's
        // id; otherwise its channel id is left unchanged here.
        if(supportsChannels()) {
            NotificationChannel channel = getConfig().getChannel();
            manager.createNotificationChannel(channel);
            if (manager.getNotificationChannel(payload.getChannelId()) == null) {
                builder.setChannelId(channel.getId());
            }
        }

        Notification notification = builder.build();
        manager.notify(notificationId, notification);
    }


    /**
     * Extenders run in HashSet iteration order, so each one can overwrite builder fields set by
     * another.
     */
    private void applyExtenders(NotificationCompat.Builder builder) {
        long threadId = Thread.currentThread().getId();
        try {
            this.threadTracker.addThread(threadId);
            Set<NotificationCompat.Extender> extenders = getConfig().extenders;

            for (NotificationCompat.Extender extender : extenders) {
                builder.extend(extender);
            }
        } finally {
            this.threadTracker.removeThread(threadId);
        }
    }

    public Boolean supportsChannels() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private CarnivalNotificationExtender createHelper(Context context) {
        return new CarnivalNotificationExtender(context);
    }
}
