package com.garleria.base.ui.activity;

import android.view.View;

import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;

/**
 * The sign-in screen that {@link com.garleria.base.manager.UserProxy} opens when a job needs a
 * user.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public int getResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        hideActionBar();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}
