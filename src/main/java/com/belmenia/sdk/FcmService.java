/*
 * Firebase messaging service that forwards each incoming message to Carnival.handleNotification
 * and each new registration token to Carnival.updateFcmToken, doing no work of its own.
 */
package com.belmenia.sdk;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Firebase Messaging service that is used by the library.
 */
public final class FcmService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Carnival.handleNotification(remoteMessage);
    }

    @Override
    public void onNewToken(String fcmUpdateId) {
        Carnival.updateFcmToken(fcmUpdateId);
    }
}
