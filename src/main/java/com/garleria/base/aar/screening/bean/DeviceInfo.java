/*
 * An immutable value for a found renderer. DLNAManager compares lists of these to decide whether
 * listeners hear of a change, and DLNAPlayer posts its commands to controlUrl.
 */
package com.garleria.base.aar.screening.bean;

import androidx.annotation.NonNull;

/** A renderer found on the network: its friendly name, description URL and AVTransport control URL. */
public class DeviceInfo {

    private final String name;
    private final String location;
    private final String controlUrl;

    public DeviceInfo(String name, String location, String controlUrl) {
        this.name = name;
        this.location = location;
        this.controlUrl = controlUrl;
    }

    public String getName() {
        return name;
    }

    public String getControlUrl() {
        return controlUrl;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceInfo && location.equals(((DeviceInfo) o).location)
                && name.equals(((DeviceInfo) o).name) && controlUrl.equals(((DeviceInfo) o).controlUrl);
    }

    @Override
    public int hashCode() {
        // Only location is hashed; equal objects always share a location, so equals and hashCode
        // agree.
        return location.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return name + " " + location;
    }
}
