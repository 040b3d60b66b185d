/*
 * Holds typed references to the views of the activity_about_us layout. inflate builds the layout
 * without attaching it, adds it to the parent only when asked, and passes the root to bind. bind
 * looks up the seven required text views in a fixed order and either returns a holder or throws a
 * NullPointerException that names the first id not found.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * The inflated root itself, which getRoot returns. bind casts the given view to LinearLayout, so
   * a root of any other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemoveAccount;

  @NonNull
  public final TextView tvUserPrivacy;

  @NonNull
  public final TextView tvUserTerms;

  @NonNull
  public final TextView tvVesionName;

  @NonNull
  public final TextView tvWebsite;

  @NonNull
  public final TextView tvWechat;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhone,
      @NonNull TextView tvRemoveAccount, @NonNull TextView tvUserPrivacy,
      @NonNull TextView tvUserTerms, @NonNull TextView tvVesionName, @NonNull TextView tvWebsite,
      @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.tvPhone = tvPhone;
    this.tvRemoveAccount = tvRemoveAccount;
    this.tvUserPrivacy = tvUserPrivacy;
    this.tvUserTerms = tvUserTerms;
    this.tvVesionName = tvVesionName;
    this.tvWebsite = tvWebsite;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so attaching happens only in the next step. With
    // attachToParent true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the earliest
      // one. For example, with tv_phone present and both tv_remove_account and tv_wechat absent,
      // id still holds tv_remove_account at the break.
      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_remove_account;
      TextView tvRemoveAccount = rootView.findViewById(id);
      if (tvRemoveAccount == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy;
      TextView tvUserPrivacy = rootView.findViewById(id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_user_terms;
      TextView tvUserTerms = rootView.findViewById(id);
      if (tvUserTerms == null) {
        break missingId;
      }

      id = R.id.tv_vesion_name;
      TextView tvVesionName = rootView.findViewById(id);
      if (tvVesionName == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = rootView.findViewById(id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((LinearLayout) rootView, tvPhone, tvRemoveAccount,
          tvUserPrivacy, tvUserTerms, tvVesionName, tvWebsite, tvWechat);
    }
    // getResourceName gives the full package:type/entry form of the id, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
