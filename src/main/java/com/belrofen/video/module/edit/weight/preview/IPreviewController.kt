package com.belrofen.video.module.edit.weight.preview

/**
 * A preview that reports the operations made on its layers; active is false once the operation
 * leaves nothing selected.
 */
interface IPreviewController {
    interface OnOperateChangeListener {
        fun onOperateChanged(info: OperateInfo?, active: Boolean)
    }

    fun setOnOperateChangeListener(listener: OnOperateChangeListener?)
}
