/*
 * Binds the nine header views of FindDetailsActivity.ViewHolder from an inflated view, and later
 * clears them again: the constructor fills the holder's fields and unbind releases them.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class FindDetailsActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null here afterwards means the bindings are already
   * released.
   */
  private FindDetailsActivity.ViewHolder target;

  @UiThread
  public FindDetailsActivity$ViewHolder_ViewBinding(FindDetailsActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses Butter Knife's required-view helper, which throws if source has no view
    // with that id or the view is not of the given class; the quoted field name appears in that
    // error message.
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvArticleTime = Utils.findRequiredViewAsType(source, R.id.tv_article_time, "field 'tvArticleTime'", TextView.class);
    target.tvArticleAuthor = Utils.findRequiredViewAsType(source, R.id.tv_article_author, "field 'tvArticleAuthor'", TextView.class);
    target.tvSeeNum = Utils.findRequiredViewAsType(source, R.id.tv_see_num, "field 'tvSeeNum'", TextView.class);
    target.ivSeeImg = Utils.findRequiredViewAsType(source, R.id.iv_see_img, "field 'ivSeeImg'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.ivZanImg = Utils.findRequiredViewAsType(source, R.id.iv_zan_img, "field 'ivZanImg'", ImageView.class);
    target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tvArticleContent'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDetailsActivity.ViewHolder target = this.target;
    // A second unbind call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails on the check above.
    this.target = null;

    target.tvArticleTitle = null;
    target.tvArticleTime = null;
    target.tvArticleAuthor = null;
    target.tvSeeNum = null;
    target.ivSeeImg = null;
    target.tvZanNum = null;
    target.ivZanImg = null;
    target.tvArticleContent = null;
    target.tvCommentNum = null;
  }
}
