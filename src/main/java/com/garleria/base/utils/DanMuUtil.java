package com.garleria.base.utils;

import com.garleria.base.Constans;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.config.DanMuConfig;

/**
 * package: com.garleria.base.utils
 */
public final class DanMuUtil {

  public final static DanMuUtil INSTANCE = new DanMuUtil();

  /**
   * When no display setting is stored, the last index of the displays array is used.
   */
  public final int getMaximumLines(int position) {
    return getMaximumLines(position,
        SPUtils.getInstance().getInt(Constans.KEY_BARRAGE_DISPLAY, DanMuConfig.INSTANCE.getDisplays().length - 1));
  }

  /**
   * 最大  行数
   */
  public final int getMaximumLines(int position, int selectedPos) {
    return getMaximumLines(position, selectedPos, DanMuConfig.INSTANCE.getDisplays().length);
  }

  /**
   * 最大  行数
   */
  public final int getMaximumLines(int position, int selectedPos, int displayLengthHeight) {
    // Integer arithmetic on 70 px lines over (selectedPos + 1) parts of the height: 700, 3 and 4
    // (全屏) give 700*4/4/70 = 10, and 700, 0, 4 (1/4屏) give 2. Positions up to 70 always give 1.
    return position <= 70 ? 1 : position * (selectedPos + 1) / displayLengthHeight / 70;
  }

  // 速度档位 0-4 换算成滚动速度, 其他档位为 1.5f
  public final float getScrollSpeed(int factor) {
    float  speed = 1.5f;
    // Lower factors give faster values: 0 gives 3.0 and 4 gives 0.75.
    switch (factor) {
      case 3:
        speed = 1.5f / 1.5f;
        break;
      case 4:
        speed = 1.5f / 2;
        break;
      case 2:
        speed = 1.5f;
        break;
      case 1:
        speed = 1.5f * 1.5f;
        break;
      case 0:
        speed = 1.5f * 2;
        break;
    }
    return speed;
  }




}
