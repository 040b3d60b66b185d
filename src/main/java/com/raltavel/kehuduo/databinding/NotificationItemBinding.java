/*
 * Binds the notification item layout, a LinearLayout holding a type icon and three TextViews for
 * type, description and time. The inflate overloads create the tree and route it through bind,
 * which checks each child in turn and fails fast with a NullPointerException naming the first
 * missing id. The holder keeps final references, so its fields never change for the life of the
 * instance.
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

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final TextView tvNotificationDesc;

  @NonNull
  public final TextView tvNotificationType;

  @NonNull
  public final TextView tvTime;

  private NotificationItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTypeIcon,
      @NonNull TextView tvNotificationDesc, @NonNull TextView tvNotificationType,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivTypeIcon = ivTypeIcon;
    this.tvNotificationDesc = tvNotificationDesc;
    this.tvNotificationType = tvNotificationType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // Checks run icon, description, type, then time, so a layout lacking both description and time
    // reports description.
    missingId: {
      id = R.id.iv_type_icon;
      ImageView ivTypeIcon = rootView.findViewById(id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_notification_desc;
      TextView tvNotificationDesc = rootView.findViewById(id);
      if (tvNotificationDesc == null) {
        break missingId;
      }

      id = R.id.tv_notification_type;
      TextView tvNotificationType = rootView.findViewById(id);
      if (tvNotificationType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new NotificationItemBinding((LinearLayout) rootView, ivTypeIcon, tvNotificationDesc,
          tvNotificationType, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
