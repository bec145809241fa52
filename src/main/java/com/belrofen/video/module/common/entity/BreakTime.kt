/*
 * Serializable pairing of a position index with its text value.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class BreakTime(val index: Int, val value: String) : Serializable
