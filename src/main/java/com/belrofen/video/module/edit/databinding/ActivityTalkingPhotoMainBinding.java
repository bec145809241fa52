/*
 * Binds the views of the activity_talking_photo_main layout to typed final fields so callers reach
 * them without searching by id. inflate creates the layout and hands its root to bind, and a root
 * inflated elsewhere can go to bind directly. bind resolves each required child by id in the
 * written order and casts it to the field's type. Only when all twenty-eight lookups succeed does
 * it cast the root and construct the instance. The first absent id ends the search and is named in
 * a NullPointerException, so no binding with gaps is ever returned.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lihang.ShadowLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.weight.TalkingPhotoTimeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so shared code can read the root through getRoot. The twenty-eight public
 * fields are final and filled once by the private constructor, which bind calls only after
 * checking each of them, so none is null on an instance.
 */
public final class ActivityTalkingPhotoMainBinding implements ViewBinding {
    /**
     * The inflated root, exposed only through getRoot. Unlike the other fields it is not a child
     * lookup but the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout clCollapseLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBackCollapse;

    @NonNull
    public final ImageView ivBgRedLight;

    @NonNull
    public final ImageView ivFeedback;

    @NonNull
    public final ImageView ivFeedbackCollapse;

    @NonNull
    public final ImageView ivHelper;

    @NonNull
    public final ImageView ivHelperCollapse;

    @NonNull
    public final ImageView ivPlayerThumb;

    @NonNull
    public final ImageView ivUploadPic;

    @NonNull
    public final PlayerBox player;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ShadowLayout slTalkingPhotoBadge;

    @NonNull
    public final View spaceLine;

    @NonNull
    public final View spaceTimerView;

    @NonNull
    public final TalkingPhotoTimeView timerView;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final BLTextView tvTalkingPhotoBadge;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUploadPic;

    @NonNull
    public final BLTextView tvUploadPicCollapse;

    @NonNull
    public final UIStateView uiStateView;

    @NonNull
    public final View viewCollapseMarginTop;

    @NonNull
    public final View viewTop;

    @NonNull
    public final BLView viewUploadPic;

    /**
     * Private, so the only way to an instance is through bind. It stores the arguments in the same
     * order bind passes them and performs no checks.
     */
    private ActivityTalkingPhotoMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clCollapseLayout,
            @NonNull ImageView ivBack, @NonNull ImageView ivBackCollapse,
            @NonNull ImageView ivBgRedLight, @NonNull ImageView ivFeedback,
            @NonNull ImageView ivFeedbackCollapse, @NonNull ImageView ivHelper,
            @NonNull ImageView ivHelperCollapse, @NonNull ImageView ivPlayerThumb,
            @NonNull ImageView ivUploadPic, @NonNull PlayerBox player,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv,
            @NonNull NestedScrollView scrollView, @NonNull ShadowLayout slTalkingPhotoBadge,
            @NonNull View spaceLine, @NonNull View spaceTimerView,
            @NonNull TalkingPhotoTimeView timerView, @NonNull CollapsingToolbarLayout toolbarLayout,
            @NonNull BLTextView tvTalkingPhotoBadge, @NonNull TextView tvTitle,
            @NonNull TextView tvUploadPic, @NonNull BLTextView tvUploadPicCollapse,
            @NonNull UIStateView uiStateView, @NonNull View viewCollapseMarginTop,
            @NonNull View viewTop, @NonNull BLView viewUploadPic) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.clCollapseLayout = clCollapseLayout;
        this.ivBack = ivBack;
        this.ivBackCollapse = ivBackCollapse;
        this.ivBgRedLight = ivBgRedLight;
        this.ivFeedback = ivFeedback;
        this.ivFeedbackCollapse = ivFeedbackCollapse;
        this.ivHelper = ivHelper;
        this.ivHelperCollapse = ivHelperCollapse;
        this.ivPlayerThumb = ivPlayerThumb;
        this.ivUploadPic = ivUploadPic;
        this.player = player;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.scrollView = scrollView;
        this.slTalkingPhotoBadge = slTalkingPhotoBadge;
        this.spaceLine = spaceLine;
        this.spaceTimerView = spaceTimerView;
        this.timerView = timerView;
        this.toolbarLayout = toolbarLayout;
        this.tvTalkingPhotoBadge = tvTalkingPhotoBadge;
        this.tvTitle = tvTitle;
        this.tvUploadPic = tvUploadPic;
        this.tvUploadPicCollapse = tvUploadPicCollapse;
        this.uiStateView = uiStateView;
        this.viewCollapseMarginTop = viewCollapseMarginTop;
        this.viewTop = viewTop;
        this.viewUploadPic = viewUploadPic;
    }

    /**
     * Returns the stored root without any lookup; every call gives the same view that bind
     * received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching. With a null parent, LayoutInflater
     * creates no layout params from the root element's layout attributes.
     */
    @NonNull
    public static ActivityTalkingPhotoMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTalkingPhotoMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always declined here and done by hand below, so the returned view is the
        // layout's root, which bind requires. parent is still passed so the root's layout params
        // are generated for that parent type.
        View root = inflater.inflate(R.layout.activity_talking_photo_main, parent, false);
        // Requires a non-null parent when attachToParent is true, because addView is called on
        // parent with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added to parent before binding, so if a required view is missing the
        // exception is thrown after the root has already joined parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException for an absent required view. Throws ClassCastException when a
     * view under an expected id is not of the field's class, including the root, which must be a
     * ConstraintLayout.
     */
    @NonNull
    public static ActivityTalkingPhotoMainBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when the search stops it holds exactly the id that was
        // not found.
        int id;
        // Any break jumps out of this labeled block past the return, straight to the throw.
        // Lookups follow the written order, so only the first gap is reported: if ivHelper and
        // viewTop were both missing, the message names ivHelper and viewTop is never searched.
        missingId: {
            id = R.id.appBarLayout;
            // findChildViewById looks through the root's descendants and not the root itself,
            // returning null when no view carries the id. The cast then requires the found view to
            // be an AppBarLayout or a subclass.
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.clCollapseLayout;
            ConstraintLayout clCollapseLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCollapseLayout == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBackCollapse;
            ImageView ivBackCollapse = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBackCollapse == null) {
                break missingId;
            }

            id = R.id.ivBgRedLight;
            ImageView ivBgRedLight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBgRedLight == null) {
                break missingId;
            }

            id = R.id.ivFeedback;
            ImageView ivFeedback = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFeedback == null) {
                break missingId;
            }

            id = R.id.ivFeedbackCollapse;
            ImageView ivFeedbackCollapse = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFeedbackCollapse == null) {
                break missingId;
            }

            id = R.id.ivHelper;
            ImageView ivHelper = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHelper == null) {
                break missingId;
            }

            id = R.id.ivHelperCollapse;
            ImageView ivHelperCollapse = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHelperCollapse == null) {
                break missingId;
            }

            id = R.id.ivPlayerThumb;
            ImageView ivPlayerThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPlayerThumb == null) {
                break missingId;
            }

            id = R.id.ivUploadPic;
            ImageView ivUploadPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUploadPic == null) {
                break missingId;
            }

            id = R.id.player;
            PlayerBox player = (PlayerBox) ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.slTalkingPhotoBadge;
            // ShadowLayout, BLTextView, BLView and SmartRefreshLayout come from imported
            // libraries. The layout must declare these classes or subclasses under the matching
            // ids, or the casts fail.
            ShadowLayout slTalkingPhotoBadge = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (slTalkingPhotoBadge == null) {
                break missingId;
            }

            id = R.id.spaceLine;
            // spaceLine, spaceTimerView, viewCollapseMarginTop and viewTop are kept as plain View,
            // so their lookups can fail only by absence, never by a cast.
            View spaceLine = ViewBindings.findChildViewById(rootView, id);
            if (spaceLine == null) {
                break missingId;
            }

            id = R.id.spaceTimerView;
            View spaceTimerView = ViewBindings.findChildViewById(rootView, id);
            if (spaceTimerView == null) {
                break missingId;
            }

            id = R.id.timerView;
            TalkingPhotoTimeView timerView = (TalkingPhotoTimeView) ViewBindings.findChildViewById(rootView, id);
            if (timerView == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tvTalkingPhotoBadge;
            BLTextView tvTalkingPhotoBadge = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTalkingPhotoBadge == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUploadPic;
            TextView tvUploadPic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUploadPic == null) {
                break missingId;
            }

            id = R.id.tvUploadPicCollapse;
            BLTextView tvUploadPicCollapse = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUploadPicCollapse == null) {
                break missingId;
            }

            id = R.id.uiStateView;
            UIStateView uiStateView = (UIStateView) ViewBindings.findChildViewById(rootView, id);
            if (uiStateView == null) {
                break missingId;
            }

            id = R.id.viewCollapseMarginTop;
            View viewCollapseMarginTop = ViewBindings.findChildViewById(rootView, id);
            if (viewCollapseMarginTop == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            id = R.id.viewUploadPic;
            BLView viewUploadPic = (BLView) ViewBindings.findChildViewById(rootView, id);
            if (viewUploadPic == null) {
                break missingId;
            }

            // Reached only after all twenty-eight lookups returned views. The root is cast to
            // ConstraintLayout only here, so a root of another class is detected after every child
            // check has passed.
            return new ActivityTalkingPhotoMainBinding((ConstraintLayout) rootView, appBarLayout,
                    clCollapseLayout, ivBack, ivBackCollapse, ivBgRedLight, ivFeedback,
                    ivFeedbackCollapse, ivHelper, ivHelperCollapse, ivPlayerThumb, ivUploadPic,
                    player, refreshLayout, rv, scrollView, slTalkingPhotoBadge, spaceLine,
                    spaceTimerView, timerView, toolbarLayout, tvTalkingPhotoBadge, tvTitle,
                    tvUploadPic, tvUploadPicCollapse, uiStateView, viewCollapseMarginTop, viewTop,
                    viewUploadPic);
        }
        // id is the one whose lookup failed, and getResourceName renders it as package:type/entry
        // for the message. The String named missingId does not clash with the label, since Java
        // keeps labels in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is signalled with NullPointerException rather than a return value, so callers
        // never hold a partly bound layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
