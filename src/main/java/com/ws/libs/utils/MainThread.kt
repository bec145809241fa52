package com.ws.libs.utils

import android.os.Handler
import android.os.Looper

val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

@JvmName("mainHandlerOf")
fun getMainHandler(): Handler = mainHandler

fun mainHandler(): Handler = mainHandler

fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

/** Runs the block at once on the main thread, else posts it there. */
fun runOnMainThread(block: () -> Unit) {
    if (isMainThread()) block() else mainHandler.post(block)
}

/** Always posts the block to the main thread, even from it. */
fun postOnMainThread(block: () -> Unit) {
    mainHandler.post(block)
}
