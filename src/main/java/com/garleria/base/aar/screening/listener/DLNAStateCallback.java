/*
 * onConnected is posted to the main thread after init; onDisconnected runs on whatever thread
 * calls destroy.
 */
package com.garleria.base.aar.screening.listener;

/** State of the control point started by {@link com.garleria.base.aar.screening.DLNAManager#init}. */
public interface DLNAStateCallback {

    void onConnected();

    void onDisconnected();
}
