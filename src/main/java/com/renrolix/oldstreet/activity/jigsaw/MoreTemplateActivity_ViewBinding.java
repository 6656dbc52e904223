/*
 * Binds MoreTemplateActivity's five view fields from its layout and makes a debounced click on the
 * title view call the no-argument onViewClicked. unbind nulls the fields and removes that one
 * listener. view2131298244 is kept only for that purpose.
 */
package com.renrolix.oldstreet.activity.jigsaw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class MoreTemplateActivity_ViewBinding implements Unbinder {
  private MoreTemplateActivity target;

  private View view2131298244;

  @UiThread
  public MoreTemplateActivity_ViewBinding(MoreTemplateActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreTemplateActivity_ViewBinding(final MoreTemplateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_pic_name, "field 'tvPicName' and method 'onViewClicked'");
    target.tvPicName = Utils.castView(view, R.id.tv_pic_name, "field 'tvPicName'", TextView.class);
    view2131298244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSaveJigsaw = Utils.findRequiredViewAsType(source, R.id.tv_save_jigsaw, "field 'tvSaveJigsaw'", TextView.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpContent'", ViewPager.class);
    // view1 is bound as a plain View, so no type check is made for it.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreTemplateActivity target = this.target;
    // Throws on a second unbind; target is cleared first, so any later call hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPicName = null;
    target.tvSaveJigsaw = null;
    target.tlTab = null;
    target.vpContent = null;
    target.view1 = null;

    view2131298244.setOnClickListener(null);
    view2131298244 = null;
  }
}
