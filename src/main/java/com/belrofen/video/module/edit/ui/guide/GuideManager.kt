/*
 * Runs the edit screen's step-by-step guide as a process-wide singleton: an ordered list of
 * GuideStep objects plus a cursor into it. isShowGuide gates adding, advancing and showing masks.
 * startGuide runs step 0 once per registration and sets isForceDisableClick, next() ends the
 * current step and starts the following one, and showMask hands the current step to its mask.
 * skip() and clear() both empty the list, but only skip() saves the shown flag. Sample scene text
 * is also picked by language here.
 */
package com.belrofen.video.module.edit.ui.guide

import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.entity.CreateVideoConfig
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.simple.SimpleEditActivity

object GuideManager {

    /**
     * Steps run in the order they were added, and current indexes into this list.
     */
    private val guideSteps = arrayListOf<GuideStep>()

    private var firstCreateVideoFromHome = false
    var openNewGuideExportTrack = false
    var createVideoConfig: CreateVideoConfig? = null

    var vertical = true

    /**
     * Can go past the end or down to -1 after a removal. getOrNull turns those cases into no-ops,
     * and from -1 the next call to next() starts step 0.
     */
    private var current = 0

    /**
     * Lets startGuide run only once until clear() or skip() resets this flag.
     */
    private var hasRegister = false

    // Overseas builds only show the guide when the language is English
    val isShowGuide: Boolean
        get() =
            !MMKVManger.isEditGuideShow() && firstCreateVideoFromHome &&
                ((FlagConstants.isOverSeas && LanguageInstance.isEnglish()) || !FlagConstants.isOverSeas)

    fun setFirstCreateVideoFromHome(value: Boolean) {
        firstCreateVideoFromHome = value
    }

    fun registerActivity(activity: EditActivity) {
    }

    fun addGuide(guideStep: GuideStep, force: Boolean = false) {
        if (!isShowGuide) return
        guideSteps += guideStep
        // Only moves on when the cursor sits on the step that was last before this add. For
        // example, current 2 with the list grown to 4 moves to 3 and runs its onGuide, and the old
        // step's onNext is not called.
        if (current == guideSteps.size - 2 && force) {
            guideSteps.getOrNull(++current)?.onGuide()
        }
    }

    fun clear() {
        guideSteps.clear()
        hasRegister = false
        isForceDisableClick = false
    }

    fun next() {
        if (!isShowGuide) return
        // The cursor still advances when no step exists there, so later calls do nothing until a
        // removal brings it back in range.
        guideSteps.getOrNull(current)?.onNext()
        guideSteps.getOrNull(++current)?.onGuide()
    }

    fun removeGuide(guideStep: GuideStep) {
        val removeIndex = guideSteps.indexOf(guideStep)
        if (removeIndex >= 0) {
            // Keeps the cursor on the same step when an earlier one goes. Removing the current
            // step moves it back one, so next() calls onNext on the preceding step and onGuide on
            // the step that slid into the removed slot.
            if (current >= removeIndex) current--
            guideSteps.removeAt(removeIndex)
        }
    }

    fun showMask(activity: BaseActivity) {
        // SimpleEditActivity never shows a guide mask.
        if (activity is SimpleEditActivity) return
        if (!isShowGuide) return
        val guideStep = guideSteps.getOrNull(current)
        if (guideStep != null) {
            guideStep.mask?.onShowMask(activity, guideStep)
        }
    }


    /**
     * Unlike clear(), this saves the shown flag, so isShowGuide stays false afterwards.
     */
    fun skip() {
        guideSteps.clear()
        hasRegister = false
        MMKVManger.setEditGuideShow(true)
        isForceDisableClick = false
    }

    /**
     * Only clear() or skip() sets this back to false; reaching the last step does not.
     */
    var isForceDisableClick: Boolean = false
    fun startGuide(editActivity: EditActivity) {
        if (!isShowGuide) return
        if (guideSteps.isEmpty()) return

        if (!hasRegister) {
            hasRegister = true
        } else {
            return
        }

        // onGuide runs before current is reset, so during that call current still holds its old
        // value.
        guideSteps.getOrNull(0)?.onGuide()
        current = 0
        isForceDisableClick = true
    }

    /**
     * These getters return the Chinese text when isChinese or isZh is true, and the English text
     * otherwise.
     */
    fun getScene1AIText(): String {
        return if (LanguageInstance.isChinese() || LanguageInstance.isZh()) {
            "家人们，这款耳罩式耳机，让你身临其境感受音乐魅力。单次可续航使用30小时，长途旅行也不怕啦。"
        } else {
            "Here is our over-ear headphone for anyone who wants an immersive experience. A single charge gives you enough juice to listen to over 30 hours or soundtrack multiple long haul flights."
        }
    }

    fun getScene1Text(): String {
        return if (LanguageInstance.isChinese() || LanguageInstance.isZh()) {
            "我们的耳罩式耳机续航时间长，体验效果佳。"
        } else {
            "This is our over-ear headphones, which has a long battery life and a good experience."
        }
    }

    fun getScene2AIText(): String {
        return if (LanguageInstance.isChinese() || LanguageInstance.isZh()) {
            "这款自适应主动降噪耳机，它的降噪效果高达 98%。只需 50 美元，您可以获得卓越的舒适度和震撼的低音听觉盛宴。立即扫一扫下单吧！"
        } else {
            "This adaptive activenoise cancelling headphones, reduces noise by up to 98%. Only $50, you would get excellent comfort and deep, skull-rattling bass.Scan the code to shop now!"
        }
    }
}
