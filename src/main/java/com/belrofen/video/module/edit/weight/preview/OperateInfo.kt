package com.belrofen.video.module.edit.weight.preview

import android.view.View
import com.belrofen.video.module.edit.weight.board.BoardView

/**
 * An operation on a preview layer view.
 */
data class OperateInfo(val operate: BoardView.Operate, val view: View)
