/*
 * Serializable holder of three nullable page switches and a version string, all defaulting to
 * null.
 */
package com.belrofen.video.module.common.helper

import java.io.Serializable

data class AIScriptCheckConfig(
    val avatar_edit_page: Boolean? = null,
    val tp_edit_page: Boolean? = null,
    val home_page_ip_generate: Boolean? = null,
    val version: String? = null
) : Serializable
