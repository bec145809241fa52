/*
 * Serializable result holding a single total size, which defaults to 0L when not given.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class OpenServiceResult(
    val total_size: Long = 0L
):Serializable
