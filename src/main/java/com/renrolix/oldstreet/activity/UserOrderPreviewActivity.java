/*
 * Shows an online preview page in the web view of its base activity. initData takes an id and a
 * flag from the launching intent, loads the preview address with both values URL-encoded, and
 * registers a script interface under the name $App. initUI only switches which action bar is shown
 * and sets its titles.
 */
package com.renrolix.oldstreet.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

/**
 * 在线预览
 */

public class UserOrderPreviewActivity extends BaseJSbridgeWabviewActivity {

    private final String TAG="UserOrderPreviewActivity";

    private String id,flag;


    @OnClick({})
    @Override
    public void onclick(final View view) {
        // Taps that arrive too soon after the previous one are dropped before any button is
        // handled.
        if (ToastUtils.isFastClick()) {//防止暴击
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back2:
                finish();
                break;
        }

    }

    @Override
    protected void initUI() {
        super.initUI();
        // Both title views get the same text, so the title reads the same whichever bar is
        // visible.
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        tvTitle.setText("预览");
        tvTitle2.setText("预览");

    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent()!=null&&getIntent().getExtras()!=null) {
            id = getIntent().getStringExtra("id");
            flag = getIntent().getStringExtra("flag");
        }
        // With no id the page is never loaded and no script interface is added.
        if (TextUtils.isEmpty(id)) return;

        brdgeWebview.loadUrl("https://www.app.example/home/BookDetail?id="+Uri.encode(id)+"&flag="+Uri.encode(flag));

        brdgeWebview.addJavascriptInterface(new JSInterface1(UserOrderPreviewActivity.this) {

            @JavascriptInterface
            public void turnToMemoryBookPreview(String userId) {

                LogUtils.e(TAG, "turnToMemoryBookPreview--" +userId);

                Bundle bundle = new Bundle();


                bundle.putString("id", userId);

            }

        }, "$App");

    }

}
