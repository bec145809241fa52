/*
 * Narrows the return type of Glide's chainable RequestOptions setters to CommonRequestOptions so
 * that a reusable set of loading options can be built in one typed chain. Each method forwards to
 * the RequestOptions method of the same name and casts the result back. All state, including the
 * lock and autoClone flags, stays in the superclass. The casts hold because the superclass returns
 * either this object or a clone of it, and a clone keeps the runtime class.
 */
package com.belrofen.video.module.common.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Final, and it declares no constructor, so new instances come only from the default no-argument
 * constructor.
 */
public final class CommonRequestOptions extends RequestOptions {

    @Override
    @CheckResult
    public CommonRequestOptions optionalFitCenter() {
        // Fits the image inside the target without cropping, but only for resource types that have
        // a fit-center transformation; the others are left unchanged rather than failing.
        return (CommonRequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    public CommonRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (CommonRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    public <Y> CommonRequestOptions optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
        return (CommonRequestOptions) super.optionalTransform(resourceClass,transformation);
    }

    @Override
    @CheckResult
    public CommonRequestOptions override(int size) {
        // One value serves as both width and height, so override(128) equals override(128, 128).
        return (CommonRequestOptions) super.override(size);
    }

    @Override
    @CheckResult
    public CommonRequestOptions override(int width, int height) {
        return (CommonRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    public CommonRequestOptions placeholder(int resourceId) {
        return (CommonRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    public CommonRequestOptions placeholder(Drawable drawable) {
        return (CommonRequestOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    public CommonRequestOptions priority(Priority priority) {
        return (CommonRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    public <Y> CommonRequestOptions set(Option<Y> option, Y value) {
        // Stores value under option for the decoders and encoders that read it; setting the same
        // option again replaces the earlier value.
        return (CommonRequestOptions) super.set(option,value);
    }

    @Override
    @CheckResult
    public CommonRequestOptions signature(Key signature) {
        // Becomes part of the cache key, so a new key for the same model forces a reload instead
        // of reusing the cached result.
        return (CommonRequestOptions) super.signature(signature);
    }

    @Override
    @CheckResult
    public CommonRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Scales the target size before loading, for example 0.5 turns a 200 by 200 target into
        // 100 by 100; the range is enforced only by lint.
        return (CommonRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    public CommonRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (CommonRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    public CommonRequestOptions theme(Resources.Theme theme) {
        return (CommonRequestOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    public CommonRequestOptions timeout(@IntRange(from = 0L) int timeout) {
        // The timeout is in milliseconds and applies to the fetch from the source.
        return (CommonRequestOptions) super.timeout(timeout);
    }

    @Override
    @CheckResult
    public CommonRequestOptions transform(Transformation<Bitmap> transformation) {
        return (CommonRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    public <Y> CommonRequestOptions transform(Class<Y> resourceClass, Transformation<Y> transformation) {
        return (CommonRequestOptions) super.transform(resourceClass,transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    public final CommonRequestOptions transform(Transformation<Bitmap>... transformations) {
        return (CommonRequestOptions) super.transform(transformations);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @Deprecated
    public final CommonRequestOptions transforms(Transformation<Bitmap>... transformations) {
        return (CommonRequestOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult
    public CommonRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (CommonRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    @Override
    @CheckResult
    public CommonRequestOptions useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return (CommonRequestOptions) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    @CheckResult
    public CommonRequestOptions apply(BaseRequestOptions<?> o) {
        // Merges only the fields that were set on o; whatever o leaves unset keeps its current
        // value here.
        return (CommonRequestOptions) super.apply(o);
    }

    @Override
    public CommonRequestOptions autoClone() {
        // Later setters return a modified clone instead of changing this object, so a shared
        // options object stays as it was when callers chain more settings onto it.
        return (CommonRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    public CommonRequestOptions centerCrop() {
        return (CommonRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    public CommonRequestOptions centerInside() {
        return (CommonRequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    public CommonRequestOptions circleCrop() {
        return (CommonRequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    public CommonRequestOptions clone() {
        // Gives an independent copy; changes made to it afterwards do not reach this object or
        // others cloned from it.
        return (CommonRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    public CommonRequestOptions decode(Class<?> resourceClass) {
        return (CommonRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    public CommonRequestOptions disallowHardwareConfig() {
        return (CommonRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    public CommonRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // Chooses which forms of the image, source data or decoded result, are written to and read
        // from the disk cache.
        return (CommonRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    public CommonRequestOptions dontAnimate() {
        return (CommonRequestOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    public CommonRequestOptions dontTransform() {
        return (CommonRequestOptions) super.dontTransform();
    }

    @Override
    @CheckResult
    public CommonRequestOptions downsample(DownsampleStrategy strategy) {
        return (CommonRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    public CommonRequestOptions encodeFormat(Bitmap.CompressFormat format) {
        return (CommonRequestOptions) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    public CommonRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (CommonRequestOptions) super.encodeQuality(quality);
    }

    @Override
    @CheckResult
    public CommonRequestOptions error(int resourceId) {
        // Drawn when the load fails; compare fallback, which is drawn when the model is null.
        return (CommonRequestOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    public CommonRequestOptions error(Drawable drawable) {
        return (CommonRequestOptions) super.error(drawable);
    }

    @Override
    @CheckResult
    public CommonRequestOptions fallback(int resourceId) {
        return (CommonRequestOptions) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    public CommonRequestOptions fallback(Drawable drawable) {
        return (CommonRequestOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    public CommonRequestOptions fitCenter() {
        return (CommonRequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    public CommonRequestOptions format(DecodeFormat format) {
        return (CommonRequestOptions) super.format(format);
    }

    @Override
    @CheckResult
    public CommonRequestOptions frame(@IntRange(from = 0) long value) {
        // Selects the video frame by time in microseconds, for example 500_000 for half a second.
        return (CommonRequestOptions) super.frame(value);
    }

    @Override
    public CommonRequestOptions lock() {
        // Once locked, further setters throw unless autoClone is on, which protects an options
        // object shared between requests.
        return (CommonRequestOptions) super.lock();
    }

    @Override
    @CheckResult
    public CommonRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // With true, a request that finds nothing in the caches fails instead of going to the
        // source.
        return (CommonRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    public CommonRequestOptions optionalCenterCrop() {
        return (CommonRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    public CommonRequestOptions optionalCenterInside() {
        return (CommonRequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    public CommonRequestOptions optionalCircleCrop() {
        // Crops to a circle only for resource types that have a circle-crop transformation and
        // leaves the other types unchanged.
        return (CommonRequestOptions) super.optionalCircleCrop();
    }
}
