/*
 * Turns each remote operation the app uses into one call on a shared singleton. The operation's
 * method string and the caller's or fixed values go to the SellApi taken from SellHttp. The
 * returned Observable is composed with TransformUtils.defaultSchedulers() for the caller to
 * subscribe to. getInstance reloads the inherited static token from the app cache on every call,
 * and the methods that send it read it when they run. Most file uploads and the QR bitmap fetch
 * build their own Observable around UploadUtil, working on the io scheduler and reporting on the
 * main thread. The two avatar uploads use a plain thread and a callback instead.
 */
package com.renrolix.oldstreet.http;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.util.TransformUtils;
import com.renrolix.oldstreet.model.ADBean;
import com.renrolix.oldstreet.model.AbbRoadideBean;
import com.renrolix.oldstreet.model.BannerBean;
import com.renrolix.oldstreet.model.CommendBean;
import com.renrolix.oldstreet.model.CommentBean;
import com.renrolix.oldstreet.model.CommentPicBean;
import com.renrolix.oldstreet.model.CommentRoadTourBean;
import com.renrolix.oldstreet.model.CompanyDetailBean;
import com.renrolix.oldstreet.model.ConversationAllRecordBean;
import com.renrolix.oldstreet.model.ConversationGlobalSearchBean;
import com.renrolix.oldstreet.model.ConversationGroupInfoBean;
import com.renrolix.oldstreet.model.ConversationGroupMemberListBean;
import com.renrolix.oldstreet.model.ConversationRecordBean;
import com.renrolix.oldstreet.model.EvaluateImplBean;
import com.renrolix.oldstreet.model.FansBean;
import com.renrolix.oldstreet.model.FileDetailBean;
import com.renrolix.oldstreet.model.FocusBean;
import com.renrolix.oldstreet.model.FriendListBean;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.MyGroupListResponseBean;
import com.renrolix.oldstreet.model.MyRoadBean;
import com.renrolix.oldstreet.model.OldStreetTalkBean;
import com.renrolix.oldstreet.model.OldTalkBean;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.PhotoVideoBean;
import com.renrolix.oldstreet.model.PushEditorResponseBean;
import com.renrolix.oldstreet.model.PushResponseBean;
import com.renrolix.oldstreet.model.QueryBean;
import com.renrolix.oldstreet.model.ReleaseRoadsideBean;
import com.renrolix.oldstreet.model.RoadDiscoverBean;
import com.renrolix.oldstreet.model.RoadDiscoverCopyBean;
import com.renrolix.oldstreet.model.RoadDiscoverTopBean;
import com.renrolix.oldstreet.model.RoadWaterBean;
import com.renrolix.oldstreet.model.RongyunResponse;
import com.renrolix.oldstreet.model.SearchBean;
import com.renrolix.oldstreet.model.SearchCityListBean;
import com.renrolix.oldstreet.model.SearchListBean;
import com.renrolix.oldstreet.model.SearchMsgBean;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.ThemeTemplateBean;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.model.TourDetailBean;
import com.renrolix.oldstreet.model.UpdateInfo;
import com.renrolix.oldstreet.model.UserPostNumBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.model.VIdentityRequireResponse;
import com.renrolix.oldstreet.model.VideoDetailBean;
import com.renrolix.oldstreet.model.WeatherBeanM;
import com.renrolix.oldstreet.model.bean.AddressResponse;
import com.renrolix.oldstreet.model.bean.AliPayResponse;
import com.renrolix.oldstreet.model.bean.AliyunSTSInfoResponse;
import com.renrolix.oldstreet.model.bean.ArticleDetailsBean;
import com.renrolix.oldstreet.model.bean.BookAllSearchBean;
import com.renrolix.oldstreet.model.bean.BookDetailsBean;
import com.renrolix.oldstreet.model.bean.BookListBean;
import com.renrolix.oldstreet.model.bean.CollectBean;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.model.bean.CollectionAddressBean;
import com.renrolix.oldstreet.model.bean.CollectionOutUrlBean;
import com.renrolix.oldstreet.model.bean.CollectionTourBean;
import com.renrolix.oldstreet.model.bean.CreatArticleResultBean;
import com.renrolix.oldstreet.model.bean.CreateJigsawBean;
import com.renrolix.oldstreet.model.bean.DelMateBean;
import com.renrolix.oldstreet.model.bean.DeleteCollectionOutUrlBean;
import com.renrolix.oldstreet.model.bean.EditArticleBean;
import com.renrolix.oldstreet.model.bean.GetTimeAxisBean;
import com.renrolix.oldstreet.model.bean.HistoryBean;
import com.renrolix.oldstreet.model.bean.HistorySearchTypeBean;
import com.renrolix.oldstreet.model.bean.ImagetoPdfBean;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.model.bean.JigsawSquareListBean;
import com.renrolix.oldstreet.model.bean.MaterialPicBean;
import com.renrolix.oldstreet.model.bean.MemoryBookCatalogBean;
import com.renrolix.oldstreet.model.bean.MemoryBookListBean;
import com.renrolix.oldstreet.model.bean.NumberResultResponseBean;
import com.renrolix.oldstreet.model.bean.OauthLoginBean;
import com.renrolix.oldstreet.model.bean.PagesDetailsBean;
import com.renrolix.oldstreet.model.bean.ParseUrlBean;
import com.renrolix.oldstreet.model.bean.PostArticleBean;
import com.renrolix.oldstreet.model.bean.SaleinfoBean;
import com.renrolix.oldstreet.model.bean.SayModuleBean;
import com.renrolix.oldstreet.model.bean.SearchMaterialBean;
import com.renrolix.oldstreet.model.bean.SelectBookGoodsBean;
import com.renrolix.oldstreet.model.bean.StringResultResponseBean;
import com.renrolix.oldstreet.model.bean.TemplateDetailsBean;
import com.renrolix.oldstreet.model.bean.ToGangBean;
import com.renrolix.oldstreet.model.bean.UserPermission;
import com.renrolix.oldstreet.model.bean.UserResourceBean;
import com.renrolix.oldstreet.model.bean.VStatusBean;
import com.renrolix.oldstreet.model.bean.WeixinPayResponse;
import com.renrolix.oldstreet.model.goods.AddBookOrderBean;
import com.renrolix.oldstreet.model.goods.AddOrderBean;
import com.renrolix.oldstreet.model.goods.AmountBean;
import com.renrolix.oldstreet.model.goods.BookGoodsBean;
import com.renrolix.oldstreet.model.goods.BookOrderMsgBean;
import com.renrolix.oldstreet.model.goods.ConponListBean;
import com.renrolix.oldstreet.model.goods.CouponBean;
import com.renrolix.oldstreet.model.goods.GoodsBean;
import com.renrolix.oldstreet.model.goods.GoodsListBean;
import com.renrolix.oldstreet.model.goods.GoodsListTypeBean;
import com.renrolix.oldstreet.model.goods.PayIdBean;
import com.renrolix.oldstreet.utils.AESOperatorUtil;
import com.renrolix.oldstreet.utils.DeviceInfoUtils;
import com.renrolix.oldstreet.utils.EmptyUtils;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.UploadUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no per-request state beyond the API handle. Every method reads its arguments and the
 * static token at call time, so the one shared instance can serve any caller in any order.
 */
public class StringHttp extends HttpContans<String> {
    /**
     * Set once in the private constructor from the SellHttp singleton and never reassigned in this
     * class, so every request made here goes through that same API object.
     */
    protected SellApi mSellApi = null;
    /**
     * Static, so it is shared by all callers; each call of getInstance(Context) overwrites it with
     * the context passed last.
     */
    private static Context mContext;

    /**
     * Private so that the holder class below is the only place an instance is created.
     */
    private StringHttp() {
        mSellApi = SellHttp.getInstance().getSellApi();
    }

    /**
     * Initialization-on-demand holder: the JVM initializes this nested class, and so builds the
     * instance, the first time getInstance reads the field. Class initialization runs once and is
     * thread-safe, so no locking is needed here.
     */
    private static class SingletonHolder {
        static StringHttp mHelpUtil = new StringHttp();
    }

    public static StringHttp getInstance() {
        // Re-reads the cached user_token into the shared static token on every call. A caller that
        // fetches the instance right before a request therefore sends the session stored by the
        // latest login or logout, not the one from an earlier call.
        token = BaseApplication.getACache().getAsString("user_token");
        return StringHttp.SingletonHolder.mHelpUtil;
    }

    /**
     * Same as getInstance() but first stores the given context in the static field; both overloads
     * return the same singleton.
     */
    public static StringHttp getInstance(Context context) {
        StringHttp.mContext = context;
        token = BaseApplication.getACache().getAsString("user_token");
        return StringHttp.SingletonHolder.mHelpUtil;
    }

    /**
     * 发送登录验证码
     *
     * @param mobilephone
     * @param codeType
     * @return
     */
    public Observable<PackResponse> getVerifyCodeOfMobileLogin(String mobilephone, String codeType) {
        // The phone number is sent twice, in two separate parameter slots, with the channel fixed
        // to SMS. getVerifyCodeOfMobileLogin1 below uses a shorter SellApi overload that carries
        // only the number and the code type after its method string.
        return mSellApi.getVerifyCodeOfMobileLogin("duoshu.user.verificationcode.send", mobilephone, "SMS", mobilephone, codeType)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 老街村获取验证码
     *
     * @param mobilephone
     * @param codeType
     * @return
     */
    public Observable<PackResponse> getVerifyCodeOfMobileLogin1(String mobilephone, String codeType) {
        // Same SellApi method as the call above but the three-argument overload, with a different
        // remote method string and no SMS channel value.
        return mSellApi.getVerifyCodeOfMobileLogin("chenggou.user.phone.sendlogincode", mobilephone, codeType)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 检查用户是否存在
     *
     * @param isMobilePhone
     * @return
     */
    public Observable<UserResponse> checkUserExist(int isMobilePhone, String userAccount) {
        // checkUserExist and turntoIsRegister reach the same remote method. Here the caller
        // chooses the leading flag and the account. turntoIsRegister goes through a different
        // SellApi method and sends the number followed by a fixed 1.
        return mSellApi.checkUserExist("chenggou.user.exist", isMobilePhone, userAccount)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 第三方登录后绑定手机号
     *
     * @param mobilephone
     * @param code
     * @return
     */
    public Observable<PackResponse> bindPhone(String mobilephone, String code) {
        return mSellApi.bindPhone("duoshu.user.mobilephone.bind", mobilephone, code)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 通过手机号码登录
     *
     * @param mobilephone
     * @param verificationCode
     * @return
     */
    public Observable<UserResponse> mobilePhoneLogin(String mobilephone, String verificationCode) {
        // Besides phone and code, the request carries a fixed 1, the client info and device id
        // from DeviceInfoUtils, and a default nickname and avatar address. getRegisterUser below
        // sends the same default nickname and avatar.
        return mSellApi.turnToMobilePhoneLogin("chenggou.user.mobilephone.login", mobilephone,
                verificationCode, "1", DeviceInfoUtils.getClientInfo(), DeviceInfoUtils.getDeviceId(), "老街村用户", "https://oss.example/s/62128/g/2537-908455-120x120.png")
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 账号绑定
     *
     * @param mobilephone
     * @param map
     * @return
     */
    public Observable<UserResponse> bindOauth(String mobilephone, Map<String, String> map) {
        // Reads four oauth values from the map by key; an absent key is sent as null, since
        // Map.get returns null for it. The map itself is only read, never changed.
        return mSellApi.bindOauth("chenggou.oauth2.user.bind", mobilephone, map.get("oauthid"),
                map.get("common_info"), map.get("userid"), map.get("oauth2type"))
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 判断手机号是否被注册
     *
     * @param mobilephone
     * @return
     */
    public Observable<PackResponse> turntoIsRegister(String mobilephone) {
        // The number comes first and the fixed 1 follows it, in the order the turnToGetIsRegister
        // slots expect.
        return mSellApi.turnToGetIsRegister("chenggou.user.exist", mobilephone, "1")
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 用户登录
     *
     * @param username
     * @param password
     * @return
     */
    public Observable<UserResponse> userLogin(String username, String password) {
        // Adds the same fixed 1, client info and device id as mobilePhoneLogin, so password login
        // and code login identify the device in the same way.
        return mSellApi.userLogin("chenggou.user.login", username, password,
                "1", DeviceInfoUtils.getClientInfo(), DeviceInfoUtils.getDeviceId())
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 注册接口
     *
     * @param mobilephone
     * @param verificationcode
     * @param password
     * @return
     */
    public Observable<UserResponse> getRegisterUser(String mobilephone, String verificationcode, String password) {
        // Slot order differs from the parameter order: the password goes before the verification
        // code. A fixed false follows them, then the same default nickname and avatar address that
        // mobilePhoneLogin sends.
        return mSellApi.register("chenggou.user.mobilephone.register", mobilephone, password, verificationcode, false, "老街村用户", "https://oss.example/s/62128/g/2537-908455-120x120.png")
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 密码重置
     *
     * @param user
     * @param mobilephoneCode
     * @param password
     * @return
     */
    public Observable<UserResponse> turnToRetrievePwd(String user, String mobilephoneCode, String password) {
        // Starts as an empty string. If encryption throws, the catch only prints the trace, and
        // the request below still goes out with this empty value as the account.
        String User = "";
        try {
            // After AESOperatorUtil encrypts the account, the three characters +, / and = are
            // replaced with *, - and . respectively. For example, an encrypted text ab+c/d== is
            // sent as ab*c-d.. and every other character is left as it is.
            User = AESOperatorUtil.getInstance().encrypt(user).replace('+', '*').replace('/', '-').replace('=', '.');
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Slot order is encrypted account, password, then code. resetPwd below reaches the same
        // remote method with the plain phone number in a different order.
        return mSellApi.turnToRetrievePwd("chenggou.user.password.reset", User,
                password, mobilephoneCode)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 密码重置
     *
     * @param mobilephone
     * @param verificationcode
     * @param password
     * @return
     */
    public Observable<PackResponse> resetPwd(String mobilephone, String verificationcode, String password) {
        // Order here is password, phone, code, and the phone is sent as given, with none of the
        // encryption and character swapping that turnToRetrievePwd applies.
        return mSellApi.resetPwd("chenggou.user.password.reset", password, mobilephone, verificationcode)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * Sends only the old and the new password after the method string; no account id or token is
     * passed explicitly.
     */
    public Observable<PackResponse> uerSetPwd(String oldpassword, String newpassword) {
        return mSellApi.uerSetPwd("duoshu.user.password.modify", oldpassword, newpassword)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 第三方登录
     *
     * @param map
     * @return
     */
    public Observable<UserResponse> otherLogin(Map<String, String> map) {
        // Clears the shared static token before the request. It stays null for every method of
        // this class until the next getInstance call reloads it from the cache.
        token = null;
        // Integer.parseInt runs while the arguments are being built. A missing, empty or
        // non-numeric is_male therefore throws NumberFormatException straight to the caller,
        // before any Observable exists; is_male 1 is sent as the int 1.
        return mSellApi.oauthLogin("duoshu.oauth2.login", "1", DeviceInfoUtils.getClientInfo(), DeviceInfoUtils.getDeviceId(),
                map.get("realname"), map.get("avatar"), map.get("common_info"),
                map.get("oauthid"), map.get("oauth2type"), Integer.parseInt(map.get("is_male")), true)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 新版第三方登录
     *
     * @param map
     * @param type
     * @param from
     * @return
     */
    public Observable<OauthLoginBean> otherLogin(Map<String, String> map, boolean type, String from) {
        // Clears the shared token, as the older overload does, before the arguments are built.
        token = null;
        // Unlike the older overload, no value is parsed. The boolean type is sent as the text true
        // or false, the caller's from value follows, and the answer is read as an OauthLoginBean.
        return mSellApi.oauthLogin("duoshu.oauth2.login", "1", DeviceInfoUtils.getClientInfo(),
                DeviceInfoUtils.getDeviceId(), map.get("realname"), map.get("avatar"),
                map.get("common_info"), map.get("oauthid"), map.get("oauth2type"),
                type + "", from)
                .compose(TransformUtils.<OauthLoginBean>defaultSchedulers());
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public Observable<LoginResponse> getUserInfo(String id) {
        // The String id fills the second slot. The int overload below inserts the fixed json2
        // before the id through another SellApi overload.
        return mSellApi.getUserInfo("chenggou.user.get", id)
                .compose(TransformUtils.<LoginResponse>defaultSchedulers());
    }

    public Observable<LoginResponse> getUserInfo(int id) {
        return mSellApi.getUserInfo("chenggou.user.get", "json2", id)
                .compose(TransformUtils.<LoginResponse>defaultSchedulers());
    }

    /**
     * 获取用户绑定关系
     *
     * @return
     */
    public Observable<LoginResponse> getUserBindInfo(String userId) {
        // Same remote method as getUserInfo, with a fixed 1 appended after the user id.
        return mSellApi.getUserBindInfo("chenggou.user.get", userId, "1")
                .compose(TransformUtils.<LoginResponse>defaultSchedulers());
    }

    /**
     * 解绑
     *
     * @return
     */
    public Observable<PackResponse> unBindThird(int type, String userId) {
        // Slot order is reversed against the parameters: userId first, then the int type.
        return mSellApi.unBindThird("duoshu.oauth2.user.unbind", userId, type)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 绑定
     *
     * @return
     */
    public Observable<PackResponse> bindThird(Map<String, String> map) {
        // user_id is parsed with Integer.parseInt while the arguments are built, so a missing or
        // non-numeric value throws NumberFormatException at call time rather than through the
        // stream. The other three values pass as raw strings, null when absent.
        return mSellApi.bindThird("duoshu.oauth2.user.bind", map.get("o_auth_id"),
                map.get("o_auth2_type"), Integer.parseInt(map.get("user_id")), map.get("common_info"))
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取我的帖子,故事数量
     *
     * @return
     */
    public Observable<UserPostNumBean> getUserPostNum(int currentUserId) {
        // The list holding 0 and 1 is sent as its toString text, [0, 1] with a comma and a space,
        // in a single parameter rather than as separate values.
        List<Integer> intList = new ArrayList<>();
        intList.add(0);
        intList.add(1);
        return mSellApi.getUserPostNum("duoshu.topic.user.count.get", currentUserId, intList.toString())
                .compose(TransformUtils.<UserPostNumBean>defaultSchedulers());
    }

    /**
     * 获取人物关注状态
     *
     * @param currentUserId:登录用户id,
     * @param destUserId:被关注用户id
     * @return
     */
    public Observable<FansBean> getPeopleAttentionState(int currentUserId, int destUserId) {
        // Slot order matches the parameters: logged-in user first, then the user being checked.
        return mSellApi.getPeopleAttentionState("duoshu.user.followed.status.get", currentUserId, destUserId)
                .compose(TransformUtils.<FansBean>defaultSchedulers());
    }

    public Observable<UserPostNumBean> getMyTourNum() {
        List<Integer> intList = new ArrayList<>();
        intList.add(1);
        return mSellApi.getMyTourNum("laojie.topic.publish.count.get", "1")
                .compose(TransformUtils.<UserPostNumBean>defaultSchedulers());
    }

    /**
     * 购买模板时最大填词数
     *
     * @param templateClassId 模板分类
     * @return
     */
    public Observable<PackResponse> getMaxNumberTemplate(String templateClassId) {
        // Sends the shared static token explicitly, so the request carries whatever value the most
        // recent getInstance call loaded from the cache.
        return mSellApi.getMaxNumberTemplate("laojie.templatemaxplaceholdernumber.get", token, templateClassId)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取模板列表
     *
     * @param page
     * @param tab
     * @return
     */
    public Observable<TemplateListsBean> getTempleteList(String page, String tab) {
        // Page size is fixed at 10; page and tab are strings passed through unchanged.
        return mSellApi.getTemplateList("laojie.template.get", page, "10", tab)
                .compose(TransformUtils.<TemplateListsBean>defaultSchedulers());
    }

    /**
     * 获取新模板列表
     *
     * @param page
     * @param tab
     * @return
     */
    public Observable<TemplateListsBean> getNewTempleteList(String page, String tab) {
        // Same remote method as getTempleteList with one more trailing value, 5. getBorderList
        // near the end sends 7 in that slot, and that value is the only difference between the two
        // calls.
        return mSellApi.getNewTemplateList("laojie.template.get", page, "10", tab, "5")
                .compose(TransformUtils.<TemplateListsBean>defaultSchedulers());
    }

    /**
     * 获取模板详情
     */
    public Observable<TemplateDetailsBean> getTempleteDetail(String templateid) {
        return mSellApi.getTemplateDetails("laojie.template.details.get", templateid)
                .compose(TransformUtils.<TemplateDetailsBean>defaultSchedulers());
    }

    /**
     * 获取书籍详情
     * bookid	The object ID of book
     */
    public Observable<BookDetailsBean> getBookDetail(String bookid, String container) {
        // Page size is fixed at 20. choseBookDetail below is the same call with a caller-chosen
        // size, and searchBooKPages adds a search word after the 20.
        return mSellApi.getBookDetails("laojie.memorybook.details.get", bookid, container, "20")
                .compose(TransformUtils.<BookDetailsBean>defaultSchedulers());
    }

    /**
     * 获取书籍详情
     * bookid	The object ID of book
     */
    public Observable<BookDetailsBean> choseBookDetail(String bookid, String container, String size) {
        return mSellApi.getBookDetails("laojie.memorybook.details.get", bookid, container, size)
                .compose(TransformUtils.<BookDetailsBean>defaultSchedulers());
    }

    /**
     * 绑定用户阿里云token
     *
     * @return
     */
    public Observable<UserResponse> setAliyunToken(String aliyunToken) {
        // Builds a one-element JSON array as text by concatenation and sends it with the device
        // id. For a token abc the value sent is [{"name":"aliyun","token":"abc"}].
        return mSellApi.setToken("yun.device.initialization.info.create", DeviceInfoUtils.getDeviceId(), "[{\"name\":\"aliyun\",\"token\":\"" + aliyunToken + "\"}]")
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 在具体书籍详情页里面搜索
     */
    public Observable<BookDetailsBean> searchBooKPages(String bookid, String container, String searchword) {
        // Uses the five-argument SellApi overload, so the search word follows the fixed page size
        // of 20.
        return mSellApi.getBookDetails("laojie.memorybook.details.get", bookid, container, "20", searchword)
                .compose(TransformUtils.<BookDetailsBean>defaultSchedulers());
    }


    /**
     * 增加书籍阅读数
     *
     * @return
     */
    public Observable<PackResponse> addBookReadingnumber(String bookname) {
        return mSellApi.addBookReadingnumber("laojie.memorybook.read.add", bookname)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取书籍列表
     */
    public Observable<BookListBean> getBookList(String type) {
        // An empty string fills the slot after the method string, then type and page size 20.
        // searchBookList below uses the same remote method with search in that position and type
        // appended at the end.
        return mSellApi.getBookList("laojie.memorybook.get", "", type, "20")
                .compose(TransformUtils.<BookListBean>defaultSchedulers());
    }

    /**
     * 获取书籍的封面模板
     *
     * @return
     */
    public Observable<TemplateListsBean> getBookCoverTemplate(String type, String type1) {
        // type1 is sent before type, the reverse of the parameter order, followed by page size 20.
        return mSellApi.getBookCoverTemplate("laojie.templatefrontback.get", type1, type, "20")
                .compose(TransformUtils.<TemplateListsBean>defaultSchedulers());
    }

    /**
     * 设置书籍的封面模板
     *
     * @return
     */
    public Observable<TemplateListsBean> setBookCoverTemplate(String type, String type1) {
        // Reaches the same remote method as getBookCoverTemplate. The only difference is a fixed 1
        // inserted between type1 and type.
        return mSellApi.getBookCoverTemplate("laojie.templatefrontback.get", type1, "1", type, "20")
                .compose(TransformUtils.<TemplateListsBean>defaultSchedulers());
    }


    /**
     * 寻找类目下的对应的书籍
     */
    public Observable<BookListBean> searchBookList(String search, String type) {
        return mSellApi.getBookList("laojie.memorybook.get", "", search, "20", type)
                .compose(TransformUtils.<BookListBean>defaultSchedulers());
    }

    /**
     * 添加数据字典
     *
     * @param imei
     * @param appplatform
     * @return
     */
    public Observable<PackResponse> addDATA(String imei, String appplatform) {
        // The device id comes from DeviceInfoUtils, not from the caller, and the fixed text
        // android follows the caller's appplatform.
        return mSellApi.addData("laojie.data.add", DeviceInfoUtils.getDeviceId(), imei, appplatform, "android")
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    public Observable<TemplateDetailsBean> getTemplateTools() {
        return mSellApi.getTemplateTools("laojie.templatetool.details.get")
                .compose(TransformUtils.<TemplateDetailsBean>defaultSchedulers());
    }

    /**
     * 获取用户的素材
     *
     * @return
     */
    public Observable<UserResourceBean> getUserResource() {
        return mSellApi.getUserResource("laojie.user.filelibrary.recent.info")
                .compose(TransformUtils.<UserResourceBean>defaultSchedulers());
    }

    public Observable<CollectBean> toSendOuturl(String outUrl, String title, String content, String image) {
        // The four caller values go in the order url, title, content, image, and a fixed 1 is
        // appended.
        return mSellApi.toSendOurUrl("duoshu.common.collect.add", outUrl, title, content, image, "1")
                .compose(TransformUtils.<CollectBean>defaultSchedulers());

    }

    /**
     * 删除外链收藏
     *
     * @param collectId
     * @return
     */
    public Observable<DeleteCollectionOutUrlBean> toCancelOuturl(String collectId) {
        return mSellApi.toCancelOurUrl("duoshu.common.collect.delete", collectId)
                .compose(TransformUtils.<DeleteCollectionOutUrlBean>defaultSchedulers());

    }

    /**
     * 编辑书籍(编辑)
     *
     * @param bookId
     * @param title
     * @param subtitle
     * @param coverId
     * @param coverUrl
     * @param author
     * @param intro
     * @param startTime
     * @param lastTime
     * @param location
     * @param tag
     * @param privacy
     * @param rearCoverUrl
     * @return
     */
    public Observable<PackResponse> toEditBook(String bookId, String title, String subtitle, String coverId, String coverUrl, String author, String intro,
                                               String startTime, String lastTime, String location, String tag, String privacy, String rearCoverUrl, String backgroundColor) {
        // All fourteen caller values pass through in parameter order after the method string;
        // bookId leads.
        return mSellApi.editbook("laojie.memorybook.edit", bookId, title, subtitle, coverId, coverUrl, author, intro, startTime, lastTime,
                location, tag, privacy, rearCoverUrl, backgroundColor)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 删除书籍
     *
     * @param bookId
     * @return
     */
    public Observable<PackResponse> toDeleteBook(String bookId) {
        return mSellApi.Deletebook("laojie.memorybook.del", bookId)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 删除书籍页
     *
     * @param pageId
     * @return
     */
    public Observable<PackResponse> toDeleteBookPage(String pageId) {
        return mSellApi.DeletebookPage("laojie.memorypage.del", pageId)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 删除素材
     *
     * @param fileId
     * @return
     */
    public Observable<PackResponse> toDeleteMaterial(String fileId) {
        return mSellApi.DeleteMaterial("duoshu.user.file.libray.delete", fileId)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 删除素材库中的素材
     *
     * @param timelineIds
     * @return
     */
    public Observable<PackResponse> toDeleteLineMaterial(String timelineIds) {
        // The whole timelineIds string is sent as one value; this method does not split or join
        // ids.
        return mSellApi.DeleteLineMaterial("laojie.timelinebatch.del", timelineIds)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 解析外链
     *
     * @param url
     * @return
     */
    public Observable<ParseUrlBean> tpParseUrl(String url) {
        return mSellApi.toParseUrl("duoshu.site.webinfo.gather", url)
                .compose(TransformUtils.<ParseUrlBean>defaultSchedulers());
    }

    /**
     * 图片转PDF
     *
     * @param imageId
     * @return
     */
    public Observable<ImagetoPdfBean> imageToPdf(String imageId) {
        return mSellApi.imgagetopdf("duoshu.file.image.convert.pdf", imageId)
                .compose(TransformUtils.<ImagetoPdfBean>defaultSchedulers());
    }

    /**
     * 下载书籍
     *
     * @param bookId
     * @return
     */
    public Observable<PackResponse> getBookPdfUrl(String bookId) {
        return mSellApi.getBookPdfUrl("laojie.memorybookdownload.get", bookId)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取时间轴详情
     *
     * @param pageSize
     * @return
     */
    public Observable<GetTimeAxisBean> getTimeAxis(String pageSize) {
        // The caller's pageSize value fills the first slot and a fixed 20 follows it.
        return mSellApi.getTimeAxis("laojie.timeline.get", pageSize, "20")
                .compose(TransformUtils.<GetTimeAxisBean>defaultSchedulers());
    }

    /**
     * 删除时间轴详情
     *
     * @param majorId
     * @param deviceId
     * @return
     */
    public Observable<PackResponse> deleteTimeAxis(String majorId, String deviceId) {
        return mSellApi.deleteTimeAxis("laojie.timeline.del", majorId, deviceId)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取权限
     *
     * @param userId
     * @return
     */
    public Observable<UserPermission> getUserPermission(String userId) {
        return mSellApi.getPermission("laojie.vipservicepermission.get", userId)
                .compose(TransformUtils.<UserPermission>defaultSchedulers());
    }


    /**
     * 增加时间轴详情
     *
     * @param majorId
     * @param deviceId
     * @param orderedAt
     * @param title
     * @param shortTitle
     * @param eventLocation
     * @param materialIds
     * @return
     */
    public Observable<PackResponse> addTimeAxis(String majorId, String deviceId, String orderedAt, String title, String shortTitle, String eventLocation, String materialIds) {
        // materialIds fills the last slot. The six-argument overload below sends an empty string
        // there instead.
        return mSellApi.addTimeAxis("laojie.timeline.add", majorId, deviceId, orderedAt, title, shortTitle, eventLocation, materialIds)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 增加时间轴详情
     *
     * @param majorId
     * @param deviceId
     * @param orderedAt
     * @param title
     * @param shortTitle
     * @param eventLocation
     * @return
     */
    public Observable<PackResponse> addTimeAxis(String majorId, String deviceId, String orderedAt, String title, String shortTitle, String eventLocation) {
        return mSellApi.addTimeAxis("laojie.timeline.add", majorId, deviceId, orderedAt, title, shortTitle, eventLocation, "")
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 编辑时间轴
     */
    public Observable<PackResponse> editTimeAxis(String majorId, String deviceId, String orderedAt, String title, String shortTitle, String eventLocation) {
        // Reuses the addTimeAxis SellApi method with the edit method string and an empty materials
        // slot, so an edit carries the same seven values as an add without materials.
        return mSellApi.addTimeAxis("laojie.timeline.edit", majorId, deviceId, orderedAt, title, shortTitle, eventLocation, "")
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取页详情
     *
     * @param pageId
     * @return
     */
    public Observable<PagesDetailsBean> getPageDetail(String pageId) {
        return mSellApi.getPageDetail("laojie.memorypage.get", pageId)
                .compose(TransformUtils.<PagesDetailsBean>defaultSchedulers());
    }

    /**
     * 获取商品信息
     *
     * @param id
     * @return
     */
    public Observable<SaleinfoBean> getSaleInfo(String id) {
        // Same remote method as getGoodsList below; here only the id follows the method string.
        return mSellApi.getsaleinfo("duoshu.items.get", id)
                .compose(TransformUtils.<SaleinfoBean>defaultSchedulers());
    }

    /**
     * 获取商品列表
     *
     * @param currentPage
     * @param cid
     * @return
     */
    public Observable<GoodsListBean> getGoodsList(String currentPage, String cid) {
        // A leading 0 and page size 10 are fixed; currentPage and cid fill the slots around them.
        return mSellApi.getGoodsList("duoshu.items.get", "0", currentPage, "10", cid)
                .compose(TransformUtils.<GoodsListBean>defaultSchedulers());
    }

    public Observable<GoodsListTypeBean> getGoodsType() {
        return mSellApi.getGoodsType("duoshu.itemcats.get")
                .compose(TransformUtils.<GoodsListTypeBean>defaultSchedulers());
    }

    /**
     * 获取订单号
     *
     * @param vipId
     * @return
     */
    public Observable<PackResponse> getTradeid(String vipId) {
        return mSellApi.gettradeid("laojie.trade.vip.add", vipId)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取微信支付的订单号
     *
     * @param buyerid
     * @return
     */
    public Observable<WeixinPayResponse> getWXorderId(String buyerid) {
        // The fixed text APP is sent in two separate slots after the buyer id.
        return mSellApi.getWXorderId("duoshu.pay.weixin.unifiedorder", buyerid, "APP", "APP")
                .compose(TransformUtils.<WeixinPayResponse>defaultSchedulers());
    }

    /**
     * 获取微信支付参数
     *
     * @param payid
     * @return
     */
    public Observable<WeixinPayResponse> getWXPayParm(String payid) {
        // The pay id is followed by the same fixed APP value getWXorderId sends.
        return mSellApi.getWXPayParm("duoshu.pay.weixin.apppayparm.generate", payid, "APP")
                .compose(TransformUtils.<WeixinPayResponse>defaultSchedulers());
    }

    /**
     * 生产FDPayid
     *
     * @param buyerid
     * @param totalNum
     * @return
     */
    public Observable<StringResultResponseBean> generatePay(String buyerid, String totalNum, String orderName) {
        // Only buyer id, total and order name are filled. The other seven slots are empty strings,
        // with totalNum third and orderName fifth.
        return mSellApi.generatePay("duoshu.trade.pay.generate", buyerid, "", totalNum, "", orderName, "", "", "", "", "")
                .compose(TransformUtils.<StringResultResponseBean>defaultSchedulers());
    }

    /**
     * 退出时回调
     *
     * @return
     */
    public Observable<PackResponse> toExit() {
        return mSellApi.getExit("yun.user.exit")
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取阿里云的sts
     *
     * @return
     */
    public Observable<AliyunSTSInfoResponse> getAliCloudAuthInfo() {
        return mSellApi.getAliCloudAuthInfo("yun.aliyun.sts.info.get")
                .compose(TransformUtils.<AliyunSTSInfoResponse>defaultSchedulers());
    }

    /**
     * 获取获取视频识别的url
     *
     * @param videoId
     * @return
     */
    public Observable<SayModuleBean> getVideo(String videoId) {
        // Quality LD and format mp4 are fixed for every request; only the video id varies.
        return mSellApi.getVideo("yun.aliyun.vod.videoinfo.get", videoId, "LD", "mp4")
                .compose(TransformUtils.<SayModuleBean>defaultSchedulers());
    }

    /**
     * 增加拼图
     *
     * @param categoryId
     * @param title
     * @param imageIds
     * @return
     */
    public Observable<CreateJigsawBean> turntoAddJigsaw(String categoryId, String title, String imageIds) {
        return mSellApi.turntoAddJigsaw("laojie.memorypage.add", categoryId, title, imageIds)
                .compose(TransformUtils.<CreateJigsawBean>defaultSchedulers());
    }

    /**
     * 编辑拼图
     *
     * @param pageId
     * @param pageTitle
     * @param imageIds
     * @return
     */
    public Observable<PackResponse> turntoEditJigsaw(String pageId, String pageTitle, String imageIds) {
        return mSellApi.turntoEditJigsaw("laojie.memorypage.edit", pageId, pageTitle, imageIds)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取拼图
     *
     * @param bookId
     * @return
     */
    public Observable<JigsawListBean> turntoJigsaws(String bookId) {
        // Page size 10 and an empty trailing value are fixed.
        return mSellApi.turntogetJigsaws("laojie.memorypagelist.get", bookId, "10", "")
                .compose(TransformUtils.<JigsawListBean>defaultSchedulers());
    }

    /**
     * 创建书籍
     *
     * @param bookId          登录用户ID
     * @param title           书籍标题
     * @param subtitle        书籍副标题
     * @param coverUrl        书籍封面地址
     * @param author          作者(艺术)
     * @param intro           页面简介(介绍)
     * @param startTime       起始时间
     * @param last            结束时间
     * @param location        位置
     * @param tags            关键词
     * @param privacy         是否保密
     * @param rearCoverId     书籍封底ID
     * @param backgroundColor 背景颜色
     * @return
     */
    public Observable<PackResponse> turntoAddBook(String bookId, String title, String subtitle, String coverUrl, String author, String intro, String startTime, String last, String location, String
            tags, String privacy, String rearCoverId, String backgroundColor) {
        // title is sent before bookId, the reverse of the parameter order; the remaining values
        // keep their order.
        return mSellApi.turntoAddBook("laojie.memorybook.add", title, bookId, subtitle, coverUrl, author, intro, startTime, last, location, tags, privacy, rearCoverId, backgroundColor)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取时间轴列表素材
     *
     * @param majorId   登陆用户ID
     * @param pageIndex 当前页ID
     * @param pageSize  单页显示个数
     * @return
     */
    public Observable<MaterialPicBean> getMaterialList(String majorId, String pageIndex, String pageSize) {
        // majorId, pageIndex and pageSize pass through in parameter order.
        return mSellApi.getMaterialList("duoshu.user.filelibrary.files.list.get", majorId, pageIndex, pageSize)
                .compose(TransformUtils.<MaterialPicBean>defaultSchedulers());
    }

    /**
     * 搜索图片接口
     *
     * @param imagetype 图片类型
     * @param tagList   搜索关键字
     * @return
     */
    public Observable<MaterialPicBean> searchMaterialPicorVideoList(String imagetype, String tagList) {
        // Same remote method as getMaterialList through another SellApi overload, with a fixed
        // page size of 20 between imagetype and tagList.
        return mSellApi.searchMaterialTojigsawList("duoshu.user.filelibrary.files.list.get", imagetype, "20", tagList)
                .compose(TransformUtils.<MaterialPicBean>defaultSchedulers());
    }


    /**
     * 搜索图库
     *
     * @param pageIndex 页索引
     * @param searchKey 关键词
     * @return
     */
    public Observable<SearchMaterialBean> searchMaterialList(String pageIndex, String searchKey) {
        // Page size fixed at 20 between pageIndex and searchKey.
        return mSellApi.searchMaterialList("laojie.timelinemedia.get", pageIndex, "20", searchKey)
                .compose(TransformUtils.<SearchMaterialBean>defaultSchedulers());
    }

    /**
     * 保存书籍页的属性标签(编辑)
     *
     * @param pageId 页ID
     * @param tags   标签名称
     * @return
     */
    public Observable<PackResponse> turntoSaveTags(String pageId, String tags) {
        // Sends the page id and the tags string unchanged.
        return mSellApi.turntoSaveTags("laojie.memorypagetags.edit", pageId, tags)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }


    /**
     * Uploads the file under the audio upload method string together with its duration. On an io
     * thread, UploadUtil.uploadMedia returns the answer text, which reaches the subscriber on the
     * main thread.
     */
    public void uploadMedia(Activity context, long duration, final File file, HttpSubscriber<String> subscriber, final UploadUtil.ProgressUpdateListner listner) {
        /**为了加载图片不内存溢出**/
        FileUtils.gcAndFinalize();
        // Filled completely before the Observable is created and captured by it, so the upload
        // thread reads a finished map.
        final Map<String, String> map = new HashMap<>();
        map.put("method", "duoshu.file.audio.upload");
        // Integer division: 65432 becomes 65 and 1001 becomes 1, while 1000 or less passes
        // unchanged, so 1000 is sent as 1000.
        if (duration > 1000) {
            duration = duration / 1000;
        }
        Log.e("TAG====", "uploadMedia: ---------->" + duration);
        Log.e("TAG====", "uploadMedia: ---------->1.3");
        map.put("duration", String.valueOf(duration));
        // Observable.create only describes the work. The subscribe call at the end of this method
        // starts it, so the upload begins as soon as uploadMedia is called.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                //上传方法
                try {
                    // Runs on the io scheduler. A missing file, an empty upload result and a
                    // thrown exception all end in onError, each with a throwable that tells which.
                    // onNext and onCompleted follow only a non-empty result.
                    if (!file.exists()) {
                        subscriber.onError(new Throwable("文件不存在"));
                        return;
                    }
                    // listner is passed straight to UploadUtil.uploadMedia; this class never calls
                    // it. The returned text goes to onNext unchanged.
                    String result = UploadUtil.uploadMedia(context, file, SellHttp.BASE_URL, map, listner);
                    if (EmptyUtils.isNotEmpty(result)) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("上传失败"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //上传错误
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Like the topic image upload, but the caller's imagePath is also sent under audio_url next to
     * the session token. The file goes through UploadUtil.uploadTopicImg, the same helper
     * uploadTopicImg uses.
     */
    public void uploadVoiceImg(Activity context, String imagePath, final File file, HttpSubscriber<String> subscriber) {
        /**为了加载图片不内存溢出**/
        FileUtils.gcAndFinalize();
        final Map<String, String> map = new HashMap<>();
        map.put("method", "duoshu.file.image.upload");
        // Stores the token as it stands now; a null token becomes a null session value, which
        // HashMap accepts.
        map.put("session", token);
        map.put("audio_url", imagePath);
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                //上传方法
                try {
                    // A missing file, an empty result and an exception all end in onError, each
                    // with a throwable that tells which. Only a non-empty result reaches onNext.
                    if (!file.exists()) {
                        subscriber.onError(new Throwable("文件不存在"));
                        return;
                    }
                    // The returned text is passed to onNext unchanged when it is non-empty.
                    String result = UploadUtil.uploadTopicImg(context, file, SellHttp.BASE_URL, map);
                    if (EmptyUtils.isNotEmpty(result)) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("上传失败"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //上传错误
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 评论上传单张图片
     *
     * @param context
     * @param topicId
     * @param file
     * @param subscriber
     */
    public void uploadTopicImg(Activity context, int topicId, final File file, HttpSubscriber<String> subscriber) {
        /**为了加载图片不内存溢出**/
        FileUtils.gcAndFinalize();
        // The form carries only the method and the session token. topicId does not enter the map,
        // and the file goes through UploadUtil.uploadTopicImg.
        final Map<String, String> map = new HashMap<>();
        map.put("method", "duoshu.file.image.upload");
        map.put("session", token);
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                //上传方法
                try {
                    // Same outcome rules as uploadMedia: every failure path ends in onError with a
                    // throwable that tells which, and success needs a non-empty result.
                    if (!file.exists()) {
                        subscriber.onError(new Throwable("文件不存在"));
                        return;
                    }
                    String result = UploadUtil.uploadTopicImg(context, file, SellHttp.BASE_URL, map);
                    if (EmptyUtils.isNotEmpty(result)) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("上传失败"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //上传错误
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 评论上传图片
     *
     * @param context
     * @param topicId
     * @param file
     * @param subscriber
     */
    public void uploadImgResult(Activity context, int topicId, final File file, HttpSubscriber<String> subscriber) {
        /**为了加载图片不内存溢出**/
        FileUtils.gcAndFinalize();
        // Same form as uploadTopicImg, but the file goes through UploadUtil.uploadSyncTopicImg
        // instead.
        final Map<String, String> map = new HashMap<>();
        map.put("method", "duoshu.file.image.upload");
        map.put("session", token);
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                //上传方法
                try {
                    // Checked on the io thread when the upload runs, not when the method was
                    // called, so a file removed in between is still caught here.
                    if (!file.exists()) {
                        subscriber.onError(new Throwable("文件不存在"));
                        return;
                    }
                    String result = UploadUtil.uploadSyncTopicImg(context, file, SellHttp.BASE_URL, map);
                    if (EmptyUtils.isNotEmpty(result)) {
                        // onCompleted follows the single onNext, so the subscriber gets exactly
                        // one value on success.
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("上传失败"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //上传错误
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Fetches a QR-code bitmap for the text s on an io thread and delivers it on the main thread;
     * a null bitmap or an exception ends in onError. No memory-release step runs first, unlike the
     * uploads.
     */
    public void getErWeiMa(Activity context, String s, HttpSubscriber<Bitmap> subscriber) {
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                //获取二维码
                try {
                    // The query is built by plain concatenation. s is appended after ?t= exactly
                    // as given and &margin=0 follows, so for s abc the suffix is ?t=abc&margin=0.
                    Bitmap result = UploadUtil.getErWeiMa(context, SellHttp.qrCodeUrl("https://qrcode.example/qrcodehandler.ashx") + "?t=" + s + "&margin=0");
                    if (result != null) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("获取二维码失败"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 添加时间轴 上传单张图片
     */
    public void uploadTopicImg(Activity context, final File file, HttpSubscriber<String> subscriber, boolean flag) {
        /**为了加载图片不内存溢出**/
        FileUtils.gcAndFinalize();
        // Unlike the topicId overload, this form adds the is_sync_library entry.
        final Map<String, String> map = new HashMap<>();
        map.put("method", "duoshu.file.image.upload");
        map.put("session", token);
        // The boolean becomes the text true or false.
        map.put("is_sync_library", flag + "");
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                //上传方法
                try {
                    if (!file.exists()) {
                        subscriber.onError(new Throwable("文件不存在"));
                        return;
                    }
                    // Uses UploadUtil.uploadTopicImg; uploadAddSyncTopicImg below sends the same
                    // form through uploadSyncTopicImg.
                    String result = UploadUtil.uploadTopicImg(context, file, SellHttp.BASE_URL, map);
                    if (EmptyUtils.isNotEmpty(result)) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("上传失败"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //上传错误
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //时间轴添加单语音图片的接口 异步回传
    public void uploadAddSyncTopicImg(Activity context, final File file, HttpSubscriber<String> subscriber, boolean flag) {
        /**为了加载图片不内存溢出**/
        FileUtils.gcAndFinalize();
        // Same three-entry form as the flag overload of uploadTopicImg; the only difference is the
        // helper, UploadUtil.uploadSyncTopicImg.
        final Map<String, String> map = new HashMap<>();
        map.put("method", "duoshu.file.image.upload");
        map.put("session", token);
        map.put("is_sync_library", flag + "");
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                //上传方法
                try {
                    if (!file.exists()) {
                        subscriber.onError(new Throwable("文件不存在"));
                        return;
                    }
                    String result = UploadUtil.uploadSyncTopicImg(context, file, SellHttp.BASE_URL, map);
                    if (EmptyUtils.isNotEmpty(result)) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("上传失败"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //上传错误
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 修改用户信息
     * 昵称 nickname
     * 生日 birthday
     * 性别 gender
     * 省 provinceid
     * 市 cityid
     * 县区 areaid
     * 内        address
     * 签名        signature
     *
     * @return
     */
    public Observable<UserResponse> modifyUserInfo(String currentUserId, String
            userNickName, int userGender, String userBirthday,
                                                   String provinceId, String cityId, String areaId,
                                                   String userAddress, String signature) {
        // userGender travels as an int; the other eight values are strings in parameter order.
        return mSellApi.modifyUserInfo("chenggou.user.modify", currentUserId, userNickName,
                userGender, userBirthday, provinceId, cityId, areaId, userAddress, signature)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 编辑用户
     *
     * @param currentUserId
     * @param userNickName
     * @param userBirthday
     * @param signature
     * @return
     */
    public Observable<UserResponse> modifyUserInfo(String currentUserId, String
            userNickName, String userBirthday, String signature) {
        // Four-value overload that leaves out gender, region ids and address;
        // modifyUserInfo(String) below sends one prepared text instead.
        return mSellApi.modifyUserInfo("chenggou.user.modify", currentUserId, userNickName,
                userBirthday, signature)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 上传base64转码用户详情
     *
     * @param userInfo
     * @return
     */
    public Observable<UserResponse> modifyUserInfo(String userInfo) {
        return mSellApi.modifyUserInfo("chenggou.user.modify", userInfo)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 获取区域列表
     */
    public Observable<UserResponse> getCityList(int parentId, int level, int pageSize) {
        // parentId, level and pageSize pass in parameter order.
        return mSellApi.getCityList("chenggou.city.list.get", parentId, level, pageSize)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(final File file, final UploadUtil.uploadFileCallback callbacks) {
        // A missing file returns without calling callbacks, so the caller hears nothing in that
        // case. An exception while building the form is only printed and is not reported either.
        try {
            if (!file.exists()) {
                return;
            }
            final Map<String, String> map = new HashMap<>();
            map.put("method", "chenggou.file.upload");
            map.put("session", token);
            // Signs the form with the inherited signRequest and APP_SERCET once method and session
            // are in the map. Among the uploads in this class, only this one signs its form.
            signRequest(map, APP_SERCET);
            // A plain thread rather than an Rx scheduler. This method adds no switch back to the
            // main thread, so callbacks run on whatever thread UploadUtil.uploadFile uses.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UploadUtil.uploadFile(file, SellHttp.BASE_URL, map, callbacks);
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the image at path on an io thread. Only the picture's address, not the whole answer,
     * reaches onNext on the main thread.
     */
    public void uploadImg(String path, HttpSubscriber<String> subscriber) {
        if (TextUtils.isEmpty(path)) {
            // Runs before any scheduler is set up, so this onError reaches the subscriber
            // synchronously on the caller's thread.
            subscriber.onError(new Throwable("图片路径为空"));
            return;
        }
        /**为了加载图片不内存溢出**/
        FileUtils.gcAndFinalize();
        final File file = new File(path);
        final Map<String, String> map = new HashMap<>();
        map.put("method", "chenggou.file.upload");
        map.put("session", token);
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                //上传方法
                try {
                    // Runs on the io scheduler. A missing file, an answer without a file_url and an exception
                    // all end in onError with a throwable that tells which.
                    if (!file.exists()) {
                        subscriber.onError(new Throwable("文件不存在"));
                        return;
                    }
                    String result = UploadUtil.uploadFile(file, SellHttp.BASE_URL, map);
                    // The callers take the picture's address, the answer's upload_image_response.file_url.
                    org.json.JSONObject answer = EmptyUtils.isNotEmpty(result) ? new org.json.JSONObject(result).optJSONObject("upload_image_response") : null;
                    // For an answer {"upload_image_response":{"file_url":"u"}} the subscriber gets
                    // u. A missing object or an empty file_url takes the else branch. Text that is
                    // not JSON makes the JSONObject constructor throw, which the catch turns into
                    // onError.
                    if (answer != null && EmptyUtils.isNotEmpty(answer.optString("file_url"))) {
                        subscriber.onNext(answer.optString("file_url"));
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("上传失败"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //上传错误
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 旅途热门
     */
    public Observable<TourBean> getTourHotList(int page) {
        // getTourHotList, getTourNewList, getTourAttentionList and getTourAuthList share this call
        // with page size 20, a 0 and a fixed 1. They differ in the sort value, null except
        // timedesc for the new list, and in the last three booleans: false,false,true here;
        // false,false,false for new; true,false,false for attention; false,true,false for author.
        return mSellApi.getTourList("laojie.mainpage.travels.find ", page, 20, 0, null, "1", true, true, false, false, true)
                .compose(TransformUtils.<TourBean>defaultSchedulers());
    }

    /**
     * 旅途热门
     */
    public Observable<TourBean> getTourHotList(int page, String userId) {
        // Same query as the one-argument hot list, with userId appended at the end.
        return mSellApi.getTourList("laojie.mainpage.travels.find ", page, 20, 0, null, "1", true, true, false, false, true, userId)
                .compose(TransformUtils.<TourBean>defaultSchedulers());
    }

    /**
     * 旅途最新
     */
    public Observable<TourBean> getTourNewList(int page) {
        return mSellApi.getTourList("laojie.mainpage.travels.find ", page, 20, 0, "timedesc", "1", true, true, false, false, false)
                .compose(TransformUtils.<TourBean>defaultSchedulers());
    }

    /**
     * 旅途最新
     */
    public Observable<TourBean> getTourPersonNewList(int page, int userId) {
        // Uses the chat topic list method rather than the travels method the other tour lists
        // call. userId follows the 0, and sorting is timedesc.
        return mSellApi.getTourPersonList("duoshu.im.chat.topic.get.list", page, 20, 0, userId, "timedesc", "1", true, true, false, false)
                .compose(TransformUtils.<TourBean>defaultSchedulers());
    }

    /**
     * 获取more里的帖子列表
     *
     * @param page
     * @param tab  1新攻略 2新故事 3 新物语
     * @return
     */
    public Observable<PostArticleBean> getPostArticleList(int page, int tab) {
        // Page size 20 and a fixed 4 follow the page. searchArticleList below adds a keyword after
        // them.
        return mSellApi.getPostArticle("duoshu.im.chat.topic.get.list", page, 20, "4")
                .compose(TransformUtils.<PostArticleBean>defaultSchedulers());
    }

    /**
     * 获取more里搜索帖子列表
     *
     * @param page
     * @param keyWord 关键字
     * @return
     */
    public Observable<PostArticleBean> searchArticleList(int page, String keyWord) {
        return mSellApi.getPostArticle("duoshu.im.chat.topic.get.list", page, 20, "4", keyWord)
                .compose(TransformUtils.<PostArticleBean>defaultSchedulers());
    }

    /**
     * Any type other than 1 or 2 leaves both day and month empty, so the request is not narrowed
     * by either. type must not be null, since equals is called on it.
     */
    public Observable<TourBean> getTourPersonList1(String userId, String type, String value, String key) {
        // type ==1 的话 day value的值给day
        String day = type.equals("1") ? value : "";
        // type ==2 的话 month value的值给month
        String month = type.equals("2") ? value : "";

        // month is sent before day, after page size 10 and userId; key goes last.
        return mSellApi.getTourPersonList1("duoshu.im.chat.topic.get.list", "10", userId, month, day, "0", "1", "1", "1", "1", key)
                .compose(TransformUtils.<TourBean>defaultSchedulers());
    }

    /**
     * 获取路程列表(水属性素材列表)
     */
    public Observable<RoadWaterBean> getRoadWaterList(int page, int type, double latitude, double longitude) {
        // Page size 20 and a 0 are fixed; type comes next, then latitude before longitude.
        return mSellApi.getRoadWaterList("duoshu.im.chat.topic.file.get.list", page, 20, 0, type, latitude, longitude)
                .compose(TransformUtils.<RoadWaterBean>defaultSchedulers());
    }

    /**
     * 关注
     */
    public Observable<TourBean> getTourAttentionList(int page) {
        return mSellApi.getTourList("laojie.mainpage.travels.find ", page, 20, 0, null, "1", true, true, true, false, false)
                .compose(TransformUtils.<TourBean>defaultSchedulers());
    }

    /**
     * 路迹周边
     */
    public Observable<RoadDiscoverBean> getRoadDiscoverList(int page, boolean isLocation, Integer cityId, Double longitude, Double latitude, boolean isReadFilter) {
        // Page size 20, a 0, no sort value and fixed booleans surround the caller's values. cityId
        // and the coordinates are boxed, so null can be passed straight through.
        return mSellApi.getRoadDiscoverList("laojie.mainpage.essay.find", page, 20, 0, null, true, true, true, isLocation, false, cityId, longitude, latitude, isReadFilter)
                .compose(TransformUtils.<RoadDiscoverBean>defaultSchedulers());
    }

    /**
     * 路迹周边 搜索接口
     */
    public Observable<RoadDiscoverBean> getRoadDiscoverList(int page, boolean isLocation, Integer cityId, Double longitude, Double latitude, boolean isReadFilter, String searchKey) {
        // Same as the overload above with searchKey appended at the end.
        return mSellApi.getRoadDiscoverList("laojie.mainpage.essay.find", page, 20, 0, null, true, true, true, isLocation, false, cityId, longitude, latitude, isReadFilter, searchKey)
                .compose(TransformUtils.<RoadDiscoverBean>defaultSchedulers());
    }

    /**
     * 路迹关注,旅途关注人信息
     */
    public Observable<RoadDiscoverCopyBean> getRoadTourFocusList(int page, boolean isLocation, Integer cityId, Double longitude, Double latitude, boolean isReadFilter) {
        // Same argument list as getRoadDiscoverList, but a different remote method, with the
        // result read as RoadDiscoverCopyBean.
        return mSellApi.getRoadTourFocusList("laojie.mainpage.essay.home.find", page, 20, 0, null, true, true, true, isLocation, false, cityId, longitude, latitude, isReadFilter)
                .compose(TransformUtils.<RoadDiscoverCopyBean>defaultSchedulers());
    }

    /**
     * 路迹推荐
     *
     * @param page
     * @return
     */
    public Observable<CommendBean> getRecommendData(int page) {
        // Page size is 8 here, not the 20 the neighbouring list calls use.
        return mSellApi.getRecommendData("laojie.recommend.home.list.get", page, 8)
                .compose(TransformUtils.<CommendBean>defaultSchedulers());
    }


    /**
     * 热门社区top
     *
     * @return
     */
    public Observable<RoadDiscoverTopBean> getRoadDiscoverTop() {
        return mSellApi.getRoadDiscoverTop("laojie.place.top.list.get", true)
                .compose(TransformUtils.<RoadDiscoverTopBean>defaultSchedulers());
    }


    /**
     * 话题
     *
     * @return
     */
    public Observable<OldStreetTalkBean> getRoadDiscoveroldDis(int page) {
        // Page size 10 and a fixed true follow the page.
        return mSellApi.getRoadDiscovercustom("laojie.place.custom.list.get", page, 10, true)
                .compose(TransformUtils.<OldStreetTalkBean>defaultSchedulers());
    }

    /**
     * 老街闲聊
     *
     * @return
     */
    public Observable<OldTalkBean> getOldTalk(int page) {
        return mSellApi.getOldTalk("laojie.problem.recommend.list.get", page, 20)
                .compose(TransformUtils.<OldTalkBean>defaultSchedulers());
    }

    /**
     * @return 获取图片、视频资源
     */
    public Observable<PhotoVideoBean> getPhotoVideo(int page, int pageSize, Integer placeId, int fileType, int orderType) {
        // placeId is boxed, so null passes through; the other values are ints in parameter order.
        return mSellApi.getPhotoVideo("duoshu.place.files.find", page, pageSize, placeId, fileType, orderType)
                .compose(TransformUtils.<PhotoVideoBean>defaultSchedulers());
    }

    /**
     * 获取评论列表
     *
     * @param PageCurrent
     * @param PageSize
     * @return
     */
    public Observable<CommentRoadTourBean> getCommentList(final int currentTopicId, final int PageCurrent, final int
            PageSize, final int ParameterId, final Integer ParameterType) {
        // PageSize is sent before PageCurrent, the reverse of the parameter order, and a fixed
        // true sits between ParameterId and ParameterType.
        return mSellApi.getCommentList("duoshu.im.chat.topic.reply.list", currentTopicId, PageSize, PageCurrent, ParameterId, true, ParameterType)
                .compose(TransformUtils.<CommentRoadTourBean>defaultSchedulers());
    }

    /**
     * 获取图片详情页评论列表
     *
     * @param PageCurrent
     * @param PageSize
     * @param ParameterId
     * @param ParameterType
     * @param extra
     * @param type          :1是路迹2是旅途3是图片
     * @return
     */
    public Observable<CommentPicBean> getPicComment(final int currentTopicId, final int PageCurrent, final int
            PageSize, final int ParameterId, final Integer ParameterType, final int type, final String extra) {
        // exeLevel *值为 3 表示单张图片，值 4 表示路迹与旅俗 图片附件
        return mSellApi.getPicComment("duoshu.common.replyt.list", currentTopicId, PageSize, PageCurrent, ParameterId, true, ParameterType, extra, type)
                .compose(TransformUtils.<CommentPicBean>defaultSchedulers());
    }

    /**
     * 添加评论
     *
     * @param topicId
     * @param content
     * @return
     */
    public Observable<PackResponse> addComment(final int topicId, final int
            userId, final String content, final Integer ParameterId) {
        // A fixed true sits between content and ParameterId; ParameterId is boxed and may be null.
        return mSellApi.addComment("duoshu.im.chat.topic.reply.add", topicId, userId, content, true, ParameterId)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 添加图片评论
     *
     * @param topicId
     * @param content
     * @return
     */
    public Observable<PackResponse> addPicComment(final int topicId, final int
            userId, final String content, final Integer ParameterId, final int type, final String extra) {
        // type :字 1是路迹2是旅途3是图片
        //extra :路迹id   或者图片id
        // exeLevel *值为 3 表示单张图片，值 4 表示路迹与旅俗 图片附件
        return mSellApi.addPicComment("duoshu.common.replyt.add", topicId, userId, content, true, ParameterId, extra, type)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 编辑图片资源
     *
     * @return
     */
    public Observable<PackResponse> uploadImgMultiply(String latitude) {
        return mSellApi.uploadImgMultiply("laojie.file.place.batch.update", latitude)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取外链收藏列表
     *
     * @param PageCurrent
     * @param keyword
     * @return
     */
    public Observable<CollectionOutUrlBean> getCollectionOutUrl(int PageCurrent, String keyword, String collectType) {
        // The user id is read from the app cache when the method runs, not passed by the caller.
        // Page size 20, a null and an empty string fill the slots between keyword and that id.
        return mSellApi.getCollectionOutUrl("duoshu.common.collect.list", PageCurrent, 20, keyword, null, "", BaseApplication.getACache().getAsString("user_id"), collectType)
                .compose(TransformUtils.<CollectionOutUrlBean>defaultSchedulers());
    }

    /**
     * 检查外链是否已经被收藏
     *
     * @param url
     * @return
     */
    public Observable<CollectionOutUrlBean> checkOutUrlIsCollect(String url) {
        // Same remote method as getCollectionOutUrl through a three-argument SellApi overload that
        // carries the fixed text Out_Url and the url.
        return mSellApi.getCollectionOutUrl("duoshu.common.collect.list", "Out_Url", url)
                .compose(TransformUtils.<CollectionOutUrlBean>defaultSchedulers());
    }

    /**
     * 获取旅途收藏列表
     *
     * @param PageCurrent
     * @param keyword
     * @return
     */
    public Observable<CollectionTourBean> getCollectionTour(int PageCurrent, String keyword, String type) {
        // Page size 20 between the page and keyword; type is last.
        return mSellApi.getCollectionTour("laojie.collect.topic.list.get", PageCurrent, 20, keyword, type)
                .compose(TransformUtils.<CollectionTourBean>defaultSchedulers());
    }

    /**
     * 获取其他路迹收藏
     *
     * @param PageCurrent
     * @param keyword
     * @return
     */
    public Observable<CollectionAddressBean> getCollectionOther(int PageCurrent, String keyword) {
        // Page size 20 between the page and keyword.
        return mSellApi.getCollectionOther("laojie.collect.address.list.get", PageCurrent, 20, keyword)
                .compose(TransformUtils.<CollectionAddressBean>defaultSchedulers());
    }

    /**
     * 获取关注列表
     *
     * @param userId
     * @param PageCurrent
     * @return
     */
    public Observable<FocusBean> getRoadFocusList(int userId, int PageCurrent) {
        return mSellApi.getRoadFocusList("laojie.mainpage.followers.get", userId, PageCurrent)
                .compose(TransformUtils.<FocusBean>defaultSchedulers());
    }

    /**
     * 我的路径
     *
     * @param PageCurrent
     * @param userId
     * @return
     */
    public Observable<MyRoadBean> getMyRoadList(int PageCurrent, String userId) {
        // Sorted by timedesc with page size 20 and the flags true, false before userId.
        return mSellApi.getMyRoadList("laojie.essay.my.find", PageCurrent, 20, "timedesc", true, false, userId)
                .compose(TransformUtils.<MyRoadBean>defaultSchedulers());
    }

    /**
     * 人物主页路迹
     *
     * @param PageCurrent
     * @param userId
     * @return
     */
    public Observable<RoadDiscoverBean> getPeopleRoadList(int PageCurrent, int userId) {
        // userId comes before the page, the reverse of the parameter order, through another
        // getRoadDiscoverList overload of SellApi, with timedesc sorting.
        return mSellApi.getRoadDiscoverList("laojie.mainpage.essay.find", userId, PageCurrent, 20, 0, "timedesc", true, true)
                .compose(TransformUtils.<RoadDiscoverBean>defaultSchedulers());
    }

    /**
     * 旅途作者筛选列表
     */
    public Observable<TourBean> getTourAuthList(int page) {
        return mSellApi.getTourList("laojie.mainpage.travels.find ", page, 20, 0, null, "1", true, true, false, true, false)
                .compose(TransformUtils.<TourBean>defaultSchedulers());
    }

    /**
     * 获取我的旅途的帖子历史发帖
     *
     * @param page
     * @return
     */
    public Observable<TourBean> getTourHistoryList(int page) {
        // getTourHistoryList, getTourMyPostList and getTourDraftList share this call with page
        // size 20 and a fixed 1. History sends 4 and a null type. My-posts sends 0 with the
        // caller's type. Drafts is the my-posts call with its first boolean false instead of true.
        return mSellApi.getMyTourList("yun.im.chat.topic.my.get.list", page, 20, "1", "4", true, true, true, null)
                .compose(TransformUtils.<TourBean>defaultSchedulers());
    }

    /**
     * 获取我的旅途的帖子 我的帖子/草稿
     *
     * @param page
     * @return
     */
    public Observable<TourBean> getTourMyPostList(int page, String type) {
        return mSellApi.getMyTourList("yun.im.chat.topic.my.get.list", page, 20, "1", "0", true, true, true, type)
                .compose(TransformUtils.<TourBean>defaultSchedulers());
    }

    /**
     * 获取我的旅途的帖子
     *
     * @param page
     * @return
     */
    public Observable<TourBean> getTourDraftList(int page, String type) {
        return mSellApi.getMyTourList("yun.im.chat.topic.my.get.list", page, 20, "1", "0", false, true, true, type)
                .compose(TransformUtils.<TourBean>defaultSchedulers());
    }

    /**
     * 获取旅途详情
     *
     * @param topicId
     * @return
     */
    public Observable<TourDetailBean> getTourDetail(String topicId) {
        return mSellApi.getTourDetail("duoshu.im.chat.topic.get", topicId)
                .compose(TransformUtils.<TourDetailBean>defaultSchedulers());
    }

    public Observable<UserResponse> addAttention(long destUserId) {
        // The long overload sends only destUserId; the int overload below adds currentUserId ahead
        // of it.
        return mSellApi.addAttention("yun.user.follow.add", destUserId)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }


    /**
     * 获取天气信息
     *
     * @return
     */
    public Observable<WeatherBeanM> getWeather(String longitude, String latitude) {
        // longitude is sent before latitude, and the trailing 5 is fixed.
        return mSellApi.getWeather("duoshu.third.all.weather.gps.info.get", longitude, latitude, 5)

                .compose(TransformUtils.<WeatherBeanM>defaultSchedulers());
    }

    public Observable<ADBean> getAd(int type) {
        return mSellApi.getAd("duoshu.site.element.getimagetexts", type, "SITE_ELEMENT_ID_PLACEHOLDER")
                .compose(TransformUtils.<ADBean>defaultSchedulers());
    }


    public Observable<UserResponse> addAttention(int currentUserId, int destUserId) {
        return mSellApi.addAttention("yun.user.follow.add", currentUserId, destUserId)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    public Observable<UserResponse> removeAttention(long destUserId) {
        return mSellApi.removeAttention("yun.user.follow.remove", destUserId)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    public Observable<UserResponse> addLike(long topicId) {
        return mSellApi.addLike("duoshu.im.chat.topic.like.edit", topicId)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }


    public Observable<UserResponse> addJigsawLike(String topicId, long userId) {
        // topicId is a string here, unlike the long id addLike takes, and userId follows it.
        return mSellApi.addJigsawLike("laojie.praise.edit", topicId, userId)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    public Observable<UserResponse> removeAttention(int currentUserId, int destUserId) {
        return mSellApi.removeAttention("yun.user.follow.remove", destUserId)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 搜索好友
     *
     * @param pageCurrent
     * @param keyword
     * @return
     */
    public Observable<SearchBean> searchPeople(int pageCurrent, String keyword) {
        // pageCurrent goes before keyword; there is no fixed page size.
        return mSellApi.searchPeople("laojie.followers.query", pageCurrent, keyword)
                .compose(TransformUtils.<SearchBean>defaultSchedulers());
    }

    /**
     * 我关注的人列表
     *
     * @param currentUserId
     * @param pageCurrent
     * @return
     */
    public Observable<FansBean> getMyAttentionList(int currentUserId, int pageCurrent, String keyword) {
        // Page size 20 sits between the user id and the page; keyword is last.
        return mSellApi.getMyAttentionList("duoshu.user.followed.list.get", currentUserId, 20, pageCurrent, keyword)
                .compose(TransformUtils.<FansBean>defaultSchedulers());
    }

    /**
     * 获取V认证信息
     *
     * @return
     */
    public Observable<VIdentityRequireResponse> getVIdentityRequire() {
        return mSellApi.getVIdentityRequire("laojie.user.auth.condition.get")
                .compose(TransformUtils.<VIdentityRequireResponse>defaultSchedulers());
    }

    /**
     * V认证申请
     *
     * @param realName
     * @param idnumber
     * @param mobilephone
     * @param jobaddress
     * @param jobtitle
     * @param image
     * @return
     */
    public Observable<PackResponse> sumitVIdentityRequire(String realName, String idnumber, String mobilephone,
                                                          String jobaddress, String jobtitle, String image) {
        // Six caller values in parameter order after the method string.
        return mSellApi.sumitVIdentityRequire("duoshu.common.auth.add", realName, idnumber, mobilephone, jobaddress, jobtitle, image)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }


    /**
     * 获取我的粉丝列表
     *
     * @param currentUserId
     * @param pageCurrent
     * @return
     */
    public Observable<FansBean> getMyFansList(int currentUserId, int pageCurrent, String keyword) {
        // Same shape as getMyAttentionList but a different remote method: page size 20 before the
        // page, keyword last.
        return mSellApi.getMyFansList("yun.user.followed.me.list.get", currentUserId, 20, pageCurrent, keyword)
                .compose(TransformUtils.<FansBean>defaultSchedulers());
    }

    /**
     * 获取融云token
     *
     * @return
     */
    public Observable<UserResponse> getImToken() {
        return mSellApi.getImToken("yun.im.rongcloud.user.token")
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 获取聊天列表
     *
     * @param type
     */
    public Observable<RongyunResponse> rongcloudchatlist(final String type) {
        return mSellApi.rongcloudchatlist("yun.im.rongcloud.user.chat.list", type)
                .compose(TransformUtils.<RongyunResponse>defaultSchedulers());
    }

    /**
     * 聊天记录列表
     *
     * @return
     */
    public Observable<RongyunResponse> rongcloudmsglist(final long friendId, int page, final String fetch_flag, String state) {
        //fetch_flag 默认为 0 1 为加载
        return mSellApi.rongcloudmsglist("yun.im.rongcloud.realtime.msg.list", friendId, page, fetch_flag, state)
                .compose(TransformUtils.<RongyunResponse>defaultSchedulers());
    }

    /**
     * 保存消息记录
     *
     * @return
     */
    public Observable<RongyunResponse> rongcloudchatcollectAdd(final String source_id) {
        return mSellApi.rongcloudchatcollectAdd("yun.im.rongcloud.collect.add", source_id)
                .compose(TransformUtils.<RongyunResponse>defaultSchedulers());
    }

    /*
        删除消息
     */
    public Observable<RongyunResponse> rongcloudchatDelrealtime(final String source_id) {
        return mSellApi.rongcloudchatDelrealtime("yun.im.rongcloud.delrealtime.add", source_id)
                .compose(TransformUtils.<RongyunResponse>defaultSchedulers());
    }

    /**
     * 删除聊天列表
     *
     * @return
     */
    public Observable<RongyunResponse> rongcloudchatdelete(final String source_id, final String type) {
        return mSellApi.rongcloudchatdelete("yun.im.rongcloud.user.chat.delete", source_id, type)
                .compose(TransformUtils.<RongyunResponse>defaultSchedulers());
    }


    /**
     * 首页搜索
     *
     * @return
     */
    public Observable<QueryBean> aroundQuery(String name, String latitude, String longitude, String type) {
        return mSellApi.aroundQuery("laojie.place.around.query", name, latitude, longitude, type)
                .compose(TransformUtils.<QueryBean>defaultSchedulers());
    }


    /**
     * 新增话题
     *
     * @return
     */
    public Observable<AbbRoadideBean> topicAdd(ReleaseRoadsideBean bean) {
        // Overwrites four fields of the caller's bean before sending. After the call, the caller's
        // object holds parent_id 0, is_publish 1, is_all_see 1 and custom_type_id 0, whatever it
        // held before.
        bean.parent_id = 0;
        bean.is_publish = 1;
        bean.is_all_see = 1;
        bean.custom_type_id = 0;
        // Numeric fields are turned into text by concatenation with an empty string. The slot
        // order puts custom_type_id before is_all_see, unlike the order of the assignments above.
        return mSellApi.topicAdd("yun.im.chat.topic.add", bean.parent_id + "", bean.is_publish + "", bean.custom_type_id + "", bean.is_all_see + "",
                bean.longitude + "", bean.latitude + "", bean.province, bean.city, bean.area,
                bean.content, bean.title, bean.location, bean.all_file_order, bean.out_address_id)
                .compose(TransformUtils.<AbbRoadideBean>defaultSchedulers());
    }

    /**
     * @return 获取搜索消息
     */

    public Observable<SearchMsgBean> getSearch() {
        return mSellApi.getSearch("laojie.page.search.el.get")
                .compose(TransformUtils.<SearchMsgBean>defaultSchedulers());
    }

    /**
     * 从搜索发送帖子
     */
    public Observable<PushResponseBean> postMessageFromSo(int type, String title, String content,
                                                          String id, String allId, boolean isAllSee, boolean is_publish, String out_address_id) {
        // 1是路迹、2是旅途、3是图片 parent_id为0发表的是旅途 69是轨迹 is_publish 为1表示发表 为要草稿 is_publish为0表示草稿
        return mSellApi.postMessage("yun.im.chat.topic.add", token, title, content, id, allId, type,
                0, is_publish, 0, isAllSee, out_address_id)
                .compose(TransformUtils.<PushResponseBean>defaultSchedulers());
    }

    /**
     * 创建帮会
     */

    public Observable<PackResponse> pushCompany(String gangname, String gangheadphoto, String provinceid, String cityid, String areaid,
                                                String gangaddress, String gangcontacts, String gangcontactphone, String ganghomepage,
                                                String gangtype, String gangopentime, String gangmail, String websiteurl, String gangtag) {
        // The shared token is sent right after the method string, ahead of the fourteen caller
        // values in parameter order.
        return mSellApi.pushCompany("laojie.gang.add", token, gangname, gangheadphoto, provinceid, cityid, areaid, gangaddress,
                gangcontacts, gangcontactphone, ganghomepage, gangtype, gangopentime, gangmail, websiteurl, gangtag)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 编辑帮会
     */
    public Observable<PackResponse> editCompany(String gangid, String gangname, String gangheadphoto, String provinceid, String cityid, String areaid,
                                                String gangaddress, String gangcontacts, String gangcontactphone, String ganghomepage,
                                                String gangtype, String gangopentime, String gangmail, String websiteurl, String gangtag) {
        // gangid comes first, then the token, then the same fourteen values as pushCompany.
        return mSellApi.editCompany("laojie.gang.edit", gangid, token, gangname, gangheadphoto, provinceid, cityid, areaid, gangaddress,
                gangcontacts, gangcontactphone, ganghomepage, gangtype, gangopentime, gangmail, websiteurl, gangtag)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取帮会详情
     */

    public Observable<CompanyDetailBean> getCompanyDetail(String gangid, String groupId) {
        // Sends the gang id and the group id in that order.
        return mSellApi.getCompanyDetail("laojie.gangdetails.get", gangid, groupId)
                .compose(TransformUtils.<CompanyDetailBean>defaultSchedulers());
    }

    /**
     * 编辑帖子
     */
    public Observable<PushEditorResponseBean> postEditorTour(long id, int type, String title, String content,
                                                             String locationId, String materialIds, boolean is_all_see, boolean is_publish, String outAddressId) {
        // 1是路迹、2是旅途、3是图片 parent_id为0发表的是旅途 69是轨迹
        return mSellApi.postEditorTour("duoshu.im.chat.topic.update", token, title, content, locationId, materialIds,
                type, 0, is_publish, id, is_all_see, outAddressId)
                .compose(TransformUtils.<PushEditorResponseBean>defaultSchedulers());
    }


    /**
     * 更新文件信息
     * 选填参数   :
     * remark:	备注
     * folderid:	文件夹id
     * fileid:	素材ID
     * tags:	标签，如果有多个请用分号隔开（注意标签不超过300字符）
     */
    public Observable<UpdateInfo> updateInfo(String fileid, String name, Long folderid, String remark, String tags, String textinfo) {
        // folderid is a boxed Long, so null can be passed; the other values are strings in
        // parameter order.
        return mSellApi.updateInfo("duoshu.file.info.update", fileid, name, folderid, remark, tags, textinfo)
                .compose(TransformUtils.<UpdateInfo>defaultSchedulers());
    }


    /**
     * 重命名文件
     */
    public Observable<UpdateInfo> renameFile(String fileid, String name) {
        // Same remote method as updateInfo, but carrying the token and only id and name.
        return mSellApi.renameFile("duoshu.file.info.update", token, fileid, name)
                .compose(TransformUtils.<UpdateInfo>defaultSchedulers());
    }


    /**
     * 获取阿里支付参数
     */
    public Observable<AliPayResponse> getAlipayParams(String fdPayId) {
        // The caller's pay id is the only value.
        return mSellApi.getAlipayParams("yun.pay.alipay.app.payparameter.get", fdPayId)
                .compose(TransformUtils.<AliPayResponse>defaultSchedulers());
    }

    /**
     * 回调通知信息验证
     */
    public Observable<NumberResultResponseBean> turnToSignVerify(String sign, String signtype, String notifyId, String notifyType, String
            notifytime, String appId, String charset, String version, String outTradeNo, String totalAmount, String tradeStatus, String
                                                                         tradeNo, String sellerId) {
        // Thirteen caller values pass in parameter order after the method string.
        return mSellApi.turnToSignVerify("yun.pay.alipay.app.signature.verify", sign, signtype, notifyId, notifyType, notifytime, appId, charset, version,
                outTradeNo, totalAmount, tradeStatus, tradeNo, sellerId)
                .compose(TransformUtils.<NumberResultResponseBean>defaultSchedulers());
    }

    /**
     * 用户与服务绑定（增加）
     *
     * @return
     */
    public Observable<NumberResultResponseBean> toBindUserService(String serviceId, String userId) {
        // A trailing empty string fills the slot after the user id.
        return mSellApi.tobinduserservice("laojie.vipservicepackageuser.add", serviceId, userId, "")
                .compose(TransformUtils.<NumberResultResponseBean>defaultSchedulers());
    }

    public Observable<FileDetailBean> addOrRemoveLike(int currentUserId, int type, String
            fileId) {
        // fileId is sent before type, the reverse of the parameter order.
        return mSellApi.addOrRemoveLike("duoshu.common.like.edit", currentUserId, fileId, type)
                .compose(TransformUtils.<FileDetailBean>defaultSchedulers());
    }

    /**
     * 获取大图评论列表
     *
     * @param rplyt_id
     * @param type     3是图片评论4是A2回答评论5是问答评论
     * @return
     */
    public Observable<CommentBean> getReplytList(int rplyt_id, int page, final String type) {
        // The four leading values 0, 1, 3 and 2 are fixed; rplyt_id, type and page follow.
        return mSellApi.getReplytList("duoshu.common.replyt.list", 0, 1, 3, 2,
                rplyt_id, type, page)
                .compose(TransformUtils.<CommentBean>defaultSchedulers());
    }

    /**
     * 添加一级回复
     *
     * @param level_id
     * @param subjoin_id 图片id
     * @param content
     * @param level
     * @param pt_user_id 个人的userId
     * @return
     */
    public Observable<UserResponse> addReply(int level_id, int subjoin_id, final String
            content, int level, final String pt_user_id) {
        // A fixed true comes first, and pt_user_id is sent before content, unlike the parameter
        // order.
        return mSellApi.addReply("duoshu.common.replyt.add", true, level_id, subjoin_id, pt_user_id, content, level)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 添加二级回复
     *
     * @param level_id
     * @param subjoin_id
     * @param content
     * @param level
     * @param replytId
     * @param replytType
     * @param pt_user_id
     * @return
     */
    public Observable<UserResponse> addReplyChild(int level_id, int subjoin_id, final String
            content, int level, final int replytId, final int replytType, final String pt_user_id) {
        // Same shape as addReply plus a second true and the replied item's id and type at the end.
        return mSellApi.addReplyChild("duoshu.common.replyt.add", true, level_id, subjoin_id, pt_user_id, content, level, true, replytId, replytType)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 路迹图片详情
     *
     * @param topicId
     * @return
     */
    public Observable<FileDetailBean> getFileMore(int topicId) {
        return mSellApi.getFileMore("laojie.topic.file.more.get", topicId)
                .compose(TransformUtils.<FileDetailBean>defaultSchedulers());
    }

    /**
     * 图片详情
     *
     * @param fileId
     * @return
     */
    public Observable<FileDetailBean> getFilePlaceMore(int fileId) {
        // Reuses the SellApi method of getFileMore with a different remote method string, sending
        // a file id where getFileMore sends a topic id.
        return mSellApi.getFileMore("laojie.place.file.more.get", fileId)
                .compose(TransformUtils.<FileDetailBean>defaultSchedulers());
    }

    /**
     * 获取视频详情信息
     *
     * @param fileid
     * @return
     */
    public Observable<VideoDetailBean> getVideoInfo(int fileid, int topicId) {
        // fileid is sent before topicId.
        return mSellApi.getVideoInfo("laojie.file.info.ext.get", fileid, topicId)
                .compose(TransformUtils.<VideoDetailBean>defaultSchedulers());
    }

    /**
     * 对旅途或路迹加收藏
     *
     * @param type       1 路迹 2 旅途 3图片
     * @param id
     * @param title      收藏时候的标题
     * @param outUrldesc 收藏时候内容的某些段落
     * @return
     */
    public Observable<CollectResponse> collectTourOrRoad(String type, int id, final String title, String outUrldesc) {
        // type, id, title and description pass in parameter order.
        return mSellApi.collectTourOrRoad("duoshu.common.collect.add", type, id, title, outUrldesc)
                .compose(TransformUtils.<CollectResponse>defaultSchedulers());
    }

    /**
     * 取消旅途或路迹的收藏
     *
     * @param type
     * @param identify
     * @return
     */
    public Observable<CollectResponse> cancelCollectTourOrRoad(String type, int identify, String extra) {
        return mSellApi.canclecollectTourOrRoad("duoshu.common.collect.delete", type, identify, extra)
                .compose(TransformUtils.<CollectResponse>defaultSchedulers());
    }

    /**
     * 收藏外链
     *
     * @param outUrl
     * @param outUrldesc
     * @return
     */
    public Observable<CollectResponse> collectOutUrl(String outUrl, String outUrldesc) {
        // collectOutUrl and cancelCollectOutUrl share one SellApi method. Each sends the fixed
        // text Out_Url; the add also carries a description, and the delete carries only the id.
        return mSellApi.collectOrCancelOutUrl("duoshu.common.collect.add", "Out_Url", outUrl, outUrldesc)
                .compose(TransformUtils.<CollectResponse>defaultSchedulers());
    }

    /**
     * 取消外链的收藏
     *
     * @param argetId
     * @return
     */
    public Observable<CollectResponse> cancelCollectOutUrl(String argetId) {
        return mSellApi.collectOrCancelOutUrl("duoshu.common.collect.delete", "Out_Url", argetId)
                .compose(TransformUtils.<CollectResponse>defaultSchedulers());
    }

    /**
     * 删除旅途或路迹
     *
     * @param topicId
     * @return
     */
    public Observable<CollectResponse> deleteTourOrRoad(String topicId) {
        return mSellApi.deleteTourOrRoad("yun.im.chat.topic.delete", topicId)
                .compose(TransformUtils.<CollectResponse>defaultSchedulers());
    }

    /**
     * 删除拼图
     *
     * @param splitId
     * @return
     */
    public Observable<PackResponse> deleteJigsaw(String splitId) {
        return mSellApi.deleteJigsaw("laojie.spell.image.del", splitId)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取路迹首页banner广告栏
     */
    public Observable<BannerBean> getRoadBanner(String type) {
        return mSellApi.getRoadBanner("laojie.activity.get", type)
                .compose(TransformUtils.<BannerBean>defaultSchedulers());

    }


    /**
     * 获取搜索列表返回数据
     */
    public Observable<SearchListBean> searchList(String q, String cityId, String categoryIds, String display) {
        // Page size 10 and a trailing 0 are fixed around the caller's four values.
        return mSellApi.searchList("laojie.page.search.laojieplace.list",
                q, "10", cityId, categoryIds, display, "0").compose(TransformUtils.<SearchListBean>defaultSchedulers());


    }

    /**
     * 搜索城市列表
     */
    public Observable<SearchCityListBean> searchCitiesList(String q) {
        return mSellApi.searchCitiesList("laojie.place.cities.get", q).compose(TransformUtils.<SearchCityListBean>defaultSchedulers());
    }

    public Observable<UserResponse> getAuth() {
        return mSellApi.getAuth("chenggou.user.auth").compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    public Observable<UserResponse> getVoiceImg() {
        return mSellApi.getVoiceImg("laojie.user.audio.image.experience.get").compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    public Observable<UserResponse> getCustomInfo() {
        return mSellApi.getCustomInfo("laojie.user.official.service.info.get").compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    public Observable<UserResponse> updateVersionNew() {
        // Both trailing values, 0 and 1, are fixed.
        return mSellApi.updateVersionNew("duoshu.site.version.latest.get", "0", "1")
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }


    /**
     * @param type 2 分享外链 0 分享好友 1 分享朋友圈
     * @return
     */
    public Observable<PackResponse> addShare(int type, String title, String desc, String url) {
        // type is an int sent first, then title, desc and url.
        return mSellApi.addShare("laojie.managementshare.add", type, title, desc, url).compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取登陆用户地址列表
     */
    public Observable<AddressResponse> getAddressList() {
        return mSellApi.getAddressList("duoshu.user.addresses.get").compose(TransformUtils.<AddressResponse>defaultSchedulers());
    }

    /**
     * 获取书籍商品列表
     */
    public Observable<SelectBookGoodsBean> getBookGoodData(int currentPage, int goodsType) {
        // Page size 20 between the page and goodsType.
        return mSellApi.getBookGoodData("laojie.goods.book.find", currentPage, 20, goodsType).compose(TransformUtils.<SelectBookGoodsBean>defaultSchedulers());
    }

    /**
     * 添加/修改地址
     */
    public Observable<PackResponse> addAddress(Map<String, String> map) {
        // A null or empty id is sent as an empty string. Every other field is read by key and goes
        // out as null if the map lacks it.
        return mSellApi.addAddress("duoshu.user.address.save", TextUtils.isEmpty(map.get("id")) ? "" : map.get("id"), map.get("province"), map.get("city"),
                map.get("area"), map.get("town"), map.get("provinceid"), map.get("cityid"), map.get("areaid"), map.get("townid"),
                map.get("detail"), map.get("street"), map.get("name"), map.get("mobile"), map.get("isdefault"),
                map.get("zipcode"), map.get("gender"))
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 删除地址
     */
    public Observable<PackResponse> deleteAddress(int id) {
        return mSellApi.deleteAddress("duoshu.user.address.delete", id).compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 设置默认地址
     */
    public Observable<PackResponse> setDefaultAddress(int id) {
        return mSellApi.setDefaultAddress("duoshu.user.address.default.set", id).compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 商品详情
     */
    public Observable<GoodsBean> getGoods(String id) {
        return mSellApi.getGoods("laojie.goods.get", id).compose(TransformUtils.<GoodsBean>defaultSchedulers());
    }

    /**
     * 领取优惠券
     */
    public Observable<CouponBean> getCoupon(String id) {
        // Reads the cached user id twice; when it is null or empty, the request carries an empty
        // string instead.
        return mSellApi.getCoupon("duoshu.cashcoupon.user.receive",
                id,
                TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" : BaseApplication.getACache().getAsString("user_id")).compose(TransformUtils.<CouponBean>defaultSchedulers());
    }

    /**
     * 订单金额
     */
    public Observable<AmountBean> getAmount(String goodsId, String SkuId,
                                            String count, String shippingaddressid,
                                            String cashcouponid, String freightamount,
                                            String creditamount, String payType, String remark, String iamge) {
        // Ten caller values pass in parameter order after the method string.
        return mSellApi.getAmount("laojie.order.amount.get",
                goodsId,
                SkuId,
                count,
                shippingaddressid,
                cashcouponid,
                freightamount,
                creditamount,
                payType,
                remark,
                iamge
        ).compose(TransformUtils.<AmountBean>defaultSchedulers());
    }

    /**
     * 余额
     */
    public Observable<UserResponse> getCountOfUserCoinAndCoupons() {
        return mSellApi.getCountOfUserCoinAndCoupons("laojie.welfare.user.get").compose(TransformUtils
                .<UserResponse>defaultSchedulers());
    }

    public Observable<GoodsListBean> getGoodListOfCoupon(int currentPage, String coupinId) {
        // Page size 10 between the page and the coupon id.
        return mSellApi.getGoodListOfCoupon("duoshu.marketing.cashcoupon.products.get", currentPage, 10, coupinId).compose(TransformUtils
                .<GoodsListBean>defaultSchedulers());
    }

    /**
     * 完成积分任务
     */
    public Observable<PackResponse> completeMission(String mission_id, String userid) {
        return mSellApi.completeMission("laojie.missioncomplete.add", mission_id, userid).compose(TransformUtils
                .<PackResponse>defaultSchedulers());
    }

    /**
     * 添加订单
     */
    public Observable<AddOrderBean> addOrder(String goodsId, String SkuId,
                                             String count, String shipaddressid,
                                             String shipname, String cashcouponid,
                                             String freightamount, String creditamount, String remark,
                                             String payPwd,
                                             String image,
                                             String extraInfo,
                                             String extraData) {
        // A new formatter is made on each call, since SimpleDateFormat instances are not
        // thread-safe. The pattern stops at seconds and uses the device's default time zone, so
        // two orders placed within the same second produce the same stamp.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String timestamp = sdf.format(new Date(System.currentTimeMillis()));
        // StringUtils.md5 of the formatted time becomes devicestamp, sent in the slot before the
        // fixed EXPRESS.
        String devicestamp = StringUtils.md5(timestamp);
        return mSellApi.addOrder("duoshu.trade.express.add",
                goodsId,
                SkuId,
                count,
                shipaddressid,
                shipname,
                cashcouponid,
                freightamount,
                creditamount,
                remark,
                payPwd,
                image,
                extraInfo,
                extraData,
                devicestamp,
                "EXPRESS").compose(TransformUtils
                .<AddOrderBean>defaultSchedulers());
    }


    /**
     * 添加书籍订单
     */

    public Observable<AddBookOrderBean> addBookOrder(String goodsId, String num, String ordername,
                                                     String orderphone, String town,
                                                     String province, String city, String area) {
        // Builds devicestamp the same way addOrder does, with the same one-second granularity.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String timestamp = sdf.format(new Date(System.currentTimeMillis()));
        String devicestamp = StringUtils.md5(timestamp);

        return mSellApi.addBookOrder("laojie.order.single.create", goodsId, num, ordername, orderphone, town,
                province, city, area, devicestamp)
                .compose(TransformUtils.<AddBookOrderBean>defaultSchedulers());
    }


    /**
     * 下单支付
     */
    public Observable<PayIdBean> getPayId(String fdPayId, String tradeNo, int payType) {
        String result = null;
        // payType 0 selects Alipay, and every other value, such as 1 or -1, selects Weixin.
        if (payType == 0) {
            result = "Alipay";
        } else {
            result = "Weixin";
        }
        // MOBILE is fixed, and the chosen channel text goes last.
        return mSellApi.getPayId("chenggou.trade.pay.generate", fdPayId, tradeNo, "MOBILE",
                result).compose(TransformUtils
                .<PayIdBean>defaultSchedulers());
    }


    /**
     * 获取优惠券列表
     */
    public Observable<ConponListBean> getCouponList(String type) {
        //传入0表示未使用,传入1表示已用过
        return mSellApi.getCouponList("duoshu.cashcoupon.my.get", "false", "false", type)
                .compose(TransformUtils.<ConponListBean>defaultSchedulers());
    }


    /**
     * 获取BizNo
     */
    public Observable<PackResponse> getZhimaBizno() {
        // The certification type is fixed; the request carries no caller value.
        return mSellApi.getBizno("duoshu.third.zhima.certification.initialize.get", "CERT_PHOTO_FACE").compose(TransformUtils.<PackResponse>defaultSchedulers());

    }

    /**
     * 提交身份信息
     */
    public Observable<PackResponse> realNameApply(String realnamecertification) {
        // The shared token is sent explicitly ahead of the certification text.
        return mSellApi.realNameApply("duoshu.user.realnameauthentication.apply", token, realnamecertification)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 解析身份信息 用户实名验证
     */
    public Observable<PackResponse> toUserCertification(String userinfo) {
        return mSellApi.toUserCertification("talkabout.say.setusersynchronize", userinfo)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取芝麻认证URL
     */
    public Observable<PackResponse> getZhimaURL(String biz, String userurl) {
        return mSellApi.getZhimaUrl("duoshu.third.zhima.certification.url.get", biz, userurl).compose(TransformUtils.<PackResponse>defaultSchedulers());

    }

    /**
     * 实名申请
     */
    public Observable<PackResponse> toCertificationPersonal(String realName, String idnumber, String frontimage, String rearry, String faceimage) {
        // A trailing empty string fills the slot after the face image.
        return mSellApi.toCertificationPersonal("duoshu.user.realnameauthentication.apply", realName, idnumber, frontimage, rearry, faceimage, "").compose
                (TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 创建讨论组
     */
    public Observable<UserResponse> createGroup(String userId, String name, String group) {
        // A fixed true follows the group value.
        return mSellApi.createRongGroup("yun.im.rongcloud.group.add", userId, name, group, true)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }


    /**
     * 更新群资料
     */
    public Observable<UserResponse> updateRongGroupInfo(String groupid, String userId, String userfileid, String remark) {
        return mSellApi.updateRongGroupInfo("yun.im.rongcloud.group.update", groupid, userId, userfileid, remark)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 上传群合成头像
     */
    public void getUploadGroupSynthesizerAvatar(final File file, final AvatarCallBack callBack) {
        // Unlike uploadAvatar, both a missing file and an exception during setup report an empty
        // string to callBack, so callers see each of these failures as an empty result. The form
        // here is not signed.
        try {
            if (!file.exists()) {
                callBack.resultData("");
                return;
            }
            final Map<String, String> map = new HashMap<>();
            map.put("method", "chenggou.file.upload");
            map.put("session", token);
            // Runs on a new thread. UploadUtil.uploadSynthesizerAvatar receives file_byte
            // alongside the form and calls callBack itself, on whatever thread it uses.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UploadUtil.uploadSynthesizerAvatar(file, SellHttp.BASE_URL, map, "file_byte", callBack);
                }
            }).start();
        } catch (Exception e) {
            callBack.resultData("");
            e.printStackTrace();
        }
    }

    /**
     * Single-method callback for getUploadGroupSynthesizerAvatar; this class passes an empty
     * string to it on its two failure paths.
     */
    public interface AvatarCallBack {
        void resultData(String s);
    }

    /**
     * 获取讨论组信息
     */
    public Observable<ConversationGroupInfoBean> getRongGroupInfo(String groupId) {
        return mSellApi.getRongGroupInfo("duoshu.im.rongcloud.group.get", groupId)
                .compose(TransformUtils.<ConversationGroupInfoBean>defaultSchedulers());
    }


    /**
     * 退出群聊
     */
    public Observable<UserResponse> quiteGroupUser(String id, String userId) {
        return mSellApi.quitRongGroup("yun.im.rongcloud.group.quit", id, userId)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }


    /**
     * 解散群
     */
    public Observable<UserResponse> dismissGroupUser(String groupId) {
        return mSellApi.dismissRongGroup("yun.im.rongcloud.group.dismiss", groupId)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 从群里添加新好友
     */
    public Observable<UserResponse> addFriendToGroup(String groupId, String requestorId, String userId) {
        return mSellApi.addFriendToGroup("laojie.im.group.join", groupId, requestorId, userId)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }


    /**
     * 讨论组成员名单
     */
    public Observable<ConversationGroupMemberListBean> getRongGroupUserListInfo(String groupId, String userId, String searchKey) {
        // A null or empty search key is sent as null; otherwise the key goes out as given. Page
        // size 200 and the sort field id are fixed in both branches.
        if (TextUtils.isEmpty(searchKey)) {
            return mSellApi.getRongGroupUserListInfo("yun.im.rongcloud.group.users.search.list", groupId, userId, "200", "id", null)
                    .compose(TransformUtils.<ConversationGroupMemberListBean>defaultSchedulers());
        }
        return mSellApi.getRongGroupUserListInfo("yun.im.rongcloud.group.users.search.list", groupId, userId, "200", "id", searchKey)
                .compose(TransformUtils.<ConversationGroupMemberListBean>defaultSchedulers());
    }

    /**
     * 讨论组列表
     */
    public Observable<MyGroupListResponseBean> getRongGroupList(String userId, String currentIndex) {
        // Page size 20 between the user id and the current index.
        return mSellApi.getRongGroupList("yun.im.rongcloud.group.search.list", userId, "20", currentIndex)
                .compose(TransformUtils.<MyGroupListResponseBean>defaultSchedulers());
    }

    /**
     * 搜索消息记录列表
     */
    public Observable<ConversationAllRecordBean> getRongRecordList(String userId, String currentIndex) {
        // Page size 20 between the user id and the current index, as in getRongGroupList.
        return mSellApi.getRongRecordList("laojie.im.content.search.get", userId, "20", currentIndex)
                .compose(TransformUtils.<ConversationAllRecordBean>defaultSchedulers());
    }


    /**
     * 好友列表
     */
    public Observable<FriendListBean> getMyFriendList(int currentUserId, int pageCurrent, String keyword) {
        // Same null-for-empty rule as getRongGroupUserListInfo, with page size 200 and
        // first_letter ordering in both branches.
        if (TextUtils.isEmpty(keyword)) {
            return mSellApi.getMyFriendList("duoshu.user.followed.each.other.list.get", currentUserId, 200, pageCurrent, null, "first_letter")
                    .compose(TransformUtils.<FriendListBean>defaultSchedulers());
        }
        return mSellApi.getMyFriendList("duoshu.user.followed.each.other.list.get", currentUserId, 200, pageCurrent, keyword, "first_letter")
                .compose(TransformUtils.<FriendListBean>defaultSchedulers());
    }

    /**
     * 讨论组其他成员信息
     */

    public Observable<FriendListBean> getEachFocus(int currentUserId, int pageCurrent, String keyword) {
        // Same remote method as getMyFriendList, but with page size 20 and no ordering value, and
        // the keyword is passed as given even when empty.
        return mSellApi.getEachFocusList("duoshu.user.followed.each.other.list.get", currentUserId, 20, pageCurrent, keyword)
                .compose(TransformUtils.<FriendListBean>defaultSchedulers());
    }


    /**
     * 获取联系人对话历史搜索列表
     */
    public Observable<ConversationRecordBean> getSearchList(final int page, final String object_name, final String progress,
                                                            final String endtime) {
        // Page size 20 after the page, and the fixed time comes between progress and endtime.
        return mSellApi.getSearchList("yun.im.rongcloud.content.search.list", page, 20, object_name, progress, "time", endtime).compose(TransformUtils.<ConversationRecordBean>defaultSchedulers());
    }

    /**
     * 全局转发列表的搜索接口
     */
    public Observable<ConversationGlobalSearchBean> getGlobalSearchList(final String progress) {
        return mSellApi.getGlobalSearchList("laojie.im.user.global.search.get", progress).compose(TransformUtils.<ConversationGlobalSearchBean>defaultSchedulers());
    }

    /**
     * 获取帮会列表
     */
    public Observable<ToGangBean> getGangList() {
        // Page 1, size 5, no search values, and the fixed 2 and true.
        return mSellApi.getGangList("laojie.gang.get", 1, 5, null, null, null,
                null, "2", "true", null)
                .compose(TransformUtils.<ToGangBean>defaultSchedulers());
    }

    /**
     * 获取帮会群列表
     */
    public Observable<ToGangBean> getGangList(int currentPage, int pageSize, final String province,
                                              final String gangtype, final String gangprovinceID,
                                              final String searchKey) {
        String new_hot = "";
        // province must not be null, since length() is called on it. An empty province sends
        // new_hot 2; a non-empty one sends an empty string.
        if (province.length() <= 0) {
            new_hot = "2";
        }
        // Slot order differs from the parameters: searchKey, gangtype and gangprovinceID come
        // before province.
        return mSellApi.getGangList("laojie.gang.get", currentPage, pageSize, searchKey, gangtype, gangprovinceID,
                province, new_hot, "", null)
                .compose(TransformUtils.<ToGangBean>defaultSchedulers());
    }

    /**
     * 获取帮主群成员
     */

    public Observable<ToGangBean> getGangGroupList(int currentPage, int pageSize, final int gangId, final String groups) {
        // gangId is an int sent before the groups text.
        return mSellApi.getGangGroupList("laojie.gang.get", currentPage, pageSize, gangId, groups)
                .compose(TransformUtils.<ToGangBean>defaultSchedulers());
    }

    /**
     * 团队名录加入群聊
     */
    public Observable<UserResponse> addGangToGroup(int userId, int gangId) {
        // userId goes before gangId.
        return mSellApi.addGangToGroup("laojie.ganggroup.add", userId, gangId)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }

    /**
     * 删除帮会
     */
    public Observable<DelMateBean> delMate(String gangid) {
        return mSellApi.delMate("laojie.gang.del", gangid)
                .compose(TransformUtils.<DelMateBean>defaultSchedulers());

    }

    /**
     * 认证查询状态
     */
    public Observable<VStatusBean> getVStatus(String userId, String verifyResource) {
        return mSellApi.getVStatus("duoshu.common.auth.get", userId, verifyResource)
                .compose(TransformUtils.<VStatusBean>defaultSchedulers());
    }

    /**
     * 创建记忆书籍
     *
     * @param name      书籍标题
     * @param subtitle  书籍副标题
     * @param coverid   书籍封面ID，服务器端自动生成
     * @param cover     书籍封面地址
     * @param art       作者(艺术)
     * @param writing   页面简介(介绍)
     * @param isprivate 是否保密
     * @return
     */

    public Observable<UserResponse> createMemoryBook(String name, String subtitle, String coverid,
                                                     String cover, String art, String writing,
                                                     int isprivate) {

        // isprivate is an int; the other six values are strings in parameter order.
        return mSellApi.createMemoryBook("laojie.book.add", name, subtitle, coverid, cover, art, writing, isprivate)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }


    /**
     * 记忆书籍目录列表
     */
    public Observable<MemoryBookCatalogBean> getMemoryBookList(int bookid) {
        return mSellApi.getMemoryBookList("laojie.bookdetailsandcatalog.get", bookid)
                .compose(TransformUtils.<MemoryBookCatalogBean>defaultSchedulers());
    }

    /**
     * 记忆书籍列表
     *
     * @return
     */
    public Observable<MemoryBookListBean> getAllBookList(int pageIndex, String search) {
        // Page size 20 between the page and the search text.
        return mSellApi.getAllBookList("laojie.book.get", pageIndex, 20, search)
                .compose(TransformUtils.<MemoryBookListBean>defaultSchedulers());
    }

    /**
     * 记忆书籍删除
     */
    public Observable<PackResponse> deleteMemoryBook(int bookId) {
        return mSellApi.deleteMemoryBook("laojie.book.del", bookId)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 记忆书籍公开私密
     */
    public Observable<PackResponse> setMemoryBookOpenOrSecret(int bookId) {
        return mSellApi.setMemoryBookOpenOrSecret("laojie.book.isopen.edit", bookId)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }


    /**
     * 记忆书籍目录 添加文章
     */
    public Observable<CreatArticleResultBean> createMemoryBookArticle(String bookId, String articleTitle, String articleSummary) {
        return mSellApi.createMemoryBookArticle("laojie.book.article.add", bookId, articleTitle, articleSummary)
                .compose(TransformUtils.<CreatArticleResultBean>defaultSchedulers());
    }

    /**
     * 记忆书籍目录 编辑文章
     */
    public Observable<EditArticleBean> updateMemoryBookArticle(String articleId, String title, String summary) {
        return mSellApi.updateMemoryBookArticle("laojie.book.article.edit", articleId, title, summary)
                .compose(TransformUtils.<EditArticleBean>defaultSchedulers());
    }


    /**
     * 记忆书籍目录 删除文章
     */
    public Observable<PackResponse> deleteMemoryBookArticle(int bookId) {
        return mSellApi.deleteMemoryBookArticle("laojie.book.article.del", bookId)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 编辑书籍信息
     */
    public Observable<PackResponse> editMemoryBook(int bookid, String name, String subtitle,
                                                   int coverid, String cover, String art,
                                                   String writing) {
        return mSellApi.editMemoryBook("laojie.book.edit", bookid, name, subtitle, coverid, cover, art, writing)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取搜索结果
     */
    public Observable<BookAllSearchBean> getAllBookList(int page, String search, int bookType) {
        // Same SellApi method as the two-argument getAllBookList, but a different remote method
        // string and an extra bookType at the end.
        return mSellApi.getAllBookList("laojie.book.all.get", page, 20, search, bookType)
                .compose(TransformUtils.<BookAllSearchBean>defaultSchedulers());
    }

    /**
     * 编辑备忘录详情获取
     */
    public Observable<ArticleDetailsBean> getArticleDetail(String articleId) {
        return mSellApi.getArticleDetail("laojie.book.article.details.get", articleId)
                .compose(TransformUtils.<ArticleDetailsBean>defaultSchedulers());
    }

    /**
     * 书籍商品栏
     */
    public Observable<BookGoodsBean> getBookGoods() {
        return mSellApi.getBookGoods("laojie.memory.book.goods.get")
                .compose(TransformUtils.<BookGoodsBean>defaultSchedulers());
    }

    /**
     * 获取历史浏览
     */
    public Observable<HistoryBean> getHistory(int pageIndex, String selectId) {
        // pageIndex is turned into text, and page size 10 is fixed.
        return mSellApi.getHistory("laojie.browse.record.list.get", pageIndex + "", "10", selectId)
                .compose(TransformUtils.<HistoryBean>defaultSchedulers());
    }

    /**
     * 获取浏览历史分类查询列表
     */
    public Observable<HistorySearchTypeBean> getHistorySearchType() {
        return mSellApi.getHistorySearchtype("laojie.user.browse.record.type.list.get")
                .compose(TransformUtils.<HistorySearchTypeBean>defaultSchedulers());
    }

    /**
     * 浏览历史删除
     */
    public Observable<PackResponse> deleteAllHistory() {
        return mSellApi.deleteAllHistory("laojie.batch.browse.record.delete")
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 浏览历史单条删除
     */
    public Observable<PackResponse> deleteHistory(String resourceId, String type) {
        return mSellApi.deleteHistory("laojie.browse.record.delete", resourceId, type)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }


    public Observable<BookOrderMsgBean> bookOrderDetails() {
        // The 15 is fixed; the request carries no caller value.
        return mSellApi.bookOrderDetails("laojie.commodity.details.get", "15")
                .compose(TransformUtils.<BookOrderMsgBean>defaultSchedulers());
    }

    //bookid	书籍ID	Guid	string(1000)
    //frombookid	被复制的书籍ID	Guid	string(1000)

    /**
     * 复制一本书
     *
     * @param frombookid
     * @param bookid
     * @return
     */
    public Observable<PackResponse> copyBook(String frombookid, String bookid) {
        // frombookid goes first, matching the parameter order.
        return mSellApi.copyBook("laojie.book.duplicate.add", frombookid, bookid)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }


    /**
     * 获取广场拼图
     */

    public Observable<JigsawSquareListBean> getjigsawList(String pageindex, String type, String order, String iscollage) {
        // Page size 20 follows the page index.
        return mSellApi.getjigsawList("laojie.spell.image.get", pageindex, "20", type, order, iscollage)
                .compose(TransformUtils.<JigsawSquareListBean>defaultSchedulers());
    }

    /**
     * 保存拼图
     */
    public Observable<PackResponse> toSaveJigsaw(String interactionid, String imageUrl, String json, String title, boolean iscollage) {
        // iscollage is a boolean passed after the title.
        return mSellApi.toSaveJigsaw("laojie.spell.image.add", interactionid, imageUrl, json, title, iscollage)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }


    /**
     * 拼图分享到广场
     */

    public Observable<PackResponse> toShareSquare(String id, String content) {
        return mSellApi.toShareSquare("laojie.spell.image.edit", id, content)
                .compose(TransformUtils.<PackResponse>defaultSchedulers());
    }

    /**
     * 获取主题模板
     */
    public Observable<ThemeTemplateBean> getThemeTempleteList(String page, String templatename, String order) {
        // Page size 20 follows the page.
        return mSellApi.getThemeTemplateList("laojie.theme.template.get", page, "20", templatename, order)
                .compose(TransformUtils.<ThemeTemplateBean>defaultSchedulers());
    }

    public Observable<TemplateListsBean> getBorderList(String page, String tab) {

        // Same remote method and page size as getNewTempleteList; only the trailing value differs,
        // 7 here against 5 there.
        return mSellApi.getNewTemplateList("laojie.template.get", page, "10", tab, "7")
                .compose(TransformUtils.<TemplateListsBean>defaultSchedulers());
    }

    /**
     * 评论提交的接口
     */
    public Observable<EvaluateImplBean> evaluateOrder(String fdId, String score, String remark, String image) {
        // fdId, score, remark and image pass in parameter order.
        return mSellApi.evaluateOrder("duoshu.buyer.traderate.add", fdId, score, remark, image)
                .compose(TransformUtils.<EvaluateImplBean>defaultSchedulers());
    }
    
    public Observable<UserResponse> scanCode(String qrToken) {
        // scanCode and scanCodeConfirm send the same qrToken to two different remote methods.
        return mSellApi.scanCode("duoshu.user.login.qrcode.scan", qrToken)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }


    public Observable<UserResponse> scanCodeConfirm(String qrToken) {
        return mSellApi.scanCodeConfirm("duoshu.user.login.qrcode.confirm", qrToken)
                .compose(TransformUtils.<UserResponse>defaultSchedulers());
    }
}
