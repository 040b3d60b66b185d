/*
 * Binding for the activity_bind_ali_pay layout. It exposes the submit button and the two input
 * fields, which bind finds by id after inflate builds the view tree. bind throws a
 * NullPointerException naming the first id that is absent.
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
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityBindAliPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView submitBtn;

  /**
   * The two input fields are typed as TextInputEditText, not TextView. If the layout gives these
   * ids to other view types, bind fails at the assignment with ClassCastException.
   */
  @NonNull
  public final TextInputEditText tvAlipayAccount;

  @NonNull
  public final TextInputEditText tvAlipayName;

  private ActivityBindAliPayBinding(@NonNull LinearLayout rootView, @NonNull TextView submitBtn,
      @NonNull TextInputEditText tvAlipayAccount, @NonNull TextInputEditText tvAlipayName) {
    this.rootView = rootView;
    this.submitBtn = submitBtn;
    this.tvAlipayAccount = tvAlipayAccount;
    this.tvAlipayName = tvAlipayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAliPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAliPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; any parent is used only for layout parameters until addView
    // runs.
    View root = inflater.inflate(R.layout.activity_bind_ali_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAliPayBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The order here decides the reported id: with submit_btn found and both input fields
      // missing, id is tv_alipay_account at the break.
      id = R.id.submit_btn;
      TextView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_alipay_account;
      TextInputEditText tvAlipayAccount = rootView.findViewById(id);
      if (tvAlipayAccount == null) {
        break missingId;
      }

      id = R.id.tv_alipay_name;
      TextInputEditText tvAlipayName = rootView.findViewById(id);
      if (tvAlipayName == null) {
        break missingId;
      }

      return new ActivityBindAliPayBinding((LinearLayout) rootView, submitBtn, tvAlipayAccount,
          tvAlipayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
