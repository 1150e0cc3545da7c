/*
 * A Tracker type for the advml "ledpfailtrs" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Ledpfailtrs extends Tracker {
}
