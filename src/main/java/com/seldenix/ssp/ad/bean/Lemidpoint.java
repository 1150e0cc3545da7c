/*
 * A Tracker type for the advml "lemidpoint" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Lemidpoint extends Tracker {
}
