package com.dormelor.sdk;

/**
 * Generated style ids. The values must match the packaged resource table.
 */
public final class R$style {
    public static final int RewardVideoMargin = 2131951945;
    public static final int TextInfo = 2131952090;
    public static final int TextInfo_ButtonBgGray = 2131952091;
    public static final int loading_dialog = 2131952463;
}
