/*
 * Looks up the six views of an article list item by resource id into the holder's fields and nulls
 * them again on unbind. Binding happens once in the constructor; unbind may succeed only once,
 * because a second call finds target already cleared and throws IllegalStateException.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class MyArticalListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyArticalListAdapter.MyViewHolder target;

  @UiThread
  public MyArticalListAdapter$MyViewHolder_ViewBinding(MyArticalListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: an id absent from the layout or a view of a different type makes
    // binding fail, naming the field from the quoted text.
    target.tvArticaleTitle = Utils.findRequiredViewAsType(source, R.id.tv_articale_title, "field 'tvArticaleTitle'", TextView.class);
    target.sdUserIcon = Utils.findRequiredViewAsType(source, R.id.sd_user_icon, "field 'sdUserIcon'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvArticalTime = Utils.findRequiredViewAsType(source, R.id.tv_artical_time, "field 'tvArticalTime'", TextView.class);
    target.sdArticalImg = Utils.findRequiredViewAsType(source, R.id.sd_artical_img, "field 'sdArticalImg'", SimpleDraweeView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticalListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a repeated unbind call is caught by the check
    // above.
    this.target = null;

    target.tvArticaleTitle = null;
    target.sdUserIcon = null;
    target.tvUserName = null;
    target.tvArticalTime = null;
    target.sdArticalImg = null;
    target.llContent = null;
  }
}
