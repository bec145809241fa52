/*
 * Shows a fixed list of orders in a RecyclerView. Each row shows its number, SKU name, amount with
 * currency, a formatted order date and a status label. Refund statuses use one label view and all
 * other statuses use the other. changeHolder switches between the two views.
 */
package com.belrofen.video.module.account.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.account.OrderShowData
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.res.R
import java.text.SimpleDateFormat
import java.util.Date

class OrderListListAdapter(private val context: Context, private val data: List<OrderShowData>) :
    RecyclerView.Adapter<OrderHolder>() {
    private var view: RecyclerView? = null

    /**
     * ok false shows tvState2 and hides tvState; ok true does the reverse, so a reused row never
     * keeps both visible.
     */
    private fun changeHolder(holder: OrderHolder, ok: Boolean) {
        holder.apply {
            tvState2.visibility = if (!ok) {
                View.VISIBLE
            } else {
                View.GONE
            }

            tvState.visibility = if (!ok) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // The same translucent white is set on both branches, so the name and amount look the
            // same for every status.
            val color = Color.parseColor("#B8FFFFFF")
            tvName.setTextColor(color)
            tvMoney.setTextColor(color)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        view = recyclerView
        // Keeps up to 100 off-screen rows cached, so scrolling back often reuses bound views
        // without rebinding.
        recyclerView.setItemViewCacheSize(100)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        view = null
    }

    override fun onBindViewHolder(holder: OrderHolder, position: Int) {
        // A position past the list returns early and leaves the holder's earlier contents as they
        // were.
        if (position >= data.size) {
            return
        }

        val item = data[position]

        holder.apply {
            tvNumber.text = item.order_num
            // Only the three exact refund strings use tvState2. Any other value, including an
            // unknown one, counts as normal.
            when (item.status) {
                "refund" -> {
                    holder.tvState2.text = getStr(R.string.order_refund)
                    changeHolder(this, false)
                }

                "refunded" -> {
                    holder.tvState2.text = getStr(R.string.order_refunded)
                    changeHolder(this, false)
                }

                "refunding" -> {
                    holder.tvState2.text = getStr(R.string.order_refunding)
                    changeHolder(this, false)
                }

                else -> {
                    holder.tvState.text = getStr(R.string.order_normal)
                    changeHolder(this, true)
                }
            }

            val skuData = item.sku_data
            tvName.text = skuData.sku_name
            tvMoney.text = skuData.currency + " " + skuData.amount
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // order_date is multiplied by 1000 to turn seconds into the milliseconds that Date
            // expects. It is then formatted in the default time zone.
            tvTime.text = sdf.format(Date(skuData.order_date * 1000))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.belrofen.video.module.account.R.layout.item_order_list, parent, false)
        return OrderHolder(view)
    }


    override fun getItemCount(): Int {
        return data.size
    }
}
