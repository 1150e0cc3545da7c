/*
 * A Tracker type for the advml "ledpreadytrs" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Ledpreadytrs extends Tracker {
}
