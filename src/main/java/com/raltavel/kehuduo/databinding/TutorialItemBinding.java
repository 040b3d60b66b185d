/*
 * Binds the tutorial_item layout: a LinearLayout root containing a CardView, an ImageView and a
 * TextView, all three found by id in bind. The inflate overloads inflate the layout detached,
 * optionally add it to a parent, and then call bind. bind throws a NullPointerException naming the
 * first id it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class TutorialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The CardView is one of the looked-up children, found by the card_view2 id, not the root.
   */
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView ivTutorialImg;

  @NonNull
  public final TextView tvTutorialTitle;

  private TutorialItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView2,
      @NonNull ImageView ivTutorialImg, @NonNull TextView tvTutorialTitle) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.ivTutorialImg = ivTutorialImg;
    this.tvTutorialTitle = tvTutorialTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root view. A true attachToParent then adds it
    // with addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.tutorial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named.
    int id;
    // findViewById searches rootView and its descendants, so the ImageView and TextView are found
    // even if nested inside the CardView. A break leaves id at the first one missing.
    missingId: {
      id = R.id.card_view2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.iv_tutorial_img;
      ImageView ivTutorialImg = rootView.findViewById(id);
      if (ivTutorialImg == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_title;
      TextView tvTutorialTitle = rootView.findViewById(id);
      if (tvTutorialTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new TutorialItemBinding((LinearLayout) rootView, cardView2, ivTutorialImg,
          tvTutorialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
