/*
 * Binds the item_ai_script_feedback layout, which is inflated directly into a caller-supplied
 * parent rather than as a standalone tree. The only inflate overload attaches the layout's
 * children to parent and then binds against parent itself, so the binding's root is the container
 * the caller passed in. bind checks six required children in order and throws with the name of the
 * first one that is missing.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.edit.R;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * The root type is plain View because it is whatever container the children were inflated into,
 * not a type fixed by this layout.
 */
public final class ItemAiScriptFeedbackBinding implements ViewBinding {
    /**
     * Holds the caller's parent when created through inflate. It is not a view created by this
     * layout, so getRoot returns that container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivArrowRight;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ScaleRatingBar ratingBar;

    @NonNull
    public final TextView tvArrowRight;

    @NonNull
    public final TextView tvRating;

    @NonNull
    public final TextView tvTitle;

    private ItemAiScriptFeedbackBinding(@NonNull View rootView, @NonNull ImageView ivArrowRight,
            @NonNull ImageView ivClose, @NonNull ScaleRatingBar ratingBar,
            @NonNull TextView tvArrowRight, @NonNull TextView tvRating, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivArrowRight = ivArrowRight;
        this.ivClose = ivClose;
        this.ratingBar = ratingBar;
        this.tvArrowRight = tvArrowRight;
        this.tvRating = tvRating;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no parent-less overload, because the layout's views can only exist attached to an
     * existing container.
     */
    @NonNull
    public static ItemAiScriptFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit null check despite the annotation, so a null parent fails immediately with a
        // message of "parent" instead of failing later inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so they become children
        // of parent.
        inflater.inflate(R.layout.item_ai_script_feedback, parent);
        // bind runs on parent, since that is where the inflated children now live.
        return bind(parent);
    }

    @NonNull
    public static ItemAiScriptFeedbackBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The id is recorded before every search, so the message reports the first missing view.
        // For example, with ratingBar and tv_title both absent, only ratingBar is named.
        missingId: {
            id = R.id.iv_arrow_right;
            ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowRight == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.tv_arrow_right;
            TextView tvArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (tvArrowRight == null) {
                break missingId;
            }

            id = R.id.tv_rating;
            TextView tvRating = ViewBindings.findChildViewById(rootView, id);
            if (tvRating == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is passed without a cast, which is why bind accepts any View as the root
            // for this layout.
            return new ItemAiScriptFeedbackBinding(rootView, ivArrowRight, ivClose, ratingBar,
                    tvArrowRight, tvRating, tvTitle);
        }
        // Resolves the failed id to its full resource name, using the resources of the container
        // that was searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
