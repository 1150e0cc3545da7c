/*
 * A Tracker type for the advml "leinstallerrortrs" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Leinstallerrortrs extends Tracker {
}
