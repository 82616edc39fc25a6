/*
 * Mutable holder for notification display settings: icon, color, visibility, channel, interceptor,
 * extenders, content intents and per-key action lists. Its setters return this so calls can be
 * chained. Fields are protected, and NotificationPresenter and PendingIntentFactory read them
 * directly rather than through getters. The inner NotificationAction turns a stored Intent into a
 * NotificationCompat.Action, picking the PendingIntent kind from the target component's class.
 * getChannel lazily creates a default channel on API 26 and later.
 */
package com.belmenia.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NotificationConfig {

    /**
     * Returns a boxed Boolean that is true from API 26 (O) upward.
     */
    private static Boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public NotificationConfig setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public NotificationConfig setColor(int color) {
        this.color = color;
        return this;
    }

    public NotificationConfig setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    /**
     * The annotation only silences lint; NotificationChannel exists only from API 26, so callers
     * must check the version first.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public NotificationConfig setChannel(NotificationChannel channel) {
        this.channel = channel;
        return this;
    }

    protected int smallIcon = 0;
    protected int defaults = 0;
    protected int color = 0;
    protected int visibility = 0;
    protected int lightColor = 0;
    protected Uri sound;
    protected int ledOnMs = 0;
    protected int ledOffMs = 0;
    protected long[] vibrationPattern = {};

    protected HashMap<String, List<NotificationAction>> actions = new HashMap<>();
    protected NotificationChannel channel;
    protected MessageInterceptor interceptor;
    protected Set<NotificationCompat.Extender> extenders = new HashSet<>();

    /**
     * PendingIntentFactory uses this only when contentIntent is null.
     */
    @Deprecated
    protected PendingIntent contentPendingIntent;

    /**
     * When set, PendingIntentFactory builds its own PendingIntent from this Intent, and
     * contentPendingIntent is ignored.
     */
    protected Intent contentIntent;

    /**
     * When set, PendingIntentFactory consults it after deep links but before either content field.
     */
    protected IntentFactory intentFactory;

    /**
     * NotificationPresenter uses this to choose between the configured extenders and its built-in
     * extender, never applying both.
     */
    protected boolean hasExtenders() {
        return extenders.size() > 0;
    }

    protected class NotificationAction {
        public int icon;
        public CharSequence title;
        public Intent intent;
        public RemoteInput remoteInput;
        public int flags;

        /**
         * Each call merges extras into the stored intent itself, so values from earlier calls
         * remain. If the intent is null or has no component, the action is built with a null
         * PendingIntent. Class.forName throws ClassNotFoundException when the component class is
         * absent.
         */
        public NotificationCompat.Action toAction(
                Context context, int requestCode, Bundle extras) throws ClassNotFoundException, IllegalArgumentException {
            Class actionClass = null;
            PendingIntent pendingIntent = null;

            if (intent != null && intent.getComponent() != null) {
                intent.putExtras(extras);
                actionClass = Class.forName(intent.getComponent().getClassName());
            }


            // Checks Service, then Activity, then BroadcastReceiver. For example, a component
            // class extending IntentService gets getService. A class matching none of them throws
            // IllegalArgumentException.
            if (actionClass != null) {
                if (Service.class.isAssignableFrom(actionClass)) {
                    pendingIntent = PendingIntent.getService(context, requestCode, intent, flags);
                } else if (Activity.class.isAssignableFrom(actionClass)) {
                    pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);
                } else if (BroadcastReceiver.class.isAssignableFrom(actionClass)) {
                    pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);
                } else {
                    throw new IllegalArgumentException("All Intents used in notification actions should be explicitly " +
                            "defined with a Service, Activity, or BroadcastReceiver class");
                }
            }

            final NotificationCompat.Action.Builder builder =
                    new NotificationCompat.Action.Builder(
                            icon, title, pendingIntent);

            if (this.remoteInput != null) {
                builder.addRemoteInput(this.remoteInput);
            }

            return builder.build();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    protected NotificationChannel getChannel() {
        if (isOreoOrLater() && channel == null) {
            channel = new NotificationChannel("channel_default",
                    "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
        }
        return channel;
    }
}
