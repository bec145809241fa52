/*
 * Binds the fragment_main_discover layout: a ConstraintLayout root holding a MagicIndicator, a
 * VipButton and a ViewPager2. inflate creates the views and passes the root to bind. bind looks
 * the three children up in order: indicator, ivVip, viewPager2. It returns a filled object only if
 * all three are present, and otherwise throws an exception naming the first missing id.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.belrofen.video.module.common.widget.VipButton;
import com.belrofen.video.module.discover.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMainDiscoverBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MagicIndicator indicator;

  public final VipButton ivVip;

  public final ViewPager2 viewPager2;

  private FragmentMainDiscoverBinding(ConstraintLayout rootView,
      MagicIndicator indicator, VipButton ivVip,
      ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivVip = ivVip;
    this.viewPager2 = viewPager2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMainDiscoverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainDiscoverBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so what bind receives is the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_main_discover, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup and left unchanged on a break, so the message below names the
   * view that failed.
   */
  public static FragmentMainDiscoverBinding bind(View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivVip;
      // The cast requires the view with id ivVip to be a VipButton, or it throws
      // ClassCastException.
      VipButton ivVip = (VipButton) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentMainDiscoverBinding((ConstraintLayout) rootView, indicator, ivVip,
          viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
