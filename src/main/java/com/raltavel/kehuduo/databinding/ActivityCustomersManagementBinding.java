/*
 * Binds the customers management layout to final fields: a LinearLayout root containing two
 * LinearLayout controls, a RecyclerView and a SmartRefreshLayout. Instances are built only by
 * bind, reached directly or through either inflate overload. bind looks up the four views in
 * declaration order and throws, naming the first missing id, so a returned binding never holds a
 * null view.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCustomersManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClearAll;

  @NonNull
  public final LinearLayout llSwitchTypes;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityCustomersManagementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llClearAll, @NonNull LinearLayout llSwitchTypes,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llClearAll = llClearAll;
    this.llSwitchTypes = llSwitchTypes;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomersManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomersManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root, not the parent. That
    // lets bind run on the same view whether or not it is attached below.
    View root = inflater.inflate(R.layout.activity_customers_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomersManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ll_clear_all;
      LinearLayout llClearAll = rootView.findViewById(id);
      if (llClearAll == null) {
        break missingId;
      }

      id = R.id.ll_switch_types;
      LinearLayout llSwitchTypes = rootView.findViewById(id);
      if (llSwitchTypes == null) {
        break missingId;
      }

      // The recycler_view and refreshLayout ids are also used by the customers list layout. The
      // lookup is scoped to this rootView, so only views inside this layout are bound.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Requires the layout root itself to be a LinearLayout; otherwise the cast throws
      // ClassCastException after all four lookups have passed.
      return new ActivityCustomersManagementBinding((LinearLayout) rootView, llClearAll,
          llSwitchTypes, recyclerView, refreshLayout);
    }
    // id is the lookup that broke out of the block. For example, a missing ll_switch_types is
    // reported after ll_clear_all was found, with the name resolved as package:id/ll_switch_types.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
