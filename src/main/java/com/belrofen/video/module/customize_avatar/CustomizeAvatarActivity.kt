/*
 * Hosts the avatar customization chooser, where a Basic and a Pro tab swap the matching fragment
 * into fl_container and restyle the two tab buttons. The fragments call back into the public
 * methods here. onCustomizeNowBtnClick checks the remaining quota for the chosen type, then either
 * launches the matching customization activity for a result or forwards to membership.
 * showCompareDialog and checkAlbumPermission both lead to saving the image at customServiceUrl to
 * the album. When the customization activity returns RESULT_OK, this screen opens my assets and
 * finishes. entrance is set once in initView and is passed to tracking and to the launched
 * activities.
 */
package com.belrofen.video.module.customize_avatar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.extensions.saveImageToAlbum
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.StoragePermissionHelper
import com.belrofen.video.module.customize_avatar.databinding.ActivityCustomizeAvatarBinding
import com.belrofen.video.module.online.customize_avatar.CustomizeAvatarBasicActivity
import com.belrofen.video.module.online.customize_avatar.CustomizeAvatarProActivity
import com.ws.libs.utils.NetworkUtils
import com.xiaocydx.sample.launchSafely

@Route(path = "/module_customize_avatar/customize_avatar_activity")
class CustomizeAvatarActivity : BaseActivity() {
    private var selectedPosition: Int = 0 // 0 为基础款,1 为Pro款
    /**
     * The delegate is handed to setViewProvider during construction, before initView reads
     * binding.
     */
    private val binding: ActivityCustomizeAvatarBinding by ViewBindingProvider(ActivityCustomizeAvatarBinding::class.java).also {
        setViewProvider(it)
    }
    /**
     * Written only in initView. A missing or empty "ARG_ENTRY" extra both end up as "unknown".
     */
    var entrance: String = "unknown"
        private set

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity starts. Any result other than RESULT_OK, such as backing out, leaves this screen
     * open.
     */
    private val customizeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                ARouterForwardEx.forwardMyAssetsActivity()
                finish()
            }
        }

    @SuppressLint("CommitTransaction")
    private fun showFragment() {
        // Any value other than 0 selects the Pro fragment.
        val targetFragment: BaseFragment = if (this.selectedPosition == 0) {
            CustomizeAvatarBasicFragment()
        } else {
            CustomizeAvatarProFragment()
        }
        // Every tab click builds a new fragment, even when the same tab is clicked again, so
        // fragments keep no state across switches.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, targetFragment)
            .commit()
    }


    /**
     * 1 launches Pro and any other value launches Basic, matching the 0/1 values the fragments
     * pass.
     */
    private fun startCustomizeAvatar(customizeType: Int) {
        val intent =
            if (customizeType == 1)
                CustomizeAvatarProActivity.getIntent(this, entrance)
            else
                CustomizeAvatarBasicActivity.getIntent(this, entrance)
        customizeLauncher.launch(intent)
    }

    /**
     * Must follow every change to selectedPosition so the highlighted button matches the fragment
     * that showFragment put in place.
     */
    private fun updateView() {
        val isBasicSelected = this.selectedPosition == 0
        binding.tvBasicBtn.isSelected = isBasicSelected
        binding.tvBasicBtn.setTextColor(
            if (isBasicSelected) Color.parseColor("#000000")
            else Color.parseColor("#B8FFFFFF")
        )
        binding.tvBasicBtn.typeface =
            if (isBasicSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        val isProSelected = this.selectedPosition == 1
        binding.tvProBtn.isSelected = isProSelected
        binding.tvProBtn.setTextColor(
            if (isProSelected) Color.parseColor("#000000")
            else Color.parseColor("#B8FFFFFF")
        )
        binding.tvProBtn.typeface =
            if (isProSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /**
     * Checks the network before asking for permission. Loading is shown only after permission is
     * granted, so a denial leaves no spinner.
     */
    fun checkAlbumPermission() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(com.belrofen.video.module.res.R.string.net_error)
            return
        }
        StoragePermissionHelper.checkAlbumPermission(this) {
            showLoading()
            saveQrcode()
        }
    }

    private fun saveQrcode() {
        val url = CustomizeConfigUtils.getCustomizeConfig().customServiceUrl
        // Both callbacks hide loading, which pairs each outcome with the showLoading call in
        // checkAlbumPermission.
        url.saveImageToAlbum(this, lifecycleScope,
            { _: String ->
                hideLoading()
                showToast(com.belrofen.video.module.res.R.string.project_saved_to_album)
            },
            {
                hideLoading()
                showToast(com.belrofen.video.module.res.R.string.project_save_failure_album)
            })
    }

    @SuppressLint("CommitTransaction")
    override fun initView() {
        toImmersive(statusBarColor = com.belrofen.video.module.common.R.color.darkBackgroundContent)
        // A null extra becomes "", which the next check turns into "unknown".
        this.entrance = intent.getStringExtra("ARG_ENTRY") ?: ""
        if (this.entrance.isEmpty()) {
            this.entrance = "unknown"
        }
        TrackCommon.customAvatarPageShow(entrance)
        // Tapping outside the content closes the screen, the same as the close icon.
        binding.root.setOnClickListener { finish() }
        binding.ivClose.setOnClickListener { finish() }
        binding.tvBasicBtn.setOnClickListener {
            selectedPosition = 0
            showFragment()
            updateView()
        }
        binding.tvProBtn.setOnClickListener {
            selectedPosition = 1
            showFragment()
            updateView()
        }

        // selectedPosition starts at 0, so the first frame shows the Basic fragment with its tab
        // highlighted.
        showFragment()
        updateView()
    }


    /**
     * Quota decides the path: a Pro request with customization_pro_times 2 launches Pro, while a
     * null user-time result counts as 0 and opens membership instead.
     */
    fun onCustomizeNowBtnClick(customizeType: Int) {
        TrackCommon.customNowClick(entrance)
        TrackCommon.ipUserGuideThree(0)
        lifecycleScope.launchSafely {
            showLoading()
            val userPlan = if (customizeType == 1) {
                accountService().value.getSuspendUserTime()?.customization_pro_times ?: 0
            } else {
                accountService().value.getSuspendUserTime()?.customization_lite_times ?: 0
            }
            if (userPlan > 0) {
                startCustomizeAvatar(customizeType)
            } else {
                // Pro requests go to membership with section -1 and plan "vip-pro". Basic requests
                // use section 1 and no plan.
                val section =
                    if (customizeType == 1) -1 else 1
                val planType =
                    if (customizeType == 1) "vip-pro" else null
                forwardMembership(
                    EnterType.AI_CUSTOMIZE_AVATAR,
                    5,
                    section,
                    planType
                )
            }
        }.invokeOnCompletion {
            // Runs for both success and failure, so loading is always hidden. A failure shows
            // net_error only when the network is down and is otherwise silent.
            hideLoading()
            if (it == null) return@invokeOnCompletion
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showToast(com.belrofen.video.module.res.R.string.net_error)
            }
        }
    }

    fun showCompareDialog() {
        TrackCommon.versionCompareClick()
        // Confirming the dialog runs the same network, permission and save flow as the Pro
        // fragment's save button.
        VersionCompareDialog(this) {
            checkAlbumPermission()
        }.show()
    }

}
