/*
 * Binds the guide image and the start and skip buttons of GuidFragment to their views by id, and
 * clears them in unbind.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class GuidFragment_ViewBinding implements Unbinder {
  private GuidFragment target;

  @UiThread
  public GuidFragment_ViewBinding(GuidFragment target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or has the wrong
    // type.
    target.guidIv = Utils.findRequiredViewAsType(source, R.id.guid_iv, "field 'guidIv'", ImageView.class);
    target.guildStart = Utils.findRequiredViewAsType(source, R.id.guild_start, "field 'guildStart'", ImageView.class);
    target.guildJump = Utils.findRequiredViewAsType(source, R.id.guild_jump, "field 'guildJump'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidFragment target = this.target;
    // The target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guidIv = null;
    target.guildStart = null;
    target.guildJump = null;
  }
}
