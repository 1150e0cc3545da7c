package com.dormelor.sdk.library;

/** What an ad item does when used, and whether its wake-up is forced. */
public class t4 {
    public enum a_2 { H5, DOWN_LOAD, WAKE_UP, QUICK_APP, WX_MINI, NONE }

    public enum b { FORCE, UN_FORCE }
}
