/*
 * Describes one configuration entry whose config payload stays a raw string; every field has a
 * default.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ConfigNode(
        val id: Int?=0,
        val slug: String?="",
        val title: String?="",
        val version: String?="",
        val config: String?="",
):Serializable
