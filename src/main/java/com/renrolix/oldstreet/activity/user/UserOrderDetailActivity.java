/*
 * Shows one order's details in the bridge WebView, driven by the "orderId" and optional "type"
 * extras. initData builds the session JSON once, and every onPageFinished passes that same string
 * to the page's loadData, so reloads resend identical data. Through "$App" the page can ask the
 * order list to refresh via an "order_refresh" event, copy text, or open preview and customisation
 * screens. A "goodspay" success event reloads the page.
 */
package com.renrolix.oldstreet.activity.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.JSInterface1;
import com.renrolix.oldstreet.activity.UserOrderPreviewActivity;
import com.renrolix.oldstreet.activity.goods.CustomizedMsgActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 *
 * 用户订单详情
 */

public class UserOrderDetailActivity extends BaseJSbridgeWabviewActivity {

    /**
     * Read from the intent in initData; when empty, initData stops before any page is loaded.
     */
    private String mOrderId;
    private final String TAG="UserOrderDetailActivity";
    /**
     * Raw type extra: a number as text, or the text "null" when the list page sent none.
     */
    private String type;

    @Override
    @OnClick({})
    public void onclick(View v) {
        if (ToastUtils.isFastClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_back2:

                finish();
                break;
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);

        line1.setVisibility(View.VISIBLE);

        tvTitle.setText("订单详情");
        tvTitle2.setText("订单详情");
    }

    @Override
    protected void initData() {
        super.initData();
        // Extras are read only when a bundle exists; otherwise both fields stay null and the empty
        // check below returns.
        if(getIntent()!=null && getIntent().getExtras()!=null) {

            mOrderId = getIntent().getStringExtra("orderId");
            type=getIntent().getStringExtra("type");
        }

        if(TextUtils.isEmpty(mOrderId)){
            // Without an order id, no URL, client or JS interface is set up, and the WebView stays
            // blank.
            return;
        }
        brdgeWebview.loadUrl("https://www.shop.example/web/#/orderdetails");

        H5Response jsonResponse = new H5Response();
        jsonResponse.session = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_token"))?"":BaseApplication.getACache().getAsString("user_token");
        jsonResponse.userId = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id"))?"":BaseApplication.getACache().getAsString("user_id");
        // Each initData call generates a fresh random UUID, so each opened detail screen sends a
        // different identifier.
        jsonResponse.user_identification = UUID.randomUUID().toString();
        jsonResponse.isIphoneX = 0;
        jsonResponse.isiOS = 0;
        jsonResponse.orderId = mOrderId;
        // Parsed only when present and not the text "null"; otherwise the type field keeps its
        // default. Example: "2" becomes 2, while non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        if (type!=null&&!type.equals("null")){
            jsonResponse.type =Integer.parseInt(type);
        }

        Gson gson = new Gson();
        final String json = gson.toJson(jsonResponse);
        // the json carries the session token, so it is not logged
        LogUtils.e(TAG,"onPageFinished--loadData");

        // The captured json is final and built once, so every later load of the page receives the
        // same session and UUID.
        brdgeWebview.setWebViewClient(new MyWebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(brdgeWebview!=null) {
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            brdgeWebview.evaluateJavascript("javascript:loadData('"+json+"')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                }
                            });
                        }
                    });
                }
            }
        });

       brdgeWebview.addJavascriptInterface(new JSInterface1(this){
           @JavascriptInterface
           public void pageRefresh(){
               LogUtils.e(TAG, "pageRefresh");
               EventBus.getDefault().post(true,"order_refresh");
           }
        //    复制
           @JavascriptInterface
           public void clip(String string){
               LogUtils.e(TAG, "clip--"+string);
               // Empty text is neither copied nor confirmed with a toast.
               if (TextUtils.isEmpty(string)){
                   return;
               }
               ClipboardManager cm =(ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
//  将文本内容放到系统剪贴板里。
               cm.setPrimaryClip(ClipData.newPlainText(string,string));
               ToastUtils.showToast("复制成功");
           }
//        去查看预览
           @JavascriptInterface
           public void turnToMemoryBookPreview(String id ,String name){
               LogUtils.e(TAG, "turnToMemoryBookPreview-2-"+id+"=="+name);
               Bundle bundle = new Bundle();
               bundle.putString("id", id);
               bundle.putString("flag", name);

               JumperUtils.JumpTo(UserOrderDetailActivity.this, UserOrderPreviewActivity.class,bundle);
           }

           @JavascriptInterface
           public void toGoodsDetails(String id,String name){
               Bundle bundle = new Bundle();
               bundle.putString("id", id);
               bundle.putString("name", name);
               JumperUtils.JumpTo(UserOrderDetailActivity.this, CustomizedMsgActivity.class,bundle);
           }


        },"$App");
    }

    @Subscriber(tag = "goodspay")
    public void paySuccess(String msg){
        LogUtils.e(TAG,"paySuccess--"+msg);
        if(TextUtils.isEmpty(msg)){
            return;
        }

        // The page is reloaded rather than fed again; the reload's onPageFinished then pushes the
        // same json.
        if(TextUtils.equals(msg,"success")){ //支付成功，刷新页面
            if(brdgeWebview!=null) {
                brdgeWebview.reload();
            }
        }
    }

}
