/*
 * Binds the edit_guide_1 layout to typed fields: a Lottie animation, an ArrowLineView, a Layer, a
 * HollowOutView, the icon ivIcon, and three text views. inflate builds the tree and passes it to
 * bind. bind looks up the eight children in a fixed order and returns the object only when every
 * one is found under a ConstraintLayout root. Its field set matches EditGuide2Binding and
 * EditGuide3Binding plus ivIcon, so code shared across the three guide screens can only rely on
 * the fields they have in common.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.ui.guide.ArrowLineView;
import com.belrofen.video.module.edit.weight.HollowOutView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditGuide1Binding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ArrowLineView arrow;
    /**
     * Layer is a ConstraintLayout helper and is itself a View, so bind finds it by ID like any
     * other child.
     */
    @NonNull
    public final Layer bgView;
    @NonNull
    public final HollowOutView hollow;
    /**
     * The only field that this binding has and the other two guide bindings lack.
     */
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSkip;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every argument comes from a lookup in bind that has already been checked for
     * null.
     */
    private EditGuide1Binding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ArrowLineView arrow, @NonNull Layer bgView, @NonNull HollowOutView hollow, @NonNull ImageView ivIcon, @NonNull TextView tvContent, @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.arrow = arrow;
        this.bgView = bgView;
        this.hollow = hollow;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvSkip = tvSkip;
        this.tvTitle = tvTitle;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the children in this order: animationView, arrow, bgView, hollow, ivIcon,
     * tvContent, tvSkip, tvTitle. For example, if the layout has no ivIcon, the first four lookups
     * succeed, id holds the ivIcon ID, and the exception names it without checking the text views.
     */
    @NonNull
    public static EditGuide1Binding bind(@NonNull View rootView) {
        int id = R.id.animationView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (lottieAnimationView != null) {
            id = R.id.arrow;
            ArrowLineView arrowLineView = (ArrowLineView) ViewBindings.findChildViewById(rootView, id);
            if (arrowLineView != null) {
                id = R.id.bgView;
                // The cast requires that the view with ID bgView actually be a Layer; otherwise it
                // throws ClassCastException.
                Layer layer = (Layer) ViewBindings.findChildViewById(rootView, id);
                if (layer != null) {
                    id = R.id.hollow;
                    HollowOutView hollowOutView = (HollowOutView) ViewBindings.findChildViewById(rootView, id);
                    if (hollowOutView != null) {
                        id = R.id.ivIcon;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            id = R.id.tvContent;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                id = R.id.tvSkip;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView2 != null) {
                                    id = R.id.tvTitle;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView3 != null) {
                                        // Reached only after all eight lookups succeed. The root
                                        // cast throws ClassCastException for a root that is not a
                                        // ConstraintLayout.
                                        return new EditGuide1Binding((ConstraintLayout) rootView, lottieAnimationView, arrowLineView, layer, hollowOutView, imageView, textView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the readable name of the ID that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static EditGuide1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditGuide1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params. When attachToParent is true, parent
        // must not be null.
        View inflate = inflater.inflate(R.layout.edit_guide_1, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
