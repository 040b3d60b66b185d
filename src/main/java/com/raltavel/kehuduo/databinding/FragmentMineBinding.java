/*
 * Binds the views of the fragment_mine layout to typed final fields, so callers can reach them
 * without their own lookups. A caller gets an instance from either inflate overload, which
 * inflates the layout and hands the root to bind, or calls bind directly on a root it already
 * inflated. bind looks up all sixteen child views by ID in a fixed order and builds the instance
 * only when every one is found. The first missing view stops it with a NullPointerException that
 * names that ID.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

/**
 * Every field is final and set once in the private constructor, so an instance stays tied to the
 * single view tree it was built from.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot to meet the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGetVipAd;

  @NonNull
  public final ImageView ivHeadIcon;

  @NonNull
  public final ImageView ivVipAd;

  @NonNull
  public final LinearLayout llMyBalance;

  @NonNull
  public final LinearLayout normalFunctionsView;

  @NonNull
  public final RelativeLayout rlOpenVip;

  @NonNull
  public final RelativeLayout rlVipEntrance;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout systemFunctionsView;

  @NonNull
  public final TextView tvAccountLevel;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvExportCount;

  @NonNull
  public final TextView tvSearchCount;

  @NonNull
  public final TextView tvVipEntranceLeft;

  @NonNull
  public final TextView tvVipEntranceRight;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null before calling it.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGetVipAd,
      @NonNull ImageView ivHeadIcon, @NonNull ImageView ivVipAd, @NonNull LinearLayout llMyBalance,
      @NonNull LinearLayout normalFunctionsView, @NonNull RelativeLayout rlOpenVip,
      @NonNull RelativeLayout rlVipEntrance, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout systemFunctionsView, @NonNull TextView tvAccountLevel,
      @NonNull TextView tvAccountName, @NonNull TextView tvBalance, @NonNull TextView tvExportCount,
      @NonNull TextView tvSearchCount, @NonNull TextView tvVipEntranceLeft,
      @NonNull TextView tvVipEntranceRight) {
    this.rootView = rootView;
    this.ivGetVipAd = ivGetVipAd;
    this.ivHeadIcon = ivHeadIcon;
    this.ivVipAd = ivVipAd;
    this.llMyBalance = llMyBalance;
    this.normalFunctionsView = normalFunctionsView;
    this.rlOpenVip = rlOpenVip;
    this.rlVipEntrance = rlVipEntrance;
    this.scrollView = scrollView;
    this.systemFunctionsView = systemFunctionsView;
    this.tvAccountLevel = tvAccountLevel;
    this.tvAccountName = tvAccountName;
    this.tvBalance = tvBalance;
    this.tvExportCount = tvExportCount;
    this.tvSearchCount = tvSearchCount;
    this.tvVipEntranceLeft = tvVipEntranceLeft;
    this.tvVipEntranceRight = tvVipEntranceRight;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout_ attributes on the root element are
   * ignored until the view is added somewhere with its own params.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build root layout params that fit that parent.
    // Attaching is done below rather than by the inflater because an attaching inflate returns the
    // parent, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Each lookup sets id first and breaks out of this block on a null result, so the code after
    // the block runs only on failure. The String named missingId further down does not clash with
    // this label, because Java keeps labels in their own namespace.
    missingId: {
      id = R.id.iv_get_vip_ad;
      ImageView ivGetVipAd = rootView.findViewById(id);
      if (ivGetVipAd == null) {
        break missingId;
      }

      id = R.id.iv_head_icon;
      ImageView ivHeadIcon = rootView.findViewById(id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_ad;
      ImageView ivVipAd = rootView.findViewById(id);
      if (ivVipAd == null) {
        break missingId;
      }

      id = R.id.ll_my_balance;
      LinearLayout llMyBalance = rootView.findViewById(id);
      if (llMyBalance == null) {
        break missingId;
      }

      id = R.id.normal_functions_view;
      LinearLayout normalFunctionsView = rootView.findViewById(id);
      if (normalFunctionsView == null) {
        break missingId;
      }

      id = R.id.rl_open_vip;
      RelativeLayout rlOpenVip = rootView.findViewById(id);
      if (rlOpenVip == null) {
        break missingId;
      }

      id = R.id.rl_vip_entrance;
      RelativeLayout rlVipEntrance = rootView.findViewById(id);
      if (rlVipEntrance == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.system_functions_view;
      LinearLayout systemFunctionsView = rootView.findViewById(id);
      if (systemFunctionsView == null) {
        break missingId;
      }

      id = R.id.tv_account_level;
      TextView tvAccountLevel = rootView.findViewById(id);
      if (tvAccountLevel == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_export_count;
      TextView tvExportCount = rootView.findViewById(id);
      if (tvExportCount == null) {
        break missingId;
      }

      id = R.id.tv_search_count;
      TextView tvSearchCount = rootView.findViewById(id);
      if (tvSearchCount == null) {
        break missingId;
      }

      id = R.id.tv_vip_entrance_left;
      TextView tvVipEntranceLeft = rootView.findViewById(id);
      if (tvVipEntranceLeft == null) {
        break missingId;
      }

      id = R.id.tv_vip_entrance_right;
      TextView tvVipEntranceRight = rootView.findViewById(id);
      if (tvVipEntranceRight == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The root is cast here, after the children
      // are found, so a root that is not a ConstraintLayout throws ClassCastException even when
      // every child exists.
      return new FragmentMineBinding((ConstraintLayout) rootView, ivGetVipAd, ivHeadIcon, ivVipAd,
          llMyBalance, normalFunctionsView, rlOpenVip, rlVipEntrance, scrollView,
          systemFunctionsView, tvAccountLevel, tvAccountName, tvBalance, tvExportCount,
          tvSearchCount, tvVipEntranceLeft, tvVipEntranceRight);
    }
    // Example: if the tv_balance lookup returns null, id still holds R.id.tv_balance and the
    // lookups after it are skipped. getResourceName turns the ID into its package:type/entry form,
    // so the message ends with id/tv_balance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
