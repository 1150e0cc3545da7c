// Stand-in for GSYVideoPlayer, written from this project's callers.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the activity with the device while the system auto-rotate is on and the player allows it
 * (isRotateViewAuto; isLockLand keeps landscape). releaseListener() stops it.
 */
public class OrientationUtils {
    private final OrientationEventListener mListener;
    /** 0 portrait, 1 landscape, 2 reverse landscape. */
    private int mLand;

    public OrientationUtils(final Activity activity, final GSYBaseVideoPlayer videoPlayer) {
        mListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation < 0 || !videoPlayer.isRotateViewAuto() || Settings.System.getInt(
                        activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
                    return;
                }
                int land = rotation >= 240 && rotation <= 300 ? 1 : rotation >= 60 && rotation <= 120 ? 2
                        : (rotation <= 30 || rotation >= 330) && !videoPlayer.isLockLand() ? 0 : mLand;
                if (land != mLand) {
                    mLand = land;
                    activity.setRequestedOrientation(land == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            : land == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        mListener.enable();
    }

    public void releaseListener() {
        mListener.disable();
    }
}
