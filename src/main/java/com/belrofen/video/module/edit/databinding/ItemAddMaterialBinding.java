/*
 * Binds the item_add_material layout, whose ConstraintLayout root must contain a single required
 * ImageView, ivAddItem, into a typed binding.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.edit.R;

public final class ItemAddMaterialBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAddItem;

    private ItemAddMaterialBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAddItem) {
        this.rootView = rootView;
        this.ivAddItem = ivAddItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddMaterialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflater returns the item's own root. The root is added to
        // parent by hand only when requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_add_material, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddMaterialBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the required view if it is missing.
        int id;
        // With only one lookup, id can hold nothing but ivAddItem's id when the block breaks.
        missingId: {
            id = R.id.ivAddItem;
            ImageView ivAddItem = ViewBindings.findChildViewById(rootView, id);
            if (ivAddItem == null) {
                break missingId;
            }

            // The cast runs only after ivAddItem is found, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ItemAddMaterialBinding((ConstraintLayout) rootView, ivAddItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Missing the image view makes binding fail outright rather than yielding a binding with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
