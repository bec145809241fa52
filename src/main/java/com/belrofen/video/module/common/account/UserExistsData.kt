/*
 * Wraps an integer exists flag that isRegister turns into a boolean.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class UserExistsData(
    val exists : Int = 0
) : Serializable{

    /**
     * Only exactly 1 counts as registered; 0 or any other value gives false.
     */
    fun isRegister() : Boolean{
        return exists == 1
    }

}
