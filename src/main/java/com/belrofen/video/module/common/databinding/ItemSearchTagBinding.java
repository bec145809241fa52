/*
 * Binds the item_search_tag layout, a LinearLayout root with one BLTextView, tvContent. The
 * inflate overloads create the view and hand it to bind, which looks up tvContent by id and builds
 * the binding.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchTagBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final BLTextView tvContent;

  private ItemSearchTagBinding(LinearLayout rootView, BLTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSearchTagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the view is added with
   * parent.addView after inflation.
   */
  public static ItemSearchTagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchTagBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tvContent;
      BLTextView tvContent = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemSearchTagBinding((LinearLayout) rootView, tvContent);
    }
    // Only reached when tvContent is missing, so the message always names that id; getResourceName
    // turns the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
