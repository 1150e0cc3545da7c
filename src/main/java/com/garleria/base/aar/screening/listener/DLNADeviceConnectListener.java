/*
 * Hears whether a DLNAPlayer probe succeeded and when a command loses the renderer.
 */
package com.garleria.base.aar.screening.listener;

import com.garleria.base.aar.screening.bean.DeviceInfo;

/** Connection results of {@link com.garleria.base.aar.screening.DLNAPlayer}; 100000 means connected. */
public interface DLNADeviceConnectListener {

    void onConnect(DeviceInfo deviceInfo, int errorCode);

    /**
     * DLNAPlayer calls this, with code 100001 and connectType 0, after a command's request fails
     * and the device has been cleared.
     */
    void onDisconnect(DeviceInfo deviceInfo, int errorCode, int connectType);
}
