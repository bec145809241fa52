/*
 * Binds the retry button, the error icon, the error text and a ConstraintLayout Group from
 * layout_pro_error. inflate requires a parent, adds the layout into it and binds the parent, so
 * the parent is the reported root. bind checks the four ids in a fixed order and builds the
 * binding only when every one is found.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.pay.R;

import java.util.Objects;

public final class LayoutProErrorBinding implements ViewBinding {

    private final View rootView;

    public final BLTextView btnRetry;

    /**
     * A ConstraintLayout Group is a view with its own id, so it must be found under the root like
     * the other children, or bind fails.
     */
    public final Group errorGroup;

    public final AppCompatImageView ivErrorIcon;

    public final AppCompatTextView tvErrorText;

    private LayoutProErrorBinding(View rootView, BLTextView btnRetry, Group errorGroup, AppCompatImageView ivErrorIcon, AppCompatTextView tvErrorText) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.errorGroup = errorGroup;
        this.ivErrorIcon = ivErrorIcon;
        this.tvErrorText = tvErrorText;
    }

    /**
     * Looks up btnRetry, errorGroup, ivErrorIcon and tvErrorText in that order. Each lookup runs
     * only after the previous one succeeded.
     */
    public static LayoutProErrorBinding bind(View view) {
        int id = R.id.btnRetry;
        BLTextView btnRetry = (BLTextView) ViewBindings.findChildViewById(view, id);
        if (btnRetry != null) {
            id = R.id.errorGroup;
            Group group = (Group) ViewBindings.findChildViewById(view, id);
            if (group != null) {
                id = R.id.ivErrorIcon;
                AppCompatImageView ivErrorIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (ivErrorIcon != null) {
                    id = R.id.tvErrorText;
                    AppCompatTextView tvErrorText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (tvErrorText != null) {
                        return new LayoutProErrorBinding(view, btnRetry, group, ivErrorIcon, tvErrorText);
                    }
                }
            }
        }
        // id holds the first missing view. For example, if errorGroup is absent, the message names
        // errorGroup and the icon and text are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutProErrorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent fails with the message "parent" before any inflation takes place.
        Objects.requireNonNull(viewGroup, "parent");
        // Attaches to viewGroup. Binding the parent afterwards means getRoot returns viewGroup
        // rather than a view from the layout.
        layoutInflater.inflate(R.layout.layout_pro_error, viewGroup);
        return bind(viewGroup);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
