/*
 * Stand-in for Umeng share's SHARE_MEDIA (the Umeng SDK is not served; no platform app can be
 * reached here). Only the platforms that the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
