/*
 * Binds the item_search layout, a LinearLayout holding one TextView, to typed fields. Both inflate
 * overloads inflate the layout, optionally attach it, then hand the view to bind, which looks up
 * tvContent and fails fast if absent.
 */
package com.belrofen.video.module.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrofen.video.module.search.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchBinding implements ViewBinding {
    public final TextView tvContent;
    private final LinearLayout rootView;

    private ItemSearchBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.tvContent = textView;
    }

    public static ItemSearchBinding bind(View view) {
        int id = R.id.tvContent;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView == null) {
            // Fails at bind time instead of leaving tvContent null; the message carries the
            // missing ID's resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new ItemSearchBinding((LinearLayout) view, textView);
    }

    public static ItemSearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating unattached lets bind receive the layout root itself; when attachToParent is
        // true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_search, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
