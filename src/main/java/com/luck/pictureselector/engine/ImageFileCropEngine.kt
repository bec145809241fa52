/*
 * Starts a UCrop crop screen each time the picture selector asks for a crop. It uses options built
 * from the constructor's aspect ratio and free-style flag, CropImageEngine for loading pictures,
 * and the request code it was given.
 */
package com.luck.pictureselector.engine

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

class ImageFileCropEngine(val context: Context, val cropStyle: Pair<Float, Float>, val isFreeCropStyle : Boolean) : CropFileEngine {

    private fun buildOptions(context: Context, circleDimmedData: Pair<Float, Float>,isFreeCropStyle:Boolean): UCrop.Options {
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        // The pair's first value is the X ratio and the second the Y ratio, so a pair of 1f and 1f
        // asks for a square crop.
        options.withAspectRatio(circleDimmedData.first, circleDimmedData.second)
        options.setFreeStyleCropEnabled(isFreeCropStyle)
        return options
    }

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        i: Int
    ) {
        val options = buildOptions(context,cropStyle,isFreeCropStyle)
        val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
        if (options != null) {
            uCrop.withOptions(options)
        }
        uCrop.setImageEngine(CropImageEngine())
        uCrop.start(fragment.requireActivity(), fragment, i)
    }


}
/**
 * 自定义图片裁剪引擎
 */
