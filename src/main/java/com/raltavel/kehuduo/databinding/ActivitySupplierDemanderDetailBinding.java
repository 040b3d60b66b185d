/*
 * Holds references to the views of the activity_supplier_demander_detail layout: a root
 * LinearLayout, one ImageView and seven TextViews, each exposed as a final field. Both inflate
 * overloads end in bind, and bind can also take a tree inflated elsewhere. The private constructor
 * is called only from bind, after every lookup has returned a view, so an instance never carries a
 * null field. A missing view raises a NullPointerException that names its id instead.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class ActivitySupplierDemanderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCompanyIcon;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvCompanyIntro;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompanyPhone;

  @NonNull
  public final TextView tvCompanyRange;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvLegalName;

  private ActivitySupplierDemanderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCompanyIcon, @NonNull TextView tvCompanyAddress,
      @NonNull TextView tvCompanyIntro, @NonNull TextView tvCompanyName,
      @NonNull TextView tvCompanyPhone, @NonNull TextView tvCompanyRange,
      @NonNull TextView tvEmptyTip, @NonNull TextView tvLegalName) {
    this.rootView = rootView;
    this.ivCompanyIcon = ivCompanyIcon;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyIntro = tvCompanyIntro;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyPhone = tvCompanyPhone;
    this.tvCompanyRange = tvCompanyRange;
    this.tvEmptyTip = tvEmptyTip;
    this.tvLegalName = tvLegalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplierDemanderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the inflated root gets no layout params from a parent and
    // stays detached until the caller places getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplierDemanderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true LayoutInflater would
    // return the parent instead of the layout root. The parent still supplies layout params, and
    // addView attaches the root afterwards.
    View root = inflater.inflate(R.layout.activity_supplier_demander_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplierDemanderDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // naming the first view not found. Example: if tv_company_intro is absent, the icon and
    // address lookups succeed, id holds R.id.tv_company_intro, and the five remaining views are
    // not searched.
    missingId: {
      id = R.id.iv_company_icon;
      ImageView ivCompanyIcon = rootView.findViewById(id);
      if (ivCompanyIcon == null) {
        break missingId;
      }

      id = R.id.tv_company_address;
      TextView tvCompanyAddress = rootView.findViewById(id);
      if (tvCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tv_company_intro;
      TextView tvCompanyIntro = rootView.findViewById(id);
      if (tvCompanyIntro == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_company_phone;
      TextView tvCompanyPhone = rootView.findViewById(id);
      if (tvCompanyPhone == null) {
        break missingId;
      }

      id = R.id.tv_company_range;
      TextView tvCompanyRange = rootView.findViewById(id);
      if (tvCompanyRange == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = rootView.findViewById(id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_legal_name;
      TextView tvLegalName = rootView.findViewById(id);
      if (tvLegalName == null) {
        break missingId;
      }

      return new ActivitySupplierDemanderDetailBinding((LinearLayout) rootView, ivCompanyIcon,
          tvCompanyAddress, tvCompanyIntro, tvCompanyName, tvCompanyPhone, tvCompanyRange,
          tvEmptyTip, tvLegalName);
    }
    // Runs only after a failed lookup. It turns the stored int id into its package:type/entry name
    // so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
