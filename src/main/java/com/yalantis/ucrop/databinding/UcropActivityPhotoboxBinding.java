/*
 * Typed view binding for the ucrop_activity_photobox layout, holding a crop view, a player with
 * seek bar and time labels, and several text views. inflate inflates the layout and passes it to
 * bind. bind looks up eighteen child views by id in a fixed order and constructs the binding only
 * if all of them are found. On the first missing id, bind throws a NullPointerException naming
 * that resource, so the layout must keep every id below and its root must be a RelativeLayout.
 */
package com.yalantis.ucrop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.player.PlayerBox;
import com.yalantis.ucrop.R;
import com.yalantis.ucrop.view.UCropView;

public final class UcropActivityPhotoboxBinding implements ViewBinding {
    /**
     * The inflated root, which getRoot returns; it is the same object as ucropPhotobox.
     */
    private final RelativeLayout rootView;
    public final FrameLayout controlsWrapper;
    public final ImageView imageViewLogo;
    public final ImageView ivPlay;
    public final View line;
    public final PlayerBox player;
    public final androidx.constraintlayout.widget.Group playerControl;
    public final SeekBar progress;
    public final ConstraintLayout rlOperate;
    public final TextView toolbarTitle;
    public final TextView tvCancel;
    public final TextView tvCurrent;
    public final TextView tvDuration;
    public final TextView tvReset;
    public final TextView tvSure;
    public final UCropView ucrop;
    public final FrameLayout ucropFrame;
    public final RelativeLayout ucropPhotobox;
    public final View vSpace;
    public final View vSpaceTop;

    /**
     * Argument order must match the positional call in bind. Several neighbouring parameters share
     * a type (six TextViews, three plain Views), so a swap would still compile silently.
     */
    private UcropActivityPhotoboxBinding(RelativeLayout rootView, FrameLayout controlsWrapper, ImageView imageViewLogo, ImageView ivPlay, View line, PlayerBox player, androidx.constraintlayout.widget.Group playerControl, SeekBar progress, ConstraintLayout rlOperate, TextView toolbarTitle, TextView tvCancel, TextView tvCurrent, TextView tvDuration, TextView tvReset, TextView tvSure, UCropView ucrop, FrameLayout ucropFrame, RelativeLayout ucropPhotobox, View vSpace, View vSpaceTop) {
        this.rootView = rootView;
        this.controlsWrapper = controlsWrapper;
        this.imageViewLogo = imageViewLogo;
        this.ivPlay = ivPlay;
        this.line = line;
        this.player = player;
        this.playerControl = playerControl;
        this.progress = progress;
        this.rlOperate = rlOperate;
        this.toolbarTitle = toolbarTitle;
        this.tvCancel = tvCancel;
        this.tvCurrent = tvCurrent;
        this.tvDuration = tvDuration;
        this.tvReset = tvReset;
        this.tvSure = tvSure;
        this.ucrop = ucrop;
        this.ucropFrame = ucropFrame;
        this.ucropPhotobox = ucropPhotobox;
        this.vSpace = vSpace;
        this.vSpaceTop = vSpaceTop;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no parent layout params.
     */
    public static UcropActivityPhotoboxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UcropActivityPhotoboxBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so the parent only lends layout params. When attachToParent
        // is true the parent must be non-null, because the view is added to it by hand.
        View view = inflater.inflate(R.layout.ucrop_activity_photobox, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static UcropActivityPhotoboxBinding bind(View rootView) {
        // Declared up front because they are assigned inside if conditions rather than in their
        // own statements.
        View lineView;
        View vSpaceTopView;
        // i is overwritten with each id just before its lookup, so after a failed check it still
        // holds the missing view's id for the exception message.
        int i = R.id.controls_wrapper;
        FrameLayout fl = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (fl != null) {
            i = R.id.image_view_logo;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = R.id.ivPlay;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                // The && short-circuits. If ivPlay is missing, line is never looked up and i stays
                // R.id.ivPlay. If ivPlay is found, i becomes R.id.line before the lookup, so a
                // missing line is the one reported.
                if (imageView2 != null && (lineView = ViewBindings.findChildViewById(rootView, (i = R.id.line))) != null) {
                    i = R.id.player;
                    // Casts assume the layout declares each id with the matching view class. A
                    // different class fails with ClassCastException rather than the missing-view
                    // message.
                    PlayerBox playerBox = (PlayerBox) ViewBindings.findChildViewById(rootView, i);
                    if (playerBox != null) {
                        i = R.id.playerControl;
                        androidx.constraintlayout.widget.Group group = (androidx.constraintlayout.widget.Group) ViewBindings.findChildViewById(rootView, i);
                        if (group != null) {
                            i = R.id.progress;
                            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, i);
                            if (seekBar != null) {
                                i = R.id.rl_operate;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                if (constraintLayout != null) {
                                    i = R.id.toolbar_title;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (textView != null) {
                                        i = R.id.tv_cancel;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (textView2 != null) {
                                            i = R.id.tvCurrent;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (textView3 != null) {
                                                i = R.id.tvDuration;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (textView4 != null) {
                                                    i = R.id.tv_reset;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (textView5 != null) {
                                                        i = R.id.tv_sure;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (textView6 != null) {
                                                            i = R.id.ucrop;
                                                            UCropView uCropView = (UCropView) ViewBindings.findChildViewById(rootView, i);
                                                            if (uCropView != null) {
                                                                i = R.id.ucrop_frame;
                                                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (frameLayout2 != null) {
                                                                    // The root doubles as the ucropPhotobox field, so no
                                                                    // lookup is made for it and it can never be reported
                                                                    // missing.
                                                                    RelativeLayout relativeLayout = (RelativeLayout) rootView;
                                                                    i = R.id.vSpace;
                                                                    View vSpaceView = ViewBindings.findChildViewById(rootView, i);
                                                                    // Follows the same pattern as ivPlay and line:
                                                                    // vSpaceTop is searched only after vSpace is found,
                                                                    // and i is switched to its id first.
                                                                    if (vSpaceView != null && (vSpaceTopView = ViewBindings.findChildViewById(rootView, (i = R.id.vSpaceTop))) != null) {
                                                                        // Reached only when all eighteen lookups succeed;
                                                                        // the arguments follow the constructor's parameter
                                                                        // order exactly.
                                                                        return new UcropActivityPhotoboxBinding((RelativeLayout) rootView, fl, imageView, imageView2, lineView, playerBox, group, seekBar, constraintLayout, textView, textView2, textView3, textView4, textView5, textView6, uCropView, frameLayout2, relativeLayout, vSpaceView, vSpaceTopView);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so a missing
        // tvDuration reports that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
