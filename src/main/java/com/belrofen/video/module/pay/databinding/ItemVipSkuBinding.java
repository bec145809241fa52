/*
 * Binds the nine child views of the item_vip_sku layout, whose root is a ConstraintLayout, into
 * public final fields: a background view, a bubble image and bubble text, and text views for name,
 * type, description, price, price unit and duration. The inflate overloads build the layout
 * detached from any parent, add it to the parent only on request, and pass its root to bind. bind
 * resolves the children in a fixed order and only then calls the private constructor, so a binding
 * exists only when every child was found. Callers set content through the fields and place the
 * view through getRoot.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.pay.R;

public final class ItemVipSkuBinding implements ViewBinding {

    /**
     * Typed as ConstraintLayout because bind casts the view it was given. getRoot returns it with
     * that type, so callers can use ConstraintLayout methods without casting.
     */
    private final ConstraintLayout rootView;

    public final BLView bgView;

    public final AppCompatImageView ivBubble;

    public final BLTextView tvBubble;

    public final AppCompatTextView tvDesc;

    public final AppCompatTextView tvPrice;

    public final AppCompatTextView tvPriceDuration;

    public final AppCompatTextView tvPriceUnit;

    public final AppCompatTextView tvSkuName;

    /**
     * tvSkuType and tvBubble are BLTextView rather than AppCompatTextView, and bgView is a BLView.
     * The casts in bind fail with ClassCastException if the layout declares a different class for
     * any of those ids.
     */
    public final BLTextView tvSkuType;

    private ItemVipSkuBinding(ConstraintLayout rootView, BLView bgView, AppCompatImageView ivBubble, BLTextView tvBubble, AppCompatTextView tvDesc, AppCompatTextView tvPrice, AppCompatTextView tvPriceDuration, AppCompatTextView tvPriceUnit, AppCompatTextView tvSkuName, BLTextView tvSkuType) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.ivBubble = ivBubble;
        this.tvBubble = tvBubble;
        this.tvDesc = tvDesc;
        this.tvPrice = tvPrice;
        this.tvPriceDuration = tvPriceDuration;
        this.tvPriceUnit = tvPriceUnit;
        this.tvSkuName = tvSkuName;
        this.tvSkuType = tvSkuType;
    }

    /**
     * Looks up the ids in the order bgView, ivBubble, tvBubble, tvDesc, tvPrice, tvPriceDuration,
     * tvPriceUnit, tvSkuName, tvSkuType. Each nested branch runs only if the previous lookup found
     * a view, so the search stops at the first gap. findChildViewById searches below view, not
     * view itself, and finds nothing when view is not a ViewGroup.
     */
    public static ItemVipSkuBinding bind(View view) {
        int id = R.id.bgView;
        BLView bgView = (BLView) ViewBindings.findChildViewById(view, id);
        if (bgView != null) {
            id = R.id.ivBubble;
            AppCompatImageView ivBubble = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (ivBubble != null) {
                id = R.id.tvBubble;
                BLTextView tvBubble = (BLTextView) ViewBindings.findChildViewById(view, id);
                if (tvBubble != null) {
                    id = R.id.tvDesc;
                    AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (tvDesc != null) {
                        id = R.id.tvPrice;
                        AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (tvPrice != null) {
                            id = R.id.tvPriceDuration;
                            AppCompatTextView tvPriceDuration = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (tvPriceDuration != null) {
                                id = R.id.tvPriceUnit;
                                AppCompatTextView tvPriceUnit = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (tvPriceUnit != null) {
                                    id = R.id.tvSkuName;
                                    AppCompatTextView tvSkuName = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (tvSkuName != null) {
                                        id = R.id.tvSkuType;
                                        BLTextView tvSkuType = (BLTextView) ViewBindings.findChildViewById(view, id);
                                        if (tvSkuType != null) {
                                            // The root is cast to ConstraintLayout only after all
                                            // nine children were found, so a missing child is
                                            // reported before a wrong root type.
                                            return new ItemVipSkuBinding((ConstraintLayout) view, bgView, ivBubble, tvBubble, tvDesc, tvPrice, tvPriceDuration, tvPriceUnit, tvSkuName, tvSkuType);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id was last set just before the failing lookup. For example, with tvPrice missing, id is
        // R.id.tvPrice, the message names that resource, and tvPriceDuration onward are never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemVipSkuBinding inflate(LayoutInflater layoutInflater) {
        // Uses no parent and no attach, so the root has no parent-derived layout params until it
        // is added.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemVipSkuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root rather than viewGroup.
        // Attaching happens through addView, which needs a non-null viewGroup when attachToParent
        // is true.
        View inflate = layoutInflater.inflate(R.layout.item_vip_sku, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
