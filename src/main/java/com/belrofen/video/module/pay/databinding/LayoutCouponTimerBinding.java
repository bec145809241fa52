/*
 * Binds the views of the layout_coupon_timer layout: four dot views, a clock icon, and hour,
 * minute and second text views. The only inflate method requires a parent and inflates the layout
 * straight into it. It then binds the parent, so the parent is the root this binding reports. bind
 * returns a binding only once all eight children are found, checking them in the order the fields
 * are declared.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.pay.R;

import java.util.Objects;

public final class LayoutCouponTimerBinding implements ViewBinding {

    /**
     * Typed as plain View because it is whatever view was passed to bind. After inflate, that is
     * the caller's parent, not a view created from the layout.
     */
    private final View rootView;

    public final BLView dot1;

    public final BLView dot2;

    public final BLView dot3;

    public final BLView dot4;

    public final AppCompatImageView ivCouponClock;

    public final BLTextView tvHour;

    public final BLTextView tvMinute;

    public final BLTextView tvSecond;

    private LayoutCouponTimerBinding(View rootView, BLView dot1, BLView dot2, BLView dot3, BLView dot4, AppCompatImageView ivCouponClock, BLTextView tvHour, BLTextView tvMinute, BLTextView tvSecond) {
        this.rootView = rootView;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.ivCouponClock = ivCouponClock;
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
    }

    /**
     * Checks dot1 to dot4, then ivCouponClock, tvHour, tvMinute and tvSecond. The search covers
     * the descendants of view in child order and never matches view itself. If view is not a
     * ViewGroup, the first lookup finds nothing and the exception names dot1.
     */
    public static LayoutCouponTimerBinding bind(View view) {
        int id = R.id.dot1;
        BLView dot1 = (BLView) ViewBindings.findChildViewById(view, id);
        if (dot1 != null) {
            id = R.id.dot2;
            BLView dot2 = (BLView) ViewBindings.findChildViewById(view, id);
            if (dot2 != null) {
                id = R.id.dot3;
                BLView dot3 = (BLView) ViewBindings.findChildViewById(view, id);
                if (dot3 != null) {
                    id = R.id.dot4;
                    BLView dot4 = (BLView) ViewBindings.findChildViewById(view, id);
                    if (dot4 != null) {
                        id = R.id.ivCouponClock;
                        AppCompatImageView ivCouponClock = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (ivCouponClock != null) {
                            id = R.id.tvHour;
                            BLTextView tvHour = (BLTextView) ViewBindings.findChildViewById(view, id);
                            if (tvHour != null) {
                                id = R.id.tvMinute;
                                BLTextView tvMinute = (BLTextView) ViewBindings.findChildViewById(view, id);
                                if (tvMinute != null) {
                                    id = R.id.tvSecond;
                                    BLTextView tvSecond = (BLTextView) ViewBindings.findChildViewById(view, id);
                                    if (tvSecond != null) {
                                        // The root is stored as the given View without a cast, so
                                        // any view type passes here as long as all children are
                                        // found under it.
                                        return new LayoutCouponTimerBinding(view, dot1, dot2, dot3, dot4, ivCouponClock, tvHour, tvMinute, tvSecond);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the first id whose lookup returned null. For example, if tvMinute is
        // missing, tvSecond is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutCouponTimerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent fails here with the message "parent" before any inflation, since this
        // layout can only be inflated into an existing group.
        Objects.requireNonNull(viewGroup, "parent");
        // The two-argument inflate attaches to viewGroup, so the new views sit among the parent's
        // existing children. Inflating twice into one parent adds them twice, and bind then finds
        // the earlier copies first.
        layoutInflater.inflate(R.layout.layout_coupon_timer, viewGroup);
        return bind(viewGroup);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
