/*
 * Pre-builds video and image grid cells, each already paired with its view holder, so RecyclerView
 * can take them instead of creating new ones. preload runs once from init and stores the cells in
 * tempViews under view type 3 for video and 2 for image. getViewForPositionAndType hands each
 * stored cell out once, removing it from its list. It returns null when the list is empty or the
 * type is unknown, and RecyclerView then creates views its usual way. Cells are never put back
 * into tempViews.
 */
package com.luck.picture.lib.adapter.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.setHolder
import com.luck.picture.lib.config.SelectorProviders

class ItemGridViewCacheExtension(context: Context, private val count: Int = 8) :
    RecyclerView.ViewCacheExtension() {

    private val tempViews = HashMap<Int, MutableList<View>>()

    init {
        preload(context)
    }

    private fun preload(context: Context) {
        val videoTempList = mutableListOf<View>()
        // 0..count is inclusive, so count + 1 cells are built: 9 per type with the default of 8.
        for (i in 0..count) {
            val view = ItemGridVideoView(context)
            // The selector config is read from the SelectorProviders singleton when each holder is
            // built.
            val holder = VideoViewHolder(view, SelectorProviders.getInstance().selectorConfig)
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
            ).apply {
                // This links the holder to the view's RecyclerView layout params, which is where
                // RecyclerView looks up a child's holder.
                setHolder(holder)
            }
            view.layoutParams = params
            videoTempList.add(view)
        }
        tempViews[3] = videoTempList

        val imageTempList = mutableListOf<View>()
        for (i in 0..count) {
            val view = ItemGridImageView(context)
            val holder = ImageViewHolder(view, SelectorProviders.getInstance().selectorConfig)
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
            ).apply {
                setHolder(holder)
            }
            view.layoutParams = params
            imageTempList.add(view)
        }
        tempViews[2] = imageTempList
    }

    override fun getViewForPositionAndType(
        recycler: RecyclerView.Recycler, position: Int, viewType: Int
    ): View? {
        // Both branches depend on the video list being present, and preload always stores it.
        val tempList = tempViews[3] ?: return null
        when {
            // removeAt(0) hands out the front cell and shrinks the list, so with the default count
            // the tenth video request returns null.
            viewType == 3 && tempList.isNotEmpty() -> {
                return tempList.removeAt(0) as ItemGridVideoView
            }

            viewType == 2 -> {
                val imageList = tempViews[2]
                if (imageList.isNullOrEmpty()) return null
                // Returns null if the stored view is not an ItemGridImageView.
                return imageList.removeAt(0) as? ItemGridImageView
            }
        }
        // Any other view type, or an exhausted video list, leaves creation to RecyclerView.
        return null
    }
}
