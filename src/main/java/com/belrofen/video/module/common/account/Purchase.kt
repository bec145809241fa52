/*
 * Wraps a single nullable price string in a serializable value.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class Purchase(val price: String?) :Serializable
