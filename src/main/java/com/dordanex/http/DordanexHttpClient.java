package com.dordanex.http;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * The HTTP client of the API services and of Glide's image loads.
 */
public class DordanexHttpClient extends OkHttpClient {

    public DordanexHttpClient() {
        setConnectTimeout(30, TimeUnit.SECONDS);
        setReadTimeout(30, TimeUnit.SECONDS);
        setWriteTimeout(30, TimeUnit.SECONDS);
    }
}
