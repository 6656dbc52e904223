/*
 * Lets JavaScript in a WebView drive the app: each @JavascriptInterface method receives string
 * arguments from the page and acts on the single Activity passed to the constructor. Methods that
 * take arguments return early when a required one is empty, usually pack the values into a Bundle
 * under fixed keys, and open a screen through JumperUtils. Others finish the activity, run the
 * login check, or post EventBus refresh signals. Some gate their work on a runtime permission or
 * on the chat connection, so their result arrives later through a callback.
 */
package com.renrolix.oldstreet.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.activity.bookmemory.BookMemoryListActivity;
import com.renrolix.oldstreet.activity.goods.GoodsActivity;
import com.renrolix.oldstreet.activity.goods.GoodsPayActivity;
import com.renrolix.oldstreet.activity.photo.PictureBrowseActivity;
import com.renrolix.oldstreet.activity.roadside.RoadDetailActivity;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.tour.PhotoVideoActivity;
import com.renrolix.oldstreet.activity.tour.QuestionAndAnswerActivity;
import com.renrolix.oldstreet.activity.tour.QuestionAndAnswerDetailActivity;
import com.renrolix.oldstreet.activity.tour.QuestionAndAnswerListActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.activity.user.BuyCardActivity;
import com.renrolix.oldstreet.activity.user.EarnGoldActivity;
import com.renrolix.oldstreet.activity.user.ExchangeActivity;
import com.renrolix.oldstreet.activity.user.ListOfGoodsApplicableToCouponsActivity;
import com.renrolix.oldstreet.activity.video.VideoDetailActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.model.bean.VideoFileBean;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ReadSimStatusUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class JSInterface1 {

    /**
     * Host activity for every screen opened here; the BackToPreviousPage overloads finish it.
     */
    private Activity mActivity;
    private final String TAG = "JSInterface1";


    public JSInterface1(Activity mActivity) {
        this.mActivity = mActivity;

    }

    @JavascriptInterface
    public void BackToPreviousPage(){
        mActivity.finish();
    }

    @JavascriptInterface
    public void BackToPreviousPage(JSONObject jsonObject){
        mActivity.finish();
    }

    // 是否需要登录
    @JavascriptInterface
    public void NeedToLogin(){
        // The login source must be set before checkLoginState runs; the check's return value is
        // ignored here, unlike in PushToAskWeb.
        BaseApplication.getInstance().setLoginSource(1);
        BaseApplication.getInstance().checkLoginState();
    }

    // 查看图片
    @JavascriptInterface
    public void BrowsePicture(String pictures){
        LogUtils.e(TAG,"BrowsePicture--"+pictures);
        Intent intent = new Intent(mActivity, PictureBrowseActivity.class);
        // The page's string is passed through as-is under detail_pictures_browse, with no parsing
        // here.
        intent.putExtra("detail_pictures_browse",pictures);
        mActivity.startActivity(intent);
    }


    @JavascriptInterface
    public void PlayVideo(final String str) {

        LogUtils.e(TAG, "PlayVideo--" + str);

        // A null or empty string returns before any permission prompt is shown.
        if(TextUtils.isEmpty(str))return;

        //权限申请
        Acp.getInstance(mActivity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.
                        WRITE_EXTERNAL_STORAGE ).build(),  new AcpListener() {
                    @Override
                    public void onGranted() {

                        VideoFileBean videoFileBean;
                        try {
                            // str is expected to be JSON for VideoFileBean; malformed input throws
                            // JsonParseException (JsonSyntaxException is a subclass), and the
                            // callback returns quietly.
                            videoFileBean = new Gson().fromJson(str, VideoFileBean.class);
                        } catch (JsonParseException e) {
                            return;
                        }

                        // The null test covers input such as the string "null", for which Gson
                        // returns null; a parsed id of 0 or less, e.g. {"id":0}, opens nothing.
                        if(videoFileBean != null && videoFileBean.getId() > 0){

                            int id = videoFileBean.getId();
                            Bundle bundle = new Bundle();
                            bundle.putInt("video_id", id);
                            bundle.putInt("source_file", 0);
                            JumperUtils.JumpTo(mActivity, VideoDetailActivity.class, bundle);
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showToast("拒绝权限无法播放视频~");
                    }
                });

    }

    //用户信息中心
    @JavascriptInterface
    public void EnterUserInfoCenter(String str){
        LogUtils.e(TAG,"EnterUserInfoCenter--"+str);
        if(TextUtils.isEmpty(str)){
            return;
        }
        Bundle bundle = new Bundle();
        // str must be a decimal integer such as "42"; Integer.parseInt throws
        // NumberFormatException for anything else, and it is not caught here.
        bundle.putInt("user_id",Integer.parseInt(str));
        JumperUtils.JumpTo(mActivity, PersonalHomePagerActivity.class,bundle);
    }

    //跳转到旅游攻略的界面
    @JavascriptInterface
    public void PushToTraveDetailWeb(String str){
        LogUtils.e(TAG,"PushToTraveDetailWeb--"+str);
        if(TextUtils.isEmpty(str))return;
        Bundle bundle = new Bundle();
        // The id stays a String under travelId; PushToFootMarkDetailWeb uses the same key for a
        // different screen.
        bundle.putString("travelId",str);
        JumperUtils.JumpTo(mActivity, TourDetailActivity.class,bundle);
    }
    //跳转到老街村头部地址的界面
    @JavascriptInterface
    public void PushToAddressDetailWeb(String str){
        LogUtils.e(TAG,"PushToAddressDetailWeb--"+str);
        if(TextUtils.isEmpty(str))return;
        Bundle bundle = new Bundle();
        bundle.putString("addressId",str);
        JumperUtils.JumpTo(mActivity, AddressDetailActivity.class,bundle);
    }
    //跳转到足迹的界面
    @JavascriptInterface
    public void PushToFootMarkDetailWeb(String str){
        LogUtils.e(TAG,"PushToFootMarkDetailWeb--"+str);
        if(TextUtils.isEmpty(str))return;
        Bundle bundle = new Bundle();
        bundle.putString("travelId",str);
        JumperUtils.JumpTo(mActivity, RoadDetailActivity.class,bundle);
    }

    // 老街村头部图片/视频跳转
    @JavascriptInterface
    public void PushToPictureLib(String place_id, String type) {
        LogUtils.e(TAG, "老街村头部图片/视频跳转--" + place_id);

        // Both arguments must be non-empty and numeric, since each goes through Integer.parseInt;
        // e.g. ("12", "1") gives place_id 12 and type 1.
        if(TextUtils.isEmpty(place_id) || TextUtils.isEmpty(type))return;

        Bundle bundle = new Bundle();
        bundle.putInt("type", Integer.parseInt(type));
        bundle.putInt("place_id", Integer.parseInt(place_id));
        JumperUtils.JumpTo(mActivity, PhotoVideoActivity.class, bundle);
    }

    //跳转到问答列表
    @JavascriptInterface
    public void PushToQuetionListWeb(String titleStr, final String str){

        LogUtils.e(TAG,"问答列表--"+str+"---"+titleStr);

        // Only the address id is required; titleStr may be null or empty and is forwarded
        // unchanged.
        if(TextUtils.isEmpty(str))return;

        Bundle bundle = new Bundle();
        bundle.putString("out_address_id",str);
        bundle.putString("titleStr", titleStr);
        JumperUtils.JumpTo(mActivity, QuestionAndAnswerListActivity.class,bundle);
    }
    //跳转到问答详情界面
    @JavascriptInterface
    public void PushToQuestionDetailWeb(String str) {

        LogUtils.e(TAG+"--PushToQuestionDetailWeb--",str);
        if(TextUtils.isEmpty(str))return;
        Bundle bundle = new Bundle();
        bundle.putString("addressId",str);
        JumperUtils.JumpTo(mActivity, QuestionAndAnswerDetailActivity.class,bundle);
    }
    //跳转到我要提问
    @JavascriptInterface
    public void PushToAskWeb(String str) {
        //我要提问
        LogUtils.e(TAG,"我要提问--"+str);
        if(TextUtils.isEmpty(str))return;
        BaseApplication.getInstance().setLoginSource(1);
        // The question screen opens only when checkLoginState returns true; type 1 selects asking,
        // while PushToAnswerWeb opens the same screen with type 2.
        if (BaseApplication.getInstance().checkLoginState()){
            Bundle bundle = new Bundle();
            bundle.putString("out_address_id",str);
            bundle.putInt("type",1);
            JumperUtils.JumpTo(mActivity, QuestionAndAnswerActivity.class,bundle);
        }
    }

    @JavascriptInterface
    public void PushToAnswerWeb(String parentId,String addressId){
        //回复
        LogUtils.e(TAG+"--PushToAnswerWeb","parentId:"+parentId+";addressId:"+addressId);
        if(TextUtils.isEmpty(parentId) || TextUtils.isEmpty(addressId))return;

        // Same screen as PushToAskWeb, with type 2 and an extra parent_id; it opens only when
        // checkLoginState returns true.
        if (BaseApplication.getInstance().checkLoginState()){
            Bundle bundle = new Bundle();
            bundle.putString("out_address_id",addressId);
            bundle.putString("parent_id",parentId);
            bundle.putInt("type",2);
            JumperUtils.JumpTo(mActivity, QuestionAndAnswerActivity.class,bundle);
        }
    }

    @JavascriptInterface
    public void PraiseSuccess() {
        LogUtils.e(TAG, "praiseSuccess");
        // Posts true with the tag road_refresh, so only EventBus subscribers registered for that
        // tag receive it; PraiseSuccessOfTour does the same with tour_refresh.
        EventBus.getDefault().post(true, "road_refresh");
    }

    @JavascriptInterface
    public void PraiseSuccessOfTour() {
        LogUtils.e(TAG, "praiseSuccess");
        EventBus.getDefault().post(true, "tour_refresh");
    }

    //获取安卓系统版本
    @JavascriptInterface
    public void GetAndroidVersion() {

    }
    //分享
    @JavascriptInterface
    public void toShare(){

    }
/*
-----------商城模块的JSInterface js方法---------------------*/

    @JavascriptInterface
    public void turnToPay(String orderId, String orderPrice) {
        LogUtils.e(TAG, "turnToPay--" + orderId + "；" + orderPrice);

        if(TextUtils.isEmpty(orderId))return;

        Bundle bundle = new Bundle();
        // orderId must be numeric because it is parsed to int; orderPrice is stored after
        // StringUtils.getMOney, and from is set to the constant "order".
        bundle.putInt("orderId", Integer.parseInt(orderId));
        bundle.putString("orderPrice", StringUtils.getMOney(orderPrice));
        bundle.putString("from", "order");
        JumperUtils.JumpTo(mActivity, GoodsPayActivity.class, bundle);
    }

    @JavascriptInterface
    public void turnToConversation(final String targetUserId, final String targetUserRealName, final String targetUserAvart) {
        LogUtils.e(TAG, "turnToConversation--" + targetUserId + "，" + targetUserRealName + "，" + targetUserAvart);

        // All three values are required; if any is empty, no connection attempt or chat is
        // started.
        if(TextUtils.isEmpty(targetUserId) || TextUtils.isEmpty(targetUserRealName)
                || TextUtils.isEmpty(targetUserAvart)) return;

        // When connected, the chat opens at once; otherwise it opens only from onSuccess after
        // reconnecting, and on error a toast is shown.
        if (RongIMManager.getInstance().isConnect()){
            RongIMManager.getInstance().startPrivateChat(mActivity, targetUserId + "", targetUserRealName, targetUserAvart);
        }else{
            //（重新连接融云服务器）
            RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                @Override
                public void onSuccess(String cacheToken) {
                    RongIMManager.getInstance().startPrivateChat(mActivity, targetUserId + "", targetUserRealName, targetUserAvart);
                }

                @Override
                public void onError() {
                    ToastUtils.showToast("连接聊天服务失败");
                }
            });
        }
    }

    @JavascriptInterface
    public void turnToGoodDetail(String goodsId) {
        LogUtils.e(TAG, "turnToGoodDetail--" + goodsId);

        if(TextUtils.isEmpty(goodsId))return;

        Bundle bundle = new Bundle();
        // goodsId stays a String, unlike orderId in turnToPay, which is parsed to int.
        bundle.putString("goodsId", goodsId);
        JumperUtils.JumpTo(mActivity, GoodsActivity.class, bundle);
    }

    @JavascriptInterface
    public void turnToCall(final String phone) {
        LogUtils.e(TAG, "turnToCall--" + phone);

        if(TextUtils.isEmpty(phone))return;

        // Runtime permissions exist from API 23; on older versions CALL_PHONE is granted at
        // install, so callPhone runs directly.
        if (Build.VERSION.SDK_INT >= 23) {

            Acp.getInstance(mActivity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.
                            CALL_PHONE).build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {

                            callPhone(phone);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtils.showToast("拒绝权限将不能拨打电话");
                        }
                    });
        } else {
            callPhone(phone);
        }

    }

    @JavascriptInterface
    public void turnToExchange() {

        // Takes no arguments and opens the screen with no extras, as do turnToGetCoin and
        // turnToBuy.
        JumperUtils.JumpTo(mActivity, ExchangeActivity.class);
    }
    @JavascriptInterface
    public void turnToGetCoin() {

        JumperUtils.JumpTo(mActivity, EarnGoldActivity.class);
    }
    @JavascriptInterface
    public void turnToBuy() {

        JumperUtils.JumpTo(mActivity, BuyCardActivity.class);
    }

    @JavascriptInterface
    public void turnToListOfGoodsApplicableToCoupons(String couponId) {
        LogUtils.e(TAG, "turnToListOfGoodsApplicableToCoupons--" + couponId);

        if(TextUtils.isEmpty(couponId))return;

        Bundle bundle = new Bundle();
        bundle.putString("couponId", couponId);
        JumperUtils.JumpTo(mActivity, ListOfGoodsApplicableToCouponsActivity.class, bundle);
    }

    @JavascriptInterface
    public void turnToMemoryBookDetail(String bookId) {
        LogUtils.e(TAG, "turnToListOfGoodsApplicableToCoupons--" + bookId);

        if(TextUtils.isEmpty(bookId))return;

        Bundle bundle = new Bundle();
        // The id goes under the lowercase key bookid.
        bundle.putString("bookid", bookId);
        JumperUtils.JumpTo(mActivity, BookMemoryListActivity.class, bundle);
    }

    /**
     * Opens the dialer with the number filled in only when ReadSimStatusUtils.readSIMCard reports
     * a SIM; ACTION_DIAL only shows the number and does not place the call. Any exception, e.g.
     * ActivityNotFoundException when no app handles the intent, is caught and printed.
     */
    public void callPhone(String phone) {
        try {
            boolean isSim = ReadSimStatusUtils.readSIMCard(mActivity);
            if (isSim) {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Uri.fromParts encodes the number as the scheme-specific part, so characters such
                // as # are escaped rather than read as a URI fragment.
                Uri data = Uri.fromParts("tel", phone, null);
                intent.setData(data);
                mActivity.startActivity(intent);
            } else {
                ToastUtils.showToast("请先确保手机可以拨打电话");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
