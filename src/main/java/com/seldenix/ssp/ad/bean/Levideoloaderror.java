/*
 * A Tracker type for the advml "levideoloaderror" list; it adds no fields or methods.
 */
package com.seldenix.ssp.ad.bean;

public class Levideoloaderror extends Tracker {
}
