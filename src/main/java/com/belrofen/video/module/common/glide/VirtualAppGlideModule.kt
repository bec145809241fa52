/*
 * Sets up Glide for the app: sizes the bitmap pool by the device's RAM class and registers the
 * loader that turns CloudStorageUrl models into InputStreams.
 */
package com.belrofen.video.module.common.glide

import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

@GlideModule
class VirtualAppGlideModule : AppGlideModule() {
    override fun applyOptions(
        context: Context,
        builder: GlideBuilder,
    ) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager counts as low-RAM, since null != false is true.
        val isLowMemoryDevice = activityManager?.isLowRamDevice != false
        // 1 on low-RAM or unknown devices, 4 otherwise, applied as screens of bitmap pool.
        val targetMemoryCacheSizeMb = if (isLowMemoryDevice) 1.0f else 4.0f
        val memorySizeCalculator =
            MemorySizeCalculator
                .Builder(context)
                .setBitmapPoolScreens(targetMemoryCacheSizeMb)
                .build()
        builder.setMemorySizeCalculator(memorySizeCalculator)
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        // append puts this loader after any already registered for these model and data types.
        registry.append(CloudStorageUrl::class.java, InputStream::class.java, CloudStorageModelLoaderFactory())
    }
}
