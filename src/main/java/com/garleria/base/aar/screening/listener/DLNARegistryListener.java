/*
 * Listener of DLNAManager. Each call gets a fresh copy of the found renderers, so keeping or
 * changing it affects no other listener.
 */
package com.garleria.base.aar.screening.listener;

import com.garleria.base.aar.screening.bean.DeviceInfo;

import java.util.List;

/** Told the whole renderer list each time it changes, on the main thread. */
public abstract class DLNARegistryListener {

    public abstract void onDeviceChanged(List<DeviceInfo> deviceInfos);
}
