package com.dormelor.sdk;

/**
 * Generated dimension ids. The values must match the packaged resource table.
 */
public final class R$dimen {
    public static final int marginNormal = 2131166024;
    public static final int margin_111 = 2131166025;
    public static final int margin_15 = 2131166026;
    public static final int margin_30 = 2131166027;
    public static final int textNormal = 2131166323;
}
