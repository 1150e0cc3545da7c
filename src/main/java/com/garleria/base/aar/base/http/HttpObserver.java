/*
 * Reduces every outcome of a request to one of two callbacks. onNext checks each reply, and both a
 * non-200 code and a stream error end in onError(int, String). Subclasses may override that
 * method; by default it logs, then shows a toast only when a screen was given.
 */
package com.garleria.base.aar.base.http;

import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.utils.LogUtil;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Unwraps a {@link Root}: code {@link #SUCCESS} goes to onSuccess, any other code and any failure
 * to onError(code, msg). Given a screen, the error message is also shown to the user.
 */
public abstract class HttpObserver<T> implements Observer<Root<T>> {
    public static final int SUCCESS = 200;
    public static final int NETWORK_ERROR = -1;
    public static final int ERROR = -2;

    private final LifecycleProvider screen;

    public HttpObserver() {
        this(null);
    }

    public HttpObserver(LifecycleProvider screen) {
        this.screen = screen;
    }

    public abstract void onSuccess(Root<T> root) throws Exception;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Root<T> root) {
        // A server-side failure arrives as a normal reply, so it is turned into an error here and
        // onSuccess is skipped.
        if (root.getCode() != SUCCESS) {
            onError(root.getCode(), root.getMsg());
            return;
        }
        try {
            onSuccess(root);
        } catch (Exception e) {
            // An exception from onSuccess goes through the Throwable branch below, so an
            // IOException thrown there is reported as NETWORK_ERROR.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("HttpObserver", String.valueOf(e));
        if (e instanceof HttpException) {
            // Retrofit's HttpException carries the HTTP status; for example, a 404 reply reaches
            // onError as code 404.
            onError(((HttpException) e).code(), e.getMessage());
        } else if (e instanceof IOException) {
            onError(NETWORK_ERROR, "网络连接失败");
        } else {
            onError(ERROR, String.valueOf(e.getMessage()));
        }
    }

    public void onError(int code, String msg) {
        LogUtil.e("HttpObserver", code + " " + msg);
        if (screen != null) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onComplete() {
    }
}
