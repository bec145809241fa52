/*
 * Check result; list defaults to null, so readers must handle an absent list.
 */
package com.belrofen.video.module.edit.models

import java.io.Serializable

data class CheckLanguageResultEntity(val list: List<CheckLanguageResultListEntity>? = null):Serializable
