/*
 * Connects each of the nine view fields of an ItemArticle1ViewHolder to the view with the matching
 * id in a history row, and releases them later. Construction performs every lookup and throws if
 * an id is missing or a view has the wrong class. unbind nulls the same fields and may run only
 * once.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class MyHistoryListAdapter$ItemArticle1ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind nulls this so that a repeat call throws instead of clearing again.
   */
  private MyHistoryListAdapter.ItemArticle1ViewHolder target;

  @UiThread
  public MyHistoryListAdapter$ItemArticle1ViewHolder_ViewBinding(
      MyHistoryListAdapter.ItemArticle1ViewHolder target, View source) {
    this.target = target;

    target.ivOutUrlImg = Utils.findRequiredViewAsType(source, R.id.iv_out_url_img, "field 'ivOutUrlImg'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvArticleType = Utils.findRequiredViewAsType(source, R.id.tv_article_type, "field 'tvArticleType'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    // view_line is a plain View divider, so it uses the untyped lookup with no class check.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoryListAdapter.ItemArticle1ViewHolder target = this.target;
    // Second unbind: target is already null, so the holder is left alone and the call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOutUrlImg = null;
    target.tvTitle = null;
    target.tvLocation = null;
    target.tvArticleType = null;
    target.tvDelete = null;
    target.ll_1 = null;
    target.view_line = null;
    target.ivVoice = null;
    target.ivVideo = null;
  }
}
