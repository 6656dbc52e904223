/*
 * Binds thirteen views of the road list screen to fields of MyRoadListActivity, and later clears
 * them. The one-argument constructor passes the window's decor view to the two-argument one. That
 * constructor finds each view by id under the given root, casts it to the field's type, stores it
 * in the activity, and keeps the activity for unbind. unbind sets every bound field and the kept
 * activity to null, so each binding can be cleared only once.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRoadListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null to tell that the bindings are
   * already gone.
   */
  private MyRoadListActivity target;

  @UiThread
  public MyRoadListActivity_ViewBinding(MyRoadListActivity target) {
    // The decor view covers the whole window, so this constructor works only after the activity's
    // layout has been set. Before that, the required lookups below cannot find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRoadListActivity_ViewBinding(MyRoadListActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the stated type. The quoted field name is
    // used only to describe a failed lookup.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llAddJigsaw = Utils.findRequiredViewAsType(source, R.id.ll_add_jigsaw, "field 'llAddJigsaw'", LinearLayout.class);
    target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tvSelectNumber'", TextView.class);
    target.rlSelectNumber = Utils.findRequiredViewAsType(source, R.id.rl_select_number, "field 'rlSelectNumber'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loadframe = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadframe'", LoadingFrameView.class);
    // The field name and the layout id differ here: refreshLayout is bound to R.id.smart_refresh.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    target.tvSearchCancle = Utils.findRequiredViewAsType(source, R.id.tv_search_cancle, "field 'tvSearchCancle'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRoadListActivity target = this.target;
    // A second call to unbind reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later call fails at the check above.
    this.target = null;

    target.title = null;
    target.llAddJigsaw = null;
    target.tvSelectNumber = null;
    target.rlSelectNumber = null;
    target.recyclerview = null;
    target.loadframe = null;
    target.refreshLayout = null;
    target.ivSearch = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.ivSearchClear = null;
    target.tvSearchCancle = null;
    target.llSearch = null;
  }
}
