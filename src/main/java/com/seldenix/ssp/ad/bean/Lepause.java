/*
 * A Tracker type for the advml "lepause" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Lepause extends Tracker {
}
