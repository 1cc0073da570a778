/*
 * Starts Glide image loads into ImageView targets with a shared disk cache setting. Each public
 * method builds a request through buildRequest, returns quietly when that yields null, applies its
 * scaling and extras, then calls sealRequest to turn off animation before into starts the load.
 * Context overloads and Fragment overloads differ only in which Glide.with form ties the load to a
 * lifecycle.
 */
package com.dordanex.ui.helpers;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.crashlytics.android.Crashlytics;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.Date;

public class ImageLoader {

	/**
	 * Default disk caching for every request built without an explicit strategy; ALL keeps both
	 * the source and the transformed images.
	 */
	protected static final DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;

	public static void setLowMemoryCategory(Context context) {
		Glide.get(context).setMemoryCategory(MemoryCategory.LOW);
	}

	public static void loadImage(Context context, String url, ImageView imageView) {

		DrawableRequestBuilder builder = buildRequest(context, url, null);
		// A null builder means the request could not be created, and the error is already logged.
		if (builder == null) return;

		builder.centerCrop();
		sealRequest(builder);

		builder.into(imageView);
	}

	public static void loadImageWithTransformation(Context context, String url, ImageView imageView) {

		DrawableRequestBuilder builder = buildRequest(context, url, null);
		if (builder == null) return;

		builder.centerCrop();
		builder.bitmapTransform(new Transformation[]{ new BlurTransformation(context, 50) });
		sealRequest(builder);

		builder.into(imageView);
	}

	public static void loadImageWithoutAnimation(Context context, String url, ImageView imageView) {

		DrawableRequestBuilder builder = buildRequest(context, url, null);
		if (builder == null) return;

		// Differs from loadImage only by fitCenter scaling; every method here turns animation off.
		builder.fitCenter();
		sealRequest(builder);

		builder.into(imageView);
	}

	public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResourceId) {

		DrawableRequestBuilder builder = buildRequest(context, url, null);
		if (builder == null) return;

		builder.centerCrop();
		builder.placeholder(placeholderResourceId);
		sealRequest(builder);

		builder.into(imageView);
	}

	public static void loadImage(Fragment fragment, String url, ImageView imageView) {

		DrawableRequestBuilder builder = buildRequest(fragment, url);
		if (builder == null) return;

		builder.centerCrop();
		sealRequest(builder);

		builder.into(imageView);
	}

	public static void loadImageWithPlaceholder(Fragment fragment, String url, ImageView imageView, int placeholderResourceId) {

		DrawableRequestBuilder builder = buildRequest(fragment, url);
		if (builder == null) return;

		builder.centerCrop();
		builder.placeholder(placeholderResourceId);
		sealRequest(builder);

		builder.into(imageView);
	}

	/**
	 * With a null strategy the class default is used. Otherwise a signature built from the current
	 * time in milliseconds makes each request's cache key new, so earlier cached copies are not
	 * reused.
	 */
	protected static DrawableRequestBuilder buildRequest(Context context, String url, DiskCacheStrategy cacheStrategy) {
		try {
			DrawableRequestBuilder builder;

			if (cacheStrategy == null) {
				builder = Glide.with(context).load(url).diskCacheStrategy(ImageLoader.cacheStrategy);
			} else {
				builder = Glide.with(context).load(url).signature(new StringSignature(String.valueOf(new Date().getTime()))).diskCacheStrategy(cacheStrategy);
			}

			return builder;
		} catch (IllegalArgumentException e) {
			Crashlytics.logException(e);
			return null;
		} catch (IllegalStateException e) {
			Crashlytics.logException(e);
			return null;
		}
	}

	protected static DrawableRequestBuilder buildRequest(Fragment fragment, String url) {
		try {

			DrawableRequestBuilder builder = Glide.with(fragment).load(url).diskCacheStrategy(ImageLoader.cacheStrategy);

			return builder;
		} catch (IllegalArgumentException e) {
			Crashlytics.logException(e);
			return null;
		} catch (IllegalStateException e) {
			Crashlytics.logException(e);
			return null;
		}
	}

	protected static void sealRequest(DrawableRequestBuilder builder) {
		// Disables Glide's default transition, so images appear at once.
		builder.dontAnimate();
	}
}
