/*
 * Binds the visitor detail layout: a LinearLayout root with a content container and a header built
 * from the visitors list item layout. inflate loads R.layout.activity_visitor_detail and passes
 * its root to bind. bind finds ll_content, then wraps the view under ll_visitor_header in a
 * VisitorsListItemBinding, and throws naming the first id it cannot find.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class ActivityVisitorDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The header is exposed as a nested VisitorsListItemBinding, so its child views are reached
   * through that object rather than through findViewById on this root.
   */
  @NonNull
  public final VisitorsListItemBinding llVisitorHeader;

  private ActivityVisitorDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull VisitorsListItemBinding llVisitorHeader) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llVisitorHeader = llVisitorHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; it is attached below through addView only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_visitor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_visitor_header;
      // This is typed as a plain View because it is passed straight to
      // VisitorsListItemBinding.bind on the next step rather than stored.
      View llVisitorHeader = rootView.findViewById(id);
      if (llVisitorHeader == null) {
        break missingId;
      }
      // The nested binding is built only after the header view is confirmed present, so bind never
      // receives null here.
      VisitorsListItemBinding binding_llVisitorHeader = VisitorsListItemBinding.bind(llVisitorHeader);

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new ActivityVisitorDetailBinding((LinearLayout) rootView, llContent,
          binding_llVisitorHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
