/*
 * Base activity that builds a custom Actionbar and a swipe status container in bindViews. It
 * routes their clicks and refresh events to overridable hooks, and publishes lifecycle events to a
 * BehaviorSubject for RxLifecycle. Subclasses provide initViews and loadData; by default, refresh
 * and the empty, error and temp clicks all reload through loadData. A Countly session starts in
 * onStart and ends in onStop, and getResources forces the font scale back to the default.
 */
package com.garleria.base.aar.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.ButterKnife;

import com.garleria.base.R;
import com.garleria.base.aar.base.manager.ActivityStackManager;
import com.garleria.base.aar.base.status.StatusViewContainer;
import com.garleria.base.aar.base.status.SwipeStatusViewContainer;
import com.garleria.base.aar.base.widget.Actionbar;
import com.garleria.base.aar.base.widget.swipe.OnLoadListener;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import ly.count.android.sdk.Countly;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends MultifunctionalActivity implements View.OnClickListener, LifecycleProvider<ActivityEvent> {

    /**
     * Null until bindViews runs. The action bar helpers below, apart from setTitleColor,
     * dereference it without a check.
     */
    public Actionbar actionBar;

    public @Nullable
    Actionbar getActionBarView() {
        return actionBar;
    }

    /**
     * actionbar
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                clickBack(v);
            } else if (id == R.id.iv_close) {
                clickClose(v);
            } else if (id == R.id.tv_actionbar_title) {
                clickTitle(v);
            } else if (id == R.id.tv_right) {
                clickRightText(v);
            } else if (id == R.id.tv_righ_img) {
                clickRightImg(v);

            }
        }
    };

    public void hideBackBtn() {
        actionBar.getIvBack().setVisibility(View.GONE);
    }

    public void setBackImageRes(@DrawableRes int resId) {
        actionBar.getIvBack().setImageResource(resId);
    }

    public void showRightText() {
        actionBar.getTvRight().setVisibility(View.VISIBLE);
    }

    public void setRightTextColor(int color) {
        actionBar.getTvRight().setTextColor(color);
    }

    public void hideRightText() {
        actionBar.getTvRight().setVisibility(View.GONE);
    }

    /**
     * Applied only on API 23 and above; on older versions the call does nothing.
     */
    public void setTextAppearance(@StyleRes int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TextViewCompat.setTextAppearance(actionBar.getTvTitle(), resId);
        }
    }

    public void setRightText(String text) {
        actionBar.getTvRight().setVisibility(View.VISIBLE);
        actionBar.getTvRight().setText(text);
    }

    public void showRightImg() {
        actionBar.getTvRighImg().setVisibility(View.VISIBLE);
    }

    public void showActionBarBottomLine() {
        actionBar.getActionBarBottomLine().setVisibility(View.VISIBLE);
    }

    public void hideActionBarBottomLine() {
        actionBar.getActionBarBottomLine().setVisibility(View.GONE);
    }

    public void hideRightImg() {
        actionBar.getTvRighImg().setVisibility(View.GONE);
    }

    public void setRightImageRes(@DrawableRes int resId) {
        // Makes the image visible before setting it, so a caller only needs this one method.
        showRightImg();
        actionBar.getTvRighImg().setImageResource(resId);
    }

    public void hideOrShowCloseImg(boolean isShow) {
        if (isShow) {
            actionBar.getIvClose().setVisibility(View.VISIBLE);
        } else {
            actionBar.getIvClose().setVisibility(View.GONE);
        }
    }

    public void clickRightImg2(View view) {
    }

    public void clickRightImg(View view) {
    }


    /**
     * Back and close both finish the activity by default; override them to intercept.
     */
    public void clickBack(View view) {
        finish();
    }

    public void clickClose(View view) {
        finish();
    }

    public void clickTitle(View view) {
    }

    public void clickRightText(View view) {
    }

    public void startNext(Class cls) {
        startNext(null, cls);
    }

    /**
     * Extras are optional; null starts the activity with a bare intent.
     */
    public void startNext(Bundle extras, Class cls) {
        Intent intent = new Intent(this, cls);
        if (extras != null)
            intent.putExtras(extras);
        startActivity(intent);
    }

    public void startNext(Class cls, int requestCode) {
        startNext(null, cls, requestCode);
    }

    /**
     * The result comes back through onActivityResult with this requestCode.
     */
    public void startNext(Bundle extras, Class cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (extras != null)
            intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setTitle(int titleId) {
        // Both title overloads recompute the title width after the text changes.
        actionBar.getTvTitle().setText(titleId);
        actionBar.setTitleWidth();
    }

    public void setTitle(String title) {
        actionBar.getTvTitle().setText(title);
        actionBar.setTitleWidth();
    }

    @Override
    public void setTitleColor(@ColorInt int color) {
        // Because of this null check, the method does nothing if called before bindViews creates
        // actionBar.
        if (actionBar != null) {
            ((TextView) actionBar.findViewById(R.id.tv_actionbar_title)).setTextColor(color);
        }
    }

    static {
        // Runs once when the class loads, enabling vector drawables from resources for every
        // subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any non-default font scale, for example 1.3, is replaced with a default Configuration.
        // This keeps the user's system font size from scaling this app's text.
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        // Added before anything else in bindViews; onDestroy removes it.
        ActivityStackManager.getInstance().addActivity(this);
        //设置头部刷新加载控件
        SwipeStatusViewContainer swipeStatusViewContainer = new SwipeStatusViewContainer(BaseActivity.this);
        // Forwards the container's events to this activity's hooks so subclasses only need to
        // override them.
        swipeStatusViewContainer.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                BaseActivity.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                BaseActivity.this.onLoadMore();
            }

            @Override
            public void onTempClick() {
                BaseActivity.this.onTempClick();
            }

            @Override
            public void onErrorClick() {
                BaseActivity.this.onErrorClick();

            }

            @Override
            public void onEmptyClick() {
                BaseActivity.this.onEmptyClick();
            }
        });
        // Goes through the override below, which carries a listener across when one swipe
        // container replaces another.
        setStatusContainer(swipeStatusViewContainer);


        actionBar = new Actionbar(this);

        setActionBar(actionBar);

        setActionBarBackgroundColor(ContextCompat.getColor(this, R.color.bg_view_color));
        setStatusBarBackgroundColor(ContextCompat.getColor(this, R.color.bg_view_color));
        //set actionbar ui
        setTitleColor(Color.BLACK);
        setRightTextColor(Color.parseColor("#0940EC"));
        showActionBar();

        actionBar.getIvBack().setOnClickListener(onClickListener);
        actionBar.getIvClose().setOnClickListener(onClickListener);
        actionBar.getTvTitle().setOnClickListener(onClickListener);
        actionBar.getTvRight().setOnClickListener(onClickListener);
        actionBar.getTvRighImg().setOnClickListener(onClickListener);
        setBackImageRes(R.drawable.arrow_left_black);
        // Binding happens before initViewsBeforeShow and initViews, so bound fields are ready
        // inside them.
        ButterKnifeInit();
        // The right text and image start hidden; setRightText and setRightImageRes make them
        // visible again.
        actionBar.getTvRighImg().setVisibility(View.GONE);
        actionBar.getTvRight().setVisibility(View.GONE);

        // First the early view setup, then initViews, then a single loadData, so data loading can
        // rely on views that already exist.
        initViewsBeforeShow();//初始化在显示页面之前需要初始化的view
        initViews();


        loadData();

        if (isRegisterEventBus()) {
            // Registers only when a subclass returns true from isRegisterEventBus. The
            // isRegistered check keeps the same instance from being registered twice.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        }
    }

    public void ButterKnifeInit() {
        ButterKnife.bind(this, getContentView());
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    public void initViewsBeforeShow() {

    }

    public abstract void initViews();

    public abstract void loadData();

    public void onClick(View v) {

    }

    /**
     * Pull-to-refresh reruns the whole loadData.
     */
    public void onRefresh() {
        loadData();
    }

    public void onLoadMore() {

    }

    public void onLogin() {

    }

    public void resetNoMoreData() {
        // This and the following paging helpers act only when the current container is a
        // SwipeStatusViewContainer; otherwise they do nothing.
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer) {
            ((SwipeStatusViewContainer) getStatusViewContainer()).resetNoMoreData();
        }
    }

    public void requestData(boolean pullToRefresh, int i) {

    }


    public void loadComplete() {
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer) {
            ((SwipeStatusViewContainer) getStatusViewContainer()).loadComplete();
        }
    }


    public void finishLoadMoreWithNoMoreData() {
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer) {
            ((SwipeStatusViewContainer) getStatusViewContainer()).finishLoadMoreWithNoMoreData();
        }
    }

    public void autoRefresh() {
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer) {
            ((SwipeStatusViewContainer) getStatusViewContainer()).autoRefresh();
        }
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer) {
            ((SwipeStatusViewContainer) getStatusViewContainer()).setEnableLoadMore(enableLoadMore);
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer) {
            ((SwipeStatusViewContainer) getStatusViewContainer()).setEnableRefresh(enableRefresh);
        }
    }


    /**
     * The empty, error and temp clicks all retry through loadData by default.
     */
    public void onEmptyClick() {
        loadData();
    }

    public void onErrorClick() {
        loadData();
    }

    public void onTempClick() {
        loadData();
    }


    @Override
    public void setStatusContainer(StatusViewContainer statusViewContainer) {
        // The listener is copied only when both the old and new containers are swipe containers,
        // so refresh and load-more still reach this activity after a swap.
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer && statusViewContainer instanceof SwipeStatusViewContainer) {
            SwipeStatusViewContainer refreshview = (SwipeStatusViewContainer) statusViewContainer;
            refreshview.setOnLoadListener(((SwipeStatusViewContainer) getStatusViewContainer()).getOnLoadListener());
        }
        super.setStatusContainer(statusViewContainer);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 绑定activity生命周期
    ///////////////////////////////////////////////////////////////////////////

    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    @NonNull
    @CheckResult
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes the stream without letting outside code emit into it.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // The bound stream completes when the given event is emitted.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends each stream at the counterpart of the current event: CREATE ends at DESTROY, START
        // at STOP, and RESUME at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start-side events are emitted after super, and pause, stop and destroy are emitted
        // before super. Subscribers therefore end before the activity tears down.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
        // The Countly session lives between onStart and onStop of each activity built on this
        // class.
        Countly.sharedInstance().onStart(this);
        Countly.sharedInstance().sessions().beginSession();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    public void onPause() {
        // PAUSE goes out first so RESUME-bound streams stop before super.onPause.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
        Countly.sharedInstance().onStop();
        Countly.sharedInstance().sessions().endSession();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources re-applies the default font scale before super handles the new
        // configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
        Countly.sharedInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // DESTROY ends bound streams, then the activity leaves the stack. EventBus is unregistered
        // only when isRegisterEventBus returns true, matching bindViews.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
        if (isRegisterEventBus())
            EventBus.getDefault().unregister(this);
    }
}
