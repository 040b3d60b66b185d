/*
 * Wraps the inflated VIP introduction layout and gives typed, non-null references to nineteen of
 * its views, two nested toolbar bindings and its ConstraintLayout root. Both inflate overloads
 * load R.layout.activity_v_i_p_introduce and pass the root to bind, and bind can also be called on
 * a view inflated elsewhere. bind looks up every id in a fixed order and builds an instance only
 * when all are found. Otherwise it throws, naming the first id it could not find. Every field is
 * final and set once by the private constructor, so a binding never changes after bind returns it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

/**
 * Implementing ViewBinding lets generic screen code reach the root through getRoot without knowing
 * this concrete type.
 */
public final class ActivityVIPIntroduceBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout, and it is exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included toolbar is held as its own ToolbarBinding rather than a raw View, so its child
   * views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding dummyToolbar;

  /**
   * This is a second ToolbarBinding, bound from a different id than dummyToolbar, so the two wrap
   * separate view subtrees.
   */
  @NonNull
  public final ToolbarBinding dummyToolbarRl;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final CardView ivAvatarCard;

  @NonNull
  public final ImageView ivUserInfoBg;

  @NonNull
  public final LinearLayout llVipTypes;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAccountLevel;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvBuyBtn;

  /**
   * The privilege fields are declared in name-sorted order (1, 10, 2 … 9); the constructor
   * parameters and the argument list in bind follow that same order, so when adding a view keep
   * all three aligned.
   */
  @NonNull
  public final TextView tvPrivilege1;

  @NonNull
  public final TextView tvPrivilege10;

  @NonNull
  public final TextView tvPrivilege2;

  @NonNull
  public final TextView tvPrivilege3;

  @NonNull
  public final TextView tvPrivilege4;

  @NonNull
  public final TextView tvPrivilege5;

  @NonNull
  public final TextView tvPrivilege6;

  @NonNull
  public final TextView tvPrivilege7;

  @NonNull
  public final TextView tvPrivilege8;

  @NonNull
  public final TextView tvPrivilege9;

  @NonNull
  public final TextView tvToolbarWhiteTitle;

  private ActivityVIPIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding dummyToolbar, @NonNull ToolbarBinding dummyToolbarRl,
      @NonNull ImageView ivAvatar, @NonNull CardView ivAvatarCard, @NonNull ImageView ivUserInfoBg,
      @NonNull LinearLayout llVipTypes, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAccountLevel, @NonNull TextView tvAccountName, @NonNull TextView tvBuyBtn,
      @NonNull TextView tvPrivilege1, @NonNull TextView tvPrivilege10,
      @NonNull TextView tvPrivilege2, @NonNull TextView tvPrivilege3,
      @NonNull TextView tvPrivilege4, @NonNull TextView tvPrivilege5,
      @NonNull TextView tvPrivilege6, @NonNull TextView tvPrivilege7,
      @NonNull TextView tvPrivilege8, @NonNull TextView tvPrivilege9,
      @NonNull TextView tvToolbarWhiteTitle) {
    this.rootView = rootView;
    this.dummyToolbar = dummyToolbar;
    this.dummyToolbarRl = dummyToolbarRl;
    this.ivAvatar = ivAvatar;
    this.ivAvatarCard = ivAvatarCard;
    this.ivUserInfoBg = ivUserInfoBg;
    this.llVipTypes = llVipTypes;
    this.scrollView = scrollView;
    this.tvAccountLevel = tvAccountLevel;
    this.tvAccountName = tvAccountName;
    this.tvBuyBtn = tvBuyBtn;
    this.tvPrivilege1 = tvPrivilege1;
    this.tvPrivilege10 = tvPrivilege10;
    this.tvPrivilege2 = tvPrivilege2;
    this.tvPrivilege3 = tvPrivilege3;
    this.tvPrivilege4 = tvPrivilege4;
    this.tvPrivilege5 = tvPrivilege5;
    this.tvPrivilege6 = tvPrivilege6;
    this.tvPrivilege7 = tvPrivilege7;
    this.tvPrivilege8 = tvPrivilege8;
    this.tvPrivilege9 = tvPrivilege9;
    this.tvToolbarWhiteTitle = tvToolbarWhiteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVIPIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and is not
    // attached; the caller attaches getRoot itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVIPIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching: the parent only supplies layout params
    // here, and inflate then returns the layout's own root rather than the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.activity_v_i_p_introduce, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVIPIntroduceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its ID.
    int id;
    // Success returns from inside this labeled block, so control reaches the code after it only
    // through a break, and at that point id holds the id that failed.
    missingId: {
      // id is reassigned before each lookup so that, at a break, it names the view that was just
      // found missing rather than an earlier one.
      id = R.id.dummy_toolbar;
      View dummyToolbar = rootView.findViewById(id);
      if (dummyToolbar == null) {
        break missingId;
      }
      // The included toolbar view is wrapped at once, before the remaining ids are checked.
      ToolbarBinding binding_dummyToolbar = ToolbarBinding.bind(dummyToolbar);

      id = R.id.dummy_toolbar_rl;
      View dummyToolbarRl = rootView.findViewById(id);
      if (dummyToolbarRl == null) {
        break missingId;
      }
      ToolbarBinding binding_dummyToolbarRl = ToolbarBinding.bind(dummyToolbarRl);

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_card;
      CardView ivAvatarCard = rootView.findViewById(id);
      if (ivAvatarCard == null) {
        break missingId;
      }

      id = R.id.iv_user_info_bg;
      ImageView ivUserInfoBg = rootView.findViewById(id);
      if (ivUserInfoBg == null) {
        break missingId;
      }

      id = R.id.ll_vip_types;
      LinearLayout llVipTypes = rootView.findViewById(id);
      if (llVipTypes == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_account_level;
      TextView tvAccountLevel = rootView.findViewById(id);
      if (tvAccountLevel == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_buy_btn;
      TextView tvBuyBtn = rootView.findViewById(id);
      if (tvBuyBtn == null) {
        break missingId;
      }

      id = R.id.tv_privilege_1;
      TextView tvPrivilege1 = rootView.findViewById(id);
      if (tvPrivilege1 == null) {
        break missingId;
      }

      // Because lookups follow name-sorted order, tv_privilege_10 is checked before
      // tv_privilege_2; if views 2 and 10 were both absent, the error would name tv_privilege_10.
      id = R.id.tv_privilege_10;
      TextView tvPrivilege10 = rootView.findViewById(id);
      if (tvPrivilege10 == null) {
        break missingId;
      }

      id = R.id.tv_privilege_2;
      TextView tvPrivilege2 = rootView.findViewById(id);
      if (tvPrivilege2 == null) {
        break missingId;
      }

      id = R.id.tv_privilege_3;
      TextView tvPrivilege3 = rootView.findViewById(id);
      if (tvPrivilege3 == null) {
        break missingId;
      }

      id = R.id.tv_privilege_4;
      TextView tvPrivilege4 = rootView.findViewById(id);
      if (tvPrivilege4 == null) {
        break missingId;
      }

      id = R.id.tv_privilege_5;
      TextView tvPrivilege5 = rootView.findViewById(id);
      if (tvPrivilege5 == null) {
        break missingId;
      }

      id = R.id.tv_privilege_6;
      TextView tvPrivilege6 = rootView.findViewById(id);
      if (tvPrivilege6 == null) {
        break missingId;
      }

      id = R.id.tv_privilege_7;
      TextView tvPrivilege7 = rootView.findViewById(id);
      if (tvPrivilege7 == null) {
        break missingId;
      }

      id = R.id.tv_privilege_8;
      TextView tvPrivilege8 = rootView.findViewById(id);
      if (tvPrivilege8 == null) {
        break missingId;
      }

      id = R.id.tv_privilege_9;
      TextView tvPrivilege9 = rootView.findViewById(id);
      if (tvPrivilege9 == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_white_title;
      TextView tvToolbarWhiteTitle = rootView.findViewById(id);
      if (tvToolbarWhiteTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, so
      // changing the root type in the layout requires changing this type and getRoot as well.
      return new ActivityVIPIntroduceBinding((ConstraintLayout) rootView, binding_dummyToolbar,
          binding_dummyToolbarRl, ivAvatar, ivAvatarCard, ivUserInfoBg, llVipTypes, scrollView,
          tvAccountLevel, tvAccountName, tvBuyBtn, tvPrivilege1, tvPrivilege10, tvPrivilege2,
          tvPrivilege3, tvPrivilege4, tvPrivilege5, tvPrivilege6, tvPrivilege7, tvPrivilege8,
          tvPrivilege9, tvToolbarWhiteTitle);
    }
    // getResourceName gives the full name, so the message reads, for example, "Missing required
    // view with ID: com.raltavel.kehuduo:id/tv_buy_btn". An id unknown to these resources makes it
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, which keeps its @NonNull promise to callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
