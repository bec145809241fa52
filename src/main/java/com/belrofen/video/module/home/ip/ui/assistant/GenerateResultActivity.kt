/*
 * Shows a generated UserIp profile passed in the launching intent, plays a bundled raw video above
 * it and sizes the player to the screen width. initView reads the extras, binds the profile
 * through setData and posts startPlayVideo. The modify button opens EditIpResultActivity with
 * request code 1000, and onActivityResult rebinds whatever profile comes back. The next button
 * reports RESULT_OK and finishes, first forwarding to customization only when isNewbie is set.
 * onResume relies on lastFrameAt, which startPlayVideo sets.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.api.UserIp
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.track.AvatarVideoTrack
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.home.ip.R
import com.belrofen.video.module.home.ip.databinding.ActivityGenerateResultBinding
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp

class GenerateResultActivity : BaseActivity() {

    private val bindingProvider = ViewBindingProvider(ActivityGenerateResultBinding::class.java)
    private val binding get() = bindingProvider.value
    private var userIp: UserIp? = null

    init {
        // Runs at construction, so the provider is registered before any lifecycle callback reads
        // binding.
        setViewProvider(bindingProvider)
    }

    /**
     * Overwritten in initView from ARG_BOOL, which also falls back to true when the extra is
     * absent.
     */
    private var isNewbie: Boolean = true

    /**
     * TextUtils.isEmpty is true for both null and "", so either hides the positioning line and
     * drops the name label's top margin to 0. Otherwise the text is wrapped in curly quotes and
     * the label gets a 24dp gap.
     */
    private fun setData(item: UserIp) = binding.run {
        if (TextUtils.isEmpty(item.ip_positioning)) {
            tvSummaryType.visibility = View.GONE
            tvIpNameLabel.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = 0 }
        } else {
            tvSummaryType.visibility = View.VISIBLE
            tvSummaryType.text = "“${item.ip_positioning}”"
            tvIpNameLabel.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = getDp(24) }
        }
        tvIpName.text = item.name
        tvIndustry.text = item.industry
        tvBusiness.text = item.business
        tvCompany.text = item.company
        tvTargetAudience.text = item.audience
        tvSolvePainPoint.text = item.pain_point
        tvStyle.text = item.ip_style_tag
        tvPhilosophy.text = item.philosophy
        tvPersonalLabel.text = item.composite_tag
        tvSlogan.text = item.slogan
        tvPersonalStories.text = item.story
        tvSuggestion.text = item.ip_suggestion
    }

    // Video duration; on resume the player seeks here to show the last frame
    private var lastFrameAt = 0

    /**
     * Player height is the screen width divided by width/height. For example, a 1080x1920 clip
     * gives a ratio of 0.5625, so on a 1080px-wide screen the height is 1920px.
     */
    private fun startPlayVideo() = binding.run {
        videoView.visibility = View.VISIBLE
        val uri = Uri.parse("android.resource://$packageName/${R.raw.ip_success}")
        // A missing or unreadable metadata value throws inside runCatching, so the size and
        // lastFrameAt are left as they were and playback still starts below.
        runCatching {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(this@GenerateResultActivity, uri)
            val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val duration =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
            val ratio = width!!.toInt().toFloat() / height!!.toInt()
            videoView.updateLayoutParams {
                this.height = (ScreenUtils.getScreenWidth(this@GenerateResultActivity) / ratio).toInt()
            }
            lastFrameAt = duration.toInt()
            mmr.release()
         }

        videoView.setOnCompletionListener {
            // Pausing on completion keeps the final frame on screen rather than clearing the view.
            videoView.pause()
        }
        videoView.setVideoURI(uri)
        videoView.start()
    }

    override fun initView() {
        binding.run {
            super.initView()
            toImmersive()
            toolbar.offsetStatusBarMargin()

            // as? yields null when the extra is missing or of another type; the modify click then
            // does nothing and no data is bound.
            userIp = intent.getSerializableExtra("ARG_ENTITY") as? UserIp
            isNewbie = intent.getBooleanExtra("ARG_BOOL", true)

            tvModify.offsetStatusBarMargin()
            tvModify.onLightClickListener {
                if (userIp == null) return@onLightClickListener
                TrackCommon.ipInformationEdit("result page", "modify")
                val editIntent = Intent(this@GenerateResultActivity, EditIpResultActivity::class.java)
                editIntent.putExtra("ARG_ENTITY", userIp)
                editIntent.putExtra("ARG_ENTRY", "result page")
                // 1000 is the code onActivityResult checks before rebinding.
                startActivityForResult(editIntent, 1000)
            }
            btnNext.corners()
            // The button label depends on isNewbie.
            btnNext.text = if (isNewbie) "下一步，进入数字人定制" else "完成账号定位"
            btnNext.onLightClickListener {
                AvatarVideoTrack.avatarCustom("ip assistant")
                if (isNewbie) {
                    TrackCommon.ipUserGuideTwo(0)
                    ARouterForwardEx.forwardCustomize(
                        "ip assistant",
                        isNewbie,
                        true
                    )
                }
                // Both paths end here, so the caller always gets RESULT_OK on this button.
                setResult(RESULT_OK)
                finish()
            }
            userIp?.run { setData(this) }
            // Queued on the view's message queue, so it runs after initView has returned.
            videoView.post { startPlayVideo() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // If the returned intent lacks the extra, userIp becomes null, the shown fields stay
            // as they were and later modify clicks are ignored.
            userIp = data?.getSerializableExtra("ARG_ENTITY") as? UserIp
            userIp?.run { setData(this) }
        }
    }

    override fun onBackPressed() {
        if (isNewbie) {
            // Only newbies report leaving through back.
            TrackCommon.ipUserGuideTwo(1)
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        runCatching {
            binding.videoView.resume()
            // Jumps to the clip's end so the paused last frame shows again, or to the start if the
            // metadata read failed; runCatching swallows any player error here.
            binding.videoView.seekTo(lastFrameAt)
        }
    }
}
