package com.dormelor.sdk;

/**
 * Generated string ids. The values must match the packaged resource table.
 */
public final class R$string {
    public static final int string_close = 2131886632;
    public static final int string_muted_false = 2131886633;
    public static final int string_muted_true = 2131886634;
}
