/*
 * Gives typed access to the views of the dialog_avatar_voice_play layout, so callers use fields
 * instead of repeated id lookups. A caller either calls inflate, which builds the layout and
 * passes its root to bind, or calls bind on a root it already has. bind looks up ten child views
 * by id in a fixed order and builds the object only if every one is found. Otherwise it throws an
 * exception naming the first id that was not found. getRoot returns the root that bind received.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.discover.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogAvatarVoicePlayBinding implements ViewBinding {
  /**
   * Kept separately from the child fields; bind casts the root to BLConstraintLayout, so the
   * layout's top element must be of that type.
   */
  private final BLConstraintLayout rootView;

  public final TextView createText;

  public final BLFrameLayout flLoading;

  public final ImageView ivClose;

  public final ImageView ivPlay;

  public final ImageView ivVoicePic;

  public final BLLinearLayout llCreateVideo;

  public final LoadingView loadingView;

  public final TextView tvVoiceDesc;

  public final TextView tvVoiceTitle;

  /**
   * Looked up as a plain View with no cast, so a view of any class with this id is accepted.
   */
  public final View viewVoicePicBg;

  private DialogAvatarVoicePlayBinding(BLConstraintLayout rootView,
      TextView createText, BLFrameLayout flLoading, ImageView ivClose,
      ImageView ivPlay, ImageView ivVoicePic, BLLinearLayout llCreateVideo,
      LoadingView loadingView, TextView tvVoiceDesc, TextView tvVoiceTitle,
      View viewVoicePicBg) {
    this.rootView = rootView;
    this.createText = createText;
    this.flLoading = flLoading;
    this.ivClose = ivClose;
    this.ivPlay = ivPlay;
    this.ivVoicePic = ivVoicePic;
    this.llCreateVideo = llCreateVideo;
    this.loadingView = loadingView;
    this.tvVoiceDesc = tvVoiceDesc;
    this.tvVoiceTitle = tvVoiceTitle;
    this.viewVoicePicBg = viewVoicePicBg;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  public static DialogAvatarVoicePlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAvatarVoicePlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent, and inflate then returns the layout's own root rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_avatar_voice_play, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the views below rootView, not rootView itself. id is
   * reassigned before each lookup, so after a break it holds the id that failed.
   */
  public static DialogAvatarVoicePlayBinding bind(View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.createText;
      TextView createText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createText == null) {
        break missingId;
      }

      id = R.id.flLoading;
      BLFrameLayout flLoading = (BLFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivVoicePic;
      ImageView ivVoicePic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePic == null) {
        break missingId;
      }

      id = R.id.llCreateVideo;
      BLLinearLayout llCreateVideo = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCreateVideo == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvVoiceDesc;
      TextView tvVoiceDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceDesc == null) {
        break missingId;
      }

      id = R.id.tvVoiceTitle;
      TextView tvVoiceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTitle == null) {
        break missingId;
      }

      id = R.id.viewVoicePicBg;
      View viewVoicePicBg = ViewBindings.findChildViewById(rootView, id);
      if (viewVoicePicBg == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if rootView
      // is not a BLConstraintLayout.
      return new DialogAvatarVoicePlayBinding((BLConstraintLayout) rootView, createText, flLoading,
          ivClose, ivPlay, ivVoicePic, llCreateVideo, loadingView, tvVoiceDesc, tvVoiceTitle,
          viewVoicePicBg);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, if createText, flLoading and ivClose are found but ivPlay is not, the message names
    // ivPlay's resource and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
