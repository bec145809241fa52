/*
 * Binds the views of the activity_simple_edit layout to typed final fields, so callers reach them
 * without looking them up by id. Either inflate creates the layout and passes its root to bind, or
 * a caller passes an already inflated root to bind directly. bind looks up each required child in
 * a fixed order, casts it to its field type, and builds the instance only when every lookup
 * succeeds. The first absent id stops the search and is reported in a NullPointerException. After
 * construction the object holds references only and runs no further logic.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.belrofen.video.module.common.widget.DurationView;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.weight.preview.PreviewBoardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. All fields are final
 * and set once by the private constructor, whose only caller is bind, so each is non-null once an
 * instance exists.
 */
public final class ActivitySimpleEditBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it and the public rootView field from casts of the same root
     * view, so the two always refer to one object.
     */
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final View barBack;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final LinearLayout flGenerate;

    @NonNull
    public final Group groupBar;

    @NonNull
    public final ImageView ivChevron;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivLogoClose;

    @NonNull
    public final AppCompatImageView ivTalkingPhotoPay;

    @NonNull
    public final ConstraintLayout logoGroup;

    @NonNull
    public final PreviewBoardView previewer;

    @NonNull
    public final FrameLayout resourceContainer;

    /**
     * Set from the root itself rather than from a child lookup, so it equals getRoot().
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox switchSubtitle;

    @NonNull
    public final TextView tvAiGenerateTips;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final DurationView tvDuration;

    @NonNull
    public final TextView tvEditDuration;

    @NonNull
    public final TextView tvEditTitle;

    @NonNull
    public final TextView tvGenerate;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final View vOperatorBar;

    /**
     * Private so that instances come only from bind, which has already checked every argument. The
     * constructor stores the references and validates nothing.
     */
    private ActivitySimpleEditBinding(@NonNull ConstraintLayout rootView_, @NonNull View barBack,
            @NonNull FrameLayout contentContainer, @NonNull LinearLayout flGenerate,
            @NonNull Group groupBar, @NonNull ImageView ivChevron, @NonNull ImageView ivClose,
            @NonNull ImageView ivLogo, @NonNull ImageView ivLogoClose,
            @NonNull AppCompatImageView ivTalkingPhotoPay, @NonNull ConstraintLayout logoGroup,
            @NonNull PreviewBoardView previewer, @NonNull FrameLayout resourceContainer,
            @NonNull ConstraintLayout rootView, @NonNull CheckBox switchSubtitle,
            @NonNull TextView tvAiGenerateTips, @NonNull TextView tvComplete,
            @NonNull DurationView tvDuration, @NonNull TextView tvEditDuration,
            @NonNull TextView tvEditTitle, @NonNull TextView tvGenerate,
            @NonNull TextView tvSubtitle, @NonNull View vOperatorBar) {
        this.rootView_ = rootView_;
        this.barBack = barBack;
        this.contentContainer = contentContainer;
        this.flGenerate = flGenerate;
        this.groupBar = groupBar;
        this.ivChevron = ivChevron;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.ivLogoClose = ivLogoClose;
        this.ivTalkingPhotoPay = ivTalkingPhotoPay;
        this.logoGroup = logoGroup;
        this.previewer = previewer;
        this.resourceContainer = resourceContainer;
        this.rootView = rootView;
        this.switchSubtitle = switchSubtitle;
        this.tvAiGenerateTips = tvAiGenerateTips;
        this.tvComplete = tvComplete;
        this.tvDuration = tvDuration;
        this.tvEditDuration = tvEditDuration;
        this.tvEditTitle = tvEditTitle;
        this.tvGenerate = tvGenerate;
        this.tvSubtitle = tvSubtitle;
        this.vOperatorBar = vOperatorBar;
    }

    /**
     * Returns the view bind was given, the same instance on every call. No lookup happens here.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent, LayoutInflater builds no
     * layout params for the layout's root element.
     */
    @NonNull
    public static ActivitySimpleEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySimpleEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than parent, which bind needs. Passing parent still lets the root's layout params be
        // generated for it.
        View root = inflater.inflate(R.layout.activity_simple_edit, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so a missing view throws while the root is already a
        // child of parent.
        return bind(root);
    }

    /**
     * A missing id throws before any instance exists, and a view of another class under an
     * expected id throws ClassCastException at its cast. A caller therefore never receives a
     * partly filled binding.
     */
    @NonNull
    public static ActivitySimpleEditBinding bind(@NonNull View rootView) {
        // Always holds the id of the latest lookup, so after a break it names the view that was
        // not found.
        int id;
        // Every break leaves this labeled block, skipping the return and landing on the throw
        // below. Lookups run in the written order, so only the first missing id is reported: if
        // barBack and tvSubtitle were both absent, the search stops at barBack and only its name
        // appears in the message.
        missingId: {
            id = R.id.barBack;
            // findChildViewById searches the root's descendants, not the root itself. barBack and
            // vOperatorBar stay plain View, so no cast can fail for them.
            View barBack = ViewBindings.findChildViewById(rootView, id);
            if (barBack == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.flGenerate;
            LinearLayout flGenerate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (flGenerate == null) {
                break missingId;
            }

            id = R.id.groupBar;
            Group groupBar = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupBar == null) {
                break missingId;
            }

            id = R.id.ivChevron;
            ImageView ivChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivChevron == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivLogoClose;
            ImageView ivLogoClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogoClose == null) {
                break missingId;
            }

            id = R.id.ivTalkingPhotoPay;
            AppCompatImageView ivTalkingPhotoPay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTalkingPhotoPay == null) {
                break missingId;
            }

            id = R.id.logoGroup;
            ConstraintLayout logoGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (logoGroup == null) {
                break missingId;
            }

            id = R.id.previewer;
            PreviewBoardView previewer = (PreviewBoardView) ViewBindings.findChildViewById(rootView, id);
            if (previewer == null) {
                break missingId;
            }

            id = R.id.resourceContainer;
            FrameLayout resourceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (resourceContainer == null) {
                break missingId;
            }

            // The rootView field comes from the root itself, not a lookup. This cast runs before
            // the remaining ids are checked, so a root that is not a ConstraintLayout throws
            // ClassCastException here even if later views are missing.
            ConstraintLayout rootView1 = (ConstraintLayout) rootView;

            id = R.id.switchSubtitle;
            CheckBox switchSubtitle = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (switchSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_ai_generate_tips;
            TextView tvAiGenerateTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAiGenerateTips == null) {
                break missingId;
            }

            id = R.id.tvComplete;
            TextView tvComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            DurationView tvDuration = (DurationView) ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvEditDuration;
            TextView tvEditDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEditDuration == null) {
                break missingId;
            }

            id = R.id.tvEditTitle;
            TextView tvEditTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEditTitle == null) {
                break missingId;
            }

            id = R.id.tvGenerate;
            TextView tvGenerate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGenerate == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.v_operator_bar;
            View vOperatorBar = ViewBindings.findChildViewById(rootView, id);
            if (vOperatorBar == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast again for rootView_,
            // giving the same object as rootView1.
            return new ActivitySimpleEditBinding((ConstraintLayout) rootView, barBack,
                    contentContainer, flGenerate, groupBar, ivChevron, ivClose, ivLogo, ivLogoClose,
                    ivTalkingPhotoPay, logoGroup, previewer, resourceContainer, rootView1,
                    switchSubtitle, tvAiGenerateTips, tvComplete, tvDuration, tvEditDuration,
                    tvEditTitle, tvGenerate, tvSubtitle, vOperatorBar);
        }
        // id still holds the failed lookup's id, and getResourceName turns it into the
        // package:type/entry name. The local String may share the label's name because Java keeps
        // labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
