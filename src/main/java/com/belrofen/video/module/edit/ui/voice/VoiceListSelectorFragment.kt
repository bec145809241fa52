package com.belrofen.video.module.edit.ui.voice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.edit.adapter.OnResourceListener
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely

/**
 * A sheet with the voice list of the first voice category; the voice the user taps is handed to
 * onSelect (null when it is not a loaded resource) and the sheet closes.
 */
class VoiceListSelectorFragment : BottomSheetDialogFragment(), OnResourceListener {

    companion object {
        fun showVoiceSelector(
            fragmentManager: FragmentManager,
            selectedVoiceId: Int?,
            title: String,
            onSelect: (OmpResource?) -> Unit,
        ): VoiceListSelectorFragment = VoiceListSelectorFragment().apply {
            this.selectedVoiceId = selectedVoiceId ?: -1
            this.title = title
            this.onSelect = onSelect
            show(fragmentManager, VoiceListSelectorFragment::class.java.simpleName)
        }
    }

    private var selectedVoiceId = -1
    private var title = ""
    private var onSelect: ((OmpResource?) -> Unit)? = null
    private val containerId = View.generateViewId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = title
                setPadding(16.dp, 16.dp, 16.dp, 8.dp)
            })
            addView(FrameLayout(context).apply { id = containerId }, ViewGroup.LayoutParams.MATCH_PARENT, 360.dp)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return
        lifecycleScope.launchSafely {
            val tree = Omp.api.categoryTree(LanguageInstance.ompLang()).name ?: arrayListOf()
            val category = CategoryTreeModel.findCategoryBySlug(tree, CategoryTreeModel.SLUG_VOICE)
            val child = category?.children?.firstOrNull() ?: return@launchSafely
            childFragmentManager.beginTransaction()
                .replace(containerId, VoiceListFragment.newInstance(child.id ?: -1, true))
                .commitAllowingStateLoss()
        }
    }

    override fun onResourceItemClick(resId: Int) {
        selectedVoiceId = resId
        onSelect?.invoke(OmpResource.get(resId))
        dismissAllowingStateLoss()
    }

    override fun getCurrentResourceId(): Int = selectedVoiceId

    override fun checkResourceIsEmpty() {}
}
