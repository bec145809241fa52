/*
 * Runs a full-screen page that hosts the talking-photo list. The back button is pushed below the
 * status bar, and the list fragment is added into cl_content. Everything happens once, in
 * initView.
 */
package com.belrofen.video.module.discover.ui.tp

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.discover.R
import com.belrofen.video.module.discover.databinding.ActivityTalkingPhotoCategoryBinding
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.DeviceUtils

@Route(path = "/module_discover/tp_category_activity")
class TalkingPhotoCategoryActivity : BaseActivity() {

    /**
     * The provider is passed to setViewProvider when the property is created, so the base class
     * already holds it by the time initView reads binding.
     */
    private val binding by ViewBindingProvider(ActivityTalkingPhotoCategoryBinding::class.java)
        .also { setViewProvider(it) }

    @SuppressLint("CommitTransaction")
    override fun initView() {
        toImmersive()
        with(binding.btnBack) {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // The status bar height is added to the margin set in the layout. For example, 16 px
            // plus a 24 px bar gives 40 px. Assigning layoutParams back afterwards applies the new
            // value.
            params.topMargin += DeviceUtils.getStatusBarHeight(
                this@TalkingPhotoCategoryActivity
            )
            layoutParams = params

            setOnClickListener {
                // finish runs only when isFastClick returns false, so taps that check rejects are
                // ignored.
                if (!ClickUtils.isFastClick()) {
                    finish()
                }
            }
        }

        // The list fragment is added into cl_content under the tag "talking_photo".
        supportFragmentManager.beginTransaction()
            .add(R.id.cl_content, TalkingPhotoListFragment.newInstance(), "talking_photo")
            .commit()
    }
}
