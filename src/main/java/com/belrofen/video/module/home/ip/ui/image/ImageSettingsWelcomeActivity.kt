/*
 * Loads up to ten resources from the avatar search categories and shows their thumbnails in a
 * pager as examples of avatar kinds. The skip button moves on to the image settings and closes
 * this screen. The binding provider is made once, given to the base activity in init and read
 * through the binding property.
 */
package com.belrofen.video.module.home.ip.ui.image

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.home.ip.databinding.ActivityImageSettingsWelcomeBinding
import com.belrofen.video.module.home.ip.databinding.ItemAvatarTypeBinding
import com.xiaocydx.sample.launchSafely

/** Shows the kinds of avatars the IP's image can take, then leads on to the image settings. */
@Route(path = "/module_home_ip/image_settings_welcome_activity")
class ImageSettingsWelcomeActivity : BaseActivity() {

    private val bindingProvider = ViewBindingProvider(ActivityImageSettingsWelcomeBinding::class.java)
    private val binding: ActivityImageSettingsWelcomeBinding by bindingProvider

    /**
     * Registered in the initializer, so the base activity has the provider before any lifecycle
     * callback runs.
     */
    init {
        setViewProvider(bindingProvider)
    }

    private val adapter = object : BindAdapter<ResourceNode, ItemAvatarTypeBinding>() {
        override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemAvatarTypeBinding =
            ItemAvatarTypeBinding::inflate

        override fun onBindView(binding: ItemAvatarTypeBinding, item: ResourceNode, position: Int) {
            // Glide is bound to the item's view, so the load ends with that view.
            Glide.with(binding.image).load(item.thumbUrl()).into(binding.image)
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()
        binding.vpAvatarTypes.adapter = adapter
        binding.tvSkip.onLightClickListener {
            ARouterForwardEx.forwardImageSettings()
            finish()
        }
        lifecycleScope.launchSafely {
            val ids = CategoryTreeManager.instance.getSearchAvatarId().orEmpty()
            // Page 1 with 10 items in the app's resource language; a null list gives an empty
            // pager, and a failure leaves the pager empty.
            val page = Omp.api.resourcePage(ResourcePageBody(ids, 1, 10, LanguageInstance.ompLang()))
            adapter.submitList(page.list.orEmpty())
        }
    }
}
