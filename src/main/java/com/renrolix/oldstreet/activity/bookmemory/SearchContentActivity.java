package com.renrolix.oldstreet.activity.bookmemory;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;

import java.util.UUID;

/**
 * 搜索内容：输入关键字后在网页里显示搜索结果（与 SearchActivity 的结果页相同，页面加载完后把关键字和用户交给页面的
 * loadData）。
 */
public class SearchContentActivity extends SayActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.loadframe)
    LoadingFrameView loadframe;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_search_content);
        progressBar.setVisibility(View.GONE);
        mWebView.setVisibility(View.GONE);
        loadframe.delayShowContainer(true);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showToast("请输入搜索内容");
                    } else {
                        webReload(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void webReload(String keyword) {
        H5Response h5Response = new H5Response();
        h5Response.session = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_token")) ? "" : BaseApplication.getACache().getAsString("user_token");
        h5Response.userId = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" : BaseApplication.getACache().getAsString("user_id");
        h5Response.user_identification = UUID.randomUUID().toString();
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        h5Response.keyword = keyword;
        final String json = new Gson().toJson(h5Response);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebView.evaluateJavascript("javascript:loadData(" + new Gson().toJson(json) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        mWebView.loadUrl("https://www.search-portal.example/web/#/allresult");
    }

    @OnClick({R.id.title, R.id.imgClear, R.id.tvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
            case R.id.tvBack:
                finish();
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
        }
    }
}
