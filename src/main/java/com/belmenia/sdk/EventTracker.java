package com.belmenia.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Receives "com.carnivalmobile.DISPLAY_STREAM" (a tap on an in-app notification) while an activity
 * is shown, and opens the message in MessageActivity from that activity.
 */
class EventTracker extends BroadcastReceiver {

    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    EventTracker withActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        return this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = activityRef.get();
        if (activity != null && intent.getExtras() != null) {
            Intent display = new Intent(activity, MessageActivity.class);
            display.putExtras(intent.getExtras());
            activity.startActivity(display);
        }
    }
}
