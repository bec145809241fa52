/*
 * Binds the item_search_talking_photo layout: a ConstraintLayout root holding a cover image, a
 * title and a plain View named viewBottomMask. bind fetches ivCover, tvTitle and viewBottomMask in
 * that order. On the first null it leaves the labeled block and throws with that view's resource
 * name; otherwise it returns the filled holder.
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

import com.belrofen.video.module.search.R;

public final class ItemSearchTalkingPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as a plain View, so a view of any class with this id satisfies the lookup.
     */
    @NonNull
    public final View viewBottomMask;

    private ItemSearchTalkingPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
                                          @NonNull TextView tvTitle, @NonNull View viewBottomMask) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.viewBottomMask = viewBottomMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchTalkingPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so the root's layout attributes get no parent
        // params at this step.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchTalkingPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_talking_photo, parent, false);
        // addView is reached only when this flag is true, and it requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchTalkingPhotoBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id first, so the throw after the block reports exactly the id whose
        // lookup failed.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewBottomMask;
            View viewBottomMask = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomMask == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the root must be a ConstraintLayout
            // for this cast.
            return new ItemSearchTalkingPhotoBinding((ConstraintLayout) rootView, ivCover, tvTitle,
                    viewBottomMask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
