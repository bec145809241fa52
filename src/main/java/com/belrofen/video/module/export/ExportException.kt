/*
 * Export failure carrying an error code and optional extra data.
 */
package com.belrofen.video.module.export

class ExportException(val code: ExportErrorCode, message: String, val data: ExportExceptionData? = null) : Exception(message)
