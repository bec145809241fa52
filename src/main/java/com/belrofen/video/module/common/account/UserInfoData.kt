/*
 * Immutable, Serializable user profile record; every field has a default (0 or empty text), so a
 * no-argument constructor exists on the JVM.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class UserInfoData(
    val uid: Int = 0,
    val email: String = "",
    val avatar: String = "",
    val firstname: String = "",
    val lastname: String = "",
    val country: String = "",
    val avatar_md5: String = ""
) : Serializable
