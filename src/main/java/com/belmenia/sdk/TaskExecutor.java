package com.belmenia.sdk;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's API tasks in the background, and keeps the ids of the threads that are inside an
 * app callback (addThread/removeThread around each call).
 */
class TaskExecutor implements Scheduler {

    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    private final Set<Long> callbackThreads = Collections.synchronizedSet(new HashSet<Long>());

    @Override
    public Future submit(Runnable command) {
        return executor.submit(command);
    }

    @Override
    public ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
        return executor.schedule(command, delay, unit);
    }

    void addThread(long threadId) {
        callbackThreads.add(threadId);
    }

    void removeThread(long threadId) {
        callbackThreads.remove(threadId);
    }
}
