/*
 * A Tracker type for the advml "leinstallstarttrs" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Leinstallstarttrs extends Tracker {
}
