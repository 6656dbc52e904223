/*
 * Stand-in for AndroidEventBus (org.simple.eventbus): the thread a subscriber method runs on.
 */
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread; a post from another thread is handed to the main looper. */
    MAIN,
    /** On the thread that posts. */
    POST,
    /** On a background thread. */
    ASYNC
}
