/*
 * Lets the user pick which episode plays, in a three-column grid paged in groups of 50 with tabs
 * in llCount. It follows playback through a SimplePlayCallBack registered on PlayDelegate. Each
 * episode change is saved per movie with Utils.saveVideoIndex, and when a list loads, the saved
 * index is read back into hid, which picks the page and the highlighted item. Tapping an item
 * finds its index in the full list and asks PlayDelegate to prepare it, so the grid updates
 * through the callback rather than directly. A reverse toggle flips the page on screen and every
 * page shown after it.
 */
package com.garleria.base.ui.fragmet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garleria.base.R;
import com.garleria.base.aar.base.http.fragment.BaseFragment;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.aar.base.utils.Utils;
import com.garleria.base.burialpoint.BurialPointUtil;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;
import com.garleria.base.ui.activity.PlayActivity;
import com.garleria.base.ui.adapter.MovieCountAdapter;
import com.garleria.base.utils.DoubleClickHelper;
import com.garleria.base.utils.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseEpisodeFragment extends BaseFragment {
    public String TAG = "ChooseEpisodeFragment";
    @BindView(R.id.ll_count)
    public LinearLayoutCompat llCount;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_reverse)
    public TextView tvReverse;

    public MovieCountAdapter movieCountAdapter;
    public SimplePlayCallBack onPlayCallBack;
    /**
     * Mirrors the selected state of tvReverse. The reverse toggle sets it, and it is applied to
     * each page shown afterwards.
     */
    public boolean isReverse = false;
    /**
     * Saved episode index for the current movie, read when a list loads; a negative value means
     * none. setEpisodesList uses it to pick the opening page.
     */
    public int hid;

    public static ChooseEpisodeFragment newInstance() {
        return new ChooseEpisodeFragment();
    }

    @Override
    public int getResId() {
        return R.layout.fragment_choose_episode;
    }


    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        movieCountAdapter = new MovieCountAdapter(false);
        rvList.setAdapter(movieCountAdapter);
        onPlayCallBack = new SimplePlayCallBack() {
            @Override
            public void onPlayEpisodesChanged(int position) {
                // Every change is saved under the movie's vod_id as a string, so it can be
                // restored the next time the list loads.
                Utils.saveVideoIndex(PlayDelegate.getInstance().getCurrentMovie().getVod_id() + "", String.valueOf(position));
                // Without a saved index, the position is used directly. With one, a negative
                // position falls back to it: position -1 with hid 12 highlights and scrolls to
                // episode index 12.
                if (hid < 0) {
                    movieCountAdapter.setCurrentItem(PlayDelegate.getInstance().getEpisodesList().get(position));
                    rvList.scrollToPosition(position);
                } else {
                    if (position >= 0) {
                        movieCountAdapter.setCurrentItem(PlayDelegate.getInstance().getEpisodesList().get(position));
                        rvList.scrollToPosition(position);
                    } else {
                        movieCountAdapter.setCurrentItem(PlayDelegate.getInstance().getEpisodesList().get(hid));
                        rvList.scrollToPosition(hid);
                    }

                }
            }

            @Override
            public void onEpisodesListLoadComplete(List<EpisodesEntity> list) {

                // hid is read before setEpisodesList because that method uses it to choose the
                // opening page.
                hid = Utils.getVideoIndex(PlayDelegate.getInstance().getCurrentMovie().getVod_id() + "");
                LogUtil.e("onEpisodesListLoadComplete: 获取的数据大小=" + list.size() + " 保存的下标=" + hid);
                setEpisodesList(list);
                // A negative saved index, or one past the end of the new list, is ignored.
                if (hid >= 0 && hid < list.size()) {
                    movieCountAdapter.setCurrentItem(list.get(hid));
                    rvList.scrollToPosition(hid);
                }
            }

            @Override
            public void onEpisodesCountChanged(String tvCount) {
                ChooseEpisodeFragment.this.tvCount.setText(tvCount);
            }
        };
        movieCountAdapter.setOnItemClickListener(this::onEpisodeItemClick);
        PlayDelegate.getInstance().setOnPlayCallBack(onPlayCallBack);
    }

    /**
     * Clicks pass through DoubleClickHelper.notDoubleClick. The adapter position lies within the
     * page on screen, which may be reversed, so the episode is found by ju_id in the full list and
     * that index goes to prepareEpisode. If no episode matches, nothing plays.
     */
    private void onEpisodeItemClick(BaseQuickAdapter adapter, View view, int position) {
        DoubleClickHelper.notDoubleClick(view, new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                LogUtil.e("全部剧集 ：" + " : item点击");
                BurialPointUtil.playDetailsInAdEvent(SPUtils.getInstance().getString("play_details_in_type"),"xuanji");
                EpisodesEntity item = (EpisodesEntity) adapter.getItem(position);
                List<EpisodesEntity> mList = PlayDelegate.getInstance().getEpisodesList();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getJu_id() == item.getJu_id()) {
                        PlayDelegate.getInstance().prepareEpisode(i);
                        return;
                    }
                }
            }
        });
    }

    @Override
    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        // Reverses the adapter's list in place and redraws it. The label shows the order the next
        // tap gives: "正序" (normal order) once reversed, and "倒序" (reverse order) otherwise.
        if (id == R.id.tv_reverse) {
            List<EpisodesEntity> data = movieCountAdapter.getData();
            Collections.reverse(data);
            tvReverse.setSelected(!tvReverse.isSelected());
            tvReverse.setText(tvReverse.isSelected() ? "正序" : "倒序");
            isReverse = tvReverse.isSelected();
            movieCountAdapter.notifyDataSetChanged();
        } else if (id == R.id.iv_introduce_close) {
            ((PlayActivity) getActivity()).showFragmentByIndex(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback registered in initViews.
        PlayDelegate.getInstance().removePlayCallBack(onPlayCallBack);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a positive saved index triggers the scroll and a rebuild of the pages from
        // PlayDelegate's current list, so the opening tab matches the saved episode.
        if (hid > 0) {
            rvList.scrollToPosition(hid); // 跳到上次播放的位置

            setEpisodesList(PlayDelegate.getInstance().getEpisodesList());

        }
    }

    /**
     * Small lists are shown whole with llCount hidden. Longer ones are paged as in
     * CacheEpisodeFragment; the difference lies in how the opening tab is chosen below.
     */
    public void setEpisodesList(List<EpisodesEntity> data) {
        if (data.size() <= 50) {
            llCount.setVisibility(View.GONE);
            ArrayList<EpisodesEntity> sData = new ArrayList<>(data);
            movieCountAdapter.setNewData(sData);
        } else {
            llCount.setVisibility(View.VISIBLE);
            llCount.removeAllViews();

            // The page holding the saved index, e.g. hid = 73 gives page 1 (51-100).
            int offset = hid / 50;

            int fullPages = data.size() / 50;
            int remainder = data.size() % 50;
            int size;
            if (remainder > 0) {
                size = fullPages + 1;
            } else {
                size = fullPages;
            }
            List<List<EpisodesEntity>> listGroup = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                List<EpisodesEntity> subList = new ArrayList<>();
                // The last page is cut short: 120 episodes give pages ending at 50, 100 and 120.
                int end = (i + 1) * 50;
                if (end > data.size()) {
                    end = data.size();
                }
                // Copied because subList is only a view of data.
                subList.addAll(data.subList(i * 50, end));
                listGroup.add(subList);
            }
            int selectedIndex = 0;
            for (int i = 0; i < listGroup.size(); i++) {
                List<EpisodesEntity> subList = listGroup.get(i);
                TextView textView = (TextView) View.inflate(getContext(), R.layout.layout_episode_item, null);
                LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DisplayUtil.dip2px(getContext(), 50));
                textView.setLayoutParams(layoutParams);
                int startNum = i * 50 + 1;
                int endNum = i * 50 + subList.size();
                textView.setText(startNum + "-" + endNum);
                // A tab click shows a fresh copy of its page, reversed when isReverse is set, so
                // the tag's list keeps its order.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < llCount.getChildCount(); i++) {
                            llCount.getChildAt(i).setSelected(false);
                        }
                        v.setSelected(true);
                        ArrayList<EpisodesEntity> sData = new ArrayList<>((List<EpisodesEntity>) v.getTag());
                        if (isReverse) {
                            Collections.reverse(sData);
                        }
                        movieCountAdapter.setNewData(sData);
                    }
                });
                // The zero-based position plus one is compared with the one-based labels: position
                // 72 gives 73, inside 51-100, so selectedIndex becomes 1.
                int playIndex = PlayDelegate.getInstance().getCurrentPos() + 1;
                if (playIndex >= startNum && playIndex <= endNum) {
                    selectedIndex = i;
                }
                textView.setTag(subList);
                llCount.addView(textView);
            }
            ArrayList<EpisodesEntity> sData = null;

            // Before an episode past the first plays, the page of the saved index is selected.
            if (PlayDelegate.getInstance().getCurrentPos() <= 0 && offset < llCount.getChildCount()) {
                // For example, current position 0 with hid 73 opens tab 1 (51-100). An offset past
                // the last tab falls to the else branch and uses selectedIndex.
                llCount.getChildAt(offset).setSelected(true);
                sData = new ArrayList<>((List<EpisodesEntity>) llCount.getChildAt(offset).getTag());
            } else {
                // Once a later episode plays, the tab holding it opens, or tab 0 if none matches.
                llCount.getChildAt(selectedIndex).setSelected(true);
                sData = new ArrayList<>((List<EpisodesEntity>) llCount.getChildAt(selectedIndex).getTag());
            }

            // Reversal is applied to the copy, leaving the tag's list as built.
            if (isReverse) {
                Collections.reverse(sData);
            }
            movieCountAdapter.setNewData(sData);
        }
    }

}
