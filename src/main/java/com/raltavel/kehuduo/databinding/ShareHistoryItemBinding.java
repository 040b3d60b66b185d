/*
 * Binds the share history item layout, a LinearLayout root holding a CardView, phone and visitor
 * ImageViews, and TextViews for name, last time, import count and collection count. The inflate
 * overloads create the tree and pass it to bind, which resolves the seven children in a fixed
 * order. bind throws a NullPointerException naming the first one absent; otherwise it returns a
 * holder whose public fields are all non-null.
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

public final class ShareHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cardView is found by R.id.card_view like the other children, not taken from the root, so the
   * root and the card are reached through separate fields.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivBtnPhone;

  @NonNull
  public final ImageView ivVisitorIcon;

  @NonNull
  public final TextView tvCollectionCount;

  @NonNull
  public final TextView tvImportCount;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvName;

  private ShareHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivBtnPhone, @NonNull ImageView ivVisitorIcon,
      @NonNull TextView tvCollectionCount, @NonNull TextView tvImportCount,
      @NonNull TextView tvLastTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBtnPhone = ivBtnPhone;
    this.ivVisitorIcon = ivVisitorIcon;
    this.tvCollectionCount = tvCollectionCount;
    this.tvImportCount = tvImportCount;
    this.tvLastTime = tvLastTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. With attachToParent true, addView attaches the root and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.share_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareHistoryItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // Checks run card, phone button, visitor icon, collection count, import count, last time, then
    // name. A layout missing the card reports card_view even if other views are missing too.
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

      id = R.id.iv_visitor_icon;
      ImageView ivVisitorIcon = rootView.findViewById(id);
      if (ivVisitorIcon == null) {
        break missingId;
      }

      id = R.id.tv_collection_count;
      TextView tvCollectionCount = rootView.findViewById(id);
      if (tvCollectionCount == null) {
        break missingId;
      }

      id = R.id.tv_import_count;
      TextView tvImportCount = rootView.findViewById(id);
      if (tvImportCount == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      TextView tvLastTime = rootView.findViewById(id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException, and it is reached
      // only after all seven lookups succeed.
      return new ShareHistoryItemBinding((LinearLayout) rootView, cardView, ivBtnPhone,
          ivVisitorIcon, tvCollectionCount, tvImportCount, tvLastTime, tvName);
    }
    // For example, if every view is present except tv_name, id is left at tv_name and its resource
    // name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
