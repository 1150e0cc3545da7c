/*
 * A Tracker type for the advml "ledowncomptrs" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Ledowncomptrs extends Tracker {
}
