/*
 * Wraps the separator line layout, which exposes no child views. The binding only holds the
 * inflated root as a plain View, with no cast.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class SeperatorLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SeperatorLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeperatorLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeperatorLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.seperator_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeperatorLineBinding bind(@NonNull View rootView) {
    // This is the only check bind makes: there are no ids to look up, so it accepts a non-null
    // view of any type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SeperatorLineBinding(rootView);
  }
}
