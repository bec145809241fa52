/*
 * Builds Android Path outlines for mask shapes in fixed pixel coordinates and measures them.
 * getPath resets the caller's Path before filling it for the given type, so one Path can be
 * reused. getSize builds into a fresh Path and takes its computed bounds. The circle's diameter
 * comes from getSizeByData, while the heart and rectangle use literal coordinates whose end points
 * span about the sizes getSizeByData lists for them.
 */
package com.belrofen.video.module.edit.ui.edit.mask

import android.graphics.Path
import android.graphics.RectF
import android.util.Size
import android.util.SizeF
import com.belrofen.video.module.common.project.MaskEntity.Type

object MathPathUtils {

    /**
     * Centre and radius are both half the width. For 518 that gives centre (259, 259) and radius
     * 259, filling a 518x518 box from the origin.
     */
    private fun getCirclePath(path: Path) {
        path.reset()
        with(getSizeByData(Type.CIRCLE)) {
            val d = width / 2f
            path.addCircle(d, d, d, Path.Direction.CW)
        }
    }

    /**
     * The path starts and ends at the top notch (342.4, 101.05). Eight cubic segments trace the
     * left lobe down to the bottom point near (342.34, 538.8), then back up the right lobe. A few
     * control points fall slightly below y = 0 or beyond x = 685.
     */
    private fun getHeartPath(path: Path) {
        path.reset()
        path.moveTo(342.4f, 101.05f)

        path.cubicTo(
            294.78f,
            21.05f,
            219.93f,
            -9.54f,
            143.78f,
            2.55f
        )
        path.cubicTo(
            74.53f,
            13.55f,
            -1.72f,
            69.05f,
            0.0f,
            157.05f
        )
        path.cubicTo(
            2.29f,
            270.57f,
            116.0f,
            344.0f,
            193.34f,
            402.27f
        )
        path.cubicTo(
            269.84f,
            459.93f,
            316.53f,
            504.74f,
            342.34f,
            538.8f
        )
        path.cubicTo(
            386.23f,
            482.55f,
            425.23f,
            449.74f,
            490.34f,
            399.55f
        )
        path.cubicTo(
            569.14f,
            338.77f, 682.44f,
            268.17f,
            685.03f,
            157.55f
        )
        path.cubicTo(
            687.03f,
            72.05f,
            612.92f,
            14.37f,
            539.03f,
            2.55f
        )
        path.cubicTo(
            464.0f,
            -9.45f,
            389.28f,
            22.55f,
            342.4f,
            101.05f
        )
        path.close()
    }

    /**
     * Traces the 720x330 box clockwise from the origin. Each quadTo has its control and end equal
     * to the current point, so it adds no visible length.
     */
    private fun getRectanglePath(path: Path) {
        path.reset()
        path.moveTo(0F, 0F)
        path.lineTo(720F, 0F)
        path.quadTo(720F, 0F, 720F, 0F)
        path.lineTo(720F, 330F)
        path.quadTo(720F, 330F, 720F, 330F)
        path.lineTo(0F, 330F)
        path.quadTo(0F, 330F, 0F, 330F)
        path.lineTo(0F, 0F)
        path.quadTo(0F, 0F, 0F, 0F)
        path.close()
    }

    fun getPath(path: Path, maskType: Type) {
        when (maskType) {
            Type.NONE -> {
                // no shape, path is left untouched
            }

            Type.CIRCLE -> getCirclePath(path)
            Type.HEART -> getHeartPath(path)
            Type.RECTANGLE -> getRectanglePath(path)
        }
    }

    /**
     * For NONE the fresh path stays empty, so the result is 0x0, unlike getSizeByData's 518x518.
     */
    fun getSize(maskType: Type): SizeF {
        val path = Path()
        val rectF = RectF()
        getPath(path, maskType)
        path.computeBounds(rectF, true)
        return SizeF(rectF.width(), rectF.height())
    }

    fun getSizeByData(type: Type): Size {
        return when (type) {
            Type.NONE -> Size(518, 518)
            Type.CIRCLE -> Size(518, 518)
            Type.HEART -> Size(685, 538)
            Type.RECTANGLE -> Size(720, 330)
        }
    }
}
