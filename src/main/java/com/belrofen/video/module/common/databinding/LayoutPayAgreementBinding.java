/*
 * Binds four text views of the pay agreement layout to typed fields. inflate adds the layout
 * straight into the caller's parent and then binds from that parent. bind can also be used alone
 * on a hierarchy that already holds these views. Any of the four views being absent makes bind
 * throw, so a partly filled binding is never returned.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.R;

import java.util.Objects;

public final class LayoutPayAgreementBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate this is the caller's parent, not a view owned
   * by this layout, so changes made through getRoot reach the parent's other children too.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvAutoSubTip;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvRestore;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  private LayoutPayAgreementBinding(@NonNull View rootView, @NonNull AppCompatTextView tvAutoSubTip,
      @NonNull AppCompatTextView tvPrivacyPolicy, @NonNull AppCompatTextView tvRestore,
      @NonNull AppCompatTextView tvUserAgreement) {
    this.rootView = rootView;
    this.tvAutoSubTip = tvAutoSubTip;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestore = tvRestore;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the two-argument inflate attaches the layout into parent,
    // and bind then searches from parent as the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_pay_agreement, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPayAgreementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. For example, a hierarchy lacking
    // tvRestore finds tvAutoSubTip and tvPrivacyPolicy, then breaks with id set to tvRestore.
    missingId: {
      id = R.id.tvAutoSubTip;
      AppCompatTextView tvAutoSubTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSubTip == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      AppCompatTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      AppCompatTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      return new LayoutPayAgreementBinding(rootView, tvAutoSubTip, tvPrivacyPolicy, tvRestore,
          tvUserAgreement);
    }
    // Reached only through a break, so id names the missing view and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
