/*
 * ButterKnife binding for QuestionAndAnswerActivity that adds no fields of its own; both
 * constructors defer to the base web-view binding, the single-argument one using the window's
 * decor view.
 */
package com.renrolix.oldstreet.activity.tour;

import android.support.annotation.UiThread;
import android.view.View;

import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity_ViewBinding;

public class QuestionAndAnswerActivity_ViewBinding extends BaseJSbridgeWabviewActivity_ViewBinding {
  @UiThread
  public QuestionAndAnswerActivity_ViewBinding(QuestionAndAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionAndAnswerActivity_ViewBinding(QuestionAndAnswerActivity target, View source) {
    super(target, source);
  }
}
