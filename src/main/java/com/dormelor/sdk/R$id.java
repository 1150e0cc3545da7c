package com.dormelor.sdk;

/**
 * Generated view ids. Each value must match the packaged resource table, or lookups will find
 * nothing or the wrong view. fnLogo and fn_logo are separate ids with different values, as are
 * progress and progressBar, and back and close. Code that looks up a view must use the exact name
 * declared in the layout it inflates. loading here and loading in R$drawable are different
 * resources and cannot be swapped.
 */
public final class R$id {
    public static final int back = 2131362133;
    public static final int bannerImage = 2131362137;
    public static final int bannerParent = 2131362138;
    public static final int bottom_progressbar = 2131362238;
    public static final int btn_close = 2131362242;
    public static final int btn_remain = 2131362248;
    public static final int btn_sound = 2131362251;
    public static final int btn_voice = 2131362253;
    public static final int close = 2131362307;
    public static final int containerLayout = 2131362327;
    public static final int content_area = 2131362330;
    public static final int cover = 2131362340;
    public static final int current = 2131362341;
    public static final int dialog_view = 2131362367;
    public static final int feed_area = 2131362492;
    public static final int flowImage = 2131362525;
    public static final int flowParent = 2131362526;
    public static final int fnLogo = 2131362527;
    public static final int fn_logo = 2131362528;
    public static final int fullscreen = 2131362534;
    public static final int hotLayout = 2131362568;
    public static final int imageShakeHand = 2131362577;
    public static final int img = 2131362584;
    public static final int interstitialParent = 2131362596;
    public static final int jsWebView = 2131362759;
    public static final int layout_bottom = 2131363851;
    public static final int layout_top = 2131363867;
    public static final int loading = 2131363949;
    public static final int no_network = 2131364066;
    public static final int player_view = 2131364125;
    public static final int progress = 2131364139;
    public static final int progressBar = 2131364140;
    public static final int shakeLayout = 2131364273;
    public static final int showImage = 2131364281;
    public static final int splashParent = 2131364366;
    public static final int splash_image = 2131364369;
    public static final int surface_container = 2131364405;
    public static final int textClose = 2131364441;
    public static final int textRemain = 2131364443;
    public static final int thumb = 2131364463;
    public static final int tipTextView = 2131364466;
    public static final int title = 2131364467;
    public static final int total = 2131364478;
    public static final int video_area = 2131364695;
    public static final int video_image = 2131364701;
    public static final int webView = 2131364729;
}
