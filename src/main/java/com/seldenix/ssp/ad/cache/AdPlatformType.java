/*
 * String constants that name an ad's source; they are compared by value, not through an enum.
 */
package com.seldenix.ssp.ad.cache;

/** Where an ad came from: the SDK's own server or an alliance source. */
public class AdPlatformType {
    public static final String SELF = "self";
    public static final String ALLIANCE = "alliance";
}
