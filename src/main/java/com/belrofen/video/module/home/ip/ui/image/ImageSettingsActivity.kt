/*
 * Lets the user pick an avatar, a dubbing voice and, for avatars with a transparent background, a
 * background, then submits that combination. On start it fetches the current configuration through
 * the view model and renders each part. Missing or offline avatar and dub ids are replaced with
 * hot ones. Choices made in other screens come back as EventBus events. They pass through the same
 * change handlers, which keep the chosen ids in fields. createImage validates those fields,
 * serializes them to JSON and posts them, and the avatar image is resized to fit the blur area
 * before being shown.
 */
package com.belrofen.video.module.home.ip.ui.image

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.belrofen.video.module.common.api.CreateImageBody
import com.belrofen.video.module.common.api.CreateImageData
import com.belrofen.video.module.common.api.CreateImageDataRes
import com.belrofen.video.module.common.api.FensaVoApi
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.forwardMainActivity
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.omp.CategoryResourceNode
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceAuthBody
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.belrofen.video.module.home.ip.R
import com.belrofen.video.module.home.ip.databinding.ActivityImageSettingsBinding
import com.belrofen.video.module.home.ip.ui.assistant.FensaVoViewModel
import com.belrofen.video.module.res.R as ResR
import com.ws.libs.utils.NetworkUtils
import com.xiaocydx.sample.launchSafely
import com.alibaba.android.arouter.launcher.ARouter
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import eventbus.EventBus
import java.util.concurrent.CancellationException

/**
 * 图片设置
 */
@Route(path = "/module_home_ip/image_settings_activity")
class ImageSettingsActivity : BaseActivity() {

    private val provider = ViewBindingProvider(ActivityImageSettingsBinding::class.java)

    /**
     * The provider is handed to BaseActivity during construction, before any binding access, so
     * that the base class can inflate the layout that binding delegates to.
     */
    init {
        viewProvider = provider
    }

    private val binding by provider

    private val api: FensaVoApi = RetrofitClient.create(FensaVoApi::class.java)

    private val fensaVoViewModel: FensaVoViewModel by viewModels()

    /**
     * Currently chosen avatar id; null until the default config loads or a selection event
     * arrives, and createImage refuses to submit while it is null.
     */
    private var avatarResId: Int? = null

    private var dubCatSlug: String? = null
    private var dubResId: Int? = null

    private var backgroundResId: Int? = null
    private var backgroundCatSlug: String? = null

    /**
     * Starts true and is recomputed in onAvatarChanged; it decides whether the background picker
     * is enabled and whether a background image is drawn.
     */
    private var isAvatarTransparent = true // 是否为透明背景的数字人

    private var avatarCatSlug: String? = null

    /**
     * 创建图片
     */
    private fun createImage() {
        // Checks run in the order avatar, dub, background, so only the first missing choice is
        // reported.
        if (avatarResId == null) {
            getString(ResR.string.please_select_avatar).showToast()
            return
        }

        if (dubResId == null) {
            getString(ResR.string.please_select_tts).showToast()
            return
        }

        // A background is only required for a transparent avatar; an opaque avatar with a null
        // backgroundResId passes this check.
        if (OmpResource.isHumanTransparentBackground(avatarResId!!) && backgroundResId == null) {
            getString(ResR.string.please_select_background).showToast()
            return
        }

        showLoading()
        // On success, loading is hidden, a toast is shown, the main screen is opened and this
        // screen closes; failures are handled in invokeOnCompletion below.
        lifecycleScope.launchSafely {
            val human = CreateImageDataRes(res_id = avatarResId)
            val tts = CreateImageDataRes(res_id = dubResId!!, cat_slug = dubCatSlug)
            // The background entry is always sent, with a null res_id when no background was
            // chosen.
            val backgroundRes = CreateImageDataRes(res_id = backgroundResId)
            val createData = CreateImageData(human, tts, backgroundRes)
            // The nested selection is sent as a JSON string inside customize_detail rather than as
            // structured fields.
            val body = CreateImageBody(customize_detail = Gson().toJson(createData))
            api.createImage(body)
            hideLoading()
            getString(ResR.string.image_settings_set_success).showToast()
            forwardMainActivity()
            finish()
        }.invokeOnCompletion {
            // Cancellation is ignored because it comes from the lifecycle scope ending, not from
            // the request.
            if (it != null && it !is CancellationException) {
                hideLoading()
                getString(ResR.string.image_settings_set_failed).showToast()
                it.printStackTrace()
            }
        }

    }

    private fun getDefaultConfig() {
        showLoadingView()
        lifecycleScope.launchSafely {
            val config = fensaVoViewModel.getCurrentImage()
            showContentView()
            // Avatar is applied first because it sets isAvatarTransparent, which
            // onBackgroundChanged checks before drawing the configured background.
            onAvatarChanged(config.human?.res_id)
            onDubChanged(config.tts?.cat_slug,config.tts?.res_id)
            onBackgroundChanged(backgroundResId = config.bg?.res_id)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                showErrorView()
            }
        }
    }

    private suspend fun onAvatarChanged(avatarResId: Int?) {
        binding.lvLoading.isVisible = true
        // An avatar id that is null or reported offline is replaced with the hot avatar; if there
        // is none, the !! throws and the caller's completion handler reports the error.
        val resId = if (avatarResId == null || fensaVoViewModel.checkResourceOffline(avatarResId)) {
            fensaVoViewModel.getHotAvatar()!!.id!!
        } else {
            avatarResId
        }

        this.avatarResId = resId
        val resourceType = ResourceType.AVATAR.value
        val resource = getOmpResource(resId, resourceType)
        val outputPath = getOmpResourcePath(resId, resourceType)
        Log.d("ImageSettingsActivity", "onAvatarChanged: ${outputPath.first()}")
        // Transparency is read from the resolved id, so a fallback avatar also updates the
        // background controls.
        isAvatarTransparent = OmpResource.isHumanTransparentBackground(resId)
        if (isAvatarTransparent) {
            binding.changeBackgroundLayout.isEnabled = true
            binding.ivChangeBackground.alpha = 1f
            binding.tvChangeBackground.alpha = 1f
            // Reapplies the stored background, so it reappears after switching back from an opaque
            // avatar to a transparent one.
            onBackgroundChanged(backgroundResId = backgroundResId)
        } else {
            binding.changeBackgroundLayout.isEnabled = false
            binding.ivChangeBackground.alpha = 0.4f
            binding.tvChangeBackground.alpha = 0.4f
            // Only the image is cleared; backgroundResId is kept and will still be submitted.
            binding.ivBackground.setImageDrawable(null)
        }
        // submit() loads without a view target, and the listener does the real work: it measures
        // the drawable, then resizeView loads the same model again into ivAvatar.
        Glide.with(this@ImageSettingsActivity)
            .load(outputPath.first())
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure the loading indicator stays visible, and returning true keeps
                    // Glide from handling the error any further.
                    runOnUiThread {
                        binding.lvLoading.isVisible = true
                    }
                    Log.d("ImageSettingsActivity", "onLoadFailed: ${e?.message}")
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Glide callbacks may not run on the main thread, so view changes are posted
                    // to it.
                    runOnUiThread {
                        binding.lvLoading.isVisible = false
                        resizeView(
                            binding.ivAvatar,
                            resource.intrinsicWidth,
                            resource.intrinsicHeight,
                            model,
                            ::alignAvatar
                        )
                    }

                    return true
                }
            })
            .submit()
    }

    /**
     * isFit pins the avatar between the parent top and llBottom and fills ivBlur with a blurred,
     * darkened copy; otherwise the avatar is anchored only to llBottom and the blur is cleared.
     */
    private fun alignAvatar(isFit: Boolean, model: Any?) {
        try {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            if (isFit) {
                constraintSet.connect(
                    R.id.ivAvatar,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    R.id.ivAvatar,
                    ConstraintSet.BOTTOM,
                    R.id.llBottom,
                    ConstraintSet.TOP
                )
                // Blur radius 20 with sampling 3, overlaid with a translucent black colour filter
                // to dim the backdrop.
                Glide.with(this@ImageSettingsActivity)
                    .load(model)
                    .transform(
                        BlurTransformation(20, 3),
                        ColorFilterTransformation(Color.parseColor("#33000000"))
                    )
                    .into(binding.ivBlur)
            } else {
                constraintSet.clear(R.id.ivAvatar, ConstraintSet.TOP)
                constraintSet.connect(
                    R.id.ivAvatar,
                    ConstraintSet.BOTTOM,
                    R.id.llBottom,
                    ConstraintSet.TOP
                )
                binding.ivBlur.setImageDrawable(null)
            }
            // The cloned constraints take effect only when they are applied back to the root
            // layout.
            constraintSet.applyTo(binding.root)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the id even when it is null; a null id returns early and leaves the current
     * background image unchanged.
     */
    private suspend fun onBackgroundChanged(
        backgroundResId: Int? = null
    ) {
        this@ImageSettingsActivity.backgroundResId = backgroundResId
        if (backgroundResId == null) {
            return
        }
        Log.d("ImageSettingsActivity", "onBackgroundChanged: $backgroundResId")
        // Resolves the id to a resource and hands it to the OmpResource overload, which does the
        // drawing.
        val backgroundResource = getOmpResource(backgroundResId, ResourceType.BACKGROUND)
        onBackgroundChanged(backgroundResource)
    }

    private suspend fun onDubChanged(catSlug: String?,dubResId: Int? = null) {
        dubCatSlug = catSlug
        // Same fallback as for avatars: a null or offline dub id becomes the hot dub, and the !!
        // throws if none exists.
        val resId = if (dubResId == null || fensaVoViewModel.checkResourceOffline(dubResId)) {
            fensaVoViewModel.getHotDub()!!.id!!
        } else {
            dubResId
        }
        this@ImageSettingsActivity.dubResId = resId
        // A failed lookup is swallowed: dubResId stays set, but the dub cover and name are not
        // updated.
        runCatching {
            val resource = Omp.api
                .suspendDispatchResource(ResourceAuthBody(mutableListOf(resId)))
                .firstOrNull()
            updateDubUI(resource?.thumbnail_url, resource?.title)
        }
    }

    private fun resizeView(
        targetView: ImageView,
        bitmapWidth: Int,
        bitmapHeight: Int,
        model: Any?,
        block: ((isFit: Boolean, model: Any?) -> Unit)? = null
    ) {
        // Posting delays the measurement until layout has run, so ivBlur reports real sizes
        // instead of zero.
        targetView.post {
            runCatching {
                val maxWidth = binding.ivBlur.width
                val maxHeight = binding.ivBlur.height

                var newW = maxWidth
                var newH = maxHeight

                // Example with ivBlur 1080x1920: a 1920x1080 bitmap gives 607.5, so the height
                // shrinks to 607 and isFit is true because it is landscape; a 720x1920 bitmap
                // gives 2880, so the width becomes 720 and isFit is false.
                val proportionalHeight = (maxWidth.toDouble() / bitmapWidth) * bitmapHeight

                if (proportionalHeight > maxHeight) {
                    newW = (bitmapWidth * (maxHeight.toDouble() / bitmapHeight)).toInt()
                    block?.invoke(false, model)
                } else if (proportionalHeight < maxHeight) {
                    newH = proportionalHeight.toInt()
                    block?.invoke(bitmapHeight < bitmapWidth, model)
                } else {
                    block?.invoke(false, model)
                }

                val params = targetView.layoutParams
                params.width = newW
                params.height = newH
                targetView.layoutParams = params
                // This is the load that actually shows the avatar, because the first request's
                // listener kept the drawable from reaching any view.
                Glide.with(this@ImageSettingsActivity)
                    .load(model)
                    .into(targetView)
            }
        }
    }

    private fun showContentView() {
        binding.contentGroup.isVisible = true
        binding.errorGroup.isVisible = false
        binding.lvLoading.isVisible = false
        binding.gifLoading.isVisible = false
    }

    /**
     * The illustration and message depend on whether the network is available, so a server failure
     * is told apart from being offline.
     */
    private fun showErrorView() {
        binding.contentGroup.isVisible = false
        binding.audioLayout.isVisible = false
        binding.errorGroup.isVisible = true
        binding.lvLoading.isVisible = false
        binding.gifLoading.isVisible = false
        if (NetworkUtils.isNetworkAvailable(this)) {
            binding.ivError.setImageResource(ResR.drawable.ic120_illustration_failure2)
            binding.tvError.text = "数据拉取失败"
        } else {
            binding.ivError.setImageResource(ResR.drawable.ic120_dark_internet)
            binding.tvError.text = "当前网络出现问题，请检查网络后重试"
        }
    }

    /**
     * Only the GIF spinner shows while the config loads; lvLoading is reserved for avatar image
     * loading.
     */
    private fun showLoadingView() {
        binding.contentGroup.isVisible = false
        binding.audioLayout.isVisible = false
        binding.errorGroup.isVisible = false
        binding.lvLoading.isVisible = false
        binding.gifLoading.isVisible = true
    }

    /**
     * The dub cover is cropped to a circle and never written to the disk cache; placeholder and
     * error drawables cover slow or failed loads.
     */
    private fun updateDubUI(thumbnail: String?, dubName: String?) {
        binding.audioLayout.isVisible = true
        Glide.with(this)
            .load(thumbnail)
            .optionalTransform(MultiTransformation(CircleCrop()))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(ResR.drawable.bg_avatar_loading)
            .error(ResR.drawable.bg_avatar_loading_error)
            .into(binding.ivAudioCover)
        binding.tvAudioName.text = dubName
    }

    override fun initObserve() {
        super.initObserve()
        // onAvatarChanged suspends and may hit the network, so each avatar event starts its own
        // coroutine; errors are only logged here.
        EventBus.get().with<Int>("KEY_AVATAR_ID").observe(this) {
            lifecycleScope.launchSafely {
                onAvatarChanged(it)
            }.invokeOnCompletion { error ->
                if (error != null && error !is CancellationException) {
                    error.printStackTrace()
                }
            }
        }

        EventBus.get().with<CategoryResourceNode>("KEY_DUB_RES").observe(this) {
            // Dub events carry the full node, so the non-suspending overload updates the UI
            // without a network lookup.
            onDubChanged(it.categoryNodeSlug.orEmpty(), it.resourceNode)
        }

        EventBus.get().with<OmpResource>("KEY_BACKGROUND_RES").observe(this) {
            // Background events carry the resource itself and use the overload that draws it
            // directly.
            onBackgroundChanged(it)
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()

        binding.ivBack.setOnClickListener { finish() }

        binding.btnRetry.onLightClickListener {
            // Retry shows the spinner, waits 500 ms, then checks the network again before
            // reloading the config.
            showLoadingView()
            baseHandler.postDelayed({
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showErrorView()
                    return@postDelayed
                }
                getDefaultConfig()
            }, 500)
        }

        binding.changeAvatarLayout.onLightClickListener {
            // Opens the avatar picker with the current selection, or 0 when there is none; the
            // result returns through KEY_AVATAR_ID.
            ARouter.getInstance().build("/module_avatar_square/avatar_select_activity")
                .withInt("ARG_BIZ_TYPE", 99)
                .withInt("ARG_SELECT_ID", avatarResId ?: 0)
                .navigation()
        }

        binding.changeAudioLayout.onLightClickListener {
            ARouter.getInstance().build("/module_edit/select_dub")
                .withInt("ARG_BIZ_TYPE",99)
                .withInt("ARG_TYPE", 2)
                .withString("ARG_SLUG", dubCatSlug)
                .withInt("ARG_SELECT_ID", dubResId ?: 0)
                .navigation()
        }

        binding.changeBackgroundLayout.onLightClickListener {
            ARouter.getInstance().build("/module_home_ip/background_list_activity")
                .withInt("ARG_BIZ_TYPE",99)
                .withInt("ARG_SELECT_ID", backgroundResId ?: 0)
                .navigation()
        }

        // Tapping the dub card opens the same picker as the change-dub button, with the same
        // arguments.
        binding.audioLayout.onLightClickListener {
            ARouter.getInstance().build("/module_edit/select_dub")
                .withInt("ARG_BIZ_TYPE",99)
                .withInt("ARG_TYPE", 2)
                .withString("ARG_SLUG", dubCatSlug)
                .withInt("ARG_SELECT_ID", dubResId ?: 0)
                .navigation()
        }

        binding.btnCommit.onLightClickListener { createImage() }

        // The initial load is skipped when offline, and the error view with a retry button is
        // shown instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            getDefaultConfig()
        } else {
            showErrorView()
        }
    }

    /**
     * Records the id even when the avatar is opaque, so it is still submitted; only the drawing is
     * skipped, and a null resource clears the image without touching the id.
     */
    private fun onBackgroundChanged(resource: OmpResource?) {
        if (resource != null) {
            backgroundResId = resource.id
            if (!isAvatarTransparent) {
                return
            }
            Log.d("ImageSettingsActivity", "onBackgroundChanged: ${resource.thumbUrl}")
            Glide.with(this@ImageSettingsActivity)
                .load(resource.thumbUrl)
                .into(binding.ivBackground)
        } else {
            binding.ivBackground.setImageDrawable(null)
        }
    }

    /**
     * Used for picker results: it takes the id, slug and display data from the node, with no
     * offline check and no hot fallback.
     */
    private fun onDubChanged(catSlug: String, node: ResourceNode) {
        dubResId = node.id
        dubCatSlug = catSlug
        updateDubUI(node.thumbUrl(), node.title)
    }
}
