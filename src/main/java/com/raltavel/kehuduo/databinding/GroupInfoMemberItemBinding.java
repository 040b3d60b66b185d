/*
 * Binds the group_info_member_item layout, a LinearLayout holding an ImageView and a TextView, to
 * typed fields. Instances come from inflate, which inflates the layout and calls bind, or from
 * bind on an existing root. bind finds both views by ID, the icon first, and throws a
 * NullPointerException naming the first missing ID.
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

public final class GroupInfoMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMemberIcon;

  @NonNull
  public final TextView tvMemberName;

  /**
   * Private; bind calls it only after confirming that both children exist.
   */
  private GroupInfoMemberItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMemberIcon, @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.ivMemberIcon = ivMemberIcon;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent with attachToParent false gives the root matching layout params without adding it,
    // leaving the caller free to add it later.
    View root = inflater.inflate(R.layout.group_info_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoMemberItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups are scoped to rootView, so each item's own icon and name views are found even
    // when many items share the same IDs.
    missingId: {
      id = R.id.iv_member_icon;
      ImageView ivMemberIcon = rootView.findViewById(id);
      if (ivMemberIcon == null) {
        break missingId;
      }

      // Runs only after the icon was found. For example, a layout lacking tv_member_name passes
      // the first check, fails here, and the message names tv_member_name.
      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      // The cast to LinearLayout follows both lookups, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      return new GroupInfoMemberItemBinding((LinearLayout) rootView, ivMemberIcon, tvMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
