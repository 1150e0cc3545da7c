/*
 * A Tracker type for the advml "leready" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Leready extends Tracker {
}
