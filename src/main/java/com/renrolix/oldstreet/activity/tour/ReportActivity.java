/*
 * Shows the report web page in the JS-bridge WebView activity, with both title views set to the
 * report label. initUI also registers a soft-keyboard listener that calls the page's textareaBlur
 * function whenever the keyboard hides. initData reads the target id and type from the intent and
 * loads a fixed page address. It then installs a WebViewClient that passes an H5Response payload
 * to the page's loadData function after each page load. There are no event-bus handlers here, so
 * the payload is built only once per initData call.
 */
package com.renrolix.oldstreet.activity.tour;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.SoftKeyBoardListener;

import java.util.UUID;

/**
 * 举报
 */
public class ReportActivity extends BaseJSbridgeWabviewActivity {
    private final String TAG = ReportActivity.class.getSimpleName();

    @Override
    protected void initUI() {
        super.initUI();
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        tvTitle.setText("举报");
        tvTitle2.setText("举报");

        // Only the hide event does anything. The script call is posted to the WebView's queue and
        // its return value is ignored; keyBoardShow is left empty.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                if (brdgeWebview != null) {
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            brdgeWebview.evaluateJavascript("javascript:textareaBlur()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    //html返回的值
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void keyBoardShow(int height) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String id = getIntent().getStringExtra("id");
        // The type defaults to 0 when the extra is absent. A null or empty id ends initData before
        // any page is loaded.
        int type = getIntent().getIntExtra("type", 0);

        if (TextUtils.isEmpty(id)) {
            return;
        }


        String mUrl = "https://www.webapp.example/web/#/tipoff";
        brdgeWebview.loadUrl(mUrl);

        H5Response h5Response = new H5Response();

        // Each value is read from the cache twice, once for the check and once for the assignment.
        // A missing token or user id is sent as an empty string.
        h5Response.session = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_token")) ? "" : BaseApplication.getACache().getAsString("user_token");
        h5Response.userId = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" : BaseApplication.getACache().getAsString("user_id");

        h5Response.user_identification = UUID.randomUUID().toString();

        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;


        // The intent id is sent as articleId, together with the type, so the page knows what is
        // being reported.
        h5Response.articleId = id;
        h5Response.type = type;


        Gson gson = new Gson();
        final String json = gson.toJson(h5Response);
        // The second toJson wraps the JSON text in a quoted JavaScript string literal. This lets
        // the text be placed directly inside the loadData(...) call.
        final String jsonLiteral = gson.toJson(json);
        LogUtils.e(TAG, "onPageFinished--json built");

        // The client is installed right after loadUrl in the same call, and every finished load
        // sends the same payload.
        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override//结束
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                LogUtils.e(TAG, url);

                if (brdgeWebview != null) {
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
}
