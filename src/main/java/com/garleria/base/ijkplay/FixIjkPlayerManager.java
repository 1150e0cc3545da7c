/*
 * An ijk player manager that keeps the standard initialisation and then gives the created
 * IjkMediaPlayer a protocol whitelist of crypto, file, http, https, tcp, tls and udp.
 */
package com.garleria.base.ijkplay;

import android.content.Context;
import android.os.Message;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;

import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class FixIjkPlayerManager extends IjkPlayerManager {

    @Override
    public void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> optionModelList, ICacheManager cacheManager) {
        super.initVideoPlayer(context, msg, optionModelList, cacheManager);
        // The whitelist must be set after the parent call, because only then does getMediaPlayer
        // return the instance to configure.
        IjkMediaPlayer player = (IjkMediaPlayer) getMediaPlayer();
        //设置允许的协议白名单
        player.setOption(1, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp");
    }
}
