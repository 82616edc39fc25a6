package com.belmenia.sdk;

import android.content.Context;
import android.os.Bundle;

/**
 * MessageReceivedListener is notified of incoming Carnival messages, in the form of a Listener.
 */

public interface MessageReceivedListener {
    /**
     * When Carnival is triggered, with a new notification from the server,
     * this method will be executed with the contents of the notification as an Android Bundle.
     *
     * @param context Android Context object
     * @param bundle Contains a key/value map of incoming Carnival notification values.
     */
    void onMessageReceived(Context context, Bundle bundle);
}
