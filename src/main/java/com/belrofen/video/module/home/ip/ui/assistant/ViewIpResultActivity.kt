/*
 * Hosts IPSummaryInfoFragment in the container and offers a "more" menu to edit or reset the user
 * IP record that was updated last. initObserve follows the view model's userIps list: it keeps the
 * newest entry in userIp and hides the more button when the list is null or empty. Edit opens
 * EditIpResultActivity for a result, and an OK result tells the fragment to reload its data.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.api.UserIp
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.home.ip.R
import com.belrofen.video.module.home.ip.databinding.ActivityViewIpResultBinding

@Route(path = "/module_home_ip/view_ip_result_activity")
class ViewIpResultActivity : BaseActivity() {
    private var userIp: UserIp? = null
    private val bindingProvider = ViewBindingProvider(ActivityViewIpResultBinding::class.java)
    private val binding: ActivityViewIpResultBinding
        get() = bindingProvider.value

    init {
        viewProvider = bindingProvider
    }

    private val fensaVoViewModel: FensaVoViewModel by viewModels()

    private val fensaVoFragment = IPSummaryInfoFragment()

    private fun showMoreDialog() {
        val fragment = IpMoreDialog()
        // Nothing happens if no record has been observed yet, because userIp is then null.
        fragment.onModifyClick = {
            userIp?.let {
                TrackCommon.ipInformationEdit("details", "modify")
                val intent = Intent(this@ViewIpResultActivity, EditIpResultActivity::class.java)
                intent.putExtra("ARG_ENTITY", it)
                intent.putExtra("ARG_ENTRY", "details")
                // This request code must match the one checked in onActivityResult.
                startActivityForResult(intent, 1000)
            }
        }
        fragment.onResetClick = {
            fensaVoFragment.reset()
        }

        fragment.show(supportFragmentManager, "IpMoreDialog")
    }

    override fun initObserve() {
        super.initObserve()
        fensaVoViewModel.userIps.observe(this){ list ->
            runCatching {
                // This picks the entry with the largest update_time, counting null as 0. With
                // times 5, null and 9, the entry with 9 is chosen. A null or empty list gives
                // null.
                userIp = list?.maxByOrNull { it.update_time?:0L }
                binding.ivMore.visibility = if(list.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()

        binding.tvTitle.offsetStatusBarMargin()
        binding.ivBack.onLightClickListener {
            finish()
        }
        binding.ivMore.onLightClickListener {
            showMoreDialog()
        }
        // The fragment is added with a tag, and replace removes whatever fragment the container
        // already held.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fensaVoFragment, "view_ip_result")
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1000 with RESULT_OK reloads the data, so a cancelled edit leaves the shown
        // data as it is.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            getUserIp()
        }
    }

    private fun getUserIp(){
        fensaVoFragment.getUserIp()
    }
}
