/*
 * Wraps the fragment_search_customers_map layout, whose FrameLayout root holds one required
 * MapView, so callers reach the map through a typed field. Either inflate overload inflates the
 * layout and passes the root to bind. bind looks up the map by ID and throws a
 * NullPointerException naming the ID if the map is absent.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.raltavel.kehuduo.R;

public final class FragmentSearchCustomersMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapView baiduMapView;

  private FragmentSearchCustomersMapBinding(@NonNull FrameLayout rootView,
      @NonNull MapView baiduMapView) {
    this.rootView = rootView;
    this.baiduMapView = baiduMapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCustomersMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCustomersMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind receives the inflated FrameLayout rather than
    // the parent. A true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_search_customers_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCustomersMapBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so on a break id can only be R.id.baidu_map_view, and the message
    // names that ID.
    missingId: {
      id = R.id.baidu_map_view;
      MapView baiduMapView = rootView.findViewById(id);
      if (baiduMapView == null) {
        break missingId;
      }

      // The cast to FrameLayout comes after the lookup, so a root of another type throws
      // ClassCastException instead.
      return new FragmentSearchCustomersMapBinding((FrameLayout) rootView, baiduMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
