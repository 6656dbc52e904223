/*
 * Binds eight view fields of ReleaseRoadsideActivity2 from its layout. Clicks from imgBack,
 * tvAgreement, llAgreement, push_tv_next and llAddress go to the activity's single onClick, which
 * must tell them apart by id. unbind clears every field, detaches all five listeners and may run
 * only once. The one-argument constructor searches the window's decor view, so the layout must
 * already be set.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.MyGridView;

public class ReleaseRoadsideActivity2_ViewBinding implements Unbinder {
  private ReleaseRoadsideActivity2 target;

  /**
   * These five views are held only so unbind can remove their listeners.
   */
  private View viewImgBack;

  private View viewTvAgreement;

  private View viewLlAgreement;

  private View viewPushTvNext;

  private View viewLlAddress;

  @UiThread
  public ReleaseRoadsideActivity2_ViewBinding(ReleaseRoadsideActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseRoadsideActivity2_ViewBinding(final ReleaseRoadsideActivity2 target, View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", MyGridView.class);
    target.imgAgreement = Utils.findRequiredViewAsType(source, R.id.imgAgreement, "field 'imgAgreement'", ImageView.class);
    // tvTitle and tvContent are bound as EditText, so the layout must hold editable fields under
    // those ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", EditText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.imgAddress, "field 'imgAddress'", ImageView.class);
    // imgBack, tvAgreement and llAgreement get a listener but no field.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAgreement, "method 'onClick'");
    viewLlAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // push_tv_next and llAddress are both fields and click sources, each cast from the same lookup
    // that gets its listener.
    view = Utils.findRequiredView(source, R.id.push_tv_next, "field 'push_tv_next' and method 'onClick'");
    target.push_tv_next = Utils.castView(view, R.id.push_tv_next, "field 'push_tv_next'", TextView.class);
    viewPushTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddress, "field 'llAddress' and method 'onClick'");
    // llAddress is cast to LinearLayout; a view of another type under that id throws here.
    target.llAddress = Utils.castView(view, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseRoadsideActivity2 target = this.target;
    // After the first call target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in a different order from binding, but all eight are cleared.
    target.mGridView = null;
    target.imgAgreement = null;
    target.push_tv_next = null;
    target.llAddress = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.imgAddress = null;

    // Removing each listener stops clicks from reaching the released activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewLlAgreement.setOnClickListener(null);
    viewLlAgreement = null;
    viewPushTvNext.setOnClickListener(null);
    viewPushTvNext = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
  }
}
