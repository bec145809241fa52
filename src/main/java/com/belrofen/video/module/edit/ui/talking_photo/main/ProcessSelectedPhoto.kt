/*
 * Prepares a chosen photo for upload and hands back its results through three Ref holders instead
 * of a return value. The path is converted by toPngOrJpg, then getUploadPhoto supplies the upload
 * path and size.
 */
package com.belrofen.video.module.edit.ui.talking_photo.main

import android.util.Size
import com.belrofen.video.module.edit.ui.edit.upload.UploadUnit
import com.belrofen.video.module.edit.ui.simple.TalkingPhotoProject
import com.ws.libs.utils.Base64Utils
import kotlin.jvm.internal.Ref

internal fun processSelectedPhoto(
    path: String,
    uploadFilePath: Ref.ObjectRef<String>,
    uploadSize: Ref.ObjectRef<Size>,
    imgBase64: Ref.ObjectRef<String>,
) {
    val result = TalkingPhotoProject.getUploadPhoto(UploadUnit.toPngOrJpg(path))
    uploadFilePath.element = result.first
    uploadSize.element = result.second
    // A null encoding is stored as an empty string, so imgBase64 never ends up null.
    imgBase64.element = Base64Utils.encodeImage2Base64(uploadFilePath.element) ?: ""
}
