/*
 * A horizontal rounded pill that shows the played seconds against the duration in accountService's
 * bbaoPlanInfo, with a leading icon and a trailing add icon. Callers push playback time with
 * setCurrentDuration, which re-renders through initView. When the view is built with an
 * AppCompatActivity context, it also re-renders each time bbaoPlanInfo is observed to change.
 * initView chooses one of three layouts: no plan info, a total_duration of 99999, or any other
 * plan. The click override forwards clicks only in that last case, and update asks the service to
 * fetch the plan again.
 */
package com.belrofen.video.module.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.res.R

class DurationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Played time in seconds; it stays 0 until setCurrentDuration is called.
     */
    private var currentDuration = 0

    private val ivIcon = AppCompatImageView(context)
    private val tvDuration = AppCompatTextView(context)
    private val tvTotalDuration = AppCompatTextView(context)
    private val ivAddIcon = AppCompatImageView(context)

    private var textColor = Color.WHITE
    /**
     * Used only for the total, when the played time has passed the plan duration.
     */
    private val warningTextColor = "#F15555".toColorInt()

    private val accountService by accountService()


    /**
     * 8 dp in pixels; it is also reused as the right padding in the layouts that hide the add
     * icon, so the text gets even padding.
     */
    private val leftPadding =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()

    /**
     * This 2 dp right padding applies only while the add icon is shown, since that icon brings its
     * own 4 dp left margin.
     */
    private val rightPadding =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
            .toInt()

    init {
        // 设置整体布局为水平排列
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(leftPadding, 0, rightPadding, 0)
        // The LinearLayout constructor has already applied any XML background by now, so the
        // default translucent rounded fill is used only when none was given.
        if (background == null) {
            setColor("#1FFFFFFF".toColorInt())
        }

        // 配置图标
        ivIcon.layoutParams = LayoutParams(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                resources.displayMetrics
            ).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
                .toInt()
        ).apply {
            rightMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                resources.displayMetrics
            ).toInt()
        }
        ivIcon.setImageResource(R.drawable.ic16_label_vip)

        // 配置tvDuration
        tvDuration.layoutParams = LayoutParams(
            /* width = */ LayoutParams.WRAP_CONTENT,
            /* height = */ LayoutParams.WRAP_CONTENT
        )
        tvDuration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        tvDuration.setTextColor(textColor)
        tvDuration.gravity = Gravity.CENTER
        tvDuration.includeFontPadding = true
        // These are placeholder texts, because init never calls initView; they stay until
        // setCurrentDuration runs or the plan observer fires.
        tvDuration.text = "00:00/"

        // 配置tvTotalDuration
        tvTotalDuration.layoutParams = LayoutParams(
            /* width = */ LayoutParams.WRAP_CONTENT,
            /* height = */ LayoutParams.WRAP_CONTENT
        )
        tvTotalDuration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        tvTotalDuration.setTextColor(textColor)
        tvTotalDuration.gravity = Gravity.CENTER
        tvTotalDuration.includeFontPadding = true
        tvTotalDuration.text = "00:00"

        // 配置图标
        ivAddIcon.layoutParams = LayoutParams(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                resources.displayMetrics
            ).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics)
                .toInt()
        ).apply {
            leftMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                resources.displayMetrics
            ).toInt()
        }
        ivAddIcon.setImageResource(R.drawable.ic20_edit_add)


        // The add order fixes the left-to-right order: icon, played time, total, add icon.
        this.addView(ivIcon)
        this.addView(tvDuration)
        this.addView(tvTotalDuration)
        this.addView(ivAddIcon)


        // Initialize data
        initData(if (context is AppCompatActivity) context else null)
    }


    /**
     * Minutes are not folded into hours, so 3725 seconds gives 62 and 5, shown as "62:05".
     */
    private fun formatTime(seconds: Int): String {
        val m = seconds / 60
        val s = seconds % 60
        return String.format("%02d:%02d", m, s)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // With no plan info, the view shows only the played time, with no icons and even padding.
        val bbaoPlanInfo = accountService.bbaoPlanInfo.value
        if (bbaoPlanInfo != null) {
            // The leading icon is shown only for plans where isVip() is false.
            ivIcon.isVisible = !bbaoPlanInfo.isVip()
            // A total_duration of exactly 99999 gives the time-only layout: no slash, no total, no
            // add icon, and 8 dp padding on both sides.
            if (bbaoPlanInfo.total_duration == 99999) {
                tvDuration.text = formatTime(currentDuration)

                tvTotalDuration.isVisible = false
                ivAddIcon.isVisible = false
                setPadding(leftPadding, 0, leftPadding, 0)
            } else {
                tvDuration.text = formatTime(currentDuration) + "/"
                // A negative plan duration shows as 00:00. For a duration of 300 and a played time
                // of 301, the text is "05:01/" followed by "05:00" in warning red; at 300 the
                // total keeps textColor.
                val ld = bbaoPlanInfo.duration.coerceAtLeast(0)
                tvTotalDuration.isVisible = true
                tvTotalDuration.text = formatTime(ld)
                // The colour is set again on every render, so a later setTextColor call overrides
                // the warning red until the next initView.
                tvTotalDuration.setTextColor(if (ld >= currentDuration) textColor else warningTextColor)
                ivAddIcon.isVisible = true
                setPadding(leftPadding, 0, rightPadding, 0)
            }
        } else {
            ivIcon.isVisible = false
            tvDuration.text = formatTime(currentDuration)
            tvTotalDuration.isVisible = false
            ivAddIcon.isVisible = false
            setPadding(leftPadding, 0, leftPadding, 0)
        }
    }


    /**
     * Replaces the whole background with a new rectangle of this colour with 8 dp rounded corners;
     * init calls it only when no background was set.
     */
    fun setColor(color: Int) {

        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.shape = GradientDrawable.RECTANGLE
        backgroundDrawable.setColor(color)

        backgroundDrawable.cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            resources.displayMetrics
        )

        ViewBackgroundHelper.setBackground(this, backgroundDrawable)

    }

    /**
     * Each call re-renders the whole view from the latest plan value held by the account service.
     */
    fun setCurrentDuration(currentDuration: Int) {
        this.currentDuration = currentDuration
        initView()

    }

    /**
     * The colour is kept so that later renders use it for the total when the plan duration has not
     * been passed.
     */
    fun setTextColor(textColor: Int) {
        this.textColor = textColor
        tvDuration.setTextColor(textColor)
        tvTotalDuration.setTextColor(textColor)
    }

    private fun initData(activity: AppCompatActivity?) {
        activity?.let {
            accountService.bbaoPlanInfo.observe(activity) {
                initView()
            }
        }
    }

    fun setAddIcon(resId: Int) {
        ivAddIcon.setImageResource(resId)
    }

    /**
     * The wrapper is installed even for a null listener, which makes the view clickable. The
     * caller's listener runs only when plan info exists and total_duration is not 99999, but
     * analytics records every click.
     */
    override fun setOnClickListener(clickListener: OnClickListener?) {
        super.setOnClickListener {
            val planData = accountService.bbaoPlanInfo.value
            if (planData != null && planData.total_duration != 99999) {
                clickListener?.onClick(it)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Only starts a fetch; the view itself changes only through the bbaoPlanInfo observer or
     * setCurrentDuration.
     */
    fun update() {
        accountService.getBbaoPlan()
    }

}
