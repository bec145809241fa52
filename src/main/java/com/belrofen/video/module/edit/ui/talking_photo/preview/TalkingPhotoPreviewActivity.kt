/*
 * Shows a full-screen, swipeable preview of avatar resources taken from a shared paged loader, and
 * turns the chosen item into a talking-photo project that opens the simple editor. generateIntent
 * stores the loader and start position in a companion field, and initView takes that field once
 * and clears it, so the activity must be launched through generateIntent. Page changes write the
 * position back to the loader, and load-more appends pages until the loader reports its last page.
 * Video creation runs in a cancellable coroutine behind a loading dialog and is tracked on success
 * and failure.
 */
package com.belrofen.video.module.edit.ui.talking_photo.preview

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.argument
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.loader.IOmpResourceLoader
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.databinding.ActivityTalkingPhotoPreviewBinding
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.belrofen.video.module.edit.ui.simple.TalkingPhotoProject
import com.belrofen.video.module.res.R
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.network.NetState
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class TalkingPhotoPreviewActivity : BaseActivity() {
    private val binding by ViewBindingProvider(ActivityTalkingPhotoPreviewBinding::class.java).also { setViewProvider(it) }
    private val entrance: String? by argument("ARG_ENTRY", "talking photo")
    private lateinit var adapter: TalkingPhotoPreviewAdapter
    private var ompResourceLoader: IOmpResourceLoader? = null
    private var createVideoJob: Job? = null

    /**
     * Elapsed time for tracking is measured from this call, so it includes resolving the resource
     * path and building the project.
     */
    private fun createVideo(model: ResourceNode) {
        val startTime = System.currentTimeMillis()
        // Cancelling from the dialog makes the job complete with a CancellationException, which
        // the completion handler below ignores.
        showLoading(cancelAction = { createVideoJob?.cancel() })
        createVideoJob = lifecycleScope.launchSafely {
            val ompPath =
                getOmpResourcePath(model.id ?: 0, ResourceType.AVATAR.value).first()
            val ompId = model.id?.toString().orEmpty()
            val simpleProjectEntity = TalkingPhotoProject.createOmpTalkingPhoto(
                humanId = ompId,
                localPhoto = ompPath,
                voiceId = model.extension?.getAvatarMatchVoiceID(),
            )
            // Tracking sends "0" on this success path and "1" on the failure path.
            TrackCommon.talkingPhotoDefaultUse(
                tabId = model.categories?.firstOrNull()?.slug.orEmpty(),
                tempId = ompId,
                tempName = model.slug.orEmpty(),
                timeCost = System.currentTimeMillis() - startTime,
                isSuccess = "0", entrance = entrance ?: "talking photo"
            )
            ARouterForwardEx.forwardSimpleEdit(ompPath, simpleProjectEntity, entrance = "1")
            // The loading dialog stays up until the editor has been forwarded to.
            hideLoading()
        }
        // The handler gets null on normal completion, so only real failures reach the branch.
        createVideoJob?.invokeOnCompletion {
            // For failures, hide the dialog and track the error code, using the HTTP code for
            // CustomHttpException and "-1" for anything else.
            if (it != null && it !is CancellationException) {
                hideLoading()
                TrackCommon.talkingPhotoDefaultUse(
                    tabId = model.categories?.firstOrNull()?.slug.orEmpty(),
                    tempId = model.id?.toString().orEmpty(),
                    tempName = model.slug.orEmpty(),
                    timeCost = System.currentTimeMillis() - startTime,
                    isSuccess = "1", entrance = entrance ?: "talking photo",
                    errorCode = if (it is CustomHttpException) it.code.toString() else "-1",
                    errorMessage = it.message.orEmpty()
                )
                // The toast is shown only when the device has no network, so other failures end
                // silently.
                if (it is CancellationException || NetworkUtils.isNetworkAvailable(this)) return@invokeOnCompletion
                showToast(R.string.net_error)
            }
        }
    }

    override fun initView() {
        toImmersive()
        // Clearing the companion field after taking it means a second start without generateIntent
        // finds null and finishes.
        ompResourceLoader = tempOmpResourceLoader
        tempOmpResourceLoader = null
        if (ompResourceLoader == null) {
            finish()
            return
        }
        binding.ivClose.setOnClickListener { finish() }
        binding.ivClose.offsetStatusBarMargin()
        initViewPager()
        initRefreshLayout()
    }

    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        // Only losing the network shows a toast; a successful state changes nothing.
        if (netState.isSuccess) return
        showToast(R.string.net_error)
    }

    override fun getStatusBarColor(): Int {
        return com.belrofen.video.module.common.R.color.color_player_bg
    }

    private fun initViewPager() {
        // With no loader the pager gets an empty list.
        val list = ompResourceLoader?.dataList ?: arrayListOf()
        adapter = TalkingPhotoPreviewAdapter().apply {
            clickCreateListener = { createVideo(it) }
            submitList(list)
        }
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The loader's position follows the visible page, so its owner can read back where
                // the user stopped.
                ompResourceLoader?.position = position
            }
        })
        try {
            // Opens on the position set in generateIntent, without animation; any exception is
            // only printed.
            binding.viewPager.setCurrentItem(ompResourceLoader?.position ?: 0, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initRefreshLayout() {
        // Pull-to-refresh is always off; load-more is on only while the loader has more pages.
        binding.refreshLayout.setEnableRefresh(false)
        if (ompResourceLoader?.isLastPage == true) {
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.setOnLoadMoreListener { loadResource() }
        }
    }

    private fun loadResource() {
        ompResourceLoader?.loadResource(
            false,
            { _, v ->
                binding.refreshLayout.finishLoadMore()
                adapter.addItems(v)
                // After appending, load-more is turned off once the loader reports its last page.
                if (ompResourceLoader?.isLastPage == true) {
                    binding.refreshLayout.setEnableLoadMore(false)
                }
            },
            { _, _ ->
                binding.refreshLayout.finishLoadMore()
            }
        )
    }

    override fun finish() {
        // Every exit reports RESULT_OK, including the early finish in initView.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    companion object {
        // Loader handed over from generateIntent; taken and cleared in initView
        private var tempOmpResourceLoader: IOmpResourceLoader? = null

        fun generateIntent(
            activity: Activity, loader: IOmpResourceLoader, position: Int, entrance: String,
        ): Intent {
            // The position is set on the loader before handing it over, because initViewPager
            // reads it from there.
            loader.position = position
            tempOmpResourceLoader = loader
            return Intent(activity, TalkingPhotoPreviewActivity::class.java).apply {
                putExtra("ARG_ENTRY", entrance)
            }
        }
    }
}
