/*
 * A Tracker type for the advml "lethirdquartile" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Lethirdquartile extends Tracker {
}
