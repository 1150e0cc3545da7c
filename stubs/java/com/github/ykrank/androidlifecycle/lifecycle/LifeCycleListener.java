// Stand-in for AndroidLifeCycle (com.github.ykrank.androidlifecycle), written from this project's callers.
package com.github.ykrank.androidlifecycle.lifecycle;

/** Runs each time its event happens. */
public interface LifeCycleListener {
    void accept();
}
