/*
 * Binds the activity_supply_and_demand layout, exposing its root LinearLayout and six child views:
 * a TabLayout, a ViewPager, an UnderlinePageIndicator, an ImageView, a RecyclerView and an inner
 * LinearLayout. inflate creates the tree and hands it to bind, which resolves every id before the
 * private constructor runs, so no field of a returned instance is null. The first id not found is
 * reported by a NullPointerException.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.raltavel.kehuduo.R;
import com.danielecampogiani.underlinepageindicator.UnderlinePageIndicator;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySupplyAndDemandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UnderlinePageIndicator indicator;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabs;

  private ActivitySupplyAndDemandBinding(@NonNull LinearLayout rootView,
      @NonNull UnderlinePageIndicator indicator, @NonNull ImageView ivPublish,
      @NonNull LinearLayout llContent, @NonNull ViewPager pager,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivPublish = ivPublish;
    this.llContent = llContent;
    this.pager = pager;
    this.recyclerView = recyclerView;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplyAndDemandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment the root stays detached, and the caller is responsible
    // for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplyAndDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to LayoutInflater so the returned view is this layout's root rather than the
    // parent. Attaching, when asked, is done by addView afterwards.
    View root = inflater.inflate(R.layout.activity_supply_and_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplyAndDemandBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view.
    // Example: if ll_content is absent, indicator and iv_publish are found, and pager,
    // recycler_view and tabs are not searched.
    missingId: {
      id = R.id.indicator;
      UnderlinePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      ImageView ivPublish = rootView.findViewById(id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different root type raises ClassCastException.
      // llContent is looked up separately by its own id.
      return new ActivitySupplyAndDemandBinding((LinearLayout) rootView, indicator, ivPublish,
          llContent, pager, recyclerView, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
