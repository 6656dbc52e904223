/*
 * Finds each of AddressItem's seven @BindView views in the row's view by id and assigns them to
 * its fields; unbind sets them back to null. The constructor must run before handleData touches
 * these fields. A missing view or a view of the wrong type makes the lookup throw, naming the
 * field in its message.
 */
package com.renrolix.oldstreet.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class AddressItem_ViewBinding implements Unbinder {
  private AddressItem target;

  @UiThread
  public AddressItem_ViewBinding(AddressItem target, View source) {
    // The stored target lets unbind reach the same item and detect a second call.
    this.target = target;

    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUsePhone = Utils.findRequiredViewAsType(source, R.id.use_phone, "field 'mUsePhone'", TextView.class);
    target.mUseAddress = Utils.findRequiredViewAsType(source, R.id.use_address, "field 'mUseAddress'", TextView.class);
    target.mFlagDelete = Utils.findRequiredViewAsType(source, R.id.flag_delete, "field 'mFlagDelete'", ImageView.class);
    target.mEditTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'mEditTv'", ImageView.class);
    target.tv_is_default = Utils.findRequiredViewAsType(source, R.id.tv_is_default, "field 'tv_is_default'", TextView.class);
    target.mAddressItemLl = Utils.findRequiredViewAsType(source, R.id.address_item_ll, "field 'mAddressItemLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressItem target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partly finished unbind counts as done.
    this.target = null;

    target.mUserName = null;
    target.mUsePhone = null;
    target.mUseAddress = null;
    target.mFlagDelete = null;
    target.mEditTv = null;
    target.tv_is_default = null;
    target.mAddressItemLl = null;
  }
}
