/*
 * Gets BitmapFactory options for the image at path; the result may be null.
 */
package com.belrofen.video.module.edit.ui.talking_photo.main

import android.graphics.BitmapFactory
import com.ws.libs.utils.BitmapUtils

internal fun loadBitmapOptions(path: String): BitmapFactory.Options? =
    BitmapUtils.getBitmapOption(path)
