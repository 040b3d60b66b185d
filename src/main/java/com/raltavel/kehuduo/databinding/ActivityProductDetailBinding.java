/*
 * Binds the activity_product_detail layout to ten views: a CardView, an ImageView, a RecyclerView
 * and seven TextViews. inflate creates the tree and defers to bind. bind checks each id in a fixed
 * order and builds the binding only when all ten are found; otherwise it throws with the first
 * missing id. The fields are final and set once by the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class ActivityProductDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCreator;

  /**
   * A RecyclerView separate from the layout root; the caller must set any adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView pictureRecyclerView;

  @NonNull
  public final TextView tvCallOwnerBtn;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCreatorDesc;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvHotTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order must match bind's final call argument by argument. With seven TextView
   * parameters, reordering here without updating that call would silently swap same-typed fields.
   */
  private ActivityProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivCreator,
      @NonNull RecyclerView pictureRecyclerView, @NonNull TextView tvCallOwnerBtn,
      @NonNull TextView tvCreateTime, @NonNull TextView tvCreatorDesc,
      @NonNull TextView tvCreatorName, @NonNull TextView tvDetail, @NonNull TextView tvHotTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCreator = ivCreator;
    this.pictureRecyclerView = pictureRecyclerView;
    this.tvCallOwnerBtn = tvCallOwnerBtn;
    this.tvCreateTime = tvCreateTime;
    this.tvCreatorDesc = tvCreatorDesc;
    this.tvCreatorName = tvCreatorName;
    this.tvDetail = tvDetail;
    this.tvHotTag = tvHotTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's LinearLayout, which bind
    // casts; attaching here would hand bind the parent instead. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.card_view;
      // Assigned through findViewById's generic return, so a view with this id that is not a
      // CardView raises ClassCastException here rather than returning null.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_creator;
      ImageView ivCreator = rootView.findViewById(id);
      if (ivCreator == null) {
        break missingId;
      }

      id = R.id.picture_recycler_view;
      RecyclerView pictureRecyclerView = rootView.findViewById(id);
      if (pictureRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_call_owner_btn;
      TextView tvCallOwnerBtn = rootView.findViewById(id);
      if (tvCallOwnerBtn == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_creator_desc;
      TextView tvCreatorDesc = rootView.findViewById(id);
      if (tvCreatorDesc == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      TextView tvCreatorName = rootView.findViewById(id);
      if (tvCreatorName == null) {
        break missingId;
      }

      // Lookups run top to bottom, so if both tv_detail and tv_title are absent, only tv_detail is
      // reported.
      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_hot_tag;
      TextView tvHotTag = rootView.findViewById(id);
      if (tvHotTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast succeeds only for a LinearLayout root. The ten found views are passed in the
      // constructor's parameter order.
      return new ActivityProductDetailBinding((LinearLayout) rootView, cardView, ivCreator,
          pictureRecyclerView, tvCallOwnerBtn, tvCreateTime, tvCreatorDesc, tvCreatorName,
          tvDetail, tvHotTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
