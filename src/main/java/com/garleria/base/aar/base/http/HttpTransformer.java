/*
 * Wraps an RxJava Observable so that subscribing and unsubscribing run on the io scheduler and
 * results arrive on the Android main thread. When the lifecycle provider is a BaseFragment,
 * BaseLazyLoadFragment or BaseActivity, the stream is also ended at that owner's DESTROY event.
 * Callers apply it with compose(new HttpTransformer<>(provider)). The provider sits in a public
 * field that is read on every apply call, so changing it only affects streams composed afterwards.
 */
package com.garleria.base.aar.base.http;

import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.http.fragment.BaseFragment;
import com.garleria.base.aar.base.http.fragment.BaseLazyLoadFragment;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 此工具完成http请求在mainThread中切换回调和activity生命周期绑定的功能
 * @param <T>
 */
public class HttpTransformer<T> implements ObservableTransformer<T, T> {


    /**
     * May be null; null means the stream is only moved between threads and is not tied to any
     * lifecycle.
     */
    public LifecycleProvider lifecycleProvider;


    public HttpTransformer(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {

        // With no provider, nothing can end the stream early, so it runs until it finishes or the
        // subscriber disposes it.
        if (lifecycleProvider == null) {
            return upstream.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        } else {
            // Each branch casts to a known type so the DESTROY value comes from the matching enum:
            // FragmentEvent for both fragment bases and ActivityEvent for the activity. Any other
            // provider type reaches the last branch and gets no lifecycle binding.
            if (lifecycleProvider instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) lifecycleProvider;
                return upstream.subscribeOn(Schedulers.io())
                        .compose(baseFragment.bindUntilEvent(FragmentEvent.DESTROY))
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            } else if (lifecycleProvider instanceof BaseLazyLoadFragment) {
                BaseLazyLoadFragment baseFragment = (BaseLazyLoadFragment) lifecycleProvider;
                return upstream.subscribeOn(Schedulers.io())
                        .compose(baseFragment.bindUntilEvent(FragmentEvent.DESTROY))
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

            } else if (lifecycleProvider instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) lifecycleProvider;
                return upstream.subscribeOn(Schedulers.io())
                        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            } else {
                //都不是
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }

        }

    }
}
