/*
 * Holds one benefit entry's optional key, icon, name, description and localized text block.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

/**
 * All fields default to null, so it can be built with no arguments.
 */
data class BenefitData(
        val key: String? = null,
        val icon: String? = null,
        val name: String? = null,
        val desc: String? = null,
        val text_info: BenefitI18nTextData? = null,
):Serializable
