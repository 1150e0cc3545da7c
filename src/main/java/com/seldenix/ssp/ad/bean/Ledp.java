/*
 * A Tracker type for the advml "ledp" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Ledp extends Tracker {
}
