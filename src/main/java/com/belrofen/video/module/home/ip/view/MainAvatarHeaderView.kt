/*
 * Shows a home-screen carousel of customized avatars in a ViewPager2 with overlapping pages, and
 * turns taps into navigation or video-project creation. Data comes in through resourceList. Its
 * setter hands the list to HeaderBannerAdapter and goes back to page 0 only when diff reports a
 * change. onFinishInflate finds the views, sizes the pager, installs the click handlers and the
 * page callback, and submits any list that was set before inflation. The button below the pager
 * starts createAvatarVideo in the host BaseActivity's lifecycleScope: that picks background and
 * voice ids, fetches missing packs, and hands off to forwardEdit, which builds the project and
 * opens the editor. Failures with CustomHttpException offer a retry dialog.
 */
package com.belrofen.video.module.home.ip.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.logging.AppLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.api.CustomizeAvatarData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.glide.CloudStorageUrl
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.loader.OmpResourceCacheLoader
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.recycler.list.OnAttachedCallback
import com.belrofen.video.module.common.services.videoProjectService
import com.belrofen.video.module.common.track.AvatarVideoTrack
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.edit.ex.getAvatarMatchVoiceID
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.belrofen.video.module.home.ip.R
import com.belrofen.video.module.res.R as ResR
import com.belrofen.video.module.home.ip.databinding.ItemMainAvatarHeaderBannerBinding
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException

/**
 * Video creation needs the context to be a BaseActivity; with any other context, createVideo and
 * createDefaultAvatarVideo return without doing anything.
 */
class MainAvatarHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until onFinishInflate finds the pager, so setCurrentItem and page changes before
     * inflation have no effect.
     */
    var vpAvatar: ViewPager2? = null

    /** The header's scale against the 375dp-wide design. */
    private val avatarHeaderRatio: Float = ScreenUtils.getScreenWidth(context) / 375.dp.toFloat()
    /**
     * Created in onFinishInflate, so before inflation the resourceList setter only stores the
     * list.
     */
    var bannerAdapter: HeaderBannerAdapter? = null
    /**
     * Replaced on each forwardAvatarPreviewPage call with a loader over the resource nodes of the
     * entries that have both an id and a node.
     */
    private var previewLoader: OmpResourceCacheLoader? = null
    /**
     * Supplied by the host; createDefaultAvatarVideo invokes it with true when the selected entry
     * has an id but no resource node.
     */
    var openDefaultTemplate: (suspend (Boolean) -> Unit)? = null

    var resourceList: List<CustomizeAvatarData>? = null
        set(value) {
            // diff has to run before field is overwritten, because it compares the old list with
            // the new one.
            val isDiff = diff(field, value)
            field = value
            // The list is submitted even when diff finds no change; only the jump to page 0
            // depends on diff.
            bannerAdapter?.submitList(value ?: emptyList())
            // Example: replacing [id 1] with an equal [id 1] keeps the current page, while
            // replacing it with [id 1, id 2] returns to page 0.
            if (isDiff && value != null && value.isNotEmpty()) {
                setCurrentItem(0)
            }
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        vpAvatar = findViewById(R.id.vpAvatar)
        val viewUploadPic = findViewById<View>(R.id.viewUploadPic)
        val tvUploadPic = findViewById<TextView>(R.id.tvUploadPic)
        // This 8dp is added twice to the pager height and subtracted once from the side padding.
        val chiHeight = 8.dp
        vpAvatar?.run {
            val layoutParams = layoutParams as ViewGroup.LayoutParams
            // Example: with a ratio of 1, the height is 260dp plus 16dp.
            layoutParams.height =
                (avatarHeaderRatio * 260.dp).toInt() + chiHeight * 2
            setLayoutParams(layoutParams)
        }

        bannerAdapter = HeaderBannerAdapter()
        bannerAdapter?.apply headerAdapter@{
            // If the adapter already has a RecyclerView, the click handler is installed now;
            // otherwise the same handler is installed from an OnAttachedCallback when a
            // RecyclerView attaches.
            recyclerView?.apply {
                doOnItemClick({ itemView }) { holder, position ->
                    val itemPosition =
                        if (adapter is ConcatAdapter) {
                            runCatching {
                                (adapter as ConcatAdapter)
                                    .findRelativeAdapterPositionIn(this@headerAdapter, holder, position)
                            }.getOrNull() ?: -1
                        } else {
                            position
                        }
                    if (itemPosition == -1) return@doOnItemClick
                    // runCatching absorbs index or cast failures, so a click on a stale position
                    // does nothing.
                    runCatching {
                        val data = currentList[itemPosition]
                        holder as BindAdapter.ViewBindViewHolder<*>
                        // A tap on the centered page acts on it: entries without an id open the
                        // customize flow, and status 23 entries open the preview; other statuses
                        // do nothing. A tap on a side page only scrolls to it.
                        if (vpAvatar?.currentItem == itemPosition) {
                            if (data.id == null) {
                                TrackCommon.homeCustomClick("add new")
                                ARouterForwardEx.forwardCustomize("homebanner")
                            } else if (data.status == 23) {
                                TrackCommon.homeCustomClick("custom avatar")
                                // The current item equals itemPosition in this branch, so the
                                // tapped entry is the one previewed.
                                forwardAvatarPreviewPage(vpAvatar?.currentItem ?: 0)
                            }
                        } else {
                            vpAvatar?.currentItem = itemPosition
                        }
                    }
                }
            } ?: addOnAttachedCallback(object : OnAttachedCallback {
                override fun onAttachRecyclerView(recyclerView: RecyclerView) {
                    // Same logic as the branch above, bound to the RecyclerView passed in at
                    // attach time.
                    recyclerView.doOnItemClick({ itemView }) { holder, position ->
                        val itemPosition =
                            if (recyclerView.adapter is ConcatAdapter) {
                                runCatching {
                                    (recyclerView.adapter as ConcatAdapter)
                                        .findRelativeAdapterPositionIn(this@headerAdapter, holder, position)
                                }.getOrNull() ?: -1
                            } else {
                                position
                            }
                        if (itemPosition == -1) return@doOnItemClick
                        runCatching {
                            val data = currentList[itemPosition]
                            holder as BindAdapter.ViewBindViewHolder<*>
                            if (vpAvatar?.currentItem == itemPosition) {
                                if (data.id == null) {
                                    TrackCommon.homeCustomClick("add new")
                                    ARouterForwardEx.forwardCustomize("homebanner")
                                } else if (data.status == 23) {
                                    TrackCommon.homeCustomClick("custom avatar")
                                    forwardAvatarPreviewPage(vpAvatar?.currentItem ?: 0)
                                }
                            } else {
                                vpAvatar?.currentItem = itemPosition
                            }
                        }
                    }
                }

                override fun onDetachRecyclerView(rv: RecyclerView) {
                    // The callback removes itself on detach, so it covers a single attach–detach
                    // cycle.
                    removeOnAttachedCallback(this)
                }
            })
        }
        vpAvatar?.setAdapter(bannerAdapter)
        // Each page change records the selection in the adapter, updates the button label and
        // replaces the viewUploadPic click listener.
        vpAvatar?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                bannerAdapter?.setCurrentSelect(position)
                val node = resourceList?.get(position)?.id
                // An entry without an id is the add entry, the one the adapter draws with the add
                // icon and text.
                if (node == null) {
                    tvUploadPic.text = getStr(ResR.string.custom_now)
                    viewUploadPic.onLightClickListener {
                        TrackCommon.homeCustomClick("add new")
                        ARouterForwardEx.forwardCustomize("homebanner")
                    }
                } else {
                    tvUploadPic.text = getStr(ResR.string.home_now_create)
                    viewUploadPic.onLightClickListener {
                        // The current item is read at click time rather than captured from
                        // position.
                        val resourceNone = resourceList?.getOrNull(vpAvatar?.currentItem ?: 0)?.resourceNode
                        if (resourceNone != null) {
                            createVideo(context, resourceNone)
                        } else {
                            createDefaultAvatarVideo()
                        }
                    }
                }
            }
        })
        vpAvatar?.offscreenPageLimit = 1
        // Example: with a ratio of 1, each side gets 108dp − 8dp = 100dp of padding. Together with
        // clipToPadding false, this lets neighboring pages show in that strip.
        val currentItemHorizontalMarginPx: Int =
            (avatarHeaderRatio * 108.dp).toInt() - chiHeight
        // ViewPager2 keeps its pages in a RecyclerView as its first child; if the cast fails, the
        // padding is skipped.
        val recyclerView: RecyclerView? = vpAvatar?.getChildAt(0) as? RecyclerView
        recyclerView?.setPadding(currentItemHorizontalMarginPx, 0, currentItemHorizontalMarginPx, 0)
        recyclerView?.setClipToPadding(false)

        // Only the fifth argument scales with avatarHeaderRatio; the others are fixed.
        val transformer = OverlapPageTransformer(
            0,
            0.69375f,
            10f,
            0.4f,
            -38 * avatarHeaderRatio,
            0f
        )
        vpAvatar?.setPageTransformer(transformer)
        // Picks up a list set before inflation, when bannerAdapter was still null and the setter
        // could not submit it.
        bannerAdapter?.submitList(resourceList ?: emptyList())
        if ((resourceList?.size
                ?: 0) > 0
        ) vpAvatar?.setCurrentItem(0)
        // Initial listener with the same branching as the page callback; onPageSelected replaces
        // it whenever a page is selected.
        viewUploadPic.onLightClickListener {
            val pos = vpAvatar?.getCurrentItem() ?: return@onLightClickListener
            val data = resourceList?.getOrNull(pos) ?: return@onLightClickListener
            if (data.id == null) {
                TrackCommon.homeCustomClick("add new")
                ARouterForwardEx.forwardCustomize("homebanner")
            } else {
                val resourceNone = data.resourceNode
                if (resourceNone != null) {
                    createVideo(context, resourceNone)
                } else {
                    createDefaultAvatarVideo()
                }
            }
        }

        // Lets transformed, overlapping pages draw outside this layout's bounds.
        setClipChildren(false)
    }

    private fun createDefaultAvatarVideo(isVertical: Boolean = true){
        // Needs a BaseActivity for its lifecycleScope and loading UI; with any other context it
        // returns.
        val activity = context as? BaseActivity ?: return
        activity.lifecycleScope.launchSafely {
            openDefaultTemplate?.invoke(isVertical)
        }.invokeOnCompletion {
            // The loading UI is hidden only on a real failure; cancellation and normal completion
            // leave it to the callback.
            if (it != null && it !is CancellationException) {
                activity.hideLoading()
            }
        }
    }

    fun forwardAvatarPreviewPage(pos: Int) {
        try {
            // Only entries with an id and a resource node are passed to the preview; the "add"
            // placeholder is left out.
            val onlineDatum = resourceList?.filter { it.id != null && it.resourceNode != null }
            if (onlineDatum.isNullOrEmpty()) return
            val target = resourceList?.getOrNull(pos)
            // The match is by identity, so the index refers to the filtered list. Example: [add,
            // A, B] with pos 2 gives index 1 in [A, B]. A selected entry without a node is not in
            // the filtered list, and nothing opens.
            val index = onlineDatum.indexOfFirst { it === target }
            if (index < 0) return
            previewLoader = OmpResourceCacheLoader(onlineDatum.mapNotNull { it.resourceNode })
            ARouterForwardEx.forwardAvatarPreviewPage(
                0,
                index,
                previewLoader!!,
                "",
                "homepage",
                100
            )
        } catch (e: Exception) {
            // Any failure here is only printed; no navigation happens.
            e.printStackTrace()
        }
    }

    /**
     * Out-of-range positions, an empty adapter and calls before the adapter exists are all
     * ignored.
     */
    fun setCurrentItem(pos: Int) {
        val size = bannerAdapter?.itemCount ?: return
        if (size > 0 && pos < size && pos >= 0) {
            vpAvatar?.setCurrentItem(pos)
        }
    }

    fun createVideo(context: Context, resourceNone: ResourceNode) {
        // Starts a vertical avatar video only when the context is a BaseActivity and the node has
        // an id.
        if (context is BaseActivity) resourceNone.id?.let { createAvatarVideo(context, true, it) }
    }

    /**
     * Returns true when the lists differ in emptiness, in size, or in id, slug or status at any
     * index. Null and empty count as the same, so null to empty returns false.
     */
    private fun diff(
        oldData: List<CustomizeAvatarData>?,
        newData: List<CustomizeAvatarData>?
    ): Boolean {
        try {
            if (oldData.isNullOrEmpty() && newData.isNullOrEmpty()) {
                return false
            } else if (oldData.isNullOrEmpty() && newData != null && newData.isNotEmpty()) {
                return true
            } else if (oldData != null && oldData.isNotEmpty() && newData.isNullOrEmpty()) {
                return true
            }
            // Both lists are non-empty here, because the branches above handle every null or empty
            // combination.
            if (oldData!!.size != newData!!.size) {
                return true
            } else {
                newData.forEachIndexed { index, originData ->
                    val newAvatarData = oldData.getOrNull(index)
                    // Despite the names, originData is the new element and newAvatarData the old
                    // one at the same index.
                    if (newAvatarData == null || originData.id != newAvatarData.id || originData.slug != newAvatarData.slug || originData.status != newAvatarData.status) {
                        return true
                    }
                }
            }
            return false
        } catch (e: Exception) {

        }
        // Any exception counts as no change, so the page is not reset.
        return false
    }

    /**
     * The whole flow runs in the activity's lifecycleScope. Any exception thrown inside reaches
     * invokeOnCompletion, which decides between a retry dialog and a toast.
     */
    fun createAvatarVideo(activity: BaseActivity, isVer: Boolean, avatarId: Int) {
        val startTime = System.currentTimeMillis()
        activity.lifecycleScope.launchSafely {
            AvatarVideoTrack.useTrack(-1, avatarId, isVer, "homepage")
            // isDesigner() selects the transparent background ids, otherwise the white ones; isVer
            // then chooses the vertical or horizontal id.
            val bkId = if (LanguageInstance.isDesigner()) {
                when {
                    isVer -> MMKVManger.getTransparentVerBkID()
                    else -> MMKVManger.getTransparentHorBkID()
                }
            } else {
                when {
                    isVer -> MMKVManger.getWhiteVerBkID()
                    else -> MMKVManger.getWhiteHorBkID()
                }
            }
            // A negative id means no stored background. The CustomHttpException thrown here ends
            // in the retry dialog.
            if (bkId < 0) {
                showToast(ResR.string.home_avatar_get_bg_fail)
                throw CustomHttpException(-1, "获取背景资源失败")
            }
            // Loading is shown only after the background check, so that failure path has no
            // loading UI to hide.
            activity.showLoading()
            val avatarResource = getOmpResource(avatarId, ResourceType.AVATAR)
            val voiceId = avatarResource.getAvatarMatchVoiceID()
            if (voiceId < 0) {
                showToast(ResR.string.home_avatar_get_voice_fail)
                throw CustomHttpException(-1, "获取数字人默认配音资源失败")
            }
            // Fast path: when the avatar and background packs are valid and the voice resource is
            // already known, the editor opens without any fetching.
            if (OmpResource.isPackValid(avatarId)
                && OmpResource.isPackValid(bkId)
                && OmpResource.get(voiceId) != null
            ) {
                forwardEdit(activity, isVer, avatarId, bkId, voiceId, startTime)
                return@launchSafely
            }
            AppLogger.log("fetchPack", "start")
            // Otherwise the avatar pack and then the background pack are requested in sequence
            // before the voice is checked again.
            getOmpResourcePath(avatarId, ResourceType.AVATAR.value)
            AppLogger.log("fetchPack", "start1")
            getOmpResourcePath(bkId, ResourceType.BACKGROUND.value)
            AppLogger.log("fetchPack", "start2")
            if (OmpResource.get(voiceId) != null) {
                forwardEdit(activity, isVer, avatarId, bkId, voiceId, startTime)
                return@launchSafely
            }
            // Fetches the voice's pack info and stores each entry in OmpResource, so forwardEdit
            // can use the voice id.
            val infos = Omp.api.suspendBatchElement(voiceId.toString())
            infos.forEach { packInfo ->
                OmpResource.putFromPackInfo(packInfo)
            }
            forwardEdit(activity, isVer, avatarId, bkId, voiceId, startTime)
        }.invokeOnCompletion {
            // Success and cancellation stop here; on success, forwardEdit has already hidden the
            // loading UI.
            if (it == null || it is CancellationException) return@invokeOnCompletion
            activity.hideLoading()
            val httpException = it is CustomHttpException
            // Non-HTTP errors are tracked with code -1.
            val error = (it as? CustomHttpException)?.code ?: -1
            TrackCommon.createDigitalHumanProject(
                System.currentTimeMillis() - startTime, false, "homepage", error.toString(), it.message ?: ""
            )
            // Only CustomHttpException offers a retry, which reruns createAvatarVideo with the
            // same arguments and a new start time.
            if (httpException) {
                showRetryDialog(activity, isVer, avatarId)
            } else {
                showToast(ResR.string.project_video_load_failure)
            }
        }
    }

    private fun forwardEdit(
        activity: BaseActivity,
        isVer: Boolean,
        avatarId: Int,
        bkId: Int,
        voiceId: Int,
        startTime: Long
    ) {
        val project = videoProjectService().value.getAvatarVideoProject(
            isVer, avatarId, bkId, voiceId
        )
        // An invalid project throws, which routes to the retry dialog through createAvatarVideo's
        // completion handler.
        if (project.isInValid()) throw CustomHttpException(
            -1, "生成数字人视频工程失败"
        )
        TrackCommon.createDigitalHumanProject(
            System.currentTimeMillis() - startTime, true, "digital avatar", null, null
        )
        // Loading is hidden before navigating, because the completion handler only hides it on
        // failure.
        activity.hideLoading()
        forwardEditActivity(project, -1L, "11", createVideoSource = "digital avatar")
    }

    private fun showRetryDialog(activity: BaseActivity, isVer: Boolean, avatarId: Int) {
        val createDialog = CommonDialog.create(
            activity, getStr(ResR.string.load_resource_fail), getStr(ResR.string.retry), getStr(ResR.string.cancel)
        )
        // Retry dismisses the dialog first, then starts the whole flow again, including the
        // background and voice checks.
        createDialog.onYesClickListener = {
            createDialog.dismiss()
            createAvatarVideo(activity, isVer, avatarId)
        }
        createDialog.onNoClickListener = {
            createDialog.dismiss()
        }
        createDialog.show()
    }

    /**
     * Binds each CustomizeAvatarData into one banner page. An entry without an id shows only the
     * add views; other entries show the avatar image and, for status 20, the status overlay.
     */
    class HeaderBannerAdapter : BindAdapter<CustomizeAvatarData, ItemMainAvatarHeaderBannerBinding>() {
        /**
         * Written by setCurrentSelect from the pager's onPageSelected.
         */
        private var selectPosition = -1
        override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemMainAvatarHeaderBannerBinding =
            ItemMainAvatarHeaderBannerBinding::inflate

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): BindAdapter.ViewBindViewHolder<ItemMainAvatarHeaderBannerBinding> {
            return super.onCreateViewHolder(parent, viewType)
        }

        override fun onBindView(
            binding: ItemMainAvatarHeaderBannerBinding, item: CustomizeAvatarData, position: Int
        ) = with(binding) {
            // The add entry hides every image and status view, so a recycled holder shows nothing
            // from a previous avatar.
            if (item.id == null) {
                ivAddAvatar.visibility = View.VISIBLE
                tvAddAvatar.visibility = View.VISIBLE
                ivAvatarBlur.visibility = View.GONE
                ivAvatarPic.visibility = View.GONE
                statusMaskView.visibility = View.GONE
                ivAvatarStatus.visibility = View.GONE
                tvAvatarStatus.visibility = View.GONE
                tvAvatarStatusDesc.visibility = View.GONE
                return@with
            }
            ivAddAvatar.visibility = View.GONE
            tvAddAvatar.visibility = View.GONE
            ivAvatarPic.visibility = View.VISIBLE
            // With no thumbnailUrl, the image is loaded as a bitmap from fileId through
            // CloudStorageUrl. Both branches center-crop and round the corners by 12dp.
            if (TextUtils.isEmpty(item.thumbnailUrl)) {
                Glide.with(root.context)
                    .asBitmap()
                    .load(CloudStorageUrl(item.fileId))
                    .transform(CenterCrop(), RoundedCorners(12.dp))
                    .into(ivAvatarPic)
            } else {
                Glide.with(root.context)
                    .load(item.thumbnailUrl)
                    .transform(CenterCrop(), RoundedCorners(12.dp))
                    .into(ivAvatarPic)
            }
            // Status 20 shows the mask, icon, status text and a waiting hint chosen by
            // isLiteAvatar or isProAvatar; every other status hides all four.
            when (item.status) {
                20 -> { //生成中
                    statusMaskView.visibility = View.VISIBLE
                    ivAvatarStatus.visibility = View.VISIBLE
                    tvAvatarStatus.visibility = View.VISIBLE
                    tvAvatarStatusDesc.visibility = View.VISIBLE
                    if (item.isLiteAvatar) {
                        tvAvatarStatusDesc.text = getStr(ResR.string.lite_avatar_wait_training_tips)
                    } else if (item.isProAvatar) {
                        tvAvatarStatusDesc.text = getStr(ResR.string.pro_avatar_wait_training_tips)
                    }
                }
                else -> { //正常情况显示头像
                    statusMaskView.visibility = View.GONE
                    ivAvatarStatus.visibility = View.GONE
                    tvAvatarStatus.visibility = View.GONE
                    tvAvatarStatusDesc.visibility = View.GONE
                }
            }
        }

        /**
         * Only stores the position; it does not rebind any items.
         */
        fun setCurrentSelect(position: Int) {
            selectPosition = position
        }
    }
}
