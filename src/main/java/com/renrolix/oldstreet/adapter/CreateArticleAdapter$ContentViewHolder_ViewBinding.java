/*
 * Fills the view fields of a paragraph row holder by looking each view up by id in the row view
 * and checking its class, and empties those fields again on unbind. The constructor does every
 * lookup at once and keeps the holder as its target. unbind may run only once: it clears the
 * target first, so a second call finds it null and throws.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.youth.banner.Banner;

public class CreateArticleAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null once unbind has run, and that is how a repeated
   * unbind is detected.
   */
  private CreateArticleAdapter.ContentViewHolder target;

  @UiThread
  public CreateArticleAdapter$ContentViewHolder_ViewBinding(CreateArticleAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the row view or the view
    // has another class. A layout that lacks any of these twelve views therefore fails at
    // construction rather than leaving a half-filled holder.
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvInsertText1 = Utils.findRequiredViewAsType(source, R.id.tv_insert_text1, "field 'tvInsertText1'", TextView.class);
    target.tvInsertImage1 = Utils.findRequiredViewAsType(source, R.id.tv_insert_image1, "field 'tvInsertImage1'", TextView.class);
    target.tvInsertText2 = Utils.findRequiredViewAsType(source, R.id.tv_insert_text2, "field 'tvInsertText2'", TextView.class);
    target.tvInsertImage2 = Utils.findRequiredViewAsType(source, R.id.tv_insert_image2, "field 'tvInsertImage2'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llInsert1 = Utils.findRequiredViewAsType(source, R.id.ll_insert1, "field 'llInsert1'", LinearLayout.class);
    target.llInsert2 = Utils.findRequiredViewAsType(source, R.id.ll_insert2, "field 'llInsert2'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before nulling the field, so the binding is marked cleared
    // first and the holder's views can still be released below.
    CreateArticleAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the holder's references to the row's views once the binding
    // is released.
    target.ivUp = null;
    target.ivDown = null;
    target.etContent = null;
    target.ivDelete = null;
    target.tvInsertText1 = null;
    target.tvInsertImage1 = null;
    target.tvInsertText2 = null;
    target.tvInsertImage2 = null;
    target.rlContent = null;
    target.llInsert1 = null;
    target.llInsert2 = null;
    target.banner = null;
  }
}
