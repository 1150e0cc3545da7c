/*
 * A Tracker type with no members of its own; Monitor builds it from the "nurl" array.
 */
package com.seldenix.ssp.ad.bean;

public class Nurl extends Tracker {
}
