/*
 * Displays a single LoreInfo full screen. startActivity packs the entry into the intent as a
 * Serializable extra under a private key, and initView reads it back to fill the title and
 * description. The close button finishes the activity.
 */
package com.belrofen.video.module.personal.contentlib

import android.app.Activity
import android.content.Intent
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.personal.databinding.ActivityLoreLibPreviewBinding
import com.belrofen.video.module.personal.entity.LoreInfo
import com.ws.libs.utils.corners

class LoreLibPreviewActivity : BaseActivity() {

    companion object {
        private const val PARAMS_LORE_INFO = "lore_info"

        fun startActivity(activity: Activity?, loreInfo: LoreInfo){
            // A null activity, such as from a fragment that is not attached, makes the launch a
            // silent no-op.
            if (activity == null) return
            val intent = Intent(activity, LoreLibPreviewActivity::class.java).apply {
                putExtra(PARAMS_LORE_INFO, loreInfo)
            }
            activity.startActivity(intent)
        }
    }

    private val provider = ViewBindingProvider(ActivityLoreLibPreviewBinding::class.java)
    private val binding by provider

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        toImmersive()
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.vHeader.offsetStatusBarMargin()

        val loreInfo = intent.getSerializableExtra(PARAMS_LORE_INFO) as LoreInfo
        // A null title or description is shown as empty text.
        binding.tvTitle.text = loreInfo.title ?: ""
        binding.tvDes.text = loreInfo.des ?: ""
        binding.scrollView.corners()
    }
}
