/*
 * Shows a question-and-answer detail web page inside the shared JS-bridge WebView activity, with
 * the road-style header in place of the default one. initData reads the address id and breadcrumb
 * title from the intent, loads a fixed page address and calls loadData. loadData builds an
 * H5Response payload and installs a WebViewClient that passes it to the page's loadData function
 * after each page load finishes. Login-success and refresh events from the event bus reload the
 * page, which sends a payload to the page again.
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

/**
 * 问题的回答详情
 */

public class QuestionAndAnswerListActivity extends BaseJSbridgeWabviewActivity {


    private final String TAG = QuestionAndAnswerListActivity.class.getSimpleName();

    private String titleStr;//面包屑



    /**
     * Both back icons close the activity; any other view id falls through the switch and does
     * nothing.
     */
    @Override
    @OnClick({})
    public void onclick(View v) {

        switch (v.getId()) {

            case R.id.iv_back:
            case R.id.iv_back2:
                finish();
                break;
        }
    }

    @Override
    protected void initUI() {
        super.initUI();

        // Only the road bar and its divider stay visible; the default bar, publisher row and the
        // road bar's focus and more icons are hidden.
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);

        rlActionBar.setVisibility(View.GONE);
        rlPublisher.setVisibility(View.GONE);
        ivFocusRoad.setVisibility(View.GONE);
        ivMoreRoad.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        super.initData();
        out_address_id = getIntent().getStringExtra("out_address_id");//提问项属地
        titleStr = getIntent().getStringExtra("titleStr");//面包屑

        // With no address id, initData stops here: the breadcrumb is not set, no page is loaded
        // and no payload is built.
        if (TextUtils.isEmpty(out_address_id)) {
            return;
        }

        tvTitle2.setText(titleStr);//面包屑

        String mUrl = "https://www.webapp.example/web/index.html#/questiondetails";
        brdgeWebview.loadUrl(mUrl);
        loadData();
    }


    private String userId;

    private String token;
    private String out_address_id;

    /**
     * Missing cache entries become empty strings, so the token and user id fields are sent as ""
     * instead of being left out of the JSON. Each call makes a new random user_identification.
     * isIphoneX and isiOS are always 0 on this screen.
     */
    private void loadData() {
        userId = BaseApplication.getACache().getAsString("user_id");
        token = BaseApplication.getACache().getAsString("user_token");


        H5Response h5Response = new H5Response();

        h5Response.session = TextUtils.isEmpty(token) ? "" : token;
        h5Response.userId = TextUtils.isEmpty(userId) ? "" : userId;
        h5Response.user_identification = UUID.randomUUID().toString();

        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;

        h5Response.out_address_id = out_address_id;


        Gson gson = new Gson();
        final String json = gson.toJson(h5Response);
        // Encoding the JSON text a second time turns it into a quoted, escaped JavaScript string
        // literal. The page function therefore receives a string, and quotes inside the token or
        // ids cannot break the script.
        final String jsonLiteral = gson.toJson(json);
        LogUtils.e(TAG, "onPageFinished--json built");


        // Each call replaces the previous client, so later page loads send the payload from the
        // most recent loadData call.
        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override//结束
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                LogUtils.e(TAG, url);

                if (brdgeWebview != null) {
                    // Posting to the view's queue runs the script on the view's thread after the
                    // callback returns; the value the page returns is ignored.
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            brdgeWebview.evaluateJavascript("javascript:loadData(" + jsonLiteral + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    //html返回的值
                                }
                            });
                        }
                    });
                }

            }
        });
    }

    /**
     * A null bean is ignored. Otherwise the credentials are read again and loadData builds a new
     * payload with a new UUID. The reload then fires onPageFinished, which sends that payload to
     * the page.
     */
    @Subscriber(tag = "LOGIN_SUCCESS")
    public void logined(UserBean userBean) {
        if (userBean == null) {
            return;
        }

        loadingFv.setProgressShown(true);
        userId = BaseApplication.getACache().getAsString("user_id");
        token = BaseApplication.getACache().getAsString("user_token");


        loadData();

        if (brdgeWebview != null) {
            brdgeWebview.reload();
        }
    }

    /**
     * The boolean is not read. Reloading fires onPageFinished again, which resends the payload
     * from the last loadData call unchanged, including the same UUID.
     */
    @Subscriber(tag = "question_and_answer_refresh")
    public void refresh(boolean isRefresh) {
        loadingFv.setProgressShown(true);
        if (brdgeWebview != null) {
            brdgeWebview.reload();
        }
    }
}
