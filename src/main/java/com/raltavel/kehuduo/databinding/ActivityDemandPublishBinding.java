/*
 * Binds the demand publish form layout: a LinearLayout root with a submit TextView, TextViews for
 * industry and end time, and TextInputEditText fields for task name, amount and description.
 * Either inflate overload inflates the layout and passes the root to bind. bind looks up the six
 * views in declaration order and builds the binding only when all are present. Otherwise it throws
 * with the resource name of the first missing id.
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
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityDemandPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView tvIndustry;

  /**
   * Declared as TextInputEditText, like tvTaskDesc and tvTaskName, while tvIndustry and
   * tvTaskEndTime are plain TextViews. bind's typed lookups require each id's view to be of the
   * declared class.
   */
  @NonNull
  public final TextInputEditText tvTaskAmount;

  @NonNull
  public final TextInputEditText tvTaskDesc;

  @NonNull
  public final TextView tvTaskEndTime;

  @NonNull
  public final TextInputEditText tvTaskName;

  private ActivityDemandPublishBinding(@NonNull LinearLayout rootView,
      @NonNull TextView submitBtn, @NonNull TextView tvIndustry,
      @NonNull TextInputEditText tvTaskAmount, @NonNull TextInputEditText tvTaskDesc,
      @NonNull TextView tvTaskEndTime, @NonNull TextInputEditText tvTaskName) {
    this.rootView = rootView;
    this.submitBtn = submitBtn;
    this.tvIndustry = tvIndustry;
    this.tvTaskAmount = tvTaskAmount;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskEndTime = tvTaskEndTime;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemandPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; placing getRoot() in a hierarchy is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemandPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the form's own root. The parent, if any, only
    // supplies layout parameters until addView below attaches it.
    View root = inflater.inflate(R.layout.activity_demand_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemandPublishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The demand detail layout uses the same submit_btn id. This lookup is limited to rootView's
      // own tree, so it binds only this layout's button.
      id = R.id.submit_btn;
      TextView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      TextView tvIndustry = rootView.findViewById(id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_task_amount;
      // Assigning to a TextInputEditText local casts the found view, so a plain TextView with this
      // id would throw ClassCastException here.
      TextInputEditText tvTaskAmount = rootView.findViewById(id);
      if (tvTaskAmount == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      TextInputEditText tvTaskDesc = rootView.findViewById(id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_end_time;
      TextView tvTaskEndTime = rootView.findViewById(id);
      if (tvTaskEndTime == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextInputEditText tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast fails after all six lookups have
      // passed.
      return new ActivityDemandPublishBinding((LinearLayout) rootView, submitBtn, tvIndustry,
          tvTaskAmount, tvTaskDesc, tvTaskEndTime, tvTaskName);
    }
    // id holds the failed lookup. For example, if tv_task_end_time is absent, the message ends in
    // package:id/tv_task_end_time even when tv_task_name is missing too, because that lookup never
    // ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
