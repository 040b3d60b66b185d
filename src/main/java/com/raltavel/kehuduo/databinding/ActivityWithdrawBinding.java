/*
 * Binds the withdraw screen layout to twelve typed view references plus its LinearLayout root. An
 * inflate overload creates the tree from R.layout.activity_withdraw and calls bind. bind can also
 * be used directly on an existing tree. bind resolves each required ID in declaration order and
 * builds the instance only when every one is found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing ID. Nothing is stored besides these final
 * references.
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

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlipayIcon;

  @NonNull
  public final ImageView ivClearBtn;

  @NonNull
  public final View lineWithdraw;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView tvAccountLabel;

  @NonNull
  public final TextView tvAlipayAccount;

  @NonNull
  public final TextView tvBtnWithdraw;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextInputEditText tvWithdrawAmount;

  @NonNull
  public final TextView tvWithdrawBalance;

  @NonNull
  public final TextView tvWithdrawFee;

  @NonNull
  public final TextView tvWithdrawLabel;

  private ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlipayIcon,
      @NonNull ImageView ivClearBtn, @NonNull View lineWithdraw, @NonNull TextView submitBtn,
      @NonNull TextView tvAccountLabel, @NonNull TextView tvAlipayAccount,
      @NonNull TextView tvBtnWithdraw, @NonNull TextView tvUnit,
      @NonNull TextInputEditText tvWithdrawAmount, @NonNull TextView tvWithdrawBalance,
      @NonNull TextView tvWithdrawFee, @NonNull TextView tvWithdrawLabel) {
    this.rootView = rootView;
    this.ivAlipayIcon = ivAlipayIcon;
    this.ivClearBtn = ivClearBtn;
    this.lineWithdraw = lineWithdraw;
    this.submitBtn = submitBtn;
    this.tvAccountLabel = tvAccountLabel;
    this.tvAlipayAccount = tvAlipayAccount;
    this.tvBtnWithdraw = tvBtnWithdraw;
    this.tvUnit = tvUnit;
    this.tvWithdrawAmount = tvWithdrawAmount;
    this.tvWithdrawBalance = tvWithdrawBalance;
    this.tvWithdrawFee = tvWithdrawFee;
    this.tvWithdrawLabel = tvWithdrawLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the returned view is the layout root rather
    // than the parent; a true attachToParent needs a non-null parent, since parent.addView is
    // called.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on any break, it still refers to the view that
    // was not found.
    missingId: {
      id = R.id.iv_alipay_icon;
      ImageView ivAlipayIcon = rootView.findViewById(id);
      if (ivAlipayIcon == null) {
        break missingId;
      }

      id = R.id.iv_clear_btn;
      ImageView ivClearBtn = rootView.findViewById(id);
      if (ivClearBtn == null) {
        break missingId;
      }

      id = R.id.line_withdraw;
      // Typed as plain View, so any view class carrying line_withdraw satisfies this lookup,
      // unlike the neighbours whose assignment to a narrower type throws ClassCastException on a
      // mismatch.
      View lineWithdraw = rootView.findViewById(id);
      if (lineWithdraw == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_account_label;
      TextView tvAccountLabel = rootView.findViewById(id);
      if (tvAccountLabel == null) {
        break missingId;
      }

      id = R.id.tv_alipay_account;
      TextView tvAlipayAccount = rootView.findViewById(id);
      if (tvAlipayAccount == null) {
        break missingId;
      }

      id = R.id.tv_btn_withdraw;
      TextView tvBtnWithdraw = rootView.findViewById(id);
      if (tvBtnWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_amount;
      // The field is a TextInputEditText, not a TextView like most neighbours, so the view with
      // this ID must be that class or a subclass for the assignment to succeed.
      TextInputEditText tvWithdrawAmount = rootView.findViewById(id);
      if (tvWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_balance;
      TextView tvWithdrawBalance = rootView.findViewById(id);
      if (tvWithdrawBalance == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_fee;
      TextView tvWithdrawFee = rootView.findViewById(id);
      if (tvWithdrawFee == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_label;
      TextView tvWithdrawLabel = rootView.findViewById(id);
      if (tvWithdrawLabel == null) {
        break missingId;
      }

      // Runs only after all twelve lookups passed; the cast demands a LinearLayout root.
      return new ActivityWithdrawBinding((LinearLayout) rootView, ivAlipayIcon, ivClearBtn,
          lineWithdraw, submitBtn, tvAccountLabel, tvAlipayAccount, tvBtnWithdraw, tvUnit,
          tvWithdrawAmount, tvWithdrawBalance, tvWithdrawFee, tvWithdrawLabel);
    }
    // With tv_unit missing, for instance, the eight lookups before it pass, id holds R.id.tv_unit,
    // and the message reads Missing required view with ID: followed by its package:id/tv_unit
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
