/*
 * Code-submission result; the dialog tests isSuccess first, so status 2 wins even when failType is
 * also 2.
 */
package com.belrofen.video.module.main

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateRedeemCodeResp(
    // 兑换成功时为 2
    val status: Int?,
    // failType=2 => 兑换码已经使用
    @SerializedName("failType") val failType: Int?,
    // 错误信息
    val msg: String?,
): Serializable {

    fun isSuccess(): Boolean {
        return status == 2
    }

    fun codeIsUsed(): Boolean {
        return failType == 2
    }
}
