/*
 * Ties the views of the dub-list bottom layout (back button, title, tabs and a ViewPager2) to
 * typed fields. The inflate overloads inflate the layout and then call bind, which looks up four
 * child views in a fixed order and throws on the first one that is missing. The root must be a
 * RoundCornerConstraintLayout, since the constructor receives it cast to that type.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belrofen.video.module.common.widget.RoundCornerConstraintLayout;
import com.belrofen.video.module.edit.R;

public final class FragmentDubListBottomBinding implements ViewBinding {
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentDubListBottomBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TabLayout tabLayout, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDubListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDubListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; parent only provides LayoutParams, and attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_dub_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btnBack, tabLayout, tvTitle and viewPager2 in that order; if tabLayout and tvTitle
   * were both absent, the error names tabLayout, since it is checked first.
   */
  @NonNull
  public static FragmentDubListBottomBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root cast happens only here, after all four child lookups succeeded, so getRoot
      // returns the same view as bind received.
      return new FragmentDubListBottomBinding((RoundCornerConstraintLayout) rootView, btnBack,
          tabLayout, tvTitle, viewPager2);
    }
    // Only a failed lookup reaches this line; the resource name of the missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
