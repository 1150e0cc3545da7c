package com.dormelor.sdk;

/**
 * Generated layout ids. The values must match the packaged table. These are passed to inflation,
 * so a stale value inflates another layout.
 */
public final class R$layout {
    public static final int activity_fn_video_test = 2131558440;
    public static final int activity_h5_video = 2131558442;
    public static final int activity_video = 2131558472;
    public static final int dialog_loading = 2131558555;
    public static final int fn_layout_standard = 2131558579;
    public static final int fn_view_banner = 2131558580;
    public static final int fn_view_flow = 2131558581;
    public static final int fn_view_interstitial = 2131558582;
    public static final int fn_view_splash = 2131558583;
    public static final int weight_video_exo_player = 2131559195;
    public static final int widget_sound_button = 2131559196;
}
