/*
 * Binds the vip_type_item layout: a RelativeLayout root with an ImageView and three TextViews.
 * Both inflate overloads end in bind. bind resolves the four ids in order and throws a
 * NullPointerException naming the first one absent. Otherwise it passes the views to the private
 * constructor, so each public field of a returned binding is non-null.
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

public final class VipTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRecommendTag;

  @NonNull
  public final TextView tvTypeCard1Desc;

  @NonNull
  public final TextView tvTypeCard1Price;

  @NonNull
  public final TextView tvTypeCard1Title;

  /**
   * The three TextView parameters are positional and share one type, so their order here must
   * match the call in bind: desc, price, title.
   */
  private VipTypeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRecommendTag,
      @NonNull TextView tvTypeCard1Desc, @NonNull TextView tvTypeCard1Price,
      @NonNull TextView tvTypeCard1Title) {
    this.rootView = rootView;
    this.ivRecommendTag = ivRecommendTag;
    this.tvTypeCard1Desc = tvTypeCard1Desc;
    this.tvTypeCard1Price = tvTypeCard1Price;
    this.tvTypeCard1Title = tvTypeCard1Title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the new root. Attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.vip_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipTypeItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named.
    int id;
    // Because id is set just before each lookup, a break carries out the id of the view that was
    // null. For example, a layout missing tv_type_card1_price gets past the first two checks, and
    // the message names tv_type_card1_price.
    missingId: {
      id = R.id.iv_recommend_tag;
      ImageView ivRecommendTag = rootView.findViewById(id);
      if (ivRecommendTag == null) {
        break missingId;
      }

      id = R.id.tv_type_card1_desc;
      TextView tvTypeCard1Desc = rootView.findViewById(id);
      if (tvTypeCard1Desc == null) {
        break missingId;
      }

      id = R.id.tv_type_card1_price;
      TextView tvTypeCard1Price = rootView.findViewById(id);
      if (tvTypeCard1Price == null) {
        break missingId;
      }

      id = R.id.tv_type_card1_title;
      TextView tvTypeCard1Title = rootView.findViewById(id);
      if (tvTypeCard1Title == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout.
      return new VipTypeItemBinding((RelativeLayout) rootView, ivRecommendTag, tvTypeCard1Desc,
          tvTypeCard1Price, tvTypeCard1Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
