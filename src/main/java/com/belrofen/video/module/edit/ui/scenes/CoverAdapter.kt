/*
 * Binds scene entities into the normal scene item layout, showing the edit group and hiding the
 * round marker and the duration label. submitItem swaps the adapter's contents for a single
 * entity.
 */
package com.belrofen.video.module.edit.ui.scenes

import androidx.core.view.isVisible
import baseadapter.BaseBindingAdapter
import com.bumptech.glide.RequestManager
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.edit.databinding.ItemEditSceneNormalBinding

class CoverAdapter(val requestManager: RequestManager) :
    BaseBindingAdapter<SceneEntity, ItemEditSceneNormalBinding>() {

    override fun bindingInflater() = ItemEditSceneNormalBinding::inflate

    override fun ItemEditSceneNormalBinding.bind(item: SceneEntity, position: Int) {
        groupEdit.isVisible = true
        round.isVisible = false
        tvDuration.isVisible = false
        requestManager.load("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQGZlV65cJvoZOmzSoBOrikNgb3iKDL1aL0eA&usqp=CAU")
            .into(ivPic)
    }

    fun submitItem(item: SceneEntity){
        // Assigning items replaces the list rather than appending to it, so a second call leaves
        // only the latest item.
        items = listOf(item)
    }

}
