/*
 * Wraps the UMeng share SDK for WeChat, WeChat Moments, QQ, QZone and Sina Weibo, and also
 * provides a custom-scheme hand-off to another app and an in-app send through ShareFriendActivity.
 * Every SDK method casts the given Context to Activity and checks that the target client is
 * installed. If it is missing, the method shows a toast and returns without calling the listener.
 * Otherwise it builds either a UMWeb link card or a bare UMImage and passes it to a ShareAction
 * with the caller's listener. An empty icon or image URL usually falls back to the bundled share
 * drawable.
 */
package com.renrolix.oldstreet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.rongyun.ShareFriendActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.rong.imlib.model.MessageContent;

public class ShareUtils {

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The shared item is a
     * link card with a URL, title, thumbnail and description.
     */
    public static void share2WeChat(Context context, String shareUrl, String title, String content, String icon, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;

        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast("请安装微信客户端");
            return;
        }
        UMImage image = null;
        // TextUtils.isEmpty treats null and "" the same way, so both use the bundled drawable.
        if (TextUtils.isEmpty(icon)) {
            image = new UMImage(context, R.drawable.icon_oldstreet_share);//资源文件
        } else {
            image = new UMImage(context, icon);//网络图片
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * Same as share2WeChat except that the target is WEIXIN_CIRCLE. The install check still uses
     * WEIXIN because Moments is part of the WeChat client.
     */
    public static void share2WexinCircle(Context context, String shareUrl, String title, String content, String icon, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;

        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast("请安装微信客户端");
            return;
        }
        UMImage image = null;
        if (TextUtils.isEmpty(icon)) {
            image = new UMImage(context, R.drawable.icon_oldstreet_share);//资源文件
        } else {
            image = new UMImage(context, icon);//网络图片
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * Link card to QQ, built the same way as the WeChat version.
     */
    public static void share2QQ(Context context, String shareUrl, String title, String content, String icon, UMShareListener umShareListener) {

        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;

        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastUtils.showToast("请安装QQ客户端");
            return;
        }
        UMImage image = null;
        if (TextUtils.isEmpty(icon)) {
            image = new UMImage(context, R.drawable.icon_oldstreet_share);//资源文件
        } else {
            image = new UMImage(context, icon);//网络图片
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * The QZone target is reached through the QQ client, so the QQ install check is used here.
     */
    public static void share2QQZone(Context context, String shareUrl, String title, String content, String icon, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;

        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastUtils.showToast("请安装QQ客户端");
            return;
        }
        UMImage image = null;
        if (TextUtils.isEmpty(icon)) {
            image = new UMImage(context, R.drawable.icon_oldstreet_share);//资源文件
        } else {
            image = new UMImage(context, icon);//网络图片
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * Sends text plus one image rather than a link card. No URL is attached, so any link has to be
     * inside content.
     */
    public static void share2Weibo(Context context, String content, String imgUrl, UMShareListener umShareListener) {

        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;

        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.SINA)) {
            ToastUtils.showToast("请安装微博客户端");
            return;
        }

        UMImage image = null;
        if (TextUtils.isEmpty(imgUrl)) {
            image = new UMImage(context, R.drawable.icon_oldstreet_share);//资源文件
        } else {
            image = new UMImage(context, imgUrl);//网络图片
        }

        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withText(content)
                .withMedia(image)
                .share();
    }

    /**
     * Varargs overload: the caller supplies ready-built images, with no fallback drawable. A call
     * with no images passes an empty array to withMedias.
     */
    public static void share2Weibo(Context context, String content, UMShareListener umShareListener, UMImage... image) {

        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;

        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.SINA)) {
            ToastUtils.showToast("请安装微博客户端");
            return;
        }

        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withText(content)
                .withMedias(image)
                .share();
    }


    /**
     * Builds a custom-scheme URI for another installed app and sends it with ACTION_SEND. '%', '&',
     * '=' and '#' are percent-escaped in the inserted values, so that they are not read as
     * separators or as the start of a fragment.
     */
    public static void shareToLiudaFriend(Activity activity, String router, String title, String summary, String iconurl, String routerBack) {
        // Checks for the receiving app by package name before any URI is built.
        if (!PackageUtils.isAppInstalled(activity, "com.duoshu.grj.sosoliuda")) {
            ToastUtils.showToast("请安装嗖嗖溜达客户端");
            return;
        }
        // A fixed default icon URL is used when iconurl is null or empty.
        String icon = TextUtils.isEmpty(iconurl) ? "https://assets.example/share/icon-512x512.png" : iconurl;
        try {
            // Nested values are escaped, so title "50%&x" becomes "50%25%26x". A null routerBack,
            // title, icon or router throws NullPointerException in escapeQueryValue. The catch
            // below takes it, and no intent is sent. An empty summary is replaced by fixed text
            // that is not escaped.
            String share = "soso://com.duoshu.grj.sosoliuda?jumpeto=" + escapeQueryValue(routerBack) +
                    "&type=3&title=" + escapeQueryValue(title) +
                    "&summary=" + (TextUtils.isEmpty(summary) ? "来自老街村分享" : escapeQueryValue(summary)) +
                    "&appname=老街村&icon=" + escapeQueryValue(icon) +
                    "&icon1=" + "https://assets.example/share/icon-512x512.png" +
                    "&downloadurl=" + escapeQueryValue(router);
            // ACTION_SEND carries the whole payload in the data URI. NEW_TASK lets the other app
            // open in its own task. If no activity matches, the exception is caught and printed.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setData(Uri.parse(share));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String escapeQueryValue(String value) {
        // '%' must be replaced first. For "&", the '&' step gives "%26", and a later '%' step
        // would turn that into "%2526".
        return value.replace("%", "%25").replace("&", "%26").replace("=", "%3D").replace("#", "%23");
    }

    /**
     * Puts the five share fields under fixed Bundle keys and opens ShareFriendActivity, which must
     * read the same key names.
     */
    public static void shareToAttentionPeople(Context context, String shareType, String travelId, String title, String content, String imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("shareType", shareType);
        bundle.putString("travelId", travelId);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("imgUrl", imgUrl);
        JumperUtils.JumpTo(context, ShareFriendActivity.class, bundle);
    }

    /**
     * Sends a ready-built message as one Parcelable under "msg" instead of separate fields.
     */
    public static void SendToAttentionPeople(Context context, MessageContent messageContent) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("msg", messageContent);
        JumperUtils.JumpTo(context, ShareFriendActivity.class, bundle);
    }

    /**
     * Shares a bare image to QQ without a link card. An empty shareUrl sends the bundled drawable.
     */
    public static void shareImage2QQ(Context context, String shareUrl, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;

        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastUtils.showToast("请安装QQ客户端");
            return;
        }
        UMImage image = null;
        if (TextUtils.isEmpty(shareUrl)) {
            image = new UMImage(context, R.drawable.icon_oldstreet_share);//资源文件
        } else {
            image = new UMImage(context, shareUrl);//网络图片
        }
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .withMedia(image)
                .share();
    }

    /**
     * Unlike the other image methods, there is no empty check, and the same shareUrl also serves
     * as the image's thumbnail.
     */
    public static void shareImage2WeChat(Context context, String shareUrl, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;

        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast("请安装微信客户端");
            return;
        }
        UMImage image = null;
        image = new UMImage(context, shareUrl);//网络图片
        image.setThumb(new UMImage(context, shareUrl));
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withMedia(image)
                .share();
    }

    /**
     * Image to WeChat Moments, with the same empty-URL fallback as the QQ version.
     */
    public static void shareImage2WexinCircle(Context context, String shareUrl, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;

        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast("请安装微信客户端");
            return;
        }
        UMImage image = null;
        if (TextUtils.isEmpty(shareUrl)) {
            image = new UMImage(context, R.drawable.icon_oldstreet_share);
        } else {
            image = new UMImage(context, shareUrl);
        }
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withMedia(image)
                .share();
    }

    /**
     * Image-only Weibo share with no text.
     */
    public static void shareImage2Weibo(Context context, String shareUrl, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;

        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.SINA)) {
            ToastUtils.showToast("请安装微博客户端");
            return;
        }
        UMImage image = null;
        if (TextUtils.isEmpty(shareUrl)) {
            image = new UMImage(context, R.drawable.icon_oldstreet_share);
        } else {
            image = new UMImage(context, shareUrl);
        }

        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withMedia(image)
                .share();
    }

    /**
     * Image-only QZone share, gated on the QQ client.
     */
    public static void shareImage2QQZone(Context context, String shareUrl, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;

        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastUtils.showToast("请安装QQ客户端");
            return;
        }
        UMImage image = null;
        if (TextUtils.isEmpty(shareUrl)) {
            image = new UMImage(context, R.drawable.icon_oldstreet_share);//资源文件
        } else {
            image = new UMImage(context, shareUrl);//网络图片
        }
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .withMedia(image)
                .share();
    }
}
