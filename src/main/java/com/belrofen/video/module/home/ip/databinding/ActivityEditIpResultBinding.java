/*
 * Binds the views of the activity_edit_ip_result layout to typed public fields so callers can
 * reach each input, label and icon without their own id lookups. Both inflate overloads inflate
 * the layout detached and then hand the root to bind. bind looks up every required id in a fixed
 * order and builds the binding only once all of them are found. If a view is missing, it throws a
 * NullPointerException that names the first missing id. A binding object therefore only exists
 * when every field holds a view.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLEditText;
import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditIpResultBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
     * ConstraintLayout, so a layout whose root is another type fails with ClassCastException, and
     * only after every child lookup has passed.
     */
    private final ConstraintLayout rootView;

    /**
     * Scrolling container found by id under the root. Like every public field, it is final and set
     * once in the constructor, so it keeps pointing at the same view for the binding's lifetime.
     */
    public final ScrollView contentLayout;

    /**
     * The thirteen BLEditText fields from here to etTargetAudience are the editable text inputs of
     * the layout. Callers read and write their text directly through these references.
     */
    public final BLEditText etBusiness;

    public final BLEditText etCompany;

    public final BLEditText etIndustry;

    public final BLEditText etIpName;

    public final BLEditText etIpType;

    public final BLEditText etPersonalLabel;

    public final BLEditText etPersonalStories;

    public final BLEditText etPhilosophy;

    public final BLEditText etSlogan;

    public final BLEditText etSolvePainPoint;

    public final BLEditText etStyle;

    public final BLEditText etSuggestion;

    public final BLEditText etTargetAudience;

    /**
     * The two image views. Click handling is not set here; any listener must be attached by
     * whoever holds the binding.
     */
    public final AppCompatImageView ivClose;

    public final AppCompatImageView ivDone;

    /**
     * The twenty AppCompatTextView fields from here to tvValueLabel are the layout's text views.
     * They are bound the same way as the inputs, and a missing one is just as fatal in bind.
     */
    public final AppCompatTextView tvBusinessLabel;

    public final AppCompatTextView tvCompanyLabel;

    public final AppCompatTextView tvIdentityLabel;

    public final AppCompatTextView tvIndustryLabel;

    public final AppCompatTextView tvIpName;

    public final AppCompatTextView tvIpNameStar;

    public final AppCompatTextView tvIpTypeLabel;

    public final AppCompatTextView tvIpTypeLabelStar;

    public final AppCompatTextView tvMemoryPointLabel;

    public final AppCompatTextView tvPersonalLabelLabel;

    public final AppCompatTextView tvPersonalStoriesLabel;

    public final AppCompatTextView tvPhilosophyLabel;

    public final AppCompatTextView tvPortraitLabel;

    public final AppCompatTextView tvSloganLabel;

    public final AppCompatTextView tvSolvePainPointLabel;

    public final AppCompatTextView tvStyleLabel;

    public final AppCompatTextView tvSuggestionLabel;

    public final AppCompatTextView tvTargetLabel;

    public final AppCompatTextView tvTitle;

    public final AppCompatTextView tvValueLabel;

    /**
     * Private, so bind is the only way to create a binding, and bind passes only views it has
     * checked for null. Arguments are positional and many share a type, so swapping two BLEditText
     * arguments still compiles but binds the wrong field. Keep this parameter list, the field list
     * and the call in bind in the same order.
     */
    private ActivityEditIpResultBinding(ConstraintLayout rootView, ScrollView contentLayout,
            BLEditText etBusiness, BLEditText etCompany, BLEditText etIndustry,
            BLEditText etIpName, BLEditText etIpType, BLEditText etPersonalLabel,
            BLEditText etPersonalStories, BLEditText etPhilosophy, BLEditText etSlogan,
            BLEditText etSolvePainPoint, BLEditText etStyle, BLEditText etSuggestion,
            BLEditText etTargetAudience, AppCompatImageView ivClose, AppCompatImageView ivDone,
            AppCompatTextView tvBusinessLabel, AppCompatTextView tvCompanyLabel,
            AppCompatTextView tvIdentityLabel, AppCompatTextView tvIndustryLabel,
            AppCompatTextView tvIpName, AppCompatTextView tvIpNameStar,
            AppCompatTextView tvIpTypeLabel, AppCompatTextView tvIpTypeLabelStar,
            AppCompatTextView tvMemoryPointLabel, AppCompatTextView tvPersonalLabelLabel,
            AppCompatTextView tvPersonalStoriesLabel, AppCompatTextView tvPhilosophyLabel,
            AppCompatTextView tvPortraitLabel, AppCompatTextView tvSloganLabel,
            AppCompatTextView tvSolvePainPointLabel, AppCompatTextView tvStyleLabel,
            AppCompatTextView tvSuggestionLabel, AppCompatTextView tvTargetLabel,
            AppCompatTextView tvTitle, AppCompatTextView tvValueLabel) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.etBusiness = etBusiness;
        this.etCompany = etCompany;
        this.etIndustry = etIndustry;
        this.etIpName = etIpName;
        this.etIpType = etIpType;
        this.etPersonalLabel = etPersonalLabel;
        this.etPersonalStories = etPersonalStories;
        this.etPhilosophy = etPhilosophy;
        this.etSlogan = etSlogan;
        this.etSolvePainPoint = etSolvePainPoint;
        this.etStyle = etStyle;
        this.etSuggestion = etSuggestion;
        this.etTargetAudience = etTargetAudience;
        this.ivClose = ivClose;
        this.ivDone = ivDone;
        this.tvBusinessLabel = tvBusinessLabel;
        this.tvCompanyLabel = tvCompanyLabel;
        this.tvIdentityLabel = tvIdentityLabel;
        this.tvIndustryLabel = tvIndustryLabel;
        this.tvIpName = tvIpName;
        this.tvIpNameStar = tvIpNameStar;
        this.tvIpTypeLabel = tvIpTypeLabel;
        this.tvIpTypeLabelStar = tvIpTypeLabelStar;
        this.tvMemoryPointLabel = tvMemoryPointLabel;
        this.tvPersonalLabelLabel = tvPersonalLabelLabel;
        this.tvPersonalStoriesLabel = tvPersonalStoriesLabel;
        this.tvPhilosophyLabel = tvPhilosophyLabel;
        this.tvPortraitLabel = tvPortraitLabel;
        this.tvSloganLabel = tvSloganLabel;
        this.tvSolvePainPointLabel = tvSolvePainPointLabel;
        this.tvStyleLabel = tvStyleLabel;
        this.tvSuggestionLabel = tvSuggestionLabel;
        this.tvTargetLabel = tvTargetLabel;
        this.tvTitle = tvTitle;
        this.tvValueLabel = tvValueLabel;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use the
     * root as a ConstraintLayout without casting it.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attachment. The root comes back detached, and with a null
     * parent LayoutInflater builds no layout params for it, so the caller must supply them when
     * adding it somewhere, for example through setContentView.
     */
    public static ActivityEditIpResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent,
     * parent.addView throws a NullPointerException.
     */
    public static ActivityEditIpResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false is always passed so that LayoutInflater returns the layout's own root rather than
        // the parent, which is what bind must receive. A non-null parent is still used to generate
        // matching layout params for the root.
        View root = inflater.inflate(R.layout.activity_edit_ip_result, parent, false);
        if (attachToParent) {
            // Attaching happens before bind. If bind then throws, the root has already been added
            // to the parent.
            parent.addView(root);
        }
        // The returned binding wraps the same root that was just inflated and possibly attached.
        return bind(root);
    }

    /**
     * Takes an already inflated view, for example one created elsewhere from the same layout.
     * ViewBindings.findChildViewById searches beneath rootView, so every required id must be
     * present in that subtree.
     */
    public static ActivityEditIpResultBinding bind(View rootView) {
        // The first missing view breaks out with its id kept for the error message.
        int id;
        // The labeled block runs the lookups in sequence. A break jumps straight to the code after
        // the block, with id still set to the id that failed.
        missingId: {
            // id is reassigned before each lookup rather than held in separate variables, which is
            // what lets the single error path report the right view.
            id = R.id.contentLayout;
            // The generic return type is inferred from the local variable. A view that exists
            // under this id but has another class fails with ClassCastException here, not with the
            // missing-view error.
            ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Lookups follow field order. If both etCompany and tvTitle were missing, the break at
            // etCompany would stop the search there, and only etCompany would be named.
            id = R.id.etBusiness;
            BLEditText etBusiness = ViewBindings.findChildViewById(rootView, id);
            if (etBusiness == null) {
                break missingId;
            }

            id = R.id.etCompany;
            BLEditText etCompany = ViewBindings.findChildViewById(rootView, id);
            if (etCompany == null) {
                break missingId;
            }

            id = R.id.etIndustry;
            BLEditText etIndustry = ViewBindings.findChildViewById(rootView, id);
            if (etIndustry == null) {
                break missingId;
            }

            id = R.id.etIpName;
            BLEditText etIpName = ViewBindings.findChildViewById(rootView, id);
            if (etIpName == null) {
                break missingId;
            }

            id = R.id.etIpType;
            BLEditText etIpType = ViewBindings.findChildViewById(rootView, id);
            if (etIpType == null) {
                break missingId;
            }

            id = R.id.etPersonalLabel;
            BLEditText etPersonalLabel = ViewBindings.findChildViewById(rootView, id);
            if (etPersonalLabel == null) {
                break missingId;
            }

            id = R.id.etPersonalStories;
            BLEditText etPersonalStories = ViewBindings.findChildViewById(rootView, id);
            if (etPersonalStories == null) {
                break missingId;
            }

            id = R.id.etPhilosophy;
            BLEditText etPhilosophy = ViewBindings.findChildViewById(rootView, id);
            if (etPhilosophy == null) {
                break missingId;
            }

            id = R.id.etSlogan;
            BLEditText etSlogan = ViewBindings.findChildViewById(rootView, id);
            if (etSlogan == null) {
                break missingId;
            }

            id = R.id.etSolvePainPoint;
            BLEditText etSolvePainPoint = ViewBindings.findChildViewById(rootView, id);
            if (etSolvePainPoint == null) {
                break missingId;
            }

            id = R.id.etStyle;
            BLEditText etStyle = ViewBindings.findChildViewById(rootView, id);
            if (etStyle == null) {
                break missingId;
            }

            id = R.id.etSuggestion;
            BLEditText etSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (etSuggestion == null) {
                break missingId;
            }

            id = R.id.etTargetAudience;
            BLEditText etTargetAudience = ViewBindings.findChildViewById(rootView, id);
            if (etTargetAudience == null) {
                break missingId;
            }

            // Image views are checked the same way as the inputs. A layout variant that drops
            // either icon cannot be bound.
            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivDone;
            AppCompatImageView ivDone = ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            // From here on, each text view is required too. Adding a view to this class means
            // adding a field, a constructor parameter, a lookup block and an argument in the
            // return, all in matching order.
            id = R.id.tvBusinessLabel;
            AppCompatTextView tvBusinessLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessLabel == null) {
                break missingId;
            }

            id = R.id.tvCompanyLabel;
            AppCompatTextView tvCompanyLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyLabel == null) {
                break missingId;
            }

            id = R.id.tvIdentityLabel;
            AppCompatTextView tvIdentityLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvIdentityLabel == null) {
                break missingId;
            }

            id = R.id.tvIndustryLabel;
            AppCompatTextView tvIndustryLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvIndustryLabel == null) {
                break missingId;
            }

            id = R.id.tvIpName;
            AppCompatTextView tvIpName = ViewBindings.findChildViewById(rootView, id);
            if (tvIpName == null) {
                break missingId;
            }

            id = R.id.tvIpNameStar;
            AppCompatTextView tvIpNameStar = ViewBindings.findChildViewById(rootView, id);
            if (tvIpNameStar == null) {
                break missingId;
            }

            id = R.id.tvIpTypeLabel;
            AppCompatTextView tvIpTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvIpTypeLabel == null) {
                break missingId;
            }

            id = R.id.tvIpTypeLabelStar;
            AppCompatTextView tvIpTypeLabelStar = ViewBindings.findChildViewById(rootView, id);
            if (tvIpTypeLabelStar == null) {
                break missingId;
            }

            id = R.id.tvMemoryPointLabel;
            AppCompatTextView tvMemoryPointLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMemoryPointLabel == null) {
                break missingId;
            }

            id = R.id.tvPersonalLabelLabel;
            AppCompatTextView tvPersonalLabelLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalLabelLabel == null) {
                break missingId;
            }

            id = R.id.tvPersonalStoriesLabel;
            AppCompatTextView tvPersonalStoriesLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalStoriesLabel == null) {
                break missingId;
            }

            id = R.id.tvPhilosophyLabel;
            AppCompatTextView tvPhilosophyLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPhilosophyLabel == null) {
                break missingId;
            }

            id = R.id.tvPortraitLabel;
            AppCompatTextView tvPortraitLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPortraitLabel == null) {
                break missingId;
            }

            id = R.id.tvSloganLabel;
            AppCompatTextView tvSloganLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSloganLabel == null) {
                break missingId;
            }

            id = R.id.tvSolvePainPointLabel;
            AppCompatTextView tvSolvePainPointLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSolvePainPointLabel == null) {
                break missingId;
            }

            id = R.id.tvStyleLabel;
            AppCompatTextView tvStyleLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvStyleLabel == null) {
                break missingId;
            }

            id = R.id.tvSuggestionLabel;
            AppCompatTextView tvSuggestionLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestionLabel == null) {
                break missingId;
            }

            id = R.id.tvTargetLabel;
            AppCompatTextView tvTargetLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetLabel == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Last required lookup. Control reaches the return below only if this and every
            // earlier check passed.
            id = R.id.tvValueLabel;
            AppCompatTextView tvValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvValueLabel == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only here, after all lookups, so a wrong root
            // type surfaces only when all the children exist.
            return new ActivityEditIpResultBinding((ConstraintLayout) rootView, contentLayout,
                    etBusiness, etCompany, etIndustry, etIpName, etIpType, etPersonalLabel,
                    etPersonalStories, etPhilosophy, etSlogan, etSolvePainPoint, etStyle,
                    etSuggestion, etTargetAudience, ivClose, ivDone, tvBusinessLabel,
                    tvCompanyLabel, tvIdentityLabel, tvIndustryLabel, tvIpName, tvIpNameStar,
                    tvIpTypeLabel, tvIpTypeLabelStar, tvMemoryPointLabel, tvPersonalLabelLabel,
                    tvPersonalStoriesLabel, tvPhilosophyLabel, tvPortraitLabel, tvSloganLabel,
                    tvSolvePainPointLabel, tvStyleLabel, tvSuggestionLabel, tvTargetLabel, tvTitle,
                    tvValueLabel);
        }
        // getResourceName yields the full package:type/entry name, so a missing tvTitle is
        // reported as something ending in id/tvTitle. It throws Resources.NotFoundException if the
        // id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break. The NullPointerException stands for a required view that
        // is absent from the inflated hierarchy.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
