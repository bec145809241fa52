/*
 * Response wrapper whose sts field is null when no credentials returned.
 */
package com.belrofen.video.module.common.oss

import java.io.Serializable

data class OssEntity(
    val sts: OssStsEntity? = null,
) : Serializable
