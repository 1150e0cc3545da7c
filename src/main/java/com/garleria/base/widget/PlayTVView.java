/*
 * Lists DLNA renderers found on the network and casts the current video to the one the user taps.
 * Setup runs as a chain: DLNAManager.init reports onConnected, which calls initDlna to create the
 * DLNAPlayer and register the device listener, and then starts browsing. A tap connects the player
 * to the device, and onConnect calls startPlay on success. startPlay builds a MediaInfo from
 * PlayDelegate's current url and episode and starts it on the device. The chosen device stays in
 * cDeviceInfo, so a later onStartPlay from PlayDelegate recasts to the same device until
 * onScreencastCancel clears it.
 */
package com.garleria.base.widget;

import upnp.client.core.model.action.DLNAResponse;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.R2;
import com.garleria.base.aar.base.Constants;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.aar.screening.DLNAManager;
import com.garleria.base.aar.screening.DLNAPlayer;
import com.garleria.base.aar.screening.bean.DeviceInfo;
import com.garleria.base.aar.screening.bean.MediaInfo;
import com.garleria.base.aar.screening.listener.DLNAControlCallback;
import com.garleria.base.aar.screening.listener.DLNADeviceConnectListener;
import com.garleria.base.aar.screening.listener.DLNARegistryListener;
import com.garleria.base.aar.screening.listener.DLNAStateCallback;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PlayTVView extends BaseControlView implements DLNADeviceConnectListener {
    public static final String TAG = "PlayTVView";
    @BindView(R2.id.rv_list)
    public RecyclerView rvList;
    /**
     * Added to PlayDelegate in initViews; destroy removes this same instance.
     */
    public SimplePlayCallBack onPlayCallBack;

    /**
     * Rows are the devices delivered by the registry listener; the row at checkPos is drawn as
     * selected.
     */
    public BaseQuickAdapter<DeviceInfo, BaseViewHolder> baseQuickAdapter;
    public DLNAManager mDlnaManager;

    /**
     * Tracks the DLNAManager connection state. Constants.IS_CONNECT holds whether a screencast
     * runs, which PlayActivity reads to keep local playback paused.
     */
    public boolean isConnected = false;

    public DLNAPlayer mDLNAPlayer;
    public DLNARegistryListener mDLNARegistryListener;

    /**
     * Device of the current cast; startPlay sets it and a screencast cancel clears it.
     */
    public DeviceInfo cDeviceInfo;

    /**
     * Pending main-thread task from a successful start; it is disposed before a new one is made
     * and in destroy.
     */
    public Disposable subscribe;
    /**
     * -1 means no row is highlighted, since no layout position equals it.
     */
    public int checkPos = -1;

    public PlayTVView(@NonNull Context context) {
        this(context, null);
    }

    public PlayTVView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Does no setup itself; the view hierarchy and DLNA objects come from the initViews override.
     */
    public PlayTVView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Releases the player, registry listener and manager, disposes any pending start task and
     * unregisters the play callback; mDlnaManager exists only once initViews has run.
     */
    public void destroy() {
        if (mDLNAPlayer != null) {
            mDLNAPlayer.destroy();
        }
        mDlnaManager.unregisterListener(mDLNARegistryListener);
        mDlnaManager.destroy();

        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }

        PlayDelegate.getInstance().removePlayCallBack(onPlayCallBack);
    }

    @Override
    public void initViews() {
        View.inflate(getContext(), R.layout.layout_play_tv, this);
        ButterKnife.bind(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        baseQuickAdapter = new BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.layout_tv_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, DeviceInfo item) {
                helper.setText(R.id.tv_text, item.getName());
                // Both the text and the icon take the selected state, and only on the highlighted
                // row.
                helper.getView(R.id.tv_text).setSelected(helper.getLayoutPosition() == checkPos);
                helper.getView(R.id.iv_tv).setSelected(helper.getLayoutPosition() == checkPos);
            }
        };
        rvList.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> onDeviceItemClick(adapter, view, position));
        mDlnaManager = new DLNAManager();
        mDlnaManager.init(getContext(), new DLNAStateCallback() {
            @Override
            public void onDisconnected() {
                isConnected = false;
                SPUtils.getInstance().put(Constants.IS_CONNECT, isConnected);
                Log.d(TAG, "DLNAManager ,onDisconnected");
            }

            @Override
            public void onConnected() {
                Log.d(TAG, "DLNAManager ,onConnected");
                isConnected = true;
                SPUtils.getInstance().put(Constants.IS_CONNECT, false);
                // The player and registry listener are created only after the manager connects,
                // and browsing starts once they exist.
                initDlna();
                mDlnaManager.startBrowser(30);
            }
        });

        onPlayCallBack = new SimplePlayCallBack() {
            @Override
            public void onScreencastCancel() {
                cDeviceInfo = null;
                SPUtils.getInstance().put(Constants.IS_CONNECT, false);
            }

            @Override
            public void onStartPlay() {
                // Recasts the newly started item only while a cast is active and a device was
                // chosen earlier.
                if (cDeviceInfo != null && PlayDelegate.getInstance().isScreencast()) {
                    startPlay(cDeviceInfo);
                }
            }
        };
        PlayDelegate.getInstance().setOnPlayCallBack(onPlayCallBack);
    }

    private void onDeviceItemClick(BaseQuickAdapter adapter, View view, int position) {
        // notifyDataSetChanged rebinds every row, so the old highlight clears and the tapped row
        // lights up before the connection is tried.
        checkPos = position;
        baseQuickAdapter.notifyDataSetChanged();

        DeviceInfo deviceInfo =(DeviceInfo) adapter.getItem(position);
        if (deviceInfo == null) {
            return;
        }
        // The result is reported through onConnect, which initDlna registered as the connect
        // listener.
        mDLNAPlayer.connect(deviceInfo);
    }

    @Override
    public void setVisibility(int visibility) {
        // The parent's visibility is applied first. Browsing follows the view only after the
        // manager has connected: it starts when shown and stops when hidden, each time with a
        // toast.
        super.setVisibility(visibility);
        if (!isConnected) {
            return;
        }
        if (visibility == VISIBLE) {
            ToastUtils.show("正在搜索设备");
            mDlnaManager.startBrowser();
        } else {
            ToastUtils.show("停止搜索设备");
            mDlnaManager.stopBrowser();
        }
    }

    private void initDlna() {
        mDLNAPlayer = new DLNAPlayer(getContext());
        mDLNAPlayer.setConnectListener(this);

        mDLNARegistryListener = new DLNARegistryListener() {
            @Override
            public void onDeviceChanged(List<DeviceInfo> deviceInfos) {
                // Replaces the whole list on every change; checkPos is not reset, so the highlight
                // stays on the same position even if another device lands there.
                baseQuickAdapter.setNewData(deviceInfos);
            }
        };

        mDlnaManager.registerListener(mDLNARegistryListener);
    }

    @Override
    public void onConnect(DeviceInfo deviceInfo, int errorCode) {
        // Only CONNECT_SUCCESS starts a cast; any other code shows a failure toast.
        if (errorCode == DLNAPlayer.CONNECT_SUCCESS) {
            startPlay(deviceInfo);
        } else {
            ToastUtils.show("投屏失败");
        }
    }

    @Override
    public void onDisconnect(DeviceInfo deviceInfo, int errorCode, int connectType) {
    }

    private void startPlay(DeviceInfo deviceInfo) {

        // Stored before anything can fail, so onStartPlay can cast to this device again later.
        this.cDeviceInfo = deviceInfo;

        EpisodesEntity episodesEntity = null;
        VideoEntity videoEntity = null;
        // A missing movie, a missing episode list or an out-of-range current position is caught
        // and printed; the cast still goes ahead without a media name.
        try {
            videoEntity = PlayDelegate.getInstance().getCurrentMovie();
            episodesEntity = PlayDelegate.getInstance().getEpisodesList().get(PlayDelegate.getInstance().getCurrentPos());
        }catch (Exception e){
            e.printStackTrace();
        }

        String currentUrl = PlayDelegate.getInstance().getCurrentUrl();

        MediaInfo mediaInfo = new MediaInfo();
        if (!TextUtils.isEmpty(currentUrl)) {
            // The media id is the url's bytes in Base64 with NO_WRAP, so even a long url gives a
            // single-line id.
            mediaInfo.setMediaId(Base64.encodeToString(currentUrl.getBytes(), Base64.NO_WRAP));
            mediaInfo.setUri(currentUrl);
            // The name is set only when both entities loaded: the movie name and the episode name
            // joined by one space.
            if (episodesEntity != null&&videoEntity!=null) {
                mediaInfo.setMediaName(videoEntity.getVod_name() + " " + episodesEntity.getJuName());
            }
        }
        // media type 2: video
        mediaInfo.setMediaType(2);
        // With an empty url, a MediaInfo that carries only the media type is still handed to the
        // player.
        mDLNAPlayer.setDataSource(mediaInfo);
        mDLNAPlayer.start(new DLNAControlCallback() {
            @Override
            public void onSuccess(@Nullable DLNAResponse response) {
                // Disposes a still-pending task from an earlier start, so only the latest success
                // runs.
                if (subscribe != null && !subscribe.isDisposed()) {
                    subscribe.dispose();
                }
                // Moves success handling to the main thread because it shows a toast, notifies
                // PlayDelegate and hides this view; hiding also stops browsing through the
                // setVisibility override.
                subscribe= Observable.just(deviceInfo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<DeviceInfo>() {
                            @Override
                            public void accept(DeviceInfo deviceInfo) throws Exception {
                                ToastUtils.show("投屏成功");
                                PlayDelegate.getInstance().screencastBegin(deviceInfo.getName(), mDLNAPlayer);
                                SPUtils.getInstance().put(Constants.IS_CONNECT, true);
                                setVisibility(GONE);
                            }
                        });



            }

            @Override
            public void onFailure(@Nullable DLNAResponse response, int statusCode, @Nullable String errString) {
                // Shows only a toast; cDeviceInfo stays set.
                ToastUtils.show("投屏失败");
            }

            @Override
            public void onReceived(@Nullable DLNAResponse response, @Nullable Object... data) {

            }
        });
    }
}
