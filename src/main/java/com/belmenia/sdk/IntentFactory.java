package com.belmenia.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

/**
 * An app's own handling of a notification tap (NotificationConfig.intentFactory). A null result
 * lets the SDK build its default intent.
 */
public interface IntentFactory {

    PendingIntent createPendingIntent(Context context, Bundle extras);
}
