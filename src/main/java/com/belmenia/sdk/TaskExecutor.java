package com.belmenia.sdk;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's API tasks in the background, one at a time. The dispatchers call
 * addThread/removeThread around each app callback; both do nothing.
 */
class TaskExecutor implements Scheduler {

    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    @Override
    public Future submit(Runnable command) {
        return executor.submit(command);
    }

    @Override
    public ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
        return executor.schedule(command, delay, unit);
    }

    void addThread(long threadId) {
    }

    void removeThread(long threadId) {
    }
}
