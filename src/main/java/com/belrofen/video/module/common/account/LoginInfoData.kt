/*
 * Holds a signed-in user's tokens and profile as one serializable value, with defaults so that any
 * absent field becomes empty, zero or false.
 */
package com.belrofen.video.module.common.account

import com.belrofen.video.module.common.mmkv.MMKVManger
import java.io.Serializable

data class LoginInfoData(
    val access_token: String = "",
    val refresh_token: String = "",
    val auto_login_token: String = "",
    val token_type: String = "",
    val expires_in: Long = 2,
    val uid: Long = 0,
    val scope: String = "",
    val email: String = "",
    val mobile: String = "",
    val avatar: String = "",
    val firstname: String = "",
    val lastname: String = "",
    val nickname: String = "",
    val country: String = "",
    val avatar_md5: String = "",
    val is_register: Boolean = false,
) : Serializable{



    /**
     * True if MMKVManger reports this uid as new or the is_register flag is set.
     */
    fun isNewUser(): Boolean {
        return MMKVManger.isNewUser(uid) || this.is_register
    }


    /**
     * Uses the uid when mobile is empty, e.g. "0" for a default instance.
     */
    fun getUser() = mobile.ifEmpty { uid.toString() }
    /**
     * Joins the names with no separator, so "Ann" and "Lee" give "AnnLee".
     */
    fun getUserName() = nickname.ifEmpty { firstname + lastname }
}
