/*
 * Binds the video detail layout, whose LinearLayout root holds a single required
 * StandardGSYVideoPlayer. inflate loads R.layout.activity_video_detail and passes its root to
 * bind, which returns a binding when the player is found and otherwise throws, naming the missing
 * id.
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
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardGSYVideoPlayer fullscreenVideoView;

  private ActivityVideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull StandardGSYVideoPlayer fullscreenVideoView) {
    this.rootView = rootView;
    this.fullscreenVideoView = fullscreenVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; attaching happens through addView
    // so that root stays the layout's own root.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.fullscreenVideoView;
      StandardGSYVideoPlayer fullscreenVideoView = rootView.findViewById(id);
      if (fullscreenVideoView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityVideoDetailBinding((LinearLayout) rootView, fullscreenVideoView);
    }
    // The full resource name is built only on failure, so the lookup cost falls only on the error
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
