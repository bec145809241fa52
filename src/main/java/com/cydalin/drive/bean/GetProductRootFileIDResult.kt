/*
 * Wraps a single file_id string as a serializable result value.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class GetProductRootFileIDResult(
    val file_id: String,
) : Serializable
