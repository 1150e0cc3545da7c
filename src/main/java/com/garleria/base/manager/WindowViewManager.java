/*
 * A singleton that shows a floating mini-player over other apps through the system WindowManager.
 * The public showSmallWindow first checks overlay permission on API 23 and above, sending the user
 * to settings when it is missing. Otherwise it builds layout params, creates and adds a
 * FloatPlayView, and sets isShow. The close button and a tap on the view both lead to
 * closeSmallWindow, which removes the view and, if asked, clears the shared PlayDelegate state.
 */
package com.garleria.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.garleria.base.R;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.Utils;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.utils.LogUtil;
import com.garleria.base.widget.FloatPlayView;
import com.garleria.base.widget.FloatView;

public class WindowViewManager {

    public FloatPlayView floatPlayView;
    public boolean isShow = false;
    public WindowManager windowManager;
    public WindowManager.LayoutParams wmParams;

    public static class INSTANCE {
        public static WindowViewManager WINDOW_VIEW_MANAGER = new WindowViewManager();
    }

    public static WindowViewManager getInstance() {
        return WindowViewManager.INSTANCE.WINDOW_VIEW_MANAGER;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * 显示小窗口
     */
    public boolean showSmallWindow(Activity activity, Runnable runnable) {
        LogUtil.e("开启悬浮窗，showSmallWindow -------Build.VERSION.SDK_INT == " + Build.VERSION.SDK_INT);
        // Without permission nothing is shown in this call and false is returned; the settings
        // result comes back to the activity with request code 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(Utils.getContext())) {
            LogUtil.e("开启悬浮窗，showSmallWindow ------启动Activity让用户授权 " + !Settings.canDrawOverlays(Utils.getContext()));
            // 启动Activity让用户授权
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 10);
            return false;
        } else {
            showSmallWindow(runnable);
            return true;
        }
    }

    /**
     * 创建并添加悬浮小窗口
     */
    private void showSmallWindow(Runnable runnable) {
        // An existing window is removed first, and playback is cleared only if it was showing.
        if (floatPlayView != null) {
            closeSmallWindow(isShow);
        }
        windowManager = (WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE);

//获取WindowManager.LayoutParams对象的引用
        DisplayMetrics dm = Utils.getContext().getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        wmParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY 仅在 Android 8.0 及以上可用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        wmParams.format = PixelFormat.RGBA_8888;//背景透明
        // The window is not focusable and not touch-modal, so keys and touches outside it go to
        // whatever is underneath.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;

        // With top-left gravity the offsets count from the top-left corner. On a 1080x1920 screen
        // the window starts at x=930, y=960, and it is 180x120 dp.
        wmParams.x = w_screen - 150;
        wmParams.y = h_screen / 2;
        wmParams.width = DisplayUtil.dip2px(Utils.getContext(), 180);
        wmParams.height = DisplayUtil.dip2px(Utils.getContext(), 120);

        floatPlayView = new FloatPlayView(Utils.getContext());
        floatPlayView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button stops the video and clears the shared playback state.
                floatPlayView.closeVideoView();
                closeSmallWindow(true);
            }
        });
        floatPlayView.setVideoView();

        windowManager.addView(floatPlayView, wmParams);
        floatPlayView.setOnClickViewListener(new FloatView.OnClickViewListener() {

            @Override
            public void onClickViewListener() {
                // A tap runs the caller's callback and then closes without clearing, so playback
                // state stays for the screen the callback opens.
                if (runnable != null) {
                    runnable.run();
                }
                closeSmallWindow(false);
            }
        });
        isShow = true;
    }

    /**
     * 关闭小窗口
     */
    public void closeSmallWindow(boolean clear) {
        // This must follow a showSmallWindow that set windowManager and added floatPlayView.
        isShow = false;
        windowManager.removeView(floatPlayView);
        if (clear) {
            PlayDelegate.getInstance().clear();
        }
        floatPlayView = null;
    }

    public View getSmallWindowView() {
        return floatPlayView;
    }
}
