/*
 * Binds the daily poster layout: a LinearLayout root containing an UnderlinePageIndicator, a
 * ViewPager and a TabLayout, all required. Both inflate overloads hand the inflated root to bind.
 * bind either returns a binding holding all three views or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.raltavel.kehuduo.R;
import com.danielecampogiani.underlinepageindicator.UnderlinePageIndicator;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDailyPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UnderlinePageIndicator indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  private ActivityDailyPosterBinding(@NonNull LinearLayout rootView,
      @NonNull UnderlinePageIndicator indicator, @NonNull ViewPager pager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither given container layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root. Attaching, when
    // requested, happens in a separate step.
    View root = inflater.inflate(R.layout.activity_daily_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyPosterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.indicator;
      UnderlinePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // Lookups run in indicator, pager, tabs order. If pager and tabs were both missing, only
      // pager would appear in the exception.
      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDailyPosterBinding((LinearLayout) rootView, indicator, pager, tabs);
    }
    // Turns the id of the failed lookup into its resource name, of the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
