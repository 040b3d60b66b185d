/*
 * Binds the main layout. Its root must be a LinearLayout holding a BottomTabbar with ID
 * bottom_tabbar, and bind throws with the resource name of the ID it cannot find.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.raltavel.kehuduo.ui.common.BottomTabbar;

import com.raltavel.kehuduo.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomTabbar bottomTabbar;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull BottomTabbar bottomTabbar) {
    this.rootView = rootView;
    this.bottomTabbar = bottomTabbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added afterwards, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching. Breaking out of the block therefore leaves id
    // naming the missing view for the message below.
    missingId: {
      id = R.id.bottom_tabbar;
      BottomTabbar bottomTabbar = rootView.findViewById(id);
      if (bottomTabbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, bottomTabbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
