/*
 * Hands the mask view a circle outline, rebuilt into one reused path on each request.
 */
package com.belrofen.video.module.edit.ui.edit.mask

import android.graphics.Path
import com.belrofen.video.module.common.project.MaskEntity
import com.belrofen.video.module.edit.weight.MaskView

/**
 * The mask view's default outline: a circle.
 */
class CirclePathBuilder : MaskView.PathBuilder {
    /**
     * One Path per builder: every get call resets and refills it, so each call returns the same
     * object.
     */
    private val path = Path()

    override fun get(view: MaskView): Path {
        path.reset()
        MathPathUtils.getPath(path, MaskEntity.Type.CIRCLE)
        return path
    }
}
