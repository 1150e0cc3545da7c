/*
 * Shows one of MessageManager's three message lists, chosen by the type argument, in
 * EditListFragment's rows. It has no server paging: load copies the whole list into showPage, and
 * load-more is switched off. Binding and taps branch on type: followed-video messages carry a
 * VideoEntity, and the others are converted to DataDTO through Gson. A tap marks the message read
 * and calls the manager's refresh for that type; a delete goes to the matching manager list and
 * then reloads.
 */
package com.garleria.base.ui.fragmet;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.entity.DataDTO;
import com.garleria.base.entity.MessageRoot;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.manager.MessageManager;
import com.garleria.base.ui.activity.PlayActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * One list of MessageManager: type 1 system, 2 followed-video updates, 3 feedback. A dot marks
 * unread messages; a tap reads one (and plays a followed video). Edit mode deletes.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MessageFragment extends EditListFragment<MessageRoot> {
    // 1 means system, 2 means followed videos, and any other value uses the feedback list.
    public int type;

    public static MessageFragment newInstance(int type) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // The type is read before the base builds the adapter, so the first bind already branches
        // correctly.
        type = getArguments().getInt("type");
        super.initViews();
        // This runs after super, which switches load-more on.
        setEnableLoadMore(false);
    }

    public void setEdit(boolean edit) {
        setEditAble(edit);
    }

    private List<MessageRoot> messages() {
        MessageManager manager = MessageManager.getInstance();
        // Raw casts let the follow and feedback lists pass as MessageRoot lists. Any type other
        // than 1 or 2 falls through to the feedback list.
        return type == 1 ? manager.getSys() : type == 2 ? (List) manager.getFollow() : (List) manager.getFankui();
    }

    @Override
    public void load() {
        // A copy keeps the adapter's rows apart from the manager's list; loadData sets page to 1,
        // so showPage replaces all rows.
        showPage(new ArrayList<>(messages()));
    }

    @Override
    public void bind(BaseViewHolder helper, MessageRoot item) {
        // The unread dot is visible only while the message is new.
        helper.setGone(R.id.v_new, item.isNew());
        // Only followed-video rows have a poster.
        helper.setGone(R.id.iv_img, type == 2);
        if (type == 2) {
            // For type 2 the payload is assumed to be a VideoEntity.
            VideoEntity video = (VideoEntity) item.data;
            helper.setText(R.id.tv_title, video.getVod_name() + " 更新了");
            helper.setText(R.id.tv_desc, video.getVod_remarks());
            GlideUtils.showImageView(getContext(), R.drawable.img_movie_placeholder, video.getVod_pic(), helper.getView(R.id.iv_img));
        } else {
            // System messages arrive untyped (a map) until restored from storage.
            Gson gson = new Gson();
            DataDTO data = gson.fromJson(gson.toJsonTree(item.data), DataDTO.class);
            // A message without a title is labelled 我的反馈.
            helper.setText(R.id.tv_title, data.getTitle() != null ? data.getTitle() : "我的反馈");
            helper.setText(R.id.tv_desc, data.getContent());
        }
    }

    @Override
    public void onItemClick(MessageRoot item) {
        // The flag is changed in place on the manager's own object, then the matching refresh
        // runs.
        item.setNew(false);
        MessageManager manager = MessageManager.getInstance();
        if (type == 1) {
            manager.refreshSys();
        } else if (type == 2) {
            manager.refreshFollow();
            // A followed-video message also opens that video.
            PlayActivity.start(getContext(), ((VideoEntity) item.data).getVod_id());
        } else {
            manager.refreshFankui();
        }
    }

    @Override
    public void delete(List<MessageRoot> items) {
        MessageManager manager = MessageManager.getInstance();
        if (type == 1) {
            manager.deleteSys(items);
        } else if (type == 2) {
            manager.deleteFollow(items);
        } else {
            manager.deleteFankui(items);
        }
        // Reloading rebuilds the rows from the manager and clears the selection through showPage.
        loadData();
    }
}
