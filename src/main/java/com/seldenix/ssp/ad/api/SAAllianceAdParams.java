/*
 * Holds the settings for one ad request, a slot id and a mute flag, fixed at construction and read
 * through getters. As static members it also holds the macro tokens and a current value for many
 * of them. These statics are shared by every instance and by every ad in the process. Instances
 * never change, while the static values change whenever any code assigns them.
 */
package com.seldenix.ssp.ad.api;

/**
 * One ad slot's request settings, plus the tracking macros ({@code __LEMON__X__}) and the current
 * value each one is replaced with in tracking URLs (shared by all ads).
 */
public class SAAllianceAdParams {
    /**
     * The text of each token equals its own identifier, double underscores included, so the Java
     * name is also the literal placeholder. Renaming one without the other would make URLs that
     * use the old text stop matching. The tokens are final and listed in alphabetical order.
     */
    public static final String __LEMON__ALL_AAID__ = "__LEMON__ALL_AAID__";
    public static final String __LEMON__ANDROIDIDMD5__ = "__LEMON__ANDROIDIDMD5__";
    public static final String __LEMON__ANDROIDID__ = "__LEMON__ANDROIDID__";
    public static final String __LEMON__BUTTON_LUX__ = "__LEMON__BUTTON_LUX__";
    public static final String __LEMON__BUTTON_LUY__ = "__LEMON__BUTTON_LUY__";
    public static final String __LEMON__BUTTON_RDX__ = "__LEMON__BUTTON_RDX__";
    public static final String __LEMON__BUTTON_RDY__ = "__LEMON__BUTTON_RDY__";
    public static final String __LEMON__CLICKAREA__ = "__LEMON__CLICKAREA__";
    public static final String __LEMON__CLICK_ID__ = "__LEMON__CLICK_ID__";
    public static final String __LEMON__C_DOWN_OFFSET_X__ = "__LEMON__C_DOWN_OFFSET_X__";
    public static final String __LEMON__C_DOWN_OFFSET_Y__ = "__LEMON__C_DOWN_OFFSET_Y__";
    public static final String __LEMON__C_DOWN_X__ = "__LEMON__C_DOWN_X__";
    public static final String __LEMON__C_DOWN_Y__ = "__LEMON__C_DOWN_Y__";
    public static final String __LEMON__C_UP_OFFSET_X__ = "__LEMON__C_UP_OFFSET_X__";
    public static final String __LEMON__C_UP_OFFSET_Y__ = "__LEMON__C_UP_OFFSET_Y__";
    public static final String __LEMON__C_UP_TIME__ = "__LEMON__C_UP_TIME__";
    public static final String __LEMON__C_UP_X__ = "__LEMON__C_UP_X__";
    public static final String __LEMON__C_UP_Y__ = "__LEMON__C_UP_Y__";
    public static final String __LEMON__DISPLAY_LUX__ = "__LEMON__DISPLAY_LUX__";
    public static final String __LEMON__DISPLAY_LUY__ = "__LEMON__DISPLAY_LUY__";
    public static final String __LEMON__DISPLAY_RDX__ = "__LEMON__DISPLAY_RDX__";
    public static final String __LEMON__DISPLAY_RDY__ = "__LEMON__DISPLAY_RDY__";
    public static final String __LEMON__DOWN_X_ABS__ = "__LEMON__DOWN_X_ABS__";
    public static final String __LEMON__DOWN_X__ = "__LEMON__DOWN_X__";
    public static final String __LEMON__DOWN_Y_ABS__ = "__LEMON__DOWN_Y_ABS__";
    public static final String __LEMON__DOWN_Y__ = "__LEMON__DOWN_Y__";
    public static final String __LEMON__DP_DOWN_X__ = "__LEMON__DP_DOWN_X__";
    public static final String __LEMON__DP_DOWN_Y__ = "__LEMON__DP_DOWN_Y__";
    public static final String __LEMON__DP_HEIGHT__ = "__LEMON__DP_HEIGHT__";
    public static final String __LEMON__DP_UP_X__ = "__LEMON__DP_UP_X__";
    public static final String __LEMON__DP_UP_Y__ = "__LEMON__DP_UP_Y__";
    public static final String __LEMON__DP_WIDTH__ = "__LEMON__DP_WIDTH__";
    public static final String __LEMON__EVENT_TIME_END__ = "__LEMON__EVENT_TIME_END__";
    public static final String __LEMON__EVENT_TIME_SECOND__ = "__LEMON__EVENT_TIME_SECOND__";
    public static final String __LEMON__EVENT_TIME_START__ = "__LEMON__EVENT_TIME_START__";
    public static final String __LEMON__GPS_LAT__ = "__LEMON__GPS_LAT__";
    public static final String __LEMON__GPS_LON__ = "__LEMON__GPS_LON__";
    public static final String __LEMON__HEIGHT__ = "__LEMON__HEIGHT__";
    public static final String __LEMON__IDFAMD5__ = "__LEMON__IDFAMD5__";
    public static final String __LEMON__IDFA__ = "__LEMON__IDFA__";
    public static final String __LEMON__IMEIMD5__ = "__LEMON__IMEIMD5__";
    public static final String __LEMON__IMEI__ = "__LEMON__IMEI__";
    public static final String __LEMON__IP__ = "__LEMON__IP__";
    public static final String __LEMON__MAC__ = "__LEMON__MAC__";
    public static final String __LEMON__OAID__ = "__LEMON__OAID__";
    public static final String __LEMON__PRICE__ = "__LEMON__PRICE__";
    public static final String __LEMON__PROGRESS__ = "__LEMON__PROGRESS__";
    public static final String __LEMON__SLD__ = "__LEMON__SLD__";
    public static final String __LEMON__TIMESTAMP__ = "__LEMON__TIMESTAMP__";
    public static final String __LEMON__TSS__ = "__LEMON__TSS__";
    public static final String __LEMON__UA__ = "__LEMON__UA__";
    public static final String __LEMON__UP_X_ABS__ = "__LEMON__UP_X_ABS__";
    public static final String __LEMON__UP_X__ = "__LEMON__UP_X__";
    public static final String __LEMON__UP_Y_ABS__ = "__LEMON__UP_Y_ABS__";
    public static final String __LEMON__UP_Y__ = "__LEMON__UP_Y__";
    public static final String __LEMON__VD__ = "__LEMON__VD__";
    public static final String __LEMON__VIDEO_DURATION__ = "__LEMON__VIDEO_DURATION__";
    public static final String __LEMON__VIDEO_TIME__ = "__LEMON__VIDEO_TIME__";
    public static final String __LEMON__WIDTH__ = "__LEMON__WIDTH__";

    /**
     * The current values are public, static and not final. Any code may overwrite them, and every
     * later read sees the last write, whatever ad or instance is involved. They are kept as text
     * even when the content is a number.
     */
    public static String __LEMON__AD__X__VALUE = "0";
    public static String __LEMON__AD__Y__VALUE = "0";
    public static String __LEMON__ANDROIDIDMD5__VALUE = "";
    public static String __LEMON__ANDROIDID__VALUE = "";
    public static String __LEMON__CLICKAREA__VALUE = "";
    public static String __LEMON__CLICK_ID__VALUE = "";
    public static String __LEMON__C_DOWN_OFFSET_X__VALUE = "";
    public static String __LEMON__C_DOWN_OFFSET_Y__VALUE = "";
    /**
     * Fields initialised to "0" give that digit until they are first assigned.
     */
    public static String __LEMON__C_DOWN_X__VALUE = "0";
    public static String __LEMON__C_DOWN_Y__VALUE = "0";
    public static String __LEMON__C_UP_OFFSET_X__VALUE = "";
    public static String __LEMON__C_UP_OFFSET_Y__VALUE = "";
    public static String __LEMON__C_UP_TIME__VALUE = "";
    public static String __LEMON__C_UP_X__VALUE = "0";
    public static String __LEMON__C_UP_Y__VALUE = "0";
    public static String __LEMON__DOWN_X_ABS__VALUE = "";
    public static String __LEMON__DOWN_Y_ABS__VALUE = "";
    public static String __LEMON__EVENT_TIME_END__VALUE = "";
    public static String __LEMON__EVENT_TIME_SECOND__VALUE = "";
    public static String __LEMON__EVENT_TIME_START__VALUE = "";
    public static String __LEMON__GPS_LAT__VALUE = "";
    public static String __LEMON__GPS_LON__VALUE = "";
    public static String __LEMON__HEIGHT__VALUE = "0";
    public static String __LEMON__IDFAMD5__VALUE = "";
    public static String __LEMON__IDFA__VALUE = "";
    public static String __LEMON__IMEIMD5__VALUE = "";
    public static String __LEMON__IMEI__VALUE = "";
    public static String __LEMON__IP__VALUE = "";
    public static String __LEMON__MAC__VALUE = "";
    public static String __LEMON__PROGRESS__VALUE = "0";
    /**
     * This is the only numeric value: a long starting at 0. __LEMON__TIMESTAMP__VALUE below is a
     * separate text field starting at "0", and setting one does not change the other.
     */
    public static long __LEMON__Start_TIMESTAMP__VALUE = 0;
    public static String __LEMON__TIMESTAMP__VALUE = "0";
    public static String __LEMON__TSS__VALUE = "";
    public static String __LEMON__UA__VALUE = "";
    public static String __LEMON__UP_X_ABS__VALUE = "";
    public static String __LEMON__UP_Y_ABS__VALUE = "";
    public static String __LEMON__VD__VALUE = "";
    public static String __LEMON__VIDEO_DURATION__VALUE = "";
    public static String __LEMON__VIDEO_TIME__VALUE = "";
    public static String __LEMON__WIDTH__VALUE = "0";

    /**
     * These instance fields are per request slot, unlike the shared statics above.
     */
    private final String posId;
    private final boolean mute;

    /**
     * Neither argument is checked, so a null posId is stored and prints as null in toString.
     */
    public SAAllianceAdParams(String posId, boolean mute) {
        this.posId = posId;
        this.mute = mute;
    }

    public String getPosId() {
        return posId;
    }

    /**
     * This returns the flag exactly as given to the constructor.
     */
    public boolean getMute() {
        return mute;
    }

    @Override
    public String toString() {
        // Only the two instance fields are printed; the static values are left out. For example,
        // posId 123 with mute true prints SAAllianceAdParams{posId=123, mute=true}.
        return "SAAllianceAdParams{posId=" + posId + ", mute=" + mute + "}";
    }
}
