/*
 * Connects TopayUnlockActivity to its layout. It looks up each annotated view in the given root
 * and stores it in the matching field. The title, the two payment rows and the pay button also get
 * click listeners that all forward to onViewClicked. Those four views are kept in fields so that
 * unbind can remove their listeners later. unbind clears every field and listener, and it throws
 * if called a second time.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class TopayUnlockActivity_ViewBinding implements Unbinder {
  /**
   * Set to the bound activity and nulled by unbind. A null value here is how a repeated unbind is
   * detected.
   */
  private TopayUnlockActivity target;

  /**
   * This field and the three below hold the clickable views, so unbind can detach their listeners
   * after the activity fields are cleared.
   */
  private View view2131297923;

  private View view2131297688;

  private View view2131297686;

  private View view2131296470;

  /**
   * Uses the activity's decor view as the root, so setContentView must have been called before
   * this runs.
   */
  @UiThread
  public TopayUnlockActivity_ViewBinding(TopayUnlockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopayUnlockActivity_ViewBinding(final TopayUnlockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view2131297923 = view;
    // A debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled, which keeps a double tap on pay from starting two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single step.
    target.ivAlipayWx = Utils.findRequiredViewAsType(source, R.id.iv_alipay_wx, "field 'ivAlipayWx'", ImageView.class);
    target.tvAlipayWx = Utils.findRequiredViewAsType(source, R.id.tv_alipay_wx, "field 'tvAlipayWx'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivSelectedWx = Utils.findRequiredViewAsType(source, R.id.iv_selected_wx, "field 'ivSelectedWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay_wx, "field 'rlAlipayWx' and method 'onViewClicked'");
    target.rlAlipayWx = Utils.castView(view, R.id.rl_alipay_wx, "field 'rlAlipayWx'", RelativeLayout.class);
    view2131297688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAlipayAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay_alipay, "field 'ivAlipayAlipay'", ImageView.class);
    target.tvAlipayAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay_alipay, "field 'tvAlipayAlipay'", TextView.class);
    target.ivSelectedAlipay = Utils.findRequiredViewAsType(source, R.id.iv_selected_alipay, "field 'ivSelectedAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay_alipay, "field 'rlAlipayAlipay' and method 'onViewClicked'");
    target.rlAlipayAlipay = Utils.castView(view, R.id.rl_alipay_alipay, "field 'rlAlipayAlipay'", RelativeLayout.class);
    view2131297686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopayUnlockActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivAlipayWx = null;
    target.tvAlipayWx = null;
    target.tvPrice = null;
    target.ivSelectedWx = null;
    target.rlAlipayWx = null;
    target.ivAlipayAlipay = null;
    target.tvAlipayAlipay = null;
    target.ivSelectedAlipay = null;
    target.rlAlipayAlipay = null;
    target.btnPay = null;
    target.llContent = null;

    // Listeners are removed through the stored views, because the activity fields have already
    // been nulled.
    view2131297923.setOnClickListener(null);
    view2131297923 = null;
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
