package com.allalor.rthree.util;

import android.app.Application;

import com.allalor.rthree.entity.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

public class RxHttpManager {
    /**
     * The system property "rthree.baseUrl" (ending with '/') replaces ApiConfig.baseUrl, so runs
     * and tests talk to the local config server.
     */
    public static void init(Application app) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(client, baseUrl());
    }

    public static String baseUrl() {
        return System.getProperty("rthree.baseUrl", ApiConfig.baseUrl);
    }
}
