/*
 * Ties the creation run to the activity. On ON_DESTROY it dismisses the dialog, cancels the shared
 * creation job and the countdown job, then unregisters itself.
 */
package com.belrofen.video.module.home.ip.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.widget.dialog.CommonAnimProgressDialog
import kotlinx.coroutines.Job

class OnlyCreateSmartMixClipLifecycleObserver(
    private val progressDialog: CommonAnimProgressDialog,
    private val countDownJob: Job,
    private val baseActivity: BaseActivity
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            progressDialog.dismiss()
            SmartMixClipHelper.createJob?.cancel()
            countDownJob.cancel()
            // Removal targets baseActivity's lifecycle, not source's.
            baseActivity.lifecycle.removeObserver(this)
        }
    }
}
