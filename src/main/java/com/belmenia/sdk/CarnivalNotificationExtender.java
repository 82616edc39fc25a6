package com.belmenia.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fills a notification builder from push extras: channel, text content, large image, sound and
 * action buttons. It then passes the factory's result to the builder.
 */
public class CarnivalNotificationExtender implements NotificationCompat.Extender {
    private static final String TAG = "h";
    private static final AtomicInteger requestCodes = new AtomicInteger((int) System.currentTimeMillis());

    private NotificationConfig settings;
    private Context context;
    private Message message;
    private NotificationFactory factory;
    private CircleCropper circleCropper;

    public CarnivalNotificationExtender() {
        // The no-argument form leaves context null. extend then takes it from the builder.
        this.circleCropper = new CircleCropper(1);
    }

    @Deprecated
    public CarnivalNotificationExtender(Context context) {
        this.context = context;
        this.circleCropper = new CircleCropper(1);
    }

    /**
     * Without an own config, the global settings are read on every call and not stored here.
     */
    private NotificationConfig getSettings() {
        if (settings == null) {
            return Carnival.getInstance().getSettings();
        }
        return settings;
    }

    /**
     * Without a set factory, a fresh one is created on each call.
     */
    private NotificationFactory getFactory() {
        if (factory == null) {
            return new NotificationFactory();
        }
        return factory;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        // Must run before the apply steps, which all use context.
        if (context == null) {
            context = builder.mContext;
        }
        Bundle bundle = builder.getExtras();
        NotificationConfig config = getSettings();
        NotificationPayload payload = new NotificationPayload(bundle);
        // Order matters. applyContent sets a BigTextStyle and may set a large icon from config.
        // applyLargeIcon runs later, so a downloaded image replaces both.
        this.applyChannel(builder, config, payload);
        this.applyContent(builder, config, payload);
        this.applyLargeIcon(builder, payload);
        this.applySound(builder, config, payload);
        this.applyActions(builder, config, payload);

        builder.setContentIntent(getFactory().build(context, bundle, message));
        return builder;
    }

    /**
     * @param builder The Notification Builder
     * @param config Custom config
     * @param payload The Notification payload from Push
     * @return Builder
     */
    private NotificationCompat.Builder applyChannel(NotificationCompat.Builder builder,
                          NotificationConfig config,
                          NotificationPayload payload) {
        // Channels exist only from API 26. A channel id in the payload wins over the configured
        // one.
        if (supportsChannels()) {
            // Priority
            // 1. Payload Channel Id
            // 2. Configured Channel Id
            String increasedPri = payload.getChannelId();
            if (increasedPri != null) {
                builder.setChannelId(increasedPri);
            } else {
                builder.setChannelId(config.getChannel().getId());
            }
        }
        return builder;
    }

    /**
     * Sets the Large Icon Bitmap and BigPictureStyle with the same image if it's available.
     * @param builder The Notification Builder
     * @param payload The Notification payload from Push
     * @return Builder
     */
    private NotificationCompat.Builder applyLargeIcon(NotificationCompat.Builder builder,
                                NotificationPayload payload) {
        String uri = payload.getImageUrl();
        if (!TextUtils.isEmpty(uri)) {
            String alert = payload.getAlert();
            String title = payload.getTitle();
            // Blocks the calling thread for up to 5 seconds while the image downloads.
            Bitmap bitmap = loadBitmap(uri);

            // If the bitmap can't be found or loaded we can't add it
            if (bitmap != null) {
                int drawableId = context.getSharedPreferences("CorePushPrefs", 0)
                        .getInt("com.belmenia.sdk.NotificationIcon", 0);

                Bitmap badge = BitmapFactory.decodeResource(context.getResources(), drawableId);
                NotificationCompat.BigPictureStyle bigStyle = new NotificationCompat.BigPictureStyle().bigPicture(bitmap)
                        .setBigContentTitle(title)
                        .setSummaryText(alert)
                        .bigLargeIcon(badge);

                // Cropping the circle affects the large icon
                Bitmap cropped = circleCropper.cropToCircle(bitmap);
                builder.setLargeIcon(cropped);
                builder.setStyle(bigStyle);
            }
        }
        return builder;
    }

    /**
     * Adds the basic requirements to the builder - LargeIcon, Lights, Title, etc.
     * @param builder The Notification Builder
     * @param config The custom icon config
     * @param payload The Notification payload from the Push
     * @return The Builder
     */
    private NotificationCompat.Builder applyContent(NotificationCompat.Builder builder,
                         NotificationConfig config,
                         NotificationPayload payload) {
        String alert = payload.getAlert();
        String title = payload.getTitle();

        builder.setAutoCancel(true);

        builder.setContentText(alert);

        builder.setContentTitle(title);

        builder.setDefaults(config.defaults);

        builder.setVibrate(config.vibrationPattern);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(alert);
        builder.setStyle(style);

        // For smallIcon, color, visibility and defaults, 0 means "not configured".
        // Configured small icon, otherwise the app icon
        if (config.smallIcon != 0) {
            builder.setSmallIcon(config.smallIcon);
        } else {
            builder.setSmallIcon(this.getSmallIcon(context));
        }

        // Configured color
        if (config.color != 0) {
            builder.setColor(config.color);
        }

        if (config.visibility != 0) {
            Bitmap visibility = BitmapFactory.decodeResource(context.getResources(), config.visibility);
            if (visibility != null) {
                builder.setLargeIcon(visibility);
            }
        }

        // Badge number from the payload
        Object badge = payload.getBadge();
        // The badge must be integer text. Anything else makes parseInt throw
        // NumberFormatException.
        if (badge != null) {
            builder.setNumber(Integer.parseInt(badge.toString()));
        }

        if (config.lightColor != 0) {
            builder.setLights(config.lightColor, config.ledOnMs, config.ledOffMs);
        }
        return builder;
    }

    private static boolean supportsChannels() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Configure custom actions and set on builder
     * @param builder builder to set actions to
     * @param config Custom Config to build actions with
     * @param payload Custom Payload for actions
     */
    private void applyActions(NotificationCompat.Builder builder, NotificationConfig config, NotificationPayload payload) {
        String category = payload.getCategory();
        // Buttons are added only when the config defines actions and the payload names a category.
        // An unknown category adds none.
        if (config.actions.size() > 0 && category != null) {
            // Building the intent
            Intent intent = new Intent();

            // Assigning data to the intent
            intent.putExtras(payload.getBundle());

            // Telling Receiver what to do
            intent.setAction("com.belmenia.sdk.NOTIFICATION_ACTION_TAPPED");
            // Restricting the package keeps the tap broadcast inside this app.
            intent.setPackage(context.getPackageName());

            List<NotificationConfig.NotificationAction> actions = config.actions.get(category);
            if (actions != null) {
                // Each action gets its own request code so its title extra is kept
                int requestCode = requestCodes.getAndAdd(actions.size());
                for (NotificationConfig.NotificationAction action : actions) {
                    // Assign Title for the Action
                    intent.putExtra("ACTION_TITLE", action.title);

                    // Add the Action to the notification
                    PendingIntent pending = PendingIntent.getBroadcast(context, requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.addAction(new NotificationCompat.Action(action.icon, action.title, pending));
                }
            }
        }
    }

    private void applySound(NotificationCompat.Builder builder, NotificationConfig config, NotificationPayload payload) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // The silent and vibrate ringer modes are checked first and override both configured and
        // payload sounds.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
                || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            // Phone is set to silent or vibrate mode: no sound
            builder.setDefaults(6);

        } else if (config.sound != null) {
            // Custom sound
            builder.setSound(config.sound);

        } else if (payload.getBundle().containsKey("sound")) {
            // Sound via push payload
            String sound = payload.getSound("");
            // The extension is stripped to match a raw resource name, e.g. "chime.mp3" becomes
            // "chime". The value "default", in any case, sets no sound here.
            if (sound.contains(".")) {
                // Remove the extension (.)
                sound = sound.substring(0, sound.lastIndexOf('.'));
            }
            if (!"default".equalsIgnoreCase(sound)) {
                int soundId = context.getResources()
                        .getIdentifier(sound, "raw", context.getPackageName());
                // When no raw resource matches, the name itself is parsed as a URI.
                if (soundId != 0) {
                    builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId));
                } else {
                    builder.setSound(Uri.parse(sound));
                }
            }
        }
    }

    /**
     * Gets calling app's application icon
     * @param context The Context that referenced Carnival
     * @return Resource ID of app icon
     * <br> Error will return android.R.drawable.stat_sys_warning
     */
    private int getSmallIcon(Context context) {
        // Falls back to stat_sys_warning when the package lookup fails or the app has no icon.
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        int resourceId = 0;
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            resourceId = applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
            Carnival.getLogger().error("Carnival", "Unable to get application icon for notification: " + e.getLocalizedMessage());
        }
        if (resourceId == 0) {
            resourceId = android.R.drawable.stat_sys_warning;
        }
        return resourceId;
    }

    /**
     * Returns null for a malformed URL, an IOException during download, or on timeout,
     * interruption or task failure.
     */
    Bitmap loadBitmap(String imageURL) {
        URL url;
        try {
            url = new URL(imageURL);
        } catch (MalformedURLException e) {
            Carnival.getLogger().error("Carnival", "Malformed image URL in Push Payload: " + e.getLocalizedMessage());
            return null;
        }
        AsyncTask<URL, Void, Bitmap> downloadTask = new AsyncTask<URL, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(URL... params) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(params[0].openConnection());
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream in = connection.getInputStream();
                    try {
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    Carnival.getLogger().error("Carnival", "IO Error loading Message image:" + e.getLocalizedMessage());
                    return null;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.execute(url);
        try {
            return downloadTask.get(5000, TimeUnit.MILLISECONDS);
        } catch (Exception f) {
            Carnival.getLogger().error("Carnival", "Failed to wait for Message Image: " + f.getMessage());
            return null;
        }
    }

    private class CircleCropper {
        private final int inset;

        public CircleCropper(int inset) {
            this.inset = inset;
        }

        /**
         * Crop a Bitmap to a circle shape
         */
        public Bitmap cropToCircle(Bitmap source) {
            // The output is a square of the smaller side, e.g. 200×100 gives 100×100. The CLAMP
            // shader starts at the top-left, so that corner's square is used.
            int radius = getSmallerDimension(source);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            Bitmap roundedBitmap = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(roundedBitmap);
            // An inset of 1 keeps the shape and its 1-pixel outline off the bitmap edge.
            RectF rect = new RectF(inset, inset, radius - inset, radius - inset);
            canvas.drawRoundRect(rect, radius, radius, paint);

            // apply border to radius
            Paint strokePaint = new Paint();
            // The outline is black at alpha 100 of 255.
            strokePaint.setColor(Color.argb(100, 0, 0, 0));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setStrokeWidth(1);
            canvas.drawRoundRect(new RectF(inset, inset, radius - inset, radius - inset), radius, radius, strokePaint);
            return roundedBitmap;
        }

        private int getSmallerDimension(Bitmap source) {
            return Math.min(source.getWidth(), source.getHeight());
        }
    }
}
