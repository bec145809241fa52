/*
 * Gson-deserialized holder for the style list that config getters scan by type.
 */
package com.belrofen.video.module.edit.di

import java.io.Serializable

data class DynamicSubtitleInfo(
    val styles: List<DynamicStyleInfo>
) : Serializable
