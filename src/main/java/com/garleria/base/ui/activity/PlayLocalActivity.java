/*
 * Plays the file path passed to start in a full-screen player that keeps the screen on. The shared
 * PlayDelegate singleton is pointed at this screen's player view and orientation helper before the
 * player is given the delegate and set to local mode. loadData then prepares the file, pause and
 * resume follow the activity, and destroy clears the delegate and the player.
 */
package com.garleria.base.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.widget.HDPlayer;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Plays a cached file full screen with the app's player in local mode.
 */
public class PlayLocalActivity extends BaseActivity {

    public HDPlayer hdPlayer;

    /**
     * Both extras are read back unchanged: title goes to the player and filePath to preparePlayer.
     */
    public static void start(Context context, String title, String filePath) {
        Intent intent = new Intent(context, PlayLocalActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("filePath", filePath);
        context.startActivity(intent);
    }

    @Override
    public int getResId() {
        return R.layout.activity_play_local;
    }

    @Override
    public void initViews() {
        hideActionBar();
        hideStatusBar();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hdPlayer = findViewById(R.id.hd_player);
        // The delegate receives the view and orientation helper first, so they are in place when
        // the player is given the delegate below.
        PlayDelegate.getInstance().setExoPlayer(hdPlayer.gsyExo2PlayerView);
        PlayDelegate.getInstance().setOrientationUtils(new OrientationUtils(this, hdPlayer.gsyExo2PlayerView));
        hdPlayer.setPlayDelegate(PlayDelegate.getInstance());
        hdPlayer.setPlayLocal(true);
        hdPlayer.setOrientation(true, 3);
        hdPlayer.settitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void loadData() {
        PlayDelegate.getInstance().preparePlayer(getIntent().getStringExtra("filePath"));
    }

    @Override
    public void onPause() {
        super.onPause();
        hdPlayer.gsyExo2PlayerView.getCurrentPlayer().onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        hdPlayer.gsyExo2PlayerView.getCurrentPlayer().onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending delegate work and clears the singleton, so it no longer refers to this
        // screen's player.
        PlayDelegate.getInstance().cancelPlayDisposable();
        PlayDelegate.getInstance().clear();
        hdPlayer.destroy();
    }
}
