/*
 * Builds a new, default-configured Gson instance on each call rather than reusing one.
 */
package com.belrofen.video.module.ai.dialogue

import com.google.gson.Gson

internal object GsonProvider : () -> Gson {

	override fun invoke(): Gson = Gson()
}
