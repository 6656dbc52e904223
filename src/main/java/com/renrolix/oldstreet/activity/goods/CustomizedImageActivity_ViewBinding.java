/*
 * Connects CustomizedImageActivity to its layout. It finds three required views and casts them
 * into the activity's fields, and it routes clicks on the add, confirm and back views to the
 * activity's onClick. The single-argument constructor searches the activity's decor view. unbind
 * undoes all of this and may run only once.
 */
package com.renrolix.oldstreet.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class CustomizedImageActivity_ViewBinding implements Unbinder {
  private CustomizedImageActivity target;

  private View imageAddView;
  private View tvOkView;
  private View imageBackView;

  @UiThread
  public CustomizedImageActivity_ViewBinding(CustomizedImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizedImageActivity_ViewBinding(final CustomizedImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has the wrong type; the quoted text
    // names the field in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    // Each clickable view is kept so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.imageAdd, "method 'onClick'");
    imageAddView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'onClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizedImageActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.image = null;
    target.mLinearLayout = null;

    // Removing the listeners drops their references to the activity.
    imageAddView.setOnClickListener(null);
    imageAddView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
