/*
 * Offers an app update described by a VersionEntity, showing its version number and change text.
 * The confirm button asks for storage permissions, then downloads the package from the entity's
 * download URL with FileDownloader. While it downloads, the button shows progress as a percentage,
 * and the finished file goes to APKManager for install. A second button opens the same URL in a
 * browser instead. When the entity's force flag equals 1, back presses and outside taps do not
 * dismiss the dialog. isDownloading is shared between the click handler and the download
 * callbacks, so a tap during a download starts nothing new.
 */
package com.garleria.base.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garleria.base.R;
import com.garleria.base.aar.base.manager.APKManager;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.entity.VersionEntity;
import com.garleria.base.utils.SystemConfigUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UpdateDialog extends Dialog {
    public final static String TAG = "UpdateDialog";

    @BindView(R.id.tv_new_version)
    public TextView tvNewVersion;

    @BindView(R.id.tv_update_content)
    public TextView tvUpdateContent;

    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    @BindView(R.id.tv_web)
    public TextView tv_web;

    public FragmentActivity context;
    public VersionEntity version;

    /**
     * Set true when a download starts and false again on completion or error; while it is true,
     * confirm taps return early.
     */
    public boolean isDownloading = false;

    public UpdateDialog(@NonNull FragmentActivity context, VersionEntity version) {
        super(context, R.style.CustomStyle);
        this.context = context;
        this.version = version;
    }

    private void startDownloadApk() {
        // The confirm button doubles as the progress display and starts at 0% before the first
        // progress callback arrives.
        tvConfirm.setText("0%");
        isDownloading = true;
        // Retries up to 3 times before error is reported, and limits progress callbacks to about
        // 300 over the whole download.
        FileDownloader.getImpl().create(version.getDown_url())//赋值你的下载链接
                .setAutoRetryTimes(3)//设置自动重试次数
                .setMinIntervalUpdateSpeed(400)//设置速度更新的最小间隔
                .setCallbackProgressTimes(300)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    public void completed(BaseDownloadTask task) {
                        // The dialog stays open after completion and the button text is reset, so
                        // another confirm tap runs the permission and download path again.
                        APKManager.installApk(getContext(), task.getTargetFilePath());
                        isDownloading = false;
                        tvConfirm.setText("立即升级");
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        // dismiss bypasses onBackPressed, so a failed download closes the dialog
                        // even when the update is forced.
                        UpdateDialog.this.dismiss();
                        ToastUtils.show("下载失败");
                        isDownloading = false;
                        tvConfirm.setText("立即升级");
                    }

                    @Override
                    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Without a known total size there is no percentage to show.
                        if (totalBytes > 0) {
                            // Example: 2,500,000 of 10,000,000 bytes gives 0.25 and shows "25%";
                            // the int cast truncates, so 99.9 percent shows as "99%".
                            float percent = (float) soFarBytes / totalBytes;
                            tvConfirm.setText((int) (percent * 100) + "%");
                        }
                    }

                }).start();
    }

    @Override
    public void onBackPressed() {
        // Only a flag value of exactly 1 blocks back; any other value, 0 included, lets back close
        // the dialog.
        if (version.getIs_force_update() != 1) {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tv_confirm, R.id.tv_web})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            if (isDownloading) {
                return;
            }
            RxPermissions rxPermissions = new RxPermissions(context);
            // For several permissions requested together, RxPermissions emits a single Boolean
            // that is true only when every one was granted.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                startDownloadApk();
                            } else {
                                ToastUtils.show("权限申请失败");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else if (view.getId() == R.id.tv_web) {
            // Both buttons use the same down_url; the browser path runs only for a non-empty URL
            // that SystemConfigUtils.isHttp accepts, and any other URL only shows a toast.
            if (!TextUtils.isEmpty(version.getDown_url()) && SystemConfigUtils.isHttp(version.getDown_url())) {
                try {
                    Uri uri = Uri.parse(version.getDown_url()); //指定网址
                    Intent intent = new Intent();           //创建Intent对象
                    intent.setAction(Intent.ACTION_VIEW);   //设置intent的动作为view
                    intent.setData(uri);
                    //查看系统是否有默认浏览器
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        intent.resolveActivity(context.getPackageManager());
                        //（存在则获取当前系统的默认浏览器）
                    } else {
                        //（若没有默认浏览器，则通过 类名 来启动系统浏览器）
                        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    }
                    context.startActivity(intent);         //启动Activity
                } catch (Exception e) {
                    ToastUtils.show(e.getMessage());
                }

            } else {
                ToastUtils.show("apk下载地址错误");
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();// 获取对话框当前的参数值
        layoutParams.width = DisplayUtil.getScreenWidth(getContext());
        layoutParams.gravity = Gravity.CENTER;// 设置对话框的位置
        getWindow().setAttributes(layoutParams);
        // Outside taps dismiss only when the update is not forced, the same rule onBackPressed
        // applies.
        setCanceledOnTouchOutside(version.getIs_force_update() != 1);
        if (version != null) {
            tvNewVersion.setText(version.getVer_num());
            tvUpdateContent.setText(version.getContent());
        }

    }

}
