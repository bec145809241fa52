/*
 * A bottom panel for editing text and subtitle layers in the editor preview. It mirrors the
 * selected layer's text in an input field and pushes every edit back to the preview. It switches
 * between a keyboard tab and four child panels: font, template, style and animation. Showing the
 * panel runs updateShowStatus, which reads the selection, reapplies the current tab and adds a
 * default text layer when there is no text. Hiding it closes the keyboard, resets the tab and
 * removes a plain text layer whose field was left empty. Tab switches go through setTabIndex,
 * which keeps at most one pending view task in lastRunnable.
 */
package com.belrofen.video.module.edit.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.OmpTrack
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.opt.setResourceToView
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.common.project.isText
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.FragmentTextListBottomBinding
import com.belrofen.video.module.edit.di.addText
import com.belrofen.video.module.edit.di.removeSelect
import com.belrofen.video.module.edit.di.setSelectText
import com.belrofen.video.module.edit.ui.ResourcePageFragment.Companion.withCategory
import com.belrofen.video.module.edit.ui.edit.SubTabContent
import com.belrofen.video.module.edit.ui.edit.TextAnimationTab
import com.belrofen.video.module.edit.ui.edit.TextStyle
import com.belrofen.video.module.edit.ui.edit.TextTemplate
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.dp
import com.belrofen.video.module.res.R as ResR

class TextListBottomFragment : BottomBaseFragment() {

    /**
     * The single show-keyboard or show-panel task posted by setTabIndex; kept so the next switch
     * or onDestroy can cancel it before it runs.
     */
    private var lastRunnable: Runnable? = null

    private val bindingProvider = ViewBindingProvider(FragmentTextListBottomBinding::class.java)
    private val binding: FragmentTextListBottomBinding by bindingProvider

    /**
     * Starts on the keyboard tab and is reset to it on every hide; selectTab may change it without
     * touching any view.
     */
    var tabIndex = TAB_KEYBOARD //视图下标
        private set

    /**
     * The layer selected at the last refresh; onLayerSelect compares against it to skip repeat
     * refreshes, and hiding clears it.
     */
    private var lastTxexLayer: LayerEntity? = null

    /**
     * Set by updateShowStatus: true when the selection had no text and a default text layer was
     * added, false otherwise.
     */
    var isAddTextTab = false

    init {
        setViewProvider(bindingProvider)
    }

    override fun initView() {
        super.initView()
        // Opens the keyboard at creation only when the keyboard tab is current and the fragment is
        // already visible.
        if (tabIndex == TAB_KEYBOARD && isVisible) {
            showKeyboard()
        }
        initMainTab()
        initText()
        initTextChangedListener()
        registerSoftInputChangedListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.fragmentLayout.removeCallbacks(lastRunnable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterSoftInputChangedListener()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // The hide work runs before the stored layer is cleared, because removing an empty
            // text layer relies on the current selection.
            updateHideStatus()
            lastTxexLayer = null
        } else {
            updateShowStatus()
            lastTxexLayer = getCurrentSelectLayer()
            // Each fresh show resets the tracked template ID to -1.
            OmpTrack.setUsedTextTemplateID(-1)
        }
    }

    fun onLayerSelect(layer: LayerEntity) {
        // Selections made while the panel is hidden, or a reselection of the stored layer, cause
        // no refresh.
        if (!isVisible) {
            return
        }
        if (lastTxexLayer == layer) {
            return
        }
        // A layer that is neither text nor subtitle forgets the stored layer, so in add-text mode
        // the next check stops the refresh and the panel keeps editing the added layer.
        if (!layer.isText() && !layer.isSubTitle()) {
            lastTxexLayer = null
        }
        if (lastTxexLayer == null && isAddTextTab) {
            return
        }
        updateShowStatus()
        lastTxexLayer = getCurrentSelectLayer()
    }

    /**
     * 文本是否为空
     */
    fun isTextEmpty(): Boolean {
        return binding.etText.text.isNullOrEmpty()
    }

    /**
     * 仅记录tab下标，不切换界面
     */
    fun selectTab(tabIndex: Int) {
        // Only stores the index; icons and child panel follow on the next setTabIndex, such as the
        // one updateShowStatus runs when the panel is shown.
        this.tabIndex = tabIndex
    }

    /** The board's font, template, style and animation sub tabs open their page; a shown panel switches at once. */
    override fun selectSubTab(content: SubTabContent) {
        // Every sub tab other than template, style or animation maps to the font tab.
        val index = when (content) {
            is TextTemplate -> TAB_TEMPLATE
            is TextStyle -> TAB_STYLE
            is TextAnimationTab -> TAB_ANIMATION
            else -> TAB_FONT
        }
        if (isVisible) setTabIndex(index) else selectTab(index)
    }

    /**
     * 隐藏软键盘
     */
    private fun hideKeyboard() {
        activity?.let {
            KeyboardUtils.hideSoftInput(it)
        }
    }

    /**
     * 监听文本变化
     */
    private fun initTextChangedListener() {
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val txt = s.toString()
                // An emptied field sends DEFAULT_TEXT to the selected layer rather than an empty
                // string, so the layer keeps visible text while the field reads empty.
                if (txt.isEmpty()) {
                    setText(DEFAULT_TEXT)
                } else {
                    setText(txt)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * 注册键盘事件监听
     */
    private fun registerSoftInputChangedListener() {
        activity?.let {
            KeyboardUtils.registerSoftInputChangedListener(
                it,
                object : KeyboardUtils.OnSoftInputChangedListener {
                    override fun onSoftInputChanged(height: Int) {
                        // A height of zero or less means the keyboard closed; the panel hides
                        // itself only on the keyboard tab, while visible, and not after its state
                        // has been saved.
                        if (height <= 0 && tabIndex == TAB_KEYBOARD && !isStateSaved && isVisible) {
                            // 键盘被收起，隐藏自身
                            hideFragment()
                        }
                    }
                })
        }
    }

    /**
     * 解注册键盘事件监听
     */
    private fun unregisterSoftInputChangedListener() {
        activity?.let {
            KeyboardUtils.unregisterSoftInputChangedListener(it.window)
        }
    }

    /**
     * 删除文本
     */
    private fun removeText() {
        (activity as? EditActivity)?.let { ctx ->
            val view = ctx.previewer()
            // With no selection the type is an empty string and matches nothing; only plain text
            // layers are removed, so a cleared subtitle layer stays.
            val type = view.selectLayer?.type ?: ""
            if (type == LayerEntity.LayerTypeEnum.TEXT.value) {
                view.removeSelect()
            }
        }
    }

    /**
     * 设置文本
     *
     * @param text 文本内容
     */
    private fun setText(text: String) {
        (activity as? EditActivity)?.let { ctx ->
            val view = ctx.previewer()
            view.setSelectText(text)
        }
    }

    /**
     * 添加文本图层
     *
     * @param text 文本内容
     */
    private fun addText(text: String) {
        (activity as? EditActivity)?.let { ctx ->
            ctx.previewer().addText(text)
        }
    }

    /**
     * 初始化文本
     */
    private fun initText() {
        updateShowStatus()
        lastTxexLayer = getCurrentSelectLayer()
    }

    /**
     * 获取选择的图层
     */
    private fun getCurrentSelectLayer(): LayerEntity? {
        return (activity as? EditActivity)?.previewer()?.selectLayer
    }

    /**
     * 获取文本
     */
    private fun getTextString(): String {
        (activity as? EditActivity)?.let { ctx ->
            val view = ctx.previewer()
            // Text and subtitle layers return their text data; any other type, no selection or
            // missing data gives an empty string, which makes updateShowStatus add a default
            // layer.
            val type = view.selectLayer?.type ?: ""
            if (type == LayerEntity.LayerTypeEnum.TEXT.value
                || type == LayerEntity.LayerTypeEnum.SUBTITLE.value
            ) {
                return view.selectLayer?.text?.textData ?: ""
            }
        }
        return ""
    }

    /**
     * 根据tab下标设置对应的Fragment
     */
    private fun setTabFragment(tabIndex: Int) {
        //先隐藏所有TAB Fragment
        childFragmentManager.fragments.forEach {
            // Each visible child panel is hidden in its own transaction before the target panel is
            // shown.
            if (it.isVisible) {
                childFragmentManager.beginTransaction()
                    .hide(it)
                    .commitAllowingStateLoss()
            }
        }

        // One tag per index, e.g. "TextFragment2" for templates, so each panel is created once and
        // later found and reused.
        val tag = "TextFragment$tabIndex"
        // The keyboard tab and unknown indices give null, so the method returns with every child
        // panel hidden.
        val fragment = childFragmentManager.findFragmentByTag(tag) ?: when (tabIndex) {
            TAB_FONT -> TextFontListFragment().withCategory(categoryOf(ResourceType.FONT.value))
            TAB_TEMPLATE -> TextTemplateListFragment().withCategory(categoryOf(ResourceType.TEXT_STYLE.value))
            TAB_STYLE -> TextStyleFragment()
            TAB_ANIMATION -> TextAnimationListFragment()
            else -> null
        } ?: return
        val tran = childFragmentManager.beginTransaction()
        // A reused panel is just shown; a new one is added into fragmentLayout under its tag.
        if (fragment.isAdded) {
            tran.show(fragment)
        } else {
            tran.add(R.id.fragmentLayout, fragment, tag)
        }
        tran.commitAllowingStateLoss()
    }

    /** The category tree's node of the resource type (the editor loads the tree as it opens), or -1. */
    private fun categoryOf(type: Int): Int =
        CategoryTreeManager.instance.tree?.name?.firstOrNull { it.type == type }?.id ?: -1

    /**
     * 设置tab图标
     *
     * @param index 下标
     */
    private fun setTabIcon(index: Int) {
        // Each icon takes its selected drawable only when its index is the current tab.
        binding.ivKeyboard.setResourceToView(if (index == TAB_KEYBOARD)
            ResR.drawable.ic32_edit_keyboard_selected else ResR.drawable.ic32_edit_keyboard_normal)
        binding.ivFont.setResourceToView(if (index == TAB_FONT)
            ResR.drawable.ic32_edit_text_selected else ResR.drawable.ic32_edit_text_normal)
        binding.ivTemplate.setResourceToView(if (index == TAB_TEMPLATE)
            ResR.drawable.ic32_edit_template_selected else ResR.drawable.ic32_edit_template_normal)
        binding.ivStyle.setResourceToView(if (index == TAB_STYLE)
            ResR.drawable.ic32_edit_color_fill_selected else ResR.drawable.ic32_edit_color_fill_normal)
        binding.ivAnimation.setResourceToView(if (index == TAB_ANIMATION)
            ResR.drawable.ic32_edit_animation_selected else ResR.drawable.ic32_edit_animation_normal)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initMainTab() {
        // The child panel container starts hidden; setTabIndex shows it only for non-keyboard
        // tabs.
        binding.fragmentLayout.visibility = View.GONE
        // The animation tab is offered only when LanguageInstance.isDesigner() is true.
        binding.ivAnimation.isVisible = LanguageInstance.isDesigner()

        //确定按钮
        binding.ok.setOnClickListener {
            hideFragment()
        }
        //键盘
        binding.ivKeyboard.setOnClickListener {
            // Tapping the current tab does nothing, so its panel and keyboard state aren't
            // rebuilt.
            if (tabIndex != TAB_KEYBOARD) {
                setTabIndex(TAB_KEYBOARD)
            }
        }
        //字体
        binding.ivFont.setOnClickListener {
            if (tabIndex != TAB_FONT) {
                setTabIndex(TAB_FONT)
            }
        }
        //模版
        binding.ivTemplate.setOnClickListener {
            if (tabIndex != TAB_TEMPLATE) {
                setTabIndex(TAB_TEMPLATE)
            }
        }
        //样式
        binding.ivStyle.setOnClickListener {
            if (tabIndex != TAB_STYLE) {
                setTabIndex(TAB_STYLE)
            }
        }
        //动画
        binding.ivAnimation.setOnClickListener {
            if (tabIndex != TAB_ANIMATION) {
                setTabIndex(TAB_ANIMATION)
            }
        }
        //EditText 点击
        binding.etText.setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                // Lifting a finger on the field always returns to the keyboard tab; returning
                // false leaves the touch to the EditText for focus and cursor placement.
                setTabIndex(TAB_KEYBOARD)
            }
            false
        }
    }

    /**
     * 切换tab
     *
     * @param index tab下标
     */
    private fun setTabIndex(index: Int) {
        //清除之前的延时任务
        binding.fragmentLayout.removeCallbacks(lastRunnable)
        tabIndex = index
        setTabIcon(tabIndex)

        // The keyboard tab hides the container and opens the keyboard on the next animation frame;
        // other tabs close the keyboard and show the container 30 ms later.
        val isOpenKeyboard = tabIndex == TAB_KEYBOARD

        setTabFragment(tabIndex)
        if (isOpenKeyboard) {
            // Hidden at once so a panel left visible doesn't sit under the rising keyboard.
            binding.fragmentLayout.visibility = View.GONE
            lastRunnable = Runnable {
                showKeyboard()
            }
            binding.fragmentLayout.postOnAnimation(lastRunnable)
        } else {
            hideKeyboard()
            //延时显示，用于当键盘弹出时等待键盘关闭后再显示TAB Fragment
            lastRunnable = Runnable {
                binding.fragmentLayout.visibility = View.VISIBLE
            }
            binding.fragmentLayout.postOnAnimationDelayed(lastRunnable, 30)
        }
    }

    /**
     * 显示软键盘
     */
    private fun showKeyboard() {
        activity?.let {
            KeyboardUtils.showSoftInput(it)
        }
        // Focus goes to the field so typed input lands in etText.
        binding.etText.requestFocus()
    }

    /**
     * 更新显示状态
     */
    private fun updateShowStatus() {
        val selectLayer = getCurrentSelectLayer()
        // A selected subtitle hides the input field and keyboard icon and moves the font icon left
        // from 24dp to 16dp.
        val isSubTitle = selectLayer != null
                && selectLayer.type == LayerEntity.LayerTypeEnum.SUBTITLE.value
        binding.etText.isVisible = !isSubTitle
        binding.ivKeyboard.isVisible = !isSubTitle
        // 调整字体图标位置
        (binding.ivFont.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
            if (isSubTitle) 16.dp else 24.dp
        val text = getTextString()
        // Setting the field fires the text watcher, so the selected layer receives this text, or
        // DEFAULT_TEXT when it is empty; the cursor then moves to the end.
        binding.etText.setText(text)
        binding.etText.setSelection(binding.etText.text?.length ?: 0)
        // Reapplies the current tab: icons, child panel and keyboard. Subtitles have no keyboard
        // tab, so they open on the font tab instead.
        setTabIndex(if (isSubTitle && tabIndex == TAB_KEYBOARD) TAB_FONT else tabIndex)
        // 新增文本时先创建一个默认文本图层
        if (text.isEmpty()) {
            // Empty text means no text or subtitle layer with text is selected; a default layer is
            // added while the field itself stays empty.
            isAddTextTab = true
            addText(DEFAULT_TEXT)
        } else {
            isAddTextTab = false
        }
    }

    /**
     * 更新隐藏状态
     */
    private fun updateHideStatus() {
        hideKeyboard()
        // Reset so the next show opens on the keyboard tab.
        tabIndex = TAB_KEYBOARD
        if (binding.etText.text.isNullOrEmpty()) {
            // 如果什么都没有写，就删除它
            removeText()
        } else {
            // 有输入内容时上报一下
            getCurrentSelectLayer()?.let {
                // Text edits are reported only for a non-empty field and a current selection.
                OmpTrack.textEditTrack(it)
            }
        }
    }

    companion object {
        /**
         * These indices drive setTabIcon, the child panel tags and the keyboard checks.
         */
        const val TAB_KEYBOARD = 0 //键盘
        const val TAB_FONT = 1 //字体
        const val TAB_TEMPLATE = 2 //模版
        const val TAB_STYLE = 3 //样式
        const val TAB_ANIMATION = 4 //动画

        /**
         * Resolved once when the companion initializes; used as the placeholder layer text while
         * the field is empty.
         */
        val DEFAULT_TEXT = getStr(ResR.string.edit_input_text)
    }
}
