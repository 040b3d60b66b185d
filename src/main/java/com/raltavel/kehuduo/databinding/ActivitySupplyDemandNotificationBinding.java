/*
 * Binds the activity_supply_demand_notification layout, exposing its root LinearLayout and nine
 * TextViews as final fields. Both inflate overloads end in bind, which can also take a tree
 * inflated elsewhere. bind finds every TextView by id before the private constructor runs, so a
 * returned instance holds no null field. The first missing id is reported in a
 * NullPointerException.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class ActivitySupplyDemandNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTaskContent;

  @NonNull
  public final TextView tvTaskCreator;

  @NonNull
  public final TextView tvTaskCreatorPhone;

  @NonNull
  public final TextView tvTaskNo;

  @NonNull
  public final TextView tvTaskPrice;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTypeName;

  private ActivitySupplyDemandNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDetail, @NonNull TextView tvTaskContent, @NonNull TextView tvTaskCreator,
      @NonNull TextView tvTaskCreatorPhone, @NonNull TextView tvTaskNo,
      @NonNull TextView tvTaskPrice, @NonNull TextView tvTaskTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.tvDetail = tvDetail;
    this.tvTaskContent = tvTaskContent;
    this.tvTaskCreator = tvTaskCreator;
    this.tvTaskCreatorPhone = tvTaskCreatorPhone;
    this.tvTaskNo = tvTaskNo;
    this.tvTaskPrice = tvTaskPrice;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTime = tvTime;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplyDemandNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment leave the root detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplyDemandNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning this layout's root rather than the parent, which
    // bind expects. When attachToParent is true, addView attaches the root after the parent has
    // supplied layout params.
    View root = inflater.inflate(R.layout.activity_supply_demand_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplyDemandNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups record their id first and run in field order, stopping at the first miss. Example:
    // if tv_task_no is absent, tv_detail through tv_task_creator_phone are found, id stays
    // R.id.tv_task_no, and tv_task_price, tv_task_title, tv_time and tv_type_name are not
    // searched.
    missingId: {
      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_task_content;
      TextView tvTaskContent = rootView.findViewById(id);
      if (tvTaskContent == null) {
        break missingId;
      }

      id = R.id.tv_task_creator;
      TextView tvTaskCreator = rootView.findViewById(id);
      if (tvTaskCreator == null) {
        break missingId;
      }

      id = R.id.tv_task_creator_phone;
      TextView tvTaskCreatorPhone = rootView.findViewById(id);
      if (tvTaskCreatorPhone == null) {
        break missingId;
      }

      id = R.id.tv_task_no;
      TextView tvTaskNo = rootView.findViewById(id);
      if (tvTaskNo == null) {
        break missingId;
      }

      id = R.id.tv_task_price;
      TextView tvTaskPrice = rootView.findViewById(id);
      if (tvTaskPrice == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new ActivitySupplyDemandNotificationBinding((LinearLayout) rootView, tvDetail,
          tvTaskContent, tvTaskCreator, tvTaskCreatorPhone, tvTaskNo, tvTaskPrice, tvTaskTitle,
          tvTime, tvTypeName);
    }
    // Runs only after a failed lookup. It turns the recorded int id into its package:type/entry
    // name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
