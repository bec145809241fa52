/*
 * Invite-code record whose four fields are all nullable and default to null.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class BindInviteCode(
    val status: Int? = null,
    val user_id: Long? = null,
    val invitation_code: String? = null,
    val message: String? = null,
) : Serializable
