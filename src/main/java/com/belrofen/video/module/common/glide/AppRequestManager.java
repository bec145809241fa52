/*
 * Subclass of Glide's RequestManager that makes request builders come back as CommonRequestBuilder
 * and stored option sets as CommonRequestOptions. The as() override is the one place a builder is
 * created directly. Every other as*, load and download override calls the base method and casts
 * its result, so those casts hold only while the base class builds its builders through as(). The
 * remaining overrides narrow the return type to AppRequestManager, so chained configuration keeps
 * the subclass type.
 */
package com.belrofen.video.module.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Glide 请求处理管理器
 */
public class AppRequestManager extends RequestManager {

	/**
	 * Wraps any plain RequestOptions in a fresh CommonRequestOptions before storing it, so the
	 * options held by the base class are always that subclass. For example, a plain RequestOptions
	 * carrying centerCrop is stored as a CommonRequestOptions that carries centerCrop. Options
	 * that are already CommonRequestOptions are stored as given.
	 */
	@Override
	public void setRequestOptions(RequestOptions requestOptions) {
		if (requestOptions instanceof CommonRequestOptions) {
			super.setRequestOptions(requestOptions);
		} else {
			super.setRequestOptions(new CommonRequestOptions().apply(requestOptions));
		}
	}

	/**
	 * Instantiates a new AppRequestManager.
	 *
	 * @param glide          The Glide singleton.
	 * @param lifecycle      The Lifecycle to register for events.
	 * @param treeNode       The RequestManagerTreeNode that provides access to relative to find parent request
	 *                       managers.
	 */
	public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	/**
	 * Only narrows the return type; the base method registers the listener and returns this same
	 * manager, so the cast cannot fail.
	 */
	@Override
	public AppRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
		return (AppRequestManager) super.addDefaultRequestListener(requestListener);
	}

	@Override
	public synchronized AppRequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
		return (AppRequestManager) super.applyDefaultRequestOptions(requestOptions);
	}

	/**
	 * Builders created here carry this manager and its context, so requests started from them are
	 * tied to this manager's lifecycle.
	 */
	@Override
	@CheckResult
	public <ResourceType> CommonRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
		return new CommonRequestBuilder<ResourceType>(glide, this, resourceClass, context);
	}

	/**
	 * The cast succeeds because the base method obtains its builder from the as() override above.
	 */
	@Override
	@CheckResult
	public CommonRequestBuilder<Bitmap> asBitmap() {
		return (CommonRequestBuilder<Bitmap>) super.asBitmap();
	}

	@Override
	@CheckResult
	public CommonRequestBuilder<Drawable> asDrawable() {
		return (CommonRequestBuilder<Drawable>) super.asDrawable();
	}

	@Override
	@CheckResult
	public CommonRequestBuilder<File> asFile() {
		return (CommonRequestBuilder<File>) super.asFile();
	}

	@Override
	@CheckResult
	public CommonRequestBuilder<GifDrawable> asGif() {
		return (CommonRequestBuilder<GifDrawable>) super.asGif();
	}

	@Override
	public synchronized AppRequestManager clearOnStop() {
		return (AppRequestManager) super.clearOnStop();
	}

	/**
	 * The same cast applies here: the download variants obtain their File builder from as(), so
	 * the result can be returned as a CommonRequestBuilder.
	 */
	@Override
	@CheckResult
	public CommonRequestBuilder<File> download(Object model) {
		return (CommonRequestBuilder<File>) super.download(model);
	}

	@Override
	@CheckResult
	public CommonRequestBuilder<File> downloadOnly() {
		return (CommonRequestBuilder<File>) super.downloadOnly();
	}

	@Override
	@CheckResult
	public CommonRequestBuilder<Drawable> load(Bitmap bitmap) {
		return (CommonRequestBuilder<Drawable>) super.load(bitmap);
	}

	@Override
	@CheckResult
	public CommonRequestBuilder<Drawable> load(Drawable drawable) {
		return (CommonRequestBuilder<Drawable>) super.load(drawable);
	}

	@Override
	@CheckResult
	public CommonRequestBuilder<Drawable> load(Uri uri) {
		return (CommonRequestBuilder<Drawable>) super.load(uri);
	}

	@Override
	@CheckResult
	public CommonRequestBuilder<Drawable> load(File file) {
		return (CommonRequestBuilder<Drawable>) super.load(file);
	}

	@Override
	@CheckResult
	public CommonRequestBuilder<Drawable> load(Integer resourceId) {
		return (CommonRequestBuilder<Drawable>) super.load(resourceId);
	}

	@Override
	@CheckResult
	public CommonRequestBuilder<Drawable> load(Object model) {
		return (CommonRequestBuilder<Drawable>) super.load(model);
	}

	@Override
	@CheckResult
	public CommonRequestBuilder<Drawable> load(String string) {
		return (CommonRequestBuilder<Drawable>) super.load(string);
	}

	@Override
	@CheckResult
	@Deprecated
	public CommonRequestBuilder<Drawable> load(URL url) {
		return (CommonRequestBuilder<Drawable>) super.load(url);
	}

	@Override
	@CheckResult
	public CommonRequestBuilder<Drawable> load(byte[] model) {
		return (CommonRequestBuilder<Drawable>) super.load(model);
	}

	@Override
	public synchronized AppRequestManager setDefaultRequestOptions(RequestOptions requestOptions) {
		return (AppRequestManager) super.setDefaultRequestOptions(requestOptions);
	}
}
