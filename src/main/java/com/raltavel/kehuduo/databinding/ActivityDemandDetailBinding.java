/*
 * Holds the views of the demand detail layout: a LinearLayout root with a separator View, a submit
 * TextView, and TextViews for title, price, industry type, publisher, task detail, task number and
 * time. Price, industry type and publisher each also have a second view with a Left suffix. bind
 * is the only path to the private constructor, used directly or after either inflate overload. It
 * checks twelve ids in a fixed order and throws on the first absent one, so no field of a returned
 * binding is null.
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

public final class ActivityDemandDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View sepLine;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView tvDemandPrice;

  @NonNull
  public final TextView tvDemandPriceLeft;

  @NonNull
  public final TextView tvDemandTitle;

  @NonNull
  public final TextView tvIndustryType;

  @NonNull
  public final TextView tvIndustryTypeLeft;

  @NonNull
  public final TextView tvPublisher;

  @NonNull
  public final TextView tvPublisherLeft;

  @NonNull
  public final TextView tvTaskDetail;

  @NonNull
  public final TextView tvTaskNumber;

  @NonNull
  public final TextView tvTimeRemand;

  /**
   * Private and reached only from bind, after all twelve lookups have returned non-null views.
   */
  private ActivityDemandDetailBinding(@NonNull LinearLayout rootView, @NonNull View sepLine,
      @NonNull TextView submitBtn, @NonNull TextView tvDemandPrice,
      @NonNull TextView tvDemandPriceLeft, @NonNull TextView tvDemandTitle,
      @NonNull TextView tvIndustryType, @NonNull TextView tvIndustryTypeLeft,
      @NonNull TextView tvPublisher, @NonNull TextView tvPublisherLeft,
      @NonNull TextView tvTaskDetail, @NonNull TextView tvTaskNumber,
      @NonNull TextView tvTimeRemand) {
    this.rootView = rootView;
    this.sepLine = sepLine;
    this.submitBtn = submitBtn;
    this.tvDemandPrice = tvDemandPrice;
    this.tvDemandPriceLeft = tvDemandPriceLeft;
    this.tvDemandTitle = tvDemandTitle;
    this.tvIndustryType = tvIndustryType;
    this.tvIndustryTypeLeft = tvIndustryTypeLeft;
    this.tvPublisher = tvPublisher;
    this.tvPublisherLeft = tvPublisherLeft;
    this.tvTaskDetail = tvTaskDetail;
    this.tvTaskNumber = tvTaskNumber;
    this.tvTimeRemand = tvTimeRemand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root and not the parent.
    // Attaching happens only through the addView step below.
    View root = inflater.inflate(R.layout.activity_demand_detail, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemandDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.sep_line;
      // No cast beyond View is needed here, so this lookup can fail only by returning null.
      View sepLine = rootView.findViewById(id);
      if (sepLine == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      // Assigning to a TextView local casts the found view. A view with this id of an unrelated
      // class throws ClassCastException at this point.
      TextView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_demand_price;
      TextView tvDemandPrice = rootView.findViewById(id);
      if (tvDemandPrice == null) {
        break missingId;
      }

      id = R.id.tv_demand_price_left;
      TextView tvDemandPriceLeft = rootView.findViewById(id);
      if (tvDemandPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_demand_title;
      TextView tvDemandTitle = rootView.findViewById(id);
      if (tvDemandTitle == null) {
        break missingId;
      }

      id = R.id.tv_industry_type;
      TextView tvIndustryType = rootView.findViewById(id);
      if (tvIndustryType == null) {
        break missingId;
      }

      id = R.id.tv_industry_type_left;
      TextView tvIndustryTypeLeft = rootView.findViewById(id);
      if (tvIndustryTypeLeft == null) {
        break missingId;
      }

      id = R.id.tv_publisher;
      TextView tvPublisher = rootView.findViewById(id);
      if (tvPublisher == null) {
        break missingId;
      }

      id = R.id.tv_publisher_left;
      TextView tvPublisherLeft = rootView.findViewById(id);
      if (tvPublisherLeft == null) {
        break missingId;
      }

      id = R.id.tv_task_detail;
      TextView tvTaskDetail = rootView.findViewById(id);
      if (tvTaskDetail == null) {
        break missingId;
      }

      id = R.id.tv_task_number;
      TextView tvTaskNumber = rootView.findViewById(id);
      if (tvTaskNumber == null) {
        break missingId;
      }

      // Last of the twelve checks; reaching the return below means every lookup succeeded.
      id = R.id.tv_time_remand;
      TextView tvTimeRemand = rootView.findViewById(id);
      if (tvTimeRemand == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityDemandDetailBinding((LinearLayout) rootView, sepLine, submitBtn,
          tvDemandPrice, tvDemandPriceLeft, tvDemandTitle, tvIndustryType, tvIndustryTypeLeft,
          tvPublisher, tvPublisherLeft, tvTaskDetail, tvTaskNumber, tvTimeRemand);
    }
    // Only a break reaches this point. For example, if tv_publisher is missing, the seven views
    // before it were found, id holds tv_publisher, and the message names package:id/tv_publisher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
