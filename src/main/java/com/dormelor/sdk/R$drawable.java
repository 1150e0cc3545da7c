package com.dormelor.sdk;

/**
 * Generated drawable ids. The values must match the packaged table. The name loading also exists
 * in R$id with a different value, so the class used decides which resource is meant.
 */
public final class R$drawable {
    public static final int close_cr = 2131230928;
    public static final int fn_ad_logo = 2131231021;
    public static final int fn_bg_60000000_r100 = 2131231022;
    public static final int fn_bg_60000000_r20 = 2131231023;
    public static final int fn_bg_60000000_r30 = 2131231024;
    public static final int fn_bg_80000000_r5 = 2131231025;
    public static final int fn_ic_click = 2131231026;
    public static final int fn_ic_flow_closed = 2131231027;
    public static final int fn_loading = 2131231028;
    public static final int fn_progress = 2131231029;
    public static final int fn_shake_hand_animation = 2131231030;
    public static final int ic_launcher_background = 2131231082;
    public static final int loading = 2131231726;
    public static final int sound_close = 2131232038;
    public static final int sound_open = 2131232039;
}
