package com.renrolix.oldstreet.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调界面
 *
 */
public class WXEntryActivity extends WXCallbackActivity {
}
