/*
 * Finds the details panel's views in a source view, stores them in PlayDetailFragment's fields and
 * sends clicks on nine of them to the fragment's onClick. unbind undoes both steps. The
 * constructor must run after the panel layout is inflated, and unbind may be called only once,
 * after which the fragment's fields are null. clickViews keeps the clickable views in the same
 * order as CLICK_IDS, so unbind detaches exactly the listeners the constructor set.
 */
package com.garleria.base.ui.fragmet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;
import com.garleria.base.widget.MineTabItemView;
import com.garleria.base.widget.MyScrollIndicatorView;

/**
 * Binds the details panel. The nine clickable views all go to onClick, which branches on the id.
 */
public class PlayDetailFragment_ViewBinding implements Unbinder {
  /**
   * Index i here matches clickViews[i]; apart from that the order carries no meaning.
   */
  private static final int[] CLICK_IDS = {R.id.tv_introduce, R.id.iv_vip, R.id.tv_choose_count, R.id.item_change_source,
      R.id.item_collected, R.id.item_download, R.id.item_share, R.id.tv_zhuigeng, R.id.item_str_end};

  public PlayDetailFragment target;

  /**
   * Sized from CLICK_IDS so the two arrays stay parallel.
   */
  public View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public PlayDetailFragment_ViewBinding(final PlayDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.llXuanji = Utils.findRequiredViewAsType(source, R.id.ll_xuanji, "field 'llXuanji'", LinearLayoutCompat.class);
    target.tabPlay = Utils.findRequiredViewAsType(source, R.id.tab_play, "field 'tabPlay'", MyScrollIndicatorView.class);
    target.rvCount = Utils.findRequiredViewAsType(source, R.id.rv_count, "field 'rvCount'", RecyclerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.tv_choose_count = Utils.findRequiredViewAsType(source, R.id.tv_choose_count, "field 'tv_choose_count'", TextView.class);
    target.tv_introduce_text = Utils.findRequiredViewAsType(source, R.id.tv_introduce_text, "field 'tv_introduce_text'", TextView.class);
    target.item_str_end = Utils.findRequiredViewAsType(source, R.id.item_str_end, "field 'item_str_end'", MineTabItemView.class);
    target.itemCollected = Utils.findRequiredViewAsType(source, R.id.item_collected, "field 'itemCollected'", MineTabItemView.class);
    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tvMovieName'", TextView.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvZhuigeng = Utils.findRequiredViewAsType(source, R.id.tv_zhuigeng, "field 'tvZhuigeng'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    // Some ids, such as tv_choose_count and iv_vip, are both bound to fields above and made
    // clickable here; the two bindings are independent.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i] = view;
      // DebouncingOnClickListener drops a rapid repeat click. Each listener captures target, so it
      // holds the fragment until unbind removes it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayDetailFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of quietly running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llXuanji = null;
    target.tabPlay = null;
    target.rvCount = null;
    target.rvRecommend = null;
    target.tv_choose_count = null;
    target.tv_introduce_text = null;
    target.item_str_end = null;
    target.itemCollected = null;
    target.tvMovieName = null;
    target.tvSecondTitle = null;
    target.tvScore = null;
    target.ivVip = null;
    target.tvZhuigeng = null;
    target.scroll = null;
    target.flContainer = null;
    target.ivAd = null;

    // Removing the listeners drops the fragment references held by the anonymous listeners, which
    // could otherwise keep the fragment alive through the views.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
