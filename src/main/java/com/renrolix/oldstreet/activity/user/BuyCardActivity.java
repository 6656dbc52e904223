/*
 * Shows a web page for buying make-up sign-in cards and bridges it to native UI. initData loads
 * the page, and each time a page finishes it calls the page's loadData function with JSON. That
 * JSON holds the cached session token, the user id, a random identifier and two platform flags set
 * to zero. The page reports the card count back through the "$App" interface, which updates
 * tvCardCount on the UI thread. tv_back_to_today calls the page's backToToday function.
 */
package com.renrolix.oldstreet.activity.user;

import android.text.TextUtils;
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
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.UUID;

/**
 * 购买补签卡
 */
public class BuyCardActivity extends BaseJSbridgeWabviewActivity {

    private final String TAG = "EarnGoldActivity";
    @BindView(R.id.tv_card_count)
    TextView tvCardCount;

    @OnClick(R.id.tv_back_to_today)
    @Override
    public void onclick(View view) {
        // When isFastClick returns true, a repeated tap is dropped for every id handled here.
        if (ToastUtils.isFastClick()) return;
        switch (view.getId()){
            case R.id.iv_back:
            case R.id.iv_back2:
                finish();
                break;
            case R.id.tv_back_to_today:
                if (brdgeWebview != null) {
                        // Queued on the web view so the script runs from its message queue; the
                        // script's result is ignored.
                        brdgeWebview.post(new Runnable() {
                            @Override
                            public void run() {
                                brdgeWebview.evaluateJavascript("javascript:backToToday()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        //do nothing
                                    }
                                });
                            }
                        });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Swaps in the alternate action bar and shadow line, blanks both titles and shows the
        // count label, which stays empty until DataLoaded fills it.
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.GONE);
        lineShadow.setVisibility(View.VISIBLE);
        tvTitle.setText("");
        tvTitle2.setText("");
        tvCardCount.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        brdgeWebview.loadUrl("https://www.app-host.example/web/#/retroactivecard");

        final H5Response h5Response = new H5Response();
        // A missing or empty cached value becomes "", so the JSON never carries null for session
        // or userId.
        h5Response.session = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_token"))? "":BaseApplication.getACache().getAsString("user_token");
        h5Response.userId = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id"))? "":BaseApplication.getACache().getAsString("user_id");
        // A new random value on each initData call.
        h5Response.user_identification = UUID.randomUUID().toString();
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;

        // Built once and captured, so every page finish sends the same JSON, including the same
        // random id.
        final String json = new Gson().toJson(h5Response);
        // the json carries the session token, so it is not logged
        LogUtils.e(TAG,"onPageFinished--json prepared");
        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                if (brdgeWebview != null) {
                                brdgeWebview.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The JSON is placed between single quotes as the argument
                                        // to loadData.
                                        brdgeWebview.evaluateJavascript("javascript:loadData('" + json + "')", new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String s) {
                                                //do nothing
                                            }
                                        });
                                    }
                                });
                }

            }
        });
        brdgeWebview.addJavascriptInterface(new JSInterface1(this){
            @JavascriptInterface
            public void DataLoaded(final int num){
                LogUtils.e(TAG+"--DataLoaded--",num);
                BuyCardActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvCardCount.setText("拥有补签卡："+num);
                        // Colours the text after the full-width colon with the cff4800 colour
                        // resource. For num 3 the text is "拥有补签卡：3" with the colon at index 5, so
                        // the range 6 to 7 styles only the digit.
                        StringUtils.setTextContentStyle(BuyCardActivity.this, tvCardCount, tvCardCount.getText().toString().trim(), R.color.cff4800, tvCardCount.getText().toString().trim().indexOf("：")+1, tvCardCount.getText().toString().trim().length());
                    }
                });
            }
        },"$App");

    }
}
