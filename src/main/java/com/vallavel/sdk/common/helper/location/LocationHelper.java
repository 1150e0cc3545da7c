/*
 * Reads the device location through the platform LocationManager and reports it to an
 * FnLocationListener, either once from the last known fix or continuously. A single shared
 * instance is set up by chained calls: init supplies the Context, and setLocationListener and
 * setLocationOnce choose the mode. start then runs the permission check, the GPS check in
 * getProviders, and either the one-shot read or the update registration. In one-shot mode the
 * result is kept in locationData and read later through getOneLocationData. In continuous mode
 * each fix is forwarded by GpsLocationListener, and getAddress turns coordinates into text with
 * the platform Geocoder.
 */
package com.vallavel.sdk.common.helper.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.dormelor.sdk.common.helper.AppUtils;
import com.vallavel.sdk.common.helper.LogUtils;

import java.io.IOException;
import java.util.List;

public class LocationHelper {
    public static final String TAG = LocationHelper.class.getName();
    /**
     * Only init sets this, and only with a non-null Context. startLocation, isOpenGps and
     * getAddress all dereference it, so init must run before any of them.
     */
    public Context mContext;
    public String bestProvider;
    public GpsLocationListener gpsLocationListener;
    /**
     * Last known fix read by the one-shot path; it is null when the chosen provider has no cached
     * fix.
     */
    public Location location;
    public LocationManager locationManager;
    /**
     * Filled only by the one-shot path; continuous updates go to the listener and leave this field
     * unchanged.
     */
    public LocationData locationData;
    public boolean isOnce = true;// 默认获取一次定位
    public FnLocationListener locationListener;
    /**
     * Shared instance created by the first getInstance call. It keeps the Context given to init
     * for as long as the class stays loaded, and the suppression silences the lint warning about a
     * static Context holder.
     */
    @SuppressLint("StaticFieldLeak")
    public static LocationHelper instance;

    public static LocationHelper getInstance() {
        if (null == instance) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * A null context is ignored and leaves any earlier Context in place.
     */
    public LocationHelper init(Context context) {
        if (context != null)
            this.mContext = context;

        return this;
    }

    public LocationHelper setLocationListener(FnLocationListener locationListener) {
        this.locationListener = locationListener;
        return this;
    }

    public void start() {
        startLocation();
    }

    /**
     * Picks the mode for the next start. True reads the cached fix once; false registers for
     * continuous updates and also turns on the error callbacks.
     */
    public LocationHelper setLocationOnce(boolean isOnce) {
        this.isOnce = isOnce;
        return this;
    }

    private void startLocation() {
        if (locationManager == null)
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        PackageManager pm = mContext.getPackageManager();
        boolean permissionFine = PackageManager.PERMISSION_GRANTED == pm
                .checkPermission("android.permission.ACCESS_FINE_LOCATION", mContext.getPackageName());

        boolean permissionCoarse = PackageManager.PERMISSION_GRANTED == pm
                .checkPermission("android.permission.ACCESS_COARSE_LOCATION", mContext.getPackageName());
        // Either permission is enough to go on. Without both, continuous mode reports code 3001 to
        // the listener, while one-shot mode only logs, since that path never uses the listener.
        if (!permissionFine && !permissionCoarse) {
            if (!isOnce) {
                if (locationListener != null)
                    locationListener.onError(3001, "The location permission is not obtained");
            } else
                Log.e(AppUtils.getSdkVersionName(), "The location permission is not obtained");
            return;
        }

        // getProviders returns null when the GPS provider is disabled, which leads to the 3003
        // branch below.
        Criteria criteria = getProviders();
        if (criteria != null) {
            if (isOnce) {
                // With enabledOnly true, getBestProvider chooses among enabled providers that
                // match the criteria. If the cached fix is null, locationData keeps whatever an
                // earlier start stored.
                location = locationManager.getLastKnownLocation(
                        locationManager.getBestProvider(criteria, true));
                if (location != null) {
                    locationData = new LocationData(location.getLongitude(),
                            location.getLatitude(), location.getAltitude(),
                            location.getAccuracy(), location.getBearing(),
                            location.getSpeed(), location.getTime());
                }
            } else {
                bestProvider = locationManager.getBestProvider(criteria, true);
                // A new start replaces the listener an earlier start registered.
                if (gpsLocationListener != null)
                    locationManager.removeUpdates(gpsLocationListener);
                gpsLocationListener = new GpsLocationListener(mContext, locationListener);
                // A minTime and minDistance of 0 ask for every update the provider sends. The
                // listener stays registered until a later start removes it.
                locationManager.requestLocationUpdates(bestProvider, 0, 0, gpsLocationListener);
            }
        } else {
            // One-shot mode stays silent here, so getOneLocationData returns LocationData(false)
            // unless an earlier run stored a fix.
            if (!isOnce && locationListener != null)
                locationListener.onError(3003, "Location not enabled");
        }

    }

    /**
     * Builds criteria only when GPS is enabled and returns null otherwise; the provider list is
     * fetched just for debug logging. The criteria ask for coarse accuracy and low power with no
     * altitude, bearing or speed, so getBestProvider may pick a non-GPS provider even though this
     * gate checks GPS.
     */
    private Criteria getProviders() {
        LogUtils.debugLine("", "isopengps=>" + isOpenGps());
        if (isOpenGps()) {
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                LogUtils.debugLine("", provider);
            }

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setSpeedRequired(false);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            return criteria;
        } else {
            return null;
        }
    }

    /**
     * Adapts platform LocationListener callbacks to FnLocationListener, and every callback is
     * skipped when no listener was given. Being static, it holds only the Context and listener
     * passed in, not the outer helper.
     */
    public static class GpsLocationListener implements LocationListener {
        public Context mContext;
        public FnLocationListener locationListener;

        public GpsLocationListener(Context mContext, FnLocationListener locationListener) {
            this.mContext = mContext;
            this.locationListener = locationListener;
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.d(TAG, "onLocationChanged=>" + location.getLongitude());
            // Copies the same seven Location fields in the same order as the one-shot path, so
            // both modes build comparable LocationData.
            LocationData locationData = new LocationData(location.getLongitude(), location.getLatitude(), location.getAltitude(),
                    location.getAccuracy(), location.getBearing(), location.getSpeed(), location.getTime());
            if (locationListener != null)
                locationListener.onLocation(locationData);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e(TAG, "onStatusChanged");
            if (locationListener != null)
                locationListener.onChangeProvider(provider, status, extras);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e(TAG, "onProviderEnabled");
            if (locationListener != null)
                locationListener.onProvider(provider, true);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e(TAG, "onProviderDisabled");
            if (locationListener != null)
                locationListener.onProvider(provider, false);
        }
    }

    /**
     * Parameters come latitude first, the order the Geocoder expects. At most one result is
     * requested. An IOException is printed and treated like no result, and no result gives an
     * empty string. A hit returns Address.toString rather than a formatted address line.
     */
    public String getAddress(double latitude, double longitude) {
        //获取sdk自带地址解析类
        Geocoder geocoder = new Geocoder(mContext);
        List<Address> searchAddresses = null;
        try {
            searchAddresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //获取地址
        if (searchAddresses != null && !searchAddresses.isEmpty()) {
            return searchAddresses.get(0).toString();
        }
        return "";
    }

    public LocationData getOneLocationData() {
        // Never returns null: when no fix is stored it returns LocationData(false).
        return null == locationData ? new LocationData(false) : locationData;
    }

    /**
     * Creates the LocationManager lazily in the same way as startLocation, so it works before
     * start. It checks only the GPS provider.
     */
    public boolean isOpenGps() {
        if (locationManager == null)
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            return true;
        return false;
    }
}
