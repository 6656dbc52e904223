/*
 * Shows the agreement web page: initUI sets the layout, and initData then loads
 * SellHttp.URL_AGREEMENT into the WebView. The back image closes the screen.
 */
package com.renrolix.oldstreet.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.SellHttp;

/**
 * 用户协议: the agreement's H5 page.
 */
public class AgreementActivity extends SayActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    protected void initData() {
        webView.loadUrl(SellHttp.URL_AGREEMENT);
    }

    /**
     * Only the back button is bound, so any click here finishes the activity.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        finish();
    }
}
