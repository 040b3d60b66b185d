/*
 * Binds the group_list_item layout, a RelativeLayout holding one ImageView and three TextViews, to
 * typed fields. The inflate overloads inflate the layout and send the root through bind. bind
 * checks the four IDs in a fixed order and returns an instance only when each view is present. The
 * first absent view ends the sequence with a NullPointerException naming its ID.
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

public final class GroupListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGroupIcon;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvGroupCount;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Private, so every instance comes from bind with all four views already confirmed non-null.
   */
  private GroupListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGroupIcon,
      @NonNull TextView tvBtn, @NonNull TextView tvGroupCount, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.ivGroupIcon = ivGroupIcon;
    this.tvBtn = tvBtn;
    this.tvGroupCount = tvGroupCount;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always gets the item root. When attachToParent is
    // true, the non-null parent it requires receives the view through addView.
    View root = inflater.inflate(R.layout.group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failing check breaks out with id still set to its own ID. Example: if only
    // tv_group_count is missing, the icon and tv_btn checks pass, and the message names
    // tv_group_count without tv_group_name being looked up.
    missingId: {
      id = R.id.iv_group_icon;
      ImageView ivGroupIcon = rootView.findViewById(id);
      if (ivGroupIcon == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_group_count;
      TextView tvGroupCount = rootView.findViewById(id);
      if (tvGroupCount == null) {
        break missingId;
      }

      // The last lookup; if it passes, the instance is built.
      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout after all four lookups, so a root of another type
      // throws ClassCastException.
      return new GroupListItemBinding((RelativeLayout) rootView, ivGroupIcon, tvBtn, tvGroupCount,
          tvGroupName);
    }
    // getResourceName turns the numeric ID into its package:type/entry text, so the message says
    // which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
