/*
 * Extends Glide's OkHttp integration module and overrides only component registration.
 */
package com.dordanex.http;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp.OkHttpGlideModule;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

/**
 * Makes Glide fetch image URLs through DordanexHttpClient.
 */
public class CustomHttpGlideModule extends OkHttpGlideModule {

    @Override
    public void registerComponents(Context context, Glide registry) {
        // Registers the loader factory for GlideUrl inputs producing InputStreams; a new
        // DordanexHttpClient is created each time this method runs.
        registry.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(new DordanexHttpClient()));
    }
}
