/*
 * Binds the visitors_list_item layout: a LinearLayout root, a CardView, three ImageViews and four
 * TextViews. The inflate overloads inflate the layout detached, add it to a parent when asked, and
 * pass it to bind. bind looks up eight ids in a fixed order before calling the private
 * constructor. A NullPointerException naming the first missing id ends bind early, so a returned
 * binding has all eight fields set.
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
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class VisitorsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivBtnPhone;

  @NonNull
  public final ImageView ivBtnWechat;

  /**
   * Typed TextView: the view with the iv_checkbox id must be a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivCheckbox;

  @NonNull
  public final ImageView ivVisitorIcon;

  @NonNull
  public final TextView tvCustomType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Parameter order must follow the call in bind. Several parameters share the ImageView or
   * TextView type, so a swap would compile and wire the wrong views.
   */
  private VisitorsListItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivBtnPhone, @NonNull ImageView ivBtnWechat, @NonNull TextView ivCheckbox,
      @NonNull ImageView ivVisitorIcon, @NonNull TextView tvCustomType, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBtnPhone = ivBtnPhone;
    this.ivBtnWechat = ivBtnWechat;
    this.ivCheckbox = ivCheckbox;
    this.ivVisitorIcon = ivVisitorIcon;
    this.tvCustomType = tvCustomType;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so inflate returns the new root. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.visitors_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorsListItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named.
    int id;
    // The eight lookups follow id name order, and a break leaves id at the one that failed. For
    // example, a layout lacking iv_btn_wechat passes card_view and iv_btn_phone, and then the
    // message names iv_btn_wechat.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_btn_phone;
      ImageView ivBtnPhone = rootView.findViewById(id);
      if (ivBtnPhone == null) {
        break missingId;
      }

      id = R.id.iv_btn_wechat;
      ImageView ivBtnWechat = rootView.findViewById(id);
      if (ivBtnWechat == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      TextView ivCheckbox = rootView.findViewById(id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_visitor_icon;
      ImageView ivVisitorIcon = rootView.findViewById(id);
      if (ivVisitorIcon == null) {
        break missingId;
      }

      id = R.id.tv_custom_type;
      TextView tvCustomType = rootView.findViewById(id);
      if (tvCustomType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new VisitorsListItemBinding((LinearLayout) rootView, cardView, ivBtnPhone, ivBtnWechat,
          ivCheckbox, ivVisitorIcon, tvCustomType, tvName, tvPhone);
    }
    // The resource name comes out in package:type/entry form, so the message identifies the layout
    // id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
