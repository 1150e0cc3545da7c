/*
 * Shows a poster for one video and can save it as an image. onCreate centers the window at full
 * screen width, fills in the cover, title and description when the video is non-null, and wires
 * cancel and save. save asks for the storage permissions, draws clContainer into a bitmap and
 * hands it to DisplayUtil.saveImageToGallery. The dialog closes only from that save callback.
 */
package com.garleria.base.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.entity.VideoEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Share poster of a video: cover, name, year, class and blurb, which can be saved to the gallery.
 */
public class ShareDialog extends Dialog {
    /**
     * This is kept as a BaseActivity because RxPermissions and saveImageToGallery both take the
     * activity, not the dialog.
     */
    public BaseActivity activity;
    public VideoEntity video;
    /**
     * This is the poster area, and its current on-screen size sets the size of the saved image.
     */
    public View clContainer;

    public ShareDialog(@NonNull BaseActivity activity, VideoEntity video) {
        super(activity, R.style.CustomStyle);
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth(getContext());
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);

        clContainer = findViewById(R.id.cl_container);
        // With a null video the views keep their layout defaults, and saving still captures that
        // poster. A null field inside the description shows as the text null. For example, year
        // 2020 and class Drama give 2020 | Drama, with the blurb on the next line.
        if (video != null) {
            GlideUtils.showImageView(getContext(), R.drawable.img_movie_placeholder, video.getVod_pic(), findViewById(R.id.iv_img));
            ((TextView) findViewById(R.id.tv_title)).setText(video.getVod_name());
            ((TextView) findViewById(R.id.tv_desc)).setText(video.getVod_year() + " | " + video.getVod_class() + "\n" + video.getVod_blurb());
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    private void save() {
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // With two permissions requested, granted is true only when both are granted.
                    if (!granted) {
                        ToastUtils.show("获取权限失败，无法保存");
                        return;
                    }
                    // The bitmap is ARGB_8888 at the container's laid-out width and height. draw
                    // renders the container and its children as they appear at the moment of the
                    // tap.
                    Bitmap bitmap = Bitmap.createBitmap(clContainer.getWidth(), clContainer.getHeight(), Bitmap.Config.ARGB_8888);
                    clContainer.draw(new Canvas(bitmap));
                    // The dismiss sits inside the save callback, so the dialog stays open until
                    // the gallery save reports back.
                    DisplayUtil.saveImageToGallery(activity, bitmap, () -> {
                        ToastUtils.show("已保存到相册");
                        dismiss();
                    });
                });
    }
}
