/*
 * Shows the avatar and title views only once the first conversation item's own title has scrolled
 * out of view. The children are found after inflation, and each list scroll calls showOrHide,
 * which compares item 0's top with a threshold cached on first use.
 */
package com.belrofen.video.module.home.ip.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.home.ip.R

class MyCoordinatorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var ivRobotAvatar: ImageView? = null
    private var tvTitle: TextView? = null

    private var rvConversation: RecyclerView? = null

    private var scrollValue = 0
    /**
     * Bottom of the title inside item 0's view, read once and then reused. It stays null until
     * item 0 has a view holder.
     */
    private var scrimHeight: Int? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivRobotAvatar = findViewById(R.id.ivRobotAvatar)
        tvTitle = findViewById(R.id.tvTitle)
        rvConversation = findViewById(R.id.rvConversation)
        rvConversation?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollValue += dy
                showOrHide()
            }
        })
    }

    fun showOrHide() {
        // Returns when the list or its layout manager is null.
        val layoutManager = rvConversation?.layoutManager as LinearLayoutManager? ?: return
        if (layoutManager.childCount <= 0) {
            return
        }
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Item 0 is fully off screen, so the header is always shown.
        if (firstVisibleItemPosition > 0) {
            ivRobotAvatar?.visibility = View.VISIBLE
            tvTitle?.visibility = View.VISIBLE
            return
        }
        if (scrimHeight == null) {
            val viewHolder = rvConversation?.findViewHolderForAdapterPosition(0)
            // This local name shadows the field: it is the item's title, not the header's. If item
            // 0 has no view holder yet, the method returns and tries again on the next scroll.
            val tvTitle = viewHolder?.itemView?.findViewById<View>(R.id.tvTitle) ?: return
            scrimHeight = tvTitle.bottom
        }
        if (firstVisibleItemPosition == 0) {
            val firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition)
            if (firstVisibleView != null) {
                // For example, a top of -40 and a threshold of 30 give -10, so the header shows. A
                // top of -20 gives 10, so it stays invisible.
                ivRobotAvatar?.visibility =
                    if (firstVisibleView.top + scrimHeight!! >= 0) View.INVISIBLE else View.VISIBLE
                tvTitle?.visibility =
                    if (firstVisibleView.top + scrimHeight!! >= 0) View.INVISIBLE else View.VISIBLE
            }
        } else {
            ivRobotAvatar?.visibility = View.VISIBLE
            tvTitle?.visibility = View.VISIBLE
        }
    }
}
