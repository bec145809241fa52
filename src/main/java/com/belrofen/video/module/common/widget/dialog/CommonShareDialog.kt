/*
 * Bottom-sheet dialog that offers one finished video file to several share targets. The companion
 * factory puts the path, id, entrance and video type into the fragment arguments, and lazy
 * properties read them back the first time they are used. onInitialize wires one button per
 * platform. Each button builds a ShareEntity and hands it to ShareManager. On success it records a
 * release event and replaces this sheet with the rating dialog.
 */
package com.belrofen.video.module.common.widget.dialog

import android.os.Bundle
import androidx.core.view.isVisible
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogShareBinding
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.feedback.RatingDialog
import com.belrofen.video.module.common.track.TrackCommon
import com.ws.libs.utils.corners
import com.ws.thirds.social.common.share.ShareEntity
import com.ws.thirds.social.common.share.ShareManager
import com.ws.thirds.social.common.share.SharePlatform
import androidx.lifecycle.LifecycleObserver
import kotlin.LazyThreadSafetyMode

class CommonShareDialog : BaseBottomSheetDialog(), LifecycleObserver {

    /**
     * The provider is registered with the base class through setViewProvider as soon as it is
     * created, so the base can inflate this layout before onInitialize uses binding.
     */
    private val binding by ViewBindingProvider(DialogShareBinding::class.java).also { setViewProvider(it) }

    /**
     * Reads a value written by create(). The non-null String cast means a dialog built without
     * these arguments fails when the property is first read. NONE mode skips the lazy lock.
     */
    private val filePath by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("PATH") as String
    }

    private val id by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("ID") as String
    }

    private val entrance by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("ENTRANCE") as String
    }

    /**
     * Unlike the three values above, this falls back to "0" both when the key is absent and when
     * arguments is null.
     */
    private val videoType by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("VIDEO_TYPE", "0") ?: "0"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog itself is built, for the gray
        // bottom-sheet theme to take effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetGray)
    }

    override fun onInitialize() {
        binding.root.corners()
        // A path ending in .webm hides two of the platform buttons, so "a.webm" shows only the
        // rest while "a.mp4" keeps every button. The check is case-sensitive, so ".WEBM" does not
        // hide them.
        val isWebm = filePath.endsWith(".webm")
        binding.tvDouYin.isVisible = !isWebm
        binding.tvKuaiShou.isVisible = !isWebm
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvDouYin.setOnClickListener {
            val entity = ShareEntity.createVideoShare(
                SharePlatform.DOUYIN,
                filePath,
                "",
                "请先安装抖音"
            )
            // A true result from share() counts as a successful hand-off. The track call then gets
            // this button's fixed platform code as its third argument, and showNPS closes the
            // sheet and opens the rating dialog. A false result shows the matching not-installed
            // toast instead, and the other platform buttons below follow the same pattern.
            if (ShareManager.share(requireContext(), entity)) {
                TrackCommon.myVideoRelease(id, entrance, "0", videoType)
                showNPS()
            } else {
                showToast(com.belrofen.video.module.res.R.string.uninstall_douyin_tip)
            }
        }

        binding.tvXiaoHongShu.setOnClickListener {
            val entity = ShareEntity.createVideoShare(
                SharePlatform.XIAOHONGSHU,
                filePath,
                "",
                "请先安装小红书"
            )
            if (ShareManager.share(requireContext(), entity)) {
                TrackCommon.myVideoRelease(id, entrance, "2", videoType)
                showNPS()
            } else {
                showToast(com.belrofen.video.module.res.R.string.uninstall_xiao_hong_shu_tip)
            }
        }
        binding.tvKuaiShou.setOnClickListener {
            val entity = ShareEntity.createVideoShare(
                SharePlatform.KUAISHOU,
                filePath,
                "",
                "请先安装快手"
            )
            if (ShareManager.share(requireContext(), entity)) {
                TrackCommon.myVideoRelease(id, entrance, "1", videoType)
                showNPS()
            } else {
                showToast(com.belrofen.video.module.res.R.string.uninstall_kuai_shou_tip)
            }
        }
        binding.tvBiLiBiLi.setOnClickListener {
            val entity = ShareEntity.createVideoShare(
                SharePlatform.BILIBILI,
                filePath,
                "",
                "请先安装哩哔哩"
            )
            if (ShareManager.share(requireContext(), entity)) {
                TrackCommon.myVideoRelease(id, entrance, "3", videoType)
                showNPS()
            } else {
                showToast(com.belrofen.video.module.res.R.string.uninstall_bili_tip)
            }
        }

        binding.tvMore.setOnClickListener {
            // The generic option passes empty text for both strings and has no failure branch, so
            // a false result leaves the sheet open with no message.
            val entity = ShareEntity.createVideoShare(SharePlatform.MORE, filePath, "", "")
            if (ShareManager.share(requireContext(), entity)) {
                TrackCommon.myVideoRelease(id, entrance, "4", videoType)
                showNPS()
            }
        }
    }

    private fun showNPS() {
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host has
        // saved its state, which can already have happened after the share switched apps. The
        // rating dialog then opens on the same activity with the same entrance.
        dismissAllowingStateLoss()
        RatingDialog.showRateDlg(requireActivity(), entrance)
    }

    /**
     * Overrides read by BaseBottomSheetDialog: this one returns false, while getCanceled returns
     * true.
     */
    override fun isCanSlideClose(): Boolean {
        return false
    }

    override fun getCanceled(): Boolean {
        return true
    }

    companion object {
        /**
         * The only code shown that fills the arguments the lazy properties expect. PATH, ID and
         * ENTRANCE go in as Serializable and are read back with get(), while VIDEO_TYPE is stored
         * and read as a plain string.
         */
        fun create(path: String, id: String, entrance: String, videoType: String): CommonShareDialog {
            val bundle = Bundle()
            bundle.putSerializable("PATH", path)
            bundle.putSerializable("ID", id)
            bundle.putSerializable("ENTRANCE", entrance)
            bundle.putString("VIDEO_TYPE", videoType)
            return CommonShareDialog().apply {
                arguments = bundle
            }
        }
    }
}
