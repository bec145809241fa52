/*
 * Suspends while CloudHelper uploads the file at uploadFilePath as Type.Upload, passing along
 * cloudName, which may be null.
 */
package com.belrofen.video.module.edit.ui.talking_photo.main

import com.belrofen.video.module.common.driver.CloudHelper

internal suspend fun uploadResourceIdCall(
    uploadFilePath: String,
    cloudName: String?,
) = CloudHelper.upload(
    uploadFilePath,
    CloudHelper.Type.Upload,
    cloudName
)
