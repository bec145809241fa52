/*
 * Holds typed references to the views of the fragment_space_pack layout, whose views include a
 * retry button, an error image and text, a loading view, a SKU layout and two constraint Groups.
 * inflate builds the tree from the layout and passes it to bind, and bind can also take an
 * existing tree. bind resolves the seven children in order and throws with the resource name of
 * the first one missing, so a returned holder always has every reference set.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.pay.R;
import com.belrofen.video.module.pay.view.FuelSkuLayout;

public final class FragmentSpacePackBinding implements ViewBinding {
    /**
     * Private root, returned through getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLTextView btnRetry;

    /**
     * A constraint Group: setting its visibility applies to every view it references. errorGroup
     * works the same way.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final Group errorGroup;

    @NonNull
    public final AppCompatImageView ivError;

    @NonNull
    public final LoadingView lvLoading;

    /**
     * SKU list view from this module's view package, held by its concrete type.
     */
    @NonNull
    public final FuelSkuLayout skusLayout;

    @NonNull
    public final AppCompatTextView tvError;

    /**
     * Only bind calls this, after confirming that each view exists.
     */
    private FragmentSpacePackBinding(@NonNull ConstraintLayout rootView, @NonNull BLTextView btnRetry,
            @NonNull Group contentGroup, @NonNull Group errorGroup, @NonNull AppCompatImageView ivError,
            @NonNull LoadingView lvLoading, @NonNull FuelSkuLayout skusLayout,
            @NonNull AppCompatTextView tvError) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.contentGroup = contentGroup;
        this.errorGroup = errorGroup;
        this.ivError = ivError;
        this.lvLoading = lvLoading;
        this.skusLayout = skusLayout;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpacePackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpacePackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the layout root is returned. Attaching is a separate
        // step that runs only on request.
        View root = inflater.inflate(R.layout.fragment_space_pack, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpacePackBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress, so that after a break it names the missing view.
        int id;
        // A failed lookup breaks out here, skipping the constructor and reaching the throw below.
        missingId: {
            id = R.id.btnRetry;
            BLTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.contentGroup;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.errorGroup;
            Group errorGroup = ViewBindings.findChildViewById(rootView, id);
            if (errorGroup == null) {
                break missingId;
            }

            id = R.id.ivError;
            AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.lvLoading;
            LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.skusLayout;
            FuelSkuLayout skusLayout = ViewBindings.findChildViewById(rootView, id);
            if (skusLayout == null) {
                break missingId;
            }

            id = R.id.tvError;
            AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // The root is cast unchecked, so it must be a ConstraintLayout or this line throws a
            // ClassCastException.
            return new FragmentSpacePackBinding((ConstraintLayout) rootView, btnRetry, contentGroup,
                    errorGroup, ivError, lvLoading, skusLayout, tvError);
        }
        // Resolves the failing numeric id to its resource name, e.g. the name for R.id.btnRetry if
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is reported by throwing, never by returning null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
