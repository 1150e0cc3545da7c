/*
 * A Tracker type for the advml "levideostart" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Levideostart extends Tracker {
}
