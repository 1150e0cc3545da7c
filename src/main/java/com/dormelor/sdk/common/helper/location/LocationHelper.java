package com.dormelor.sdk.common.helper.location;

import android.content.Context;

/** The Hdl SDK's LocationHelper under the Dormelor SDK's names: one instance serves both SDKs. */
public class LocationHelper extends com.vallavel.sdk.common.helper.location.LocationHelper {

    public static LocationHelper getInstance() {
        if (!(instance instanceof LocationHelper)) {
            instance = new LocationHelper();
        }
        return (LocationHelper) instance;
    }

    @Override
    public LocationHelper init(Context context) {
        super.init(context);
        return this;
    }

    @Override
    public LocationData getOneLocationData() {
        return new LocationData(super.getOneLocationData());
    }
}
