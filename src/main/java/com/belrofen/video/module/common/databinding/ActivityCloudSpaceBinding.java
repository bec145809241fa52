/*
 * Binds the activity_cloud_space layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up twenty-six required children by ID, stops at the first one
 * missing, and otherwise builds the binding from all of them. Every field is final and set once by
 * the private constructor, so a binding can only be obtained through inflate or bind, and its
 * references stay fixed to a single inflated tree.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.R;
import com.belrofen.video.module.common.widget.LoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCloudSpaceBinding implements ViewBinding {
    /**
     * Holds the layout root; it is private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group is a helper rather than drawn content, and setting its visibility
     * applies to the views it references; groupError works the same way.
     */
    @NonNull
    public final Group bottomGroup;

    @NonNull
    public final ImageView btnBack;

    /**
     * Typed as BLTextView, so the view at this ID in the layout must be of that class or a
     * subclass of it.
     */
    @NonNull
    public final BLTextView btnRetry;

    @NonNull
    public final FrameLayout containerUpgrade;

    @NonNull
    public final Group groupError;

    @NonNull
    public final AppCompatImageView ivError;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final ImageView ivOpenThree;

    @NonNull
    public final LinearLayout llDetails;

    /**
     * The project's LoadingView is bound alongside the platform ProgressBar pbLoading, so the
     * layout must contain both IDs.
     */
    @NonNull
    public final LoadingView lvLoading;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView tvBottomText;

    @NonNull
    public final TextView tvCloudTitle;

    @NonNull
    public final TextView tvDownloadText;

    @NonNull
    public final AppCompatTextView tvError;

    @NonNull
    public final TextView tvGBText;

    /**
     * Declared as a plain View despite the tv prefix, so TextView methods need a cast, and bind
     * accepts any view class at this ID.
     */
    @NonNull
    public final View tvHasPurchase;

    @NonNull
    public final TextView tvOpenCloud;

    @NonNull
    public final TextView tvOpenThree;

    @NonNull
    public final TextView tvSyncText;

    @NonNull
    public final TextView tvTimeNumber;

    @NonNull
    public final TextView tvTimeText;

    @NonNull
    public final TextView tvTitle;

    /**
     * vBottom, vOpenCloud and vOpenCloudbg are bound only as View, so any view class at these IDs
     * satisfies bind.
     */
    @NonNull
    public final View vBottom;

    @NonNull
    public final View vOpenCloud;

    @NonNull
    public final View vOpenCloudbg;

    /**
     * Receives every child already resolved by bind. The argument order in bind must match this
     * parameter list, because many neighbouring parameters share the TextView type, and a swap
     * would still compile.
     */
    private ActivityCloudSpaceBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Group bottomGroup,
            @NonNull ImageView btnBack,
            @NonNull BLTextView btnRetry,
            @NonNull FrameLayout containerUpgrade,
            @NonNull Group groupError,
            @NonNull AppCompatImageView ivError,
            @NonNull ImageView ivHelp,
            @NonNull ImageView ivOpenThree,
            @NonNull LinearLayout llDetails,
            @NonNull LoadingView lvLoading,
            @NonNull ProgressBar pbLoading,
            @NonNull TextView tvBottomText,
            @NonNull TextView tvCloudTitle,
            @NonNull TextView tvDownloadText,
            @NonNull AppCompatTextView tvError,
            @NonNull TextView tvGBText,
            @NonNull View tvHasPurchase,
            @NonNull TextView tvOpenCloud,
            @NonNull TextView tvOpenThree,
            @NonNull TextView tvSyncText,
            @NonNull TextView tvTimeNumber,
            @NonNull TextView tvTimeText,
            @NonNull TextView tvTitle,
            @NonNull View vBottom,
            @NonNull View vOpenCloud,
            @NonNull View vOpenCloudbg) {
        this.rootView = rootView;
        this.bottomGroup = bottomGroup;
        this.btnBack = btnBack;
        this.btnRetry = btnRetry;
        this.containerUpgrade = containerUpgrade;
        this.groupError = groupError;
        this.ivError = ivError;
        this.ivHelp = ivHelp;
        this.ivOpenThree = ivOpenThree;
        this.llDetails = llDetails;
        this.lvLoading = lvLoading;
        this.pbLoading = pbLoading;
        this.tvBottomText = tvBottomText;
        this.tvCloudTitle = tvCloudTitle;
        this.tvDownloadText = tvDownloadText;
        this.tvError = tvError;
        this.tvGBText = tvGBText;
        this.tvHasPurchase = tvHasPurchase;
        this.tvOpenCloud = tvOpenCloud;
        this.tvOpenThree = tvOpenThree;
        this.tvSyncText = tvSyncText;
        this.tvTimeNumber = tvTimeNumber;
        this.tvTimeText = tvTimeText;
        this.tvTitle = tvTitle;
        this.vBottom = vBottom;
        this.vOpenCloud = vOpenCloud;
        this.vOpenCloudbg = vOpenCloudbg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that bind was given, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ActivityCloudSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout parameters from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudSpaceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is given only for layout parameters. attach stays false so that inflate returns
        // the layout root, which bind expects, and the addView below does the attaching when
        // asked.
        View root = inflater.inflate(R.layout.activity_cloud_space, parent, false);
        // When attachToParent is true and parent is null, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudSpaceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so a break leaves id naming the first missing
        // view in this fixed order, from bottomGroup through vOpenCloudbg.
        missingId: {
            id = R.id.bottomGroup;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself. The result is cast to the declared type on assignment, so a view of
            // another class at this ID throws ClassCastException instead of breaking out.
            Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
            if (bottomGroup == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            BLTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.containerUpgrade;
            FrameLayout containerUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (containerUpgrade == null) {
                break missingId;
            }

            id = R.id.groupError;
            Group groupError = ViewBindings.findChildViewById(rootView, id);
            if (groupError == null) {
                break missingId;
            }

            id = R.id.ivError;
            AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.ivHelp;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.ivOpenThree;
            ImageView ivOpenThree = ViewBindings.findChildViewById(rootView, id);
            if (ivOpenThree == null) {
                break missingId;
            }

            id = R.id.llDetails;
            LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
            if (llDetails == null) {
                break missingId;
            }

            id = R.id.lvLoading;
            LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tvBottomText;
            TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomText == null) {
                break missingId;
            }

            id = R.id.tvCloudTitle;
            TextView tvCloudTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudTitle == null) {
                break missingId;
            }

            id = R.id.tvDownloadText;
            TextView tvDownloadText = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadText == null) {
                break missingId;
            }

            id = R.id.tvError;
            AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvGBText;
            TextView tvGBText = ViewBindings.findChildViewById(rootView, id);
            if (tvGBText == null) {
                break missingId;
            }

            id = R.id.tvHasPurchase;
            View tvHasPurchase = ViewBindings.findChildViewById(rootView, id);
            if (tvHasPurchase == null) {
                break missingId;
            }

            id = R.id.tvOpenCloud;
            TextView tvOpenCloud = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenCloud == null) {
                break missingId;
            }

            id = R.id.tvOpenThree;
            TextView tvOpenThree = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenThree == null) {
                break missingId;
            }

            id = R.id.tvSyncText;
            TextView tvSyncText = ViewBindings.findChildViewById(rootView, id);
            if (tvSyncText == null) {
                break missingId;
            }

            id = R.id.tvTimeNumber;
            TextView tvTimeNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeNumber == null) {
                break missingId;
            }

            id = R.id.tvTimeText;
            TextView tvTimeText = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vBottom;
            View vBottom = ViewBindings.findChildViewById(rootView, id);
            if (vBottom == null) {
                break missingId;
            }

            id = R.id.vOpenCloud;
            View vOpenCloud = ViewBindings.findChildViewById(rootView, id);
            if (vOpenCloud == null) {
                break missingId;
            }

            id = R.id.vOpenCloudbg;
            View vOpenCloudbg = ViewBindings.findChildViewById(rootView, id);
            if (vOpenCloudbg == null) {
                break missingId;
            }

            // Reached only when all twenty-six lookups succeed. The cast requires the layout root
            // to be a ConstraintLayout and throws ClassCastException otherwise.
            return new ActivityCloudSpaceBinding((ConstraintLayout) rootView, bottomGroup,
                    btnBack, btnRetry, containerUpgrade, groupError, ivError, ivHelp,
                    ivOpenThree, llDetails, lvLoading, pbLoading, tvBottomText, tvCloudTitle,
                    tvDownloadText, tvError, tvGBText, tvHasPurchase, tvOpenCloud, tvOpenThree,
                    tvSyncText, tvTimeNumber, tvTimeText, tvTitle, vBottom, vOpenCloud, vOpenCloudbg);
        }
        // getResourceName returns the full resource name in the form package:id/name, so when only
        // the tvTitle lookup fails, the message ends in id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned; a missing child surfaces as a NullPointerException
        // carrying that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
