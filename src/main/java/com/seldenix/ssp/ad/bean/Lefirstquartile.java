/*
 * A Tracker type for the advml "lefirstquartile" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Lefirstquartile extends Tracker {
}
