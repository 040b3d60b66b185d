/*
 * Binds the category_item layout, whose root is itself a TextView, so no child lookups are needed.
 * inflate creates the view and bind wraps it. Both the root and tvCatItem refer to that same
 * TextView.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCatItem;

  private CategoryItemBinding(@NonNull TextView rootView, @NonNull TextView tvCatItem) {
    this.rootView = rootView;
    this.tvCatItem = tvCatItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // Explicit null check, since there is no child lookup here to fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the category text view, so this reference and getRoot return the same object; a
    // root that is not a TextView throws ClassCastException.
    TextView tvCatItem = (TextView) rootView;

    return new CategoryItemBinding((TextView) rootView, tvCatItem);
  }
}
