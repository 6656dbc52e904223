/*
 * Wires click handlers over the base web-view bindings for the collect, focus and more icons on
 * both the coloured and the gray title bars. Every view is looked up under the same root the
 * superclass used. unbind detaches this class's six listeners before calling the superclass.
 */
package com.renrolix.oldstreet.activity.tour;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity_ViewBinding;

/**
 * Adds the collect, focus and more click handlers of both title bars on top of the base web-view
 * bindings, which already wire the back buttons. All of them call target.onclick.
 */
public class AddressDetailActivity_ViewBinding extends BaseJSbridgeWabviewActivity_ViewBinding {
  private AddressDetailActivity target;

  /**
   * Each view is kept so unbind can detach its listener; none is exposed to the activity as a
   * field.
   */
  private View viewIvCollect;

  private View viewIvFocus;

  private View viewIvCollectGray;

  private View viewIvFocusGray;

  private View viewIvMore;

  private View viewIvMoreGray;

  @UiThread
  public AddressDetailActivity_ViewBinding(AddressDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDetailActivity_ViewBinding(final AddressDetailActivity target, View source) {
    // The superclass binds first, so its views exist before these handlers are added.
    super(target, source);

    this.target = target;

    // One listener instance is shared by all six views. This works because doClick passes on the
    // tapped view and onclick tells the views apart by it.
    DebouncingOnClickListener onclick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    };
    // A layout missing any of these ids makes the lookup fail at once, naming onclick in the
    // error.
    viewIvCollect = Utils.findRequiredView(source, R.id.iv_collect, "method 'onclick'");
    viewIvCollect.setOnClickListener(onclick);
    viewIvFocus = Utils.findRequiredView(source, R.id.iv_focus, "method 'onclick'");
    viewIvFocus.setOnClickListener(onclick);
    viewIvCollectGray = Utils.findRequiredView(source, R.id.iv_collect_gray, "method 'onclick'");
    viewIvCollectGray.setOnClickListener(onclick);
    viewIvFocusGray = Utils.findRequiredView(source, R.id.iv_focus_gray, "method 'onclick'");
    viewIvFocusGray.setOnClickListener(onclick);
    viewIvMore = Utils.findRequiredView(source, R.id.iv_more, "method 'onclick'");
    viewIvMore.setOnClickListener(onclick);
    viewIvMoreGray = Utils.findRequiredView(source, R.id.iv_more_gray, "method 'onclick'");
    viewIvMoreGray.setOnClickListener(onclick);
  }

  @Override
  public void unbind() {
    // Nulling target below makes a second unbind throw here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvFocus.setOnClickListener(null);
    viewIvFocus = null;
    viewIvCollectGray.setOnClickListener(null);
    viewIvCollectGray = null;
    viewIvFocusGray.setOnClickListener(null);
    viewIvFocusGray = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewIvMoreGray.setOnClickListener(null);
    viewIvMoreGray = null;

    // The superclass is unbound last, so the base views outlive this class's handlers.
    super.unbind();
  }
}
