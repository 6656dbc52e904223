/*
 * Builds the app's single Retrofit client and holds the addresses that it and other code use. A
 * lazily created instance sets up OkHttp with 10-second connect, read and write timeouts and a
 * MouseInterceptor, then has Retrofit turn the SellApi interface into a callable object rooted at
 * BASE_URL. Callers reach that object through getInstance().getSellApi(). The other constants are
 * web page addresses, each made by appending a hash route to one of the H5 hosts. The video upload
 * helpers also use BASE_URL directly.
 */
package com.renrolix.oldstreet.http;

import com.renrolix.oldstreet.http.util.MouseInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SellHttp extends HttpContans<String> {

    public final static String BASE_HOST = "www.village-app.example";

    /**
     * Retrofit requires a base URL ending in "/", as this one does. Relative endpoint paths
     * resolve under "/router/call/". The system property "oldstreet.base_url" replaces it (for a
     * stand-in server, e.g. http://127.0.0.1:PORT/router/call/); it is read when this class loads.
     */
    public final static String BASE_URL = System.getProperty("oldstreet.base_url", "https://"+BASE_HOST+"/router/call/");

    /**
     * The address of the QR code pictures (.../qrcodehandler.ashx, to which the callers add
     * "?t=..."): the system property "oldstreet.qrcode_url" replaces the address each caller gives
     * (for a stand-in).
     */
    public static String qrCodeUrl(String address) {
        // Unlike BASE_URL, this property is read on every call, so setting it later still takes
        // effect. With it unset, the caller's address comes back unchanged.
        return System.getProperty("oldstreet.qrcode_url", address);
    }


    public final static String BASE_H5_HOST = "https://www.village-app.example/web/";
    public final static String BASE_H5_HOST_TEST = "http://test.village-app.example/";
    public final static String BASE_H5_HOST2 = "http://www.village-app.example/";

    /**
     * Routes ending in "?id=" expect the caller to append the id; for example, GOODS + "42" gives
     * the web base plus "#/shopparticulars?id=42".
     */
    public static final String GOODS = BASE_H5_HOST + "#/shopparticulars?id=";
    public static final String URL_MATE_DETAIL_LIST = BASE_H5_HOST + "#/peopletogether";//伴旅人员
    public static final String URL_SEARCH = BASE_H5_HOST + "#/allresult";//搜索
    public static final String URL_MATE_DETAIL = BASE_H5_HOST + "#/companydetails";//人员详情
    public static final String URL_AGREEMENT = BASE_H5_HOST + "#/agreement";//协议
    public static final String URL_TOUR_ADDRESS_DETAIL =  BASE_H5_HOST + "#/site";
    public static final String URL_BOOK_Z =  BASE_H5_HOST + "#/paperback";
    public static final String URL_BOOK_M =  BASE_H5_HOST + "#/fasciculetenet";
    /**
     * This one uses the plain-http host and a path rather than a hash route, so the id goes after
     * "home/BookDetail?id=".
     */
    public static final String URL_BOOK_ORDER =  BASE_H5_HOST2 + "home/BookDetail?id=";//图书订单详情

    public static final String URL_OLD_VILLAGE_SCENE_INTRO = BASE_H5_HOST + "#/scenicintroduce";
    public static final String URL_TOUR_DETAIL = BASE_H5_HOST + "#/travel";//行子详情
    public static final String URL_USER_ORDER_DETAIL = BASE_H5_HOST + "#/orderdetails";//订单详情
    public static final String URL_CUS_MSG =  BASE_H5_HOST + "#/jigsawGoodsDetails";//拼品-简介 规格 留言
    public static final String URL_CUS_PJ =  BASE_H5_HOST + "#/jigsawGoodsCommentList";//拼品-评价
    public static final String URL_REPORT =  BASE_H5_HOST + "#/tipoff";//举报
    public static final String URL_JIGSAW_DETAIL =  BASE_H5_HOST + "#/jigsawdetails";
    public static final String URL_NOTIFICATION =  BASE_H5_HOST + "#/inform";//通知
    public static final String URL_USER_ORDER =  BASE_H5_HOST + "#/myorder";//我的订单
    public static final String URL_ROAD_DETAIL =  BASE_H5_HOST + "#/newplace";//百业详情
    public static final String URL_INVITE_GOODFRIEND =  BASE_H5_HOST + "#/inviteentry";//邀请好友
    public static final String URL_OLD_VILLAGE_SCENE_LIST =  BASE_H5_HOST + "#/scenicspotlist";//景点列表
    public static final String URL_FAQ_URL = BASE_H5_HOST + "#/FAQ";
    public static final String URL_COUPONS = BASE_H5_HOST + "#/couponlist";
    public static final String URL_SIGN_IN = BASE_H5_HOST + "#/punchcard";//签到
    public static final String URL_EXCHANGE = BASE_H5_HOST + "#/laojiequanstore";//兑换商城
    public static final String URL_CUS_LIST= BASE_H5_HOST  + "#/customizationList";//定制商城列表
    public static final String URL_BUY_CARD = BASE_H5_HOST + "#/retroactivecard";//补签卡
    public static final String URL_FEED_BACK = BASE_H5_HOST + "#/feedback";//意见反馈
    public static final String URL_EARN_GOLD = BASE_H5_HOST + "#/earngold";//赚金币
    public static final String URL_OLD_VILLAGE_SUB_DETAIL = BASE_H5_HOST + "#/suboldvillage";//子详情

    //问答
    public static final String URL_QUSETION_AND_ANSWER_LIST = BASE_H5_HOST + "index.html#/questiondetails";//列表
    /**
     * These Q&A routes put "index.html" before the hash, so they load the web folder's index.html
     * page explicitly rather than the folder itself.
     */
    public static final String URL_QUSETION_AND_ANSWER_DETAIL = BASE_H5_HOST + "index.html#/question";//问答详情
    public static final String URL_QUSETION_AND_ANSWER_ASK = BASE_H5_HOST + "index.html#/ask";//用户提问
    public static final String URL_QUSETION_AND_ANSWER_REPLY = BASE_H5_HOST + "index.html#/reply";//信息处理
    /**
     * Seconds, applied separately to connect, read and write, so it bounds each phase rather than
     * a whole request.
     */
    private static final int DEFAULT_TIMEOUT = 10;
    /**
     * Assigned once in the constructor; getSellApi returns this same object on every call.
     */
    private SellApi mSellApi = null;

    public static final boolean debug = false;

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM runs that
     * initialization once, so concurrent first callers share one instance.
     */
    private static  class SingletonHolder {
        static SellHttp INSTANCE = new SellHttp();
    }

    public static SellHttp getInstance() {
        return SellHttp.SingletonHolder.INSTANCE;
    }

    private SellHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        //构建OkHttpClient时，将OkHttp的各种Interceptor添add进来即可
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Added as an application interceptor, so it sees every request made through this client.
        builder.addInterceptor(new MouseInterceptor());
        // Retrofit's baseUrl throws IllegalArgumentException here if BASE_URL is malformed or
        // lacks the trailing "/". Gson converts the bodies, and the RxJava 1 adapter lets SellApi
        // methods return Observables.
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();

        // Returns a proxy: each SellApi method call builds an HTTP request from that method's
        // annotations.
        mSellApi = retrofit.create(SellApi.class);
    }



    public SellApi getSellApi() {
        return mSellApi;
    }

}
