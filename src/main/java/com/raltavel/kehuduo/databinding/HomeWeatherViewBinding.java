/*
 * Binds the home weather layout, a LinearLayout holding a city name TextView and a weather
 * TextView. inflate builds the view, and bind finds the two children by id; if either is missing,
 * bind throws a NullPointerException naming the id it could not find. The root is exposed twice,
 * through getRoot and through llHomeWeather.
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

public final class HomeWeatherViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind assigns it from the root cast rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout llHomeWeather;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvWeather;

  private HomeWeatherViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHomeWeather, @NonNull TextView tvCityName,
      @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.llHomeWeather = llHomeWeather;
    this.tvCityName = tvCityName;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWeatherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_weather_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWeatherViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // The root itself fills the llHomeWeather slot, so it needs no lookup and no missing-id
      // check.
      LinearLayout llHomeWeather = (LinearLayout) rootView;

      id = R.id.tv_city_name;
      TextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      return new HomeWeatherViewBinding((LinearLayout) rootView, llHomeWeather, tvCityName,
          tvWeather);
    }
    // id still holds the last id tried. For example, if tv_city_name is present but tv_weather is
    // missing, the message carries tv_weather's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
