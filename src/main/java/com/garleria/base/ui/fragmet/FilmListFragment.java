/*
 * Pages through film lists of the type given at creation, with rows showing title, film count,
 * digest and picture. A tap fetches that list's details and offers its videos in a dialog, and
 * choosing one opens PlayActivity. In edit mode the chosen list ids are sent to collect_pd as one
 * comma-separated string, and the base class reloads afterwards.
 */
package com.garleria.base.ui.fragmet;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.entity.FilmDetailEntity;
import com.garleria.base.entity.FilmListEntity;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.http.HttpService;
import com.garleria.base.ui.activity.PlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Film lists of a kind (video/fmlist type; 3 = the ones the user collected); edit mode removes
 * the chosen ones from the collection (user/collect_pd); a tap lists its videos (video/fmetail)
 * to play one.
 */
public class FilmListFragment extends EditListFragment<FilmListEntity> {

    /**
     * The type is kept in the arguments so it survives the fragment being recreated.
     */
    public static FilmListFragment newInstance(int type) {
        FilmListFragment fragment = new FilmListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private HttpService api() {
        return RetrofitManager.getInstance().create(HttpService.class);
    }

    @Override
    public void load() {
        // getArguments is assumed non-null, which newInstance guarantees. The reply's data is
        // already the row list, so the mapping returns it unchanged.
        request(api().fmlist(page, LIMIT, getArguments().getInt("type")), list -> list);
    }

    @Override
    public void bind(BaseViewHolder helper, FilmListEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // For example, a count of 12 gives "12部 " followed by the digest.
        helper.setText(R.id.tv_desc, item.getCount() + "部 " + item.getDigest());
        GlideUtils.showImageView(getContext(), R.drawable.img_movie_placeholder, item.getPic(), helper.getView(R.id.iv_img));
    }

    @Override
    public void onItemClick(FilmListEntity item) {
        // The details are fetched again on every tap, and nothing is cached between taps.
        api().fmetail(item.getId()).compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<FilmDetailEntity>(this) {
            @Override
            public void onSuccess(Root<FilmDetailEntity> root) {
                List<VideoEntity> videos = root.getData().list;
                String[] names = new String[videos.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = videos.get(i).getVod_name();
                }
                // The dialog's which index maps straight back into videos because names was built
                // in the same order. An empty list gives a dialog with no entries.
                new AlertDialog.Builder(getContext()).setTitle(item.getTitle())
                        .setItems(names, (d, which) -> PlayActivity.start(getContext(), videos.get(which).getVod_id())).show();
            }
        });
    }

    @Override
    public void delete(List<FilmListEntity> items) {
        // For example, lists 4 and 9 are sent as "4,9".
        List<Integer> ids = new ArrayList<>();
        for (FilmListEntity item : items) {
            ids.add(item.getId());
        }
        remove(api().collect_pd(TextUtils.join(",", ids)));
    }
}
