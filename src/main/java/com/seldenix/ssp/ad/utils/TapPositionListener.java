/*
 * Gesture listener that writes tap coordinates, as strings, into static macro values of
 * SAAllianceAdParams, both in screen coordinates and relative to the touched view.
 */
package com.seldenix.ssp.ad.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.seldenix.ssp.ad.api.SAAllianceAdParams;

/** Records where a tap on an ad went down and up, for the click macros of tracking URLs. */
public class TapPositionListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
        // Raw values are screen coordinates; getX and getY are offsets within the touched view,
        // truncated to whole pixels.
        SAAllianceAdParams.__LEMON__C_DOWN_X__VALUE = "" + (int) e.getRawX();
        SAAllianceAdParams.__LEMON__C_DOWN_Y__VALUE = "" + (int) e.getRawY();
        SAAllianceAdParams.__LEMON__C_DOWN_OFFSET_X__VALUE = "" + (int) e.getX();
        SAAllianceAdParams.__LEMON__C_DOWN_OFFSET_Y__VALUE = "" + (int) e.getY();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        SAAllianceAdParams.__LEMON__C_UP_X__VALUE = "" + (int) e.getRawX();
        SAAllianceAdParams.__LEMON__C_UP_Y__VALUE = "" + (int) e.getRawY();
        SAAllianceAdParams.__LEMON__C_UP_OFFSET_X__VALUE = "" + (int) e.getX();
        SAAllianceAdParams.__LEMON__C_UP_OFFSET_Y__VALUE = "" + (int) e.getY();
        // Only the up event gets a timestamp, in epoch milliseconds.
        SAAllianceAdParams.__LEMON__C_UP_TIME__VALUE = "" + System.currentTimeMillis();
        return false;
    }
}
