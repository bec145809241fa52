/*
 * Holds the nullable id of a face detection task as a serializable value.
 */
package com.belrofen.video.module.edit.models

import java.io.Serializable

data class FaceDetectionTask(
    val taskId: String?
) : Serializable
