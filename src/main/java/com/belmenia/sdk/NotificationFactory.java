package com.belmenia.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Makes the intents of a push notification. The notification's content intent is a broadcast to
 * NotificationTappedReceiver (action NOTIFICATION_TAPPED) that carries the push extras; on the tap
 * the receiver asks getContentIntent for the intent to run, which PendingIntentFactory picks from
 * the extras and the NotificationConfig (deep link, app's IntentFactory, message, launcher).
 */
class NotificationFactory {

    static final String ACTION_NOTIFICATION_TAPPED = "com.belmenia.sdk.NOTIFICATION_TAPPED";

    /** The tap broadcast set as the content intent of a notification for these push extras. */
    PendingIntent build(Context context, Bundle extras, Message message) {
        Intent intent = new Intent(context, NotificationTappedReceiver.class);
        intent.setAction(ACTION_NOTIFICATION_TAPPED);
        intent.putExtras(extras);
        // Without a Message, the payload's own message id (in "_st") names the message the tap opens.
        String messageId = message != null ? message.getMessageID() : new NotificationPayload(extras).getMessageId();
        if (messageId != null) {
            intent.putExtra("com.belmenia.sdk.MESSAGE_ID", messageId);
        }
        return PendingIntent.getBroadcast(context, new NotificationPayload(extras).getNotificationId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** The intent a tap on a notification with these extras runs. */
    PendingIntent getContentIntent(Context context, Bundle extras) {
        return new PendingIntentFactory(context, this, Carnival.getInstance().getSettings()).buildPendingIntent(extras);
    }

    Intent newIntent() {
        return new Intent();
    }

    /** Opens the message in MessageActivity. */
    Intent createMessageIntent(Context context, Bundle extras, String messageId) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtras(extras);
        intent.putExtra("com.belmenia.sdk.MESSAGE_ID", messageId);
        return intent;
    }

    /** The app's launcher activity, or null when it has none. */
    Intent getLaunchIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }
}
