/*
 * Builds the personal-center screen: it shows the signed-in user's profile, coin and coupon
 * totals, memory-warehouse counts with a row of thumbnails, and an unlock-permission prompt, and
 * routes taps to other screens. Each onResume starts the warehouse, coin/coupon and permission
 * requests and decides between the user panel and the login panel from the cached "loginFlag". The
 * profile is fetched only while the user field is still null, or when an event bus message asks
 * for it. Cached keys in BaseApplication.getACache(), chiefly "loginFlag" and "user_id", are the
 * shared session state that every request and the logout path read or clear.
 */
package com.renrolix.oldstreet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MyRoadActivity;
import com.renrolix.oldstreet.activity.MyTourActivity;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.activity.SetingActivity;
import com.renrolix.oldstreet.activity.UserCountSecurity;
import com.renrolix.oldstreet.activity.bookmemory.MemoryWarehouseActivity;
import com.renrolix.oldstreet.activity.bookmemory.MyDownloadPdfListActivity;
import com.renrolix.oldstreet.activity.login.LoginActivity;
import com.renrolix.oldstreet.activity.login.RegistActivity;
import com.renrolix.oldstreet.activity.mate.MyMateActivity;
import com.renrolix.oldstreet.activity.photo.RelevancePlaceActivity;
import com.renrolix.oldstreet.activity.roadside.SearchActivity;
import com.renrolix.oldstreet.activity.user.CouponsActivity;
import com.renrolix.oldstreet.activity.user.EarnGoldActivity;
import com.renrolix.oldstreet.activity.user.ExchangeActivity;
import com.renrolix.oldstreet.activity.user.FeedBackActivity;
import com.renrolix.oldstreet.activity.user.InviteGoodFriendActivity;
import com.renrolix.oldstreet.activity.user.MyCollectionActivity;
import com.renrolix.oldstreet.activity.user.MyHistoryListActivity;
import com.renrolix.oldstreet.activity.user.MyJigsawListActivity;
import com.renrolix.oldstreet.activity.user.NotificationActivity;
import com.renrolix.oldstreet.activity.user.OldStreetCertificationActivity;
import com.renrolix.oldstreet.activity.user.SignInActivity;
import com.renrolix.oldstreet.activity.user.UserOrderActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.UserPostNumBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.model.bean.UserPermission;
import com.renrolix.oldstreet.model.bean.UserResourceBean;
import com.renrolix.oldstreet.rongyun.ConversationListActivity;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * Des:个人中心
 **/
public class MySelfFragment extends SellBaseFragment {
    /**
     * Log tag for the coin and coupon messages and the tour-count error.
     */
    private final String TAG = "MySelfFragment";
    @BindView(R.id.iv_communication)
    ImageView ivCommunication;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.sv_avatar)
    SimpleDraweeView mSdvAvatar;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.tv_coin_count)
    TextView tvCoinCount;
    @BindView(R.id.ll_clock_content)
    LinearLayout llClockContent;
    @BindView(R.id.rl_unclock)
    RelativeLayout rlUnclock;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_unclock_2)
    RelativeLayout rlUnclock2;
    @BindView(R.id.tv_to_unclock)
    TextView tvToUnclock;
    @BindView(R.id.tv_to_unclock_1)
    TextView tvToUnclock1;
    @BindView(R.id.ll_user_permission)
    LinearLayout llUserPermission;
    @BindView(R.id.rl_userInfo)
    RelativeLayout mrlUserInfo;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;
    @BindView(R.id.view_line_has_unlocked)
    View viewLineHasUnlocked;
    /**
     * Last profile applied by initUserInfo, whether it came from the network or from the
     * LOGIN_SUCCESS event. While it is null, onResume asks for the profile again. Once it is set,
     * later resumes skip that request.
     */
    private UserBean user;

    @BindView(R.id.hsv_user_icon)
    HorizontalScrollView mHsv;
    @BindView(R.id.ll_imgGroup)
    LinearLayout mImgGroup;
    /**
     * Created on the first tap of any unlock entry, then reused so that repeated taps show the
     * same dialog instance.
     */
    private UserDialog mUserDialog;
    Unbinder unbinder;

    /**
     * The three warehouse counters are reset to 0 at the start of each getHouseResource call and
     * then filled from its response. Any type the response does not report therefore shows as 0 in
     * the summary text instead of a stale value.
     */
    int memoryImgNum = 0;
    int pictureNum = 0;
    int videoNum = 0;
    /**
     * Last coupon and coin totals taken from the welfare response. They are zeroed in onPause,
     * onStop and onDestroy. A response that lacks a key, or a failed request, therefore shows 0
     * rather than the value from before the screen was left.
     */
    int couponCount = 0;
    int coinCount = 0;

    @Override
    protected int getContentViewId() {
        // Layout inflated by the base fragment. Every @BindView id above must exist in it.
        return R.layout.fragment_myself;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void initData() {
        // Returns at once when no "user_id" is cached, so a logged-out user triggers no request
        // here.
        getUserInfo();//获取用户信息

    }

    @Override
    public void onResume() {
        super.onResume();
        // The three calls below each start their own asynchronous work, so the widgets update in
        // whatever order the responses arrive. loginState also writes "0" to both counters when
        // logged out, the same as getCountOfUserCoinAndCoupons does.
        getHouseResource();//获取记忆仓库信息
        getCountOfUserCoinAndCoupons();//获取用户金币或者优惠券数量
        loginState();
        // Skips the profile request once a profile has been applied. A changed profile arrives
        // through the update_user_info event instead.
        if (user == null) {
            getUserInfo();
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        // Clearing here means the next resume shows fresh totals, and an error before the new
        // response shows 0 instead of the old numbers.
        couponCount = 0;
        coinCount = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        couponCount = 0;
        coinCount = 0;
    }

    private void loginState() {
        // Any non-empty value counts as logged in; only emptiness is checked. Logged out: the user
        // panel is hidden, the login panel is shown and both counters read "0". Logged in: the
        // reverse, plus a permission request for the cached user id.
        String s = BaseApplication.getACache().getAsString("loginFlag");
        if (TextUtils.isEmpty(s)) {
            mrlUserInfo.setVisibility(View.GONE);
            rlLogin.setVisibility(View.VISIBLE);
            tvCoinCount.setText("0");
            tvCouponCount.setText("0");
        } else {
            mrlUserInfo.setVisibility(View.VISIBLE);
            getUserPermission(BaseApplication.getACache().getAsString("user_id"));
            rlLogin.setVisibility(View.GONE);
        }
    }

    private void getUserPermission(String user_id) {
        // Requests the user's service permissions. A non-empty service list is saved as JSON under
        // "user_permission", hides the unlock entry and shows the unlocked divider line. Any other
        // result shows the unlock entry and hides the divider.
        StringHttp.getInstance().getUserPermission(user_id).subscribe(new HttpSubscriber<UserPermission>() {

            @Override
            public void onNext(UserPermission bean) {
                // If any level of the nested response is null, or the summary list is empty,
                // control goes to the final else, which shows the unlock prompt.
                if (bean != null && bean.getGet_servicepermission_response()!=null&&bean.getGet_servicepermission_response().getService_list() !=null&& bean.getGet_servicepermission_response().getService_list().getService_summary() != null&& bean.getGet_servicepermission_response().getService_list().getService_summary().size()> 0) {
                    List<UserPermission.GetServicepermissionResponseBean.ServiceListBean.ServiceSummaryBean> service_summary = bean.getGet_servicepermission_response().getService_list().getService_summary();
                    // Serialized with Gson as a JSON array of the summary beans. Each non-empty
                    // response overwrites the earlier cached value.
                    BaseApplication.getACache().put("user_permission", new Gson().toJson(service_summary));
                    if (service_summary != null && service_summary.size()> 0) {
                        llUserPermission.setVisibility(View.GONE);
                        viewLineHasUnlocked.setVisibility(View.VISIBLE);
                    } else {
                        llUserPermission.setVisibility(View.VISIBLE);
                        viewLineHasUnlocked.setVisibility(View.GONE);
                    }
                } else {
                    llUserPermission.setVisibility(View.VISIBLE);
                    viewLineHasUnlocked.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * A single handler for every bound id. An id with no matching case in the switch falls through
     * it and does nothing.
     */
    @OnClick({R.id.button1, R.id.button2,
            R.id.button3, R.id.button4, R.id.button5, R.id.button7, R.id.iv_set, R.id.rl_invitation, R.id.tv_order,
            R.id.rl_userInfo, R.id.rl_login, R.id.tv_coupons, R.id.tv_road_side, R.id.tv_companions, R.id.rv_history_list,
            R.id.tv_collection, R.id.tv_tour, R.id.tv_account_security, R.id.tv_feed_back, R.id.tv_download, R.id.tv_notification,
            R.id.tv_exchange, R.id.tv_get_coin, R.id.ll_user_permission, R.id.my_jigsaw_list, R.id.tv_to_unclock, R.id.tv_to_unclock_1, R.id.iv_delete,
            R.id.iv_sign_in, R.id.iv_search, R.id.ll_house, R.id.tv_to_certification, R.id.iv_communication, R.id.tv_title_my})
    public void onclick(View view) {
        // Most branches open their screen only when
        // BaseApplication.getInstance().checkLoginState() returns true. Register, login, search,
        // camera, settings, logout, scene linking, the chat list under button7 and the login panel
        // open without that check. Certification is guarded by the fast-click check instead.
        switch (view.getId()) {
            case R.id.rl_invitation://邀请好友
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), InviteGoodFriendActivity.class);
                break;
            case R.id.tv_order://我的订单
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), UserOrderActivity.class);
                break;
            case R.id.tv_coupons://优惠券
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), CouponsActivity.class);
                break;
            case R.id.tv_road_side://我的路边
                if (BaseApplication.getInstance().checkLoginState()){
                    Bundle bundle = new Bundle();
                    // Tells MyRoadActivity through the bundle that it is showing the current
                    // user's own roadside entries.
                    bundle.putBoolean("is_myroad",true);
                    JumperUtils.JumpTo(getActivity(), MyRoadActivity.class,bundle);
                }
                break;
            case R.id.tv_companions://我的结伴
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), MyMateActivity.class);
                break;

            case R.id.rv_history_list://浏览历史

                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), MyHistoryListActivity.class);

                break;
            case R.id.tv_collection://收藏
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), MyCollectionActivity.class);
                break;
            case R.id.tv_tour://参与的活动
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), MyTourActivity.class);
                break;
            case R.id.ll_house:
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), MemoryWarehouseActivity.class);
                break;
            case R.id.tv_account_security://账号安全
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), UserCountSecurity.class);
                break;
            case R.id.tv_feed_back://意见反馈
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), FeedBackActivity.class);
                break;
            case R.id.tv_download://离线下载
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), MyDownloadPdfListActivity.class);
                break;
            case R.id.tv_notification://通知
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), NotificationActivity.class);
                break;
            case R.id.tv_exchange://金币兑换
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), ExchangeActivity.class);

                break;
            case R.id.tv_get_coin://获得金币
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), EarnGoldActivity.class);
                break;
            case R.id.my_jigsaw_list://我的拼图
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), MyJigsawListActivity.class);
                break;

            case R.id.iv_sign_in://签到
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), SignInActivity.class);
                break;
            case R.id.iv_search://搜索页
                // Search is reachable without the login check.
                JumperUtils.JumpTo(getActivity(), SearchActivity.class);
                break;
            case R.id.tv_to_certification://老街认证
                // Navigation happens only when ToastUtils.isFastClick() returns false, so repeated
                // quick taps do not open the certification screen more than once.
                if (!ToastUtils.isFastClick())
                    JumperUtils.JumpTo(getActivity(), OldStreetCertificationActivity.class);
                break;
            case R.id.tv_to_unclock:
            case R.id.tv_to_unclock_1:
            case R.id.ll_user_permission:
                // All three unlock entry points share one dialog, which is built on first use with
                // the hosting activity.
                if (mUserDialog == null)
                    mUserDialog = new UserDialog(getActivity());
                mUserDialog.showUnlockDialog();

                break;
            case R.id.iv_delete:
                // Hides the clock content block and shows the second unlock row in its place. This
                // changes only the view state; nothing is written to the cache.
                llClockContent.setVisibility(View.GONE);
                rlUnclock2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_communication://消息
                // The message icon is login-gated, while button7 opens the same conversation list
                // without the check.
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), ConversationListActivity.class);
                break;
            case R.id.button1://注册
                JumperUtils.JumpTo(getActivity(), RegistActivity.class);
                break;

            case R.id.button2://登录
                JumperUtils.JumpTo(getActivity(), LoginActivity.class);
                break;
            case R.id.button5://关联场景
                JumperUtils.JumpTo(getActivity(), RelevancePlaceActivity.class);
                break;
            case R.id.button7://聊天记录
                JumperUtils.JumpTo(getActivity(), ConversationListActivity.class);
                break;
            case R.id.rl_login:
                JumperUtils.JumpTo(getActivity(), LoginActivity.class);
                break;
            case R.id.button3://相机
                JumperUtils.startCamera(getActivity());
                break;
            case R.id.button4://退出
                // Logout is asynchronous. The panels are not switched here; loginState runs again
                // on the next onResume.
                toExit();
                break;
            case R.id.iv_set://设置
                JumperUtils.JumpTo(getActivity(), SetingActivity.class);
                break;
            case R.id.rl_userInfo://用户信息
                if (BaseApplication.getInstance().checkLoginState()) {

                    // Returning when the id is empty ends the handler without navigating, with the
                    // same effect as break. A non-numeric cached id would make Integer.parseInt
                    // throw NumberFormatException.
                    final String userId = BaseApplication.getACache().getAsString("user_id");
                    if (TextUtils.isEmpty(userId)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The id is passed as an int. PersonalHomePagerActivity reads it from the
                    // bundle key "user_id".
                    bundle.putInt("user_id", Integer.parseInt(userId));
                    JumperUtils.JumpTo(getActivity(), PersonalHomePagerActivity.class, bundle);
                }
                break;

        }
    }

    private void toExit() {
        // Asks the server to end the session. The cached session keys are cleared only when
        // number_result parses to a value above 0. For example, "1" clears them, while "0" or a
        // null field leaves them in place. A non-numeric string would make Integer.parseInt throw
        // inside onNext.
        StringHttp.getInstance().toExit().subscribe(new HttpSubscriber<PackResponse>() {

            @Override
            public void onNext(PackResponse switchResponse) {
                if (switchResponse != null && switchResponse.number_result_response != null && switchResponse.number_result_response.number_result != null) {

                    if (Integer.parseInt(switchResponse.number_result_response.number_result) > 0) {
                        // With "loginFlag" gone, loginState and getCountOfUserCoinAndCoupons treat
                        // the user as logged out. With "user_id" gone, getUserInfo returns without
                        // a request.
                        BaseApplication.getACache().remove("loginFlag");
                        BaseApplication.getACache().remove("user_avatar_url");
                        BaseApplication.getACache().remove("user_name");
                        BaseApplication.getACache().remove("user_introduction");
                        BaseApplication.getACache().remove("user_name");

                        BaseApplication.getACache().remove("user_id");
                        BaseApplication.getACache().remove("user_token");
                        BaseApplication.getACache().remove("user_phone");
                        BaseApplication.getACache().remove("authenticated_state");
                        // The toast appears only on the success branch. A failed or zero result
                        // gives no feedback here.
                        ToastUtils.showToast("退出成功");
                    }

                }
            }

        });

    }

    /**
     * Loads the memory-warehouse summary: the memory page count, the IMAGE and VIDEO item counts,
     * and a list of thumbnail URLs passed to initImgInfo. The counters are reset before the
     * request so that a response missing a section leaves them at 0.
     */
    private void getHouseResource() {
        memoryImgNum = 0;
        pictureNum = 0;
        videoNum = 0;
        StringHttp.getInstance().getUserResource().subscribe(new HttpSubscriber<UserResourceBean>() {

            @Override
            public void onNext(UserResourceBean userResourceBean) {
                // A fresh list on each response. If the response has no file list, it stays empty
                // and initImgInfo shows the placeholder.
                List<String> mUrls = new ArrayList<>();
                if (userResourceBean != null && userResourceBean.getGet_user_recnet_library_response() != null && userResourceBean.getGet_user_recnet_library_response().getRecent_user_file_library_info() != null) {

                    int memory_page_count = userResourceBean.getGet_user_recnet_library_response().getRecent_user_file_library_info().getMemory_page_count();
                    // Memory page count goes straight into the first figure of the summary text.
                    memoryImgNum = memory_page_count;
                    if (userResourceBean.getGet_user_recnet_library_response().getRecent_user_file_library_info().getUser_file_library_summary() != null) {
                        UserResourceBean.GetUserRecnetLibraryResponseBean.RecentUserFileLibraryInfoBean.UserFileLibrarySummaryBean user_file_library_summary = userResourceBean.getGet_user_recnet_library_response().getRecent_user_file_library_info().getUser_file_library_summary();
                        if (user_file_library_summary != null && user_file_library_summary.getFiles_count_list() != null && user_file_library_summary.getFiles_count_list().getFiles_count() != null) {


                            List<UserResourceBean.GetUserRecnetLibraryResponseBean.RecentUserFileLibraryInfoBean.UserFileLibrarySummaryBean.FilesCountListBean.FilesCountBean> files_count = user_file_library_summary.getFiles_count_list().getFiles_count();
                            if (files_count != null && files_count.size() > 0) {
                                for (int i = 0; i < files_count.size(); i++) {
                                    // Only VIDEO and IMAGE update a counter; AUDIO and OTHER are
                                    // matched and ignored. If the list repeats a type, the later
                                    // entry overwrites the earlier count rather than adding to it.
                                    switch (files_count.get(i).getFile_type()) {
                                        case "VIDEO": //视频类型

                                            videoNum = files_count.get(i).getItem_count();
                                            break;

                                        case "AUDIO": //音频类型

                                            break;

                                        case "IMAGE": //图片类型

                                            pictureNum = files_count.get(i).getItem_count();
                                            break;

                                        case "OTHER": //文档或其他类型

                                            break;
                                    }
                                }
                            }
                        }
                    }
                    // The chain down to the file list is checked again on its own, so thumbnails
                    // are collected even when the counts section is missing.
                    if (userResourceBean != null && userResourceBean.getGet_user_recnet_library_response() != null && userResourceBean.getGet_user_recnet_library_response().getRecent_user_file_library_info() != null && userResourceBean.getGet_user_recnet_library_response().getRecent_user_file_library_info().getFiles() != null && userResourceBean.getGet_user_recnet_library_response().getRecent_user_file_library_info().getFiles().getFile() != null) {
                        List<UserResourceBean.GetUserRecnetLibraryResponseBean.RecentUserFileLibraryInfoBean.FilesBean.FileBean> file = userResourceBean.getGet_user_recnet_library_response().getRecent_user_file_library_info().getFiles().getFile();
                        if (file != null) {
                            if (file.size() > 0) {
                                for (int i = 0; i < file.size(); i++) {

                                    // Files whose file_cat is "3" contribute the non-empty value
                                    // of their "cover_url" metadata entry instead of their file
                                    // URL; other metadata names are skipped. For example, a
                                    // category-3 file with cover_url "a" adds "a", and one without
                                    // cover_url adds nothing. Every other category adds
                                    // getFile_url() directly.
                                    if (!TextUtils.isEmpty(file.get(i).file_cat) && file.get(i).file_cat.equals("3")) {
                                        if (file.get(i).getMeta_data_list() != null && file.get(i).getMeta_data_list().getMeta_data() != null) {
                                            UserResourceBean.GetUserRecnetLibraryResponseBean.RecentUserFileLibraryInfoBean.FilesBean.FileBean.MetaDataListBean meta_data_list = file.get(i).getMeta_data_list();
                                            List<UserResourceBean.GetUserRecnetLibraryResponseBean.RecentUserFileLibraryInfoBean.FilesBean.FileBean.MetaDataListBean.MetaDataBean> meta_data = meta_data_list.getMeta_data();

                                            for (int j = 0; j < meta_data.size(); j++) {
                                                switch (meta_data.get(j).getName()) {
                                                    case "cover_url":
                                                        if (!TextUtils.isEmpty(meta_data.get(j).getValue()))
                                                            mUrls.add(meta_data.get(j).getValue());
                                                        break;
                                                }
                                            }

                                        }
                                    } else {
                                        mUrls.add(file.get(i).getFile_url());
                                    }

                                }
                            }

                        }
                    }
                }
                // Example: with memoryImgNum 2, pictureNum 5 and videoNum 1, the text reads
                // "2个记忆图·5张图片素材·1条视频素材".
                tvImgNum.setText(memoryImgNum + "个记忆图·" + pictureNum + "张图片素材·" + videoNum + "条视频素材");

                // The URLs keep the order of the response's file list, and that order becomes the
                // left-to-right order of the thumbnails.
                initImgInfo(mUrls);
            }

        });
    }

    /**
     * Shows a single local placeholder icon when there is nothing to preview. It uses the same
     * size and margins as the first thumbnail in initImgInfo, so the row keeps its layout. The row
     * is cleared first so that thumbnails from an earlier call are removed.
     */
    private void noImgInfo() {
        Log.d("luobo", "noImginfo------------");

        mHsv.setVisibility(View.VISIBLE);
        mImgGroup.removeAllViews();

        // 58dp square images, a 19dp outer margin and a 10dp gap between images, converted to
        // pixels for the current density.
        int width = UiUtil.dip2px(getContext(), 58f);
        int hight = width;
        int marginLeft = UiUtil.dip2px(getContext(), 19f);
        int margin = UiUtil.dip2px(getContext(), 10);


        SimpleDraweeView img = new SimpleDraweeView(getContext());
        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(width, hight);
        imgLp.setMargins(marginLeft, 0, margin, 0);
        mImgGroup.addView(img);
        // Setting the params after addView replaces the default LinearLayout params that addView
        // attached.
        img.setLayoutParams(imgLp);
        FrescoUtils.loadLocalImage(R.drawable.icon_no_img, img);

        // The click target is the whole container rather than each image. Each call replaces the
        // previous listener, so only one is attached.
        mImgGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), MemoryWarehouseActivity.class);
            }
        });
    }

    /**
     * Rebuilds the thumbnail row from the URLs. A null or empty list delegates to noImgInfo. The
     * row is cleared before images are added, so each refresh replaces the previous set instead of
     * appending to it.
     */
    private void initImgInfo(List<String> mUrls) {
        if (mUrls == null || mUrls.size() == 0) {
            noImgInfo();
            return;
        }

        mHsv.setVisibility(View.VISIBLE);
        mImgGroup.removeAllViews();

        int width = UiUtil.dip2px(getContext(), 58f);
        int hight = width;
        int marginLeft = UiUtil.dip2px(getContext(), 19f);
        int margin = UiUtil.dip2px(getContext(), 10);
        int radius = UiUtil.dip2px(getContext(), 6);

        for (int i = 0; i < mUrls.size(); i++) {
            SimpleDraweeView img = new SimpleDraweeView(getContext());

            // Margins keep a 19dp outer gap at both ends and 10dp between images. With three URLs
            // the row is 19|img|10, img|10, img|19. A single URL takes the first branch, giving 19
            // on the left and 10 on the right. With two URLs the layout is 19|img|10, then img|19.
            if (i == 0) {
                LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(width, hight);
                imgLp.setMargins(marginLeft, 0, margin, 0);
                mImgGroup.addView(img);
                img.setLayoutParams(imgLp);
            } else if (i == mUrls.size() - 1) {
                LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(width, hight);
                imgLp.setMargins(0, 0, marginLeft, 0);
                mImgGroup.addView(img);
                img.setLayoutParams(imgLp);
            } else {
                LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(width, hight);
                imgLp.setMargins(0, 0, margin, 0);
                mImgGroup.addView(img);
                img.setLayoutParams(imgLp);
            }

            // Corner radius of 6dp, converted to pixels above.
            FrescoUtils.loadRoundImage(getContext(), mUrls.get(i), img, radius);
        }
        mImgGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(getActivity(), MemoryWarehouseActivity.class);
            }
        });

    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Requires a cached numeric "user_id". The request goes through the base fragment's
        // subscribe helper, unlike the permission and warehouse requests, which subscribe
        // directly.
        final String userId = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        subscribe(StringHttp.getInstance().getUserInfo(Integer.parseInt(userId)), new HttpSubscriber<LoginResponse>() {

            @Override
            public void onNext(LoginResponse user) {
                // The profile is applied only when the nested user object carries a user_id.
                // Otherwise the screen keeps whatever it showed before.
                if (user != null && user.get_user_response != null && user.get_user_response.user != null && user.get_user_response.user.user_id != null) {
                    initUserInfo(user.get_user_response.user);
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Errors are only logged; the profile widgets stay unchanged and user stays null,
                // so the next onResume tries again.
                LogUtils.e("getUserInfo", "onError" + throwable.getMessage());
            }
        });
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo(UserBean user) {
        // Stored first so that onResume stops refetching. The LOGIN_SUCCESS path also sets it
        // here.
        this.user = user;
        if (!TextUtils.isEmpty(user.getExt())) {

            // A malformed ext string raises JSONException, which is caught and printed, so the
            // avatar, nickname and tag below are still applied.
            try {
                JSONObject jsonObject = new JSONObject(user.getExt());
                String cover = jsonObject.optString("cover", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        final String user_real_name = this.user.getReal_name();
        if (!TextUtils.isEmpty(user_real_name)) {
            // Cached only when non-empty. An empty name leaves any earlier cached value untouched.
            BaseApplication.getACache().put("user_real_name", user_real_name);

        }

        //头像
        if (!TextUtils.isEmpty(user.avatar)) {
            // A remote avatar is shown when the URL is non-empty; otherwise the bundled square
            // default is shown.
            FrescoUtils.loadImage(user.avatar, mSdvAvatar);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, mSdvAvatar);
        }
        //昵称
        if (!TextUtils.isEmpty(user.real_name) && !TextUtils.isEmpty(user.real_name.trim())) {
            // The name is trimmed before display, and a whitespace-only name falls back to "昵称".
            // For example, "  Li  " shows as "Li".
            mTvNick.setText(user.real_name.trim());
        } else {
            mTvNick.setText("昵称");
        }


        // Picks one tag to show as an icon. The first non-empty tag name is taken, and a later
        // "老街认证" replaces it. So ["旅游达人","老街认证"] gives icon_vip, ["旅游达人"] gives icon_da_ren, and
        // ["X"] clears the icon.
        if (user.getUser_tags() != null && user.getUser_tags().getUser_tag() != null && user.getUser_tags().getUser_tag().size() > 0) {
            List<UserBean.UserTagsBean.UserTagBean> user_tag = user.getUser_tags().getUser_tag();
            String tag = "";
            for (UserBean.UserTagsBean.UserTagBean userTagBean : user_tag) {
                if (TextUtils.isEmpty(tag)) {
                    tag = userTagBean.getName();
                } else {
                    if ("老街认证".equals(userTagBean.getName())) {
                        tag = userTagBean.getName();
                    }
                }
            }

            if ("旅游达人".equals(tag)) {
                ivTag.setImageResource(R.drawable.icon_da_ren);
            } else if ("老街认证".equals(tag)) {
                ivTag.setImageResource(R.drawable.icon_vip);
            } else {
                // A transparent colour resource blanks the tag icon when no known tag applies.
                ivTag.setImageResource(R.color.transparent);
            }
        } else {
            ivTag.setImageResource(R.color.transparent);
        }

    }


    /**
     * 获取用户金币和优惠券数量
     */
    private void getCountOfUserCoinAndCoupons() {
        // Logged-out users get "0" on both counters and no request. The same cache check is used
        // in loginState.
        String s = BaseApplication.getACache().getAsString("loginFlag");
        if (TextUtils.isEmpty(s)) {
            tvCoinCount.setText(String.valueOf(0));
            tvCouponCount.setText(String.valueOf(0));
            return;
        }

        subscribe(StringHttp.getInstance().getCountOfUserCoinAndCoupons(), new HttpSubscriber<UserResponse>() {

            @Override
            public void onNext(UserResponse userWelfare) {

                if (userWelfare != null && userWelfare.get_user_welfare_response != null && userWelfare.get_user_welfare_response.user_welfares != null && userWelfare.get_user_welfare_response.user_welfares.user_welfare != null && userWelfare.get_user_welfare_response.user_welfares.user_welfare.size() > 0) {
                    for (UserResponse.UserWelfaresBean.UserWelfareBean userWelfareBean : userWelfare.get_user_welfare_response.user_welfares.user_welfare) {
                        // Only the keys "OldStreetTicket" (coupons) and "OldStreetGold" (coins)
                        // are read; any other welfare keys are ignored.
                        if (!TextUtils.isEmpty(userWelfareBean.key) && TextUtils.equals(userWelfareBean.key, "OldStreetTicket")) {
                            couponCount = userWelfareBean.value;
                            LogUtils.e(TAG, "优惠券数量--" + couponCount);

                        }
                        if (!TextUtils.isEmpty(userWelfareBean.key) && TextUtils.equals(userWelfareBean.key, "OldStreetGold")) {
                            coinCount = userWelfareBean.value;
                            LogUtils.e(TAG, "金币数量--" + coinCount);

                        }
                    }
                }
                // Display caps: 1000000 coins show "999999+", while 999999 shows as is. Coupons
                // cap at 9999 the same way, so 10000 shows "9999+".
                if (coinCount > 999999) {
                    tvCoinCount.setText("999999+");
                } else {
                    tvCoinCount.setText(String.valueOf(coinCount));
                }
                if (couponCount > 9999) {
                    tvCouponCount.setText("9999+");
                } else {
                    tvCouponCount.setText(String.valueOf(couponCount));
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.e(TAG, "getCountOfUserCoinAndCoupons--onError");

                // Shows the current field values. After onPause or onStop zeroed them this is "0";
                // within the same visible session it repeats the last successful totals.
                tvCoinCount.setText(String.valueOf(coinCount));
                tvCouponCount.setText(String.valueOf(couponCount));
            }
        });
    }

    /**
     * 获取我的活动数量
     */
    private void initTourNum() {
        // Requests topic publish counts and walks the "Publish" and "NoPublish" entries of the
        // response.
        StringHttp.getInstance().getMyTourNum().subscribe(new HttpSubscriber<UserPostNumBean>() {

            @Override
            public void onNext(UserPostNumBean user) {
                if (user.getGet_topic_publish_count_response() != null && user.getGet_topic_publish_count_response().getTopic_user_counts() != null && user.getGet_topic_publish_count_response().getTopic_user_counts().getTopic_user_count() != null) {
                    List<UserPostNumBean.GetTopicPublishCountResponseBean.TopicUserCountsBean.TopicUserCountBean> topic_user_count = user.getGet_topic_publish_count_response().getTopic_user_counts().getTopic_user_count();
                    for (UserPostNumBean.GetTopicPublishCountResponseBean.TopicUserCountsBean.TopicUserCountBean topicUserCountBean : topic_user_count) {
                        String key = topicUserCountBean.getKey();
                        topicUserCountBean.getValue();

                        if ("Publish".equals(key)) {
                        }
                        if ("NoPublish".equals(key)) {
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Errors are logged under TAG and change nothing on screen.
                LogUtils.e(TAG, "initTourNum--onError");
            }
        });
    }

    /**
     * Applies a profile delivered on the "LOGIN_SUCCESS" event tag directly, with no network
     * request. This also sets the user field, so the next onResume skips getUserInfo.
     */
    @Subscriber(tag = "LOGIN_SUCCESS")
    public void loginUserInfo(UserBean userBean) {
        initUserInfo(userBean);
    }

    /**
     * The position argument is not used. Any "update_user_info" event simply refetches the profile
     * from the cached user id.
     */
    @Subscriber(tag = "update_user_info")
    public void updateUserInfo(int position) {

        getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Counters are zeroed again on destroy, matching onPause and onStop.
        couponCount = 0;
        coinCount = 0;
    }
}
