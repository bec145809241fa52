/*
 * Every five seconds, bumps a caller-shared counter and progress value and pushes the progress,
 * capped at 99, to the dialog; it stops once the counter reaches 8, the coroutine is cancelled or
 * the dialog already reads 100%.
 */
package com.belrofen.video.module.home.ip.helper

import com.belrofen.video.module.common.widget.dialog.CommonAnimProgressDialog
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Advances the dialog's progress every 5 seconds, for at most 8 steps,
 * keeping it below 100% until the dialog already shows "100%".
 */
internal suspend fun CoroutineScope.countDownProgress(
    countDownNum: Ref.IntRef,
    progress: Ref.FloatRef,
    progressDialog: CommonAnimProgressDialog
) {
    while (isActive) {
        if (countDownNum.element >= 8) break
        countDownNum.element++
        delay(5000)
        // Step 7 jumps straight to 99; starting from 0, six steps of 16 reach only 96.
        if (countDownNum.element == 7) {
            progress.element = 99f
        } else {
            progress.element += 16f
        }
        if (progressDialog.getProgressText() == "100%") {
            break
        }
        progressDialog.setProgress(min(progress.element, 99f))

    }
}
