/*
 * Binds the activity_group_info layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds a recycler view and four text views by id and stores them.
 * Instances come only from these static methods, so every field of an instance is non-null. A
 * layout missing any of the ids throws rather than yielding a partial binding.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class ActivityGroupInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNotice;

  @NonNull
  public final TextView tvQuitGroupBtn;

  @NonNull
  public final TextView tvTapToMore;

  private ActivityGroupInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvGroupName,
      @NonNull TextView tvGroupNotice, @NonNull TextView tvQuitGroupBtn,
      @NonNull TextView tvTapToMore) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvGroupName = tvGroupName;
    this.tvGroupNotice = tvGroupNotice;
    this.tvQuitGroupBtn = tvQuitGroupBtn;
    this.tvTapToMore = tvTapToMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attaching, because inflate with attach true
    // returns the parent instead of the new view. Adding it afterwards keeps root as the layout's
    // own top view for bind. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_notice;
      TextView tvGroupNotice = rootView.findViewById(id);
      if (tvGroupNotice == null) {
        break missingId;
      }

      id = R.id.tv_quit_group_btn;
      TextView tvQuitGroupBtn = rootView.findViewById(id);
      if (tvQuitGroupBtn == null) {
        break missingId;
      }

      id = R.id.tv_tap_to_more;
      TextView tvTapToMore = rootView.findViewById(id);
      if (tvTapToMore == null) {
        break missingId;
      }

      return new ActivityGroupInfoBinding((LinearLayout) rootView, recyclerView, tvGroupName,
          tvGroupNotice, tvQuitGroupBtn, tvTapToMore);
    }
    // getResourceName gives the full package:type/entry form. So if recycler_view is found but
    // tv_group_name is absent, the message ends in "Missing required view with ID:
    // com.raltavel.kehuduo:id/tv_group_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
