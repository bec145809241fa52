/*
 * Binds one speech-to-text result row: its text goes into an editable field, its start time is
 * shown as minutes and seconds, and listed words are coloured red. Each edit writes the new text
 * back into the item and asks the textChanged callback for a fresh word list. The holder then
 * finds the enclosing RecyclerView by walking up the view parents and reapplies highlighting to
 * every visible row. The watcher is kept in the view tag so that a rebind can drop the previous
 * one before setText, so the old item never receives the new row's text.
 */
package com.belrofen.video.module.edit.ui.text.record

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrofen.video.module.edit.databinding.ItemSrtBinding
import com.belrofen.video.module.edit.di.sst.STTResultListEntity
import com.belrofen.video.module.edit.ui.edit.LogoFlashHelper

class SrtViewHolder(
    private val binding: ItemSrtBinding,
    private val onEditClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object{
        private const val SECOND = 1000
        private const val MINUTE = SECOND * 60;
        private const val HOUR = MINUTE * 60;
    }

    /**
     * Returns null when the row is not yet attached, so callers must tolerate a missing list.
     */
    internal fun findRecyclerView() : RecyclerView?{
        var currentParent = binding.root.parent

        while (currentParent != null) {
            if (currentParent is RecyclerView) {
                return currentParent
            }
            currentParent = currentParent.parent
        }

        return null
    }

    /**
     * Turns milliseconds into "mm:ss" and drops the hours, so 3,725,000 ms (1 h 2 min 5 s) shows
     * as "02:05".
     */
    private fun getTimeSap(time : Long) : String{
        val hour = time / HOUR
        val minute = (time - (hour * HOUR))/ MINUTE
        val second = ((time - hour * HOUR) - minute * MINUTE) / SECOND
        return String.format("%02d:%02d", minute, second)
    }

    internal fun updateHighLine(list : List<String>){
        // Red spans are cleared first so that words dropped from the list lose their colour; any
        // other ForegroundColorSpan on the text is removed too.
        val editable = binding.tvSrtContent.text ?: return
        val colorSpans = editable.getSpans(0, editable.length, ForegroundColorSpan::class.java)
        colorSpans.forEach { span -> editable.removeSpan(span) }

        list.forEach { colorWord ->
            if (colorWord.isNotEmpty()){
                // Only the first occurrence of each word is coloured: for "ab" in "ab ab", only
                // indices 0 to 2 are marked.
                val start = editable.indexOf(colorWord)
                if (start >= 0){
                    val end = start +  colorWord.length
                    editable.setSpan(
                        ForegroundColorSpan(Color.RED),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    fun bindUI(item: STTResultListEntity, illegalWords : List<String>,textChanged:  () -> List<String>){
        val textWatcher = object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                item.text = text

                // This is called after item.text is updated, so the returned list can reflect the
                // edit.
                val colors = textChanged()

                val recyclerView = findRecyclerView() ?: return
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()

                // Only rows on screen are refreshed here; other rows get their highlighting from
                // updateHighLine in bindUI when they are next bound.
                for (i in firstVisible..lastVisible) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(i) as? SrtViewHolder
                    holder?.updateHighLine(colors)
                }

                LogoFlashHelper.scriptIsEdited()

            }

        }

        // The watcher is kept in the tag so it can be removed when the view is rebound
        (binding.tvSrtContent.tag as? TextWatcher)?.let {
            binding.tvSrtContent.removeTextChangedListener(it)
        }

        // The text is set before the new watcher is added, so loading the item does not count as
        // an edit or call LogoFlashHelper.
        binding.tvSrtContent.setText(item.text)
        binding.tvSrtContent.addTextChangedListener(textWatcher)
        binding.tvSrtContent.tag = textWatcher

        binding.tvSrtContent.onClick {
            onEditClick()
        }

        binding.tvSrtTime.setOnClickListener {
            onEditClick()
        }

        // Highlighting runs after setText because setText replaces the text and drops any earlier
        // spans.
        updateHighLine(illegalWords)
        val timeSap = getTimeSap(item.begin_time)
        binding.tvSrtTime.text = timeSap
    }
}
