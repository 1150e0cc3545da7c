/*
 * Single-method generic callback, so it can be supplied as a lambda.
 */
package com.garleria.base.manager;

/**
 * A result callback.
 */
public interface CallBack<T> {
    void onCallBack(T data);
}
