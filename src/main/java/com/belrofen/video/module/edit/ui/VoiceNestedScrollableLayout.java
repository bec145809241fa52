/*
 * Supplies the nested-scroll layout with an item count. When the RecyclerView's adapter is an
 * AudioPreviewManager, the count comes from it. For any other adapter, or none, the parent class's
 * count is used.
 */
package com.belrofen.video.module.edit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import adapters.AudioPreviewManager;

public final class VoiceNestedScrollableLayout extends NestedScrollableLayout {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public VoiceNestedScrollableLayout(Context context) {
        super(context);
    }

    public VoiceNestedScrollableLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getScrollItemCount(RecyclerView recyclerView) {
        AudioPreviewManager audioPreviewManager;
        // A null adapter fails the instanceof check and goes to the parent class, like any other
        // adapter type.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof AudioPreviewManager) {
            audioPreviewManager = (AudioPreviewManager) adapter;
        } else {
            audioPreviewManager = null;
        }
        if (audioPreviewManager == null) {
            return super.getScrollItemCount(recyclerView);
        }
        // The AudioPreviewManager's own scroll count replaces the count that the parent class
        // would compute.
        return audioPreviewManager.getScrollItemCount();
    }
}
