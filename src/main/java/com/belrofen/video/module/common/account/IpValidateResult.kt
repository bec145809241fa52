/*
 * Carries a nullable status and failure type, both null unless set.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class IpValidateResult(
    val status: Int? = null,
    val fail_type: Int? = null
) : Serializable
