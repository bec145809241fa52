/*
 * Binds one avatar entry: a background-styled ConstraintLayout root holding a cover image, a label
 * image and a title. bind resolves the three children by id in a fixed order and throws on the
 * first missing one. A caller therefore gets either a complete holder or an exception.
 */
package com.belrofen.video.module.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.search.R;

public final class ItemSearchAvatarBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    /**
     * Bound from the resource id iv_label, so the field name differs from the id used in the
     * layout.
     */
    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final BLTextView tvTitle;

    private ItemSearchAvatarBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivCover,
                                    @NonNull ImageView ivLabel, @NonNull BLTextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivLabel = ivLabel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied to the root at this step
        // and the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_avatar, parent, false);
        // When the flag is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchAvatarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            // A missing view here is reported by the snake_case resource name, not by the field
            // name.
            id = R.id.iv_label;
            ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivLabel == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            BLTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a BLConstraintLayout; a plain
            // ConstraintLayout would not pass.
            return new ItemSearchAvatarBinding((BLConstraintLayout) rootView, ivCover, ivLabel, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
