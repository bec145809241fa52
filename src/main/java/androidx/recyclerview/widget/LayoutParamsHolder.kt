package androidx.recyclerview.widget

/**
 * Ties a view made ahead of time to its holder, as RecyclerView does for the views it creates, so a
 * ViewCacheExtension can hand the view out. The field is package-private, hence reflection.
 */
fun RecyclerView.LayoutParams.setHolder(holder: RecyclerView.ViewHolder) {
    RecyclerView.LayoutParams::class.java.getDeclaredField("mViewHolder")
        .apply { isAccessible = true }
        .set(this, holder)
}
