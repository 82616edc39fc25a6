/*
 * Counts started activities to decide when an app session begins and ends, and queues session
 * start and stop events that are sent in batches. The first activity to start after a session has
 * ended creates a random session hash, queues a start event, and may submit device registration
 * and broadcast the next message. A stop event carrying the session length is queued when the last
 * activity stops while not finishing, or when the last finishing activity is destroyed. The
 * changingConfigurations flag skips configuration-change restarts, so rotating the screen does not
 * split a session. Notification keys received through onMessage are attached to the session's
 * events.
 */
package com.belmenia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Manages tracking and reporting of client sessions.
 *
 *
 * When the first activity starts a session hash is created which is attached to the session
 * events queued while it lasts. Queued events are sent to the server after a short delay.
 * When the last activity stops, a session stop event is queued.
 *
 */
 class SessionTracker implements Application.ActivityLifecycleCallbacks, MessageListener {

    private static final String TAG = "an";

    /**
     * Delay in seconds before a scheduled batch send; events queued meanwhile join the same batch.
     */
    private static long sendIntervalSeconds = 10;

    private EventQueue queue;
    private WeakReference<Activity> activityRef;
    private SessionListener sessionListener;

    /**
     * Non-null only between startSession and endSession; attached to queued events and read for
     * the request header.
     */
    private String sessionHash;
    private Date sessionStart;
    /**
     * True until the first activity starts and again once a session ends; the next start that is
     * not a configuration change begins a new session.
     */
    private boolean sessionEnded;

    private String notificationId;

    /**
     * Number of started activities not yet stopped, ignoring configuration-change restarts.
     */
    private int startedCount;

    /**
     * Set when an activity stops for a configuration change, so the matching restart neither
     * counts nor starts a session.
     */
    private boolean changingConfigurations = false;

    private Scheduler scheduler;
    /**
     * Last scheduled send; a new one is scheduled only when this is absent or done.
     */
    private ScheduledFuture pendingSend;

    private SessionTracker(Context ctx) {
        // Starting as ended makes the first activity start begin a session.
        this.sessionEnded = true;
        this.startedCount = 0;
        this.queue = new EventQueueImpl(ctx);
    }

    public SessionTracker(Context ctx, Scheduler scheduler) {
        this(ctx);
        // The scheduler must be set before any event is enqueued, since enqueue and
        // broadcastNextMessage use it.
        this.scheduler = scheduler;
    }

    @Override
    public void onMessage(Context ctx, Bundle extras) {
        NotificationPayload payload = NotificationPayload.fromBundle(extras);
        // The key is attached to the next start event and to the stop event, and is cleared when
        // the session ends.
        this.notificationId = payload.getNotificationKey();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only the activity currently tracked is forgotten, so a late pause from another activity
        // does not clear the reference.
        if (this.activityRef != null && this.activityRef.get() == activity) {
            if (this.sessionListener != null) {
                this.sessionListener.onPaused(activity);
            }
            this.activityRef = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (this.activityRef == null || activity != this.activityRef.get()) {
            this.activityRef = new WeakReference<Activity>(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activityRef == null || activity != this.activityRef.get()) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        if (this.sessionListener != null) {
            this.sessionListener.onStarted(activity);
        }

        // Clamps a negative count, which stops without matching starts can produce, back to zero.
        if (this.startedCount < 0) {
            this.startedCount = 0;
        }

        // Check if this is the start of a new session; a restart caused by a
        // configuration change does not count.
        if (!changingConfigurations) {
            if (this.sessionEnded) {
                this.sessionEnded = false;

                //check device registration... don't wait.
                if (Carnival.getInstance().isInitialized() && DeviceInfo.getCached() == null) {

                    // Runs on the SDK executor only when the SDK is initialized and no device is
                    // cached. The session starts without waiting for it, and its callbacks only
                    // log.
                    ApiTask.RegisterDeviceTask registerTask = new ApiTask.RegisterDeviceTask(new ApiTask.Callback<DeviceInfo>() {
                        @Override
                        public void onResult(int resultCode, DeviceInfo data) {
                            Carnival.getLogger().info("Carnival", "Device Registered with Carnival: " + data.getDeviceId());
                        }

                        @Override
                        public void onError(int resultCode, Error error) {
                            Carnival.getLogger().warn("Carnival", "Carnival Registration Error " + error.getMessage());
                        }
                    });

                    Carnival.getInstance().getExecutor().submit(registerTask);
                }

                // Start session only for the first activity.
                this.startSession();

                //broadcast the next message when the session starts without a notification
                if (this.notificationId == null) {
                    // Only a session started without a pending notification key fetches and
                    // broadcasts the next message.
                    this.broadcastNextMessage(activity.getApplicationContext());
                }
            }
            this.startedCount++;
        } else {
            // This start is the restart after a configuration change, so the flag is cleared and
            // the count is left as it was, since the matching stop did not decrement it.
            this.changingConfigurations = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

        // Rotation trace: the stop sets the flag and keeps the count at 1, and the new instance's
        // start clears the flag without counting, so the session continues.
        if (activity.isChangingConfigurations()) {
            this.changingConfigurations = true;
        } else {
            this.startedCount--;
            // A finishing last activity is handled in onActivityDestroyed; here only an app going
            // to the background ends the session.
            if (this.startedCount == 0 && !activity.isFinishing()) {
                if (this.sessionHash != null) {
                    // End the session when the last started activity stops.
                    this.endSession();
                }
                this.sessionEnded = true;
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Example: backing out of the only activity. Its stop brings the count to 0 but leaves the
        // session open because the activity is finishing; this destroy then ends it.
        if (this.startedCount == 0 && activity.isFinishing()) {
            if (this.sessionHash != null) {
                this.endSession();
            }
            this.sessionEnded = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // nothing
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // nothing
    }

    /**
     * Starts a new session and queues a "Start" event.
     */
    private void startSession() {
        // A fresh random UUID per session; the start time is kept to compute the stop event's
        // duration.
        this.sessionHash = UUID.randomUUID().toString();
        this.sessionStart = new Date();

        SessionEvent sessionEvent = new SessionEvent("1100");
        sessionEvent.setNotificationId(this.notificationId);
        sessionEvent.setSessionHash(this.sessionHash);
        this.enqueue(sessionEvent);
    }

    /**
     * Ends the current session and queues a "Stop" event.
     */
    private void endSession() {
        final Date now = new Date();

        SessionEvent sessionEvent = new SessionEvent("1000");
        sessionEvent.setNotificationId(this.notificationId);
        // The value is the session length in whole seconds, so a start and stop 125400 ms apart
        // give 125. sessionStart is set here because endSession runs only while a session hash
        // exists.
        sessionEvent.setValue((now.getTime() - this.sessionStart.getTime()) / 1000);
        sessionEvent.setSessionHash(this.sessionHash);
        this.enqueue(sessionEvent);

        // Clearing both means events queued after the stop carry no hash, and the next session
        // starts without the old notification key.
        this.sessionHash = null;
        this.notificationId = null;
    }

    protected final String getSessionHash() {
        return this.sessionHash;
    }

    protected void enqueue(Event event) {
        if (event instanceof SessionEvent) {
            SessionEvent sessionEvent = (SessionEvent) event;
            // An event created without a hash takes the current session's hash, or none between
            // sessions.
            if (sessionEvent.getSessionHash() == null) {
                sessionEvent.setSessionHash(this.sessionHash);
            }
        }
        queue.add(event);
        // At most one send is pending at a time, so all events queued within the interval go out
        // in one batch.
        if (pendingSend == null || pendingSend.isDone()) {
            pendingSend = scheduler.schedule(
                    new ApiTask.SendEventsTask(this.queue), getSendIntervalSeconds(), TimeUnit.SECONDS);
        }
    }

    protected void broadcastNextMessage(final Context ctx) {

        //Only poll for messages if the SDK is enabled.
        if (!Carnival.getInstance().isEnabled()) {
            return;
        }

        // A message found is broadcast locally with its ID and the parcelable message; a null
        // message or an error does nothing.
        ApiTask.FetchNextMessageTask nextMessageTask = new ApiTask.FetchNextMessageTask(new ApiTask.Callback<Message>() {

            @Override
            public void onResult(int resultCode, Message data) {
                if (data != null) {
                    Intent intent = new Intent("com.belmenia.MessageIntent");
                    intent.putExtra("com.belmenia.sdk.MESSAGE_ID", data.getMessageID());
                    intent.putExtra("com.belmenia.sdk.PARCELABLE_MESSAGE", data);

                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                }
            }

            @Override
            public void onError(int resultCode, Error error) {
            }
        });

        // Runs on the tracker's scheduler, not on the SDK executor used for registration.
        scheduler.submit(nextMessageTask);
    }


    protected SessionTracker setListener(SessionListener listener) {
        this.sessionListener = listener;
        return this;
    }

    protected static long getSendIntervalSeconds() {
        return sendIntervalSeconds;
    }

    protected static interface SessionListener {
        void onStarted(Activity activity);
        void onPaused(Activity activity);
    }
}
