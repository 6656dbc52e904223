/*
 * Binds MainActivity's view fields to views found by id, and clears them again. The one-argument
 * constructor searches the window's decor view and delegates to the two-argument one. That
 * constructor assigns each field through Utils.findRequiredViewAsType, which fails if a view is
 * missing or has the wrong type. unbind nulls target first, so a second call throws
 * IllegalStateException; it then nulls every field so the activity no longer refers to the views.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.MainMenuView;
import com.renrolix.oldstreet.widget.customview.TabSpec;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards, which marks the bindings as cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Must run after the activity's layout is set, since every lookup searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_action_bar, "field 'rlActionBar'", RelativeLayout.class);
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", FrameLayout.class);
    target.tabspecSay = Utils.findRequiredViewAsType(source, R.id.tabspec_say, "field 'tabspecSay'", TabSpec.class);
    target.tabspecVideo = Utils.findRequiredViewAsType(source, R.id.tabspec_video, "field 'tabspecVideo'", TabSpec.class);
    // tabspecSend is bound as a RelativeLayout rather than a TabSpec, so the view with that id
    // must be of that type.
    target.tabspecSend = Utils.findRequiredViewAsType(source, R.id.tabspec_send, "field 'tabspecSend'", RelativeLayout.class);
    target.tabspecArtical = Utils.findRequiredViewAsType(source, R.id.tabspec_artical, "field 'tabspecArtical'", TabSpec.class);
    target.tabspecPrint = Utils.findRequiredViewAsType(source, R.id.tabspec_print, "field 'tabspecPrint'", TabSpec.class);
    target.tabspecMy = Utils.findRequiredViewAsType(source, R.id.tabspec_my, "field 'tabspecMy'", TabSpec.class);
    target.mainMenuView = Utils.findRequiredViewAsType(source, R.id.main_menu_view, "field 'mainMenuView'", MainMenuView.class);
    target.tabspecAdd = Utils.findRequiredViewAsType(source, R.id.tabspec_add, "field 'tabspecAdd'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivSignIn = Utils.findRequiredViewAsType(source, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    // The id iv_communication binds to the field ivCommuncation; the string argument names that
    // field in error messages.
    target.ivCommuncation = Utils.findRequiredViewAsType(source, R.id.iv_communication, "field 'ivCommuncation'", ImageView.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unRead, "field 'tvUnread'", TextView.class);
    target.ivTab = Utils.findRequiredViewAsType(source, R.id.iv_tab, "field 'ivTab'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlActionBar = null;
    target.fragmentLayout = null;
    target.tabspecSay = null;
    target.tabspecVideo = null;
    target.tabspecSend = null;
    target.tabspecArtical = null;
    target.tabspecPrint = null;
    target.tabspecMy = null;
    target.mainMenuView = null;
    target.tabspecAdd = null;
    target.ivSearch = null;
    target.rlSearch = null;
    target.ivSignIn = null;
    target.ivCommuncation = null;
    target.tvUnread = null;
    target.ivTab = null;
    target.tvTitle = null;
  }
}
