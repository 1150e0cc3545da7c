/*
 * Plain data holder for one reply: HttpObserver reads its code to choose between onSuccess and
 * onError, and callers then read data or url.
 */
package com.garleria.base.aar.base.http;

/**
 * The server's reply envelope: {@code {"code": 200, "msg": "...", "data": ..., "url": "..."}}.
 * {@code url} carries a direct play address when a source has no clarity list.
 */
public class Root<T> {
    public int code;
    public String msg;
    public T data;
    public String url;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }
}
