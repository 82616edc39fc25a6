/*
 * Process-wide singleton that wires the SDK's components together and exposes its static public
 * API. startEngine creates one shared TaskExecutor first and hands it to the session tracker,
 * presenter and dispatcher. It then installs a session listener that registers two local broadcast
 * receivers when an activity starts and unregisters them when it pauses. The public request
 * methods wrap each server call in an ApiTask whose callback adapts the result to the caller's
 * interface, then send it through submitRequest, which refuses calls made from
 * Application#onCreate and otherwise runs them on the executor.
 */
package com.belmenia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class Carnival {

    /**
     * Null until setSettings is called; getSettings then falls back to a default config that it
     * creates and stores.
     */
    private NotificationConfig settings;
    private SessionTracker lifecycleCallbacks;
    private InAppNotificationReceiver streamTracker;
    private EventTracker eventTracker;
    private ExtrasListener activityTracker;
    private NotificationPresenter messageDispatcher;
    private MessageDispatcher notificationDispatcher;
    private TaskExecutor executor;
    private Logger logger;
    private String appKey;
    private Context appContext;
    private Class<? extends MessageActivity2> messageActivity;
    /**
     * In-memory cache keyed by message ID; cacheMessage replaces any entry that has the same ID.
     */
    private HashMap<String, Message> messages;
    private boolean enabled;
    private static Carnival instance;
    private MessageFilter messageFilter;

    /**
     * A singleton to hold the Message activity class and the app key to use
     */
    private Carnival() {
        messages = new HashMap<>();
        enabled = true;
        logger = new DefaultLogger();
    }

    /**
     * Creates the single instance on first use. Every static method goes through here, so state
     * set by one call is visible to all later calls.
     */
    protected static Carnival getInstance() {
        if (instance == null) {
            instance = new Carnival();
        }
        return instance;
    }

    /**
     * Executor, session tracker, presenter and dispatcher are kept if already present, so repeat
     * calls reuse them. The three receivers are kept the same way. The executor must exist
     * before the others because they are all given it.
     */
    protected static Carnival startEngine(Context context, String appKey) {
        Carnival core = Carnival.getInstance();
        // The app key and context are replaced on every call, even though the components below are
        // reused.
        core.appKey = appKey;
        core.appContext = context.getApplicationContext();

        core.executor = core.executor != null ? core.executor : new TaskExecutor();
        core.lifecycleCallbacks = core.lifecycleCallbacks != null ? core.lifecycleCallbacks : new SessionTracker(context, core.executor);

        core.streamTracker = core.streamTracker != null ? core.streamTracker : new InAppNotificationReceiver();
        core.eventTracker = core.eventTracker != null ? core.eventTracker : new EventTracker();
        core.activityTracker = core.activityTracker != null ? core.activityTracker : new ExtrasListener();

        if (core.messageDispatcher == null) {
            core.messageDispatcher = new NotificationPresenter(new NotificationFactory(), core.executor);
        }

        /**
         * Create the dispatcher and add the required observers
         */
        if (core.notificationDispatcher == null) {
            core.notificationDispatcher = new MessageDispatcher(new NotificationFactory(), core.executor);
            // Listeners are added only when the dispatcher is first created, so repeated
            // startEngine calls don't register the same tracker twice.
            core.notificationDispatcher.addListener(core.lifecycleCallbacks);
            core.notificationDispatcher.addListener(core.activityTracker);
        }

        // The listener is replaced on every call. It resolves the singleton when the callback runs
        // rather than holding onto core.
        core.lifecycleCallbacks.setListener(new SessionTracker.SessionListener() {
            @Override
            public void onStarted(Activity activity) {
                Carnival.getInstance().registerReceivers(activity);
            }

            @Override
            public void onPaused(Activity activity) {
                Carnival.getInstance().unregisterReceivers(activity);
            }
        });

        return core;
    }

    protected static Logger getLogger() {
        return getInstance().logger;
    }

    /**
     * Use this to configure the notification settings
     */
    public static void setSettings(NotificationConfig settings) {
        // Passing null makes the next getSettings call build and keep a default config.
        Carnival.getInstance().settings = settings;
    }

    /**
     * Initialize the sdk
     *
     * @param context Should probably be your application
     * @param appKey  The 40 character app key
     */
    public static void initialize(Context context, String appKey) {
        // Validation runs before startEngine, so a rejected key leaves existing state untouched; a
        // 39-character key throws here.
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        } else if (appKey == null) {
            throw new IllegalArgumentException("app key cannot be null");
        } else if (appKey.length() != 40) {
            throw new IllegalArgumentException("app key has to be 40 characters long");
        }
        Carnival core = startEngine(
                context.getApplicationContext(),
                appKey
        );

        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(core.lifecycleCallbacks);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(core.lifecycleCallbacks);
    }

    /**
     * Set the device identifier.
     * @param deviceIdentifier String device identifier to send
     */
    public static void updateDevice(
            final String deviceIdentifier,
            final ValueCallback<Void> callback) {
        submitRequest(new ApiTask.SetDeviceIdentifierTask(
                deviceIdentifier,
                new ApiTask.Callback<Void>() {
                    @Override
                    public void onResult(int statusCode, Void value) {
                        // The status code is dropped; the caller only sees success, with a null
                        // value, or the error.
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(int statusCode, Error error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }
                }
        ));
    }

    /**
     * Track an impression
     * @param impressionType Type of impression view
     * @param message Message to report impression from
     */
    public static void trackImpression(ImpressionType impressionType, Message message) {
        // A null message is ignored. The event name is the type's code as text, so
        // IMPRESSION_TYPE_DETAIL_VIEW produces "2001", tagged with the message ID.
        if (message == null) return;
        SessionEvent sessionEvent = new SessionEvent(String.valueOf(impressionType.getCode()));
        sessionEvent.setMessageId(message.getMessageID());
        // Before startEngine has run, the event is dropped, because recordEvent needs the session
        // tracker.
        Carnival.getInstance().recordEvent(sessionEvent);
    }

    /**
     * Mark a message as read.
     * @param message Message to mark as read
     */
    public static void markMessageRead(Message message, ActionCallback callback) {
        // Wraps the single message in a one-element list and follows the same path as
        // markMessagesRead.
        markMessagesRead(Collections.singletonList(message), callback);
    }

    /**
     * Mark messages as read.
     * @param messageList Messages that will be marked as read
     */
    public static void markMessagesRead(List<Message> messageList, final ActionCallback callback) {
        // A null or empty list returns without calling the callback.
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        // Messages are flagged as read locally before the request is sent, and they stay flagged
        // if it fails. Null entries are skipped here but stay in the list that is sent.
        for(Message message: messageList) {
            if(message != null) {
                message.setRead(true);
            }
        }
        submitRequest(
                new ApiTask.MarkMessagesReadTask(
                        messageList,
                        new ApiTask.Callback<Void>() {
                            @Override
                            public void onResult(int statusCode, Void value) {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }

                            @Override
                            public void onError(int statusCode, Error error) {
                                if (callback != null) {
                                    callback.onFailure(error);
                                }
                            }
                        }
                )
        );
    }

    /**
     * Update the custom attributes of this device.
     * @param attributes Custom Attributes to send
     */
    public static void deleteMessages(CustomAttributes attributes, final CompletionCallback callback) {
        // Sends the attributes as an attribute-update request. The returned DeviceInfo is
        // discarded, and the callback only hears about success or failure.
        submitRequest(
                new ApiTask.UpdateAttributesTask(
                        attributes,
                        new ApiTask.Callback<DeviceInfo>() {
                            @Override
                            public void onResult(int statusCode, DeviceInfo deviceInfo) {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }

                            @Override
                            public void onError(int statusCode, Error error) {
                                if (callback != null) {
                                    callback.onFailure(error);
                                }
                            }
                        }
                )
        );
    }

    /**
     * Clear data of this device
     * @param scope Scope of the clearing
     */
    public static void deleteMessage(int scope, final ValueCallback<Void> callback) {
        // Submits a device-clearing request for the given scope; on success the callback receives
        // null.
        submitRequest(
                new ApiTask.ClearDeviceTask(
                        scope,
                        new ApiTask.Callback<DeviceInfo>() {
                            @Override
                            public void onResult(int statusCode, DeviceInfo deviceInfo) {
                                if (callback != null) {
                                    callback.onSuccess(null);
                                }
                            }

                            @Override
                            public void onError(int statusCode, Error error) {
                                if (callback != null) {
                                    callback.onFailure(error);
                                }
                            }
                        }
                )
        );
    }

    /**
     * Send a refreshed FCM token.
     *
     * @param token The new FCM token
     */
    public static void updateFcmToken(String token) {
        // The task is final so that its own callback can reschedule this same instance.
        final ApiTask.UpdateFcmTokenTask task = new ApiTask.UpdateFcmTokenTask(token);
        task.setCallback(new ApiTask.Callback<DeviceInfo>() {
            @Override
            public void onResult(int statusCode, DeviceInfo deviceInfo) {
                getLogger().info("Carnival", "FCM Token Refreshed");
            }

            @Override
            public void onError(int statusCode, Error error) {
                getLogger().error("Carnival", "FCM Token Refresh Error " + error.getMessage());

                // Retry the FCM token update after the task's retry delay.
                long delay = task.nextRetryDelay();
                // A delay of -1 stops the retries. Any other value reschedules the same task with
                // the same callback, so each failure schedules another attempt until
                // nextRetryDelay returns -1. Rescheduled runs go straight to the executor and skip
                // submitRequest's onCreate check.
                if (delay != -1) {
                    Carnival.getInstance().getExecutor().schedule(task, delay, TimeUnit.MILLISECONDS);
                }
            }
        });

        submitRequest(task);
    }

    /**
     * Hand a received push message over for display
     *
     * @param remoteMessage The received push message
     */
    public static void handleNotification(RemoteMessage remoteMessage) {
        // Only startEngine sets the presenter, so this check catches a missing initialize before
        // the message is handed over with the application context.
        if (Carnival.getInstance().messageDispatcher == null) {
            throw new IllegalStateException("Carnival.handleNotification() was called before "
                    + "Carnival.startEngine(). Make sure you're calling Carnival.startEngine() from your "
                    + "Application's onCreate method."
            );
        }
        Carnival.getInstance().getMessageDispatcher().onMessageReceived(Carnival.getInstance().getAppContext(), remoteMessage);
    }

    protected SessionTracker getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    protected NotificationPresenter getMessageDispatcher() {
        return messageDispatcher;
    }

    protected MessageDispatcher getNotificationDispatcher() {
        return notificationDispatcher;
    }

    /**
     * Lazily creates and stores a default config, so callers never receive null.
     */
    protected NotificationConfig getSettings() {
        if (settings == null) {
            settings = new NotificationConfig();
        }
        return settings;
    }

    TaskExecutor getExecutor() {
        // Only startEngine creates the executor. A request submitted outside onCreate before
        // initialize has run therefore throws here.
        if (executor == null) {
            throw new IllegalStateException("Carnival.startEngine() must be called first. Make sure you're "
                    + "calling Carnival.startEngine() from your Application's onCreate method."
            );
        }
        return executor;
    }

    protected Class<? extends MessageActivity2> getMessageActivity() {
        return messageActivity;
    }

    protected String getAppKey() {
        return appKey;
    }

    protected Context getAppContext() {
        return appContext;
    }

    protected Message getMessage(String messageID) {
        return messages.get(messageID);
    }

    protected void cacheMessage(Message message) {
        messages.put(message.getMessageID(), message);
    }

    protected void clearMessages() {
        messages.clear();
    }

    /**
     * Uses the application context as the marker because startEngine sets it. Returns a boxed
     * Boolean.
     */
    protected Boolean isInitialized() {
        return this.getAppContext() != null;
    }

    /**
     * The event is silently dropped when either the tracker or the event is null.
     */
    protected void recordEvent(Event event) {
        if (lifecycleCallbacks != null && event != null) {
            lifecycleCallbacks.enqueue(event);
        }
    }

    protected boolean isEnabled() {
        return enabled;
    }

    protected MessageFilter getMessageFilter() {
        return messageFilter;
    }

    /*
     ***********************
     * HELPERS
     ***********************
     */

    private void registerReceivers(Activity activity) {
        if (activity != null) {
            // Both receivers go to the application-wide local broadcast manager. Each is bound to
            // the started activity through withActivity before it is registered.
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getAppContext());

            // Register Receiver for in-app message intents
            IntentFilter filter = new IntentFilter("com.belmenia.MessageIntent");
            manager.registerReceiver(streamTracker.withActivity(activity), filter);

            IntentFilter eventFilter = new IntentFilter("com.carnivalmobile.DISPLAY_STREAM");
            manager.registerReceiver(eventTracker.withActivity(activity), eventFilter);
        }
    }

    private void unregisterReceivers(Activity activity) {
        if (activity != null) {
            try {
                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getAppContext());
                // An IllegalArgumentException from either call skips any remaining unregister and
                // is swallowed.
                manager.unregisterReceiver(this.streamTracker);
                manager.unregisterReceiver(this.eventTracker);
            } catch (IllegalArgumentException e) {
                // Receivers were not registered
            }
        }
    }

    private static boolean isCalledFromOnCreate() {
        // A new Throwable captures the current call stack without being thrown.
        Throwable t = new Throwable();
        StackTraceElement[] stackElements = t.getStackTrace();
        // Index 0 is this method and index 1 is submitRequest, so the scan starts at 2, the public
        // API method, and checks at most ten frames (indices 2 to 11). For example, when an
        // Application subclass's onCreate calls updateDevice, onCreate sits at index 3 and the
        // method returns true.
        for (int i = 2; i < 12; i++) {
            if (i >= stackElements.length) {
                break;
            }
            StackTraceElement element = stackElements[i];
            try {
                // A frame whose class can't be loaded ends the scan with false instead of moving
                // on to the next frame.
                boolean isApplication = Application.class.isAssignableFrom(Class.forName(element.getClassName()));
                String methodName = element.getMethodName();
                if (isApplication && "onCreate".equals(methodName)) {
                    return true;
                }
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    private static void submitRequest(ApiTask task) {
        ApiTask.Callback callback = task.getCallback();
        // A request made from onCreate never runs. The callback, if one is set, receives status -1
        // and an error synchronously on the calling thread.
        if (isCalledFromOnCreate()) {
            if (callback != null) {
                callback.onError(-1, new Error("Carnival Device updates cannot be made during Application#onCreate()."));
            }
        } else {
            Carnival.getInstance().getExecutor().submit(task);
        }
    }

    /*
     ***********************
     * CALLBACKS
     ***********************
     */

    public interface ValueCallback<T> {
        void onSuccess(T value);

        void onFailure(Error error);
    }

    /**
     * ActionCallback and CompletionCallback have the same shape; markMessagesRead takes the first
     * and the attribute update takes the second.
     */
    public interface ActionCallback {
        void onSuccess();

        void onFailure(Error error);
    }

    public interface MessageFilter {
        boolean accept(Message message);
    }

    public interface CompletionCallback {
        void onSuccess();

        void onFailure(Error error);
    }

}
