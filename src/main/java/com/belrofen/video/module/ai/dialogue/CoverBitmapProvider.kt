/*
 * Returns the same bitmap, fixed at construction, each time it is invoked.
 */
package com.belrofen.video.module.ai.dialogue

import android.graphics.Bitmap

internal class CoverBitmapProvider(
	private val coverBitmap: Bitmap
) : () -> Bitmap {

	override fun invoke(): Bitmap = coverBitmap
}
