package com.dormelor.sdk.library;

/** What an ad item does when used, and whether its wake-up is forced. */
public class Interaction {
    public enum Type { H5, DOWN_LOAD, WAKE_UP, QUICK_APP, WX_MINI, NONE }

    public enum Force { FORCE, UN_FORCE }
}
