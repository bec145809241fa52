/*
 * Binds the views of the dialog_voice_search_result_white_style layout to typed fields, so callers
 * need no findViewById calls of their own. The inflate methods build the view tree from that
 * layout and pass it to bind. bind looks up nine required children by ID and builds the object
 * only when every one of them is present. Callers can also pass bind a tree they inflated
 * themselves. The root must be a ConstraintLayout, because bind casts it without checking. Once
 * built, every field is final and non-null, and getRoot returns the same root that bind received.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVoiceSearchResultWhiteStyleBinding implements ViewBinding {
    @NonNull
    public final BLLinearLayout bottomLayout;
    @NonNull
    public final ImageView ivApplyIcon;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final LinearLayout llEmptyView;
    /**
     * Private and reached only through getRoot, unlike the child fields, which are public.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final TextView tvApplyTitle;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked that each argument is
     * non-null.
     */
    private DialogVoiceSearchResultWhiteStyleBinding(@NonNull ConstraintLayout rootView, @NonNull BLLinearLayout bottomLayout, @NonNull ImageView ivApplyIcon, @NonNull ImageView ivCheck, @NonNull LinearLayout llEmptyView, @NonNull RecyclerView rv, @NonNull TextView tvApplyTitle, @NonNull TextView tvCancel, @NonNull TextView tvSearch, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.ivApplyIcon = ivApplyIcon;
        this.ivCheck = ivCheck;
        this.llEmptyView = llEmptyView;
        this.rv = rv;
        this.tvApplyTitle = tvApplyTitle;
        this.tvCancel = tvCancel;
        this.tvSearch = tvSearch;
        this.tvTitle = tvTitle;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the children in a fixed order, from bottomLayout to tvTitle, and stops at the first
     * one that is not found. id is set before each lookup, so when a lookup returns null, id still
     * holds the ID that failed. For example, if only tvCancel is absent, the exception names the
     * tvCancel resource, and tvSearch and tvTitle are never looked up.
     */
    @NonNull
    public static DialogVoiceSearchResultWhiteStyleBinding bind(@NonNull View rootView) {
        int id = R.id.bottomLayout;
        // findChildViewById searches the views below rootView, not rootView itself, and returns
        // null when nothing there has the ID. The cast throws ClassCastException if the view with
        // that ID has a different type.
        BLLinearLayout bLLinearLayout = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (bLLinearLayout != null) {
            id = R.id.ivApplyIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.ivCheck;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView2 != null) {
                    id = R.id.llEmptyView;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {
                        id = R.id.rv;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.tvApplyTitle;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                id = R.id.tvCancel;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView2 != null) {
                                    id = R.id.tvSearch;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView3 != null) {
                                        id = R.id.tvTitle;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView4 != null) {
                                            // Reached only when all nine lookups succeed. The root
                                            // cast throws ClassCastException if the layout root is
                                            // not a ConstraintLayout.
                                            return new DialogVoiceSearchResultWhiteStyleBinding((ConstraintLayout) rootView, bLLinearLayout, imageView, imageView2, linearLayout, recyclerView, textView, textView2, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName turns the int ID into its readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root is left unattached and gets no layout params from a
     * container.
     */
    @NonNull
    public static DialogVoiceSearchResultWhiteStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVoiceSearchResultWhiteStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is passed with attach set to false, the inflater still builds layout params
        // from parent, and attaching is left to the step below. If attachToParent is true, parent
        // must not be null, or addView throws NullPointerException.
        View inflate = inflater.inflate(R.layout.dialog_voice_search_result_white_style, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // bind runs after the view is attached, so if a child is missing, the exception is thrown
        // while the view is already inside parent.
        return bind(inflate);
    }
}
