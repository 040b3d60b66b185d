/*
 * Binds the group_member_item layout, a RelativeLayout holding a member icon and two TextViews, to
 * typed fields. Both inflate overloads inflate the layout and hand the root to bind, or callers
 * can bind an existing root directly. bind looks up the three views by ID in order and throws a
 * NullPointerException naming the first one that is missing.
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

public final class GroupMemberItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMemberIcon;

  @NonNull
  public final TextView tvMemberArea;

  @NonNull
  public final TextView tvMemberName;

  /**
   * Private; reachable only through bind, which guarantees the three views are non-null.
   */
  private GroupMemberItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMemberIcon,
      @NonNull TextView tvMemberArea, @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.ivMemberIcon = ivMemberIcon;
    this.tvMemberArea = tvMemberArea;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the item root that bind expects. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.group_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search only under rootView, so an item's views are found even though iv_member_icon
    // and tv_member_name are also used by other layouts.
    missingId: {
      id = R.id.iv_member_icon;
      ImageView ivMemberIcon = rootView.findViewById(id);
      if (ivMemberIcon == null) {
        break missingId;
      }

      // Reached only after the icon was found. If both the icon and this view are missing, the
      // message names only iv_member_icon.
      id = R.id.tv_member_area;
      TextView tvMemberArea = rootView.findViewById(id);
      if (tvMemberArea == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all three lookups, so a root of the wrong type
      // fails with ClassCastException.
      return new GroupMemberItemBinding((RelativeLayout) rootView, ivMemberIcon, tvMemberArea,
          tvMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
