package com.belmenia.sdk;

import android.content.Context;
import android.os.Bundle;

/**
 * MessageListener is notified with the extras of Carnival messages, in the form of a Listener.
 */

public interface MessageListener {
    /**
     * Called for each dispatched intent whose extras are non-null.
     */
    void onMessage(Context context, Bundle bundle);
}
