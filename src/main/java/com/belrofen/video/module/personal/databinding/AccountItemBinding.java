/*
 * Holds direct references to the views of the account_item layout: a LinearLayout root, a name
 * TextView and a thumbnail ImageView. Both inflate methods inflate the layout and pass its root to
 * bind. Bind looks up each required child by id and throws if one is absent. A binding exists only
 * after every lookup succeeds, so none of its fields is null.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView accountName;

    public final ImageView accountThumb;

    private AccountItemBinding(LinearLayout rootView, TextView accountName,
            ImageView accountThumb) {
        this.rootView = rootView;
        this.accountName = accountName;
        this.accountThumb = accountThumb;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static AccountItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false and then adding the view by hand keeps root as the inflated view. With
        // true, the inflater would return the parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.account_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountItemBinding bind(View rootView) {
        int id;
        // id holds the id last tried, so a break reports the first view that was not found.
        missingId: {
            id = R.id.accountName;
            TextView accountName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                break missingId;
            }

            id = R.id.accountThumb;
            ImageView accountThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountThumb == null) {
                break missingId;
            }

            // The cast requires rootView to be the LinearLayout root of account_item; any other
            // view type throws ClassCastException.
            return new AccountItemBinding((LinearLayout) rootView, accountName, accountThumb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
