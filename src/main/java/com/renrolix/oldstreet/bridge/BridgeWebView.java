package com.renrolix.oldstreet.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * WebView that pages talk to through window.WebViewJavascriptBridge: a page's
 * send(data, callbackId) goes to the default handler, and its answer comes back through
 * window.WebViewJavascriptBridge._handleResponse(callbackId, answer) when the page gave an id.
 */
public class BridgeWebView extends WebView {

    /** The name under which pages find the bridge. */
    public static final String BRIDGE_NAME = "WebViewJavascriptBridge";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler mDefaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Sets the handler of the messages the page sends. */
    public void setDefaultHandler(BridgeHandler handler) {
        if (handler != null) {
            mDefaultHandler = handler;
        }
    }

    /** Sets the page's chrome client (title, progress). */
    public void setBridgeWebChromeClient(WebChromeClient client) {
        setWebChromeClient(client);
    }

    /** What the page calls; it runs on a background thread, so the handler is run on the main one. */
    private class Bridge {
        @JavascriptInterface
        public void send(final String data, final String callbackId) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDefaultHandler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId == null || callbackId.isEmpty()) {
                                return;
                            }
                            loadUrl("javascript:window." + BRIDGE_NAME + "._handleResponse("
                                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ");");
                        }
                    });
                }
            });
        }
    }
}
