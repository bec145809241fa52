package com.belrofen.video.module.common.camera.extensions

import androidx.camera.core.AspectRatio
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.video.Quality

/** SD is 4:3; every higher quality is 16:9. */
fun Quality.getAspectRatio(): Int =
    if (this == Quality.SD) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9

/** A preview resolution of the same aspect ratio as the recording of this quality. */
fun Quality.getResolutionSelector(): ResolutionSelector = ResolutionSelector.Builder()
    .setAspectRatioStrategy(
        if (getAspectRatio() == AspectRatio.RATIO_4_3) AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
        else AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY
    ).build()
