/*
 * Gives typed, direct access to the views of the activity_open_vip layout. Callers get an instance
 * either from one of the inflate overloads, which inflate the layout and pass the result to bind,
 * or by calling bind on a view tree they already hold. bind looks up each required child by ID in
 * a fixed order and stores the views through the private constructor only once every lookup has
 * succeeded. If any view is absent, no instance is made and bind throws a NullPointerException
 * naming the first missing ID. getRoot returns the layout's top-level ConstraintLayout.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code written for any binding can reach this layout through getRoot
 * alone. The public final fields hand out the layout's children without repeated lookups. An
 * instance exists only after all 46 child views were found, so none of those fields is null.
 */
public final class ActivityOpenVipBinding implements ViewBinding {
    /**
     * Button found under R.id.btnBack. It is the first lookup bind makes, so a layout lacking it
     * is reported before any other missing view.
     */
    public final Button btnBack;

    /**
     * Button under R.id.btnCloseAddLayout, second in bind's lookup order. Like every public field
     * here, it is assigned once in the constructor and cannot be re-pointed afterwards.
     */
    public final Button btnCloseAddLayout;

    /**
     * btnMonth, btnMonths and btnYear are CheckedTextView instances, so each keeps its own checked
     * state. This class sets no state on them and links none of them to the others.
     */
    public final CheckedTextView btnMonth;

    public final CheckedTextView btnMonths;

    public final CheckedTextView btnYear;

    /**
     * A ConstraintLayout found under R.id.clAddVip below the root. It is a separate object from
     * rootView, even though both share that type.
     */
    public final ConstraintLayout clAddVip;

    /**
     * Bound to the view with ID image_head; this is the only field whose name differs from its
     * resource ID. Renaming that ID in the layout means changing the lookup in bind, not this
     * field.
     */
    public final ImageView imageHead;

    /**
     * ivAddVipIcon, ivNormalIcon and ivVipIcon are ImageViews looked up one after another in this
     * same order.
     */
    public final ImageView ivAddVipIcon;

    public final ImageView ivNormalIcon;

    public final ImageView ivVipIcon;

    /**
     * Kept private and exposed only through getRoot. bind fills it by casting the very view it was
     * given, so it is the same object passed to bind, not a copy or a child.
     */
    private final ConstraintLayout rootView;

    /**
     * bind looks views up in the same order as these fields are declared, and the constructor
     * takes its parameters in that order too. An added view must go into the matching slot in all
     * three places.
     */
    public final TextView tvAddVIP;

    /**
     * Declared as an ImageView, not a TextView, to match the cast bind applies to the view under
     * R.id.tvAddVIPSuccess. A layout that puts another widget type under that ID makes bind throw
     * ClassCastException.
     */
    public final ImageView tvAddVIPSuccess;

    /**
     * tvBottomEquityNormal, tvBottomEquityTitle and tvBottomEquityVIP are plain TextViews. Nothing
     * in this class writes text to them, so their content comes from the layout or from callers.
     */
    public final TextView tvBottomEquityNormal;

    public final TextView tvBottomEquityTitle;

    public final TextView tvBottomEquityVIP;

    public final TextView tvEquityComparisonTitle;

    public final TextView tvEquityTitle;

    /**
     * tvMonth*, tvMonths* and tvYear* form three parallel sets of TextViews. The Months and Year
     * sets each have a Tip view that the Month set lacks, so code that handles the three sets
     * alike must allow for that gap.
     */
    public final TextView tvMonthIcon;

    public final TextView tvMonthNumber;

    public final TextView tvMonthTitle;

    public final TextView tvMonthsIcon;

    public final TextView tvMonthsNumber;

    public final TextView tvMonthsTip;

    public final TextView tvMonthsTitle;

    public final TextView tvOpenVip;

    /**
     * tvSuccessText and tvSuccessTitle are TextViews looked up right after tvOpenVip, in this same
     * order.
     */
    public final TextView tvSuccessText;

    public final TextView tvSuccessTitle;

    /**
     * An ordinary TextView found under R.id.tvUserId. This class reads no user data and sets no
     * text on it.
     */
    public final TextView tvUserId;

    /**
     * tvVideoDurationNormal, tvVideoDurationTitle and tvVideoDurationVIP are found consecutively.
     * If one is missing, bind names that one and never looks for the ones after it.
     */
    public final TextView tvVideoDurationNormal;

    public final TextView tvVideoDurationTitle;

    public final TextView tvVideoDurationVIP;

    /**
     * tvVipBottomTip through tvVipType are six more TextViews, each required by bind like all the
     * others.
     */
    public final TextView tvVipBottomTip;

    public final TextView tvVipHD;

    public final TextView tvVipResource;

    public final TextView tvVipSpace;

    public final TextView tvVipTemplate;

    public final TextView tvVipType;

    public final TextView tvYearIcon;

    public final TextView tvYearNumber;

    public final TextView tvYearTip;

    public final TextView tvYearTitle;

    /**
     * vBottomBg, vBottomBgBg, vEquity, vEquityComparison and vVipBtnBg are typed only as View.
     * bind therefore stores whatever widget sits under those IDs without a cast, and these lookups
     * can fail only if the view is absent, never because of its type.
     */
    public final View vBottomBg;

    public final View vBottomBgBg;

    public final View vEquity;

    public final View vEquityComparison;

    public final View vVipBtnBg;

    /**
     * Private, so bind is the only way to build an instance. Many parameters share the TextView
     * type, so swapping two arguments in bind's return call would still compile but wire the wrong
     * views. The order of the parameters must track both the fields and that call.
     */
    private ActivityOpenVipBinding(ConstraintLayout rootView, Button btnBack,
            Button btnCloseAddLayout, CheckedTextView btnMonth,
            CheckedTextView btnMonths, CheckedTextView btnYear,
            ConstraintLayout clAddVip, ImageView imageHead,
            ImageView ivAddVipIcon, ImageView ivNormalIcon, ImageView ivVipIcon,
            TextView tvAddVIP, ImageView tvAddVIPSuccess, TextView tvBottomEquityNormal,
            TextView tvBottomEquityTitle, TextView tvBottomEquityVIP, TextView tvEquityComparisonTitle,
            TextView tvEquityTitle, TextView tvMonthIcon, TextView tvMonthNumber,
            TextView tvMonthTitle, TextView tvMonthsIcon, TextView tvMonthsNumber,
            TextView tvMonthsTip, TextView tvMonthsTitle, TextView tvOpenVip,
            TextView tvSuccessText, TextView tvSuccessTitle, TextView tvUserId,
            TextView tvVideoDurationNormal, TextView tvVideoDurationTitle, TextView tvVideoDurationVIP,
            TextView tvVipBottomTip, TextView tvVipHD, TextView tvVipResource,
            TextView tvVipSpace, TextView tvVipTemplate, TextView tvVipType,
            TextView tvYearIcon, TextView tvYearNumber, TextView tvYearTip,
            TextView tvYearTitle, View vBottomBg, View vBottomBgBg,
            View vEquity, View vEquityComparison, View vVipBtnBg) {
        // Each argument is stored as given, with no null check of its own. The non-null guarantee
        // comes from bind, which tests every child view before it calls here.
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCloseAddLayout = btnCloseAddLayout;
        this.btnMonth = btnMonth;
        this.btnMonths = btnMonths;
        this.btnYear = btnYear;
        this.clAddVip = clAddVip;
        this.imageHead = imageHead;
        this.ivAddVipIcon = ivAddVipIcon;
        this.ivNormalIcon = ivNormalIcon;
        this.ivVipIcon = ivVipIcon;
        this.tvAddVIP = tvAddVIP;
        this.tvAddVIPSuccess = tvAddVIPSuccess;
        this.tvBottomEquityNormal = tvBottomEquityNormal;
        this.tvBottomEquityTitle = tvBottomEquityTitle;
        this.tvBottomEquityVIP = tvBottomEquityVIP;
        this.tvEquityComparisonTitle = tvEquityComparisonTitle;
        this.tvEquityTitle = tvEquityTitle;
        this.tvMonthIcon = tvMonthIcon;
        this.tvMonthNumber = tvMonthNumber;
        this.tvMonthTitle = tvMonthTitle;
        this.tvMonthsIcon = tvMonthsIcon;
        this.tvMonthsNumber = tvMonthsNumber;
        this.tvMonthsTip = tvMonthsTip;
        this.tvMonthsTitle = tvMonthsTitle;
        this.tvOpenVip = tvOpenVip;
        this.tvSuccessText = tvSuccessText;
        this.tvSuccessTitle = tvSuccessTitle;
        this.tvUserId = tvUserId;
        this.tvVideoDurationNormal = tvVideoDurationNormal;
        this.tvVideoDurationTitle = tvVideoDurationTitle;
        this.tvVideoDurationVIP = tvVideoDurationVIP;
        this.tvVipBottomTip = tvVipBottomTip;
        this.tvVipHD = tvVipHD;
        this.tvVipResource = tvVipResource;
        this.tvVipSpace = tvVipSpace;
        this.tvVipTemplate = tvVipTemplate;
        this.tvVipType = tvVipType;
        this.tvYearIcon = tvYearIcon;
        this.tvYearNumber = tvYearNumber;
        this.tvYearTip = tvYearTip;
        this.tvYearTitle = tvYearTitle;
        this.vBottomBg = vBottomBg;
        this.vBottomBgBg = vBottomBgBg;
        this.vEquity = vEquity;
        this.vEquityComparison = vEquityComparison;
        this.vVipBtnBg = vVipBtnBg;
    }

    /**
     * Looks up all 46 required children of rootView by ID, one at a time in a fixed order. Each
     * result is cast to its field's type before the next lookup begins. On full success it returns
     * a new binding holding them all. On the first missing view it stops and throws, so a caller
     * never gets a partly filled instance. It is called at the end of both inflate overloads and
     * may be called directly on an inflated tree.
     */
    public static ActivityOpenVipBinding bind(View rootView) {
        // Holds the ID of the view currently looked up, reported if it is missing.
        int id = R.id.btnBack;
        // findChildViewById looks the ID up among rootView's descendants. The result is cast
        // straight to Button, so a view of another type under R.id.btnBack raises
        // ClassCastException here instead of the missing-view exception.
        Button button1 = (Button)ViewBindings.findChildViewById(rootView, id);
        // Declared before the nesting because the last lookup, for vVipBtnBg, assigns it and the
        // return call then passes it. It stays unassigned on every path that fails earlier.
        View view;
        // Each found view opens the next nested block, so lookups stop at the first null and
        // control falls through the closing braces to the throw at the end. For example, if
        // btnBack is found but btnCloseAddLayout is not, id keeps R.id.btnCloseAddLayout and none
        // of the remaining 44 lookups run.
        if (button1 != null) {
            // id is updated before every lookup and never after, so at the throw it names the view
            // whose lookup just returned null.
            id = R.id.btnCloseAddLayout;
            Button button2 = (Button)ViewBindings.findChildViewById(rootView, id);
            if (button2 != null) {
                id = R.id.btnMonth;
                CheckedTextView checkedTextView1 = (CheckedTextView)ViewBindings.findChildViewById(rootView, id);
                if (checkedTextView1 != null) {
                    id = R.id.btnMonths;
                    CheckedTextView checkedTextView2 = (CheckedTextView)ViewBindings.findChildViewById(rootView, id);
                    if (checkedTextView2 != null) {
                        id = R.id.btnYear;
                        CheckedTextView checkedTextView3 = (CheckedTextView)ViewBindings.findChildViewById(rootView, id);
                        if (checkedTextView3 != null) {
                            id = R.id.clAddVip;
                            ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                            if (constraintLayout != null) {
                                id = R.id.image_head;
                                ImageView imageView5 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                if (imageView5 != null) {
                                    id = R.id.ivAddVipIcon;
                                    ImageView imageView6 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                    if (imageView6 != null) {
                                        id = R.id.ivNormalIcon;
                                        ImageView imageView7 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                        if (imageView7 != null) {
                                            id = R.id.ivVipIcon;
                                            ImageView imageView8 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                            if (imageView8 != null) {
                                                id = R.id.tvAddVIP;
                                                TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                if (textView1 != null) {
                                                    id = R.id.tvAddVIPSuccess;
                                                    // Cast to ImageView even though the neighbouring tv
                                                    // IDs are cast to TextView. This cast must stay in
                                                    // step with the field and constructor parameter
                                                    // types.
                                                    ImageView imageView9 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                    if (imageView9 != null) {
                                                        id = R.id.tvBottomEquityNormal;
                                                        TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                        if (textView2 != null) {
                                                            id = R.id.tvBottomEquityTitle;
                                                            TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (textView3 != null) {
                                                                id = R.id.tvBottomEquityVIP;
                                                                TextView textView4 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                if (textView4 != null) {
                                                                    id = R.id.tvEquityComparisonTitle;
                                                                    TextView textView5 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                    if (textView5 != null) {
                                                                        id = R.id.tvEquityTitle;
                                                                        TextView textView6 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                        if (textView6 != null) {
                                                                            id = R.id.tvMonthIcon;
                                                                            TextView textView7 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                            if (textView7 != null) {
                                                                                id = R.id.tvMonthNumber;
                                                                                TextView textView8 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                if (textView8 != null) {
                                                                                    id = R.id.tvMonthTitle;
                                                                                    TextView textView9 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textView9 != null) {
                                                                                        id = R.id.tvMonthsIcon;
                                                                                        TextView textView10 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textView10 != null) {
                                                                                            id = R.id.tvMonthsNumber;
                                                                                            TextView textView11 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textView11 != null) {
                                                                                                id = R.id.tvMonthsTip;
                                                                                                TextView textView12 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textView12 != null) {
                                                                                                    id = R.id.tvMonthsTitle;
                                                                                                    TextView textView13 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textView13 != null) {
                                                                                                        id = R.id.tvOpenVip;
                                                                                                        TextView textView14 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (textView14 != null) {
                                                                                                            id = R.id.tvSuccessText;
                                                                                                            TextView textView15 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textView15 != null) {
                                                                                                                id = R.id.tvSuccessTitle;
                                                                                                                TextView textView16 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (textView16 != null) {
                                                                                                                    id = R.id.tvUserId;
                                                                                                                    TextView textView17 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textView17 != null) {
                                                                                                                        id = R.id.tvVideoDurationNormal;
                                                                                                                        TextView textView18 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (textView18 != null) {
                                                                                                                            id = R.id.tvVideoDurationTitle;
                                                                                                                            TextView textView19 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (textView19 != null) {
                                                                                                                                id = R.id.tvVideoDurationVIP;
                                                                                                                                TextView textView20 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (textView20 != null) {
                                                                                                                                    id = R.id.tvVipBottomTip;
                                                                                                                                    TextView textView21 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (textView21 != null) {
                                                                                                                                        id = R.id.tvVipHD;
                                                                                                                                        TextView textView22 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (textView22 != null) {
                                                                                                                                            id = R.id.tvVipResource;
                                                                                                                                            TextView textView23 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (textView23 != null) {
                                                                                                                                                id = R.id.tvVipSpace;
                                                                                                                                                TextView textView24 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (textView24 != null) {
                                                                                                                                                    id = R.id.tvVipTemplate;
                                                                                                                                                    TextView textView25 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (textView25 != null) {
                                                                                                                                                        id = R.id.tvVipType;
                                                                                                                                                        TextView textView26 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (textView26 != null) {
                                                                                                                                                            id = R.id.tvYearIcon;
                                                                                                                                                            TextView textView27 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (textView27 != null) {
                                                                                                                                                                id = R.id.tvYearNumber;
                                                                                                                                                                TextView textView28 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (textView28 != null) {
                                                                                                                                                                    id = R.id.tvYearTip;
                                                                                                                                                                    TextView textView29 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (textView29 != null) {
                                                                                                                                                                        id = R.id.tvYearTitle;
                                                                                                                                                                        TextView textView30 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (textView30 != null) {
                                                                                                                                                                            id = R.id.vBottomBg;
                                                                                                                                                                            // No cast is applied from this lookup on, so view1
                                                                                                                                                                            // through view4 and view keep the plain View type
                                                                                                                                                                            // the constructor expects.
                                                                                                                                                                            View view1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (view1 != null) {
                                                                                                                                                                                id = R.id.vBottomBgBg;
                                                                                                                                                                                View view2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (view2 != null) {
                                                                                                                                                                                    id = R.id.vEquity;
                                                                                                                                                                                    View view3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (view3 != null) {
                                                                                                                                                                                        id = R.id.vEquityComparison;
                                                                                                                                                                                        View view4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (view4 != null) {
                                                                                                                                                                                            id = R.id.vVipBtnBg;
                                                                                                                                                                                            view = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            // Only this branch returns. The root is cast to
                                                                                                                                                                                            // ConstraintLayout here, after every child lookup,
                                                                                                                                                                                            // so a root of another type fails with
                                                                                                                                                                                            // ClassCastException only once all 46 children were
                                                                                                                                                                                            // found. The arguments follow the constructor's
                                                                                                                                                                                            // parameter order exactly.
                                                                                                                                                                                            if (view != null)
                                                                                                                                                                                                return new ActivityOpenVipBinding((ConstraintLayout)rootView, button1, button2, checkedTextView1, checkedTextView2, checkedTextView3, constraintLayout, imageView5, imageView6, imageView7, imageView8, textView1, imageView9, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, textView23, textView24, textView25, textView26, textView27, textView28, textView29, textView30, view1, view2, view3, view4, view);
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID back into
        // its package:type/entry form, so a missing btnMonth is reported with a name ending in
        // id/btnMonth rather than a bare integer.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException. Callers of either inflate overload
        // get the same exception, since both end in bind.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and no attachment. Without a parent, LayoutInflater builds no
     * LayoutParams for the root, so the root's layout_* attributes from the XML are not applied
     * until the view is added to some container.
     */
    public static ActivityOpenVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, and binds it. When attachToParent is
     * true, parent must be non-null, since addView is called on it. When it is false, parent may
     * be null and is used only during inflation.
     */
    public static ActivityOpenVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root's layout attributes are resolved against it, but always with
        // attachToRoot false. With true, LayoutInflater returns parent instead of the inflated
        // root, and bind needs the layout's own root.
        View view = inflater.inflate(R.layout.activity_open_vip, parent, false);
        // Attaching happens before bind, so if bind then throws for a missing view, the inflated
        // tree is already a child of parent.
        if (attachToParent)
            parent.addView(view);
        // bind receives the inflated root directly, so getRoot on the result returns the same view
        // that was added to parent.
        return bind(view);
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * layout-specific methods on the root without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
