/*
 * Runs the fifth and last step of the edit guide as a full-screen mask that cuts a rounded hole
 * around a target view and points an arrow at it. The target view comes from the activity-scoped
 * GuideViewModel, and each emission moves the hole, the skip button and the arrow together.
 * Tapping the hole ends the guide as completed, advances and closes GuideManager, and, when a
 * createVideoConfig exists, saves a local draft entry for the user and opens the main screen, then
 * the preview screen. Skip removes the fragment and records the guide as not completed.
 */
package com.belrofen.video.module.edit.ui.guide

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.creative.VideoListNode
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.EditGuide5Binding
import com.belrofen.video.module.edit.ui.EditActivity
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.alibaba.android.arouter.launcher.ARouter

class EditGuide5Fragment : BaseFragment(), GuideMask {

    /**
     * Registered with the base class in init, before the binding delegate below is read.
     */
    private val viewProvider = ViewBindingProvider(EditGuide5Binding::class.java)

    init {
        setViewProvider(viewProvider)
    }

    private val binding: EditGuide5Binding by viewProvider
    private val guideViewModel by activityViewModels<GuideViewModel>()
    private val account by accountService()

    /**
     * A 6dp gap reused as the hole padding, the skip button spacing and the space between the
     * target and the arrow.
     */
    private val offset = getDp(6)

    companion object {

        fun newInstance(): Fragment {
            return EditGuide5Fragment()
        }
    }

    /**
     * Centres the arrow horizontally under the target. Example: target at x=100, y=400 with size
     * 200x100, offset 18px and arrow width 40 gives topMargin 400+100+18=518 and marginStart
     * 100+100-20=180. A null target leaves the mask hidden.
     */
    private fun setArrowLineView(guideView: View?) {
        guideView ?: return
        val location = intArrayOf(0, 0)
        guideView.getLocationOnScreen(location)
        binding.arrow.isArrowTop = false
        binding.arrow.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = location[1] + guideView.height + offset
            marginStart = (location[0] + (guideView.width / 2.0f) - (binding.arrow.width / 2.0f)).toInt()
        }
        binding.animationView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = getDp(-22)
        }
        // 等待布局参数生效后再显示箭头
        binding.arrow.post {
            binding.arrow.visibility = View.VISIBLE
            binding.bgView.visibility = View.VISIBLE
            binding.animationView.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        super.initView()
        // The hole tap is the completion path: tracking "0", done=true and the guide-complete flag
        // are written before GuideManager moves on.
        binding.hollow.onClickHollow = {
            TrackCommon.newUserGuideFifth("0")
            TrackCommon.newUserGuideDone(true)
            MMKVManger.setEditGuideComplete(true)

            val guideManager = GuideManager
            guideManager.next()
            guideManager.skip()
            if (guideManager.openNewGuideExportTrack) {
                // Falls back to "default" when the host is not EditActivity or has no source.
                val createVideoSource = (activity as? EditActivity)?.createVideoSource ?: "default"
                TrackCommon.newGuideExportButtonClick(createVideoSource)
                TrackCommon.newGuideExportTaskSubmit(createVideoSource)
                TrackCommon.newGuideExportDone()
            }
            guideManager.createVideoConfig?.apply {
                // 显示草稿
                val title = getStr(com.belrofen.video.module.res.R.string.create_video_guide_result_title)
                // A vertical guide video is stored and previewed as 1080x1920; otherwise
                // 1920x1080.
                val width = if (guideManager.vertical)  1080 else 1920
                val height = if (guideManager.vertical)  1920 else 1080
                // The draft uses id 0, status 2 and a seconds-based timestamp, and points at the
                // guide video's local url and thumbnail.
                val localGuideVideo = VideoListNode(
                    id = 0L,
                    update_time = System.currentTimeMillis() / 1000,
                    status = 2,
                    title = title,
                    video_duration = this.duration ?: 0,
                    video_file_id = "local_video_id",
                    width = width,
                    height = height,
                    isLocal = true,
                    localVideoUrl = this.url,
                    localThumbUrl = this.thumb
                )
                // Saved under the current user's uid.
                MMKVManger.setLocalGuideVideo(account.userInfo.uid, localGuideVideo)

                // Main screen opens at tab position 2, clearing the stack above it, before the
                // preview is pushed on top.
                ARouter.getInstance().build("/module_main/main_activity")
                    .withInt("ARG_POSITION", 2)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
                ARouter.getInstance().build("/module_project/video_preview_activity")
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withString("extraUrl", this.url)
                    .withString("title", "")
                    .withString("id", "0")
                    .withInt("width", width)
                    .withInt("height", height)
                    .withBoolean("ARG_BOOL",true)
                    .withString("ENTER_TYPE","")
                    .navigation()
            }
        }
        // Removes only this fragment; the hole-tap path does not remove it.
        binding.tvSkip.setOnClickListener {
            parentFragmentManager
                .beginTransaction()
                .remove(this)
                .commit()

            GuideManager.skip()
            // "1" marks a skip, where the hole tap sends "0".
            TrackCommon.newUserGuideFifth("1")
            TrackCommon.newUserGuideDone(false)
            MMKVManger.setEditGuideComplete(false)
        }
        // Uses the fragment as lifecycle owner, so updates stop once the fragment is destroyed.
        guideViewModel.showHollow.observe(this) { hollowView ->
            binding.hollow.setHollowView(
                hollowView,
                cr = getDpf(12),
                padding = offset
            )
            binding.hollow.setSkipView(binding.tvSkip, offset)
            setArrowLineView(hollowView)
        }
    }

    /**
     * Shows the mask by replacing whatever sits in the activity's container.
     */
    override fun onShowMask(activity: BaseActivity, guideStep: GuideStep) {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.container, this)
            .commit()
    }

    /**
     * Intentionally empty; the guide advances in the hole tap handler.
     */
    override fun next() {

    }
}
