/*
 * Shows one voice category as a horizontal, paged list inside the edit screen and applies a tapped
 * voice to the scene. The arguments carry the category id and slug: the id picks the page model
 * that loads pages, and each page result fills the adapter and hides the loading spinner. A tap
 * looks the voice up in CategoryRegistry, toasts if the language changes, then passes the voice to
 * the activity's voice model. The first page is requested on the first resume, and each arriving
 * page may scroll to the scene's current voice when this category's slug equals pendingSlug.
 */
package com.belrofen.video.module.edit.ui

import com.ws.libs.utils.getDpf
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import b7.CategoryRegistry
import b7.VoicePageModelFactory
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.edit.databinding.FragmentVoiceListBinding
import android.os.Bundle
import com.ws.libs.utils.ToastUtils
import com.belrofen.video.module.common.lang.LanguageInstance
import u7.AudioPreviewManager
import u7.VoiceListAdapter
import u7.VoiceSelectListener

class VoiceListFragment: BaseFragment(),
    VoiceSelectListener {

    companion object VoiceListFactory{

        private val voiceResourceType = ResourceType.VOICE.value

        /**
         * The keys "catID" and "catSlug" must match the reads in pageModel and scrollToSelected.
         */
        fun newInstance(catID: Int, catSlug: String): BaseFragment{
            return VoiceListFragment().apply {
                arguments = Bundle().apply {
                    putInt("catID", catID)
                    putString("catSlug", catSlug)
                }
            }
        }

        // Category slug whose list should scroll to the scene's current voice once loaded
        var pendingSlug = "invalid_slug"
    }

    private val binding by ViewBindingProvider(FragmentVoiceListBinding::class.java).also {
        addViewBindingProvider(it)
    }
    /**
     * Makes onResume request a page only once, so returning to this fragment does not fetch
     * another page.
     */
    private var firstResume = true

    /**
     * Built on first access; ViewModelProvider keeps one ResourcePageModel per fragment store, so
     * the category id passed to the factory is fixed after the first creation.
     */
    private val pageModel: ResourcePageModel by lazy {
        val catId = requireArguments().getInt("catID")
        ViewModelProvider(this, VoicePageModelFactory(catId, voiceResourceType))[ResourcePageModel::class.java]
    }

    /**
     * If there is no context at first access, lazy caches null, and every adapter?. call becomes a
     * no-op for the fragment's life. The trailing lambda requests the next page when the adapter
     * invokes it.
     */
    private val adapter: VoiceListAdapter? by lazy {
        context?.let {
            VoiceListAdapter(it, voiceResourceType, this) {
                pageModel.loadNextPage()
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        setupListView()
    }

    /**
     * Refreshed from the scene on each click before it is compared.
     */
    private var currentLangCode: String = ""

    override fun onPageChanged(position: Int) {

    }

    /**
     * Returns silently unless hosted by EditActivity and the id is known to CategoryRegistry. The
     * two designer toasts only warn about an empty algorithm id or language code; the voice is
     * applied regardless.
     */
    override fun onVoiceItemClick(resourceId: Int) {
        val parentActivity = activity as? EditActivity ?: return
        val res = CategoryRegistry.findById(resourceId) ?: return
        if (LanguageInstance.isDesigner() && res.voiceAlgorithmId.isEmpty()) {
            ToastUtils.showShort(parentActivity, "设计师请注意：配音算法ID为空")
        }
        if (LanguageInstance.isDesigner() && res.voiceLangCode.isEmpty()) {
            ToastUtils.showShort(parentActivity, "设计师请注意：配音语言标识为空")
        }
        currentLangCode = getSceneLangCode()
        // Example: the scene has "zh-CN" and the tapped voice has "en-US", so langStrs yields a
        // name and the specific toast shows; a code missing from langStrs gets the generic toast.
        if (currentLangCode != res.voiceLangCode) {
            val lang = langStrs.getOrDefault(res.voiceLangCode, "")
            if (lang.isEmpty()) {
                ToastUtils.showShort(parentActivity, "您切换了配音语言，记得输入对应语言的文案哦")
            } else {
                ToastUtils.showShort(parentActivity, "当前已切换为${lang}配音，记得使用${lang}文案哦")
            }
            currentLangCode = res.voiceLangCode
        }
        parentActivity.voiceModel.changeVoice(resourceId.toString(), res.voiceAlgorithmId, res.voiceLangCode, CategoryRegistry.voiceNameOf(resourceId),
            CategoryRegistry.voiceStyleOf(resourceId), false)
    }

    /**
     * Returns an empty string when there is no EditActivity, scene, voice or langCode.
     */
    private fun getSceneLangCode(): String {
        var ret = ""
        val parentActivity = activity as? EditActivity ?: return ret
        parentActivity.sceneModel.scene?.voice?.langCode?.let {
            ret = it
        }
        return ret
    }

    /**
     * A missing or non-numeric resourceId gives -1, which scrollToSelected treats as nothing
     * selected.
     */
    private fun getSceneResourceId(): Int {
        var ret = -1
        val parentActivity = activity as? EditActivity ?: return ret
        try {
            parentActivity.sceneModel.scene?.voice?.resourceId?.let {
                ret = it.toInt()
            }
        } catch (e: Exception) {
            ret = -1
        }
        return ret
    }

    private fun setupListView() = binding.run {
        val mlayoutManager = LinearLayoutManager(context)
        mlayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv1.itemAnimator = null
        rv1.layoutManager = mlayoutManager
        rv1.adapter = adapter

        // The spinner runs until the first pageResult or loadResult arrives.
        lvLoading.visibility = View.VISIBLE
        lvLoading.startAnimation(loadingAnimation)

        tvRetry.setOnClickListener {
            pageModel.loadNextPage()
        }

        pageModel.pageResult.observe(this@VoiceListFragment) {
            adapter?.setTotalCount(it.total)
             // Page 1 replaces the list and later pages append, so a reload starting at page 1
             // clears the old items.
             if(it.page == 1){
                 adapter?.setNewList(it.list)
             }else{
                 adapter?.addList(it.list)
             }

            emptyView.visibility = if (it.total == 0) View.VISIBLE else View.GONE
            lvLoading.clearAnimation()
            lvLoading.visibility = View.GONE
            // 每次数据加载完成后，尝试滚动到被选中的项
            scrollToSelected()
        }

        pageModel.loadResult.observe(this@VoiceListFragment) {
            // State 1 shows the failure view, and tvRetry asks for the next page again.
            failureView.visibility = if (it.state == 1) View.VISIBLE else View.GONE
            lvLoading.clearAnimation()
            lvLoading.visibility = View.GONE
        }
    }

    /**
     * Spins once per second, linearly and forever, around the point (getDpf(12), getDpf(12)).
     */
    private val loadingAnimation = RotateAnimation(0f, 359f, getDpf(12), getDpf(12)).apply {
        duration = 1000
        repeatCount = Animation.INFINITE
        fillAfter = true
        interpolator = LinearInterpolator()
    }

    /**
     * Acts only for the category whose slug matches pendingSlug and when the scene has a positive
     * resource id.
     */
    private fun scrollToSelected() {
        val slug = requireArguments().getString("catSlug").orEmpty()
        if (slug != pendingSlug) {
            return
        }
        val selectedResourceId = getSceneResourceId()
        if (selectedResourceId <= 0) {
            return
        }
        val selectedPosition = adapter?.dataList?.indexOfFirst { it.id == selectedResourceId } ?: -1
        if (selectedPosition < 0) {
            // The id is not loaded yet, so this requests another page. That page's result calls
            // back here, so paging continues until the id appears or no more results arrive.
            pageModel.loadNextPage()
            return
        }
        // Reset before scrolling, so later pages of this or any other category do not scroll
        // again.
        pendingSlug = "invalid_slug"
        // Posted so the scroll runs after the RecyclerView has laid out the items just added.
        binding.rv1.post {
            binding.rv1.smoothScrollToPosition(selectedPosition)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the preview's playing position and detaches the adapter from the destroyed view.
        AudioPreviewManager.setPlayingPosition(-1)
        binding.rv1.adapter = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Stops any preview playback while the fragment is hidden; onPause does the same when it
        // pauses.
        if (hidden) {
            adapter?.stopPlay()
        }
    }

    override fun onPause() {
        super.onPause()
        adapter?.stopPlay()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            pageModel.loadNextPage()
            firstResume = false
        }
    }

    /**
     * Maps voice language codes to the names used in the language-switch toast; several regional
     * codes share one name.
     */
    private val langStrs: HashMap<String, String> = hashMapOf(
        "zh-CN" to "中文",
        "en-GB" to "英语",
        "en-US" to "英语",
        "fil-PH" to "菲律宾语",
        "ms-MY" to "马来语",
        "th-TH" to "泰语",
        "vi-VN" to "越南语",
        "id-ID" to "印度尼西亚语",
        "my-MM" to "缅甸语",
        "fr-FR" to "法语",
        "de-DE" to "德语",
        "it-IT" to "意大利语",
        "ru-RU" to "俄语",
        "es-ES" to "西班牙语",
        "pt-PT" to "葡萄牙语",
        "ja-JP" to "日语",
        "ko-KR" to "韩语",
        "ar-YE" to "阿拉伯语",
        "ar-AE" to "阿拉伯语",
        "ar-TN" to "阿拉伯语",
        "ar-SY" to "阿拉伯语",
        "ar-SA" to "阿拉伯语",
        "ar-QA" to "阿拉伯语",
        "ar-OM" to "阿拉伯语",
        "ar-MA" to "阿拉伯语",
        "ar-LY" to "阿拉伯语",
        "ar-LB" to "阿拉伯语",
        "ar-KW" to "阿拉伯语",
        "ar-JO" to "阿拉伯语",
        "ar-EG" to "阿拉伯语"
    )

}
