/*
 * One editor tab; its icon id alone tells the tab's kind, and fragment starts null.
 */
package com.belrofen.video.module.edit.models

import com.belrofen.video.module.common.base.BaseFragment

class TabContent(
    val title: String,
    val icon: Int,
    val des: String,
    var fragment: BaseFragment? = null
)
