package com.belrofen.video.module.common.entity

/** How a purchase ended. */
enum class PayResultEnum {
    SUCCESS,
    CANCEL,
    FAIL
}
