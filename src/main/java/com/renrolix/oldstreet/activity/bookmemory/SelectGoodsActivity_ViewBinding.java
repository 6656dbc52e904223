/*
 * Fills the view fields of a SelectGoodsActivity from its layout and clears them again on unbind.
 * The constructor looks up each of the ten views by id and casts it to the field's type. No
 * listeners are attached here, so unbind only needs to null the fields. unbind may run once per
 * binding; a second call throws.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectGoodsActivity_ViewBinding implements Unbinder {
  private SelectGoodsActivity target;

  @UiThread
  public SelectGoodsActivity_ViewBinding(SelectGoodsActivity target) {
    // With no root given, the window's decor view is searched, so the content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGoodsActivity_ViewBinding(SelectGoodsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivSearchJigsaw = Utils.findRequiredViewAsType(source, R.id.iv_search_jigsaw, "field 'ivSearchJigsaw'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.llAddJigsaw = Utils.findRequiredViewAsType(source, R.id.ll_add_jigsaw, "field 'llAddJigsaw'", LinearLayout.class);
    target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tvSelectNumber'", TextView.class);
    target.rlSelectNumber = Utils.findRequiredViewAsType(source, R.id.rl_select_number, "field 'rlSelectNumber'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loadframe = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadframe'", LoadingFrameView.class);
    // view1 is typed as a plain View, so it is found without a cast.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGoodsActivity target = this.target;
    // target is cleared before the fields, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivSearchJigsaw = null;
    target.tvSave = null;
    target.llAddJigsaw = null;
    target.tvSelectNumber = null;
    target.rlSelectNumber = null;
    target.recyclerview = null;
    target.loadframe = null;
    target.view1 = null;
    target.smartRefresh = null;
  }
}
