/*
 * Supplies the nested-scroll layout with an item count taken from a BackgroundAdapter when the
 * RecyclerView uses one. For any other adapter, or none, it falls back to the parent class's
 * count.
 */
package com.belrofen.video.module.edit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import adapters.BackgroundAdapter;
import adapters.BackgroundItemCounter;

public final class BackgroundNestedScrollableLayout extends NestedScrollableLayout {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public BackgroundNestedScrollableLayout(Context context) {
        super(context);
    }

    public BackgroundNestedScrollableLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getScrollItemCount(RecyclerView recyclerView) {
        BackgroundItemCounter backgroundItemCounter;
        // A null adapter fails the instanceof check below and so reaches the parent class path.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The check is against BackgroundAdapter, but the value is kept as a
        // BackgroundItemCounter. The count is therefore read through that type, and the assignment
        // compiles only because BackgroundAdapter is a BackgroundItemCounter.
        if (adapter instanceof BackgroundAdapter) {
            backgroundItemCounter = (BackgroundAdapter) adapter;
        } else {
            backgroundItemCounter = null;
        }
        if (backgroundItemCounter == null) {
            return super.getScrollItemCount(recyclerView);
        }
        return backgroundItemCounter.getScrollItemCount();
    }
}
