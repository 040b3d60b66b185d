/*
 * Binds the activity_supplier_register layout: a root LinearLayout, an ImageView, two TextViews
 * and seven TextInputEditText fields, each exposed as a final reference. The inflate overloads
 * create the tree and delegate to bind, and bind may also be given a tree inflated elsewhere. bind
 * looks up every view before calling the private constructor, so a returned instance holds no null
 * field. The first absent id is reported through a NullPointerException.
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
import com.google.android.material.textfield.TextInputEditText;

public final class ActivitySupplierRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextInputEditText tvEgalName;

  @NonNull
  public final TextInputEditText tvLegalIdNumber;

  @NonNull
  public final TextInputEditText tvPhone;

  @NonNull
  public final TextView tvProvinceCity;

  @NonNull
  public final TextInputEditText tvSupplierAddress;

  @NonNull
  public final TextInputEditText tvSupplierIntro;

  @NonNull
  public final TextInputEditText tvSupplierName;

  @NonNull
  public final TextInputEditText tvSupplierRange;

  private ActivitySupplierRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddImage, @NonNull TextView submitBtn,
      @NonNull TextInputEditText tvEgalName, @NonNull TextInputEditText tvLegalIdNumber,
      @NonNull TextInputEditText tvPhone, @NonNull TextView tvProvinceCity,
      @NonNull TextInputEditText tvSupplierAddress, @NonNull TextInputEditText tvSupplierIntro,
      @NonNull TextInputEditText tvSupplierName, @NonNull TextInputEditText tvSupplierRange) {
    this.rootView = rootView;
    this.ivAddImage = ivAddImage;
    this.submitBtn = submitBtn;
    this.tvEgalName = tvEgalName;
    this.tvLegalIdNumber = tvLegalIdNumber;
    this.tvPhone = tvPhone;
    this.tvProvinceCity = tvProvinceCity;
    this.tvSupplierAddress = tvSupplierAddress;
    this.tvSupplierIntro = tvSupplierIntro;
    this.tvSupplierName = tvSupplierName;
    this.tvSupplierRange = tvSupplierRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplierRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no parent layout params and
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplierRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, since attaching here would make
    // LayoutInflater return the parent instead of this layout's root, which bind expects. The
    // parent still supplies layout params before addView attaches the root.
    View root = inflater.inflate(R.layout.activity_supplier_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplierRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and record each id first, so a break leaves id at the first
    // missing view. Example: if tv_phone is absent, the image, button, tv_egal_name and
    // tv_legal_id_number are found, id stays R.id.tv_phone, and the five later views are skipped.
    missingId: {
      id = R.id.iv_add_image;
      ImageView ivAddImage = rootView.findViewById(id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_egal_name;
      // findViewById is generic, so the cast to TextInputEditText happens at this assignment. A
      // view of another class under this id raises ClassCastException here rather than the
      // NullPointerException below.
      TextInputEditText tvEgalName = rootView.findViewById(id);
      if (tvEgalName == null) {
        break missingId;
      }

      id = R.id.tv_legal_id_number;
      TextInputEditText tvLegalIdNumber = rootView.findViewById(id);
      if (tvLegalIdNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextInputEditText tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_province_city;
      TextView tvProvinceCity = rootView.findViewById(id);
      if (tvProvinceCity == null) {
        break missingId;
      }

      id = R.id.tv_supplier_address;
      TextInputEditText tvSupplierAddress = rootView.findViewById(id);
      if (tvSupplierAddress == null) {
        break missingId;
      }

      id = R.id.tv_supplier_intro;
      TextInputEditText tvSupplierIntro = rootView.findViewById(id);
      if (tvSupplierIntro == null) {
        break missingId;
      }

      id = R.id.tv_supplier_name;
      TextInputEditText tvSupplierName = rootView.findViewById(id);
      if (tvSupplierName == null) {
        break missingId;
      }

      id = R.id.tv_supplier_range;
      TextInputEditText tvSupplierRange = rootView.findViewById(id);
      if (tvSupplierRange == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the view handed to bind is a different
      // root type.
      return new ActivitySupplierRegisterBinding((LinearLayout) rootView, ivAddImage, submitBtn,
          tvEgalName, tvLegalIdNumber, tvPhone, tvProvinceCity, tvSupplierAddress, tvSupplierIntro,
          tvSupplierName, tvSupplierRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
