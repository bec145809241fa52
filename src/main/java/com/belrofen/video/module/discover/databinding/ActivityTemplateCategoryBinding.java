/*
 * Binds the activity_template_category layout to nine typed fields, among them a TabLayout, a
 * ViewPager2 and a UIStateView. inflate builds the view tree, and bind resolves each required
 * child by ID in declaration order, casting it to its field's class. A missing child stops bind
 * with an exception naming the first absent ID. The root must be a ConstraintLayout.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.discover.R;

public final class ActivityTemplateCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Resolved from R.id.cl_content. In this layout that ID is a LinearLayout, while the
   * talking-photo category binding reads the same ID as a FrameLayout.
   */
  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout llIndicator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView tvScreenToggle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UIStateView uiStateView;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityTemplateCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout clContent, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout llIndicator, @NonNull TabLayout tabLayout,
      @NonNull ImageView tvScreenToggle, @NonNull TextView tvTitle, @NonNull UIStateView uiStateView,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clContent = clContent;
    this.ivSearch = ivSearch;
    this.llIndicator = llIndicator;
    this.tabLayout = tabLayout;
    this.tvScreenToggle = tvScreenToggle;
    this.tvTitle = tvTitle;
    this.uiStateView = uiStateView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; with true,
    // inflate would return parent and bind would search that instead. attachToParent true requires
    // a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_template_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the error path with id set to the
    // missing view's ID. For example, id is R.id.tabLayout if the tabs are absent but btnBack
    // through llIndicator were found.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_content;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      RelativeLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Bound as an ImageView, so only ImageView members are available through tvScreenToggle.
      id = R.id.tvScreenToggle;
      ImageView tvScreenToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenToggle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.uiStateView;
      UIStateView uiStateView = ViewBindings.findChildViewById(rootView, id);
      if (uiStateView == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityTemplateCategoryBinding((ConstraintLayout) rootView, btnBack, clContent,
          ivSearch, llIndicator, tabLayout, tvScreenToggle, tvTitle, uiStateView, viewPager2);
    }
    // getResourceName gives the full name of the failed ID for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
