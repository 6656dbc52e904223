/*
 * Shows the notifications web page in the JS-bridge WebView provided by the base activity. initUI
 * switches the header to the second bar, titles it, and shows the communication icon. initData
 * loads the page and installs a WebViewClient. Whenever a load finishes, that client passes the
 * page a JSON object with the cached token and user id, a fresh random id and two platform flags.
 * Both the back icons and the hardware back key either finish the activity, when isBackToApp is
 * set, or ask the page to step back through its own history.
 */
package com.renrolix.oldstreet.activity.user;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.rongyun.ConversationListActivity;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.UUID;

public class NotificationActivity extends BaseJSbridgeWabviewActivity {
    private final String TAG = "NotificationActivity";
    private String userId;
    private String token;

    @Override
    protected void initUI() {
        super.initUI();
        // The first action bar is hidden and the second is shown, with its focus and more icons
        // hidden.
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        ivFocusRoad.setVisibility(View.GONE);
        ivMoreRoad.setVisibility(View.GONE);
        tvTitle2.setText("通知");
        mIvCommunication.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the load is started here. onPageFinished arrives later on the main thread, after
        // loadData has installed its client.
        brdgeWebview.loadUrl("https://www.app.example/web/#/inform");
        loadData();
    }

    @Override
    @OnClick(R.id.iv_communication)
    public void onclick(View view) {
        // The method returns early when ToastUtils.isFastClick() reports true. This check is in
        // addition to the binding's debounce.
        if (ToastUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back2:
                // With isBackToApp false, back navigation is handed to the page's
                // BackToPreviousPageOfH5 function, and the activity stays open.
                if (isBackToApp) {
                    finish();
                } else {
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            // The script's return value is ignored.
                            brdgeWebview.evaluateJavascript("javascript:BackToPreviousPageOfH5()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    });
                }
                break;
            case R.id.iv_communication:
                // The communication icon opens the conversation list.
                JumperUtils.JumpTo(this, ConversationListActivity.class);
                break;
        }
    }

    // Hands the session and user id to the H5 page once it has loaded
    private void loadData() {
        // Both values are read from ACache on each call. A null or empty value is sent as an empty
        // string.
        userId = BaseApplication.getACache().getAsString("user_id");
        token = BaseApplication.getACache().getAsString("user_token");
        H5Response h5Response = new H5Response();
        h5Response.session = TextUtils.isEmpty(token) ? "" : token;
        h5Response.userId = TextUtils.isEmpty(userId) ? "" : userId;
        // A new random UUID is generated each time loadData runs.
        h5Response.user_identification = UUID.randomUUID().toString();
        // Both flags are sent as 0.
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        String json = new Gson().toJson(h5Response);
        LogUtils.e(TAG, "onPageFinished--json prepared");
        // This replaces the WebView's client. Calling super.onPageFinished keeps the base
        // MyWebViewClient behaviour.
        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e(TAG, url);
                if (brdgeWebview != null) {
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            // The call runs after every finished load, each time with the same
                            // json captured above, passed as a single-quoted string argument.
                            brdgeWebview.evaluateJavascript("javascript:loadData('" + json + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is handled. Returning true stops the default back from
        // finishing the activity when the page handles it instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isBackToApp) {
                finish();
            } else {
                brdgeWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        brdgeWebview.evaluateJavascript("javascript:BackToPreviousPageOfH5()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }
                });
            }
            return true;
        }
        // Every other key, and the back key-up, goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
