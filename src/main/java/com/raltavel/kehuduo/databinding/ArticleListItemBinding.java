/*
 * Maps the article_list_item layout to five typed views inside a RelativeLayout root. The inflate
 * overloads build the tree from the layout resource and pass it to bind. bind resolves card_view,
 * iv_article_icon, tv_article_name, tv_article_read_count and tv_article_time in that order. It
 * returns an instance only when all five are present and otherwise stops at the first gap with a
 * NullPointerException. The held references are final, so rebinding means calling bind again.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

public final class ArticleListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivArticleIcon;

  @NonNull
  public final TextView tvArticleName;

  @NonNull
  public final TextView tvArticleReadCount;

  @NonNull
  public final TextView tvArticleTime;

  private ArticleListItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivArticleIcon, @NonNull TextView tvArticleName,
      @NonNull TextView tvArticleReadCount, @NonNull TextView tvArticleTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivArticleIcon = ivArticleIcon;
    this.tvArticleName = tvArticleName;
    this.tvArticleReadCount = tvArticleReadCount;
    this.tvArticleTime = tvArticleTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the item root itself; when
    // attachToParent is true the root is added to parent afterwards, so parent must be non-null
    // then.
    View root = inflater.inflate(R.layout.article_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the ID being searched, so leaving this block early preserves
    // the ID of the missing view for the error message below.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_article_icon;
      ImageView ivArticleIcon = rootView.findViewById(id);
      if (ivArticleIcon == null) {
        break missingId;
      }

      id = R.id.tv_article_name;
      TextView tvArticleName = rootView.findViewById(id);
      if (tvArticleName == null) {
        break missingId;
      }

      id = R.id.tv_article_read_count;
      TextView tvArticleReadCount = rootView.findViewById(id);
      if (tvArticleReadCount == null) {
        break missingId;
      }

      id = R.id.tv_article_time;
      TextView tvArticleTime = rootView.findViewById(id);
      if (tvArticleTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new ArticleListItemBinding((RelativeLayout) rootView, cardView, ivArticleIcon,
          tvArticleName, tvArticleReadCount, tvArticleTime);
    }
    // If only tv_article_time is absent, four lookups pass, id is R.id.tv_article_time, and the
    // thrown message ends with its package:id/tv_article_time resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
