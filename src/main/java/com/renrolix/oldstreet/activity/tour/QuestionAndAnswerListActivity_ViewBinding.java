/*
 * ButterKnife binding for the question-and-answer activity. It binds no views of its own and
 * passes the target and its root view to the parent binding; the one-argument form uses the
 * window's decor view as that root.
 */
package com.renrolix.oldstreet.activity.tour;

import android.support.annotation.UiThread;
import android.view.View;

import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity_ViewBinding;

public class QuestionAndAnswerListActivity_ViewBinding extends BaseJSbridgeWabviewActivity_ViewBinding {
  @UiThread
  public QuestionAndAnswerListActivity_ViewBinding(QuestionAndAnswerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionAndAnswerListActivity_ViewBinding(QuestionAndAnswerListActivity target, View source) {
    super(target, source);
  }
}
