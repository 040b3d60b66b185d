/*
 * Gives typed, non-null access to the views of the customers list layout: a RelativeLayout root
 * holding a RecyclerView and a SmartRefreshLayout, filter and selection TextViews, and a bottom
 * LinearLayout with two button TextViews. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so every instance holds a complete set of views. bind looks
 * each view up once, in a fixed order. If any view is absent it throws, naming the first missing
 * id, rather than returning a partly filled object.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCustomersListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvBtnLeft;

  @NonNull
  public final TextView tvBtnRight;

  @NonNull
  public final TextView tvFilterBook;

  @NonNull
  public final TextView tvFilterCall;

  @NonNull
  public final TextView tvFilterExcel;

  @NonNull
  public final TextView tvFilterOnlyPhone;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectLevel;

  /**
   * Private so that bind, after every lookup has succeeded, is the only caller; the arguments are
   * stored as given, without further checks.
   */
  private ActivityCustomersListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBtn, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvBtnLeft,
      @NonNull TextView tvBtnRight, @NonNull TextView tvFilterBook, @NonNull TextView tvFilterCall,
      @NonNull TextView tvFilterExcel, @NonNull TextView tvFilterOnlyPhone,
      @NonNull TextView tvSelectAll, @NonNull TextView tvSelectLevel) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvFilterBook = tvFilterBook;
    this.tvFilterCall = tvFilterCall;
    this.tvFilterExcel = tvFilterExcel;
    this.tvFilterOnlyPhone = tvFilterOnlyPhone;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectLevel = tvSelectLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomersListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout parameters from a container and is
    // not attached; the caller must place getRoot() into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent, when given, only supplies layout parameters. Attaching is done
    // separately below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_customers_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomersListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bottom_btn;
      // findViewById searches rootView and its descendants. The result is assigned to a typed
      // local without a check, so a view with this id but of another class fails here with
      // ClassCastException, not later at use.
      LinearLayout bottomBtn = rootView.findViewById(id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_btn_left;
      TextView tvBtnLeft = rootView.findViewById(id);
      if (tvBtnLeft == null) {
        break missingId;
      }

      id = R.id.tv_btn_right;
      TextView tvBtnRight = rootView.findViewById(id);
      if (tvBtnRight == null) {
        break missingId;
      }

      id = R.id.tv_filter_book;
      TextView tvFilterBook = rootView.findViewById(id);
      if (tvFilterBook == null) {
        break missingId;
      }

      id = R.id.tv_filter_call;
      TextView tvFilterCall = rootView.findViewById(id);
      if (tvFilterCall == null) {
        break missingId;
      }

      id = R.id.tv_filter_excel;
      TextView tvFilterExcel = rootView.findViewById(id);
      if (tvFilterExcel == null) {
        break missingId;
      }

      id = R.id.tv_filter_only_phone;
      TextView tvFilterOnlyPhone = rootView.findViewById(id);
      if (tvFilterOnlyPhone == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_level;
      TextView tvSelectLevel = rootView.findViewById(id);
      if (tvSelectLevel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root class throws
      // ClassCastException here, even when all eleven child views were found.
      return new ActivityCustomersListBinding((RelativeLayout) rootView, bottomBtn, recyclerView,
          refreshLayout, tvBtnLeft, tvBtnRight, tvFilterBook, tvFilterCall, tvFilterExcel,
          tvFilterOnlyPhone, tvSelectAll, tvSelectLevel);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if
    // tv_btn_left is absent, the four views looked up before it were found, and getResourceName
    // turns the id into a name of the form package:id/tv_btn_left for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails at creation with the resource name to look for, instead of leaving a null
    // field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
