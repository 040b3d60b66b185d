/*
 * Binds the activity_login layout, rooted at a ConstraintLayout, to fifteen public view fields.
 * These are two TextInputEditTexts, a ProgressBar, image views, text views, linear layouts and a
 * plain View. inflate builds the tree and passes the root to bind, which resolves fourteen ids in
 * a fixed order and builds the instance only if every one is found. The container field needs no
 * lookup, because it is the root view itself.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Holds the same ConstraintLayout as container, since both come from rootView in bind, so code
   * may use either for the top of the tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not searched by id: bind takes it straight from the root, so it exists whenever the root is a
   * ConstraintLayout, whatever ids the layout declares.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBtnWechat;

  @NonNull
  public final LinearLayout llInputArea;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llThirdpartLogin;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final ImageView privacyCheckbox;

  @NonNull
  public final TextView quickLoginBtn;

  @NonNull
  public final TextInputEditText smsCode;

  /**
   * Typed only as View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View smsCodeBottomLine;

  /**
   * findViewById's generic result is cast on assignment, so a widget with this id that is not a
   * TextInputEditText raises ClassCastException in bind instead of returning null.
   */
  @NonNull
  public final TextInputEditText tvPhone;

  @NonNull
  public final TextView tvSmsCode;

  @NonNull
  public final TextView tvUserPrivacy;

  @NonNull
  public final TextView tvUserTerms;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivBtnWechat,
      @NonNull LinearLayout llInputArea, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llThirdpartLogin, @NonNull ProgressBar loading,
      @NonNull TextView loginBtn, @NonNull ImageView privacyCheckbox,
      @NonNull TextView quickLoginBtn, @NonNull TextInputEditText smsCode,
      @NonNull View smsCodeBottomLine, @NonNull TextInputEditText tvPhone,
      @NonNull TextView tvSmsCode, @NonNull TextView tvUserPrivacy, @NonNull TextView tvUserTerms) {
    this.rootView = rootView;
    this.container = container;
    this.ivBtnWechat = ivBtnWechat;
    this.llInputArea = llInputArea;
    this.llPrivacy = llPrivacy;
    this.llThirdpartLogin = llThirdpartLogin;
    this.loading = loading;
    this.loginBtn = loginBtn;
    this.privacyCheckbox = privacyCheckbox;
    this.quickLoginBtn = quickLoginBtn;
    this.smsCode = smsCode;
    this.smsCodeBottomLine = smsCodeBottomLine;
    this.tvPhone = tvPhone;
    this.tvSmsCode = tvSmsCode;
    this.tvUserPrivacy = tvUserPrivacy;
    this.tvUserTerms = tvUserTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that inflate returns the ConstraintLayout itself. With
    // attach true it would return the parent, and bind's cast would fail unless the parent were
    // also a ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException at
      // once, before any missing id could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_btn_wechat;
      ImageView ivBtnWechat = rootView.findViewById(id);
      if (ivBtnWechat == null) {
        break missingId;
      }

      id = R.id.ll_input_area;
      LinearLayout llInputArea = rootView.findViewById(id);
      if (llInputArea == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_thirdpart_login;
      LinearLayout llThirdpartLogin = rootView.findViewById(id);
      if (llThirdpartLogin == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.privacy_checkbox;
      ImageView privacyCheckbox = rootView.findViewById(id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      id = R.id.quick_login_btn;
      TextView quickLoginBtn = rootView.findViewById(id);
      if (quickLoginBtn == null) {
        break missingId;
      }

      id = R.id.sms_code;
      TextInputEditText smsCode = rootView.findViewById(id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.sms_code_bottom_line;
      View smsCodeBottomLine = rootView.findViewById(id);
      if (smsCodeBottomLine == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextInputEditText tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sms_code;
      TextView tvSmsCode = rootView.findViewById(id);
      if (tvSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy;
      TextView tvUserPrivacy = rootView.findViewById(id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_user_terms;
      TextView tvUserTerms = rootView.findViewById(id);
      if (tvUserTerms == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, giving the same object as container. All
      // fifteen views must follow in the constructor's exact parameter order.
      return new ActivityLoginBinding((ConstraintLayout) rootView, container, ivBtnWechat,
          llInputArea, llPrivacy, llThirdpartLogin, loading, loginBtn, privacyCheckbox,
          quickLoginBtn, smsCode, smsCodeBottomLine, tvPhone, tvSmsCode, tvUserPrivacy,
          tvUserTerms);
    }
    // Example: if every view up to tv_sms_code is found but tv_phone is absent, id is still
    // R.id.tv_phone here and the message ends in id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
