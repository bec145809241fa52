package com.belrofen.video.module.edit.ui.scenes

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.edit.weight.preview.PreviewBoardView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws a scene the way the preview board shows it, off screen, into a cover image file. With
 * drawSelected the editor's overlays (the "add picture" marks of empty replaceable layers) are
 * drawn too, as in the scene strip; without it the picture is clean, as for an exported video.
 */
class ScenesCoverDrawer(private val activity: Activity) {

    suspend fun drawScene(entity: ProjectConfigEntity, scene: SceneEntity, drawSelected: Boolean): File? {
        if (entity.width <= 0 || entity.height <= 0 || activity.isDestroyed) return null
        val bitmap = withContext(Dispatchers.Main) { draw(entity, scene, drawSelected) } ?: return null
        return withContext(Dispatchers.IO) {
            val dir = File(AppFileProvider.get(FolderName.Temp), "covers").apply { mkdirs() }
            val file = File(dir, "scene_${System.identityHashCode(scene)}_${if (drawSelected) 1 else 0}.jpg")
            runCatching {
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                file
            }.getOrNull().also { bitmap.recycle() }
        }
    }

    private fun draw(entity: ProjectConfigEntity, scene: SceneEntity, drawSelected: Boolean): Bitmap? {
        val width = COVER_WIDTH
        val height = (COVER_WIDTH.toLong() * entity.height / entity.width).toInt().coerceAtLeast(1)
        val board = PreviewBoardView(activity).apply {
            isJustDraw = true
            isDrawReplaceOverlay = drawSelected
            setBackgroundColor(Color.BLACK)
            setScene(entity, scene)
        }
        // The holders size their text after the board's first layout, so it is laid out twice.
        repeat(2) {
            board.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            board.layout(0, 0, width, height)
        }
        return runCatching {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { board.draw(Canvas(it)) }
        }.getOrNull()
    }

    companion object {
        private const val COVER_WIDTH = 360
    }
}
