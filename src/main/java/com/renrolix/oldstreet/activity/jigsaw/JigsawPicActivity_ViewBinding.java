/*
 * Wires the jigsaw picture screen's views into JigsawPicActivity's fields and sends clicks on four
 * of them to the activity's single onViewClicked(View) handler. The constructor looks up each view
 * under a source root and fails at once when a view is absent or has the wrong type. unbind later
 * nulls those fields and detaches the listeners. The four view fields are kept only so unbind can
 * reach the views that carry listeners.
 */
package com.renrolix.oldstreet.activity.jigsaw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.JigsawNewModelLayout;

public class JigsawPicActivity_ViewBinding implements Unbinder {
  private JigsawPicActivity target;

  private View view2131298244;

  private View view2131298276;

  private View view2131296693;

  private View view2131296938;

  @UiThread
  public JigsawPicActivity_ViewBinding(JigsawPicActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JigsawPicActivity_ViewBinding(final JigsawPicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing, so a layout
    // without this view fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.tv_pic_name, "field 'tvPicName' and method 'onViewClicked'");
    target.tvPicName = Utils.castView(view, R.id.tv_pic_name, "field 'tvPicName'", TextView.class);
    view2131298244 = view;
    // All four clickable views pass themselves to the same handler, so onViewClicked must tell
    // them apart by the view it receives; the debouncing base ignores further clicks until it
    // re-enables itself, so a rapid double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectImgRecyclerview = Utils.findRequiredViewAsType(source, R.id.select_img_recyclerview, "field 'selectImgRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_jigsaw, "field 'tvSaveJigsaw' and method 'onViewClicked'");
    target.tvSaveJigsaw = Utils.castView(view, R.id.tv_save_jigsaw, "field 'tvSaveJigsaw'", TextView.class);
    view2131298276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jigModel = Utils.findRequiredViewAsType(source, R.id.jig_model, "field 'jigModel'", JigsawNewModelLayout.class);
    view = Utils.findRequiredView(source, R.id.frament_gone, "field 'frament_gone' and method 'onViewClicked'");
    target.frament_gone = Utils.castView(view, R.id.frament_gone, "field 'frament_gone'", FrameLayout.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gone, "field 'ivGone' and method 'onViewClicked'");
    target.ivGone = Utils.castView(view, R.id.iv_gone, "field 'ivGone'", ImageView.class);
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTemplate = Utils.findRequiredViewAsType(source, R.id.ll_template, "field 'llTemplate'", LinearLayout.class);
    target.fragment_jigsaw = Utils.findRequiredViewAsType(source, R.id.fragment_jigsaw, "field 'fragment_jigsaw'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JigsawPicActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPicName = null;
    target.selectImgRecyclerview = null;
    target.tvSaveJigsaw = null;
    target.jigModel = null;
    target.frament_gone = null;
    target.ivGone = null;
    target.llTemplate = null;
    target.fragment_jigsaw = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so
    // the views no longer keep it reachable.
    view2131298244.setOnClickListener(null);
    view2131298244 = null;
    view2131298276.setOnClickListener(null);
    view2131298276 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
  }
}
