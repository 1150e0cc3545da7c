package com.dormelor.sdk;

/**
 * Generated resource id. The value must match the packaged resource table.
 */
public final class R$anim {
    public static final int fn_loading_animation = 2130772034;
}
