package com.belrofen.video.module.common.widget.teleprompter

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrofen.video.module.common.databinding.DialogTeleprompterSetBinding
import com.belrofen.video.module.common.databinding.ItemTeleprompterBinding

/**
 * The recording screen's teleprompter (item_teleprompter): the scrolling text, a switch that hides
 * and shows it, a help button and a settings dialog for the text size and the scrolling speed.
 * turnOff hides the buttons while recording, turnOn brings them back.
 */
class TeleprompterLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: ItemTeleprompterBinding

    var isShow = true
        private set

    private var switchListener: ((Boolean) -> Unit)? = null

    init {
        binding = ItemTeleprompterBinding.inflate(LayoutInflater.from(context), this)
        binding.switchBtn.setOnClickListener { switchTeleprompterLayout() }
        binding.ivConfig.setOnClickListener { showSettings() }
    }

    fun setTeleprompterViewHeight(height: Int) {
        binding.teleprompterView.layoutParams = binding.teleprompterView.layoutParams.also { it.height = height }
    }

    fun setScrollShowTextCount(count: Int) {
        binding.teleprompterView.showTextCount = count
    }

    fun setTeleprompterTexts(texts: List<String>) {
        binding.teleprompterView.setTexts(texts)
    }

    fun setTeleprompterLayoutSwitchLister(listener: (Boolean) -> Unit) {
        switchListener = listener
    }

    fun setTeleprompterLayoutHelperClickListener(listener: () -> Unit) {
        binding.ivHelper.setOnClickListener { listener() }
    }

    fun switchTeleprompterLayout() {
        isShow = !isShow
        visibility = if (isShow) View.VISIBLE else View.GONE
        switchListener?.invoke(isShow)
    }

    fun startAutoScroll() = binding.teleprompterView.startAutoScroll()

    fun stopAutoScroll() = binding.teleprompterView.stopAutoScroll()

    fun turnOn() = setButtonsVisibility(View.VISIBLE)

    fun turnOff() = setButtonsVisibility(View.GONE)

    private fun setButtonsVisibility(visibility: Int) {
        binding.ivConfig.visibility = visibility
        binding.ivHelper.visibility = visibility
        binding.switchBtn.visibility = visibility
    }

    /** Size: 12 to 32 sp; speed: 1 to 6 pixels a frame. */
    private fun showSettings() {
        val dialog = Dialog(context)
        val set = DialogTeleprompterSetBinding.inflate(LayoutInflater.from(context))
        val view = binding.teleprompterView
        set.sizeSeekbar.max = 20
        set.sizeSeekbar.progress = (view.textSizeSp - 12).toInt()
        set.speedSeekbar.max = 5
        set.speedSeekbar.progress = view.speed - 1
        set.sizeSeekbar.setTextGet { "${it + 12}" }
        set.speedSeekbar.setTextGet { "${it + 1}" }
        set.sizeSeekbar.setOnSeekBarChangeListener(onProgress { view.textSizeSp = it + 12f })
        set.speedSeekbar.setOnSeekBarChangeListener(onProgress { view.speed = it + 1 })
        set.ivClose.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(set.root)
        dialog.show()
    }

    private fun onProgress(action: (Int) -> Unit) = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = action(progress)
        override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
        override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
    }
}
