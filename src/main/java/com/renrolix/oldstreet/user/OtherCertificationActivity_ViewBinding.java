/*
 * Wires the views of an OtherCertificationActivity layout into the activity's fields and its click
 * handler, and undoes that on request. The constructor finds each view by id under a source view,
 * casts it to the field's type and stores it on the activity. For seventeen of those views it also
 * attaches a DebouncingOnClickListener that passes the tapped view to target.onViewClicked. Those
 * seventeen views are also kept in the view fields here, because unbind needs them to remove the
 * listeners. Bind after the layout is in place and call unbind at most once.
 */
package com.renrolix.oldstreet.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class OtherCertificationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private OtherCertificationActivity target;

  /**
   * Each view field holds one clickable view bound in the constructor, kept only so unbind can
   * clear its listener and drop the reference.
   */
  private View view2131298401;

  private View view2131298440;

  private View view2131298441;

  private View view2131298442;

  private View view2131298444;

  private View view2131298445;

  private View view2131298446;

  private View view2131298448;

  private View view2131298449;

  private View view2131298450;

  private View view2131298436;

  private View view2131298437;

  private View view2131298438;

  private View view2131298451;

  private View view2131298435;

  private View view2131297102;

  private View view2131297104;

  /**
   * Binds against the whole window, with the decor view as the search root, so the activity's
   * layout must already be set or the required-view lookups fail.
   */
  @UiThread
  public OtherCertificationActivity_ViewBinding(OtherCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws if its id is missing under source or the view has another type,
   * so a layout change must keep each id and type used here.
   */
  @UiThread
  public OtherCertificationActivity_ViewBinding(final OtherCertificationActivity target, View source) {
    this.target = target;

    // A throw from any lookup stops the constructor at that point, leaving the earlier activity
    // fields set and the later ones null.
    View view;
    // findRequiredView puts this description in its message when the id is not found; castView
    // then checks the type.
    view = Utils.findRequiredView(source, R.id.ident_pic, "field 'identPic' and method 'onViewClicked'");
    target.identPic = Utils.castView(view, R.id.ident_pic, "field 'identPic'", SimpleDraweeView.class);
    view2131298437 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // handling an earlier click from any of its instances, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All bound clicks share onViewClicked and pass it the tapped view, so that method is
        // where the clicks are told apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ident_pic_tv, "field 'identPicTv' and method 'onViewClicked'");
    // identPicTv is cast to ImageView, while identPicTv1 to identPicTv3 are TextViews; the
    // layout's view for this id must match, or the cast throws.
    target.identPicTv = Utils.castView(view, R.id.ident_pic_tv, "field 'identPicTv'", ImageView.class);
    view2131298438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view1 is bound for display only; it gets no listener and so has no view field to clear.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    // Each numbered group binds identPicN, identPicTvN and rlWatermarkN, and all three are
    // clickable and routed to the same handler.
    view = Utils.findRequiredView(source, R.id.ident_pic1, "field 'identPic1' and method 'onViewClicked'");
    target.identPic1 = Utils.castView(view, R.id.ident_pic1, "field 'identPic1'", SimpleDraweeView.class);
    view2131298440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ident_pic_tv1, "field 'identPicTv1' and method 'onViewClicked'");
    target.identPicTv1 = Utils.castView(view, R.id.ident_pic_tv1, "field 'identPicTv1'", TextView.class);
    view2131298441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_watermark_1, "field 'rlWatermark1' and method 'onViewClicked'");
    target.rlWatermark1 = Utils.castView(view, R.id.rl_watermark_1, "field 'rlWatermark1'", RelativeLayout.class);
    view2131298442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", View.class);
    view = Utils.findRequiredView(source, R.id.ident_pic2, "field 'identPic2' and method 'onViewClicked'");
    target.identPic2 = Utils.castView(view, R.id.ident_pic2, "field 'identPic2'", SimpleDraweeView.class);
    view2131298444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ident_pic_tv2, "field 'identPicTv2' and method 'onViewClicked'");
    target.identPicTv2 = Utils.castView(view, R.id.ident_pic_tv2, "field 'identPicTv2'", TextView.class);
    view2131298445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_watermark_2, "field 'rlWatermark2' and method 'onViewClicked'");
    target.rlWatermark2 = Utils.castView(view, R.id.rl_watermark_2, "field 'rlWatermark2'", RelativeLayout.class);
    view2131298446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll3, unlike ll1 and ll2, gets no listener, so it is bound with findRequiredViewAsType and
    // not kept for unbind.
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ident_pic3, "field 'identPic3' and method 'onViewClicked'");
    target.identPic3 = Utils.castView(view, R.id.ident_pic3, "field 'identPic3'", SimpleDraweeView.class);
    view2131298448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ident_pic_tv3, "field 'identPicTv3' and method 'onViewClicked'");
    target.identPicTv3 = Utils.castView(view, R.id.ident_pic_tv3, "field 'identPicTv3'", TextView.class);
    view2131298449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_watermark_3, "field 'rlWatermark3' and method 'onViewClicked'");
    target.rlWatermark3 = Utils.castView(view, R.id.rl_watermark_3, "field 'rlWatermark3'", RelativeLayout.class);
    view2131298450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_image, "field 'tvImage' and method 'onViewClicked'");
    target.tvImage = Utils.castView(view, R.id.tv_image, "field 'tvImage'", TextView.class);
    view2131298451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two EditText fields are bound without listeners and so are not tracked for unbind.
    target.etMediaName = Utils.findRequiredViewAsType(source, R.id.et_media_name, "field 'etMediaName'", EditText.class);
    target.etMediaCard = Utils.findRequiredViewAsType(source, R.id.et_media_card, "field 'etMediaCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_other_certification, "field 'tvOtherCertification' and method 'onViewClicked'");
    target.tvOtherCertification = Utils.castView(view, R.id.tv_other_certification, "field 'tvOtherCertification'", TextView.class);
    view2131298436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay_certification, "field 'tvAlipayCertification' and method 'onViewClicked'");
    target.tvAlipayCertification = Utils.castView(view, R.id.tv_alipay_certification, "field 'tvAlipayCertification'", TextView.class);
    view2131298435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTips is bound for display only, with no listener.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_tv_title, "field 'userTvTitle' and method 'onViewClicked'");
    target.userTvTitle = Utils.castView(view, R.id.user_tv_title, "field 'userTvTitle'", TextView.class);
    view2131298401 = view;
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
    OtherCertificationActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so the binding no longer refers to the activity even if a
    // later step throws.
    this.target = null;

    // Nulls all twenty-three activity fields set in the constructor, so code that reads them after
    // unbind sees null.
    target.identPic = null;
    target.identPicTv = null;
    target.ll1 = null;
    target.view1 = null;
    target.identPic1 = null;
    target.identPicTv1 = null;
    target.rlWatermark1 = null;
    target.ll2 = null;
    target.view2 = null;
    target.identPic2 = null;
    target.identPicTv2 = null;
    target.rlWatermark2 = null;
    target.ll3 = null;
    target.identPic3 = null;
    target.identPicTv3 = null;
    target.rlWatermark3 = null;
    target.tvImage = null;
    target.etMediaName = null;
    target.etMediaCard = null;
    target.tvOtherCertification = null;
    target.tvAlipayCertification = null;
    target.tvTips = null;
    target.userTvTitle = null;

    // Removing each listener cuts the link from the view to its anonymous listener, which captures
    // target; without this the views would keep the activity reachable. Each field is then nulled.
    view2131298401.setOnClickListener(null);
    view2131298401 = null;
    view2131298440.setOnClickListener(null);
    view2131298440 = null;
    view2131298441.setOnClickListener(null);
    view2131298441 = null;
    view2131298442.setOnClickListener(null);
    view2131298442 = null;
    view2131298444.setOnClickListener(null);
    view2131298444 = null;
    view2131298445.setOnClickListener(null);
    view2131298445 = null;
    view2131298446.setOnClickListener(null);
    view2131298446 = null;
    view2131298448.setOnClickListener(null);
    view2131298448 = null;
    view2131298449.setOnClickListener(null);
    view2131298449 = null;
    view2131298450.setOnClickListener(null);
    view2131298450 = null;
    view2131298436.setOnClickListener(null);
    view2131298436 = null;
    view2131298437.setOnClickListener(null);
    view2131298437 = null;
    view2131298438.setOnClickListener(null);
    view2131298438 = null;
    view2131298451.setOnClickListener(null);
    view2131298451 = null;
    view2131298435.setOnClickListener(null);
    view2131298435 = null;
    // ll1 and ll2 are cleared the same way as the others; ll3 had no listener and so does not
    // appear here.
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
  }
}
