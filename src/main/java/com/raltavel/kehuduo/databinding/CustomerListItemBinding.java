/*
 * Binds a customer list row: a LinearLayout root with three ImageViews, one nested LinearLayout
 * and seven TextViews, all required. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each child by ID in a fixed order and stores the results in public final
 * fields. Callers then reach the row's views through those fields and never call findViewById
 * themselves. Any missing child stops the binding and raises an exception that names the first
 * missing ID.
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

public final class CustomerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnPhone;

  @NonNull
  public final ImageView ivBtnWechat;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final LinearLayout llEditRemark;

  @NonNull
  public final TextView tvCustomType;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerNameTitle;

  @NonNull
  public final TextView tvMarkTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private, so instances exist only after bind has checked all eleven child views.
   */
  private CustomerListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnPhone,
      @NonNull ImageView ivBtnWechat, @NonNull ImageView ivCheckbox,
      @NonNull LinearLayout llEditRemark, @NonNull TextView tvCustomType,
      @NonNull TextView tvCustomerName, @NonNull TextView tvCustomerNameTitle,
      @NonNull TextView tvMarkTitle, @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.ivBtnPhone = ivBtnPhone;
    this.ivBtnWechat = ivBtnWechat;
    this.ivCheckbox = ivCheckbox;
    this.llEditRemark = llEditRemark;
    this.tvCustomType = tvCustomType;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerNameTitle = tvCustomerNameTitle;
    this.tvMarkTitle = tvMarkTitle;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the parent's layout params, and a null
    // parent works only while attachToParent is false.
    View root = inflater.inflate(R.layout.customer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so when, for example, both iv_btn_wechat and tv_remark
      // are absent, the exception names iv_btn_wechat, because it is checked first.
      id = R.id.iv_btn_phone;
      ImageView ivBtnPhone = rootView.findViewById(id);
      if (ivBtnPhone == null) {
        break missingId;
      }

      id = R.id.iv_btn_wechat;
      ImageView ivBtnWechat = rootView.findViewById(id);
      if (ivBtnWechat == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = rootView.findViewById(id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.ll_edit_remark;
      // The type of the result is inferred from the variable, so a view with this ID that is not a
      // LinearLayout throws ClassCastException instead of the missing-ID error.
      LinearLayout llEditRemark = rootView.findViewById(id);
      if (llEditRemark == null) {
        break missingId;
      }

      id = R.id.tv_custom_type;
      TextView tvCustomType = rootView.findViewById(id);
      if (tvCustomType == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_customer_name_title;
      TextView tvCustomerNameTitle = rootView.findViewById(id);
      if (tvCustomerNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_mark_title;
      TextView tvMarkTitle = rootView.findViewById(id);
      if (tvMarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = rootView.findViewById(id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other root fails
      // here with ClassCastException after every child has been found.
      return new CustomerListItemBinding((LinearLayout) rootView, ivBtnPhone, ivBtnWechat,
          ivCheckbox, llEditRemark, tvCustomType, tvCustomerName, tvCustomerNameTitle, tvMarkTitle,
          tvPhone, tvPhoneTitle, tvRemark);
    }
    // The name is package-qualified, e.g. "com.raltavel.kehuduo:id/tv_remark" when the remark text
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name, so the log shows exactly which
    // required child the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
