/*
 * Shows a web page whose address comes from the launching intent in a bridge-enabled WebView, with
 * a cancel button that closes the screen. Each time the page reports a title, the title is shown
 * in the header and a script runs that passes text from the page to a JavaScript object.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.bridge.BridgeWebView;
import com.renrolix.oldstreet.bridge.DefaultHandler;
import com.renrolix.oldstreet.utils.LogUtils;

public class BannerDetailActivity extends SayActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    BridgeWebView webview;

    @OnClick({R.id.tv_cancel})
    public void onclick(View view) {
        finish();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_banner_detail);
        webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

    }

    @Override
    protected void initData() {
        // The default handler is set before the page is loaded, so it is in place for the first
        // page.
        webview.setDefaultHandler(new DefaultHandler());
        Intent intent = getIntent();
        String imge_url = intent.getStringExtra("imge_url");
        webview.loadUrl(imge_url);
        webview.setBridgeWebChromeClient(new MyWebChromeClient());
        WebSettings settings = webview.getSettings();
        String ua = settings.getUserAgentString();
        // The suffix is appended to the WebView's own user agent rather than replacing it.
        webview.getSettings().setUserAgentString(ua + "/android/site.example");
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

            super.onReceivedTitle(view, title);
            // The script reads the inner HTML of the first span inside the first element with that
            // class and hands it to window.myObj.getData; it runs again for every title received.
            String js = "javascript:window.myObj.getData(" + "document.getElementsByClassName('quan-2he1')[0].getElementsByTagName('span')[0].innerHTML);";
            view.loadUrl(js);

            LogUtils.e("onReceivedTitle", title);
            // Skips the header update once the bound view has been cleared.
            if (tvTitle != null) {
                tvTitle.setText(title);
            }

        }
    }

}
