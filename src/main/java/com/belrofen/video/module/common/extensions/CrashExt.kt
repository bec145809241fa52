package com.belrofen.video.module.common.extensions

import com.ws.thirds.common.crash.CrashManager

/** Hands a caught throwable to the crash reporters. */
fun Throwable.reportThrowable() = CrashManager.report(javaClass.name, stackTraceToString())
