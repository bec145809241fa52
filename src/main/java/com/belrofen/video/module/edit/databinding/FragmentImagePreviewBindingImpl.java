/*
 * Binds the image preview layout, whose only bound value shows or hides the cutout button. Setting
 * the value marks the binding dirty and requests a rebind. The rebind then clears the flag and
 * sets the button's visibility.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.belrofen.video.module.edit.ModuleConstants;
import com.belrofen.video.module.edit.R;

/** The data binding of fragment_image_preview: its one variable, showCutout, shows the cutout button. */
public class FragmentImagePreviewBindingImpl extends FragmentImagePreviewBinding {
    /**
     * Non-zero means a rebind is pending; the constructor sets it to 1 through `invalidateAll`.
     */
    private long mDirtyFlags = -1;

    public FragmentImagePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.ivCover), root.findViewById(R.id.tvCrop),
                root.findViewById(R.id.tvCutout), root.findViewById(R.id.viewBottom), root.findViewById(R.id.viewTop));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false and changes nothing. An accepted value is cast to Boolean, so
        // a value of another type throws.
        if (variableId != ModuleConstants.SCHEMA_VERSION) return false;
        setShowCutout((Boolean) variable);
        return true;
    }

    @Override
    public void setShowCutout(@Nullable Boolean showCutout) {
        mShowCutout = showCutout;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the lock before the views are touched, so a change
            // arriving meanwhile marks the binding dirty again.
            mDirtyFlags = 0;
        }
        // Null or false hides the button without keeping its space.
        tvCutout.setVisibility(Boolean.TRUE.equals(mShowCutout) ? View.VISIBLE : View.GONE);
    }
}
