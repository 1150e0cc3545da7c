/*
 * Shows three message tabs (system, follow and feedback), each a MessageFragment chosen by type 1,
 * 2 or 3, in a ViewPager tied to a scrolling indicator. loadData fetches the messages, merges the
 * unseen ones per category into the MessageManager singleton, and asks each fragment that has
 * finished initialising to reload. The right title text toggles an edit mode that is pushed to
 * every fragment, and back leaves edit mode before it leaves the screen. initTabs runs in
 * initViews, and the response handler iterates over its fragments list.
 */
package com.garleria.base.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.entity.DataDTO;
import com.garleria.base.entity.MessageEntity;
import com.garleria.base.entity.MessageRoot;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.http.HttpService;
import com.garleria.base.manager.MessageManager;
import com.garleria.base.ui.adapter.PageIndicatorAdapter;
import com.garleria.base.ui.fragmet.MessageFragment;
import com.garleria.base.utils.BannerUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {
  @BindView(R.id.tab_rank)
  public ScrollIndicatorView tabRank;
  @BindView(R.id.vp_rank)
  public ViewPager vpRank;

  /**
   * Filled in initTabs in the same order as the titles, so page i shows fragments.get(i).
   */
  public List<Fragment> fragments;
  public boolean isEdit;

  @Override
  public void clickRightText(View view) {
    super.clickRightText(view);
    // Toggles edit mode: the label reads "完成" while editing and "编辑" otherwise, and every fragment
    // gets the new state.
    isEdit = !isEdit;
    setRightText(isEdit ? "完成" : "编辑");
    for (Fragment fragment : fragments) {
      ((MessageFragment) fragment).setEdit(isEdit);
    }
  }

  @Override
  public int getResId() {
    return R.layout.activity_message_center;
  }

  @Override
  public void initViews() {
    setTitle("消息中心");
    setRightText("编辑");
    initTabs();
  }

  @Override
  public void loadData() {
    getMSg();
  }

  private void getMSg() {
    RetrofitManager.getInstance().create(HttpService.class).myMsg()
      .compose(new HttpTransformer<>(this))
      .subscribe(new HttpObserver<MessageEntity>(this) {
        @Override
        public void onSuccess(Root<MessageEntity> result) {
          MessageEntity data = result.getData();
          // A null payload leaves the stored messages unchanged and reloads nothing.
          if (data == null) {
            return;
          }
          //结果
          // The server sends every message each time: only the ones not held yet are added.
          List<MessageRoot> sys = data.getSys();
          // removeAll drops entries that equal ones already held. For example, if the server sends
          // A, B and C while A and B are stored, only C is appended.
          sys.removeAll(MessageManager.getInstance().getSys());
          MessageManager.getInstance().addSys(sys);
          List<MessageRoot<VideoEntity>> follow = data.getFollow();
          follow.removeAll(MessageManager.getInstance().getFollow());
          MessageManager.getInstance().addFollow(follow);
          List<MessageRoot<DataDTO>> fankui = data.getFankui();
          fankui.removeAll(MessageManager.getInstance().getFankui());
          MessageManager.getInstance().addFankui(fankui);
          // Fragments that have not finished initialising are skipped here.
          for (Fragment fragment : fragments) {
            if (((MessageFragment) fragment).isInitFinish) {
              ((MessageFragment) fragment).loadData();
            }
          }
        }
      });
  }

  private void initTabs() {

    /* 指示器样式 */
    BannerUtils.setUpIndicator(
      tabRank,
      14, 18,
      "#323FEE", "#9A9A9A",
      R.drawable.shape_main_big_btn_touming
    );
    /* ViewPager 和 Indicator 绑定 */
    vpRank.setOffscreenPageLimit(3);
    // With the offscreen limit of 3 set above and three pages, every page stays created once it
    // has been built.
    List<String> titles = new ArrayList<>();
    fragments = new ArrayList<>();
    titles.add("系统消息");
    fragments.add(MessageFragment.newInstance(1));
    titles.add("追更消息");
    fragments.add(MessageFragment.newInstance(2));
    titles.add("反馈消息");
    fragments.add(MessageFragment.newInstance(3));

    // Ties the indicator to the pager; the adapter receives fragments and titles in matching
    // order.
    IndicatorViewPager indicatorViewPager = new IndicatorViewPager(tabRank, vpRank);
    indicatorViewPager.setAdapter(new PageIndicatorAdapter(getSupportFragmentManager(), fragments, titles.toArray(new String[0])));
  }

  @Override
  public void onBackPressed() {
    if (isEdit) {
      // Leaving edit mode reuses the title-button toggle, so the label and all fragments reset
      // together.
      clickRightText(null);
    } else {
      super.onBackPressed();
    }
  }
}
