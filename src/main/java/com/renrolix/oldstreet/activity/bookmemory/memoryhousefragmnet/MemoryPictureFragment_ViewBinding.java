/*
 * Binds MemoryPictureFragment's views from a given root view and sends debounced clicks on the
 * jigsaw image to the fragment's onViewClicked. The constructor looks up each required view by id
 * and writes it into the fragment's fields. unbind clears those fields and the click listener. It
 * can run only once, because a second call finds target already null and throws
 * IllegalStateException.
 */
package com.renrolix.oldstreet.activity.bookmemory.memoryhousefragmnet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemoryPictureFragment_ViewBinding implements Unbinder {
  private MemoryPictureFragment target;

  /**
   * Holds the jigsaw image view so unbind can still detach its listener after the fragment's own
   * field has been nulled.
   */
  private View view2131297006;

  @UiThread
  public MemoryPictureFragment_ViewBinding(final MemoryPictureFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadingFrameView.class);
    // Looked up once as a plain View, so the same object is cast into ivToJigsaw and also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_to_jigsaw, "field 'ivToJigsaw' and method 'onViewClicked'");
    target.ivToJigsaw = Utils.castView(view, R.id.iv_to_jigsaw, "field 'ivToJigsaw'", ImageView.class);
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoryPictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.smartRefresh = null;
    target.loadView = null;
    target.ivToJigsaw = null;

    view2131297006.setOnClickListener(null);
    view2131297006 = null;
  }
}
