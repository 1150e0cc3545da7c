/*
 * Sorts integer state codes into a running group (0, 1, 2) and a finished group (3, 4) using two
 * static switch checks. The groups never overlap, and any other value belongs to neither.
 */
package com.seldenix.ssp.ad.cache;

/**
 * ResultCode
 */
public class ResultCodes {


    public static boolean isRunningState(int state) {
        switch (state) {
            case 0:
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }


    public static boolean isFinishedState(int state) {
        switch (state) {
            case 3:
            case 4:
                return true;
            default:
                return false;
        }
    }
}
