/*
 * Maps integer sale-mode codes to enum constants, falling back to ALL for unknown or null codes.
 */
package com.belrofen.video.module.common.omp

enum class SaleMode(val value: Int) {
    ALL(-1),
    FREE(0),//免费
    STANDARD(1),//标准
    PREMIUM(2),//高级
    SINGLE_PURCHASE(3),//单次购买
    CLIENT_STANDARD(4),//原标准
    FREE_STANDARD(100);//免费标准

    companion object {
        fun fromInt(integer: Int?): SaleMode {
            var result = ALL
            try {
                // first throws when nothing matches, null included; the catch logs it and keeps
                // ALL, so fromInt(7) returns ALL.
                result = values().first { it.value == integer }
            } catch (e: Exception) {
                Omp.Log.d("invalid sale mode type:$integer")
            }
            return result
        }
    }
}
