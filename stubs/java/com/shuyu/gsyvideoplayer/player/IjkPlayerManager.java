// Stand-in for GSYVideoPlayer, written from this project's callers.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.os.Message;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** IJK kernel: the option list goes to a new IjkMediaPlayer. */
public class IjkPlayerManager extends BasePlayerManager {
    private IjkMediaPlayer mMediaPlayer;

    @Override
    public void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> optionModelList, ICacheManager cacheManager) {
        super.initVideoPlayer(context, msg, optionModelList, cacheManager);
        // Only the options reach this IjkMediaPlayer. The library's kernel also gives it the
        // source and prepares it.
        mMediaPlayer = new IjkMediaPlayer();
        if (optionModelList != null) {
            for (VideoOptionModel option : optionModelList) {
                mMediaPlayer.setOption(option.getCategory(), option.getName(), option.getValueString());
            }
        }
    }

    public IjkMediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }
}
