/*
 * Shows the logged-in user's profile, or a login prompt, and sends each menu tap to a screen, a
 * dialog or logout. initViews finds the views, wires every id in CLICKS to onClick and draws the
 * header once. loadData asks UserManager to refresh. The header is then redrawn from UserManager's
 * current state whenever a LoginEvent.UserInfoChanged arrives on the main thread. onClick always
 * lets downloads and history through and puts every other id behind the login check.
 */
package com.garleria.base.ui.fragmet;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garleria.base.R;
import com.garleria.base.aar.base.http.fragment.BaseFragment;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.entity.UserInfoEntity;
import com.garleria.base.event.LoginEvent;
import com.garleria.base.ui.activity.AskMovieActivity;
import com.garleria.base.ui.activity.CollectedActivity;
import com.garleria.base.ui.activity.DownloadActivity;
import com.garleria.base.ui.activity.HistoryActivity;
import com.garleria.base.ui.activity.MessageCenterActivity;
import com.garleria.base.ui.activity.MyFilmListActivity;
import com.garleria.base.widget.dialog.ChooseAddressDialog;
import com.garleria.base.widget.dialog.ChooseSexDialog;
import com.garleria.base.widget.dialog.KamiDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The 我的 tab: the user header with sex and region to edit (or the login entry when logged out),
 * the entries to the user's screens and the redeem code, and log out. Downloads and history need
 * no login.
 */
public class MineFragment extends BaseFragment {

    /**
     * Every id here must exist in fragment_mine, because initViews calls setOnClickListener on
     * each lookup result with no null check. An id added here also needs a branch in onClick, or a
     * tap on it does nothing beyond the login check.
     */
    private static final int[] CLICKS = {R.id.ll_user, R.id.item_collect, R.id.item_message, R.id.item_download,
            R.id.item_history, R.id.item_film_list, R.id.item_ask, R.id.item_kami, R.id.tv_logout, R.id.tv_sex, R.id.tv_city};

    public ImageView ivAvatar;
    public TextView tvName, tvVip, tvLogout, tvSex, tvCity;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initViews() {
        View content = getContentView();
        // Sizes the spacer view to the status bar height so the header starts below the status
        // bar.
        content.findViewById(R.id.status_child_bar).getLayoutParams().height = DisplayUtil.getBarHeight(getContext());
        ivAvatar = content.findViewById(R.id.iv_avatar);
        tvName = content.findViewById(R.id.tv_name);
        tvVip = content.findViewById(R.id.tv_vip);
        tvLogout = content.findViewById(R.id.tv_logout);
        tvSex = content.findViewById(R.id.tv_sex);
        tvCity = content.findViewById(R.id.tv_city);
        for (int id : CLICKS) {
            content.findViewById(id).setOnClickListener(this);
        }
        // Draws the header from the cached login state at once, without waiting for the refresh
        // started in loadData.
        showUser();
    }

    @Override
    public void loadData() {
        // Only starts the refresh; the header changes when onUserInfoChanged runs.
        UserManager.get().refreshUserInfo();
    }

    private void showUser() {
        // A logged-out state is held as a null user, and every branch below depends on it.
        UserInfoEntity user = UserManager.get().isLogin() ? (UserInfoEntity) UserManager.get().getUserInfo() : null;
        tvLogout.setVisibility(user == null ? View.GONE : View.VISIBLE);
        // The profile row (sex and region) copies tvLogout's visibility, so both appear only when
        // a user is logged in.
        getContentView().findViewById(R.id.ll_profile).setVisibility(tvLogout.getVisibility());
        if (user == null) {
            tvName.setText("点击登录");
            tvVip.setText("登录后同步收藏与片单");
            ivAvatar.setImageResource(R.drawable.img_movie_placeholder);
            // Returns before touching tvSex and tvCity; they keep their last text but sit in the
            // hidden profile row.
            return;
        }
        tvName.setText(user.getUser_nick_name());
        tvSex.setText("性别：" + (TextUtils.isEmpty(user.sex) ? "未设置" : user.sex));
        tvCity.setText("地区：" + (TextUtils.isEmpty(user.city) ? "未设置" : user.city));
        // getVip_end is taken as seconds and multiplied by 1000, because Date wants milliseconds;
        // the date is formatted in the device locale.
        tvVip.setText(user.isVip() ? "VIP 到期：" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(new Date(user.getVip_end() * 1000)) : "普通用户");
        // A null or empty portrait skips loading, so ivAvatar keeps whatever image it already
        // shows.
        if (user.getUser_portrait() != null && !user.getUser_portrait().isEmpty()) {
            GlideUtils.showImageViewToCircle(getContext(), R.drawable.img_movie_placeholder, user.getUser_portrait(), ivAvatar);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Downloads and history are tested before the login gate, so they open without a login.
        if (id == R.id.item_download) {
            startNext(DownloadActivity.class);
        } else if (id == R.id.item_history) {
            startNext(HistoryActivity.class);
        } else if (!UserManager.get().isLoginIfNotToLoginActivity()) {
            return;
        } else if (id == R.id.item_collect) {
            startNext(CollectedActivity.class);
        } else if (id == R.id.item_message) {
            startNext(MessageCenterActivity.class);
        } else if (id == R.id.item_film_list) {
            startNext(MyFilmListActivity.class);
        } else if (id == R.id.item_ask) {
            startNext(AskMovieActivity.class);
        } else if (id == R.id.item_kami) {
            new KamiDialog(getContext()).show();
        } else if (id == R.id.tv_sex) {
            new ChooseSexDialog(getContext()).show();
        } else if (id == R.id.tv_city) {
            new ChooseAddressDialog(getContext()).show();
        } else if (id == R.id.tv_logout) {
            UserManager.get().loginOut();
        }
    }

    /**
     * Runs on the main thread because it touches views; the event's contents are unused and the
     * header is rebuilt from UserManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(LoginEvent.UserInfoChanged event) {
        showUser();
    }
}
