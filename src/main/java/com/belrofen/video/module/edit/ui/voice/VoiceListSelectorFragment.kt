/*
 * Bottom sheet built in code: a title over a fixed-height list of voices. After the view is
 * created, it fetches the category tree in the app's OMP language, finds the voice category by
 * slug, and loads up to 100 resources of that category's first child into voices. A tap registers
 * the chosen node with OmpResource, reports it to onSelect and dismisses the sheet. The voice
 * matching selectedVoiceId is coloured differently.
 */
package com.belrofen.video.module.edit.ui.voice

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely

/**
 * A sheet listing the voices of the first voice category; the voice the user taps is handed to
 * onSelect and the sheet closes.
 */
class VoiceListSelectorFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The arguments are set as fields on the new instance before show, so onCreateView and the
         * adapter read them when the sheet is built.
         */
        fun showVoiceSelector(
            fragmentManager: FragmentManager,
            selectedVoiceId: Int?,
            title: String,
            onSelect: (OmpResource?) -> Unit,
        ): VoiceListSelectorFragment = VoiceListSelectorFragment().apply {
            this.selectedVoiceId = selectedVoiceId
            this.title = title
            this.onSelect = onSelect
            show(fragmentManager, VoiceListSelectorFragment::class.java.simpleName)
        }
    }

    private var selectedVoiceId: Int? = null
    private var title = ""
    private var onSelect: ((OmpResource?) -> Unit)? = null
    /**
     * This is the backing list for VoiceAdapter, and it is replaced as a whole once the page
     * arrives.
     */
    private val voices = arrayListOf<ResourceNode>()
    private lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = VoiceAdapter()
        }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = title
                setPadding(16.dp, 16.dp, 16.dp, 8.dp)
            })
            // The list is 360dp tall whatever the number of voices, so a long list scrolls inside
            // the sheet.
            addView(list, ViewGroup.LayoutParams.MATCH_PARENT, 360.dp)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launchSafely {
            // A null tree name becomes an empty list, so the slug lookup finds nothing and the
            // load stops.
            val tree = Omp.api.categoryTree(LanguageInstance.ompLang()).name ?: arrayListOf()
            val category = CategoryTreeModel.findCategoryBySlug(tree, CategoryTreeModel.SLUG_VOICE)
            // Without the voice category or a first child, the list stays empty and nothing else
            // is fetched.
            val child = category?.children?.firstOrNull() ?: return@launchSafely
            // This fetches one page of at most 100 resources, so voices beyond that are not
            // listed.
            val page = Omp.api.resourcePage(ResourcePageBody(categoryId = child.id.toString(), size = 100))
            voices.clear()
            voices.addAll(page.list.orEmpty())
            // The whole list is redrawn, since the new contents can differ at any position.
            list.adapter?.notifyDataSetChanged()
        }
    }

    /** Selects the voice at position: it is kept as a resource, handed on, and the sheet closes. */
    fun select(position: Int) {
        // A stale index or NO_POSITION (-1) returns without selecting anything.
        val node = voices.getOrNull(position) ?: return
        OmpResource.putFromResourceNode(node)
        selectedVoiceId = node.id
        // onSelect gets whatever OmpResource.get returns for the node's id after the put above, or
        // null when the node has no id.
        onSelect?.invoke(node.id?.let { OmpResource.get(it) })
        // The state-loss-tolerant dismiss closes the sheet even if the host has already saved its
        // state.
        dismissAllowingStateLoss()
    }

    private inner class VoiceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                setPadding(16.dp, 12.dp, 16.dp, 12.dp)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val node = voices[position]
            (holder.itemView as TextView).apply {
                text = node.title
                // The current voice stands out from the others.
                setTextColor(if (node.id == selectedVoiceId) Color.parseColor("#FF6940") else Color.BLACK)
                // The position is read at click time, not at bind time, so it follows moves in the
                // list; a holder no longer bound gives NO_POSITION, which select ignores.
                setOnClickListener { select(holder.bindingAdapterPosition) }
            }
        }

        override fun getItemCount(): Int = voices.size
    }
}
