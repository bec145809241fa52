/*
 * Contract for starting a URL-based payment and optionally reporting a Boolean outcome.
 */
package com.belrofen.video.module.common.ui.pay.helper

interface IPayH5 {
    fun pay(url: String, type: Int, callback: ((Boolean) -> Unit)? = null)
}
