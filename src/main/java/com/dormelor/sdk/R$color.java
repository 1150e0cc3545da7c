package com.dormelor.sdk;

/**
 * Generated color ids. The values must match the packaged resource table.
 */
public final class R$color {
    public static final int colorWhite = 2131099744;
    public static final int fn_color_30000000 = 2131099825;
    public static final int fn_color_60000000 = 2131099826;
    public static final int fn_color_80000000 = 2131099827;
    public static final int fn_color_red = 2131099828;
}
