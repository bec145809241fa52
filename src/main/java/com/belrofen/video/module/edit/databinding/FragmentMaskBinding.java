/*
 * Binds fragment_mask: a BLConstraintLayout root with two fragment containers, close and check
 * images, a title and two tabs that are themselves bound through ItemCommonTypeTabBinding. bind
 * resolves seven ids in sequence, wraps each tab view in its own binding as soon as it is found,
 * and builds the object only after all seven succeed. The inflate overloads inflate detached, add
 * the view to the parent on request and then run bind, so both entry points share the same checks.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.common.databinding.ItemCommonTypeTabBinding;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentMaskBinding implements ViewBinding {
    /**
     * Only host views. This class puts no fragments into either container.
     */
    public final FragmentContainerView fragmentBackGround;
    public final FragmentContainerView fragmentShape;
    public final ImageView ivCheck;
    public final ImageView ivClose;
    private final BLConstraintLayout rootView;
    /**
     * Nested bindings for the two tab items, not views, so the tab's own children are reached
     * through them.
     */
    public final ItemCommonTypeTabBinding tvBackground;
    public final ItemCommonTypeTabBinding tvShape;
    public final TextView tvTitle;

    private FragmentMaskBinding(BLConstraintLayout bLConstraintLayout, FragmentContainerView fragmentContainerView, FragmentContainerView fragmentContainerView2, ImageView imageView, ImageView imageView2, ItemCommonTypeTabBinding itemCommonTypeTabBinding, ItemCommonTypeTabBinding itemCommonTypeTabBinding2, TextView textView) {
        this.rootView = bLConstraintLayout;
        this.fragmentBackGround = fragmentContainerView;
        this.fragmentShape = fragmentContainerView2;
        this.ivCheck = imageView;
        this.ivClose = imageView2;
        this.tvBackground = itemCommonTypeTabBinding;
        this.tvShape = itemCommonTypeTabBinding2;
        this.tvTitle = textView;
    }

    @Override // l2.ViewBinding
    public BLConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMaskBinding bind(View view) {
        // id is reassigned before every search, so the exception below names the first id that
        // comes back null.
        int id = R.id.fragmentBackGround;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (fragmentContainerView != null) {
            id = R.id.fragmentShape;
            FragmentContainerView fragmentContainerView2 = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (fragmentContainerView2 != null) {
                id = R.id.ivCheck;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.ivClose;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.tvBackground;
                        View findChildView = ViewBindings.findChildViewById(view, id);
                        if (findChildView != null) {
                            // The tab view is found as a plain View and converted here, before
                            // tvShape is searched. If this call throws, the later ids are never
                            // checked.
                            ItemCommonTypeTabBinding bind = ItemCommonTypeTabBinding.bind(findChildView);
                            id = R.id.tvShape;
                            View findChildView2 = ViewBindings.findChildViewById(view, id);
                            if (findChildView2 != null) {
                                ItemCommonTypeTabBinding bind2 = ItemCommonTypeTabBinding.bind(findChildView2);
                                id = R.id.tvTitle;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    // The root cast throws ClassCastException when the layout root
                                    // is not a BLConstraintLayout.
                                    return new FragmentMaskBinding((BLConstraintLayout) view, fragmentContainerView, fragmentContainerView2, imageView, imageView2, bind, bind2, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view present except tvShape, the first five checks pass,
        // tvBackground has already been bound, and the message ends with the resource name for
        // tvShape.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentMaskBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentMaskBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation always uses attachToRoot false, and the parent only supplies layout params.
        // The explicit addView attaches the view when asked, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_mask, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
