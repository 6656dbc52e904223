/*
 * Shows, in the bridge web view, the H5 list of tours linked to a place or a roadside post.
 * actionStart passes the kind and the id as intent extras. initData reads them back and loads the
 * page, but only when both are present. loadData then installs a page client that, after each
 * finished load, calls the page's loadData with a JSON payload. The payload holds the cached
 * session and user id, a fresh identification, the type parsed as an integer, and the id.
 */
package com.renrolix.oldstreet.activity.tour;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.http.SellHttp;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.utils.LogUtils;

import java.util.UUID;

/**
 * 相关游记(h5)：引用了某个地点("1"，地点id)或某篇路边观察("2"，帖子id)的游记列表。
 * 页面通过 "$App" 打开列表中的游记。
 */
public class CorrelationTourActivity extends BaseJSbridgeWabviewActivity {

    /**
     * Used to log every URL that finishes loading.
     */
    private final String TAG = CorrelationTourActivity.class.getSimpleName();

    /** The H5 page of the list. */
    public static final String PAGE_URL = SellHttp.BASE_H5_HOST + "#/relatedtravels";

    /**
     * Both are read from the intent in initData; type must hold a decimal integer for loadData.
     */
    private String type;
    private String id;

    /**
     * @param type "1" 地点的相关游记, "2" 路边观察的相关游记
     * @param id   地点id或帖子id
     */
    public static void actionStart(Context context, String type, String id) {
        Intent intent = new Intent(context, CorrelationTourActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Switches to the road-style title bar and its divider, and hides the default bar, the
        // publisher row and both icons, leaving only the title.
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        rlActionBar.setVisibility(View.GONE);
        rlPublisher.setVisibility(View.GONE);
        ivFocusRoad.setVisibility(View.GONE);
        ivMoreRoad.setVisibility(View.GONE);
        tvTitle2.setText("相关游记");
    }

    @Override
    protected void initData() {
        super.initData();
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        // With either extra missing or empty, the activity returns here and the web view stays
        // blank.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) {
            return;
        }
        brdgeWebview.loadUrl(PAGE_URL);
        loadData();
    }

    /** Hands the page the session, the kind of list and the id once it has loaded. */
    private void loadData() {
        String userId = BaseApplication.getACache().getAsString("user_id");
        String token = BaseApplication.getACache().getAsString("user_token");

        H5Response h5Response = new H5Response();
        // Missing cache entries are sent as empty strings, never as null.
        h5Response.session = TextUtils.isEmpty(token) ? "" : token;
        h5Response.userId = TextUtils.isEmpty(userId) ? "" : userId;
        // A new random identification is made each time loadData runs.
        h5Response.user_identification = UUID.randomUUID().toString();
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        // "1" becomes 1. A value such as "x" throws NumberFormatException, which nothing here
        // catches.
        h5Response.type = Integer.parseInt(type);
        h5Response.id = id;

        Gson gson = new Gson();
        // The inner call gives the object's JSON text. The outer call wraps it as a quoted,
        // escaped JSON string, so {"id":"5"} becomes "{\"id\":\"5\"}". The page's loadData
        // therefore receives one string argument.
        final String jsonLiteral = gson.toJson(gson.toJson(h5Response));

        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Calling super keeps the base client's own handling of each finished page.
                super.onPageFinished(view, url);
                LogUtils.e(TAG, url);
                if (brdgeWebview != null) {
                    // The script call is posted to the web view's queue, so it runs after this
                    // callback returns. It runs after every finished load and resends the same
                    // payload each time.
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            // The script's result is not used.
                            brdgeWebview.evaluateJavascript("javascript:loadData(" + jsonLiteral + ")", new ValueCallback<String>() {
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
}
