/*
 * Binding for the activity_customer_info_edit layout, holding seven views: a RelativeLayout row,
 * five TextViews including saveBtn, and one TextInputEditText remark field. inflate feeds bind a
 * freshly inflated root. bind checks each id in a fixed order and either builds the holder or
 * throws a NullPointerException with the missing resource name.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityCustomerInfoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rlCustomerLevel is a RelativeLayout rather than a text view, so its id must belong to that
   * view type in the layout, or bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlCustomerLevel;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCustomerLevel;

  @NonNull
  public final TextView tvPhone;

  /**
   * tvRemark is the only editable field here, typed as TextInputEditText despite the tv prefix.
   */
  @NonNull
  public final TextInputEditText tvRemark;

  @NonNull
  public final TextView tvShopName;

  private ActivityCustomerInfoEditBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlCustomerLevel, @NonNull TextView saveBtn,
      @NonNull TextView tvAddress, @NonNull TextView tvCustomerLevel, @NonNull TextView tvPhone,
      @NonNull TextInputEditText tvRemark, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.rlCustomerLevel = rlCustomerLevel;
    this.saveBtn = saveBtn;
    this.tvAddress = tvAddress;
    this.tvCustomerLevel = tvCustomerLevel;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured only by the addView call below, never by inflate itself.
    View root = inflater.inflate(R.layout.activity_customer_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerInfoEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // rl_customer_level is looked up first, so when it is absent the error names it regardless
      // of what else is missing. If only tv_shop_name is missing, all six earlier lookups succeed
      // and the message ends with its name.
      id = R.id.rl_customer_level;
      RelativeLayout rlCustomerLevel = rootView.findViewById(id);
      if (rlCustomerLevel == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_customer_level;
      TextView tvCustomerLevel = rootView.findViewById(id);
      if (tvCustomerLevel == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextInputEditText tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      return new ActivityCustomerInfoEditBinding((LinearLayout) rootView, rlCustomerLevel, saveBtn,
          tvAddress, tvCustomerLevel, tvPhone, tvRemark, tvShopName);
    }
    // The resource name is looked up only on failure, from the root's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
