/*
 * Binds a template search entry: a ConstraintLayout root with a styled cover image, a label image,
 * a styled mask view and a title. bind performs four id lookups in this order: ivCover, iv_label,
 * mask, tvTitle. It throws a NullPointerException naming the first absent view and returns the
 * holder only when all four exist.
 */
package com.belrofen.video.module.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.search.R;

public final class ItemSearchTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as BLImageView, so the view under ivCover must be of that class and not a plain
     * ImageView.
     */
    @NonNull
    public final BLImageView ivCover;

    /**
     * Bound from iv_label, the same id the avatar item uses for its label.
     */
    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final BLView mask;

    @NonNull
    public final TextView tvTitle;

    private ItemSearchTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull BLImageView ivCover,
                                      @NonNull ImageView ivLabel, @NonNull BLView mask, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivLabel = ivLabel;
        this.mask = mask;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, for a caller that adds the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // parent is passed for layout params only; addView below attaches the root when asked.
        View root = inflater.inflate(R.layout.item_search_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchTemplateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivCover;
            // Assigning the generic result to BLImageView casts it, so a view of another class
            // under this id throws ClassCastException rather than breaking out of the block.
            BLImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_label;
            ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivLabel == null) {
                break missingId;
            }

            // mask is the third check, so a layout lacking both mask and tvTitle reports mask.
            id = R.id.mask;
            BLView mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all four children are confirmed
            // present.
            return new ItemSearchTemplateBinding((ConstraintLayout) rootView, ivCover, ivLabel, mask, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
