/*
 * Base fragment that builds its screen in bindViews. It wraps the content in a
 * SwipeStatusViewContainer whose refresh, retry, error and empty clicks call loadData by default.
 * It adds a hidden white Actionbar whose clicks go to overridable clickX hooks, binds ButterKnife,
 * and runs initViewsBeforeShow, initViews and loadData in that order. It then marks initialisation
 * as done and fires any waiting listener. It also acts as an RxLifecycle provider: every lifecycle
 * callback pushes its event into a BehaviorSubject, which lets streams such as HttpTransformer end
 * at a chosen event. EventBus registration is optional, added in bindViews and removed in
 * onDestroyView.
 */
package com.garleria.base.aar.base.http.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garleria.base.R;
import com.garleria.base.aar.base.status.StatusViewContainer;
import com.garleria.base.aar.base.status.SwipeStatusViewContainer;
import com.garleria.base.aar.base.widget.Actionbar;
import com.garleria.base.aar.base.widget.swipe.OnLoadListener;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends MultifunctionalFragment
        implements View.OnClickListener, LifecycleProvider<FragmentEvent> {

    public Actionbar actionBar;
    /**
     * Set to true only at the end of bindViews and never reset in this class.
     */
    public boolean isInitFinish = false;
    /**
     * Holds at most one pending listener; a later call replaces the earlier one.
     */
    public CreateCompleteListener mListener;
    public boolean isToOnResume = false;

    /**
     * A BehaviorSubject replays the latest event, so a stream bound mid-lifecycle still knows the
     * current state.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    public Unbinder unbinder;

    //自动刷新
    public void autoRefresh() {
        // This and the other swipe helpers do nothing unless the current container is a
        // SwipeStatusViewContainer, which bindViews installs. Calls made before bindViews are
        // ignored.
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer) {
            ((SwipeStatusViewContainer) getStatusViewContainer()).autoRefresh();
        }
    }

    /**
     * 加载完成
     */
    public void loadComplete() {
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer) {
            ((SwipeStatusViewContainer) getStatusViewContainer()).loadComplete();
        }
    }

    /**
     * 加载完成,没有更多数据
     */
    public void finishLoadMoreWithNoMoreData() {
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer) {
            ((SwipeStatusViewContainer) getStatusViewContainer()).finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 重置
     * 禁用加载更多后调用可以重新启用加载更多功能
     */
    public void resetNoMoreData() {
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer) {
            ((SwipeStatusViewContainer) getStatusViewContainer()).resetNoMoreData();
        }
    }

    /**
     * 设置下拉刷新是否可用
     *
     * @param enable 是否可用
     */
    public void setEnableRefresh(boolean enable) {
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer) {
            ((SwipeStatusViewContainer) getStatusViewContainer()).setEnableRefresh(enable);
        }
    }

    /**
     * 设置上拉加载是否可用
     *
     * @param enable 是否可用
     */
    public void setEnableLoadMore(boolean enable) {
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer) {
            ((SwipeStatusViewContainer) getStatusViewContainer()).setEnableLoadMore(enable);
        }
    }

    /**
     * 用于加载需要页面初始化完才加载的
     *
     * @param listener 需要实现CreateCompleteListener 接口的回调
     */
    public void doOnInitFinish(CreateCompleteListener listener) {
        // After initialisation the listener runs at once. Before it, the listener is stored and
        // fired once at the end of bindViews; a null passed then clears any pending listener.
        if (isInitFinish) {
            if (listener != null) {
                listener.onCreateComplete();
            }
        } else {
            mListener = listener;
        }
    }

    /**
     * Unlike doOnInitFinish, this does not check isInitFinish, so a listener set after bindViews
     * has finished is never called.
     */
    public void setOnFragmentCreateCompleteListener(CreateCompleteListener listener) {
        mListener = listener;
    }


    public abstract void loadData();

    public abstract void initViews();

    public void initViewsBeforeShow() {

    }

    public Actionbar getActionBar() {
        return actionBar;
    }

    /**
     * Return true in a subclass to register with EventBus in bindViews and unregister in
     * onDestroyView.
     */
    public boolean isRegisterEventBus() {
        return false;
    }


    @Override
    public void bindViews(Bundle savedInstanceState) {
        //需要处理加载逻辑,设置框架控件监听
        SwipeStatusViewContainer statusViewContainer = new SwipeStatusViewContainer(getContext());
        //设置加载事件和加载更多监听
        statusViewContainer.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onTempClick() {
                BaseFragment.this.onTempClick();
            }

            @Override
            public void onRefresh() {
                BaseFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                BaseFragment.this.onLoadMore();
            }

            @Override
            public void onErrorClick() {
                BaseFragment.this.onErrorClick();
            }

            @Override
            public void onEmptyClick() {
                BaseFragment.this.onEmptyClick();
            }
        });
        // Goes through the override below, so a listener already set on an earlier swipe container
        // carries over.
        setStatusContainer(statusViewContainer);

        //actionBar 基础处理
        actionBar = new Actionbar(getContext());
        setActionBar(actionBar);
        setActionBarBackgroudColor(ContextCompat.getColor(getContext(), R.color.white));
        setStatusBarBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // The action bar starts hidden; its right text and right image also start hidden below.
        hideActionBar();
        actionBar.getIvBack().setOnClickListener(this);
        actionBar.getIvClose().setOnClickListener(this);
        actionBar.getTvTitle().setOnClickListener(this);
        actionBar.getTvRight().setOnClickListener(this);
        // All five action bar views send their clicks to onClick, which picks the hook by view id.
        actionBar.getTvRighImg().setOnClickListener(this);
        //默认隐藏右文字和右图标
        actionBar.getTvRighImg().setVisibility(View.GONE);
        actionBar.getTvRight().setVisibility(View.GONE);

        // Views must be bound before initViews and loadData run, because those two may use the
        // bound fields.
        ButterKnifeInit(getContentView());
        initViewsBeforeShow();
        hideStatusBar();
        initViews();
        loadData();
        // The flag is set only after loadData. A doOnInitFinish call made inside initViews or
        // loadData is therefore stored and fired just below.
        isInitFinish = true;
        //通知等待初始化完成的监听
        if (mListener != null) {
            mListener.onCreateComplete();
        }
        // The isRegistered check prevents registering twice if bindViews runs again for the same
        // instance.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //标题点击
    public void clickTitle(View view) {

    }

    //右按钮点击
    public void clickRightText(View view) {

    }

    //右1图片按钮点击
    public void clickRightImg(View view) {

    }

    //右2图片按钮点击
    public void clickRightImg2(View view) {

    }

    //返回按钮点击
    public void clickBack(View view) {

    }

    //关闭按钮点击
    public void clickClose(View view) {

    }

    /**
     * 设置是是否显示关闭按钮
     */
    public void hideOrShowCloseImg(boolean hideOrShow) {
        if (hideOrShow) {
            actionBar.getIvClose().setVisibility(View.VISIBLE);
        } else {
            actionBar.getIvClose().setVisibility(View.GONE);
        }
    }

     //隐藏返回按钮
    public void hideBackBtn() {
        actionBar.getIvBack().setVisibility(View.GONE);
    }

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

    /**
     * Retry, refresh, error and empty clicks all reload through loadData by default; onLoadMore
     * does nothing until it is overridden.
     */
    public void onTempClick() {
        loadData();
    }

    public void onRefresh() {
        loadData();
    }

    public void onLoadMore() {

    }

    public void onErrorClick() {
        loadData();
    }


    public void onEmptyClick() {
        loadData();
    }

    public static <T extends BaseFragment> T newInstans(Class clazz) {
        return newInstans(null, clazz);
    }

    /**
     * Creates the fragment through its no-argument constructor. If the class is not a BaseFragment
     * or construction fails, the result is null and the stack trace is printed. The unchecked cast
     * to T only fails at the caller's assignment.
     */
    public static <T extends BaseFragment> T newInstans(Bundle bundle, Class clazz) {
        BaseFragment fragment = null;
        try {
            Object instance = clazz.newInstance();
            if (instance instanceof BaseFragment) {
                fragment = (BaseFragment) instance;
                fragment.setArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) fragment;
    }


    /**
     * The Unbinder is kept so that onDestroyView can release the bindings.
     */
    public void ButterKnifeInit(View group) {
        unbinder = ButterKnife.bind(this,group);
    }

    /**
     * 解除绑定
     */
    public void unbindButterKnife(){
        if (unbinder!=null) {
            unbinder.unbind();
        }
    }

    /**
     * Does nothing when actionBar is null, i.e. before bindViews. setTitleWidth runs again after
     * each text change.
     */
    public void setTitle(String text) {
        if (actionBar != null) {
            TextView tv = actionBar.findViewById(R.id.tv_actionbar_title);
            tv.setText(text);
            actionBar.setTitleWidth();
        }
    }

    public void setTitle(int resID) {
        if (actionBar != null) {
            TextView tv = actionBar.findViewById(R.id.tv_actionbar_title);
            tv.setText(resID);
            actionBar.setTitleWidth();
        }
    }

    public void setTitleColor(@ColorInt int color) {
        if (actionBar != null) {
            TextView tv = actionBar.findViewById(R.id.tv_actionbar_title);
            tv.setTextColor(color);

        }
    }

    /**
     * The size is in raw pixels, so 48f gives 48px whatever the screen density.
     */
    public void setTitleSize(float size) {
        if (actionBar != null) {
            TextView tv = actionBar.findViewById(R.id.tv_actionbar_title);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Only applies on API 23 and above; on older devices the title keeps its current style.
     */
    public void settTitleTextAppearance(int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TextViewCompat.setTextAppearance(actionBar.getTvTitle(), resId);
        }
    }

    /**
     * 右文字
     *
     * @param text
     */
    public void setRightText(String text) {
        // Setting the right text also makes it visible, because it starts hidden.
        showRightText();
        actionBar.getTvRight().setText(text);
    }

    public void showRightText() {
        actionBar.getTvRight().setVisibility(View.VISIBLE);
    }

    /**
     * 设置右上角菜单图标
     *
     * @param resId
     */
    public void setRightImageRes(int resId) {
        // Only changes the icon; call showRightImg to make it visible.
        actionBar.getTvRighImg().setImageResource(resId);
    }

    /**
     * 右上方菜单按钮的显示
     */
    public void showRightImg() {
        actionBar.getTvRighImg().setVisibility(View.VISIBLE);
    }
    /**
     * 隐藏Bottom
     */
    public void hideActionBarBottomLine() {
        actionBar.getActionBarBottomLine().setVisibility(View.GONE);
    }
    /**
     * 显示Bottom
     */
    public void showActionBarBottomLine() {
        if (actionBar != null) {
            View bottomLine = actionBar.findViewById(R.id.action_bar_bottom_line);
            bottomLine.setVisibility(View.VISIBLE);
        }
    }
    public interface CreateCompleteListener {
        //信息完成后的时候通知
        void onCreateComplete();
    }


    public void startNext(Class clz) {
        startNext(null, clz);
    }

    /**
     * With a null bundle the Intent carries no extras.
     */
    public void startNext(Bundle bundle, Class clz) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * The result comes back through onActivityResult with the same requestCode.
     */
    public void startNextRequest(Class clz, int requestCode) {
        startNext(null, clz, requestCode);
    }

    public void startNext(Bundle bundle, Class clz, int requestCode) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);

    }


    //===========================BaseFragment从介入fragment到destroy的几个关键生命周期。是其他rx封装的基础===========================//


    @Override
    @NonNull
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        // hide() exposes only the Observable side, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // The bound stream completes as soon as the given event is emitted, for example DESTROY in
        // HttpTransformer.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycle ends the stream at the event opposite to the latest one. A stream bound
        // after RESUME ends at PAUSE, and one bound after CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }


    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Start-up events are emitted after the super call, while pause and teardown events are
        // emitted before it. This way bound streams stop before the fragment actually tears down.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }


    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }


    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }


    @Override
    public void onResume() {
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        super.onResume();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }


    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }


    @Override
    public void onDestroyView() {
        // DESTROY_VIEW is emitted first, so streams bound to the view end before ButterKnife
        // releases the views and EventBus unregisters.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        unbindButterKnife();
        if (isRegisterEventBus()) {
            // Unregisters whenever isRegisterEventBus returns true, mirroring the registration in
            // bindViews.
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * When both the old and new containers are swipe containers, the old load listener is copied
     * over. This keeps refresh and click routing to this fragment.
     */
    @Override
    public void setStatusContainer(StatusViewContainer container) {
        //保留原有的加载监听
        if (getStatusViewContainer() instanceof SwipeStatusViewContainer
                && container instanceof SwipeStatusViewContainer) {
            ((SwipeStatusViewContainer) container)
                    .setOnLoadListener(((SwipeStatusViewContainer) getStatusViewContainer()).getOnLoadListener());
        }
        super.setStatusContainer(container);
    }
}
