/*
 * A Tracker type for the advml "levideoend" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Levideoend extends Tracker {
}
