/*
 * Plain holder of one fix's coordinates, altitude, accuracy, bearing, speed and time.
 */
package com.vallavel.sdk.common.helper.location;

/** One location fix; LocationData(false) stands for none. */
public class LocationData {
    public double longitude, latitude, altitude;
    public float accuracy, bearing, speed;
    public long time;
    public boolean located;

    public LocationData(double longitude, double latitude, double altitude, float accuracy, float bearing, float speed, long time) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.speed = speed;
        this.time = time;
        // The full constructor always marks the fix as located.
        located = true;
    }

    public LocationData(boolean located) {
        // Only located is set here; every coordinate stays 0, so check located before reading
        // them.
        this.located = located;
    }
}
