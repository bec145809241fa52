/*
 * Decides whether a user's first topic generation may go ahead, using a per-uid first-use flag in
 * MMKVManger and the account's plan quota. checkCustomize may open one of two dialogs instead of
 * letting the caller continue. Both dialogs close on either button. The confirm button opens the
 * avatar or voice customization screen with the "topic" source.
 */
package com.belrofen.video.module.home.ip.helper

import androidx.appcompat.app.AppCompatActivity
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.widget.dialog.CommonDialog

class CustomizeCheckHelper(val activity: AppCompatActivity) {
    private val accountService by accountService()

    private fun showCustomizeAvatarDialog() {
        val commonDialog =
            CommonDialog.create(activity, "您还没有定制数字人形象", "立即定制", "忽略", "个性化文案生成结合个人真实形象出镜，视频效果更佳。")
        commonDialog.onYesClickListener = {
            commonDialog.dismiss()
            ARouterForwardEx.forwardCustomize("topic")
        }
        commonDialog.onNoClickListener = {
            commonDialog.dismiss()
        }
        commonDialog.show()
    }

    private fun showVoiceCloneDialog() {
        val commonDialog =
            CommonDialog.create(activity, "您还没有定制声音", "立即定制", "忽略", "专属口播文案结合个人真实声线口播，视频效果更佳。")
        commonDialog.onYesClickListener = {
            commonDialog.dismiss()
            ARouterForwardEx.forwardCustomizeAudio(activity, "topic")
        }
        commonDialog.onNoClickListener = {
            commonDialog.dismiss()
        }
        commonDialog.show()
    }

    /**
     * Only checked on the user's first topic generation; returns false when a
     * customization prompt was shown or the plan data is not loaded yet.
     */
    fun checkCustomize(): Boolean {
        val uid = accountService.userInfo.uid
        // Once the flag is cleared, every later call returns true without reading the plan.
        if (!MMKVManger.isFirstUseTopicGenerate(uid)) {
            return true
        }
        val bbaoPlanData = accountService.bbaoPlanInfo.value
        if (bbaoPlanData != null) {
            // The flag is cleared before deciding, so a prompt appears at most once per uid, even
            // if it is ignored.
            MMKVManger.setFirstUseTopicGenerate(uid, false)
            if (bbaoPlanData.customization_lite_total_times > 0 || bbaoPlanData.customization_pro_total_times > 0 || bbaoPlanData.voice_clone_lite_total_times > 0) {
                // The avatar prompt takes priority over the voice prompt: for example, a lite
                // total of 1 with all used counts at 0 shows only the avatar dialog.
                if (bbaoPlanData.customization_pro_used_times == 0 && bbaoPlanData.customization_lite_used_times == 0) {
                    showCustomizeAvatarDialog()
                    return false
                }

                if (bbaoPlanData.voice_clone_lite_used_times == 0) {
                    showVoiceCloneDialog()
                    return false
                }

                return true
            }
        } else {
            // The flag stays set here, so a call made after the plan loads runs the check again.
            accountService.getBbaoPlan()
            return false
        }
        // This line is reached when all three totals are 0, so a user with no customization quota
        // still sees the avatar prompt.
        showCustomizeAvatarDialog()
        return false
    }
}
