/*
 * Extends the base bridge-activity binding by adding one debounced listener, on iv_communication,
 * that calls onclick. The constructor binds the base views first. unbind clears its own listener
 * before delegating to the base unbind.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity_ViewBinding;

public class NotificationActivity_ViewBinding extends BaseJSbridgeWabviewActivity_ViewBinding {
  private NotificationActivity target;

  private View communicationView;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    // The base binding runs first, so its views and listeners are already in place.
    super(target, source);

    this.target = target;

    View view;
    // The view is not kept in a field, only used for the listener. A missing iv_communication
    // fails here.
    view = Utils.findRequiredView(source, R.id.iv_communication, "method 'onclick'");
    communicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws here, before the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    communicationView.setOnClickListener(null);
    communicationView = null;

    // The base binding is released last, after this class's listener is gone.
    super.unbind();
  }
}
