/*
 * Binds the views of a layout whose root is a ScrollView to typed fields. bind looks up each child
 * by id and builds the binding only when all ten are found. Otherwise it throws, naming the
 * missing id. The inflate overloads inflate the layout and then go through bind.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.noober.background.view.BLView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDubCustomBinding implements ViewBinding {
    public final ImageView btnBack;
    public final ImageView ivBg;
    public final ImageView ivQrClickIcon;
    public final ImageView ivQrCode;
    public final ImageView ivSoundCloneLanguages;
    private final ScrollView rootView;
    public final TextView tvDes;
    public final TextView tvDesTitle;
    public final TextView tvQrTips;
    public final TextView tvTitle;
    public final BLView viewQrCodeBg;

    private ActivityDubCustomBinding(ScrollView scrollView, ImageView btnBack, ImageView ivBg, ImageView ivQrClickIcon, ImageView ivQrCode, ImageView ivSoundCloneLanguages, TextView tvDes, TextView tvDesTitle, TextView tvQrTips, TextView tvTitle, BLView viewQrCodeBg) {
        this.rootView = scrollView;
        this.btnBack = btnBack;
        this.ivBg = ivBg;
        this.ivQrClickIcon = ivQrClickIcon;
        this.ivQrCode = ivQrCode;
        this.ivSoundCloneLanguages = ivSoundCloneLanguages;
        this.tvDes = tvDes;
        this.tvDesTitle = tvDesTitle;
        this.tvQrTips = tvQrTips;
        this.tvTitle = tvTitle;
        this.viewQrCodeBg = viewQrCodeBg;
    }

    /**
     * The lookups run in a fixed order, so the first missing view stops the chain. rootView must
     * be a ScrollView, or the final cast fails.
     */
    public static ActivityDubCustomBinding bind(View rootView) {
        // id always holds the last id tried, so the exception names the view that was not found.
        int id = R.id.btnBack;
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.ivBg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg != null) {
                id = R.id.ivQrClickIcon;
                ImageView ivQrClickIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivQrClickIcon != null) {
                    id = R.id.ivQrCode;
                    ImageView ivQrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivQrCode != null) {
                        id = R.id.ivSoundCloneLanguages;
                        ImageView ivSoundCloneLanguages = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivSoundCloneLanguages != null) {
                            id = R.id.tvDes;
                            TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvDes != null) {
                                id = R.id.tvDesTitle;
                                TextView tvDesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvDesTitle != null) {
                                    id = R.id.tvQrTips;
                                    TextView tvQrTips = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvQrTips != null) {
                                        id = R.id.tvTitle;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvTitle != null) {
                                            id = R.id.viewQrCodeBg;
                                            BLView viewQrCodeBg = (BLView) ViewBindings.findChildViewById(rootView, id);
                                            if (viewQrCodeBg != null) {
                                                return new ActivityDubCustomBinding((ScrollView) rootView, btnBack, ivBg, ivQrClickIcon, ivQrCode, ivSoundCloneLanguages, tvDes, tvDesTitle, tvQrTips, tvTitle, viewQrCodeBg);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container.
     */
    public static ActivityDubCustomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityDubCustomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the parent still supplies layout params. The
        // root is then added by hand only on request, which means parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_dub_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
