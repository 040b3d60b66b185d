/*
 * Binds the activity_poster_detail layout to an image view and five text views. inflate builds the
 * view tree from the layout and hands the root to bind. bind is the only path to the private
 * constructor and resolves the six ids one by one. So a returned object always carries all six
 * views plus the LinearLayout root read through getRoot.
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

public final class ActivityPosterDetailBinding implements ViewBinding {
  /**
   * Private with no setter, so getRoot is the only way to reach it, and getRoot narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImageView;

  @NonNull
  public final TextView tvClickCopy;

  @NonNull
  public final TextView tvShareCircle;

  @NonNull
  public final TextView tvShareDownload;

  @NonNull
  public final TextView tvShareWechat;

  @NonNull
  public final TextView tvTitle;

  private ActivityPosterDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImageView, @NonNull TextView tvClickCopy,
      @NonNull TextView tvShareCircle, @NonNull TextView tvShareDownload,
      @NonNull TextView tvShareWechat, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImageView = ivImageView;
    this.tvClickCopy = tvClickCopy;
    this.tvShareCircle = tvShareCircle;
    this.tvShareDownload = tvShareDownload;
    this.tvShareWechat = tvShareWechat;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false: nothing is attached, and the
    // caller must place getRoot() in a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_poster_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does not depend on how the tree was made; it only needs the six ids to exist under
    // root.
    return bind(root);
  }

  @NonNull
  public static ActivityPosterDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_image_view;
      ImageView ivImageView = rootView.findViewById(id);
      if (ivImageView == null) {
        break missingId;
      }

      id = R.id.tv_click_copy;
      TextView tvClickCopy = rootView.findViewById(id);
      if (tvClickCopy == null) {
        break missingId;
      }

      id = R.id.tv_share_circle;
      TextView tvShareCircle = rootView.findViewById(id);
      if (tvShareCircle == null) {
        break missingId;
      }

      id = R.id.tv_share_download;
      TextView tvShareDownload = rootView.findViewById(id);
      if (tvShareDownload == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat;
      TextView tvShareWechat = rootView.findViewById(id);
      if (tvShareWechat == null) {
        break missingId;
      }

      // The id is resolved only within rootView, so the same id used in another layout, such as
      // activity_product_detail, does not interfere.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPosterDetailBinding((LinearLayout) rootView, ivImageView, tvClickCopy,
          tvShareCircle, tvShareDownload, tvShareWechat, tvTitle);
    }
    // Reached only after a break; a successful pass returns inside the block, so this throw never
    // follows a built binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
