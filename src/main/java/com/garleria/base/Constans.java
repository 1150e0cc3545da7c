/*
 * Shared constants: page sizes, a default clarity label, preference keys for barrage settings, and
 * ad unit ids grouped in the nested AD interface.
 */
package com.garleria.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface Constans {
    Integer[] AVATARS = {

    };

    /**
     * Starts empty because AVATARS is empty. It is a growable ArrayList, so any caller can change
     * its contents.
     */
    List<Integer> AVATAR_LIST = new ArrayList<>(Arrays.asList(AVATARS));

    int PAGE_COUNT = 10;
    int PAGE_COUNT_21 = 21;

    String DEFAULT_CLARITY = "1080P";
    //默认数据清晰度

    String KEY_BARRAGE_ALPHA = "KEY_BARRAGE_ALPHA";
    //弹幕 透明度

    String KEY_BARRAGE_SIZE = "KEY_BARRAGE_SIZE";
    //弹幕 大小

    String KEY_BARRAGE_SPEED = "KEY_BARRAGE_SPEED";
    //弹幕 速度

    String KEY_BARRAGE_DISPLAY = "KEY_BARRAGE_DISPLAY";
    //弹幕 显示区域

    interface AD {    // 广告支持

        String APP_ID = "YOUR_AD_APP_ID";

        String SPLASH = "YOUR_SPLASH_AD_ID";//开屏
        String CHA_PING = "YOUR_INTERACTION_AD_ID";//插屏
        String JI_LI = "YOUR_REWARD_AD_ID";//激励
        String FULL = "YOUR_FULL_SCREEN_AD_ID";//全屏
        String MESSAGE = "YOUR_MESSAGE_AD_ID";//消息列表
    }

}
