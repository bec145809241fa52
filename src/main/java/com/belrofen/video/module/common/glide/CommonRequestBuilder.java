/*
 * Gives Glide's request builder a return type of its own so that a chain of loading calls stays
 * typed as CommonRequestBuilder from load through to the last option. Each method except
 * getDownloadOnlyRequest forwards to the same RequestBuilder method and casts the result back. The
 * builder keeps no state of its own: the model, options, listeners and thumbnails all live in the
 * superclass. The casts hold because Glide hands back either this builder or a clone of it. A
 * clone keeps its runtime class.
 */
package com.belrofen.video.module.common.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * A chain such as load(url).centerCrop().override(200) still has this static type at the end,
 * because no overridden step falls back to the plain RequestBuilder type.
 */
public class CommonRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Seeds a new builder from an existing one while switching the type it decodes to;
     * getDownloadOnlyRequest relies on this to turn a builder into a File-typed one.
     */
    public CommonRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    public CommonRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> load(Bitmap bitmap) {
        // The cast holds because the superclass returns this builder, or a clone under autoClone,
        // and clone keeps the runtime subclass; a superclass method returning some other type
        // would fail here with ClassCastException.
        return (CommonRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (CommonRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> load(Uri uri) {
        return (CommonRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> load(File file) {
        return (CommonRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (CommonRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> load(Object model) {
        // Catch-all for model types with no typed overload; Java picks the more specific overloads
        // such as load(String) or load(Uri) at compile time when the static type matches.
        return (CommonRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> load(String string) {
        return (CommonRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @CheckResult
    @Deprecated
    public CommonRequestBuilder<TranscodeType> load(URL url) {
        return (CommonRequestBuilder<TranscodeType>) super.load(url);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> load(byte[] model) {
        // Glide turns off the disk cache and skips the memory cache for byte-array models unless
        // the caller has already set those options explicitly.
        return (CommonRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public CommonRequestBuilder<TranscodeType> lock() {
        // After locking, Glide makes any further option change on this builder throw unless
        // autoClone is on, so call it only once configuration is finished.
        return (CommonRequestBuilder<TranscodeType>) super.lock();
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // With true, the load fails instead of fetching from the source when nothing is found in
        // the memory or disk cache.
        return (CommonRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variants skip resource types that have no matching transformation, where
        // the plain centerCrop and similar methods require one to exist.
        return (CommonRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> optionalCenterInside() {
        return (CommonRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (CommonRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> optionalFitCenter() {
        return (CommonRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> optionalTransform(Transformation<Bitmap> transformation) {
        return (CommonRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    public <Y> CommonRequestBuilder<TranscodeType> optionalTransform(Class<Y> resourceClass,
                                                                     Transformation<Y> transformation) {
        return (CommonRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> override(int size) {
        // Uses one value for both sides, so override(200) asks for the same 200 by 200 target as
        // override(200, 200).
        return (CommonRequestBuilder<TranscodeType>) super.override(size);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> override(int width, int height) {
        return (CommonRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (CommonRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (CommonRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> priority(Priority priority) {
        return (CommonRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @CheckResult
    public <Y> CommonRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (CommonRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> signature(Key signature) {
        return (CommonRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // The 0 to 1 range is a lint hint only; for example, 0.5 against a 400 by 300 target loads
        // at 200 by 150.
        return (CommonRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (CommonRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        // Appends to the listeners already set, whereas listener replaces them all with the one
        // given.
        return (CommonRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> theme(Resources.Theme theme) {
        return (CommonRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // Copies only the options that were set on requestOptions, so values it leaves unset keep
        // what this builder already had.
        return (CommonRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @Deprecated
    public CommonRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // Shows a copy of the same request, scaled by the factor, until the full image arrives;
        // 0.25 loads it at a quarter of the target size.
        return (CommonRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public CommonRequestBuilder<TranscodeType> autoClone() {
        // After this, each option call works on a fresh clone and returns it rather than changing
        // the receiver, which is why the results marked CheckResult must be kept.
        return (CommonRequestBuilder<TranscodeType>) super.autoClone();
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbRequest) {
        return (CommonRequestBuilder<TranscodeType>) super.thumbnail(thumbRequest);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> centerCrop() {
        return (CommonRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> thumbnail(List<RequestBuilder<TranscodeType>> thumbRequests) {
        return (CommonRequestBuilder<TranscodeType>) super.thumbnail(thumbRequests);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> centerInside() {
        return (CommonRequestBuilder<TranscodeType>) super.centerInside();
    }

    @SafeVarargs
    @Override
    @CheckResult
    public final CommonRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... thumbRequests) {
        return (CommonRequestBuilder<TranscodeType>) super.thumbnail(thumbRequests);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> circleCrop() {
        return (CommonRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int timeoutMs) {
        // Timeout is in milliseconds; the from-0 bound is checked only by lint, not at run time.
        return (CommonRequestBuilder<TranscodeType>) super.timeout(timeoutMs);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> clone() {
        // Returns a separate copy whose options can change without touching this builder; the
        // autoClone path and getDownloadOnlyRequest both depend on copying instead of sharing.
        return (CommonRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (CommonRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (CommonRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    public <Y> CommonRequestBuilder<TranscodeType> transform(Class<Y> resourceClass,
                                                             Transformation<Y> transformation) {
        return (CommonRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> disallowHardwareConfig() {
        // Keeps decoded bitmaps out of the hardware config, which is needed when their pixels will
        // be read or drawn on a software canvas.
        return (CommonRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformation) {
        return (CommonRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (CommonRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @Deprecated
    public CommonRequestBuilder<TranscodeType> transforms(Transformation<Bitmap>... transformation) {
        return (CommonRequestBuilder<TranscodeType>) super.transforms(transformation);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> dontAnimate() {
        return (CommonRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The bound ? super TranscodeType lets a transition written for a supertype, such as one
        // for Drawable, serve a builder of any subtype.
        return (CommonRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> dontTransform() {
        return (CommonRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (CommonRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        // The strategy decides how the source is scaled down to the target size during decoding,
        // before any transformation runs.
        return (CommonRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return (CommonRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
        return (CommonRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        // Quality is on a 0 to 100 scale and applies only when a bitmap is encoded, as when it is
        // written to the disk cache.
        return (CommonRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> error(int resourceId) {
        return (CommonRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> error(Drawable drawable) {
        return (CommonRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @Override
    public CommonRequestBuilder<TranscodeType> error(RequestBuilder<TranscodeType> errorBuilder) {
        // The given builder is started only if this request fails, so its own options and
        // listeners govern that second attempt.
        return (CommonRequestBuilder<TranscodeType>) super.error(errorBuilder);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> error(Object model) {
        // Loads model as the error request, built from this request's settings, when the main load
        // fails.
        return (CommonRequestBuilder<TranscodeType>) super.error(model);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> fallback(int resourceId) {
        // A fallback is shown when the model is null, while error covers loads that were tried and
        // failed.
        return (CommonRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> fallback(Drawable drawable) {
        return (CommonRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> fitCenter() {
        return (CommonRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> format(DecodeFormat format) {
        return (CommonRequestBuilder<TranscodeType>) super.format(format);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        // Time is in microseconds, so 1_000_000 picks the video frame at one second.
        return (CommonRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<File> getDownloadOnlyRequest() {
        // Builds a File-typed builder from this one and applies the shared download-only options,
        // so the source is fetched and cached but not decoded for display.
        return new CommonRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    @CheckResult
    public CommonRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        // Clears every listener added before and installs requestListener alone; call addListener
        // afterwards to stack more.
        return (CommonRequestBuilder<TranscodeType>) super.listener(requestListener);
    }
}
