/*
 * Gson-mapped, serializable avatar customization settings: a flag for enabling the base avatar
 * plus four image URLs, with JSON field names fixed by the annotations.
 */
package com.belrofen.video.module.customize_avatar

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomizeConfig(
    @SerializedName("open_base_avatar") val openBaseAvatar: Boolean,
    @SerializedName("custom_service_url") val customServiceUrl: String,
    @SerializedName("base_avatar_url") val baseAvatarUrl: String,
    @SerializedName("pro_avatar_url") val proAvatarUrl: String,
    @SerializedName("universal_avatar_url") val universalAvatarUrl: String,
) : Serializable
