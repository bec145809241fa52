package com.belrofen.video.module.common.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.belrofen.video.module.res.R
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.ws.libs.utils.dp
import java.util.UUID

/**
 * The feedback screen's pictures: one tile per picked picture (with its upload percentage until
 * the upload ends) and an add tile after them. A failed upload removes its tile; the uploaded
 * pictures' urls are what the feedback sends.
 */
class PictureGridView(context: Context, attrs: AttributeSet? = null) : FlexboxLayout(context, attrs) {

    private class Picture(val path: String, val tile: FrameLayout, val progress: TextView) {
        var url: String? = null
        var uploading = true
    }

    /** Pictures by upload id, in the order they were picked. */
    private val pictures = LinkedHashMap<String, Picture>()

    private val addTile = ImageView(context).apply {
        setImageResource(R.drawable.ic24_edit_addpic)
        scaleType = ImageView.ScaleType.CENTER
        setBackgroundColor(0x1AFFFFFF)
    }

    init {
        flexWrap = FlexWrap.WRAP
        addView(addTile, tileParams())
    }

    private fun tileParams() = LayoutParams(TILE_SIZE.dp, TILE_SIZE.dp).apply { setMargins(0, 0, 8.dp, 8.dp) }

    fun setOnAddClickListener(listener: () -> Unit) {
        addTile.setOnClickListener { listener() }
    }

    /** Shows the picture at [path] as uploading and returns the id its upload reports under. */
    fun onStartUpload(path: String): String {
        val id = UUID.randomUUID().toString()
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val progress = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(0x80000000.toInt())
            text = "0%"
        }
        val tile = FrameLayout(context).apply {
            addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        Glide.with(image).load(path).into(image)
        pictures[id] = Picture(path, tile, progress)
        addView(tile, indexOfChild(addTile), tileParams())
        return id
    }

    fun onUploadProgress(id: String, percent: Int) {
        pictures[id]?.progress?.text = "$percent%"
    }

    fun onUploadSuccess(id: String, path: String, url: String) {
        val picture = pictures[id] ?: return
        picture.url = url
        picture.uploading = false
        picture.progress.visibility = GONE
    }

    fun onUploadFailed(id: String) {
        val picture = pictures.remove(id) ?: return
        removeView(picture.tile)
    }

    fun isUploading(): Boolean = pictures.values.any { it.uploading }

    fun containsFile(): Boolean = pictures.isNotEmpty()

    /** Urls of the uploaded pictures, in the order they were picked. */
    fun getFileIds(): List<String> = pictures.values.mapNotNull { it.url }

    private companion object {
        const val TILE_SIZE = 80
    }
}
