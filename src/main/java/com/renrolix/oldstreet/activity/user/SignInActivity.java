/*
 * Hosts the check-in web page in the bridge web view and keeps the native controls in step with
 * it. initData loads the page and builds a JSON session payload from the cached token and user id,
 * then pushes it through loadData after each page finish. It also registers a $App bridge, through
 * which the page reports the date it shows and whether an overlay is up. The flag field, set by
 * that bridge, blocks taps and the back key while an overlay is reported, and onResume asks the
 * page to refresh its count.
 */
package com.renrolix.oldstreet.activity.user;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.UUID;

/**
 * 签到打卡
 */

public class SignInActivity extends BaseJSbridgeWabviewActivity {
    @BindView(R.id.tv_back_to_today)
    TextView tvBackToToday;
    private final String TAG = "SignInActivity";
    /**
     * False while the page reports shadow 1; it is read by onclick and onKeyDown on the UI thread.
     */
    private boolean flag = true;

    /**
     * Acts only when the click is not a fast repeat and no overlay is shown. Both back ids finish
     * the activity.
     */
    @Override
    @OnClick({R.id.tv_back_to_today})
    public void onclick(View view) {
        if (!ToastUtils.isFastClick() && flag) {
            switch (view.getId()) {
                case R.id.iv_back2:
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_back_to_today:
                    // Hides the button before asking the page to go back to today; the page can
                    // show it again through backToTodayIsShow.
                    tvBackToToday.setVisibility(View.GONE);
                    if (brdgeWebview != null) {
                        // post queues the script call on the view's thread, and the returned value
                        // is ignored.
                        brdgeWebview.post(new Runnable() {
                            @Override
                            public void run() {
                                brdgeWebview.evaluateJavascript("javascript:backToToday()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {

                                    }
                                });
                            }
                        });
                    }
                    break;
            }
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Swaps the default action bar for the alternate one and sets the same title on both.
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);

        line1.setVisibility(View.GONE);
        lineShadow.setVisibility(View.VISIBLE);
        tvTitle.setText("签到打卡");
        tvTitle2.setText("签到打卡");
    }

    @Override
    protected void initData() {
        super.initData();
        brdgeWebview.loadUrl("https://www.app-host.example/web/#/punchcard");
        H5Response h5Response = new H5Response();
        // Missing cache entries become empty strings, so Gson, which skips null fields, always
        // writes both keys.
        h5Response.session = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_token")) ? "" : BaseApplication.getACache().getAsString("user_token");
        h5Response.userId = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" : BaseApplication.getACache().getAsString("user_id");
        // A new random identifier is made each time initData runs.
        h5Response.user_identification = UUID.randomUUID().toString();
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        Gson gson = new Gson();
        String json = gson.toJson(h5Response);
        // Only the payload's length is logged, not its contents.
        LogUtils.e(TAG, "onPageFinished--json length:" + json.length());
        // json is captured once here, so every later page finish sends the values that were read
        // in initData.
        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // hand the session data to the page once it has loaded
                if (brdgeWebview != null) {
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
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
        // Methods marked @JavascriptInterface can be called from the page as $App.name. WebView
        // runs them off the UI thread, so each one switches to runOnUiThread before touching views
        // or flag.
        brdgeWebview.addJavascriptInterface(new JSInterface1(this) {
            @JavascriptInterface
            public void backToTodayIsShow(final String date) {
                LogUtils.e(TAG, "backToTodayIsShow--" + date);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page's date must use the same yyyy-MM-dd form. Any string that
                        // differs from today's shows the back-to-today button.
                        String currentDate = DateUtil.getCurrentDate("yyyy-MM-dd");
                        LogUtils.e(TAG, "backToTodayIsShow--currentDate：" + currentDate);
                        if (TextUtils.equals(date, currentDate)) {
                            tvBackToToday.setVisibility(View.GONE);
                        } else {
                            tvBackToToday.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @JavascriptInterface
            public void showShadow(final int mFlag) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e(TAG, "showShadow--" + mFlag);
                        // 1 means an overlay is open and input is blocked; any other value
                        // re-enables taps and the back key.
                        if (mFlag == 1) {
                            flag = false;
                        } else {
                            flag = true;
                        }
                    }
                });

            }
        }, "$App");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Asks the page to refresh its count whenever the screen returns, including the first
        // resume.
        if (brdgeWebview != null) {
            brdgeWebview.post(new Runnable() {
                @Override
                public void run() {
                    brdgeWebview.evaluateJavascript("javascript:refershCount()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While flag is false, the back press is consumed and the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && !flag){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
