/*
 * Binds the demander registration form layout: a LinearLayout root with an ImageView, a submit
 * TextView, and TextInputEditText fields for name, company name, company address and company
 * description. Both inflate overloads delegate to bind, which is the only caller of the private
 * constructor. bind checks the six ids in order and either returns a binding with every view set
 * or throws naming the first id it did not find.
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
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityDemanderRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only view here typed as ImageView; bind's assignment rejects a view of another class with
   * this id.
   */
  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextInputEditText tvCompanyAddress;

  @NonNull
  public final TextInputEditText tvCompanyDesc;

  @NonNull
  public final TextInputEditText tvCompanyName;

  @NonNull
  public final TextInputEditText tvName;

  /**
   * Stores the views bind has already verified as non-null; no other code path can create an
   * instance.
   */
  private ActivityDemanderRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddImage, @NonNull TextView submitBtn,
      @NonNull TextInputEditText tvCompanyAddress, @NonNull TextInputEditText tvCompanyDesc,
      @NonNull TextInputEditText tvCompanyName, @NonNull TextInputEditText tvName) {
    this.rootView = rootView;
    this.ivAddImage = ivAddImage;
    this.submitBtn = submitBtn;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyDesc = tvCompanyDesc;
    this.tvCompanyName = tvCompanyName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemanderRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemanderRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the form's root, whether or not it is
    // attached afterwards by addView.
    View root = inflater.inflate(R.layout.activity_demander_register, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemanderRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checked first, so a missing iv_add_image is the id reported even if later views are
      // missing too.
      id = R.id.iv_add_image;
      ImageView ivAddImage = rootView.findViewById(id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_company_address;
      TextInputEditText tvCompanyAddress = rootView.findViewById(id);
      if (tvCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tv_company_desc;
      TextInputEditText tvCompanyDesc = rootView.findViewById(id);
      if (tvCompanyDesc == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextInputEditText tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextInputEditText tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityDemanderRegisterBinding((LinearLayout) rootView, ivAddImage, submitBtn,
          tvCompanyAddress, tvCompanyDesc, tvCompanyName, tvName);
    }
    // Reached only through a break. For example, if tv_company_name is missing, the four views
    // before it were found and the message names package:id/tv_company_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, with the resource name in the message, points straight at the layout id to
    // restore instead of surfacing later as a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
