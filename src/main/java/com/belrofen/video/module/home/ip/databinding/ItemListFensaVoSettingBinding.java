/*
 * Binds a list item that inflates the item_list_ip_assistant_setting layout and exposes its check
 * box and title text over a plain ConstraintLayout root. Both inflate paths finish in bind, which
 * needs both children to be present.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.home.ip.R;

public final class ItemListFensaVoSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvTitle;

  private ItemListFensaVoSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFensaVoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item with no parent container and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFensaVoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; attaching happens below and needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_ip_assistant_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFensaVoSettingBinding bind(@NonNull View rootView) {
    int id;
    // Searches for checkbox first, then tvTitle; whichever is missing first stays in id, so the
    // exception names that view and later lookups are skipped.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemListFensaVoSettingBinding((ConstraintLayout) rootView, checkbox, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
