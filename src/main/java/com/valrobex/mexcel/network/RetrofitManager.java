/*
 * Builds a fresh Retrofit service on each call. It uses fastjson for bodies and the RxJava call
 * adapter, so API methods return Observables.
 */
package com.valrobex.mexcel.network;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.valrobex.mexcel.data.AppConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitManager {
    public static <T> T createService(Class<T> service) {
        // Retrofit requires the base URL to end with a slash, hence the appended "/".
        return new Retrofit.Builder()
                .baseUrl(AppConfig.BASE_HOST + "/")
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }
}
