/*
 * Connects MySelfFragment's fields and clicks to its inflated layout in one pass. Each view is
 * found by id, and a failed lookup throws at once. The view is then stored in a fragment field, in
 * a local ClickView field for unbinding, or in both. Every click listener calls target.onclick
 * with the tapped view, so that view is the only thing telling the clicks apart. unbind reverses
 * this: it nulls the nineteen fragment fields, detaches all thirty-four listeners and drops the
 * target, and it can run only once per binding.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

/**
 * Binds MySelfFragment's fields by id and sends the clicks of the views named in its @OnClick to
 * onclick. Written by hand in the processor's form; tv_title_my is the view the fragment names by
 * its number, pinned in res/values/public_home.xml.
 */
public class MySelfFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private MySelfFragment target;

  /**
   * These are the views that got a click listener, held only so unbind can remove it. None of them
   * is read anywhere else in this class.
   */
  private View button1ClickView;
  private View button2ClickView;
  private View button3ClickView;
  private View button4ClickView;
  private View button5ClickView;
  private View button7ClickView;
  private View ivSetClickView;
  private View rlInvitationClickView;
  private View tvOrderClickView;
  private View rlUserInfoClickView;
  private View rlLoginClickView;
  private View tvCouponsClickView;
  private View tvRoadSideClickView;
  private View tvCompanionsClickView;
  private View rvHistoryListClickView;
  private View tvCollectionClickView;
  private View tvTourClickView;
  private View tvAccountSecurityClickView;
  private View tvFeedBackClickView;
  private View tvDownloadClickView;
  private View tvNotificationClickView;
  private View tvExchangeClickView;
  private View tvGetCoinClickView;
  private View llUserPermissionClickView;
  private View myJigsawListClickView;
  private View tvToUnclockClickView;
  private View tvToUnclock1ClickView;
  private View ivDeleteClickView;
  private View ivSignInClickView;
  private View ivSearchClickView;
  private View llHouseClickView;
  private View tvToCertificationClickView;
  private View ivCommunicationClickView;
  private View tvTitleMyClickView;

  /**
   * Must run on the main thread, with source being the fragment's inflated root; the lookups
   * search only within source.
   */
  @UiThread
  public MySelfFragment_ViewBinding(final MySelfFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up, optionally cast into a field,
    // saved to its ClickView field and given a listener.
    View view;
    // findRequiredView throws IllegalStateException quoting this description when iv_communication
    // is not in source. The description names both the field and the method, so the error shows
    // which binding needs the view.
    view = Utils.findRequiredView(source, R.id.iv_communication, "field 'ivCommunication' and method 'onclick'");
    // castView checks that the found view is an ImageView and throws, naming the field, when it is
    // another type.
    target.ivCommunication = Utils.castView(view, R.id.iv_communication, "field 'ivCommunication'", ImageView.class);
    ivCommunicationClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one. That gate is shared by all such listeners, so two quick taps
    // on different views run onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, passed on unchanged; since every listener calls the same
        // method, it is the only thing that tells onclick which view was tapped.
        target.onclick(p0);
      }
    });
    // Views that only need a field get a plain find-and-cast, with no listener and no ClickView
    // field.
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.mSdvAvatar = Utils.findRequiredViewAsType(source, R.id.sv_avatar, "field 'mSdvAvatar'", SimpleDraweeView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
    target.llClockContent = Utils.findRequiredViewAsType(source, R.id.ll_clock_content, "field 'llClockContent'", LinearLayout.class);
    target.rlUnclock = Utils.findRequiredViewAsType(source, R.id.rl_unclock, "field 'rlUnclock'", RelativeLayout.class);
    // iv_delete is both a field and clickable, so it goes through the same find, cast, save and
    // listen steps as iv_communication.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onclick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rlUnclock2 = Utils.findRequiredViewAsType(source, R.id.rl_unclock_2, "field 'rlUnclock2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_unclock, "field 'tvToUnclock' and method 'onclick'");
    target.tvToUnclock = Utils.castView(view, R.id.tv_to_unclock, "field 'tvToUnclock'", TextView.class);
    tvToUnclockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_to_unclock_1 and tv_to_unclock are separate views with separate fields and listeners,
    // both routed to the same onclick.
    view = Utils.findRequiredView(source, R.id.tv_to_unclock_1, "field 'tvToUnclock1' and method 'onclick'");
    target.tvToUnclock1 = Utils.castView(view, R.id.tv_to_unclock_1, "field 'tvToUnclock1'", TextView.class);
    tvToUnclock1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_user_permission is kept as llUserPermission so the fragment can reach it, and its taps
    // also go to onclick.
    view = Utils.findRequiredView(source, R.id.ll_user_permission, "field 'llUserPermission' and method 'onclick'");
    target.llUserPermission = Utils.castView(view, R.id.ll_user_permission, "field 'llUserPermission'", LinearLayout.class);
    llUserPermissionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // rl_userInfo is bound to mrlUserInfo; the description quotes that field name, which is what a
    // lookup failure will report.
    view = Utils.findRequiredView(source, R.id.rl_userInfo, "field 'mrlUserInfo' and method 'onclick'");
    target.mrlUserInfo = Utils.castView(view, R.id.rl_userInfo, "field 'mrlUserInfo'", RelativeLayout.class);
    rlUserInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // rl_login is a separate clickable layout from rl_userInfo; both route to onclick, which tells
    // them apart by the passed view.
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onclick'");
    target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    rlLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // From here to ll_imgGroup the bindings are plain again, with no listener.
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.viewLineHasUnlocked = Utils.findRequiredViewAsType(source, R.id.view_line_has_unlocked, "field 'viewLineHasUnlocked'", View.class);
    // hsv_user_icon fills mHsv and ll_imgGroup fills mImgGroup. The field names do not follow the
    // ids, so the quoted field names are the link between them.
    target.mHsv = Utils.findRequiredViewAsType(source, R.id.hsv_user_icon, "field 'mHsv'", HorizontalScrollView.class);
    target.mImgGroup = Utils.findRequiredViewAsType(source, R.id.ll_imgGroup, "field 'mImgGroup'", LinearLayout.class);
    // Click-only views follow: no fragment field is set, the description names only the method,
    // and the view is kept only in its ClickView field.
    view = Utils.findRequiredView(source, R.id.button1, "method 'onclick'");
    button1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // button2 to button5 repeat button1 exactly, differing only in id and ClickView field.
    view = Utils.findRequiredView(source, R.id.button2, "method 'onclick'");
    button2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'onclick'");
    button3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "method 'onclick'");
    button4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "method 'onclick'");
    button5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button7, "method 'onclick'");
    button7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // iv_set and the rows after it bind the same way as the buttons: listener only, with the view
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onclick'");
    ivSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation, "method 'onclick'");
    rlInvitationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onclick'");
    tvOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupons, "method 'onclick'");
    tvCouponsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_road_side, "method 'onclick'");
    tvRoadSideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_companions, "method 'onclick'");
    tvCompanionsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // rv_history_list is bound as a whole view like the others; onclick gets that view itself.
    view = Utils.findRequiredView(source, R.id.rv_history_list, "method 'onclick'");
    rvHistoryListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "method 'onclick'");
    tvCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tour, "method 'onclick'");
    tvTourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_security, "method 'onclick'");
    tvAccountSecurityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "method 'onclick'");
    tvFeedBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onclick'");
    tvDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notification, "method 'onclick'");
    tvNotificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onclick'");
    tvExchangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_coin, "method 'onclick'");
    tvGetCoinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // my_jigsaw_list gets a listener here even though the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.my_jigsaw_list, "method 'onclick'");
    myJigsawListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "method 'onclick'");
    ivSignInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onclick'");
    ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_house, tv_to_certification and tv_title_my close the click-only run. A failed lookup for
    // any of them throws before the later ones are bound, while the earlier listeners stay set.
    view = Utils.findRequiredView(source, R.id.ll_house, "method 'onclick'");
    llHouseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_certification, "method 'onclick'");
    tvToCertificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This is the last click binding, and unbind detaches it last as well.
    view = Utils.findRequiredView(source, R.id.tv_title_my, "method 'onclick'");
    tvTitleMyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // fragment.
    MySelfFragment target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nineteen fields the constructor set are nulled, so the fragment no longer holds its
    // old views after unbinding.
    target.ivCommunication = null;
    target.ivTag = null;
    target.mSdvAvatar = null;
    target.mTvNick = null;
    target.tvCouponCount = null;
    target.tvCoinCount = null;
    target.llClockContent = null;
    target.rlUnclock = null;
    target.ivDelete = null;
    target.rlUnclock2 = null;
    target.tvToUnclock = null;
    target.tvToUnclock1 = null;
    target.llUserPermission = null;
    target.mrlUserInfo = null;
    target.rlLogin = null;
    target.tvImgNum = null;
    target.viewLineHasUnlocked = null;
    target.mHsv = null;
    target.mImgGroup = null;

    // Each listener holds the fragment. Setting it to null lets the view outlive the binding
    // without keeping the fragment, and nulling the ClickView field drops this class's own
    // reference.
    button1ClickView.setOnClickListener(null);
    button1ClickView = null;
    button2ClickView.setOnClickListener(null);
    button2ClickView = null;
    button3ClickView.setOnClickListener(null);
    button3ClickView = null;
    button4ClickView.setOnClickListener(null);
    button4ClickView = null;
    button5ClickView.setOnClickListener(null);
    button5ClickView = null;
    button7ClickView.setOnClickListener(null);
    button7ClickView = null;
    ivSetClickView.setOnClickListener(null);
    ivSetClickView = null;
    rlInvitationClickView.setOnClickListener(null);
    rlInvitationClickView = null;
    tvOrderClickView.setOnClickListener(null);
    tvOrderClickView = null;
    // The detach order does not follow the constructor's order; each pair is independent, so the
    // order has no effect.
    rlUserInfoClickView.setOnClickListener(null);
    rlUserInfoClickView = null;
    rlLoginClickView.setOnClickListener(null);
    rlLoginClickView = null;
    tvCouponsClickView.setOnClickListener(null);
    tvCouponsClickView = null;
    tvRoadSideClickView.setOnClickListener(null);
    tvRoadSideClickView = null;
    tvCompanionsClickView.setOnClickListener(null);
    tvCompanionsClickView = null;
    rvHistoryListClickView.setOnClickListener(null);
    rvHistoryListClickView = null;
    tvCollectionClickView.setOnClickListener(null);
    tvCollectionClickView = null;
    tvTourClickView.setOnClickListener(null);
    tvTourClickView = null;
    tvAccountSecurityClickView.setOnClickListener(null);
    tvAccountSecurityClickView = null;
    tvFeedBackClickView.setOnClickListener(null);
    tvFeedBackClickView = null;
    tvDownloadClickView.setOnClickListener(null);
    tvDownloadClickView = null;
    tvNotificationClickView.setOnClickListener(null);
    tvNotificationClickView = null;
    tvExchangeClickView.setOnClickListener(null);
    tvExchangeClickView = null;
    tvGetCoinClickView.setOnClickListener(null);
    tvGetCoinClickView = null;
    // The views that are also fragment fields were already nulled in the fragment above; here only
    // their listeners and the local references go.
    llUserPermissionClickView.setOnClickListener(null);
    llUserPermissionClickView = null;
    myJigsawListClickView.setOnClickListener(null);
    myJigsawListClickView = null;
    tvToUnclockClickView.setOnClickListener(null);
    tvToUnclockClickView = null;
    tvToUnclock1ClickView.setOnClickListener(null);
    tvToUnclock1ClickView = null;
    ivDeleteClickView.setOnClickListener(null);
    ivDeleteClickView = null;
    ivSignInClickView.setOnClickListener(null);
    ivSignInClickView = null;
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
    llHouseClickView.setOnClickListener(null);
    llHouseClickView = null;
    tvToCertificationClickView.setOnClickListener(null);
    tvToCertificationClickView = null;
    // ivCommunication, bound first, is detached near the end. A new click binding needs its own
    // pair of lines here, or its listener stays set.
    ivCommunicationClickView.setOnClickListener(null);
    ivCommunicationClickView = null;
    // The last detach.
    tvTitleMyClickView.setOnClickListener(null);
    tvTitleMyClickView = null;
  }
}
