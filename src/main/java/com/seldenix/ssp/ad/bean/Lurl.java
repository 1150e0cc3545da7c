/*
 * A Tracker type with no members of its own; Monitor builds it from the "lurl" array.
 */
package com.seldenix.ssp.ad.bean;

public class Lurl extends Tracker {
}
