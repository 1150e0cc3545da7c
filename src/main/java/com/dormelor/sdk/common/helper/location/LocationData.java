package com.dormelor.sdk.common.helper.location;

/** The Hdl SDK's location fix, with the getters the Dormelor device info reads. */
public class LocationData extends com.vallavel.sdk.common.helper.location.LocationData {

    public LocationData(com.vallavel.sdk.common.helper.location.LocationData data) {
        super(data.longitude, data.latitude, data.altitude, data.accuracy, data.bearing, data.speed, data.time);
        located = data.located;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTime() {
        return time;
    }

    public float getAccuracy() {
        return accuracy;
    }
}
