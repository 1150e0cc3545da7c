/*
 * A Tracker type for the advml "ledownstarttrs" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Ledownstarttrs extends Tracker {
}
