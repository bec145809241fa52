package com.belrofen.video.module.common.recycler.concat

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/** One ConcatAdapter of the given adapters in order; a ConcatAdapter among them gives its own adapters. */
private fun concat(vararg adapters: RecyclerView.Adapter<out RecyclerView.ViewHolder>): ConcatAdapter =
    ConcatAdapter(adapters.flatMap { (it as? ConcatAdapter)?.adapters ?: listOf(it) })

/** The receiver's items with [head]'s items before them. */
fun RecyclerView.Adapter<out RecyclerView.ViewHolder>.concatHead(
    head: RecyclerView.Adapter<out RecyclerView.ViewHolder>
): ConcatAdapter = concat(head, this)

/** The receiver's items with [footer]'s items after them. */
fun RecyclerView.Adapter<out RecyclerView.ViewHolder>.concatFooter(
    footer: RecyclerView.Adapter<out RecyclerView.ViewHolder>
): ConcatAdapter = concat(this, footer)

@JvmName("concatHeadOf")
fun concatHead(
    adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    head: RecyclerView.Adapter<out RecyclerView.ViewHolder>
): ConcatAdapter = adapter.concatHead(head)

@JvmName("concatFooterOf")
fun concatFooter(
    adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    footer: RecyclerView.Adapter<out RecyclerView.ViewHolder>
): ConcatAdapter = adapter.concatFooter(footer)
