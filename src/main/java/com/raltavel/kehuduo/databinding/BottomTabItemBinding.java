/*
 * Binds one bottom tab's layout: a RelativeLayout root with a required icon and label. inflate
 * builds it from R.layout.bottom_tab_item and hands the root to bind. bind finds tab_item_icon and
 * then tab_item_text, and throws, naming the first absent ID.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class BottomTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabItemIcon;

  @NonNull
  public final TextView tabItemText;

  private BottomTabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabItemIcon,
      @NonNull TextView tabItemText) {
    this.rootView = rootView;
    this.tabItemIcon = tabItemIcon;
    this.tabItemText = tabItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaching during inflation keeps the tab root as the returned view; parent must be
    // non-null whenever attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.bottom_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_item_icon;
      ImageView tabItemIcon = rootView.findViewById(id);
      if (tabItemIcon == null) {
        break missingId;
      }

      id = R.id.tab_item_text;
      TextView tabItemText = rootView.findViewById(id);
      if (tabItemText == null) {
        break missingId;
      }

      // Both lookups succeeded to reach this line; the root must be a RelativeLayout for the cast
      // to pass.
      return new BottomTabItemBinding((RelativeLayout) rootView, tabItemIcon, tabItemText);
    }
    // With the icon missing, id still equals R.id.tab_item_icon, so that package:id/tab_item_icon
    // name ends the message even if the text view is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
