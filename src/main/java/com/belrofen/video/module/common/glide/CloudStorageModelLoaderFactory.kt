/*
 * Builds loader objects for Glide that accept every CloudStorageUrl model and hand it to a
 * CloudStorageDataFetcher, keyed by the model itself.
 */
package com.belrofen.video.module.common.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

/** Lets Glide load a CloudStorageUrl: the file is fetched from the cloud drive by its id. */
class CloudStorageModelLoaderFactory : ModelLoaderFactory<CloudStorageUrl, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<CloudStorageUrl, InputStream> =
        object : ModelLoader<CloudStorageUrl, InputStream> {
            // ObjectKey compares by equals and hashCode, so cache hits depend on how
            // CloudStorageUrl defines them; width, height and options never change the key.
            override fun buildLoadData(model: CloudStorageUrl, width: Int, height: Int, options: Options) =
                ModelLoader.LoadData(ObjectKey(model), CloudStorageDataFetcher(model))

            // Returns true for every model, so no CloudStorageUrl falls through to another loader.
            override fun handles(model: CloudStorageUrl) = true
        }

    /**
     * The factory holds no state, so there is nothing to release.
     */
    override fun teardown() = Unit
}
