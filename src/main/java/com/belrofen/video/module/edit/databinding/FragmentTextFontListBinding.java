/*
 * Binds the text font list layout, which has a FrameLayout root, to one object with fifteen typed
 * child fields. The fields cover the list, its header, the loading, empty and failure views, and a
 * size control made of a seek bar and two labels. Both inflate overloads call bind, and bind
 * checks the children one at a time in a fixed order. It returns a binding only when all fifteen
 * are present; otherwise it throws for the first missing one.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.common.widget.RecyclerViewHeadWrapper;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTextFontListBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout. bind casts the root it receives, so a layout whose root
   * is not a FrameLayout fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ConstraintLayout failureView;

  @NonNull
  public final RecyclerViewHeadWrapper header;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final View line;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final LinearLayout lySeekBar;

  /**
   * Typed as ConstraintLayout in this class, and bind casts to that type, so the layout must
   * declare lySize as a ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout lySize;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPrefixed;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSizeName;

  @NonNull
  public final TextView tvSizeValue;

  /**
   * Private. Its sixteen parameters are filled only by bind, positionally, after each one has been
   * checked non-null.
   */
  private FragmentTextFontListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView emptyView, @NonNull ConstraintLayout failureView,
      @NonNull RecyclerViewHeadWrapper header, @NonNull ImageView ivNetworkError,
      @NonNull View line, @NonNull LoadingView lvLoading, @NonNull LinearLayout lySeekBar,
      @NonNull ConstraintLayout lySize, @NonNull RecyclerView rv1, @NonNull SeekBar sbSize,
      @NonNull TextView title, @NonNull TextView tvPrefixed, @NonNull TextView tvRetry,
      @NonNull TextView tvSizeName, @NonNull TextView tvSizeValue) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.failureView = failureView;
    this.header = header;
    this.ivNetworkError = ivNetworkError;
    this.line = line;
    this.lvLoading = lvLoading;
    this.lySeekBar = lySeekBar;
    this.lySize = lySize;
    this.rv1 = rv1;
    this.sbSize = sbSize;
    this.title = title;
    this.tvPrefixed = tvPrefixed;
    this.tvRetry = tvRetry;
    this.tvSizeName = tvSizeName;
    this.tvSizeValue = tvSizeValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextFontListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root instead of the parent. The parent,
    // when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_text_font_list, parent, false);
    if (attachToParent) {
      // Attaches by hand when asked. A null parent combined with true throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextFontListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is why the message after the block can name
    // the exact missing view.
    int id;
    // Breaking out of this block is the only way to reach the throw below; finishing the block
    // returns the binding.
    missingId: {
      id = R.id.emptyView;
      ImageView emptyView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.failureView;
      ConstraintLayout failureView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (failureView == null) {
        break missingId;
      }

      id = R.id.header;
      RecyclerViewHeadWrapper header = (RecyclerViewHeadWrapper) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_network_error;
      ImageView ivNetworkError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.line;
      // Fetched as a plain View with no cast, so only its presence is checked, not its class.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.lySeekBar;
      LinearLayout lySeekBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lySeekBar == null) {
        break missingId;
      }

      id = R.id.lySize;
      // A lySize view declared with any class that is not a ConstraintLayout fails at this cast
      // with ClassCastException rather than at the null check.
      ConstraintLayout lySize = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lySize == null) {
        break missingId;
      }

      id = R.id.rv1;
      RecyclerView rv1 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sbSize = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_prefixed;
      TextView tvPrefixed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrefixed == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvSizeName;
      TextView tvSizeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSizeName == null) {
        break missingId;
      }

      id = R.id.tvSizeValue;
      TextView tvSizeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSizeValue == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and several neighbouring
      // parameters share a type, so reordering them would still compile but would wire the wrong
      // view to a field.
      return new FragmentTextFontListBinding((FrameLayout) rootView, emptyView, failureView, header,
          ivNetworkError, line, lvLoading, lySeekBar, lySize, rv1, sbSize, title, tvPrefixed,
          tvRetry, tvSizeName, tvSizeValue);
    }
    // For example, if the views up to lySeekBar resolve but lySize does not, id is R.id.lySize
    // when the break fires and the message names it; later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
