/*
 * A Tracker type with no members of its own; Monitor builds it from the "ca" array.
 */
package com.seldenix.ssp.ad.bean;

public class Ca extends Tracker {
}
