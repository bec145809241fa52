/*
 * Binds the activity_camera layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the one required child, camera_container, and wraps the root and
 * that child in a binding, or throws if the child is absent.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout cameraContainer;

    private ActivityCameraBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout cameraContainer) {
        this.rootView = rootView;
        this.cameraContainer = cameraContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets it supply layout parameters, and leaving attach false makes inflate
        // return the layout root itself, which bind expects.
        View root = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent) {
            // When attachToParent is true and parent is null, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCameraBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labeled block skips the return and leaves id set to the lookup that
        // failed, for use in the error message below.
        missingId: {
            id = R.id.camera_container;
            FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
            if (cameraContainer == null) {
                break missingId;
            }

            return new ActivityCameraBinding((ConstraintLayout) rootView, cameraContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
