/*
 * A Tracker type for the advml "leskip" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Leskip extends Tracker {
}
