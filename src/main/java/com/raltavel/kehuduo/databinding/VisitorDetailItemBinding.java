/*
 * Binds the visitor_detail_item layout: a RelativeLayout root, a plain View with the bottom_line
 * id, and two TextViews. inflate builds the tree and passes it to bind. bind finds the three
 * children by id, throwing a NullPointerException that names the first missing id.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class VisitorDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTimePeriod;

  /**
   * Reached only from bind once all three lookups are non-null.
   */
  private VisitorDetailItemBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
      @NonNull TextView tvDate, @NonNull TextView tvTimePeriod) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.tvDate = tvDate;
    this.tvTimePeriod = tvTimePeriod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the new root is returned. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.visitor_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorDetailItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named.
    int id;
    // The three lookups run in the order bottom_line, tv_date, tv_time_period. If tv_date is
    // missing, id still holds its value when the block is left, and that name is reported.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time_period;
      TextView tvTimePeriod = rootView.findViewById(id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new VisitorDetailItemBinding((RelativeLayout) rootView, bottomLine, tvDate,
          tvTimePeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
