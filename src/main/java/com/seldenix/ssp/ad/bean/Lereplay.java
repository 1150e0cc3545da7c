/*
 * A Tracker type for the advml "lereplay" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Lereplay extends Tracker {
}
