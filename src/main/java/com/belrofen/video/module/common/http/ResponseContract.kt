package com.belrofen.video.module.common.http

/**
 * A server answer that yields its data, or the failure it stands for.
 */
interface ResponseContract {
    fun getOrNull(): Any?
    fun exceptionOrNull(): Throwable?
}
