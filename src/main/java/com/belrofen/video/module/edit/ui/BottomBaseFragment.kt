package com.belrofen.video.module.edit.ui

import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.edit.ui.edit.SubTabContent

/**
 * Base of the editor's bottom panels: the editor shows them in its bottom layout, a panel closes
 * itself with hideFragment, and a sub tab picked on the board is passed on through selectSubTab.
 */
open class BottomBaseFragment : BaseFragment() {

    open fun hideFragment() {
        if (!isAdded || isHidden) return
        parentFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
    }

    open fun selectSubTab(content: SubTabContent) {}
}
