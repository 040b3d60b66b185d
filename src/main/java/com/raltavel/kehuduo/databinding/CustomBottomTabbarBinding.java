/*
 * Holds the bottom tab bar layout, whose root is itself the LinearLayout exposed as navView, so
 * the binding has one view in two roles. Both inflate overloads inflate the layout and then call
 * bind, and bind only casts the root, so it has no child lookups that could fail.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class CustomBottomTabbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navView;

  private CustomBottomTabbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout navView) {
    this.rootView = rootView;
    this.navView = navView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomTabbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomTabbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added afterwards, so the parent supplies
    // layout params either way; passing true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.custom_bottom_tabbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomTabbarBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so an explicit check turns a null
    // argument into a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout navView = (LinearLayout) rootView;

    return new CustomBottomTabbarBinding((LinearLayout) rootView, navView);
  }
}
