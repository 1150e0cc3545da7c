package com.garleria.base;

import android.app.Application;
import android.content.pm.PackageManager;

import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.Utils;
import com.garleria.base.burialpoint.BurialPointUtil;
import com.garleria.base.download.DownloadManager;
import com.garleria.base.download.DownloadTask;
import com.garleria.base.manager.UserProxy;
import com.garleria.base.utils.SystemConfigUtils;
import com.jeffmony.downloader.VideoDownloadManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.torrino.zhuanzhuan.AdSdkManager;

import org.litepal.LitePal;

/**
 * The app's start: creates and starts the parts every screen relies on, in the order they need
 * each other (the context first, since preferences and the download paths read it).
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        LitePal.initialize(this);
        UserManager.init(new UserProxy());
        FileDownloader.setup(this);
        VideoDownloadManager.getInstance().initConfig(new VideoDownloadManager.Build(this)
                .setCacheRoot(DownloadTask.DOWNLOAD_PATH).buildConfig());
        DownloadManager.getInstance().init(this);
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        BurialPointUtil.init(this, "1", "", getPackageName(), versionName, getPackageName());
        AdSdkManager.registerAdProxy();
        SystemConfigUtils.loadSystemConfig();
    }
}
