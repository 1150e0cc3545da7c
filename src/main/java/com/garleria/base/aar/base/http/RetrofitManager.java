/*
 * Holds one Retrofit instance for the whole process, created the first time getInstance() is
 * called through the holder-class idiom. createManager builds an OkHttp client with 5-second
 * connect, write and read timeouts and three interceptors in a fixed order. It then wraps that
 * client in Retrofit with the RxJava2 adapter, the default Gson converter and Constants.BASE_URL.
 * reCreate runs the same build again and replaces mRetrofit, picking up whatever
 * Constants.BASE_URL holds at that moment. Service proxies made before the rebuild keep pointing
 * at the old instance.
 */
package com.garleria.base.aar.base.http;

import com.garleria.base.aar.base.Constants;
import com.garleria.base.aar.base.http.interceptor.ContentTypeInterceptor;
import com.garleria.base.aar.base.http.interceptor.HttpCommonInterceptor;
import com.garleria.base.aar.base.http.interceptor.SignInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    //设置超时时间
    public static final int DEFAULT_TIME_OUT = 5;
    /**
     * Read timeout is kept separate from connect and write so it can be tuned alone; all three are
     * in seconds.
     */
    public static final int DEFAULT_READ_TIME_OUT = 5;
    public Retrofit mRetrofit;

    public static class SingletonHolder {
        public static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return RetrofitManager.SingletonHolder.INSTANCE;
    }


    public <T> T create(Class<T> clazz) {
        return mRetrofit.create(clazz);
    }
    public void reCreate() {
        createManager();
    }


    private RetrofitManager() {
        createManager();
    }


    //创建基础的retrofit的baseUrl
    private void createManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);

        //网络头部公共拦截器
        builder.addInterceptor(new HttpCommonInterceptor.Builder().build());
        // OkHttp runs application interceptors in the order they are added. The common-header
        // interceptor runs first, then content type, and the sign interceptor runs last, so it
        // sees the request after the first two have changed it.
        builder.addInterceptor(new ContentTypeInterceptor());
        builder.addInterceptor(new SignInterceptor());

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(builder.build());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // The default Gson is used here, so null fields are left out of request bodies, unlike the
        // customizable manager.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.baseUrl(Constants.BASE_URL);
        mRetrofit = retrofitBuilder.build();

    }


}
