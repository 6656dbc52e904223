/*
 * Wires the photo-editing screen's views to fields of PicturePrettyActivity and sends their clicks
 * to four handler methods: onClick, onCropClick, onWhiteEdgeRotateClick and onBorderClick. The
 * two-argument constructor does all lookups against a source view. It assigns view fields on the
 * activity, attaches a DebouncingOnClickListener to each clickable view, and keeps a reference to
 * that view in this object. unbind reverses that work: it nulls the activity's view fields,
 * detaches every listener and drops the kept references, and it may run only once per binding.
 * Binding belongs on the UI thread after the layout holding these ids is in place, since every
 * lookup is required.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

/**
 * Implements Butterknife's Unbinder so the activity can hold this object and later release its
 * views through unbind.
 */
public class PicturePrettyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and set to null by unbind, which is how a
   * second unbind call is detected.
   */
  private PicturePrettyActivity target;

  /**
   * Each of these 25 fields keeps one view that received a click listener, so unbind can detach
   * it. This covers views with no matching field on the activity, such as the back button or the
   * crop option rows.
   */
  private View rlBottomWhiteEdgeView;
  private View rlBottomRotateView;
  private View rlBottomCropView;
  private View rlBottomFilterView;
  private View rlBottomBorderView;
  private View rlBottomTextView;
  private View ivCancelView;
  private View ivConfirmView;
  private View ivBackView;
  private View tvConfirmView;
  private View ivWhiteEdgeCancelView;
  private View rlFullView;
  private View ivWhiteEdgeConfirmView;
  private View ivRotateCancelView;
  private View ivRotateConfirmView;
  private View ivLeftRotateView;
  private View ivRightRotateView;
  private View ivCropCancelView;
  private View rlCropOneView;
  private View rlCropTwoView;
  private View rlCropThreeView;
  private View rlCropFourView;
  private View ivCropConfirmView;
  private View ivBorderCancelView;
  private View ivBorderConfirmView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public PicturePrettyActivity_ViewBinding(PicturePrettyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, quoting its description string, when the id
   * is absent from source or the view has the wrong type. A layout change that drops or retypes
   * one of these ids therefore fails here, not later with a null field.
   */
  @UiThread
  public PicturePrettyActivity_ViewBinding(final PicturePrettyActivity target, View source) {
    // Kept so unbind can clear the fields of this same activity.
    this.target = target;

    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mLlTitle'", LinearLayout.class);
    // CropImageView resolves from this package without an import, so the layout's view with this
    // id must be that class for the cast to pass.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    // Lookup and cast are split because this view is both an activity field and a click source.
    // The description names both, so a failure says which binding needed it.
    View rlBottomWhiteEdge = Utils.findRequiredView(source, R.id.rl_bottom_white_edge, "field 'mRlBottomWhiteEdge' and method 'onClick'");
    target.mRlBottomWhiteEdge = Utils.castView(rlBottomWhiteEdge, R.id.rl_bottom_white_edge, "field 'mRlBottomWhiteEdge'", RelativeLayout.class);
    // Held apart from the activity field so unbind can still detach the listener after that field
    // has been nulled.
    rlBottomWhiteEdgeView = rlBottomWhiteEdge;
    // The anonymous listener captures the final target, so this view keeps a reference to the
    // activity until unbind replaces the listener with null. The debouncing base ignores a further
    // debounced click until the main thread has handled the current one.
    rlBottomWhiteEdge.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so onClick can tell the bottom tabs and other views
        // apart by it.
        target.onClick(v);
      }
    });
    // Icon and label of the white-edge tab, bound as plain fields with no click handler of their
    // own.
    target.mIvWhiteEdge = Utils.findRequiredViewAsType(source, R.id.iv_white_edge, "field 'mIvWhiteEdge'", ImageView.class);
    target.mTvWhiteEdge = Utils.findRequiredViewAsType(source, R.id.tv_white_edge, "field 'mTvWhiteEdge'", TextView.class);
    target.mTvFull = Utils.findRequiredViewAsType(source, R.id.tv_full, "field 'mTvFull'", TextView.class);
    // Same field-plus-click pattern as the white-edge tab. All six bottom tabs report to the one
    // onClick method.
    View rlBottomRotate = Utils.findRequiredView(source, R.id.rl_bottom_rotate, "field 'mRlBottomRotate' and method 'onClick'");
    target.mRlBottomRotate = Utils.castView(rlBottomRotate, R.id.rl_bottom_rotate, "field 'mRlBottomRotate'", RelativeLayout.class);
    rlBottomRotateView = rlBottomRotate;
    rlBottomRotate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'mIvRotate'", ImageView.class);
    target.mTvRotate = Utils.findRequiredViewAsType(source, R.id.tv_rotate, "field 'mTvRotate'", TextView.class);
    View rlBottomCrop = Utils.findRequiredView(source, R.id.rl_bottom_crop, "field 'mRlBottomCrop' and method 'onClick'");
    target.mRlBottomCrop = Utils.castView(rlBottomCrop, R.id.rl_bottom_crop, "field 'mRlBottomCrop'", RelativeLayout.class);
    rlBottomCropView = rlBottomCrop;
    rlBottomCrop.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvCrop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'mIvCrop'", ImageView.class);
    target.mTvCrop = Utils.findRequiredViewAsType(source, R.id.tv_crop, "field 'mTvCrop'", TextView.class);
    // Four icon-label pairs for the crop options. The rows holding them are bound further down as
    // click sources for onCropClick.
    target.mIvCropOne = Utils.findRequiredViewAsType(source, R.id.iv_crop_one, "field 'mIvCropOne'", ImageView.class);
    target.mTvCropOne = Utils.findRequiredViewAsType(source, R.id.tv_crop_one, "field 'mTvCropOne'", TextView.class);
    target.mIvCropTwo = Utils.findRequiredViewAsType(source, R.id.iv_crop_two, "field 'mIvCropTwo'", ImageView.class);
    target.mTvCropTwo = Utils.findRequiredViewAsType(source, R.id.tv_crop_two, "field 'mTvCropTwo'", TextView.class);
    target.mIvCropThree = Utils.findRequiredViewAsType(source, R.id.iv_crop_three, "field 'mIvCropThree'", ImageView.class);
    target.mTvCropThree = Utils.findRequiredViewAsType(source, R.id.tv_crop_three, "field 'mTvCropThree'", TextView.class);
    target.mIvCropFour = Utils.findRequiredViewAsType(source, R.id.iv_crop_four, "field 'mIvCropFour'", ImageView.class);
    target.mTvCropFour = Utils.findRequiredViewAsType(source, R.id.tv_crop_four, "field 'mTvCropFour'", TextView.class);
    // Filter tab, bound the same way and routed to onClick.
    View rlBottomFilter = Utils.findRequiredView(source, R.id.rl_bottom_filter, "field 'mRlBottomFilter' and method 'onClick'");
    target.mRlBottomFilter = Utils.castView(rlBottomFilter, R.id.rl_bottom_filter, "field 'mRlBottomFilter'", RelativeLayout.class);
    rlBottomFilterView = rlBottomFilter;
    rlBottomFilter.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'mIvFilter'", ImageView.class);
    target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    // Border tab, bound the same way and routed to onClick.
    View rlBottomBorder = Utils.findRequiredView(source, R.id.rl_bottom_border, "field 'mRlBottomBorder' and method 'onClick'");
    target.mRlBottomBorder = Utils.castView(rlBottomBorder, R.id.rl_bottom_border, "field 'mRlBottomBorder'", RelativeLayout.class);
    rlBottomBorderView = rlBottomBorder;
    rlBottomBorder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvBorder = Utils.findRequiredViewAsType(source, R.id.iv_border, "field 'mIvBorder'", ImageView.class);
    target.mTvBorder = Utils.findRequiredViewAsType(source, R.id.tv_border, "field 'mTvBorder'", TextView.class);
    // Typed as RecyclerView, so the layout's rv_border view must be one for the cast to succeed.
    target.mRvBorder = Utils.findRequiredViewAsType(source, R.id.rv_border, "field 'mRvBorder'", RecyclerView.class);
    // Text tab, the last of the six bottom tabs routed to onClick.
    View rlBottomText = Utils.findRequiredView(source, R.id.rl_bottom_text, "field 'mRlBottomText' and method 'onClick'");
    target.mRlBottomText = Utils.castView(rlBottomText, R.id.rl_bottom_text, "field 'mRlBottomText'", RelativeLayout.class);
    rlBottomTextView = rlBottomText;
    rlBottomText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvText = Utils.findRequiredViewAsType(source, R.id.iv_text, "field 'mIvText'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    // Six middle FrameLayouts, one per bottom tab, bound as plain fields with no listeners.
    target.mFlMiddleWhiteEdge = Utils.findRequiredViewAsType(source, R.id.fl_middle_white_edge, "field 'mFlMiddleWhiteEdge'", FrameLayout.class);
    target.mFlMiddleRotate = Utils.findRequiredViewAsType(source, R.id.fl_middle_rotate, "field 'mFlMiddleRotate'", FrameLayout.class);
    target.mFlMiddleCrop = Utils.findRequiredViewAsType(source, R.id.fl_middle_crop, "field 'mFlMiddleCrop'", FrameLayout.class);
    target.mFlMiddleFilter = Utils.findRequiredViewAsType(source, R.id.fl_middle_filter, "field 'mFlMiddleFilter'", FrameLayout.class);
    target.mFlMiddleBorder = Utils.findRequiredViewAsType(source, R.id.fl_middle_border, "field 'mFlMiddleBorder'", FrameLayout.class);
    target.mFlMiddleText = Utils.findRequiredViewAsType(source, R.id.fl_middle_text, "field 'mFlMiddleText'", FrameLayout.class);
    // The id and field are spelled cancle while the kept reference uses Cancel, so the layout id
    // must stay iv_cancle. This view and iv_confirm report to onCropClick, not onClick.
    View iv_cancle = Utils.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle' and method 'onCropClick'");
    target.ivCancle = Utils.castView(iv_cancle, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
    ivCancelView = iv_cancle;
    iv_cancle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCropClick(v);
      }
    });
    View iv_confirm = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onCropClick'");
    target.ivConfirm = Utils.castView(iv_confirm, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    ivConfirmView = iv_confirm;
    iv_confirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCropClick(v);
      }
    });
    // Field filterRecy maps to the layout id recy, so the names differ and renaming either side
    // means changing this lookup.
    target.filterRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'filterRecy'", RecyclerView.class);
    target.mRecyclerViewColor = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewColor, "field 'mRecyclerViewColor'", RecyclerView.class);
    target.mRecyclerViewText = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewText, "field 'mRecyclerViewText'", RecyclerView.class);
    target.rlViewRooom = Utils.findRequiredViewAsType(source, R.id.rlViewRooom, "field 'rlViewRooom'", RelativeLayout.class);
    // Bound as a plain View with no type check, so any view class in the layout satisfies it.
    target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
    // iv_text_cancel and iv_text_confirm get fields only; no listener is attached to them in this
    // binding.
    target.iv_text_cancel = Utils.findRequiredViewAsType(source, R.id.iv_text_cancel, "field 'iv_text_cancel'", ImageView.class);
    target.iv_text_confirm = Utils.findRequiredViewAsType(source, R.id.iv_text_confirm, "field 'iv_text_confirm'", ImageView.class);
    target.rlScreenshot = Utils.findRequiredViewAsType(source, R.id.rlScreenshot, "field 'rlScreenshot'", RelativeLayout.class);
    // The back button and tv_confirm have no activity field. Their only reference is kept here,
    // and unbind uses it to remove the listener.
    View iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = iv_back;
    iv_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Routed to onClick like the bottom tabs, so that handler also receives this view.
    View tv_confirm = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = tv_confirm;
    tv_confirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Seven views share onWhiteEdgeRotateClick: white-edge cancel and confirm, rl_full, rotate
    // cancel and confirm, and both rotate directions. The handler receives the clicked view to
    // tell them apart.
    View iv_white_edge_cancel = Utils.findRequiredView(source, R.id.iv_white_edge_cancel, "method 'onWhiteEdgeRotateClick'");
    ivWhiteEdgeCancelView = iv_white_edge_cancel;
    iv_white_edge_cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhiteEdgeRotateClick(v);
      }
    });
    // rl_full has no activity field, unlike the mTvFull label bound above, so only this kept
    // reference reaches it.
    View rl_full = Utils.findRequiredView(source, R.id.rl_full, "method 'onWhiteEdgeRotateClick'");
    rlFullView = rl_full;
    rl_full.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhiteEdgeRotateClick(v);
      }
    });
    View iv_white_edge_confirm = Utils.findRequiredView(source, R.id.iv_white_edge_confirm, "method 'onWhiteEdgeRotateClick'");
    ivWhiteEdgeConfirmView = iv_white_edge_confirm;
    iv_white_edge_confirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhiteEdgeRotateClick(v);
      }
    });
    View iv_rotate_cancel = Utils.findRequiredView(source, R.id.iv_rotate_cancel, "method 'onWhiteEdgeRotateClick'");
    ivRotateCancelView = iv_rotate_cancel;
    iv_rotate_cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhiteEdgeRotateClick(v);
      }
    });
    View iv_rotate_confirm = Utils.findRequiredView(source, R.id.iv_rotate_confirm, "method 'onWhiteEdgeRotateClick'");
    ivRotateConfirmView = iv_rotate_confirm;
    iv_rotate_confirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhiteEdgeRotateClick(v);
      }
    });
    // Left and right rotate buttons go to the same handler as the white-edge controls, not a
    // separate rotate method.
    View iv_left_rotate = Utils.findRequiredView(source, R.id.iv_left_rotate, "method 'onWhiteEdgeRotateClick'");
    ivLeftRotateView = iv_left_rotate;
    iv_left_rotate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhiteEdgeRotateClick(v);
      }
    });
    View iv_right_rotate = Utils.findRequiredView(source, R.id.iv_right_rotate, "method 'onWhiteEdgeRotateClick'");
    ivRightRotateView = iv_right_rotate;
    iv_right_rotate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhiteEdgeRotateClick(v);
      }
    });
    // Crop cancel, the four crop rows and crop confirm go to onCropClick. With iv_cancle and
    // iv_confirm, that handler serves eight views in all.
    View iv_crop_cancel = Utils.findRequiredView(source, R.id.iv_crop_cancel, "method 'onCropClick'");
    ivCropCancelView = iv_crop_cancel;
    iv_crop_cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCropClick(v);
      }
    });
    // The clickable row is rl_crop_one, while its icon and label were bound earlier as iv_crop_one
    // and tv_crop_one.
    View rl_crop_one = Utils.findRequiredView(source, R.id.rl_crop_one, "method 'onCropClick'");
    rlCropOneView = rl_crop_one;
    rl_crop_one.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCropClick(v);
      }
    });
    View rl_crop_two = Utils.findRequiredView(source, R.id.rl_crop_two, "method 'onCropClick'");
    rlCropTwoView = rl_crop_two;
    rl_crop_two.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCropClick(v);
      }
    });
    View rl_crop_three = Utils.findRequiredView(source, R.id.rl_crop_three, "method 'onCropClick'");
    rlCropThreeView = rl_crop_three;
    rl_crop_three.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCropClick(v);
      }
    });
    View rl_crop_four = Utils.findRequiredView(source, R.id.rl_crop_four, "method 'onCropClick'");
    rlCropFourView = rl_crop_four;
    rl_crop_four.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCropClick(v);
      }
    });
    View iv_crop_confirm = Utils.findRequiredView(source, R.id.iv_crop_confirm, "method 'onCropClick'");
    ivCropConfirmView = iv_crop_confirm;
    iv_crop_confirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCropClick(v);
      }
    });
    // Border cancel and confirm are the only two views routed to onBorderClick.
    View iv_border_cancel = Utils.findRequiredView(source, R.id.iv_border_cancel, "method 'onBorderClick'");
    ivBorderCancelView = iv_border_cancel;
    iv_border_cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBorderClick(v);
      }
    });
    View iv_border_confirm = Utils.findRequiredView(source, R.id.iv_border_confirm, "method 'onBorderClick'");
    ivBorderConfirmView = iv_border_confirm;
    iv_border_confirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBorderClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled at once while the activity's fields stay reachable
    // through it.
    PicturePrettyActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a retry is rejected instead
    // of repeating half-done clearing.
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding. Activity code
    // touching them afterwards sees null.
    target.mLlTitle = null;
    target.cropImageView = null;
    target.mRlBottomWhiteEdge = null;
    target.mIvWhiteEdge = null;
    target.mTvWhiteEdge = null;
    target.mTvFull = null;
    target.mRlBottomRotate = null;
    target.mIvRotate = null;
    target.mTvRotate = null;
    target.mRlBottomCrop = null;
    target.mIvCrop = null;
    target.mTvCrop = null;
    target.mIvCropOne = null;
    target.mTvCropOne = null;
    target.mIvCropTwo = null;
    target.mTvCropTwo = null;
    target.mIvCropThree = null;
    target.mTvCropThree = null;
    target.mIvCropFour = null;
    target.mTvCropFour = null;
    target.mRlBottomFilter = null;
    target.mIvFilter = null;
    target.mTvFilter = null;
    target.mRlBottomBorder = null;
    target.mIvBorder = null;
    target.mTvBorder = null;
    target.mRvBorder = null;
    target.mRlBottomText = null;
    target.mIvText = null;
    target.mTvText = null;
    target.mFlMiddleWhiteEdge = null;
    target.mFlMiddleRotate = null;
    target.mFlMiddleCrop = null;
    target.mFlMiddleFilter = null;
    target.mFlMiddleBorder = null;
    target.mFlMiddleText = null;
    target.ivCancle = null;
    target.ivConfirm = null;
    target.filterRecy = null;
    target.mRecyclerViewColor = null;
    target.mRecyclerViewText = null;
    target.rlViewRooom = null;
    target.mView = null;
    target.iv_text_cancel = null;
    target.iv_text_confirm = null;
    target.rlScreenshot = null;

    // Listener removal comes after field clearing and uses the kept references, because views such
    // as the back button have no activity field to reach them by. Setting null drops the anonymous
    // listener and with it the captured activity.
    rlBottomWhiteEdgeView.setOnClickListener(null);
    rlBottomWhiteEdgeView = null;
    rlBottomRotateView.setOnClickListener(null);
    rlBottomRotateView = null;
    rlBottomCropView.setOnClickListener(null);
    rlBottomCropView = null;
    rlBottomFilterView.setOnClickListener(null);
    rlBottomFilterView = null;
    rlBottomBorderView.setOnClickListener(null);
    rlBottomBorderView = null;
    rlBottomTextView.setOnClickListener(null);
    rlBottomTextView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivWhiteEdgeCancelView.setOnClickListener(null);
    ivWhiteEdgeCancelView = null;
    rlFullView.setOnClickListener(null);
    rlFullView = null;
    ivWhiteEdgeConfirmView.setOnClickListener(null);
    ivWhiteEdgeConfirmView = null;
    ivRotateCancelView.setOnClickListener(null);
    ivRotateCancelView = null;
    ivRotateConfirmView.setOnClickListener(null);
    ivRotateConfirmView = null;
    ivLeftRotateView.setOnClickListener(null);
    ivLeftRotateView = null;
    ivRightRotateView.setOnClickListener(null);
    ivRightRotateView = null;
    ivCropCancelView.setOnClickListener(null);
    ivCropCancelView = null;
    rlCropOneView.setOnClickListener(null);
    rlCropOneView = null;
    rlCropTwoView.setOnClickListener(null);
    rlCropTwoView = null;
    rlCropThreeView.setOnClickListener(null);
    rlCropThreeView = null;
    rlCropFourView.setOnClickListener(null);
    rlCropFourView = null;
    ivCropConfirmView.setOnClickListener(null);
    ivCropConfirmView = null;
    ivBorderCancelView.setOnClickListener(null);
    ivBorderCancelView = null;
    // Last of the 25 kept references. Each was assigned in the constructor, so none is null on the
    // single permitted call.
    ivBorderConfirmView.setOnClickListener(null);
    ivBorderConfirmView = null;
  }
}
