/*
 * Binds the balance_history_item layout's RelativeLayout root and its three required TextViews.
 * inflate creates the tree from the layout and forwards the root to bind. bind resolves
 * tv_withdraw_date, tv_withdraw_desc and tv_withdraw_number in order. It constructs the binding
 * only when all three exist and otherwise throws with the first missing ID's resource name.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class BalanceHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvWithdrawDate;

  @NonNull
  public final TextView tvWithdrawDesc;

  @NonNull
  public final TextView tvWithdrawNumber;

  private BalanceHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvWithdrawDate, @NonNull TextView tvWithdrawDesc,
      @NonNull TextView tvWithdrawNumber) {
    this.rootView = rootView;
    this.tvWithdrawDate = tvWithdrawDate;
    this.tvWithdrawDesc = tvWithdrawDesc;
    this.tvWithdrawNumber = tvWithdrawNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only after inflation, so the return value is the row root, not the
    // parent; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.balance_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID under lookup so a break out of this block reports exactly the view that
    // failed, and the order here decides which missing view is named first.
    missingId: {
      id = R.id.tv_withdraw_date;
      TextView tvWithdrawDate = rootView.findViewById(id);
      if (tvWithdrawDate == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_desc;
      TextView tvWithdrawDesc = rootView.findViewById(id);
      if (tvWithdrawDesc == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_number;
      TextView tvWithdrawNumber = rootView.findViewById(id);
      if (tvWithdrawNumber == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded; a root that is not a RelativeLayout makes this
      // cast throw ClassCastException.
      return new BalanceHistoryItemBinding((RelativeLayout) rootView, tvWithdrawDate, tvWithdrawDesc,
          tvWithdrawNumber);
    }
    // If tv_withdraw_desc is missing, id is R.id.tv_withdraw_desc and the message carries its
    // package:id/tv_withdraw_desc name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
