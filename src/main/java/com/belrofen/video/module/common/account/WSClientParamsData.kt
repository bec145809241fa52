/*
 * Carries a parameter string plus two optional image fields for Gson.
 */
package com.belrofen.video.module.common.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads param from either the deleteAccount or the closePage key but always writes it as
 * deleteAccount.
 */
data class WSClientParamsData(@SerializedName(value = "deleteAccount", alternate = ["closePage"]) val param: String = "", val imageUrl: String? = null, val base64: String? = null): Serializable
