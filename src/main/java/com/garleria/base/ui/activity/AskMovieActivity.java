/*
 * Screen that sends a film request. initViews hides the system bars and sizes a placeholder view
 * to the status bar height. onClick checks the name and posts it with the keywords through
 * HttpTransformer and HttpObserver bound to this activity. On success the server's message is
 * shown and the screen closes.
 */
package com.garleria.base.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.http.HttpService;

import java.util.List;

/**
 * 求片: a film's name and keywords sent with user/qiupian. The page draws its own bar.
 */
public class AskMovieActivity extends BaseActivity {
    public EditText etName;
    public EditText etKeyword;
    public View statusChildBar;

    @Override
    public int getResId() {
        return R.layout.activity_ask_movie;
    }

    @Override
    public void initViews() {
        hideActionBar();
        hideStatusBar();
        // statusChildBar must already be bound when initViews runs, or getLayoutParams throws a
        // NullPointerException.
        statusChildBar.getLayoutParams().height = DisplayUtil.getBarHeight(this);
        statusChildBar.requestLayout();
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
    }

    public void onClick() {
        String name = etName.getText().toString().trim();
        // Only the name is required, and it is checked after trimming; the keywords may be empty
        // and are then sent as an empty string.
        if (name.isEmpty()) {
            ToastUtils.show("请输入片名");
            return;
        }
        RetrofitManager.getInstance().create(HttpService.class)
                .qiupian(name, etKeyword.getText().toString().trim())
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List>(this) {
                    @Override
                    public void onSuccess(Root<List> root) {
                        // Shows the server's own message, then closes; finish is called only in
                        // onSuccess.
                        ToastUtils.show(root.getMsg());
                        finish();
                    }
                });
    }
}
