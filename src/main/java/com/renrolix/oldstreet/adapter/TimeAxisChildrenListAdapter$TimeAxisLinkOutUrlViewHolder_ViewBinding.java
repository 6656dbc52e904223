/*
 * Connects the quoted-link row holder to its title, preview image, source label, clickable
 * container and divider. The constructor fills the holder's fields from the row view, and unbind
 * sets them back to null. On each bind the adapter toggles the visibility of the image and source
 * label and resets the container's click listener, so all five fields must be bound before
 * onBindViewHolder runs.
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

public class TimeAxisChildrenListAdapter$TimeAxisLinkOutUrlViewHolder_ViewBinding implements Unbinder {
  private TimeAxisChildrenListAdapter.TimeAxisLinkOutUrlViewHolder target;

  @UiThread
  public TimeAxisChildrenListAdapter$TimeAxisLinkOutUrlViewHolder_ViewBinding(
      TimeAxisChildrenListAdapter.TimeAxisLinkOutUrlViewHolder target, View source) {
    this.target = target;

    target.itemTvOutUrlTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_out_url_title, "field 'itemTvOutUrlTitle'", TextView.class);
    target.ivQuoteOutUrlImg = Utils.findRequiredViewAsType(source, R.id.iv_quote_out_url_img, "field 'ivQuoteOutUrlImg'", SimpleDraweeView.class);
    target.tvOuturlSource = Utils.findRequiredViewAsType(source, R.id.tv_out_url_source, "field 'tvOuturlSource'", TextView.class);
    target.llQuoteOuturl = Utils.findRequiredViewAsType(source, R.id.ll_quote_out_url, "field 'llQuoteOuturl'", LinearLayout.class);
    target.mView = Utils.findRequiredView(source, R.id.view_line, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAxisChildrenListAdapter.TimeAxisLinkOutUrlViewHolder target = this.target;
    // Reading target into a local and nulling the field first makes unbind one-shot: a second call
    // finds null and throws "Bindings already cleared.".
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvOutUrlTitle = null;
    target.ivQuoteOutUrlImg = null;
    target.tvOuturlSource = null;
    target.llQuoteOuturl = null;
    target.mView = null;
  }
}
