/*
 * A bottom-sheet dialog that gathers feedback on one video after a like or dislike. It shows five
 * toggleable tag chips, picked by `targetLike` and the kind of `videoInfo`, and a free-text box
 * capped at 200 characters. Submitting sends the selected tags and the text through `FeedbackApi`
 * in the activity's lifecycle scope. Closing through `cancel` reports `result` to
 * `resultCallback`. That value is `originLike` unless a submit has succeeded, in which case it is
 * `targetLike`.
 */
package com.belrofen.video.module.project.preview

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexboxLayout
import com.noober.background.drawable.DrawableCreator
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.api.FeedbackApi
import com.belrofen.video.module.common.api.FeedbackInfo
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.creative.VideoListNode
import com.belrofen.video.module.common.creative.isLocalVideoType
import com.belrofen.video.module.common.creative.isTalkingPhoto
import com.belrofen.video.module.common.extensions.afterTextChange
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.EmojiFilter
import com.belrofen.video.module.project.databinding.DialogPreviewVideoFeedbackBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException

class PreviewVideoFeedbackDialog(
    private val activity: BaseActivity,
    private val originLike: Boolean?,
    private val targetLike: Boolean,//本次是否是点赞
    private val videoId: Long,
    private val videoInfo: VideoListNode?,
    val resultCallback: (isLike:Boolean?) -> Unit
) : BaseDialog(activity, com.belrofen.video.module.common.R.style.AppBottomSheetGray) {

    /**
     * Each dialog instance creates its own `FeedbackApi` client through `RetrofitClient`.
     */
    private val feedbackApi = RetrofitClient.create(FeedbackApi::class.java)

    private val provider =
        ViewBindingProvider<DialogPreviewVideoFeedbackBinding>(DialogPreviewVideoFeedbackBinding::class.java)

    /**
     * This init block runs after `provider` is initialized, because it is declared below it. The
     * provider must be registered before `initView` reads views through `binding`.
     */
    init {
        setViewProvider(provider)
    }

    private val binding by provider

    /**
     * This starts as `originLike`, which may be null, so closing without submitting reports the
     * earlier state unchanged. Only a successful submit replaces it with `targetLike`.
     */
    private var result: Boolean? = originLike

    /**
     * This holds chip texts in the order they were tapped. It decides whether submit is enabled
     * and becomes the comma-joined `feedbackType`.
     */
    private val selectedTypes = mutableListOf<String>()

    /**
     * The same limit feeds the input filter and the counter label.
     */
    private val inputLimits = 200

    override fun initView() {
        with(binding) {
            super.initView()
            // The dialog sits at the bottom at full width. Adjust-resize lets the keyboard shrink
            // the window instead of covering the text box.
            window?.setGravity(Gravity.BOTTOM)
            window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            etFeedback.filters = arrayOf(EmojiFilter(inputLimits))
            etFeedback.afterTextChange {
                // The counter changes only while the text is within the limit, for example "37 /
                // 200".
                if (it.length <= inputLimits) {
                    etFeedbackLimit.text = "${it.length} / $inputLimits"
                }
            }
            etFeedbackLimit.text = "0 / $inputLimits"

            // Chip taps write into `selectedTypes`, the same list the submit button's enabled
            // state is checked against.
            addView(getTypeList(), flexboxLayout, selectedTypes)
            btnSubmit.onLightClickListener { feedback() }
            btnSubmit.corners()

            // The close icon goes through the overridden `cancel`, so the callback still fires
            // with the current `result`.
            ivClose.onLightClickListener { cancel() }
            TrackCommon.videoFeedbackShow()
        }
    }

    /**
     * Builds one styled `CheckedTextView` per string and appends it to the flexbox, which wraps
     * the chips into rows.
     */
    private fun addView(list: List<String>, layout: FlexboxLayout, selectedList: MutableList<String>) {

        for (str in list) {
            val checkBox = CheckedTextView(context)
            checkBox.text = str

            ViewBackgroundHelper.setBackground(
                checkBox, ContextCompat.getDrawable(context, R.drawable.bg_item_feedback)
            )

            // `CheckedTextView` does not toggle itself on click, so the new state is computed
            // here. Tapping A then B gives [A, B]. Tapping A again gives [B] and submit stays
            // enabled. Untapping B empties the list and disables submit.
            checkBox.setOnClickListener {
                val checked = !checkBox.isChecked
                if (checked) {
                    selectedList.add(str)
                } else {
                    selectedList.remove(str)
                }
                binding.btnSubmit.isEnabled = selectedTypes.isNotEmpty()
                checkBox.isChecked = checked
            }

            // The text takes the accent color while pressed or checked, and the theme's primary
            // dark text color otherwise.
            val textColorStateList = DrawableCreator.Builder()
                .setPressedTextColor(Color.parseColor("#FF6940"))
                .setCheckedTextColor(Color.parseColor("#FF6940"))
                .setUnPressedTextColor(context.getColor(R.color.darkTextIconPrimary))
                .buildTextColor()

            checkBox.setSingleLine(true)
            checkBox.setPadding(getDp(12), getDp(10), getDp(12), getDp(10))
            checkBox.textSize = 12f
            checkBox.setTextColor(textColorStateList)
            checkBox.isClickable = true

            val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The 8 dp start margin and 12 dp top margin space chips apart horizontally and
            // between wrapped rows.
            layoutParams.setMargins(getDp(8),getDp(12), 0,0)

            checkBox.layoutParams = layoutParams
            layout.addView(checkBox)
        }

    }

    private fun feedback() {
        // Without a network connection, only a toast is shown and no loading indicator is started.
        if (!hasNetwork()) {
            com.belrofen.video.module.common.extensions.showToast(com.belrofen.video.module.res.R.string.net_error)
            return
        }
        activity.showLoading()

        // The request runs in the activity's scope, not the dialog's. The loading shown just
        // before is hidden on both the success and failure paths.
        activity.lifecycleScope.launchSafely {
            var type = ""
            // ["A", "B"] becomes "A,B," and then "A,B" after the suffix is removed. No selection
            // gives "".
            selectedTypes.forEach {
                type += "$it,"
            }
            type = type.removeSuffix(",")
            val content = binding.etFeedback.text.toString()
            // `userReviews` is 1 for a like and 2 otherwise.
            val feedbackInfo = FeedbackInfo(
                content = content, feedbackType = type, userReviews = if (targetLike) 1 else 2,
                videoId = videoId
            )
            // If this suspend call throws, the steps below are skipped and the completion handler
            // takes over.
            feedbackApi.feedBack(feedbackInfo)
            TrackCommon.videoFeedbackSubmit("0")//提交反馈
            com.belrofen.video.module.common.extensions.showToast(com.belrofen.video.module.res.R.string.video_feedback_success)
            // `result` is set before `cancel` so the callback receives the new like state.
            result = targetLike
            activity.hideLoading()
            // The qualified `this` calls the dialog's `cancel` instead of the coroutine scope's
            // `cancel` extension, which would only cancel the coroutine.
            this@PreviewVideoFeedbackDialog.cancel()
        }.invokeOnCompletion {
            // Cancellation is not reported as a failure
            if (it != null && it !is CancellationException) {
                // On failure `result` is left untouched, so `cancel` reports the original state.
                // Here `cancel()` resolves to the dialog because this lambda has no scope
                // receiver.
                com.belrofen.video.module.common.extensions.showToast(com.belrofen.video.module.res.R.string.video_feedback_fail)
                activity.hideLoading()
                cancel()
                TrackCommon.videoFeedbackSubmit("1")//提交反馈
            }
        }

    }

    /**
     * `targetLike` picks the like or dislike set. Within it, a local video type is checked first,
     * then talking photo. Anything else, including a null `videoInfo`, gets the avatar strings.
     * Each branch yields five labels.
     */
    private fun getTypeList(): List<String> {
        return if (targetLike) {
            if (videoInfo != null && videoInfo.isLocalVideoType()) {
                arrayListOf(
                    getStr(com.belrofen.video.module.res.R.string.video_feedback_translate_like1),
                    getStr(com.belrofen.video.module.res.R.string.video_feedback_translate_like2),
                    getStr(com.belrofen.video.module.res.R.string.video_feedback_translate_like3),
                    getStr(com.belrofen.video.module.res.R.string.video_feedback_translate_like4),
                    getStr(com.belrofen.video.module.res.R.string.video_feedback_translate_like5),
                )
            } else if (videoInfo != null && videoInfo.isTalkingPhoto()) {
                arrayListOf(
                    getStr(com.belrofen.video.module.res.R.string.video_feedback_talking_photo_like1),
                    getStr(com.belrofen.video.module.res.R.string.video_feedback_talking_photo_like2),
                    getStr(com.belrofen.video.module.res.R.string.video_feedback_talking_photo_like3),
                    getStr(com.belrofen.video.module.res.R.string.video_feedback_talking_photo_like4),
                    getStr(com.belrofen.video.module.res.R.string.video_feedback_talking_photo_like5),
                )
            } else {
                arrayListOf(
                    getStr(com.belrofen.video.module.res.R.string.video_feedback_avatar_like1),
                    getStr(com.belrofen.video.module.res.R.string.video_feedback_avatar_like2),
                    getStr(com.belrofen.video.module.res.R.string.video_feedback_avatar_like3),
                    getStr(com.belrofen.video.module.res.R.string.video_feedback_avatar_like4),
                    getStr(com.belrofen.video.module.res.R.string.video_feedback_avatar_like5),
                )
            }
        } else {
            if (videoInfo != null && videoInfo.isLocalVideoType()){
                 arrayListOf(
                getStr(com.belrofen.video.module.res.R.string.video_feedback_translate_unlike1),
                getStr(com.belrofen.video.module.res.R.string.video_feedback_translate_unlike2),
                getStr(com.belrofen.video.module.res.R.string.video_feedback_translate_unlike3),
                getStr(com.belrofen.video.module.res.R.string.video_feedback_translate_unlike4),
                getStr(com.belrofen.video.module.res.R.string.video_feedback_translate_unlike5),
                )
            }else if (videoInfo != null && videoInfo.isTalkingPhoto()){
                 arrayListOf(
                getStr(com.belrofen.video.module.res.R.string.video_feedback_talking_photo_unlike1),
                getStr(com.belrofen.video.module.res.R.string.video_feedback_talking_photo_unlike2),
                getStr(com.belrofen.video.module.res.R.string.video_feedback_talking_photo_unlike3),
                getStr(com.belrofen.video.module.res.R.string.video_feedback_talking_photo_unlike4),
                getStr(com.belrofen.video.module.res.R.string.video_feedback_talking_photo_unlike5),
                )
            }else{
               return arrayListOf(
                getStr(com.belrofen.video.module.res.R.string.video_feedback_avatar_unlike1),
                getStr(com.belrofen.video.module.res.R.string.video_feedback_avatar_unlike2),
                getStr(com.belrofen.video.module.res.R.string.video_feedback_avatar_unlike3),
                getStr(com.belrofen.video.module.res.R.string.video_feedback_avatar_unlike4),
                getStr(com.belrofen.video.module.res.R.string.video_feedback_avatar_unlike5),
                )
            }
        }
    }


    /**
     * Every path through `cancel` closes the dialog first and then hands `result` to the caller.
     */
    override fun cancel(){
        super.cancel()
        resultCallback(result)
    }

}
