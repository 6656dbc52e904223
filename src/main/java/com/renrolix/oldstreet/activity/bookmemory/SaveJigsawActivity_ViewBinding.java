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

import com.nex3z.flowlayout.FlowLayout;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;

/**
 * Binds SaveJigsawActivity's views and clicks. Written by hand in the form of ButterKnife's
 * generated bindings: the activity has @BindView fields and @OnClick methods but came without one.
 */
public class SaveJigsawActivity_ViewBinding implements Unbinder {
  private SaveJigsawActivity target;
  private View titleView;
  private View tvSharePicView;
  private View tvBackView;
  private View tvJigsawAgainView;
  private View tvTagsView;
  private View tvSettingTagsView;
  private View tvSaveTagsView;

  @UiThread
  public SaveJigsawActivity_ViewBinding(SaveJigsawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveJigsawActivity_ViewBinding(final SaveJigsawActivity target, View source) {
    this.target = target;
    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_pic, "field 'tvSharePic' and method 'onViewClicked'");
    target.tvSharePic = Utils.castView(view, R.id.tv_share_pic, "field 'tvSharePic'", TextView.class);
    tvSharePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jigsaw_again, "field 'tvJigsawAgain' and method 'onViewClicked'");
    target.tvJigsawAgain = Utils.castView(view, R.id.tv_jigsaw_again, "field 'tvJigsawAgain'", TextView.class);
    tvJigsawAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTagContent = Utils.findRequiredViewAsType(source, R.id.ll_tag_content, "field 'llTagContent'", LinearLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", View.class);
    view = Utils.findRequiredView(source, R.id.tv_tags, "field 'tvTags' and method 'onViewClicked'");
    target.tvTags = Utils.castView(view, R.id.tv_tags, "field 'tvTags'", TextView.class);
    tvTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_tag_icon = Utils.findRequiredViewAsType(source, R.id.iv_tag_icon, "field 'iv_tag_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_tags, "field 'tvSettingTags' and method 'onViewClicked'");
    target.tvSettingTags = Utils.castView(view, R.id.tv_setting_tags, "field 'tvSettingTags'", TextView.class);
    tvSettingTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAddFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_add_tags, "field 'mAddFlowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save_tags, "field 'tvSaveTags' and method 'onViewClicked'");
    target.tvSaveTags = Utils.castView(view, R.id.tv_save_tags, "field 'tvSaveTags'", TextView.class);
    tvSaveTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_histrory = Utils.findRequiredViewAsType(source, R.id.rl_histrory, "field 'rl_histrory'", RelativeLayout.class);
    target.mHistoryFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_history_tags, "field 'mHistoryFlowLayout'", FlowLayout.class);
    target.llAddShareContent = Utils.findRequiredViewAsType(source, R.id.ll_add_share_content, "field 'llAddShareContent'", LinearLayout.class);
    target.loadframe = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadframe'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveJigsawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.title = null;
    target.tvSharePic = null;
    target.ivPic = null;
    target.tvBack = null;
    target.tvJigsawAgain = null;
    target.llTagContent = null;
    target.line1 = null;
    target.tvTags = null;
    target.iv_tag_icon = null;
    target.tvSettingTags = null;
    target.mAddFlowLayout = null;
    target.tvSaveTags = null;
    target.rl_histrory = null;
    target.mHistoryFlowLayout = null;
    target.llAddShareContent = null;
    target.loadframe = null;

    titleView.setOnClickListener(null);
    titleView = null;
    tvSharePicView.setOnClickListener(null);
    tvSharePicView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvJigsawAgainView.setOnClickListener(null);
    tvJigsawAgainView = null;
    tvTagsView.setOnClickListener(null);
    tvTagsView = null;
    tvSettingTagsView.setOnClickListener(null);
    tvSettingTagsView = null;
    tvSaveTagsView.setOnClickListener(null);
    tvSaveTagsView = null;
  }
}
