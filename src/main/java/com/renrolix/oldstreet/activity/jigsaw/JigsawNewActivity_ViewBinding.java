/*
 * Binds JigsawNewActivity's annotated fields to views in its layout and sends three clickable
 * views to onViewClicked. Fields are written directly on the target, which is why the activity
 * declares them without private. tv_pic_name and to_jigsaw act both as fields and as click
 * sources, while tv_cancel is only a click source. unbind nulls every field and listener, may run
 * only once, and has no parent binding to call.
 */
package com.renrolix.oldstreet.activity.jigsaw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;

public class JigsawNewActivity_ViewBinding implements Unbinder {
  private JigsawNewActivity target;

  private View view2131298244;

  private View view2131297934;

  private View view2131298093;

  @UiThread
  public JigsawNewActivity_ViewBinding(JigsawNewActivity target) {
    // Searches the activity's whole decor view, so every id must exist in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JigsawNewActivity_ViewBinding(final JigsawNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, throwing if the id is missing or the
    // view has another type.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.photoRecyclerview = Utils.findRequiredViewAsType(source, R.id.photo_recyclerview, "field 'photoRecyclerview'", RecyclerView.class);
    target.selectImgRecyclerview = Utils.findRequiredViewAsType(source, R.id.select_img_recyclerview, "field 'selectImgRecyclerview'", RecyclerView.class);
    // The view is looked up once, then cast into the field and also kept for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_pic_name, "field 'tvPicName' and method 'onViewClicked'");
    target.tvPicName = Utils.castView(view, R.id.tv_pic_name, "field 'tvPicName'", TextView.class);
    view2131298244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_jigsaw, "field 'toJigsaw' and method 'onViewClicked'");
    target.toJigsaw = Utils.castView(view, R.id.to_jigsaw, "field 'toJigsaw'", TextView.class);
    view2131297934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadframe = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadframe'", LoadingFrameView.class);
    target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tvSelectNumber'", TextView.class);
    target.tvNoSelectImg = Utils.findRequiredViewAsType(source, R.id.tv_no_select_img, "field 'tvNoSelectImg'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    // tv_cancel has no field in the activity; its only reference is this one, kept so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131298093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the activity's fields be cleared after this.target is set to null.
    JigsawNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.photoRecyclerview = null;
    target.selectImgRecyclerview = null;
    target.tvPicName = null;
    target.toJigsaw = null;
    target.loadframe = null;
    target.tvSelectNumber = null;
    target.tvNoSelectImg = null;
    target.tv1 = null;
    target.llSelect = null;

    // The anonymous listeners hold the target, so detaching them releases the activity.
    view2131298244.setOnClickListener(null);
    view2131298244 = null;
    view2131297934.setOnClickListener(null);
    view2131297934 = null;
    view2131298093.setOnClickListener(null);
    view2131298093 = null;
  }
}
