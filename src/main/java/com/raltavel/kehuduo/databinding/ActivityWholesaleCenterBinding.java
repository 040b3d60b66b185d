/*
 * Gives typed, ready-made access to the views of the wholesale center screen layout. Callers get
 * an instance from an inflate overload, which builds the view tree from
 * R.layout.activity_wholesale_center and passes its root to bind, or by calling bind on a tree
 * they already have. bind looks up eight required views by ID in a fixed order. It then either
 * hands all of them to the private constructor or throws, naming the first one it could not find.
 * Each field is final and set once, so an instance is just a snapshot of lookups made at bind
 * time.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.raltavel.kehuduo.R;
import com.danielecampogiani.underlinepageindicator.UnderlinePageIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityWholesaleCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewPublishBtn;

  @NonNull
  public final TextInputEditText edtSearch;

  @NonNull
  public final UnderlinePageIndicator indicator;

  @NonNull
  public final TextView ivPublish;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CommonTitleBar toolbar;

  private ActivityWholesaleCenterBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewPublishBtn, @NonNull TextInputEditText edtSearch,
      @NonNull UnderlinePageIndicator indicator, @NonNull TextView ivPublish,
      @NonNull RelativeLayout llContent, @NonNull ViewPager pager, @NonNull TabLayout tabs,
      @NonNull CommonTitleBar toolbar) {
    this.rootView = rootView;
    this.cardViewPublishBtn = cardViewPublishBtn;
    this.edtSearch = edtSearch;
    this.indicator = indicator;
    this.ivPublish = ivPublish;
    this.llContent = llContent;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWholesaleCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no parent-specific layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWholesaleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the layout root comes back as the returned view; the
    // parent argument still shapes the root's layout params. When attachToParent is true, parent
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_wholesale_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWholesaleCenterBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes the ID into id before the lookup, so breaking out of this labeled block
    // leaves id naming the view that was missing; findViewById checks the root and then its
    // descendants.
    missingId: {
      id = R.id.card_view_publish_btn;
      CardView cardViewPublishBtn = rootView.findViewById(id);
      if (cardViewPublishBtn == null) {
        break missingId;
      }

      id = R.id.edt_search;
      TextInputEditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.indicator;
      UnderlinePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      TextView ivPublish = rootView.findViewById(id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      CommonTitleBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout, and any other root type throws ClassCastException.
      return new ActivityWholesaleCenterBinding((LinearLayout) rootView, cardViewPublishBtn,
          edtSearch, indicator, ivPublish, llContent, pager, tabs, toolbar);
    }
    // For example, if edt_search is absent, id still holds R.id.edt_search, getResourceName turns
    // it into its package:id/edt_search form, and that name ends the exception message; views
    // later in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
