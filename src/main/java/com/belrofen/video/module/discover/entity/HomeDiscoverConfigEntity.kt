/*
 * Serializable config holding optional case entries and resource strings, both null by default.
 */
package com.belrofen.video.module.discover.entity

import java.io.Serializable

data class HomeDiscoverConfigEntity(
    val case: List<CaseEntity>? = null,
    val resource: List<String>? = null,
) : Serializable
