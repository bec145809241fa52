/*
 * Binds the customized conversation item, a ConstraintLayout holding a cancel button, a go button
 * and a loading-capable message text. Both inflate overloads route through bind. bind looks up the
 * three children by id, in order, and builds the object only if all of them exist. The object
 * holds only these view references and the root.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.home.ip.R;
import com.belrofen.video.module.home.ip.view.LoadingTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemConversationCustomizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvGo;

  /**
   * Typed as the module's LoadingTextView rather than a plain TextView, so callers reach its own
   * methods directly without a cast.
   */
  @NonNull
  public final LoadingTextView tvMessage;

  private ItemConversationCustomizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView tvCancel, @NonNull BLTextView tvGo, @NonNull LoadingTextView tvMessage) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvGo = tvGo;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationCustomizedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationCustomizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. An attach request is carried out by
    // addView below, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_conversation_customized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationCustomizedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tvCancel;
      // ViewBindings.findChildViewById returns null when no child has this id, and that null
      // drives the early exit from the labelled block.
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvGo;
      BLTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      LoadingTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws a ClassCastException.
      return new ItemConversationCustomizedBinding((ConstraintLayout) rootView, tvCancel, tvGo,
          tvMessage);
    }
    // For example, if tvCancel and tvGo are present but tvMessage is not, id is R.id.tvMessage and
    // only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
