/*
 * Wires an HDPlayer to the views of its inflated layout and routes taps on its controls to
 * HDPlayer.onClick. The constructor looks up each required child of a source view by id and
 * assigns it to the matching field of the target. For each of twenty clickable views it also
 * installs a debouncing click listener that forwards the clicked view to target.onClick, and it
 * keeps that view in a field of its own. unbind reverses this: it clears every target field and
 * detaches each of those twenty listeners. It may run only once per binding.
 */
package com.garleria.base.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;
import com.garleria.base.exoplay.GSYExo2PlayerView;
import com.garleria.base.widget.barrage.BarrageView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class HDPlayer_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to refuse a second call.
     */
    public HDPlayer target;

    /**
     * This and the View fields below keep each clickable view so unbind can detach its listener.
     * They are set only in the constructor and cleared only in unbind.
     */
    public View viewFullscreen;

    public View viewBack2;

    public View viewBack;

    public View viewDanmu;

    public View viewDanmuSetting;

    public View viewScreenShot;

    public View viewBarrage;

    public View viewTv;

    public View viewXiaochuang;

    public View viewShare;

    public View viewStart;

    public View viewStartFull;

    public View viewClarity;

    public View viewXuanji;

    public View viewMultiple;

    public View viewScreen;

    public View viewXuanjiShu;

    public View viewMore;

    public View viewNext;

    public View viewNext2;

    /**
     * Uses the HDPlayer itself as the view to search, so its children must already be inflated
     * when this runs.
     */
    @UiThread
    public HDPlayer_ViewBinding(HDPlayer target) {
        this(target, target);
    }

    @UiThread
    public HDPlayer_ViewBinding(final HDPlayer target, View source) {
        this.target = target;

        // Scratch holder, reused for each clickable view across its lookup, its cast, the stored
        // reference and the listener setup.
        View view;
        // The quoted text only names the field in the exception message when the lookup fails; it
        // has no effect on a successful lookup.
        target.gsyExo2PlayerView = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'gsyExo2PlayerView'", GSYExo2PlayerView.class);
        target.current = Utils.findRequiredViewAsType(source, R.id.tv_hd_current, "field 'current'", TextView.class);
        // The SeekBar is only bound here; this binding attaches no seek or change listener to it.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_hd_progress, "field 'seekBar'", SeekBar.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.tv_hd_total, "field 'total'", TextView.class);
        // Clickable views are fetched untyped first because the same View object is needed for the
        // cast, for the stored reference and for the listener.
        view = Utils.findRequiredView(source, R.id.img_hd_fullscreen, "field 'fullscreen' and method 'onClick'");
        target.fullscreen = Utils.castView(view, R.id.img_hd_fullscreen, "field 'fullscreen'", ImageView.class);
        viewFullscreen = view;
        // DebouncingOnClickListener drops further clicks on any view using this listener type
        // until the main thread runs the re-enable it posts. A quick double tap therefore reaches
        // onClick once. The anonymous class captures target, which is why target is declared
        // final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain fields like this one get no listener, so they need an entry only in unbind's
        // field-clearing section, not in its listener section.
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        target.bottomProgressbar = Utils.findRequiredViewAsType(source, R.id.bottom_progressbar, "field 'bottomProgressbar'", ProgressBar.class);
        // back2 and back each get their own listener and stored view, although both forward to the
        // same onClick.
        view = Utils.findRequiredView(source, R.id.back2, "field 'back2' and method 'onClick'");
        target.back2 = Utils.castView(view, R.id.back2, "field 'back2'", ImageView.class);
        viewBack2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_danmu, "field 'ivDanmu' and method 'onClick'");
        target.ivDanmu = Utils.castView(view, R.id.iv_danmu, "field 'ivDanmu'", ImageView.class);
        viewDanmu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_danmu_setting, "field 'iv_danmu_setting' and method 'onClick'");
        target.iv_danmu_setting = Utils.castView(view, R.id.iv_danmu_setting, "field 'iv_danmu_setting'", ImageView.class);
        viewDanmuSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_screen_shot, "field 'iv_screen_shot' and method 'onClick'");
        target.iv_screen_shot = Utils.castView(view, R.id.iv_screen_shot, "field 'iv_screen_shot'", ImageView.class);
        viewScreenShot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_barrage, "field 'tvBarrage' and method 'onClick'");
        target.tvBarrage = Utils.castView(view, R.id.tv_barrage, "field 'tvBarrage'", TextView.class);
        viewBarrage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // title is bound for display only; it is not clickable here.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_tv, "field 'ivTv' and method 'onClick'");
        target.ivTv = Utils.castView(view, R.id.iv_tv, "field 'ivTv'", ImageView.class);
        viewTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_xiaochuang, "field 'ivXiaochuang' and method 'onClick'");
        target.ivXiaochuang = Utils.castView(view, R.id.iv_xiaochuang, "field 'ivXiaochuang'", ImageView.class);
        viewXiaochuang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
        // loading is cast to LinearLayoutCompat while layoutBottom and layoutTop are LinearLayout,
        // so each id must hold a view of exactly the matching type or a subclass.
        target.loading = Utils.findRequiredViewAsType(source, R.id.lin_layout_hd_loading, "field 'loading'", LinearLayoutCompat.class);
        target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
        target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onClick'");
        target.start = Utils.castView(view, R.id.start, "field 'start'", ImageView.class);
        viewStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_full, "field 'startFull' and method 'onClick'");
        target.startFull = Utils.castView(view, R.id.start_full, "field 'startFull'", ImageView.class);
        viewStartFull = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clarity, "field 'tvClarity' and method 'onClick'");
        target.tvClarity = Utils.castView(view, R.id.tv_clarity, "field 'tvClarity'", TextView.class);
        viewClarity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xuanji, "field 'tv_xuanji' and method 'onClick'");
        target.tv_xuanji = Utils.castView(view, R.id.tv_xuanji, "field 'tv_xuanji'", TextView.class);
        viewXuanji = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The containers and custom panels from here to platMultiple are looked up by their
        // concrete class. The layout must declare these view types, or subclasses of them, at
        // these ids, or the constructor throws.
        target.rlControll = Utils.findRequiredViewAsType(source, R.id.rl_controll, "field 'rlControll'", RelativeLayout.class);
        target.rlControlContainer = Utils.findRequiredViewAsType(source, R.id.rl_control_container, "field 'rlControlContainer'", RelativeLayout.class);
        target.llHorizontal2 = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_2, "field 'llHorizontal2'", LinearLayoutCompat.class);
        target.llHorizontal1 = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_1, "field 'llHorizontal1'", LinearLayout.class);
        target.platControlEpisodes = Utils.findRequiredViewAsType(source, R.id.plat_control_episodes, "field 'platControlEpisodes'", PlayControlEpisodesView.class);
        target.platControlMore = Utils.findRequiredViewAsType(source, R.id.plat_control_more, "field 'platControlMore'", PlayControlMoreView.class);
        target.platControlClarity = Utils.findRequiredViewAsType(source, R.id.plat_control_clarity, "field 'platControlClarity'", PlayControlClarityView.class);
        target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrage_view, "field 'barrageView'", BarrageView.class);
        // Both a BarrageView and a DanmakuView are bound; this class attaches nothing to either
        // one.
        target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmuku_view, "field 'danmakuView'", DanmakuView.class);
        target.platBarrageSetting = Utils.findRequiredViewAsType(source, R.id.plat_barrage_setting, "field 'platBarrageSetting'", PlayBarrageSettingView.class);
        target.platMultiple = Utils.findRequiredViewAsType(source, R.id.plat_multiple, "field 'platMultiple'", PlayMultipleView.class);
        // tvMultiple is the only clickable view in this block of panels, so it is the only one
        // here with a stored View field.
        view = Utils.findRequiredView(source, R.id.tv_multiple, "field 'tvMultiple' and method 'onClick'");
        target.tvMultiple = Utils.castView(view, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
        viewMultiple = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here to tvTime the views are bound without listeners.
        target.platSource = Utils.findRequiredViewAsType(source, R.id.plat_source, "field 'platSource'", PlaySourceView.class);
        target.playControlView = Utils.findRequiredViewAsType(source, R.id.play_control_view, "field 'playControlView'", PlayControlView.class);
        target.platTv = Utils.findRequiredViewAsType(source, R.id.plat_tv, "field 'platTv'", PlayTVView.class);
        target.platPermission = Utils.findRequiredViewAsType(source, R.id.plat_permission, "field 'platPermission'", PlayPermissionView.class);
        target.platError = Utils.findRequiredViewAsType(source, R.id.plat_error, "field 'platError'", PlayErrorView.class);
        target.platLock = Utils.findRequiredViewAsType(source, R.id.plat_lock, "field 'platLock'", PlayLockView.class);
        target.platTvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.plat_tv_place_holder, "field 'platTvPlaceHolder'", PlayTVPlaceHolderView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayoutCompat.class);
        target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayoutCompat.class);
        target.imageStop = Utils.findRequiredViewAsType(source, R.id.img_stop, "field 'imageStop'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The view at id lin_screen is stored in field shu_layout and cast to ImageView, so that
        // id must hold an ImageView.
        view = Utils.findRequiredView(source, R.id.lin_screen, "field 'shu_layout' and method 'onClick'");
        target.shu_layout = Utils.castView(view, R.id.lin_screen, "field 'shu_layout'", ImageView.class);
        viewScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xuanji_shu, "field 'tv_xuanji_shu' and method 'onClick'");
        target.tv_xuanji_shu = Utils.castView(view, R.id.tv_xuanji_shu, "field 'tv_xuanji_shu'", TextView.class);
        viewXuanjiShu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.hdLayout = Utils.findRequiredViewAsType(source, R.id.hd_layout, "field 'hdLayout'", RelativeLayout.class);
        // iv_more, iv_next and iv_next2 have no target field. The listener and the viewMore,
        // viewNext and viewNext2 fields are the only references to them kept by this binding.
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'onClick'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next2, "method 'onClick'");
        viewNext2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HDPlayer target = this.target;
        // A second call finds target null and throws IllegalStateException rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as used even if a later step in this method fails.
        this.target = null;

        // Nulls every field the constructor assigned, so HDPlayer stops holding these views after
        // unbind. When a field is added to the constructor, this list must gain a matching entry.
        target.gsyExo2PlayerView = null;
        target.current = null;
        target.seekBar = null;
        target.total = null;
        target.fullscreen = null;
        target.layoutBottom = null;
        target.bottomProgressbar = null;
        target.back2 = null;
        target.back = null;
        target.ivDanmu = null;
        target.iv_danmu_setting = null;
        target.iv_screen_shot = null;
        target.tvBarrage = null;
        target.title = null;
        target.ivTv = null;
        target.ivXiaochuang = null;
        target.iv_share = null;
        target.layoutTop = null;
        target.loading = null;
        target.speed = null;
        target.process = null;
        target.start = null;
        target.startFull = null;
        target.tvClarity = null;
        target.tv_xuanji = null;
        target.rlControll = null;
        target.rlControlContainer = null;
        target.llHorizontal2 = null;
        target.llHorizontal1 = null;
        target.platControlEpisodes = null;
        target.platControlMore = null;
        target.platControlClarity = null;
        target.barrageView = null;
        target.danmakuView = null;
        target.platBarrageSetting = null;
        target.platMultiple = null;
        target.tvMultiple = null;
        target.platSource = null;
        target.playControlView = null;
        target.platTv = null;
        target.platPermission = null;
        target.platError = null;
        target.platLock = null;
        target.platTvPlaceHolder = null;
        target.tvTitle = null;
        target.ll_1 = null;
        target.ll_2 = null;
        target.imageStop = null;
        target.tvTime = null;
        target.shu_layout = null;
        target.tv_xuanji_shu = null;
        target.hdLayout = null;

        // Each listener holds target, so removing it breaks the path from the view back to
        // HDPlayer. The listener must be removed before the field is nulled, because the field is
        // the only handle to the view left here.
        viewFullscreen.setOnClickListener(null);
        viewFullscreen = null;
        viewBack2.setOnClickListener(null);
        viewBack2 = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDanmu.setOnClickListener(null);
        viewDanmu = null;
        viewDanmuSetting.setOnClickListener(null);
        viewDanmuSetting = null;
        viewScreenShot.setOnClickListener(null);
        viewScreenShot = null;
        viewBarrage.setOnClickListener(null);
        viewBarrage = null;
        viewTv.setOnClickListener(null);
        viewTv = null;
        viewXiaochuang.setOnClickListener(null);
        viewXiaochuang = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewStart.setOnClickListener(null);
        viewStart = null;
        viewStartFull.setOnClickListener(null);
        viewStartFull = null;
        viewClarity.setOnClickListener(null);
        viewClarity = null;
        viewXuanji.setOnClickListener(null);
        viewXuanji = null;
        viewMultiple.setOnClickListener(null);
        viewMultiple = null;
        viewScreen.setOnClickListener(null);
        viewScreen = null;
        viewXuanjiShu.setOnClickListener(null);
        viewXuanjiShu = null;
        // These three views had no target field, so only their listeners and stored references are
        // cleared.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewNext2.setOnClickListener(null);
        viewNext2 = null;
    }
}
