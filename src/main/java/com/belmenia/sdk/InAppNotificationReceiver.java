/*
 * Shows a message as an in-app banner over an Activity when a broadcast arrives while the SDK is
 * enabled. The message is taken from the intent's parcelled extra, or fetched by ID on the SDK
 * executor when that extra is absent. Display then moves to the Activity's UI thread, where the
 * message filter decides whether a banner is built. A tap on the banner sends a local broadcast
 * carrying the message. withActivity has to be called before registration, because with no
 * Activity every message is dropped.
 */
package com.belmenia.sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import java.lang.ref.WeakReference;

/** Receives an in-app notification message */
class InAppNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "a";
    /**
     * Held weakly so that a registered receiver does not keep the Activity alive. The reference
     * starts empty, so get() returns null and messages are dropped until withActivity supplies an
     * Activity.
     */
    private WeakReference<Activity> activityRef;

    public InAppNotificationReceiver() {
        // No activity
        activityRef = new WeakReference<>(null);
    }

    /**
     * Configures the receiver with an Activity prior to registering it with an IntentFilter to receive
     * notifications which should be displayed in-app.
     *
     * @param activity an activity from which notifications should be posted. This should be cleared
     *                 when the activity is being destroyed.
     * @return an InAppNotificationReceiver that is ready for registration
     */
    public InAppNotificationReceiver withActivity(Activity activity) {
        // Replaces the previous reference rather than changing it, and returns this so the call
        // can be chained straight into registration.
        activityRef = new WeakReference<>(activity);
        return this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the SDK is disabled the broadcast is ignored entirely, so no fetch or display
        // happens.
        if (Carnival.getInstance().isEnabled()) {
            final Message payload = intent.getParcelableExtra("com.belmenia.sdk.PARCELABLE_MESSAGE");
            final String messageId = intent.getStringExtra("com.belmenia.sdk.MESSAGE_ID");

            // A parcelled message takes precedence, so the message ID is only used for the API
            // fetch when no parcelled message is present.
            if(payload != null) {
                // We have a message, great no more work necessary.
                showInAppMessage(payload);
            } else {
                // Otherwise, fetch the message from the API.
                ApiTask.FetchMessageTask messageTask = new ApiTask.FetchMessageTask(messageId, new ApiTask.Callback<Message>() {
                    @Override
                    public void onResult(int responseCode, Message payload) {
                        // This callback may run off the UI thread; showInAppMessage posts the
                        // display to the Activity's UI thread.
                        showInAppMessage(payload);
                    }

                    @Override
                    public void onError(int errorCode, Error error) {
                        // A failed fetch is only logged, and no banner is shown.
                        Carnival.getLogger().warn("PushSdk", "Failed to load Message for In-App Notification: " + errorCode + ", " + error.getLocalizedMessage());
                    }
                });
                Carnival.getInstance().getExecutor().submit(messageTask);
            }
        }
    }

    private void showInAppMessage(Message message) {
        // This check avoids posting a task when the Activity is already gone. The task checks
        // again later because the Activity can be collected before the task runs.
        Activity activity = activityRef.get();
        if (activity != null) {
            // The task gets the WeakReference rather than the Activity itself, so a queued task
            // does not keep the Activity alive either.
            activity.runOnUiThread(new InAppDisplayTask(message, activityRef));
        }
    }

    private class InAppDisplayTask implements Runnable {

        private Message message;
        private WeakReference<Activity> activityRef;

        public InAppDisplayTask(Message message, WeakReference<Activity> activityRef) {
            this.message = message;
            this.activityRef = activityRef;
        }

        @Override
        public void run() {
            Activity activity = activityRef.get();
            if (activity != null) {
                Carnival.MessageFilter filter = Carnival.getInstance().getMessageFilter();
                // When no filter is set, every message is shown.
                boolean shouldShowMessage = filter == null || filter.accept(message);
                if (shouldShowMessage) {
                    // The application context is used for the system service lookup, while the
                    // Activity itself is given to the banner builder.
                    buildNotification(activity.getApplicationContext(), activity, message).show();
                }
            }
        }

        private NotificationBuilder buildNotification(final Context context, final Activity activity, final Message message) {

            // Clear any in-app notifications that remain.
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels every notification this app has posted through NotificationManager before
            // the new banner is shown.
            nm.cancelAll();

            // Display the new notification.
            NotificationBuilder.Builder builder = new NotificationBuilder.Builder(activity);
            builder  .setTitle(message.getTitle())
                    .setText(message.getText())
                    .setImageUrl(message.getImageURL())
                    .setShownListener(new NotificationBuilder.NotificationShownListener() {
                        @Override
                        public void onShown(NotificationBuilder builder) {
                            // The impression is counted when the banner actually appears, not when
                            // it is built, so filtered or unshown banners are never tracked.
                            Carnival.trackImpression(ImpressionType.IMPRESSION_TYPE_IN_APP_VIEW, message);
                        }
                    })
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Let the SDK know it can display the message now
                            Intent displayIntent = new Intent("com.carnivalmobile.DISPLAY_STREAM");
                            // The tap broadcast carries both the parcelled message and its ID, the
                            // same extras that onReceive reads.
                            displayIntent.putExtra("com.belmenia.sdk.PARCELABLE_MESSAGE", message);
                            displayIntent.putExtra("com.belmenia.sdk.MESSAGE_ID", message.getMessageID());
                            LocalBroadcastManager.getInstance(context).sendBroadcast(displayIntent);
                        }
                    });
            return builder.build();
        }
    }
}
