/*
 * Binds CustomizedOrderActivity's view fields to views found by resource id under a source view.
 * It also sends clicks on eight views to the activity's single onClick(View). The constructor does
 * every lookup at once, so a missing id or a view of the wrong class fails there rather than
 * later, when the field is used. Each clickable view is also kept in a private field so that
 * unbind can detach its listener. unbind must run exactly once after construction: it clears the
 * activity's fields, removes the listeners and throws if called again.
 */
package com.renrolix.oldstreet.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;

public class CustomizedOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private CustomizedOrderActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove each listener. imageBack and
   * llOrder exist only in these fields and have no matching field on the activity.
   */
  private View llAddressClick;
  private View rlAddressClick;
  private View tvNumClick;
  private View tvNumReduceClick;
  private View tvNumAddClick;
  private View tvToCouponClick;
  private View imageBackClick;
  private View llOrderClick;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found.
   */
  @UiThread
  public CustomizedOrderActivity_ViewBinding(CustomizedOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source, and the quoted text names the
   * field or method in the error message. The typed lookups and castView also fail if the view is
   * not of the stated class; for example, tvNum must be an EditText in the layout.
   */
  @UiThread
  public CustomizedOrderActivity_ViewBinding(final CustomizedOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadingFrameView = Utils.findRequiredViewAsType(source, R.id.mLoadingFrameView, "field 'mLoadingFrameView'", LoadingFrameView.class);
    // A view that both fills a field and takes a click is found untyped first and then cast. The
    // untyped reference is stored for unbind, and the typed one goes to the activity.
    view = Utils.findRequiredView(source, R.id.llAddress, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    llAddressClick = view;
    // The library listener filters rapid repeated clicks and then forwards the clicked view. Every
    // listener here calls the same onClick, so the activity has to tell the sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddress, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    rlAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tvUserAddress, "field 'tvUserAddress'", TextView.class);
    target.shopSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.shopSimpleDraweeView, "field 'shopSimpleDraweeView'", SimpleDraweeView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.sdvGoodsLogo = Utils.findRequiredViewAsType(source, R.id.sdvGoodsLogo, "field 'sdvGoodsLogo'", SimpleDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.llExtra = Utils.findRequiredViewAsType(source, R.id.llExtra, "field 'llExtra'", LinearLayout.class);
    // tvNum is an editable field but also gets a click listener, so tapping it reaches onClick
    // too.
    view = Utils.findRequiredView(source, R.id.tvNum, "field 'tvNum' and method 'onClick'");
    target.tvNum = Utils.castView(view, R.id.tvNum, "field 'tvNum'", EditText.class);
    tvNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvNumReduce and tvNumAdd forward to the same onClick as every other clickable view here, so
    // any count change they cause is decided in the activity.
    view = Utils.findRequiredView(source, R.id.tvNumReduce, "field 'tvNumReduce' and method 'onClick'");
    target.tvNumReduce = Utils.castView(view, R.id.tvNumReduce, "field 'tvNumReduce'", TextView.class);
    tvNumReduceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumAdd, "field 'tvNumAdd' and method 'onClick'");
    target.tvNumAdd = Utils.castView(view, R.id.tvNumAdd, "field 'tvNumAdd'", TextView.class);
    tvNumAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumTitle = Utils.findRequiredViewAsType(source, R.id.tvNumTitle, "field 'tvNumTitle'", TextView.class);
    target.tvAllTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvAllTotalAmount, "field 'tvAllTotalAmount'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tvPayAmount, "field 'tvPayAmount'", TextView.class);
    target.tvExpressFee = Utils.findRequiredViewAsType(source, R.id.tvExpressFee, "field 'tvExpressFee'", TextView.class);
    target.tvExpressFeeTxts = Utils.findRequiredViewAsType(source, R.id.tvExpressFeeTxts, "field 'tvExpressFeeTxts'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tvCouponPrice, "field 'tvCouponPrice'", TextView.class);
    target.llPayAmount = Utils.findRequiredViewAsType(source, R.id.llPayAmount, "field 'llPayAmount'", LinearLayout.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.llNum, "field 'llNum'", LinearLayout.class);
    target.tvImageNum = Utils.findRequiredViewAsType(source, R.id.tvImageNum, "field 'tvImageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvToCoupon, "field 'tvToCoupon' and method 'onClick'");
    target.tvToCoupon = Utils.castView(view, R.id.tvToCoupon, "field 'tvToCoupon'", TextView.class);
    tvToCouponClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tvExtraPrice, "field 'tvExtraPrice'", TextView.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tvExtra, "field 'tvExtra'", TextView.class);
    target.llJYS = Utils.findRequiredViewAsType(source, R.id.llJYS, "field 'llJYS'", LinearLayout.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.llShop, "field 'llShop'", LinearLayout.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.llGoods, "field 'llGoods'", LinearLayout.class);
    // vShop is bound as a plain View, so no class check applies to it; the same holds for
    // viewBookMaxNum and vPageMax.
    target.vShop = Utils.findRequiredView(source, R.id.vShop, "field 'vShop'");
    target.llPayAmount2 = Utils.findRequiredViewAsType(source, R.id.llPayAmount2, "field 'llPayAmount2'", LinearLayout.class);
    target.tvPayAmount2 = Utils.findRequiredViewAsType(source, R.id.tvPayAmount2, "field 'tvPayAmount2'", TextView.class);
    target.tvBookAmount = Utils.findRequiredViewAsType(source, R.id.tvBookAmount, "field 'tvBookAmount'", TextView.class);
    target.tvBookPageNum = Utils.findRequiredViewAsType(source, R.id.tvBookPageNum, "field 'tvBookPageNum'", TextView.class);
    target.tvBookMaxNum = Utils.findRequiredViewAsType(source, R.id.tvBookMaxNum, "field 'tvBookMaxNum'", TextView.class);
    target.tvBookMsg = Utils.findRequiredViewAsType(source, R.id.tvBookMsg, "field 'tvBookMsg'", TextView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvBookUser = Utils.findRequiredViewAsType(source, R.id.tvBookUser, "field 'tvBookUser'", TextView.class);
    target.tvPageMax = Utils.findRequiredViewAsType(source, R.id.tvPageMax, "field 'tvPageMax'", TextView.class);
    target.viewBookMaxNum = Utils.findRequiredView(source, R.id.viewBookMaxNum, "field 'viewBookMaxNum'");
    target.sdvBookImage = Utils.findRequiredViewAsType(source, R.id.sdvBookImage, "field 'sdvBookImage'", SimpleDraweeView.class);
    target.llPageMax = Utils.findRequiredViewAsType(source, R.id.llPageMax, "field 'llPageMax'", LinearLayout.class);
    target.llAddBookMsgView = Utils.findRequiredViewAsType(source, R.id.llAddBookMsgView, "field 'llAddBookMsgView'", LinearLayout.class);
    target.vPageMax = Utils.findRequiredView(source, R.id.vPageMax, "field 'vPageMax'");
    // imageBack and llOrder are looked up only to attach listeners. The activity has no field for
    // them, so their references exist only in this binding.
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'onClick'");
    imageBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOrder, "method 'onClick'");
    llOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call through, or these bindings are never released.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomizedOrderActivity target = this.target;
    // A second call finds target already null and fails loudly instead of working on cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the guard still holds even if a later step throws.
    this.target = null;

    // After unbind, the activity's code sees null in every bound field, so any view access after
    // this point must check for it.
    target.mLoadingFrameView = null;
    target.llAddress = null;
    target.rlAddress = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.shopSimpleDraweeView = null;
    target.tvShopName = null;
    target.sdvGoodsLogo = null;
    target.tvGoodsName = null;
    target.tvGoodsType = null;
    target.tvGoodsPrice = null;
    target.llExtra = null;
    target.tvNum = null;
    target.tvNumReduce = null;
    target.tvNumAdd = null;
    target.tvNumTitle = null;
    target.tvAllTotalAmount = null;
    target.tvPayAmount = null;
    target.tvExpressFee = null;
    target.tvExpressFeeTxts = null;
    target.tvCouponPrice = null;
    target.llPayAmount = null;
    target.etText = null;
    target.llNum = null;
    target.tvImageNum = null;
    target.tvToCoupon = null;
    target.tvExtraPrice = null;
    target.tvExtra = null;
    target.llJYS = null;
    target.llShop = null;
    target.llGoods = null;
    target.vShop = null;
    target.llPayAmount2 = null;
    target.tvPayAmount2 = null;
    target.tvBookAmount = null;
    target.tvBookPageNum = null;
    target.tvBookMaxNum = null;
    target.tvBookMsg = null;
    target.tvBookName = null;
    target.tvBookUser = null;
    target.tvPageMax = null;
    target.viewBookMaxNum = null;
    target.sdvBookImage = null;
    target.llPageMax = null;
    target.llAddBookMsgView = null;
    target.vPageMax = null;

    // Each listener is an anonymous class that captures target. Removing it cuts the path from a
    // still-living view back to the activity, and the field is then nulled as well.
    llAddressClick.setOnClickListener(null);
    llAddressClick = null;
    rlAddressClick.setOnClickListener(null);
    rlAddressClick = null;
    tvNumClick.setOnClickListener(null);
    tvNumClick = null;
    tvNumReduceClick.setOnClickListener(null);
    tvNumReduceClick = null;
    tvNumAddClick.setOnClickListener(null);
    tvNumAddClick = null;
    tvToCouponClick.setOnClickListener(null);
    tvToCouponClick = null;
    imageBackClick.setOnClickListener(null);
    imageBackClick = null;
    llOrderClick.setOnClickListener(null);
    llOrderClick = null;
  }
}
