/*
 * Hosts the order-list web page in the base class's bridge WebView and keeps it supplied with the
 * user's session data. loadData serialises the cached token, user id and the last status and
 * search text to JSON, then calls the page's loadData function. It runs when a page finishes
 * loading, when an "order_refresh" event arrives, or when a "goodspay" event carries "success".
 * The page calls back through "$App" to open detail, review or repurchase screens. Opening a
 * detail stores the status and search text, so later refreshes send the same filter back.
 */
package com.renrolix.oldstreet.activity.user;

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
import com.renrolix.oldstreet.activity.bookmemory.MemoryBookListActivity;
import com.renrolix.oldstreet.activity.goods.CustomizedMsgActivity;
import com.renrolix.oldstreet.activity.goods.EvaluateActivity;
import com.renrolix.oldstreet.activity.goods.GoodsActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.simple.eventbus.Subscriber;

/**
 *
 * 用户订单
 */

public class UserOrderActivity extends BaseJSbridgeWabviewActivity {
    private final String TAG="UserOrderActivity";
    /**
     * Filter state copied from the page's last turnToOrderDetail call and sent back by every
     * loadData; while it is still null, loadData sends empty strings.
     */
    private String mOrderStatus;
    private String mSearchContent;

    @Override
    @OnClick({})
    public void onclick(View v) {
        // A tap rejected by isFastClick does nothing.
        if (ToastUtils.isFastClick()){
            return;
        }
        switch (v.getId()) {
            // One back button per action-bar variant; either one closes the screen.
            case R.id.iv_back:
            case R.id.iv_back2:

                finish();
                break;
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The road-style bar replaces the plain one, and both titles are set so whichever bar is
        // visible shows the same text.
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);

        line1.setVisibility(View.VISIBLE);

        tvTitle.setText("我的订单");
        tvTitle2.setText("我的订单");
    }

    @Override
    protected void initData() {
        super.initData();
        brdgeWebview.loadUrl("https://www.shop.example/web/#/myorder");

        // The client is installed after loadUrl is issued; its onPageFinished pushes session data
        // after every finished load, reloads included.
        brdgeWebview.setWebViewClient(new MyWebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadData();
            }
        });

        brdgeWebview.addJavascriptInterface(new JSInterface1(this){

            @JavascriptInterface
            public void turnToOrderDetail(String orderId,String orderStatus,String searchContent,String type){
                LogUtils.e(TAG,"turnToOrderDetail--"+orderId+"；"+orderStatus+"；"+searchContent+"；type="+type);
                if(TextUtils.isEmpty(orderId)){
                    return;
                }
                mOrderStatus = orderStatus;
                mSearchContent = searchContent;
                Bundle bundle = new Bundle();
                bundle.putString("orderId",orderId);
                bundle.putString("type",type);

                JumperUtils.JumpTo(UserOrderActivity.this,UserOrderDetailActivity.class,bundle);
            }

           // Three-argument form; the detail screen receives the literal text "null" as type,
           // which it treats as no type.
           @JavascriptInterface
            public void turnToOrderDetail(String orderId,String orderStatus,String searchContent){
               LogUtils.e(TAG,"turnToOrderDetail--"+orderId+"；"+orderStatus+"；"+searchContent+"；type=null");
               if(TextUtils.isEmpty(orderId)){
                   return;
               }
               mOrderStatus = orderStatus;
               mSearchContent = searchContent;
               Bundle bundle = new Bundle();
               bundle.putString("orderId",orderId);
               bundle.putString("type","null");


               JumperUtils.JumpTo(UserOrderActivity.this,UserOrderDetailActivity.class,bundle);
           }
            @JavascriptInterface
            public void turnToOrderCommentDetail(String json){
                Bundle bundle = new Bundle();
                bundle.putString("json",json );
                JumperUtils.JumpTo(UserOrderActivity.this,EvaluateActivity.class,bundle);
            }
            @JavascriptInterface
            public void repurchase(String typex ,String goodsId){
                if(typex.equals("1")){
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId",goodsId );
                    JumperUtils.JumpTo(UserOrderActivity.this,GoodsActivity.class,bundle);
                }
                if(typex.equals("2")){
                    Bundle bundle = new Bundle();
                    bundle.putString("id",goodsId );
                    bundle.putString("name","定制" );
                    JumperUtils.JumpTo(UserOrderActivity.this,CustomizedMsgActivity.class,bundle);
                }
                if(typex.equals("3")){
                    Bundle bundle = new Bundle();
                    bundle.putString("bookId",""+goodsId );
                    JumperUtils.JumpTo(UserOrderActivity.this, MemoryBookListActivity.class,bundle);
                }
            }

        },"$App");
    }

    /**
     * Posted by UserOrderDetailActivity's pageRefresh; the boolean itself is ignored.
     */
    @Subscriber(tag = "order_refresh")
    public void refersh(boolean b){
        LogUtils.e(TAG,"refershOrder");
        loadData();
    }

    @Subscriber(tag = "goodspay")
    public void paySuccess(String msg){
        LogUtils.e(TAG,"paySuccess--"+msg);
        // Only the exact message "success" resends data; empty or other messages are ignored.
        if(TextUtils.isEmpty(msg)){
            return;
        }

        if(TextUtils.equals(msg,"success")){ //支付成功，刷新页面
            loadData();
        }
    }

    private void loadData(){

        H5Response jsonResponse = new H5Response();
        // Missing or empty cached values become "", so the page never receives null for the
        // session or user id.
        jsonResponse.session = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_token"))?"":BaseApplication.getACache().getAsString("user_token");
        jsonResponse.userId = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id"))?"":BaseApplication.getACache().getAsString("user_id");
        // Both device flags are sent as 0 here.
        jsonResponse.isIphoneX = 0;
        jsonResponse.isiOS = 0;
        jsonResponse.seaarchContent = TextUtils.isEmpty(mSearchContent)?"":mSearchContent;
        jsonResponse.orderStatus = TextUtils.isEmpty(mOrderStatus)?"":mOrderStatus;
        Gson gson = new Gson();
        // Backslashes are doubled so that the JS string literal hands the page Gson's escapes
        // unchanged (Gson already escapes the quote ' itself).
        final String json = gson.toJson(jsonResponse).replace("\\", "\\\\");
        // the json carries the session token, so it is not logged
        LogUtils.e(TAG,"onPageFinished--loadData");

        if(brdgeWebview!=null) {
            // post queues the script on the UI thread, so loadData works from event callbacks as
            // well as from onPageFinished.
            brdgeWebview.post(new Runnable() {
                @Override
                public void run() {
                    // The JSON sits inside single quotes and reaches the page as a string
                    // argument; the result callback is unused. Example: a value a\b serialises as
                    // "a\\b", doubling makes it "a\\\\b", and the JS literal reads that back as
                    // Gson's "a\\b".
                    brdgeWebview.evaluateJavascript("javascript:loadData('"+json+"')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e(TAG,"onResume--"+mOrderStatus+";"+mSearchContent);
    }



}
