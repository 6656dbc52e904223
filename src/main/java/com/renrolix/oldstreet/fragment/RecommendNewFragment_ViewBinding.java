/*
 * Copies views from an inflated layout into the fields of a RecommendNewFragment and wires ten of
 * them to the fragment's single onViewClicked handler. The constructor looks up each view by id
 * through ButterKnife's Utils and casts it to the field's type. For each clickable view it also
 * keeps the view in a private field and installs a DebouncingOnClickListener that forwards the
 * tapped view. unbind reverses this: it nulls every fragment field, removes each listener and
 * forgets the kept views. The constructor must run first, and unbind works only once per binding,
 * because a second call finds target null and throws.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.view.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class RecommendNewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; set in the constructor and cleared by unbind, whose null check
   * relies on it.
   */
  private RecommendNewFragment target;

  /**
   * Each ...ClickView field holds the same view that carries a listener, so unbind can detach the
   * listener even though it has already nulled the fragment's own field for that view.
   */
  private View tvToJigsawClickView;
  private View tvToRoadClickView;
  private View tvToTourClickView;
  private View tvToOldstreetClickView;
  private View tvToArticleClickView;
  private View tvToBooksClickView;
  private View tvToJiebanClickView;
  private View tvToWendaClickView;
  private View ivSignInClickView;
  private View viewRlSearchClickView;

  /**
   * Takes source as the root to search. A missing id or a view of the wrong class makes the Utils
   * lookup throw IllegalStateException, with the description string naming the field, so the
   * layout must contain every id listed here.
   */
  @UiThread
  public RecommendNewFragment_ViewBinding(final RecommendNewFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, holding it untyped between the lookup and the cast so the
    // same object can also be stored and given a listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // Looked up untyped first and cast afterwards, because the raw View is what the listener and
    // the kept field need; the description names both the field and onViewClicked so a failure
    // points at either.
    view = Utils.findRequiredView(source, R.id.tv_to_jigsaw, "field 'tvToJigsaw' and method 'onViewClicked'");
    target.tvToJigsaw = Utils.castView(view, R.id.tv_to_jigsaw, "field 'tvToJigsaw'", TextView.class);
    tvToJigsawClickView = view;
    // The debouncing listeners share one enabled flag, so a second tap on any of these views
    // before the flag is restored is dropped; doClick passes the tapped view so the one handler
    // receives which view it was.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_road, "field 'tvToRoad' and method 'onViewClicked'");
    target.tvToRoad = Utils.castView(view, R.id.tv_to_road, "field 'tvToRoad'", TextView.class);
    tvToRoadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_tour, "field 'tvToTour' and method 'onViewClicked'");
    target.tvToTour = Utils.castView(view, R.id.tv_to_tour, "field 'tvToTour'", TextView.class);
    tvToTourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_oldstreet, "field 'tvToOldstreet' and method 'onViewClicked'");
    target.tvToOldstreet = Utils.castView(view, R.id.tv_to_oldstreet, "field 'tvToOldstreet'", TextView.class);
    tvToOldstreetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_article, "field 'tvToArticle' and method 'onViewClicked'");
    target.tvToArticle = Utils.castView(view, R.id.tv_to_article, "field 'tvToArticle'", TextView.class);
    tvToArticleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_books, "field 'tvToBooks' and method 'onViewClicked'");
    target.tvToBooks = Utils.castView(view, R.id.tv_to_books, "field 'tvToBooks'", TextView.class);
    tvToBooksClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_jieban, "field 'tvToJieban' and method 'onViewClicked'");
    target.tvToJieban = Utils.castView(view, R.id.tv_to_jieban, "field 'tvToJieban'", TextView.class);
    tvToJiebanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_wenda, "field 'tvToWenda' and method 'onViewClicked'");
    target.tvToWenda = Utils.castView(view, R.id.tv_to_wenda, "field 'tvToWenda'", TextView.class);
    tvToWendaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Search icon, hint and title image get no listener, so unbind clears their fields but has
    // nothing to detach for them.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'ivSignIn' and method 'onViewClicked'");
    target.ivSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    ivSignInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The whole search row, bound as a RelativeLayout, is also clickable and sends its taps to the
    // same handler as the shortcuts and the sign-in icon.
    view = Utils.findRequiredView(source, R.id.view_rl_search, "field 'viewRlSearch' and method 'onViewClicked'");
    target.viewRlSearch = Utils.castView(view, R.id.view_rl_search, "field 'viewRlSearch'", RelativeLayout.class);
    viewRlSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in this order, so a missing id among these containers throws after the listeners
    // above are already attached.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.loadframe = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadframe'", LoadingFrameView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyType = Utils.findRequiredViewAsType(source, R.id.recy_type, "field 'recyType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendNewFragment target = this.target;
    // A null target means unbind already ran; the throw stops a second call before it reaches the
    // click views below, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing so that every later unbind call hits the check above.
    this.target = null;

    // Dropping the fragment's references to the views lets the old view tree be collected while
    // the fragment object itself lives on.
    target.banner = null;
    target.divider = null;
    target.tvToJigsaw = null;
    target.tvToRoad = null;
    target.tvToTour = null;
    target.tvToOldstreet = null;
    target.tvToArticle = null;
    target.tvToBooks = null;
    target.tvToJieban = null;
    target.tvToWenda = null;
    target.ivSearch = null;
    target.tvHint = null;
    target.ivTitle = null;
    target.ivSignIn = null;
    target.llContent = null;
    target.viewRlSearch = null;
    target.recyclerview = null;
    target.scrollView = null;
    target.loadframe = null;
    target.smartRefresh = null;
    target.recyType = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target; the kept view reference is then dropped too.
    tvToJigsawClickView.setOnClickListener(null);
    tvToJigsawClickView = null;
    tvToRoadClickView.setOnClickListener(null);
    tvToRoadClickView = null;
    tvToTourClickView.setOnClickListener(null);
    tvToTourClickView = null;
    tvToOldstreetClickView.setOnClickListener(null);
    tvToOldstreetClickView = null;
    tvToArticleClickView.setOnClickListener(null);
    tvToArticleClickView = null;
    tvToBooksClickView.setOnClickListener(null);
    tvToBooksClickView = null;
    tvToJiebanClickView.setOnClickListener(null);
    tvToJiebanClickView = null;
    tvToWendaClickView.setOnClickListener(null);
    tvToWendaClickView = null;
    ivSignInClickView.setOnClickListener(null);
    ivSignInClickView = null;
    viewRlSearchClickView.setOnClickListener(null);
    viewRlSearchClickView = null;
  }
}
