/*
 * Binds the city picker item layout: a LinearLayout root holding one required TextView for the
 * item name. The inflate overloads inflate the layout and hand the view to bind. bind finds the
 * TextView by ID and either builds the binding or throws an exception naming the missing resource.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class CustomCityPickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCustomCityPickerItemName;

  /**
   * Private, so every instance comes from bind after its TextView has been found non-null.
   */
  private CustomCityPickerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCustomCityPickerItemName) {
    this.rootView = rootView;
    this.tvCustomCityPickerItemName = tvCustomCityPickerItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCityPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCityPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that a non-null parent still supplies its
    // layout params, and it is attached by hand only on request; true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.custom_city_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCityPickerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.tv_custom_city_picker_item_name;
      // findViewById searches the root and all its descendants, so the TextView may sit at any
      // depth below the root.
      TextView tvCustomCityPickerItemName = rootView.findViewById(id);
      if (tvCustomCityPickerItemName == null) {
        break missingId;
      }

      return new CustomCityPickerItemBinding((LinearLayout) rootView, tvCustomCityPickerItemName);
    }
    // This is reached only through the break, so id still holds the lookup that returned null,
    // here the name TextView's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
