/*
 * Stand-in for Umeng share's WXCallbackActivity (the Umeng SDK is not served): the screen that
 * WeChat opens with its answer. No WeChat app can answer here, so it only closes itself.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
