package com.belrofen.video.module.common.camera

import android.content.Context
import android.content.Intent
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.ActivityCameraBinding
import com.belrofen.video.module.common.extensions.toImmersive

/**
 * Hosts CaptureFragment with this screen's extras as its arguments; the fragment records and
 * answers RESULT_OK with the video (its file uri as data, its path under CAMERA_VIDEO_PATH).
 */
class CameraActivity : BaseActivity() {

    private val binding by ViewBindingProvider(ActivityCameraBinding::class.java).also { setViewProvider(it) }

    override fun initView() {
        toImmersive()
        if (supportFragmentManager.findFragmentByTag(CaptureFragment.TAG) == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.cameraContainer.id, CaptureFragment.newInstance(intent.extras), CaptureFragment.TAG)
                .commit()
        }
    }

    fun showPhotographyTipDialog() {
        PhotographyTipDialog(this, intent.getIntExtra(CameraArgs.CAMERA_CUSTOMIZE_TYPE, 0)).show()
    }

    companion object {
        /**
         * maxRecordSecond 0 records without limit; a recording stopped before a set limit is
         * dropped, with the string forwardStopTipResId as its hint. entrance 0 scrolls the
         * teleprompter while recording.
         */
        fun getIntent(
            context: Context,
            teleprompterTextList: ArrayList<String>,
            recordCountTip: String,
            forwardStopTipResId: Int,
            maxRecordSecond: Int,
            entrance: Int,
            customizeType: Int
        ): Intent = Intent(context, CameraActivity::class.java)
            .putStringArrayListExtra(CameraArgs.CAMERA_TELEPROMPTER_TEXT_LIST, teleprompterTextList)
            .putExtra(CameraArgs.CAMERA_RECORD_COUNT_TIP, recordCountTip)
            .putExtra(CameraArgs.CAMERA_FORWARD_STOP_TIP, forwardStopTipResId)
            .putExtra(CameraArgs.CAMERA_SHOOT_RECORD_MAX_SECOND, maxRecordSecond)
            .putExtra(CameraArgs.CAMERA_ENTRANCE, entrance)
            .putExtra(CameraArgs.CAMERA_CUSTOMIZE_TYPE, customizeType)
    }
}
