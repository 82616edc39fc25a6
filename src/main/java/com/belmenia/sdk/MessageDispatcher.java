/*
 * Passes the extras of an incoming Intent to every registered MessageListener; sendMessage then
 * also fires the content PendingIntent that the factory returns for those extras. Each round of
 * listener callbacks runs with the calling thread's id added to threadTracker, and a finally block
 * removes it. Listeners are kept in a HashSet, so adding the same instance twice leaves one entry,
 * and the call order is unspecified.
 */
package com.belmenia.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

class MessageDispatcher {
    private static final String TAG = NotificationFactory.class.getSimpleName();
    private Set<MessageListener> listeners = new HashSet<>();
    private NotificationFactory factory;
    private TaskExecutor threadTracker;

    public MessageDispatcher(NotificationFactory factory, TaskExecutor threadTracker) {
        this.factory = factory;
        this.threadTracker = threadTracker;
    }

    /**
     * Listeners run before the PendingIntent is sent. If the Intent has no extras, the listeners
     * are skipped but getContentIntent is still called with null. A canceled PendingIntent is only
     * logged, and any other exception propagates.
     */
    public void sendMessage(Context context, Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            notifyListeners(context, extras);
            factory.getContentIntent(context, extras).send();
        } catch (PendingIntent.CanceledException ex) {
            Log.e(TAG, "PendingIntent cancelled", ex);
        }
    }

    /**
     * Only notifies the listeners; unlike sendMessage, it opens nothing.
     */
    public void onMessageReceived(Context context, Intent intent) {
        notifyListeners(context, intent.getExtras());
    }

    public void addListener(MessageListener listener) {
        this.listeners.add(listener);
    }

    private void notifyListeners(Context context, Bundle bundle){
        // A null bundle returns before threadTracker is touched, so no thread id is registered.
        if (bundle == null) {
            return;
        }

        long threadId = Thread.currentThread().getId();
        try {
            this.threadTracker.addThread(threadId);
            for(MessageListener listener : this.listeners) {
                listener.onMessage(context, bundle);
            }
        } finally {
            // Runs even when a listener throws, so the thread id never stays registered after the
            // loop.
            this.threadTracker.removeThread(threadId);
        }
    }
}
