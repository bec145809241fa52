/*
 * Supplies the nested-scroll layout with an item count taken from the home module's
 * TemplateAdapter when the RecyclerView uses one. For any other adapter, or none, it falls back to
 * the parent class's count.
 */
package com.belrofen.video.module.edit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import com.belrofen.video.module.home.adapter.TemplateAdapter;

public final class TemplateNestedScrollableLayout extends NestedScrollableLayout {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public TemplateNestedScrollableLayout(Context context) {
        super(context);
    }

    public TemplateNestedScrollableLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getScrollItemCount(RecyclerView recyclerView) {
        TemplateAdapter templateAdapter;
        // A RecyclerView with no adapter returns null here, which fails instanceof and falls
        // through to the parent class.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof TemplateAdapter) {
            templateAdapter = (TemplateAdapter) adapter;
        } else {
            templateAdapter = null;
        }
        if (templateAdapter == null) {
            return super.getScrollItemCount(recyclerView);
        }
        // Only a TemplateAdapter reaches this line, so its own scroll count replaces the parent
        // class's count.
        return templateAdapter.getScrollItemCount();
    }
}
