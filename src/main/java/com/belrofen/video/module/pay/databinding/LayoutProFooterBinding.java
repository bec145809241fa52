/*
 * Binds the agreement layout and pay button of layout_pro_footer after inflating the layout
 * straight into a required parent. The parent is then bound and becomes the root, so both children
 * are searched for among all of the parent's descendants.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.PayAgreementLayout;
import com.belrofen.video.module.pay.R;

import java.util.Objects;

public final class LayoutProFooterBinding implements ViewBinding {

    private final View rootView;

    /**
     * The cast in bind fails if the agreementLayout id belongs to a class other than
     * PayAgreementLayout.
     */
    public final PayAgreementLayout agreementLayout;

    public final BLTextView btnPay;

    private LayoutProFooterBinding(View rootView, PayAgreementLayout agreementLayout, BLTextView btnPay) {
        this.rootView = rootView;
        this.agreementLayout = agreementLayout;
        this.btnPay = btnPay;
    }

    public static LayoutProFooterBinding bind(View view) {
        int id = R.id.agreementLayout;
        PayAgreementLayout payAgreementLayout = (PayAgreementLayout) ViewBindings.findChildViewById(view, id);
        if (payAgreementLayout != null) {
            id = R.id.btnPay;
            // Reached only when agreementLayout was found. If btnPay is missing, the exception
            // below names btnPay.
            BLTextView btnPay = (BLTextView) ViewBindings.findChildViewById(view, id);
            if (btnPay != null) {
                return new LayoutProFooterBinding(view, payAgreementLayout, btnPay);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * A null parent is rejected with the message "parent" first. The layout is then attached to
     * it, and the parent itself is bound.
     */
    public static LayoutProFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(R.layout.layout_pro_footer, viewGroup);
        return bind(viewGroup);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
