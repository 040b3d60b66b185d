/*
 * Binds the home screen: a LinearLayout root holding a BannerViewPager, a MarqueeView, a
 * CommonTitleBar, and several ImageViews and layout containers. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves nine required children by ID in a fixed order
 * and stores them in public final fields. It returns the finished binding, or throws an exception
 * that names the first child it could not find. Callers should reach these widgets through the
 * binding fields rather than by searching the view tree again.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.xj.marqueeview.MarqueeView;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ImageView bottomBanner;

  @NonNull
  public final LinearLayout developBusinessView;

  @NonNull
  public final ImageView ivGetVipAd;

  @NonNull
  public final ImageView ivVipAd;

  @NonNull
  public final LinearLayout normalFunctionsView;

  @NonNull
  public final MarqueeView noticeScrollView;

  @NonNull
  public final RelativeLayout rlVipAd;

  @NonNull
  public final CommonTitleBar toolbar;

  /**
   * Private, so a binding is created only after bind has found all nine children non-null.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull ImageView bottomBanner,
      @NonNull LinearLayout developBusinessView, @NonNull ImageView ivGetVipAd,
      @NonNull ImageView ivVipAd, @NonNull LinearLayout normalFunctionsView,
      @NonNull MarqueeView noticeScrollView, @NonNull RelativeLayout rlVipAd,
      @NonNull CommonTitleBar toolbar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bottomBanner = bottomBanner;
    this.developBusinessView = developBusinessView;
    this.ivGetVipAd = ivGetVipAd;
    this.ivVipAd = ivVipAd;
    this.normalFunctionsView = normalFunctionsView;
    this.noticeScrollView = noticeScrollView;
    this.rlVipAd = rlVipAd;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the parent's layout params, and a null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The children are checked in declaration order: banner, bottom banner, develop-business
      // container, the two ad images, normal-functions container, marquee, ad container, toolbar.
      // When several are missing, the exception names the earliest one in that sequence.
      id = R.id.banner_view;
      BannerViewPager bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bottom_banner;
      ImageView bottomBanner = rootView.findViewById(id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.develop_business_view;
      LinearLayout developBusinessView = rootView.findViewById(id);
      if (developBusinessView == null) {
        break missingId;
      }

      // As with every lookup here, a view with this ID of another class throws ClassCastException
      // rather than the missing-ID error.
      id = R.id.iv_get_vip_ad;
      ImageView ivGetVipAd = rootView.findViewById(id);
      if (ivGetVipAd == null) {
        break missingId;
      }

      id = R.id.iv_vip_ad;
      ImageView ivVipAd = rootView.findViewById(id);
      if (ivVipAd == null) {
        break missingId;
      }

      id = R.id.normal_functions_view;
      LinearLayout normalFunctionsView = rootView.findViewById(id);
      if (normalFunctionsView == null) {
        break missingId;
      }

      id = R.id.notice_scroll_view;
      MarqueeView noticeScrollView = rootView.findViewById(id);
      if (noticeScrollView == null) {
        break missingId;
      }

      id = R.id.rl_vip_ad;
      RelativeLayout rlVipAd = rootView.findViewById(id);
      if (rlVipAd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is checked last, so its absence is reported only when all eight earlier
      // children are present.
      CommonTitleBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout; anything else throws
      // ClassCastException even though every child was found.
      return new FragmentHomeBinding((LinearLayout) rootView, bannerView, bottomBanner,
          developBusinessView, ivGetVipAd, ivVipAd, normalFunctionsView, noticeScrollView, rlVipAd,
          toolbar);
    }
    // id keeps the value of the failed lookup, since each break leaves it untouched, so the
    // message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
