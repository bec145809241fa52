/*
 * Wraps the music network fragment's layout, a LinearLayout that holds a TabLayout and a
 * ViewPager2, in typed fields. inflate always inflates detached, adds the result to the parent if
 * asked, and hands the root to bind. bind resolves both children by id and throws
 * NullPointerException naming the first id that is absent.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMusicNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabMusicNetwork;

  @NonNull
  public final ViewPager2 vp2MusicNetwork;

  private FragmentMusicNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabMusicNetwork, @NonNull ViewPager2 vp2MusicNetwork) {
    this.rootView = rootView;
    this.tabMusicNetwork = tabMusicNetwork;
    this.vp2MusicNetwork = vp2MusicNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true needs a non-null parent, because the view is added with addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_music_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicNetworkBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the missing view. For
    // example, it is R.id.vp2MusicNetwork when the tabs exist but the pager does not.
    missingId: {
      id = R.id.tabMusicNetwork;
      TabLayout tabMusicNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tabMusicNetwork == null) {
        break missingId;
      }

      id = R.id.vp2MusicNetwork;
      ViewPager2 vp2MusicNetwork = ViewBindings.findChildViewById(rootView, id);
      if (vp2MusicNetwork == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentMusicNetworkBinding((LinearLayout) rootView, tabMusicNetwork,
          vp2MusicNetwork);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
