/*
 * Binds the views of the product publish layout to typed fields, so callers reach the detail
 * recycler view, cover image, submit button, industry label and three text inputs without repeated
 * lookups. Callers either inflate the layout through inflate, which then calls bind, or pass an
 * already inflated root to bind directly. bind looks up every required id and throws if one is
 * absent, so a built binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityProductPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final ImageView ivCoverImage;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextInputEditText tvProductDesc;

  @NonNull
  public final TextInputEditText tvProductName;

  @NonNull
  public final TextInputEditText tvProductPrice;

  /**
   * Private, so instances come only from bind, after each view has been found non-null.
   */
  private ActivityProductPublishBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView detailRecyclerView, @NonNull ImageView ivCoverImage,
      @NonNull TextView submitBtn, @NonNull TextView tvIndustry,
      @NonNull TextInputEditText tvProductDesc, @NonNull TextInputEditText tvProductName,
      @NonNull TextInputEditText tvProductPrice) {
    this.rootView = rootView;
    this.detailRecyclerView = detailRecyclerView;
    this.ivCoverImage = ivCoverImage;
    this.submitBtn = submitBtn;
    this.tvIndustry = tvIndustry;
    this.tvProductDesc = tvProductDesc;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received, which is the whole inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityProductPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view by hand keeps attachment in one step; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_product_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductPublishBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.detail_recycler_view;
      RecyclerView detailRecyclerView = rootView.findViewById(id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_cover_image;
      ImageView ivCoverImage = rootView.findViewById(id);
      if (ivCoverImage == null) {
        break missingId;
      }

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

      id = R.id.tv_product_desc;
      TextInputEditText tvProductDesc = rootView.findViewById(id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextInputEditText tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextInputEditText tvProductPrice = rootView.findViewById(id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityProductPublishBinding((LinearLayout) rootView, detailRecyclerView,
          ivCoverImage, submitBtn, tvIndustry, tvProductDesc, tvProductName, tvProductPrice);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view, for example one ending in id/submit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
