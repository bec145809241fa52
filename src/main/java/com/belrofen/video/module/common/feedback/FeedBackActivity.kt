/*
 * Runs a feedback screen where the user picks one or more type chips, writes a question,
 * optionally adds contact info and one picture, then submits. initView wires every listener, and
 * addView builds the chips that fill selectedTypes and toggle etType. After each change,
 * checkSubmitBtn recomputes whether submit is enabled. A picture goes through a login gate, the
 * picker, then onSelectMedia, which uploads it and feeds progress to pictureGridView. On submit,
 * the fields are sent in the background and the thanks dialog opens at once; back presses go
 * through canClose, which asks for confirmation when anything was entered.
 */
package com.belrofen.video.module.common.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.MotionEvent
import android.widget.CheckedTextView
import android.widget.EditText
import app.picker.callback.MediaFilterPredicate
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.drawable.DrawableCreator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.api.FeedbackApi
import com.belrofen.video.module.common.api.FeedbackInfo
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.ActivityFeedbackBinding
import com.belrofen.video.module.common.extensions.afterTextChange
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.forWardLogin
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.oss.uploadFileByOss
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.services.OnPickCallbackListener
import com.belrofen.video.module.common.services.pictureSelectService
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.EmojiFilter
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.MainScope
import java.io.File

class FeedBackActivity : BaseActivity() {

    /**
     * Registered in the init block during construction, so the provider is set before any
     * lifecycle callback runs and binding can be read from initView onward.
     */
    private val provider = ViewBindingProvider(ActivityFeedbackBinding::class.java)

    init {
        setViewProvider(provider)
    }

    private val binding: ActivityFeedbackBinding by provider

    /**
     * Caps the question length, 600 characters when DEFAULT_FLAG is set and 300 otherwise; it is
     * used by both the EmojiFilter and the counter text.
     */
    private val inputLimits: Int = if (FlagConstants.DEFAULT_FLAG) 600 else 300

    /**
     * Holds the labels of the checked chips in click order; addView's listeners change it and
     * getTypes also removes from it.
     */
    private val selectedTypes = mutableListOf<String>()

    private val accountService by accountService()

    /**
     * Read from the ARG_ENTRY extra in initView and passed to tracking; the value "1" also changes
     * the rating-dialog counter in showThanksDialog.
     */
    private var entrance: String = "0"

    private fun addView(
        list: List<String>,
        layout: FlexboxLayout,
        selectedList: MutableList<String>,
        editText: EditText,
    ) {
        // Builds one CheckedTextView per label and appends them in list order; calling it again
        // would add duplicate chips.
        for (content in list) {
            val view = CheckedTextView(this).apply {
                text = content
                ViewBackgroundHelper.setBackground(this, ContextCompat.getDrawable(context, R.drawable.bg_item_feedback))
                setTextColor(Color.parseColor("#B8FFFFFF"))
            }
            view.setOnClickListener {
                // isChecked still holds the old state here, so the new state is computed first;
                // the list and the submit button are updated before the chip itself is toggled.
                val check = !view.isChecked
                if (check) {
                    selectedList.add(content)
                } else {
                    selectedList.remove(content)
                }
                // The free-text type field is shown only while the feedback_type_label4 chip is
                // selected.
                editText.isVisible = selectedList.contains(getString(R.string.feedback_type_label4))
                checkSubmitBtn()
                view.isChecked = check
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // The state list tints the text orange when pressed or checked and light grey
            // otherwise; it replaces the plain colours set earlier.
            val colorStateList = DrawableCreator.Builder()
                .setPressedTextColor(Color.parseColor("#FF6940"))
                .setCheckedTextColor(Color.parseColor("#FF6940"))
                .setUnPressedTextColor(Color.parseColor("#B8FFFFFF"))
                .buildTextColor()
            view.apply {
                setSingleLine(true)
                setPadding(12.dp, 10.dp, 12.dp, 10.dp)
                setTextColor(Color.parseColor("#B8FFFFFF"))
                textSize = 12f
                setTextColor(colorStateList)
                isClickable = true
                layoutParams =
                    FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT
                    )
                        .also {
                            it.setMargins(8.dp, 12.dp, 0, 0)
                        }
            }

            layout.addView(view)
        }
    }

    private fun canClose(): Boolean {

        // Any selected type already triggers the confirmation, so the later checks only matter
        // when no chip is checked.
        if (selectedTypes.isNotEmpty()) {
            showConfirmCloseDialog()
            return false
        }
        val type = getString(R.string.feedback_type_label4)
        if (
            selectedTypes.size == 1 && selectedTypes.first() == type
            && binding.etType.text.toString().trim().isNotEmpty()
        ) {
            showConfirmCloseDialog()
            return false
        }
        val suggestion = binding.etQuestion.text?.toString()?.trim().orEmpty()
        if (suggestion.isNotEmpty()) {
            showConfirmCloseDialog()
            return false
        }

        if (binding.pictureGridView.containsFile()) {
            showConfirmCloseDialog()
            return false
        }

        return true
    }

    /**
     * Enables submit only if at least one type is selected, a lone label4 choice has non-blank
     * etType text, and the trimmed question is non-empty.
     */
    private fun checkSubmitBtn() {
        if (selectedTypes.isEmpty()) {
            binding.btnSubmit.isEnabled = false
            return
        }
        val type = getString(R.string.feedback_type_label4)
        if (
            selectedTypes.size == 1 && selectedTypes.first() == type
            && binding.etType.text.toString().trim().isEmpty()
        ) {
            binding.btnSubmit.isEnabled = false
            return
        }

        val suggestion = binding.etQuestion.text?.toString()?.trim().orEmpty()
        binding.btnSubmit.isEnabled = suggestion.isNotEmpty()
    }

    private fun getTypeList(): List<String> {

        val teeth = getString(R.string.feedback_type_label1)
        val appearance = getString(R.string.feedback_type_label2)
        val voiceOver = getString(R.string.feedback_type_label3)
        val other = getString(R.string.feedback_type_label4)
        return arrayListOf(
            teeth,
            appearance,
            voiceOver,
            other
        )
    }

    /**
     * Builds the type string with label4 replaced by the typed text. For example, ["A", label4]
     * with "foo" gives "A,foo", [label4] with "foo" gives "foo", and a hidden etType gives just
     * "A". It removes label4 from selectedTypes itself, so the list no longer holds it after the
     * call.
     */
    private fun getTypes(): String {
        val label = getString(R.string.feedback_type_label4)
        selectedTypes.remove(label)
        val join = selectedTypes.joinToString(",")
        val content = if (binding.etType.isVisible) binding.etType.text.toString().trim() else ""
        return if (content.isNotEmpty()) {
            if (join.isEmpty()) content else "$join,$content"
        } else {
            join
        }
    }

    /**
     * An empty path from the picker is ignored.
     */
    private fun onSelectMedia(path: String) {
        if (path.isEmpty()) {
            return
        }
        System.currentTimeMillis()
        // The limit is 10 * 1024 * 1024 * 2 = 20,971,520 bytes, so a file of exactly that size
        // still passes.
        val size = File(path).length()
        // Files above 20 MB are rejected
        if (size > 10 * 1024 * 1024 * 2) {
            showToast(R.string.feedback_upload_picture_max_size)
            return
        }

        // Falls back to "jpg" when the path has no extension, so the uploaded name always ends in
        // an extension.
        var imageType = FileUtils.getFileExtension(path)
        if (imageType.isEmpty()) {
            imageType = "jpg"
        }
        // The returned fileId routes every later progress, success or failure call to the same
        // grid slot.
        val fileId = binding.pictureGridView.onStartUpload(path)
        lifecycleScope.launchSafely {
            val prefix = if (FlagConstants.DEFAULT_FLAG) "Virbo" else "bobao"
            // Produces names such as "bobao_<uid>_feedback_<millis>.png"; the prefix depends on
            // DEFAULT_FLAG.
            val fileName =
                "${prefix}_${accountService.userInfo.uid}_feedback_${System.currentTimeMillis()}.$imageType"
            val fileUrl = uploadFileByOss(
                path,
                fileName,
                1
            ) { current, total ->
                if (total > 0) binding.pictureGridView.onUploadProgress(fileId, (current * 100 / total).toInt())
            }
            // A null or empty URL counts as a failed upload, even when no exception was thrown.
            if (fileUrl.isNullOrEmpty()) {
                binding.pictureGridView.onUploadFailed(fileId)
                showToast(R.string.upload_fail)
            } else {
                binding.pictureGridView.onUploadSuccess(fileId, path, fileUrl)
            }
        }.invokeOnCompletion {
            // A non-null throwable means the job ended abnormally, including cancellation when the
            // activity's lifecycle scope ends, and the slot is then marked failed.
            if (it != null) {
                binding.pictureGridView.onUploadFailed(fileId)
                showToast(R.string.upload_fail)
            }
        }
    }

    private fun selectPhoto() {
        pictureSelectService()?.pictureSelect(
            this,
            maxSelectNum = 1,
            isSelectImage = true,
            filterProvider = MediaFilterPredicate { it.size > 10 * 1024 * 1024 * 2 },
            resultCallback = object : OnPickCallbackListener {
                override fun onResult(path: String, result: ArrayList<LocalMedia>?, isVideo: Boolean) {
                    // Only the single path is used; the LocalMedia list and isVideo are ignored.
                    onSelectMedia(path)
                }
            }
        )
    }

    private fun showConfirmCloseDialog() {
        CommonDialog.create(
            this,
            yesText = R.string.sure,
            noText = R.string.cancel,
            content = R.string.feedback_confirm_exit
        ).apply {
            setOnYesClickListener {
                dismiss()
                // Confirming skips canClose and finishes the activity directly.
                closeFeedback()
            }
            setOnNoClickListener {
                dismiss()
            }
        }.show()
    }

    private fun showThanksDialog() {
        // When opened from entrance "1", the rating-dialog counter is set to Int.MAX_VALUE.
        if (entrance == "1") {
            MMKVManger.showRatingDialogCount = Int.MAX_VALUE
        }
        val dialog = CommonDialog.create(
            this,
            getString(R.string.thank_you),
            getString(R.string.ip_check_ok),
            "",
            getString(R.string.feedback_helpful_tips)
        ).apply {
            setOnYesClickListener {
                dismiss()
                closeFeedback()
            }
        }
        dialog.show()
    }

    private fun submitClick() {
        // Debounces repeated taps so one tap sends only one request.
        if (ClickUtils.isFastClick()) {
            return
        }
        // Submission is refused while any picture is still uploading, so getFileIds covers only
        // finished uploads.
        if (binding.pictureGridView.isUploading()) {
            showToast(R.string.feedback_pictures_uploading)
            return
        }
        // getTypes runs before anything is sent and mutates selectedTypes as a side effect.
        val type = getTypes()
        val suggestion = getQuestion()
        val contactInfo = getContactInfo()
        TrackCommon.sendFeedBackInfo(type, suggestion, contactInfo)
        TrackCommon.feedbackSubmit(entrance)

        // The file ids are serialised to a JSON string; on a serialisation error fileIds is sent
        // as null.
        val imgs = try {
            Gson().toJson(binding.pictureGridView.getFileIds())
        } catch (e: Exception) {
            null
        }
        syncFeedbackInfo(
            FeedbackInfo(
                content = suggestion,
                contactInfo = contactInfo,
                feedbackType = type,
                fileIds = imgs,
            )
        )
        // The thanks dialog does not wait for the network result; the success or failure toast
        // arrives on its own later.
        showThanksDialog()
    }

    private fun syncFeedbackInfo(info: FeedbackInfo) {
        // MainScope is not tied to this activity, so the request keeps running after finish(), and
        // its completion toast can appear after the screen has closed.
        MainScope().launchSafely {
            RetrofitClient.create(FeedbackApi::class.java).feedBack(info)
        }.invokeOnCompletion {
            if (it == null) {
                showToast(R.string.feedback_submit_success)
            } else {
                showToast(R.string.feedback_submit_fail)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initView() {
        toImmersive()
        // Defaults to "0" when the extra is missing.
        entrance = intent.getStringExtra(ARG_ENTRY) ?: "0"
        binding.btnBack.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnSubmit.corners()
        binding.btnSubmit.setOnClickListener {
            submitClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The support button stays hidden, but its click handler is still wired to open the
        // customer-service web page.
        binding.ivSupport.isVisible = false
        binding.ivSupport.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("extraUrl", UrlInstance.CUSTOMER_SERVICE)
            intent.putExtra("title", getString(R.string.online_support))
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.etType.afterTextChange {
            checkSubmitBtn()
        }
        // A touch-down anywhere on the container hides the keyboard; returning false lets the
        // event continue to the children.
        binding.clContainer.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    KeyboardUtils.hideSoftInput(this)
                }
            }
            false
        }
        binding.tvContactInfo.setText(if (FlagConstants.DEFAULT_FLAG) R.string.personal_data_email else R.string.feedback_contact_info)
        binding.etContactInfo.setHint(if (FlagConstants.DEFAULT_FLAG) R.string.report_please_enter else R.string.feedback_contact_info_hint)
        binding.etQuestion.run {
            filters = arrayOf(EmojiFilter(inputLimits))
            // Keeps the parent from stealing the gesture while the finger is down, so the
            // multi-line question field can scroll its own text; release or cancel gives control
            // back to the parent.
            setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                false
            }
            afterTextChange {
                // The counter changes only within the limit; the filter should keep longer text
                // from being entered.
                if (it.length <= inputLimits) {
                    binding.tvSuggestionLimit.text = "${it.length} / $inputLimits"
                }
                checkSubmitBtn()
            }
        }
        // Sets the starting counter, since afterTextChange fires only on edits.
        binding.tvSuggestionLimit.text = "0 / $inputLimits"
        // Chips are created once here, and their listeners share selectedTypes with checkSubmitBtn
        // and canClose.
        addView(getTypeList(), binding.fbLType, selectedTypes, binding.etType)
        binding.pictureGridView.setOnAddClickListener {
            // Adding a picture first goes through the login check.
            beforeSelectPhoto()
        }

        TrackCommon.feedbackShow(entrance)
    }

    override fun initObserve() {

    }

    /**
     * Closes only when canClose finds nothing entered; otherwise the confirmation dialog decides.
     */
    override fun onBackPressed() {
        if (canClose()) {
            super.onBackPressed()
        }
    }

    private fun beforeSelectPhoto() {
        // selectPhoto runs only through forWardLogin's callback, with the tag "14".
        forWardLogin(this, "14") {
            selectPhoto()
        }
    }

    private fun closeFeedback() {
        this@FeedBackActivity.finish()
    }

    private fun getContactInfo(): String {
        return binding.etContactInfo.text?.toString()?.trim().orEmpty()
    }

    private fun getQuestion(): String {
        return binding.etQuestion.text?.toString()?.trim().orEmpty()
    }

    companion object {

        private const val ARG_ENTRY = "ARG_ENTRY"
        /**
         * The entrance is passed as the ARG_ENTRY extra and read back in initView.
         */
        fun startActivity(context: Context, entrance: String) {
            val intent = Intent(context, FeedBackActivity::class.java)
            intent.putExtra(ARG_ENTRY, entrance)
            context.startActivity(intent)
        }
    }
}
