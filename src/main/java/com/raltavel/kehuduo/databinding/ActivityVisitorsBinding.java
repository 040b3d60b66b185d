/*
 * Binds the visitors screen layout: a LinearLayout root holding a date picker row, a list, a
 * refresh layout and three text views. inflate loads R.layout.activity_visitors and passes its
 * root to bind. bind looks up six ids in a fixed order and builds the binding only when all are
 * found. Otherwise it throws NullPointerException naming the first id that is absent, so every
 * field of a returned binding is non-null.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVisitorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The date row container and tvSelectDate are found separately, so a listener on the row and the
   * text shown in it are set through different fields.
   */
  @NonNull
  public final LinearLayout llSelectDate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSelectDate;

  /**
   * The today and total visitor counts are separate TextViews under their own ids,
   * tv_today_visitors_count and tv_total_visitors_count.
   */
  @NonNull
  public final TextView tvTodayVisitorsCount;

  @NonNull
  public final TextView tvTotalVisitorsCount;

  /**
   * Parameter order must match the argument order in bind exactly, since several parameters share
   * the TextView type and a swap would still compile.
   */
  private ActivityVisitorsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelectDate, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvSelectDate,
      @NonNull TextView tvTodayVisitorsCount, @NonNull TextView tvTotalVisitorsCount) {
    this.rootView = rootView;
    this.llSelectDate = llSelectDate;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvSelectDate = tvSelectDate;
    this.tvTodayVisitorsCount = tvTodayVisitorsCount;
    this.tvTotalVisitorsCount = tvTotalVisitorsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps root the layout's own view while parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_visitors, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its ID.
    int id;
    // The return sits inside this labeled block, so only a break reaches the error path below,
    // with id set to the id that failed.
    missingId: {
      // The order here sets which id is reported: if both ll_select_date and tv_select_date were
      // absent, the message would name ll_select_date.
      id = R.id.ll_select_date;
      LinearLayout llSelectDate = rootView.findViewById(id);
      if (llSelectDate == null) {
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

      id = R.id.tv_select_date;
      TextView tvSelectDate = rootView.findViewById(id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_today_visitors_count;
      TextView tvTodayVisitorsCount = rootView.findViewById(id);
      if (tvTodayVisitorsCount == null) {
        break missingId;
      }

      id = R.id.tv_total_visitors_count;
      TextView tvTotalVisitorsCount = rootView.findViewById(id);
      if (tvTotalVisitorsCount == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityVisitorsBinding((LinearLayout) rootView, llSelectDate, recyclerView,
          refreshLayout, tvSelectDate, tvTodayVisitorsCount, tvTotalVisitorsCount);
    }
    // The numeric id is turned into its full resource name so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
