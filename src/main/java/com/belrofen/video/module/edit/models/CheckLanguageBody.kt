/*
 * Request body carrying the list of keyed text entries to be checked.
 */
package com.belrofen.video.module.edit.models

import java.io.Serializable

data class CheckLanguageBody(val text_list:List<CheckLanguageListBody>):Serializable
