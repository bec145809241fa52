// Stand-in for the PictureSelector fork's PictureSelectionModel.setOnClickPreviewVideoListener: the served 3.11.1 reaches
// a preview tap through its preview intercept.
package com.luck.picture.lib.basic

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.interfaces.OnClickPreviewVideoListener

fun PictureSelectionModel.setOnClickPreviewVideoListener(listener: OnClickPreviewVideoListener): PictureSelectionModel =
    setPreviewInterceptListener { context, position, _, _, _, _, _, data, _ ->
        data.getOrNull(position)?.let { listener.onClick(context as FragmentActivity, it) }
    }
