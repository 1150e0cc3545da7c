/*
 * A Tracker type for the advml "leinstallcomptrs" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Leinstallcomptrs extends Tracker {
}
