/*
 * Binds the RecyclerView and SmartRefreshLayout of the fragment_supply_and_demand layout, which
 * sit under a ConstraintLayout root, to typed fields. The inflate overloads inflate the layout and
 * delegate to bind. bind finds both views by ID, the recycler first, and builds the instance only
 * when both exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSupplyAndDemandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so the only way in is bind, which checks both children for null first.
   */
  private FragmentSupplyAndDemandBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupplyAndDemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupplyAndDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params for that parent while the
    // inflater still returns the root. Attaching happens afterwards, and only when it is
    // requested.
    View root = inflater.inflate(R.layout.fragment_supply_and_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupplyAndDemandBinding bind(@NonNull View rootView) {
    int id;
    // The lookups search only inside rootView's own tree, so views with the same IDs in other
    // inflated layouts cannot be picked up by mistake.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ID must match the layout's spelling exactly, refreshLayout in camel case here.
      // Otherwise the lookup returns null and bind throws with this name.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups succeed, so a root of the wrong
      // type fails with ClassCastException rather than the missing-view message.
      return new FragmentSupplyAndDemandBinding((ConstraintLayout) rootView, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
