/*
 * A Tracker type for the advml "leinstallactiontrs" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Leinstallactiontrs extends Tracker {
}
