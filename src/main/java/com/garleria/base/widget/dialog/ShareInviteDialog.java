/*
 * Builds an invite poster and can save it to the gallery. onCreate binds the annotated views,
 * sizes the window to four fifths of the screen width, and fills the title and picture from
 * SystemConfigUtils' poster config when there is one. It then fetches the user's invite code with
 * invite_code and shows it. onClick either closes the dialog or snapshots clContainer into a
 * bitmap and saves it. Below Android 10 it asks for storage permission first.
 */
package com.garleria.base.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garleria.base.R;
import com.garleria.base.R2;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.entity.HaibaoBean;
import com.garleria.base.http.HttpService;
import com.garleria.base.utils.SystemConfigUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * The invite poster: the server's poster picture and title with the user's invite code; it can
 * be saved to the gallery.
 */
public class ShareInviteDialog extends Dialog {

    /**
     * ButterKnife.bind in onCreate fills this and clContainer through their R2 ids, so both are
     * null before onCreate.
     */
    @BindView(R2.id.iv_code)
    public ImageView ivCode;
    @BindView(R2.id.cl_container)
    public LinearLayoutCompat clContainer;

    /**
     * This is used for the invite request's transformer and observer, for RxPermissions and for
     * the gallery save.
     */
    public final BaseActivity activity;

    public ShareInviteDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.CustomStyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_invite);
        ButterKnife.bind(this);
        // For example, a 1080 px wide screen gives 1080 * 4 / 5 = 864 px, and the height wraps the
        // content. Multiplying before dividing keeps integer division from losing more.
        getWindow().setLayout(DisplayUtil.getScreenWidth(getContext()) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        HaibaoBean haibao = SystemConfigUtils.getHaibaoBean();
        // Without a poster config, the title and picture keep their layout defaults, and the
        // invite code is still requested.
        if (haibao != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(haibao.getTitle());
            GlideUtils.showImageView(getContext(), R.drawable.img_movie_placeholder, haibao.getPic(), ivCode);
        }
        // The request runs each time the dialog is created. Only onSuccess is overridden, so
        // failures are left to HttpObserver.
        RetrofitManager.getInstance().create(HttpService.class)
                .invite_code()
                .compose(new HttpTransformer<>(activity))
                .subscribe(new HttpObserver<String>(activity) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        ((TextView) findViewById(R.id.tv_invite_code)).setText("邀请码：" + root.getData());
                    }
                });
    }

    /**
     * Both buttons are routed here, so any id other than iv_close is handled as a save.
     */
    @OnClick({R2.id.iv_save, R2.id.iv_close})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
            return;
        }
        // The snapshot is taken at the tap, before any permission prompt, so a delayed save still
        // writes the poster as it was at that moment.
        Bitmap bitmap = Bitmap.createBitmap(clContainer.getWidth(), clContainer.getHeight(), Bitmap.Config.ARGB_8888);
        clContainer.draw(new Canvas(bitmap));
        // Saving leaves the dialog open, and only its completion toast shows; this differs from
        // closing.
        Runnable save = () -> DisplayUtil.saveImageToGallery(activity, bitmap, () -> ToastUtils.show("已保存到相册"));
        // From Android 10 (Q) on, this saves at once without asking. Older versions need
        // WRITE_EXTERNAL_STORAGE granted first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            save.run();
            return;
        }
        // A refusal only toasts, and the captured bitmap is dropped.
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        save.run();
                    } else {
                        ToastUtils.show("没有存储权限，无法保存");
                    }
                });
    }
}
