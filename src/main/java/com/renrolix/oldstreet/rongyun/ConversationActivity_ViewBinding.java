/*
 * Binds the title, back button, address card and toolbar icon views of ConversationActivity from a
 * root view, and routes clicks on the card's button and close icon to the activity's onClick. The
 * two clickable views are kept in fields so unbind can detach their listeners after clearing the
 * target's fields. unbind may run only once.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  /**
   * The card's button view, kept only so unbind can remove its click listener.
   */
  private View view2131296554;

  /**
   * The card's close icon view, kept only so unbind can remove its click listener.
   */
  private View view2131296555;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // The view with the nick id is bound to the field con_left.
    target.con_left = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'con_left'", TextView.class);
    target.ivback = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivback'", ImageView.class);
    target.conAddressSdv = Utils.findRequiredViewAsType(source, R.id.con_address_sdv, "field 'conAddressSdv'", SimpleDraweeView.class);
    target.conAddressName = Utils.findRequiredViewAsType(source, R.id.con_address_name, "field 'conAddressName'", TextView.class);
    target.conAddressWhere = Utils.findRequiredViewAsType(source, R.id.con_address_where, "field 'conAddressWhere'", TextView.class);
    // For clickable views, the untyped lookup comes first so the same view can be stored for
    // unbind and then cast into the target's field.
    view = Utils.findRequiredView(source, R.id.con_address_bt, "field 'conAddressBt' and method 'onClick'");
    target.conAddressBt = Utils.castView(view, R.id.con_address_bt, "field 'conAddressBt'", TextView.class);
    view2131296554 = view;
    // The debouncing wrapper drops repeated clicks that arrive before the first one is handled. It
    // passes the clicked view on, and onClick must tell the button and the close icon apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_address_close, "field 'conAddressClose' and method 'onClick'");
    target.conAddressClose = Utils.castView(view, R.id.con_address_close, "field 'conAddressClose'", ImageView.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.conAddressLl = Utils.findRequiredViewAsType(source, R.id.con_address_ll, "field 'conAddressLl'", LinearLayout.class);
    target.groupMore = Utils.findRequiredViewAsType(source, R.id.group_more, "field 'groupMore'", ImageView.class);
    target.personSearch = Utils.findRequiredViewAsType(source, R.id.person_search, "field 'personSearch'", ImageView.class);
    target.personHome = Utils.findRequiredViewAsType(source, R.id.person_home, "field 'personHome'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.con_left = null;
    target.ivback = null;
    target.conAddressSdv = null;
    target.conAddressName = null;
    target.conAddressWhere = null;
    target.conAddressBt = null;
    target.conAddressClose = null;
    target.conAddressLl = null;
    target.groupMore = null;
    target.personSearch = null;
    target.personHome = null;

    // The listeners are removed after the target's fields are nulled. These two fields still hold
    // the views at that point, and are cleared afterwards.
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
  }
}
