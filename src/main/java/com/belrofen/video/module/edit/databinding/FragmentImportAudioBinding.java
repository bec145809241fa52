/*
 * Binds fragment_import_audio, a BLLinearLayout holding three TextViews (audio, cancel, video) and
 * two plain View children, to typed fields. bind checks that all five children exist in a fixed
 * order and throws, naming the first one missing. The inflate overloads inflate the layout
 * detached, optionally add it to the parent, and then call bind.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentImportAudioBinding implements ViewBinding {
    /**
     * Held as plain View, so only View methods are available without a cast.
     */
    public final View line2;
    public final View lineRelease;
    private final BLLinearLayout rootView;
    public final TextView tvAudio;
    public final TextView tvCancel;
    public final TextView tvVideo;

    private FragmentImportAudioBinding(BLLinearLayout bLLinearLayout, View view, View view2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = bLLinearLayout;
        this.line2 = view;
        this.lineRelease = view2;
        this.tvAudio = textView;
        this.tvCancel = textView2;
        this.tvVideo = textView3;
    }

    @Override // l2.ViewBinding
    public BLLinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentImportAudioBinding bind(View view) {
        // The checks run in the order line2, lineRelease, tvAudio, tvCancel, tvVideo. The two View
        // lookups need no cast, but each TextView lookup casts, so a child with a matching id and
        // another type throws ClassCastException instead of the missing-view error.
        int id = R.id.line2;
        View findChildView = ViewBindings.findChildViewById(view, id);
        if (findChildView != null) {
            id = R.id.lineRelease;
            View findChildView2 = ViewBindings.findChildViewById(view, id);
            if (findChildView2 != null) {
                id = R.id.tvAudio;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tvCancel;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tvVideo;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            return new FragmentImportAudioBinding((BLLinearLayout) view, findChildView, findChildView2, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's id. Example:
        // if tvAudio is missing, the message names tvAudio, and tvCancel and tvVideo are never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentImportAudioBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentImportAudioBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent while keeping attachToRoot false lets the inflater build layout
        // params from it. The explicit addView then attaches the view, and a null parent with
        // attachToParent true throws NullPointerException there.
        View inflate = layoutInflater.inflate(R.layout.fragment_import_audio, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
