/*
 * Abstracts task execution: immediate submission and delayed scheduling, both returning futures
 * the caller can check or cancel.
 */
package com.belmenia.sdk;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Interface to task scheduling external framework's
 */
interface Scheduler {

    Future submit(Runnable command);

    ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit);
}
