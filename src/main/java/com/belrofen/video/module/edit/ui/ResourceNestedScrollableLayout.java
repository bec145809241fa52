/*
 * Lets a NestedScrollableLayout take the scrollable height from the RecyclerView's adapter when
 * that adapter is a ResourceListItemAdapter, and otherwise keeps the inherited measure.
 */
package com.belrofen.video.module.edit.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.video.module.edit.adapter.ResourceListItemAdapter;

public final class ResourceNestedScrollableLayout extends NestedScrollableLayout {

    public ResourceNestedScrollableLayout(Context context) {
        super(context);
    }

    public ResourceNestedScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getScrollableHeight(RecyclerView rv) {
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        // A null adapter fails the instanceof test too, so a RecyclerView with no adapter also
        // uses the superclass result.
        ResourceListItemAdapter resourceAdapter = adapter instanceof ResourceListItemAdapter ? (ResourceListItemAdapter) adapter : null;
        if (resourceAdapter == null) {
            return super.getScrollableHeight(rv);
        }
        return resourceAdapter.getScrollableHeight();
    }
}
