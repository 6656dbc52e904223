/*
 * Binds the five views of a followed-user row to the fields of MyEachFocusAdapter.FocusViewHolder.
 * The constructor finds each required view by id and casts it to the field's type, failing if an
 * id is absent or has the wrong class. unbind() nulls every field and the holder reference, so
 * calling it a second time throws an IllegalStateException.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class MyEachFocusAdapter$FocusViewHolder_ViewBinding implements Unbinder {
  private MyEachFocusAdapter.FocusViewHolder target;

  @UiThread
  public MyEachFocusAdapter$FocusViewHolder_ViewBinding(MyEachFocusAdapter.FocusViewHolder target,
      View source) {
    this.target = target;

    target.svAvatar = Utils.findRequiredViewAsType(source, R.id.sv_avatar, "field 'svAvatar'", SimpleDraweeView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvSay = Utils.findRequiredViewAsType(source, R.id.tv_say, "field 'tvSay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEachFocusAdapter.FocusViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svAvatar = null;
    target.ivTag = null;
    target.ivAttention = null;
    target.tvNick = null;
    target.tvSay = null;
  }
}
