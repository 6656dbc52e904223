/*
 * ButterKnife binding for QuestionAndAnswerDetailActivity with no fields of its own; both
 * constructors defer to the base web-view binding, the single-argument one using the window's
 * decor view as the view source.
 */
package com.renrolix.oldstreet.activity.tour;

import android.support.annotation.UiThread;
import android.view.View;

import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity_ViewBinding;

public class QuestionAndAnswerDetailActivity_ViewBinding extends BaseJSbridgeWabviewActivity_ViewBinding {
  @UiThread
  public QuestionAndAnswerDetailActivity_ViewBinding(QuestionAndAnswerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionAndAnswerDetailActivity_ViewBinding(QuestionAndAnswerDetailActivity target,
      View source) {
    super(target, source);
  }
}
