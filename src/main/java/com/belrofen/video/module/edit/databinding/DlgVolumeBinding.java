/*
 * Binds the dlg_volume layout's two icons, ivCheck and ivClose, its TextThumbSeekBar
 * seekBarVolume, and the labels tvStart and tvEnd to typed fields. inflate builds the layout tree
 * and passes it to bind. bind looks up the five children in order and returns the object only when
 * all of them exist. Unlike the ConstraintLayout roots used elsewhere in this package, the root
 * here is cast to BLConstraintLayout, and getRoot returns that type.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.common.widget.TextThumbSeekBar;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgVolumeBinding implements ViewBinding {
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivClose;
    /**
     * Typed as BLConstraintLayout, so if the layout root is any other type, the cast in bind fails
     * with ClassCastException.
     */
    @NonNull
    private final BLConstraintLayout rootView;
    @NonNull
    public final TextThumbSeekBar seekBarVolume;
    @NonNull
    public final TextView tvEnd;
    @NonNull
    public final TextView tvStart;

    private DlgVolumeBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivCheck, @NonNull ImageView ivClose, @NonNull TextThumbSeekBar seekBarVolume, @NonNull TextView tvEnd, @NonNull TextView tvStart) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivClose = ivClose;
        this.seekBarVolume = seekBarVolume;
        this.tvEnd = tvEnd;
        this.tvStart = tvStart;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public BLConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up ivCheck, ivClose, seekBarVolume, tvEnd and tvStart, in that order. For example, if
     * seekBarVolume is absent, ivCheck and ivClose are found, id is left holding the seekBarVolume
     * ID, and tvEnd and tvStart are never looked up.
     */
    @NonNull
    public static DlgVolumeBinding bind(@NonNull View rootView) {
        int id = R.id.ivCheck;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.ivClose;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 != null) {
                id = R.id.seekBarVolume;
                TextThumbSeekBar textThumbSeekBar = (TextThumbSeekBar) ViewBindings.findChildViewById(rootView, id);
                if (textThumbSeekBar != null) {
                    id = R.id.tvEnd;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = R.id.tvStart;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            return new DlgVolumeBinding((BLConstraintLayout) rootView, imageView, imageView2, textThumbSeekBar, textView, textView2);
                        }
                    }
                }
            }
        }
        // The message always names the last ID tried, which is the one whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DlgVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater; the addView below does that only when asked. parent must
        // not be null in that case.
        View inflate = inflater.inflate(R.layout.dlg_volume, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // A missing child throws here even after the view has been added to parent.
        return bind(inflate);
    }
}
