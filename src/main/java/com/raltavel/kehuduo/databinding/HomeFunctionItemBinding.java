/*
 * Wraps the home function item layout. The two inflate methods build the view tree and hand it to
 * bind, which looks up the icon and title children and stores them with the LinearLayout root in
 * one immutable holder. Callers then read the public fields instead of repeating findViewById, and
 * use getRoot as the view to add to a list or container.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class HomeFunctionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeFunctionIcon;

  @NonNull
  public final TextView homeFunctionTitle;

  private HomeFunctionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeFunctionIcon, @NonNull TextView homeFunctionTitle) {
    this.rootView = rootView;
    this.homeFunctionIcon = homeFunctionIcon;
    this.homeFunctionTitle = homeFunctionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout here (attachToRoot is false), so parent only supplies
    // layout params. Attaching is done by hand below, which keeps the returned root the inflated
    // item rather than the parent.
    View root = inflater.inflate(R.layout.home_function_item, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFunctionItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.home_function_icon;
      ImageView homeFunctionIcon = rootView.findViewById(id);
      if (homeFunctionIcon == null) {
        break missingId;
      }

      id = R.id.home_function_title;
      TextView homeFunctionTitle = rootView.findViewById(id);
      if (homeFunctionTitle == null) {
        break missingId;
      }

      // If the bound root is not a LinearLayout, this cast throws ClassCastException.
      return new HomeFunctionItemBinding((LinearLayout) rootView, homeFunctionIcon,
          homeFunctionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
