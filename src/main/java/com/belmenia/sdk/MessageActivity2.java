package com.belmenia.sdk;

import android.content.Context;
import android.os.Bundle;

/**
 * A message handler an app may register (Carnival.getMessageActivity()); it is built with its
 * public no-argument constructor. Returning true means the app handled the push message and no
 * notification is shown.
 */
public interface MessageActivity2 {

    boolean handleMessage(Context context, Bundle bundle, Message message);
}
