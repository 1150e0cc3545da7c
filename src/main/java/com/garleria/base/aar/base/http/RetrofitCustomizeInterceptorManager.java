/*
 * Builds a Retrofit instance from an OkHttpClient.Builder that the caller supplies, so the caller
 * picks the interceptors and timeouts. It adds the RxJava2 call adapter, a Gson converter and
 * Constants.BASE_URL. create() then makes service proxies from that single instance.
 */
package com.garleria.base.aar.base.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garleria.base.aar.base.Constants;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 添加可自定义的拦截器的
 */
public class RetrofitCustomizeInterceptorManager {

    public Retrofit mRetrofit;


    public RetrofitCustomizeInterceptorManager(OkHttpClient.Builder builder) {

        // serializeNulls writes null fields as JSON null instead of dropping them.
        // enableComplexMapKeySerialization lets map keys that are objects be written as structured
        // JSON rather than through toString.
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .enableComplexMapKeySerialization()
                .create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The builder is built only once, here, so changes made to it later do not reach this
        // Retrofit instance.
        retrofitBuilder.client(builder.build());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.baseUrl(Constants.BASE_URL);
        mRetrofit = retrofitBuilder.build();

    }

    public <T> T create(Class<T> clazz){
        return mRetrofit.create(clazz);
    }

}
