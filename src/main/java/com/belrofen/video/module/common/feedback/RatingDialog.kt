/*
 * Decides whether to show a star-rating dialog or fall back to the NPS dialog, then routes the
 * user's rating. showRateDlg asks showRate, and on a false result shows the NPS dialog instead.
 * The time gates read the stored last-shown time and count, which initView updates each time the
 * dialog opens. A rating of 4 or more opens GoodReviewDialog, and any lower rating opens the
 * feedback screen.
 */
package com.belrofen.video.module.common.feedback

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.logging.AppLogger
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogRatingBinding
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.nps.NPSManager
import com.belrofen.video.module.common.track.TrackCommon
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

class RatingDialog(
    val activity: Activity,
    private val entrance: String
) : BaseDialog(activity) {
    companion object {
        private const val TAG = "RatingDialog"
        private const val ONE_DAY = 24 * 60 * 60 * 1000
        private const val MAX_SHOW_COUNT = 2

        /**
         * The context must be an Activity, or the cast throws ClassCastException.
         */
        fun showRateDlg(context: Context, entrance: String) {
            if (showRate(context as Activity, entrance)) return
            NPSManager.showNPSDlg(context)
        }

        /**
         * Returns true when the NPS dialog should not be shown afterwards.
         */
        private fun showRate(activity: Activity, entrance: String): Boolean {
            // The checks run in order, and the first match decides. An NPS dialog shown within a
            // day leads to NPS again, a rating dialog within a day suppresses both, and one within
            // two days leads to NPS.
            val npsTime = System.currentTimeMillis() - NPSManager.nPSShowTime
            if (npsTime <= ONE_DAY) {
                AppLogger.log(TAG, "距离上次NPS的弹窗小于1天，不触发评分弹窗")
                return false
            }

            val lastTime =
                System.currentTimeMillis() - MMKVManger.getLastShowRatingDialogTime()
            if (lastTime <= ONE_DAY) {
                AppLogger.log(TAG, "距离上次评分弹窗小于1天，不触发NPS弹窗")
                return true
            }

            // Example: a rating dialog 30 hours ago passes the one-day check but fails here, so
            // the result is false and NPS is shown.
            if (lastTime <= 2 * ONE_DAY) {
                AppLogger.log(TAG, "距离上次评分弹窗小于2天，不触发评分弹窗")
                return false
            }

            // The count rises on each show, and GoodReviewDialog sets it to Int.MAX_VALUE, so this
            // check stops all later rating dialogs.
            if (MMKVManger.getShowRatingDialogCount() >= MAX_SHOW_COUNT) {
                AppLogger.log(TAG, "评分弹窗的的次数超过了2次")
                return false
            }
            RatingDialog(activity, entrance).show()
            return true
        }
    }

    private val binding by ViewBindingProvider(DialogRatingBinding::class.java).also {
        setViewProvider(it)
    }
    /**
     * This makes sure only the first user change to the rating triggers tracking and navigation.
     */
    private var hasRated = false
    private val minRateLimit = 4
    private fun showGoodReviewDialog(rating: Float) {
        // The postDelayed callback can run after the activity has started finishing, so no dialog
        // is shown then.
        if (activity.isFinishing) return
        GoodReviewDialog(activity, rating).show()
    }

    private fun startFeedBack() {
        if (activity.isFinishing) return
        FeedBackActivity.startActivity(activity, "1")
    }

    override fun initView() {
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }

        // The time and count are written when the view is set up, so every showing counts toward
        // the limits in showRate.
        MMKVManger.setLastShowRatingDialogTime(System.currentTimeMillis())
        MMKVManger.setShowRatingDialogCount(MMKVManger.getShowRatingDialogCount() + 1)

        binding.root.apply {
            corners(8.getDpf())
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = 48.getDp()
                marginEnd = 48.getDp()
            }
        }

        binding.ratingBar.setOnRatingChangeListener { _, rating, fromUser ->
            if (fromUser && !hasRated) {
                hasRated = true
                // toInt truncates, so 3.5 is tracked as 3, and it goes to feedback because 3.5 is
                // below minRateLimit.
                TrackCommon.rateClick(rating.toInt())
                // The 500 ms delay runs before routing and dismissing, so the chosen rating is
                // still on screen during that time.
                baseHandler.postDelayed({
                    if (rating >= minRateLimit) {
                        showGoodReviewDialog(rating)
                    } else {
                        startFeedBack()
                    }
                    dismiss()
                }, 500L)
            }
        }

        TrackCommon.rateShow(entrance)
    }
}
