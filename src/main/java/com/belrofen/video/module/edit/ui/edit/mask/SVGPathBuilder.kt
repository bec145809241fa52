package com.belrofen.video.module.edit.ui.edit.mask

import android.graphics.Path
import com.belrofen.video.module.common.project.MaskEntity
import com.belrofen.video.module.edit.weight.MaskView

/**
 * The outline of a mask type, from its vector data; the mask view scales and places it.
 */
class SVGPathBuilder(private val type: MaskEntity.Type) : MaskView.PathBuilder {
    private val path = Path()

    override fun get(view: MaskView): Path {
        path.reset()
        MathPathUtils.getPath(path, type)
        return path
    }
}
