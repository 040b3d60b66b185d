/*
 * Collects the balance_header layout's five required views and its LinearLayout root into one
 * object. Instances come from inflate, which creates the views and then calls bind, or from bind
 * on an existing tree. bind searches for btn_withdraw, tv_balance_available, tv_balance_total,
 * tv_title and tv_withdraw_records in that order. The first one not found ends the search with a
 * NullPointerException that names it.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class BalanceHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnWithdraw;

  @NonNull
  public final TextView tvBalanceAvailable;

  @NonNull
  public final TextView tvBalanceTotal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdrawRecords;

  private BalanceHeaderBinding(@NonNull LinearLayout rootView, @NonNull CardView btnWithdraw,
      @NonNull TextView tvBalanceAvailable, @NonNull TextView tvBalanceTotal,
      @NonNull TextView tvTitle, @NonNull TextView tvWithdrawRecords) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.tvBalanceAvailable = tvBalanceAvailable;
    this.tvBalanceTotal = tvBalanceTotal;
    this.tvTitle = tvTitle;
    this.tvWithdrawRecords = tvWithdrawRecords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps the layout root as the returned view; the
    // optional addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before searching, so a break leaves id on the failed ID;
    // btn_withdraw must also be a CardView, or the assignment throws ClassCastException.
    missingId: {
      id = R.id.btn_withdraw;
      CardView btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_balance_available;
      TextView tvBalanceAvailable = rootView.findViewById(id);
      if (tvBalanceAvailable == null) {
        break missingId;
      }

      id = R.id.tv_balance_total;
      TextView tvBalanceTotal = rootView.findViewById(id);
      if (tvBalanceTotal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_records;
      TextView tvWithdrawRecords = rootView.findViewById(id);
      if (tvWithdrawRecords == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root is cast to LinearLayout, so a
      // different root type throws ClassCastException here.
      return new BalanceHeaderBinding((LinearLayout) rootView, btnWithdraw, tvBalanceAvailable,
          tvBalanceTotal, tvTitle, tvWithdrawRecords);
    }
    // For example, a tree lacking tv_title passes three lookups, breaks with id equal to
    // R.id.tv_title, and the exception names its package:id/tv_title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
