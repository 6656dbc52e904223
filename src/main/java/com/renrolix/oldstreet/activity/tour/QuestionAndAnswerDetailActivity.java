/*
 * Shows a question-and-answer detail page in the shared web-view screen and hands the page the
 * session data plus the id of the topic to show. initData loads the page only when an "addressId"
 * extra exists, then loadData installs a WebViewClient that calls the page's loadData function
 * with the JSON after every finished load. Two event subscribers reload the page: a login, which
 * first rebuilds the JSON with the new session, and the refresh posted when the ask or answer
 * screen finishes.
 */
package com.renrolix.oldstreet.activity.tour;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.utils.LogUtils;

import java.util.UUID;

import org.simple.eventbus.Subscriber;

public class QuestionAndAnswerDetailActivity extends BaseJSbridgeWabviewActivity {
    private String addressId,token,userId;

    @Override
    protected void initUI() {
        super.initUI();
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        rlActionBar.setVisibility(View.GONE);
        rlPublisher.setVisibility(View.GONE);
        ivFocusRoad.setVisibility(View.GONE);
        ivMoreRoad.setVisibility(View.GONE);

        tvTitle2.setText("问答详情");
    }

    @Override
    protected void initData() {
        super.initData();

        addressId = getIntent().getStringExtra("addressId");
        // With no id, the page is never loaded and no client is installed.
        if (TextUtils.isEmpty(addressId)) return;

        brdgeWebview.loadUrl("https://www.webapp.example/web/index.html#/question");

        loadData();
    }

    private void loadData() {

        userId = BaseApplication.getACache().getAsString("user_id");
        token = BaseApplication.getACache().getAsString("user_token");

        H5Response h5Response = new H5Response();
        h5Response.session = TextUtils.isEmpty(token) ? "" : token;
        h5Response.userId = TextUtils.isEmpty(userId) ? "" : userId;
        h5Response.user_identification = UUID.randomUUID().toString();
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;

        // The address id is sent under topic_id, not out_address_id.
        h5Response.topic_id = addressId;

        Gson gson = new Gson();
        final String json = gson.toJson(h5Response);
        LogUtils.e("BaseJSbridgeWabviewActivity","onPageFinished--json");
        // Replaces any earlier client, so later loads inject only the newest JSON.
        brdgeWebview.setWebViewClient(new MyWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e("BaseJSbridgeWabviewActivity",url);
                if (brdgeWebview != null) {
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            // The JSON is passed as a quoted string argument, and the script's
                            // return value is ignored.
                            brdgeWebview.evaluateJavascript("javascript:loadData('" + json + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {

                                }
                            });

                        }
                    });

                }
            }
        });
    }

    @Subscriber(tag = "LOGIN_SUCCESS")
    public void logined(UserBean userBean) {
        if (userBean == null) return;
        // A login rebuilds the JSON before reloading so the page receives the new session.
        loadingFv.setProgressShown(true);
        userId = BaseApplication.getACache().getAsString("user_id");
        token = BaseApplication.getACache().getAsString("user_token");

        loadData();
        if (brdgeWebview != null) {
            brdgeWebview.reload();
        }
    }

    @Subscriber(tag = "question_and_answer_refresh")
    public void refresh(boolean flag) {
        loadingFv.setProgressShown(true);
        if (brdgeWebview != null) {
            brdgeWebview.reload();
        }
    }

    @Override
    @OnClick({})
    public void onclick(View view){

        switch (view.getId()){
            case R.id.iv_back://返回

                finish();
                break;
            case R.id.iv_back2://返回
                finish();
                break;

        }
    }


}
