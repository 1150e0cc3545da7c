/*
 * A Tracker type for the advml "leunmute" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Leunmute extends Tracker {
}
