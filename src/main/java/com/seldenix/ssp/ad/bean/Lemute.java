/*
 * A Tracker type for the advml "lemute" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Lemute extends Tracker {
}
