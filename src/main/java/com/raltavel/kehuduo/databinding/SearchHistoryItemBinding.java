/*
 * Binds the search history item layout, a LinearLayout with a delete ImageView and seven
 * TextViews. These are a section time header plus search time, description and count, each with
 * its own title view. The inflate overloads create the tree and hand it to bind, which resolves
 * all eight children in a fixed order and throws a NullPointerException naming the first one
 * absent. The holder is built only when every lookup succeeds, so its public fields are never
 * null.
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

public final class SearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the view found under iv_btn_delete. The binding sets no listener on it and only
   * exposes it.
   */
  @NonNull
  public final ImageView ivBtnDelete;

  @NonNull
  public final TextView tvSearchCount;

  @NonNull
  public final TextView tvSearchCountTitle;

  @NonNull
  public final TextView tvSearchDesc;

  @NonNull
  public final TextView tvSearchDescTitle;

  @NonNull
  public final TextView tvSearchTime;

  @NonNull
  public final TextView tvSearchTimeTitle;

  /**
   * This view is looked up last, so it is reported as missing only if all seven other views are
   * present.
   */
  @NonNull
  public final TextView tvSectionTime;

  private SearchHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnDelete,
      @NonNull TextView tvSearchCount, @NonNull TextView tvSearchCountTitle,
      @NonNull TextView tvSearchDesc, @NonNull TextView tvSearchDescTitle,
      @NonNull TextView tvSearchTime, @NonNull TextView tvSearchTimeTitle,
      @NonNull TextView tvSectionTime) {
    this.rootView = rootView;
    this.ivBtnDelete = ivBtnDelete;
    this.tvSearchCount = tvSearchCount;
    this.tvSearchCountTitle = tvSearchCountTitle;
    this.tvSearchDesc = tvSearchDesc;
    this.tvSearchDescTitle = tvSearchDescTitle;
    this.tvSearchTime = tvSearchTime;
    this.tvSearchTimeTitle = tvSearchTimeTitle;
    this.tvSectionTime = tvSectionTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout here. addView below does so when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // Lookup order is the delete button, count and its title, description and its title, time and
    // its title, then section time. A layout missing both tv_search_desc and tv_section_time
    // reports tv_search_desc.
    missingId: {
      id = R.id.iv_btn_delete;
      ImageView ivBtnDelete = rootView.findViewById(id);
      if (ivBtnDelete == null) {
        break missingId;
      }

      id = R.id.tv_search_count;
      TextView tvSearchCount = rootView.findViewById(id);
      if (tvSearchCount == null) {
        break missingId;
      }

      id = R.id.tv_search_count_title;
      TextView tvSearchCountTitle = rootView.findViewById(id);
      if (tvSearchCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_desc;
      TextView tvSearchDesc = rootView.findViewById(id);
      if (tvSearchDesc == null) {
        break missingId;
      }

      id = R.id.tv_search_desc_title;
      TextView tvSearchDescTitle = rootView.findViewById(id);
      if (tvSearchDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_time;
      TextView tvSearchTime = rootView.findViewById(id);
      if (tvSearchTime == null) {
        break missingId;
      }

      id = R.id.tv_search_time_title;
      TextView tvSearchTimeTitle = rootView.findViewById(id);
      if (tvSearchTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_section_time;
      TextView tvSectionTime = rootView.findViewById(id);
      if (tvSectionTime == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new SearchHistoryItemBinding((LinearLayout) rootView, ivBtnDelete, tvSearchCount,
          tvSearchCountTitle, tvSearchDesc, tvSearchDescTitle, tvSearchTime, tvSearchTimeTitle,
          tvSectionTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
