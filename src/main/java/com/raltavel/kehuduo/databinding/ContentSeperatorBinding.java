/*
 * Wraps the content_seperator layout, which has no child views with IDs to resolve. inflate builds
 * the view and bind stores only the root, which getRoot returns.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class ContentSeperatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentSeperatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSeperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSeperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_seperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSeperatorBinding bind(@NonNull View rootView) {
    // No lookups follow, so this null check is the only validation; any view type is accepted as
    // the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentSeperatorBinding(rootView);
  }
}
