/*
 * Wraps the view tree of R.layout.activity_search_customers and exposes 54 of its child views,
 * each found by id, as typed public fields, so callers reach them without their own lookups. An
 * instance comes either from inflate, which builds the tree from the layout and hands its root to
 * bind, or from bind called on a tree that already exists. bind resolves every id against the
 * given root in a fixed order and builds the object only when each lookup succeeds; otherwise it
 * throws, naming the first id it could not find. Once built, the fields never change, so a binding
 * stays tied to the one tree it was made from.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.baidu.mapapi.map.MapView;
import com.raltavel.kehuduo.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Implements ViewBinding through the private rootView. The constructor is private, so bind is the
 * only place an instance is made.
 */
public final class ActivitySearchCustomersBinding implements ViewBinding {
  /**
   * The root passed to bind. It is returned by getRoot and is the tree in which every public field
   * below was found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found with findViewById, which searches rootView and all its descendants. This and every other
   * field may sit at any depth in the layout, not only as direct children.
   */
  @NonNull
  public final MapView baiduMapView;

  @NonNull
  public final TextView btnBottom;

  @NonNull
  public final ImageView checkboxOrder;

  @NonNull
  public final ImageView checkboxRandom;

  @NonNull
  public final RelativeLayout contentView;

  /**
   * Typed as TextureMapView from the com.amap import. baiduMapView and tencentMapView have
   * different classes, so code that handles the three map views together must go through each
   * field's own type.
   */
  @NonNull
  public final TextureMapView gaodeMapView;

  @NonNull
  public final ImageView ivBaiduBtn;

  @NonNull
  public final ImageView ivGaodeBtn;

  @NonNull
  public final ImageView ivTencentBtn;

  @NonNull
  public final LinearLayout llBaiduBtn;

  @NonNull
  public final LinearLayout llCheckboxOrder;

  @NonNull
  public final LinearLayout llCheckboxRandom;

  @NonNull
  public final LinearLayout llFormArea;

  @NonNull
  public final LinearLayout llGaodeBtn;

  @NonNull
  public final LinearLayout llMapBtns;

  /**
   * Declared as RelativeLayout, like the other llNumber* and llSearch* fields and unlike the ll
   * fields typed LinearLayout. The inflated view with this id must be a RelativeLayout or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llNumberBeauty;

  @NonNull
  public final RelativeLayout llNumberBegin;

  @NonNull
  public final RelativeLayout llNumberCount;

  @NonNull
  public final RelativeLayout llNumberMethod;

  @NonNull
  public final RelativeLayout llNumberOperator;

  @NonNull
  public final RelativeLayout llNumberSegment;

  @NonNull
  public final RelativeLayout llSearchArea;

  @NonNull
  public final RelativeLayout llSearchDistance;

  @NonNull
  public final RelativeLayout llSearchIndustry;

  @NonNull
  public final RelativeLayout llSearchKeyword;

  @NonNull
  public final RelativeLayout llSearchLocation;

  @NonNull
  public final LinearLayout llTabBar;

  @NonNull
  public final LinearLayout llTencentBtn;

  @NonNull
  public final RelativeLayout mapsView;

  /**
   * Only the view itself is found here; no adapter or layout manager is set on it by this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCountBtn;

  /**
   * A platform android.widget.Switch. No listener or checked state is set in this class, so the
   * layout's initial state holds until other code changes it.
   */
  @NonNull
  public final Switch switchShowMap;

  @NonNull
  public final TextView tabBtnCity;

  @NonNull
  public final TextView tabBtnCountry;

  @NonNull
  public final TextView tabBtnDistance;

  @NonNull
  public final TextView tabBtnIndustry;

  /**
   * Fully qualified because the simple name TextureMapView already refers to the com.amap class
   * used by gaodeMapView.
   */
  @NonNull
  public final com.tencent.tencentmap.mapsdk.maps.TextureMapView tencentMapView;

  @NonNull
  public final TextView tvBaiduBtn;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGaodeBtn;

  @NonNull
  public final TextView tvGetLocation;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvMyLocation;

  @NonNull
  public final TextView tvNoMap;

  /**
   * Unlike most tv* fields, this is a TextInputEditText, so its text can be edited by the user.
   * The layout element must be that class or a subclass of it.
   */
  @NonNull
  public final TextInputEditText tvNumberBeauty;

  @NonNull
  public final TextView tvNumberBegin;

  @NonNull
  public final TextView tvNumberCount;

  @NonNull
  public final TextView tvNumberMethod;

  @NonNull
  public final TextView tvNumberOperator;

  @NonNull
  public final TextView tvNumberSegment;

  /**
   * The second of the two TextInputEditText fields; every other tv* field is a plain TextView.
   */
  @NonNull
  public final TextInputEditText tvSearchKeyword;

  @NonNull
  public final TextView tvSearchResultCount;

  @NonNull
  public final TextView tvTencentBtn;

  /**
   * Only stores references and does no lookups or checks of its own, so the non-null promise on
   * each field rests on bind having checked every view first. Arguments must come in field order:
   * many share a type, so a swapped pair would still compile and bind the wrong view.
   */
  private ActivitySearchCustomersBinding(@NonNull LinearLayout rootView,
      @NonNull MapView baiduMapView, @NonNull TextView btnBottom,
      @NonNull ImageView checkboxOrder, @NonNull ImageView checkboxRandom,
      @NonNull RelativeLayout contentView, @NonNull TextureMapView gaodeMapView,
      @NonNull ImageView ivBaiduBtn, @NonNull ImageView ivGaodeBtn, @NonNull ImageView ivTencentBtn,
      @NonNull LinearLayout llBaiduBtn, @NonNull LinearLayout llCheckboxOrder,
      @NonNull LinearLayout llCheckboxRandom, @NonNull LinearLayout llFormArea,
      @NonNull LinearLayout llGaodeBtn, @NonNull LinearLayout llMapBtns,
      @NonNull RelativeLayout llNumberBeauty, @NonNull RelativeLayout llNumberBegin,
      @NonNull RelativeLayout llNumberCount, @NonNull RelativeLayout llNumberMethod,
      @NonNull RelativeLayout llNumberOperator, @NonNull RelativeLayout llNumberSegment,
      @NonNull RelativeLayout llSearchArea, @NonNull RelativeLayout llSearchDistance,
      @NonNull RelativeLayout llSearchIndustry, @NonNull RelativeLayout llSearchKeyword,
      @NonNull RelativeLayout llSearchLocation, @NonNull LinearLayout llTabBar,
      @NonNull LinearLayout llTencentBtn, @NonNull RelativeLayout mapsView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlCountBtn,
      @NonNull Switch switchShowMap, @NonNull TextView tabBtnCity, @NonNull TextView tabBtnCountry,
      @NonNull TextView tabBtnDistance, @NonNull TextView tabBtnIndustry,
      @NonNull com.tencent.tencentmap.mapsdk.maps.TextureMapView tencentMapView,
      @NonNull TextView tvBaiduBtn,
      @NonNull TextView tvCityName, @NonNull TextView tvDistance, @NonNull TextView tvGaodeBtn,
      @NonNull TextView tvGetLocation, @NonNull TextView tvIndustry, @NonNull TextView tvMyLocation,
      @NonNull TextView tvNoMap, @NonNull TextInputEditText tvNumberBeauty,
      @NonNull TextView tvNumberBegin, @NonNull TextView tvNumberCount,
      @NonNull TextView tvNumberMethod, @NonNull TextView tvNumberOperator,
      @NonNull TextView tvNumberSegment, @NonNull TextInputEditText tvSearchKeyword,
      @NonNull TextView tvSearchResultCount, @NonNull TextView tvTencentBtn) {
    this.rootView = rootView;
    this.baiduMapView = baiduMapView;
    this.btnBottom = btnBottom;
    this.checkboxOrder = checkboxOrder;
    this.checkboxRandom = checkboxRandom;
    this.contentView = contentView;
    this.gaodeMapView = gaodeMapView;
    this.ivBaiduBtn = ivBaiduBtn;
    this.ivGaodeBtn = ivGaodeBtn;
    this.ivTencentBtn = ivTencentBtn;
    this.llBaiduBtn = llBaiduBtn;
    this.llCheckboxOrder = llCheckboxOrder;
    this.llCheckboxRandom = llCheckboxRandom;
    this.llFormArea = llFormArea;
    this.llGaodeBtn = llGaodeBtn;
    this.llMapBtns = llMapBtns;
    this.llNumberBeauty = llNumberBeauty;
    this.llNumberBegin = llNumberBegin;
    this.llNumberCount = llNumberCount;
    this.llNumberMethod = llNumberMethod;
    this.llNumberOperator = llNumberOperator;
    this.llNumberSegment = llNumberSegment;
    this.llSearchArea = llSearchArea;
    this.llSearchDistance = llSearchDistance;
    this.llSearchIndustry = llSearchIndustry;
    this.llSearchKeyword = llSearchKeyword;
    this.llSearchLocation = llSearchLocation;
    this.llTabBar = llTabBar;
    this.llTencentBtn = llTencentBtn;
    this.mapsView = mapsView;
    this.recyclerView = recyclerView;
    this.rlCountBtn = rlCountBtn;
    this.switchShowMap = switchShowMap;
    this.tabBtnCity = tabBtnCity;
    this.tabBtnCountry = tabBtnCountry;
    this.tabBtnDistance = tabBtnDistance;
    this.tabBtnIndustry = tabBtnIndustry;
    this.tencentMapView = tencentMapView;
    this.tvBaiduBtn = tvBaiduBtn;
    this.tvCityName = tvCityName;
    this.tvDistance = tvDistance;
    this.tvGaodeBtn = tvGaodeBtn;
    this.tvGetLocation = tvGetLocation;
    this.tvIndustry = tvIndustry;
    this.tvMyLocation = tvMyLocation;
    this.tvNoMap = tvNoMap;
    this.tvNumberBeauty = tvNumberBeauty;
    this.tvNumberBegin = tvNumberBegin;
    this.tvNumberCount = tvNumberCount;
    this.tvNumberMethod = tvNumberMethod;
    this.tvNumberOperator = tvNumberOperator;
    this.tvNumberSegment = tvNumberSegment;
    this.tvSearchKeyword = tvSearchKeyword;
    this.tvSearchResultCount = tvSearchResultCount;
    this.tvTencentBtn = tvTencentBtn;
  }

  /**
   * Returns LinearLayout rather than View, narrowing the ViewBinding return type so callers can
   * use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root's layout_ attributes
   * have nothing to resolve against and the root comes back unattached.
   */
  @NonNull
  public static ActivitySearchCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException after the tree has already been inflated.
   */
  @NonNull
  public static ActivitySearchCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root. With true the inflater would
    // return parent instead, and bind would then search and cast the parent. parent is still given
    // so the root gets LayoutParams made for it.
    View root = inflater.inflate(R.layout.activity_search_customers, parent, false);
    // Attaching after inflation adds the root as the parent's last child, using the LayoutParams
    // built against parent above.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw here, before the caller gets a binding. If attachToParent
    // was true, the root is already inside parent by then.
    return bind(root);
  }

  /**
   * Works on any existing tree, such as a view inflated elsewhere. rootView itself must be a
   * LinearLayout, but that is checked only by the cast at the end, after all 54 lookups.
   */
  @NonNull
  public static ActivitySearchCustomersBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block gives one exit for every failure. Each null check breaks to the code after
    // the block, and only full success reaches the return inside it.
    missingId: {
      id = R.id.baidu_map_view;
      // findViewById is generic, so the assignment casts its result. A view that has this id but a
      // different class throws ClassCastException here instead of reaching the missing-id path.
      MapView baiduMapView = rootView.findViewById(id);
      if (baiduMapView == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, and only the first absent id is reported. For
      // example, if both btn_bottom and tv_no_map are missing, the error names btn_bottom and
      // nothing is said of tv_no_map.
      id = R.id.btn_bottom;
      TextView btnBottom = rootView.findViewById(id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.checkbox_order;
      ImageView checkboxOrder = rootView.findViewById(id);
      if (checkboxOrder == null) {
        break missingId;
      }

      id = R.id.checkbox_random;
      ImageView checkboxRandom = rootView.findViewById(id);
      if (checkboxRandom == null) {
        break missingId;
      }

      id = R.id.content_view;
      RelativeLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.gaode_map_view;
      TextureMapView gaodeMapView = rootView.findViewById(id);
      if (gaodeMapView == null) {
        break missingId;
      }

      id = R.id.iv_baidu_btn;
      ImageView ivBaiduBtn = rootView.findViewById(id);
      if (ivBaiduBtn == null) {
        break missingId;
      }

      id = R.id.iv_gaode_btn;
      ImageView ivGaodeBtn = rootView.findViewById(id);
      if (ivGaodeBtn == null) {
        break missingId;
      }

      id = R.id.iv_tencent_btn;
      ImageView ivTencentBtn = rootView.findViewById(id);
      if (ivTencentBtn == null) {
        break missingId;
      }

      id = R.id.ll_baidu_btn;
      LinearLayout llBaiduBtn = rootView.findViewById(id);
      if (llBaiduBtn == null) {
        break missingId;
      }

      id = R.id.ll_checkbox_order;
      LinearLayout llCheckboxOrder = rootView.findViewById(id);
      if (llCheckboxOrder == null) {
        break missingId;
      }

      id = R.id.ll_checkbox_random;
      LinearLayout llCheckboxRandom = rootView.findViewById(id);
      if (llCheckboxRandom == null) {
        break missingId;
      }

      id = R.id.ll_form_area;
      LinearLayout llFormArea = rootView.findViewById(id);
      if (llFormArea == null) {
        break missingId;
      }

      id = R.id.ll_gaode_btn;
      LinearLayout llGaodeBtn = rootView.findViewById(id);
      if (llGaodeBtn == null) {
        break missingId;
      }

      id = R.id.ll_map_btns;
      LinearLayout llMapBtns = rootView.findViewById(id);
      if (llMapBtns == null) {
        break missingId;
      }

      id = R.id.ll_number_beauty;
      RelativeLayout llNumberBeauty = rootView.findViewById(id);
      if (llNumberBeauty == null) {
        break missingId;
      }

      id = R.id.ll_number_begin;
      RelativeLayout llNumberBegin = rootView.findViewById(id);
      if (llNumberBegin == null) {
        break missingId;
      }

      id = R.id.ll_number_count;
      RelativeLayout llNumberCount = rootView.findViewById(id);
      if (llNumberCount == null) {
        break missingId;
      }

      id = R.id.ll_number_method;
      RelativeLayout llNumberMethod = rootView.findViewById(id);
      if (llNumberMethod == null) {
        break missingId;
      }

      id = R.id.ll_number_operator;
      RelativeLayout llNumberOperator = rootView.findViewById(id);
      if (llNumberOperator == null) {
        break missingId;
      }

      id = R.id.ll_number_segment;
      RelativeLayout llNumberSegment = rootView.findViewById(id);
      if (llNumberSegment == null) {
        break missingId;
      }

      id = R.id.ll_search_area;
      RelativeLayout llSearchArea = rootView.findViewById(id);
      if (llSearchArea == null) {
        break missingId;
      }

      id = R.id.ll_search_distance;
      RelativeLayout llSearchDistance = rootView.findViewById(id);
      if (llSearchDistance == null) {
        break missingId;
      }

      id = R.id.ll_search_industry;
      RelativeLayout llSearchIndustry = rootView.findViewById(id);
      if (llSearchIndustry == null) {
        break missingId;
      }

      id = R.id.ll_search_keyword;
      RelativeLayout llSearchKeyword = rootView.findViewById(id);
      if (llSearchKeyword == null) {
        break missingId;
      }

      id = R.id.ll_search_location;
      RelativeLayout llSearchLocation = rootView.findViewById(id);
      if (llSearchLocation == null) {
        break missingId;
      }

      id = R.id.ll_tab_bar;
      LinearLayout llTabBar = rootView.findViewById(id);
      if (llTabBar == null) {
        break missingId;
      }

      id = R.id.ll_tencent_btn;
      LinearLayout llTencentBtn = rootView.findViewById(id);
      if (llTencentBtn == null) {
        break missingId;
      }

      id = R.id.maps_view;
      RelativeLayout mapsView = rootView.findViewById(id);
      if (mapsView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_count_btn;
      RelativeLayout rlCountBtn = rootView.findViewById(id);
      if (rlCountBtn == null) {
        break missingId;
      }

      id = R.id.switch_show_map;
      Switch switchShowMap = rootView.findViewById(id);
      if (switchShowMap == null) {
        break missingId;
      }

      id = R.id.tab_btn_city;
      TextView tabBtnCity = rootView.findViewById(id);
      if (tabBtnCity == null) {
        break missingId;
      }

      id = R.id.tab_btn_country;
      TextView tabBtnCountry = rootView.findViewById(id);
      if (tabBtnCountry == null) {
        break missingId;
      }

      id = R.id.tab_btn_distance;
      TextView tabBtnDistance = rootView.findViewById(id);
      if (tabBtnDistance == null) {
        break missingId;
      }

      id = R.id.tab_btn_industry;
      TextView tabBtnIndustry = rootView.findViewById(id);
      if (tabBtnIndustry == null) {
        break missingId;
      }

      id = R.id.tencent_map_view;
      // The explicit cast does the same conversion the other lookups get implicitly. It is spelled
      // out here only because the target type needs its full package name.
      com.tencent.tencentmap.mapsdk.maps.TextureMapView tencentMapView =
          (com.tencent.tencentmap.mapsdk.maps.TextureMapView) rootView.findViewById(id);
      if (tencentMapView == null) {
        break missingId;
      }

      id = R.id.tv_baidu_btn;
      TextView tvBaiduBtn = rootView.findViewById(id);
      if (tvBaiduBtn == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_gaode_btn;
      TextView tvGaodeBtn = rootView.findViewById(id);
      if (tvGaodeBtn == null) {
        break missingId;
      }

      id = R.id.tv_get_location;
      TextView tvGetLocation = rootView.findViewById(id);
      if (tvGetLocation == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      TextView tvIndustry = rootView.findViewById(id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_my_location;
      TextView tvMyLocation = rootView.findViewById(id);
      if (tvMyLocation == null) {
        break missingId;
      }

      id = R.id.tv_no_map;
      TextView tvNoMap = rootView.findViewById(id);
      if (tvNoMap == null) {
        break missingId;
      }

      id = R.id.tv_number_beauty;
      TextInputEditText tvNumberBeauty = rootView.findViewById(id);
      if (tvNumberBeauty == null) {
        break missingId;
      }

      id = R.id.tv_number_begin;
      TextView tvNumberBegin = rootView.findViewById(id);
      if (tvNumberBegin == null) {
        break missingId;
      }

      id = R.id.tv_number_count;
      TextView tvNumberCount = rootView.findViewById(id);
      if (tvNumberCount == null) {
        break missingId;
      }

      id = R.id.tv_number_method;
      TextView tvNumberMethod = rootView.findViewById(id);
      if (tvNumberMethod == null) {
        break missingId;
      }

      id = R.id.tv_number_operator;
      TextView tvNumberOperator = rootView.findViewById(id);
      if (tvNumberOperator == null) {
        break missingId;
      }

      id = R.id.tv_number_segment;
      TextView tvNumberSegment = rootView.findViewById(id);
      if (tvNumberSegment == null) {
        break missingId;
      }

      id = R.id.tv_search_keyword;
      TextInputEditText tvSearchKeyword = rootView.findViewById(id);
      if (tvSearchKeyword == null) {
        break missingId;
      }

      id = R.id.tv_search_result_count;
      TextView tvSearchResultCount = rootView.findViewById(id);
      if (tvSearchResultCount == null) {
        break missingId;
      }

      id = R.id.tv_tencent_btn;
      TextView tvTencentBtn = rootView.findViewById(id);
      if (tvTencentBtn == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, so a root of another class fails with
      // ClassCastException only after every child lookup has passed.
      return new ActivitySearchCustomersBinding((LinearLayout) rootView, baiduMapView, btnBottom,
          checkboxOrder, checkboxRandom, contentView, gaodeMapView, ivBaiduBtn, ivGaodeBtn,
          ivTencentBtn, llBaiduBtn, llCheckboxOrder, llCheckboxRandom, llFormArea, llGaodeBtn,
          llMapBtns, llNumberBeauty, llNumberBegin, llNumberCount, llNumberMethod, llNumberOperator,
          llNumberSegment, llSearchArea, llSearchDistance, llSearchIndustry, llSearchKeyword,
          llSearchLocation, llTabBar, llTencentBtn, mapsView, recyclerView, rlCountBtn,
          switchShowMap, tabBtnCity, tabBtnCountry, tabBtnDistance, tabBtnIndustry, tencentMapView,
          tvBaiduBtn, tvCityName, tvDistance, tvGaodeBtn, tvGetLocation, tvIndustry, tvMyLocation,
          tvNoMap, tvNumberBeauty, tvNumberBegin, tvNumberCount, tvNumberMethod, tvNumberOperator,
          tvNumberSegment, tvSearchKeyword, tvSearchResultCount, tvTencentBtn);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    // getResourceName turns that int into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing was dereferenced. Callers of bind or
    // either inflate see this type when a view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
