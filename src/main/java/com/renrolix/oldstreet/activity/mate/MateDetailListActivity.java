/*
 * Shows the traveller list page in a web view and, once a page finishes loading, hands it the
 * "json" string from the launching Intent by calling the page's loadData. initData stores json and
 * starts the load, while the WebViewClient set in initUI reads json when the page is done. The
 * client must therefore be in place before the load completes.
 */
package com.renrolix.oldstreet.activity.mate;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.SellHttp;
import com.renrolix.oldstreet.view.CustomeWebview;

/**
 * 伴旅人员：结伴详情页（MateDetailActivity、BookMsgActivity）的 GoToTravellerList 打开的网页。
 * 页面加载完后，把详情页交来的 "json"（session、userId、gangid）交给页面的 loadData。
 */
public class MateDetailListActivity extends SayActivity {
    @BindView(R.id.webview)
    CustomeWebview brdgeWebview;
    private String json;

    @OnClick({R.id.imageBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_mate_detail_list);
        // JavaScript must be on for the page's loadData function to run.
        brdgeWebview.getSettings().setJavaScriptEnabled(true);
        brdgeWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Without a "json" extra the page still loads, but loadData is never called.
                if (json != null) {
                    // json is placed inside single quotes, so the page receives it as one string
                    // argument.
                    brdgeWebview.evaluateJavascript("javascript:loadData('" + json + "')", null);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            json = getIntent().getExtras().getString("json");
        }
        brdgeWebview.loadUrl(SellHttp.URL_MATE_DETAIL_LIST);
    }
}
