/*
 * Crop service reachable through the ARouter path below. It launches a UCrop screen on a local
 * file and writes the result to outPath. crop first configures the options, then turns both paths
 * into file URIs, starts the activity with request code 11, and finally installs a static callback
 * in CropResultHolder. That callback forwards the cropped result to the listener, passing an empty
 * string when the result is null. init does nothing.
 */
package com.luck.pictureselector

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.services.CropService
import com.belrofen.video.module.common.services.OnCropResultListener
import com.yalantis.ucrop.UCrop
import com.luck.pictureselector.engine.CropImageEngine
import com.yalantis.ucrop.CropResultHolder
import java.io.File

@Route(path = "/picture_selector/picture_crop")
class UCropHelper : CropService {
    override fun crop(
        context: Activity,
        path: String,
        outPath: String,
        pair: Pair<Float, Float>?,
        circle: Boolean,
        listener: OnCropResultListener
    ) {
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        options.setShowCropFrame(true)
        // An aspect ratio is set only when a pair is given; otherwise none is set here.
        pair?.let {
            options.withAspectRatio(it.first, it.second)
        }
        // The circular dimmed overlay follows the circle flag.
        options.setCircleDimmedLayer(circle)

        val sourceFile = File(path)
        val sourceUri = Uri.fromFile(sourceFile)

        val outFile = File(outPath)
        val outUri = Uri.fromFile(outFile)

        // The source path is also passed as a one-element list.
        val uCrop = UCrop.of(sourceUri, outUri, arrayListOf(path))
        uCrop.withOptions(options)
        uCrop.setImageEngine(CropImageEngine())

        // Request code 11 tags this launch in the host activity's results.
        uCrop.start(context, 11)
        //设置完成回调
        CropResultHolder.callback = {
            listener.onResult(it ?: "")
        }
    }

    override fun init(context: Context?) {
    }

}
