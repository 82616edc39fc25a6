/*
 * Keeps the notification key from the most recent message delivered to this listener.
 */
package com.belmenia.sdk;

import android.content.Context;
import android.os.Bundle;

class ExtrasListener implements MessageListener {

    private String sessionToken;

    @Override
    public void onMessage(Context ctx, Bundle extras) {
        NotificationPayload payload = new NotificationPayload(extras);
        sessionToken = payload.getNotificationKey();
    }

}
