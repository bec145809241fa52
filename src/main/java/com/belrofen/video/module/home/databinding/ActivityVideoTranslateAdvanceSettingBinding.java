/*
 * Binds the six views of the video translation advance setting layout to typed fields. A caller
 * gets an instance from inflate, which inflates the layout and passes its root to bind, or by
 * calling bind on a view it already holds. bind resolves each id in turn and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.home.R;

/** Views of activity_video_translate_advance_setting: back, the subtitle switch and the lip-sync row. */
public final class ActivityVideoTranslateAdvanceSettingBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the given view to LinearLayout to fill it.
   */
  private final LinearLayout rootView;

  public final ImageView btnBack;

  public final CheckBox cbVideoMouthSame;

  public final CheckBox cbVideoShowSubtitle;

  public final TextView tvComingSoon;

  public final TextView tvReserve;

  public final View viewMouthSame;

  private ActivityVideoTranslateAdvanceSettingBinding(LinearLayout rootView, ImageView btnBack,
      CheckBox cbVideoMouthSame, CheckBox cbVideoShowSubtitle, TextView tvComingSoon,
      TextView tvReserve, View viewMouthSame) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cbVideoMouthSame = cbVideoMouthSame;
    this.cbVideoShowSubtitle = cbVideoShowSubtitle;
    this.tvComingSoon = tvComingSoon;
    this.tvReserve = tvReserve;
    this.viewMouthSame = viewMouthSame;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityVideoTranslateAdvanceSettingBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityVideoTranslateAdvanceSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that LayoutInflater can derive layout
    // params from it. addView attaches the root afterwards, and only when asked.
    View root = inflater.inflate(R.layout.activity_video_translate_advance_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVideoTranslateAdvanceSettingBinding bind(View rootView) {
    int id;
    // Each lookup writes its id before testing the result, so a break leaves id holding the first
    // missing view for the message below.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cbVideoMouthSame;
      CheckBox cbVideoMouthSame = ViewBindings.findChildViewById(rootView, id);
      if (cbVideoMouthSame == null) {
        break missingId;
      }

      id = R.id.cbVideoShowSubtitle;
      CheckBox cbVideoShowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cbVideoShowSubtitle == null) {
        break missingId;
      }

      id = R.id.tvComingSoon;
      TextView tvComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (tvComingSoon == null) {
        break missingId;
      }

      id = R.id.tvReserve;
      TextView tvReserve = ViewBindings.findChildViewById(rootView, id);
      if (tvReserve == null) {
        break missingId;
      }

      id = R.id.viewMouthSame;
      View viewMouthSame = ViewBindings.findChildViewById(rootView, id);
      if (viewMouthSame == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; a root that is not a LinearLayout fails
      // the cast here.
      return new ActivityVideoTranslateAdvanceSettingBinding((LinearLayout) rootView, btnBack,
          cbVideoMouthSame, cbVideoShowSubtitle, tvComingSoon, tvReserve, viewMouthSame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
