package com.belrofen.video.module.edit.weight.preview

import android.view.View

/**
 * A board overlay that follows the selected layer view: told when a view is selected, when the
 * selection ends and when the selected view's layout changes.
 */
interface SelectApply {
    fun onApplyViewLayoutChange(view: View)
    fun onSelect(v: View)
    fun unSelect()
}
