/*
 * Holds the six text views of one order row, found once at creation, so binding can set them
 * directly.
 */
package com.belrofen.video.module.account.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.account.R

class OrderHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvName: TextView = view.findViewById(R.id.tvName)
    val tvNumber: TextView = view.findViewById(R.id.tvNumber)
    val tvTime: TextView = view.findViewById(R.id.tvTime)
    val tvState: TextView = view.findViewById(R.id.tvState)
    /**
     * The adapter shows either tvState or tvState2, never both, depending on the order status.
     */
    val tvState2: TextView = view.findViewById(R.id.tvState2)
    val tvMoney: TextView = view.findViewById(R.id.tvMoney)
}
