/*
 * Binds the four views of a comment row into CommentAdapter.ViewHolder fields by id, and reset
 * drops those references. No listeners are attached, so the row only displays data.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class CommentAdapter$ViewHolder$$ViewInjector<T extends CommentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    // The rating bar's id is rb while its field is ratingBar; the description string names the
    // field for error messages.
    view = finder.findRequiredView(source, R.id.rb, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rb, "field 'ratingBar'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.tvDate = null;
    target.tvComment = null;
    target.ratingBar = null;
  }
}
