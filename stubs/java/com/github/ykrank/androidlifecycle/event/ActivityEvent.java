// Stand-in for AndroidLifeCycle (com.github.ykrank.androidlifecycle), written from this project's callers.
package com.github.ykrank.androidlifecycle.event;

/** Activity lifecycle events a listener can wait for. */
public enum ActivityEvent {
    RESUME, STOP
}
