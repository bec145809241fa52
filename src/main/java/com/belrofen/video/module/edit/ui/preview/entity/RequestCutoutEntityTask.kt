/*
 * A serializable wrapper around a list of image strings; nothing here stops the list being empty.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class RequestCutoutEntityTask(val images: List<String>) : Serializable
