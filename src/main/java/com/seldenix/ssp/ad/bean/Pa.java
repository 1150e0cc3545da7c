/*
 * A Tracker type with no members of its own; Monitor builds it from the "pa" array.
 */
package com.seldenix.ssp.ad.bean;

public class Pa extends Tracker {
}
