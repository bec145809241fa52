/*
 * Supplies the nested-scroll layout with an item count. When the RecyclerView uses an
 * AvatarAdapter, the count comes from that adapter. For any other adapter, or none, the parent
 * class's count is used.
 */
package com.belrofen.video.module.edit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import adapters.AvatarAdapter;

public final class AvatarNestedScrollableLayout extends NestedScrollableLayout {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public AvatarNestedScrollableLayout(Context context) {
        super(context);
    }

    public AvatarNestedScrollableLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getScrollItemCount(RecyclerView recyclerView) {
        AvatarAdapter avatarAdapter;
        // getAdapter can return null. instanceof is false for null, so a RecyclerView with no
        // adapter also takes the parent class path.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof AvatarAdapter) {
            avatarAdapter = (AvatarAdapter) adapter;
        } else {
            avatarAdapter = null;
        }
        if (avatarAdapter == null) {
            return super.getScrollItemCount(recyclerView);
        }
        // The adapter's own scroll count replaces the count that the parent class would compute.
        return avatarAdapter.getScrollItemCount();
    }
}
