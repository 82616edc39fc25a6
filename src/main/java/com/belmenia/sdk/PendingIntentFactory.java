/*
 * Chooses and builds the PendingIntent a notification opens, from the notification extras and a
 * NotificationConfig. buildPendingIntent tries sources in a fixed order: deep link, the config's
 * IntentFactory, the default launch or message intent, then the config's content Intent or
 * PendingIntent. The helpers either place the target in a task stack headed by the app's launch
 * intent, or make a plain activity, service or broadcast PendingIntent chosen by the target class.
 * One TaskStackBuilder, created in the constructor, serves every wrap.
 */
package com.belmenia.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

class PendingIntentFactory {
    private Context context;
    private NotificationFactory intentFactory;
    private TaskStackBuilder compat;
    private NotificationConfig config;

    PendingIntentFactory(Context context, NotificationFactory intentFactory, NotificationConfig config) {
        this.context = context;
        this.intentFactory = intentFactory;
        this.compat = TaskStackBuilder.create(context);
        this.config = config;
    }

    /**
     * Generates a PendingIntent object. May return null, for example
     * if there is no Launcher Activity for the application.
     */
    public PendingIntent buildPendingIntent(Bundle extras) {
        NotificationPayload payload = new NotificationPayload(extras);
        // extras must be non-null, since both NotificationPayload and getString read it.
        String messageId = extras.getString("com.belmenia.sdk.MESSAGE_ID");
        PendingIntent pending;

        // For example, with no deep link, no IntentFactory and neither content field set, an
        // absent or empty message id gives the launch intent, while a present id gives the message
        // intent. If either content field is set, buildConfigIntent decides.
        if (payload.hasDeepLink()) {
            pending = buildViewIntent(payload);
        } else if((pending = buildCustomPendingIntent(this.config, extras)) != null) {
            // we have a pending intent
        } else if(this.config.contentIntent == null && this.config.contentPendingIntent == null) {
            if (TextUtils.isEmpty(messageId)) {
                pending = buildDefaultIntent(extras);
            } else {
                pending = buildMessageIntent(extras, messageId);
            }
        } else {
            pending = buildConfigIntent(this.config, extras, messageId);
        }

        return pending;
    }

    private PendingIntent buildCustomPendingIntent(NotificationConfig settings, Bundle extras) {
        IntentFactory factory = settings.intentFactory;
        // Returns null when there is no factory; a factory that itself returns null also lets
        // buildPendingIntent fall through to the next source.
        if(factory == null) {
            return null;
        }

        return factory.createPendingIntent(this.context, extras);
    }

    /**
     * The deep link becomes the data of an ACTION_VIEW intent carrying the whole payload bundle.
     * Request code 0 with FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the new
     * extras instead of creating another one.
     */
    private PendingIntent buildViewIntent(NotificationPayload payload) {
        String deepLink = payload.getDeepLink();
        Intent intent = this.intentFactory.newIntent();
        intent.putExtras(payload.getBundle());
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(deepLink));
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);

        return wrapPendingIntent(this.context, intent, 0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent buildMessageIntent(Bundle extras, String messageId) {
        extras.putString("com.belmenia.sdk.MESSAGE_ID", messageId);
        Intent intent = this.intentFactory.createMessageIntent(this.context, extras, messageId);

        return wrapPendingIntent(this.context, intent, 0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * contentIntent takes precedence, and the prebuilt contentPendingIntent is returned as is.
     * With neither set, the result is null.
     */
    private PendingIntent buildConfigIntent(NotificationConfig settings, Bundle extras, String messageId) {
        if (!TextUtils.isEmpty(messageId)) {
            extras.putString("com.belmenia.sdk.MESSAGE_ID", messageId);
        }

        // Choosing between a Pending Intent specified on the Settings
        // object, versus an Intent specified on the Settings object
        // The PendingIntent is already constructed, anything specified
        // on this intent will be ignored and replaced
        PendingIntent contentPendingIntent = settings.contentPendingIntent;

        // If this Intent is specified, then we will build our own PendingIntent
        Intent contentIntent = settings.contentIntent;

        if(contentIntent != null) {
            return buildLaunchIntent(this.context, contentIntent, extras);
        } else if(contentPendingIntent != null) {
            return contentPendingIntent;
        } else {
            return null;
        }
    }

    private PendingIntent buildDefaultIntent(Bundle extras) {
        // Returns null when the app has no launcher activity.
        Intent intent = this.intentFactory.getLaunchIntent(this.context);
        if (intent != null) {
            intent.putExtras(extras);

            return buildLaunchIntent(this.context, intent, extras);
        } else {
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private PendingIntent wrapPendingIntent(Context context, Intent intent, int requestCode, int flags) {
        Intent startIntent = this.intentFactory.getLaunchIntent(context);
        if (startIntent != null) {
            this.compat.addNextIntent(startIntent);
        }

        return this.compat.addNextIntent(intent).getPendingIntent(requestCode, flags);
    }

    private PendingIntent buildLaunchIntent(Context context, Intent intent, Bundle extras) throws IllegalArgumentException {
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);

        PendingIntent pendingIntent = null;
        Class actionClass = null;
        // Masking with 0xfffffff keeps the low 28 bits, so the default lies between 0 and
        // 268435455 and is never negative.
        int requestCode = (int)(System.currentTimeMillis() & 0xfffffff);
        // Flags and request code are read from the intent before extras are merged in, so only
        // values already on the intent can override the defaults.
        int flags = intent.getIntExtra("com.belmenia.sdk.EXTRA_KEY_FLAGS", PendingIntent.FLAG_UPDATE_CURRENT);

        // FLAG_UPDATE_CURRENT is essential, since we are updating the extras of this Intent later on

        requestCode = intent.getIntExtra("com.belmenia.sdk.EXTRA_KEY_REQUEST_CODE", requestCode);
        intent.putExtras(extras);

        // An intent without a component leaves both locals null, and the method returns null.
        if (intent.getComponent() != null) {
            try {
                actionClass = Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException fallbackEx) {
                String originalClassName = intent.getComponent().getClassName();
                intent = this.intentFactory.getLaunchIntent(context);
                if (intent != null) {
                    pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);
                }
                Carnival.getLogger().warn("Carnival", "Failed to find class \"" + originalClassName + "\" while building Notification PendingIntent, reverting to Application's Launcher Activity: " + intent);
            }
        }

        if (actionClass != null) {
            // MessageActivity is tested before the general Activity case, so it alone gets the
            // task-stack wrapping.
            if (MessageActivity.class.isAssignableFrom(actionClass)) {
                pendingIntent = wrapPendingIntent(context, intent, requestCode, flags);
            } else if (Service.class.isAssignableFrom(actionClass)) {
                pendingIntent = PendingIntent.getService(context, requestCode, intent, flags);
            } else if (Activity.class.isAssignableFrom(actionClass)) {
                pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);
            } else if (BroadcastReceiver.class.isAssignableFrom(actionClass)) {
                pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);
            } else {
                // A component that is not a Service, Activity or BroadcastReceiver throws instead
                // of returning null.
                throw new IllegalArgumentException("All Intents used in notification actions should be explicitly " +
                        "defined with a Service, Activity, or BroadcastReceiver class");
            }
        }

        return pendingIntent;
    }
}
