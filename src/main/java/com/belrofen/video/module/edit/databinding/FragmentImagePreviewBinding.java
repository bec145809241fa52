/*
 * Declares the data-binding class for fragment_image_preview: a cover image, crop and cutout
 * labels, two plain views and a ShowCutout variable whose setter subclasses must implement. Every
 * inflate overload inflates the layout and hands the view to bind, and every bind overload creates
 * the Impl subclass. The non-deprecated entry points differ only in supplying DataBindingUtil's
 * default component.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.belrofen.video.module.edit.R;

/**
 * Instances come only from the static bind and inflate methods, which make a
 * FragmentImagePreviewBindingImpl directly: this build has no data-binding mapper.
 */
public abstract class FragmentImagePreviewBinding extends ViewDataBinding {
    public final ImageView ivCover;
    /**
     * Starts null as a field default, and getShowCutout returns it unchanged, so callers must
     * handle null before unboxing.
     */
    public Boolean mShowCutout;
    public final TextView tvCrop;
    public final TextView tvCutout;
    public final View viewBottom;
    public final View viewTop;

    public FragmentImagePreviewBinding(Object obj, View view, int localFieldCount, ImageView imageView, TextView textView, TextView textView2, View view2, View view3) {
        // obj is the binding component, and it goes to ViewDataBinding unchanged together with the
        // root and localFieldCount.
        super(obj, view, localFieldCount);
        this.ivCover = imageView;
        this.tvCrop = textView;
        this.tvCutout = textView2;
        this.viewBottom = view2;
        this.viewTop = view3;
    }

    public static FragmentImagePreviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentImagePreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentImagePreviewBinding bind(View view, Object obj) {
        // The component arrives as Object and is cast here, so any other type throws
        // ClassCastException. A null passes the cast unchanged.
        return new FragmentImagePreviewBindingImpl((DataBindingComponent) obj, view);
    }

    @Deprecated
    public static FragmentImagePreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // attachToParent is handed straight to LayoutInflater.inflate, not applied afterwards with
        // addView as the view-binding classes here do.
        return bind(layoutInflater.inflate(R.layout.fragment_image_preview, viewGroup, attachToParent), obj);
    }

    public static FragmentImagePreviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentImagePreviewBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent, so the root gets no parent-derived layout params until
        // something adds it to a container.
        return bind(layoutInflater.inflate(R.layout.fragment_image_preview, null, false), obj);
    }

    public Boolean getShowCutout() {
        return this.mShowCutout;
    }

    /**
     * Left abstract, so storing the value in mShowCutout and updating views is up to the subclass.
     */
    public abstract void setShowCutout(Boolean bool);
}
