/*
 * Binds the pay button and agreement text of layout_pay_button after inflating the layout directly
 * into a required parent. The parent itself is passed to bind and becomes the root. Both text
 * views are therefore looked up among everything under the parent, and getRoot returns the parent.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.pay.R;

import java.util.Objects;

public final class LayoutPayButtonBinding implements ViewBinding {

    private final View rootView;

    public final AppCompatTextView btnPay;

    public final AppCompatTextView tvPayAgreement;

    private LayoutPayButtonBinding(View rootView, AppCompatTextView btnPay, AppCompatTextView tvPayAgreement) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.tvPayAgreement = tvPayAgreement;
    }

    /**
     * btnPay is checked before tvPayAgreement. If btnPay is missing, tvPayAgreement is never
     * searched and the message names btnPay.
     */
    public static LayoutPayButtonBinding bind(View view) {
        int id = R.id.btnPay;
        AppCompatTextView btnPay = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (btnPay != null) {
            id = R.id.tvPayAgreement;
            AppCompatTextView tvPayAgreement = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvPayAgreement != null) {
                return new LayoutPayButtonBinding(view, btnPay, tvPayAgreement);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutPayButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Fails with the message "parent" before inflating, since the layout is added straight
        // into viewGroup.
        Objects.requireNonNull(viewGroup, "parent");
        // Attaches the inflated layout to viewGroup. The bind that follows searches the whole
        // parent, including any views that were already there with the same ids.
        layoutInflater.inflate(R.layout.layout_pay_button, viewGroup);
        return bind(viewGroup);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
