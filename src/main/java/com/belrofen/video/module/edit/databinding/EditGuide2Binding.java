/*
 * Binds the edit_guide_2 layout to typed fields: a Lottie animation, an ArrowLineView, a Layer, a
 * HollowOutView, and the text views tvContent, tvSkip and tvTitle. inflate builds the tree and
 * passes it to bind. bind looks up the seven children in a fixed order and returns the object only
 * when all of them are found under a ConstraintLayout root. It has the same fields as
 * EditGuide3Binding and lacks the ivIcon of EditGuide1Binding.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class EditGuide2Binding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ArrowLineView arrow;
    /**
     * A Layer, which is a ConstraintLayout helper view, so bind can find it by ID like any other
     * child.
     */
    @NonNull
    public final Layer bgView;
    @NonNull
    public final HollowOutView hollow;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSkip;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind after every lookup has returned non-null.
     */
    private EditGuide2Binding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ArrowLineView arrow, @NonNull Layer bgView, @NonNull HollowOutView hollow, @NonNull TextView tvContent, @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.arrow = arrow;
        this.bgView = bgView;
        this.hollow = hollow;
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
     * Looks up the children in this order: animationView, arrow, bgView, hollow, tvContent,
     * tvSkip, tvTitle. id is reassigned before each lookup. For example, if hollow is missing, id
     * holds the hollow ID when the chain stops, and none of the text views are looked up.
     */
    @NonNull
    public static EditGuide2Binding bind(@NonNull View rootView) {
        int id = R.id.animationView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (lottieAnimationView != null) {
            id = R.id.arrow;
            ArrowLineView arrowLineView = (ArrowLineView) ViewBindings.findChildViewById(rootView, id);
            if (arrowLineView != null) {
                id = R.id.bgView;
                // Throws ClassCastException if the view with ID bgView is not a Layer.
                Layer layer = (Layer) ViewBindings.findChildViewById(rootView, id);
                if (layer != null) {
                    id = R.id.hollow;
                    HollowOutView hollowOutView = (HollowOutView) ViewBindings.findChildViewById(rootView, id);
                    if (hollowOutView != null) {
                        id = R.id.tvContent;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            id = R.id.tvSkip;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                id = R.id.tvTitle;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView3 != null) {
                                    // Reached only when all seven lookups succeed. The unchecked
                                    // root cast requires a ConstraintLayout.
                                    return new EditGuide2Binding((ConstraintLayout) rootView, lottieAnimationView, arrowLineView, layer, hollowOutView, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names whichever ID's lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static EditGuide2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditGuide2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still gives the root parent-based layout params.
        // The addView below needs a non-null parent when attachToParent is true.
        View inflate = inflater.inflate(R.layout.edit_guide_2, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // Binding after attaching means that if a child is missing, the exception is thrown with
        // the view already added to parent.
        return bind(inflate);
    }
}
