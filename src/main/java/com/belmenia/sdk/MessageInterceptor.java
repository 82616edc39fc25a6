package com.belmenia.sdk;

import android.content.Context;
import android.os.Bundle;

/**
 * MessageInterceptor allows interception and custom handling of incoming Carnival messages, in the form of a callback.
 */

public interface MessageInterceptor {
    /**
     * When Carnival is triggered, with a new notification from the server,
     * this method will be executed with the contents of the notification as an Android Bundle.
     *
     * @param context Android Context object
     * @param bundle Contains a key/value map of incoming Carnival notification values.
     * @return Return true if you intend to replace Carnival's notification with your own handling.
     * Return false if you also want the message to be surfaced with a Notification object
     */
    boolean intercept(Context context, Bundle bundle);
}
