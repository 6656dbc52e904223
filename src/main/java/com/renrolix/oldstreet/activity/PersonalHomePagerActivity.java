/*
 * Profile screen for one user. initData reads "user_id", builds three fragment tabs for that id,
 * picks the own-page or other-page controls, wires the clicks, and starts the requests for the
 * profile, the follow state and the follow and fan totals. Each request fills only its own views
 * when it answers, and changeAttention refreshes the button and the totals after a successful
 * follow or unfollow. userName and userAvatar start empty and are filled by the profile answer, so
 * list and chat actions taken before it arrives carry the empty values. startRefreshRoad and
 * finishRefreshRoad let a caller show or hide the header animation.
 */
package com.renrolix.oldstreet.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.fragment.PersonalRoadFragment;
import com.renrolix.oldstreet.fragment.PersonalTourFragment;
import com.renrolix.oldstreet.fragment.PostArticleFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.FansBean;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人主页：头部是用户资料和关注、粉丝数，下面三个标签页是他的路遇、游记和文章。
 * The "user_id" extra picks the user; on one's own page the edit entries show, on another's the
 * follow button.
 */
public class PersonalHomePagerActivity extends SayActivity {

    /** Set while a share to WeChat is under way; the share ends when this screen shows again. */
    public static boolean isSharing;

    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.vp_view)
    ViewPager vpContent;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.rl_attention)
    RelativeLayout mRlAttention;
    @BindView(R.id.rl_fans)
    RelativeLayout mRlFans;
    @BindView(R.id.rl_other)
    LinearLayout mRlOtherTitle;
    @BindView(R.id.iv_con)
    ImageView mIvCon;
    @BindView(R.id.iv_attention)
    ImageView mIvAttention;
    @BindView(R.id.ab_title)
    AppBarLayout mAbTitle;
    @BindView(R.id.tv_update_info)
    TextView mTvUpdate;
    @BindView(R.id.tv_change_bg)
    TextView mTvChangeBg;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_say)
    TextView mTvSay;
    @BindView(R.id.tv_attention_num)
    TextView mTvAttNum;
    @BindView(R.id.tv_fans_num)
    TextView mTvFansNum;
    @BindView(R.id.sd_bg)
    SimpleDraweeView mSdBg;
    @BindView(R.id.sv_avatar)
    SimpleDraweeView mSdvAvatar;
    @BindView(R.id.iv_tag)
    ImageView mIvTag;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.la_model)
    LottieAnimationView mLvModel;

    private final String[] titles = {"路遇", "游记", "文章"};
    /**
     * -1 means no id was passed; getUserInfo, getAttentionState and getAttentionCount then send
     * nothing.
     */
    private int userId = -1;
    /**
     * Empty until the profile answer arrives; passed on to the fans list and to the private chat.
     */
    private String userName = "";
    private String userAvatar = "";
    /** Whether the logged-in user follows the user shown. */
    private boolean focused;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_personal_home_pager);
    }

    @Override
    protected void initData() {
        // getInt with default -1 also covers extras that lack the key.
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getInt("user_id", -1);
        }
        // The fragments are created once and held by this array, so getItem returns the same
        // instances every time it is asked.
        final Fragment[] pages = {PersonalRoadFragment.newInstance(userId),
                PersonalTourFragment.newInstance(userId), PostArticleFragment.newInstance(userId)};
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // A limit equal to the page count keeps all three tabs alive once built, so switching tabs
        // does not recreate them.
        vpContent.setOffscreenPageLimit(pages.length);
        // Tab labels come from getPageTitle, which reads titles in page order.
        tlTab.setupWithViewPager(vpContent);

        // One's own page offers the edit entry; another user's page the follow button. No screen
        // saves a page background (the ext "cover" read below), so 更换背景 stays hidden.
        boolean own = String.valueOf(userId).equals(BaseApplication.getACache().getAsString("user_id"));
        // own is true only when the cached id string matches exactly, for example userId 42
        // against a cached "42"; with no cached id it is false and the page acts as another
        // user's.
        mTvUpdate.setVisibility(own ? View.VISIBLE : View.GONE);
        mTvChangeBg.setVisibility(View.GONE);
        mRlOtherTitle.setVisibility(own ? View.GONE : View.VISIBLE);
        mLvModel.setVisibility(View.GONE);

        // One listener sends clicks from all six views to onViewClicked, which switches on the
        // view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        mIvBack.setOnClickListener(listener);
        mRlAttention.setOnClickListener(listener);
        mRlFans.setOnClickListener(listener);
        mIvAttention.setOnClickListener(listener);
        mTvUpdate.setOnClickListener(listener);
        mIvCon.setOnClickListener(listener);

        getUserInfo();
        // The follow state is needed only on another user's page; the totals are fetched on either
        // page.
        if (!own) {
            getAttentionState();
        }
        getAttentionCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isSharing = false;
    }

    private void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_attention:
            case R.id.rl_fans:
                // type 1 lists whom the user follows, any other type who follows the user.
                Bundle bundle = new Bundle();
                // The attention entry opens type 1 and the fans entry opens type 2.
                bundle.putInt("attention_fans_type", v.getId() == R.id.rl_attention ? 1 : 2);
                bundle.putInt("user_id", userId);
                bundle.putString("user_name", userName);
                JumperUtils.JumpTo(this, AttentionAndFansActivity.class, bundle);
                break;
            case R.id.iv_attention:
                // Following goes ahead only when checkLoginState returns true; otherwise the tap
                // does nothing here.
                if (BaseApplication.getInstance().checkLoginState()) {
                    changeAttention();
                }
                break;
            case R.id.tv_update_info:
                JumperUtils.JumpTo(this, PersonEditActivity.class);
                break;
            case R.id.iv_con:
                if (BaseApplication.getInstance().checkLoginState()) {
                    toPrivateChat();
                }
                break;
        }
    }

    /** A private chat with the user shown; the chat connects first when it is not connected. */
    private void toPrivateChat() {
        // The chat id is userId as a string.
        if (RongIMManager.getInstance().isConnect()) {
            RongIMManager.getInstance().startPrivateChat(this, userId + "", userName, userAvatar);
        } else {
            RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                @Override
                public void onSuccess(String data) {
                    // Names the outer activity because this runs inside the anonymous listener;
                    // userName and userAvatar are read when the connect succeeds.
                    RongIMManager.getInstance().startPrivateChat(PersonalHomePagerActivity.this, userId + "", userName, userAvatar);
                }

                @Override
                public void onError() {
                    ToastUtils.showToast("连接聊天服务失败");
                }
            });
        }
    }

    /** The road page's pull-to-refresh runs: the header's animation plays until it ends. */
    public void startRefreshRoad() {
        // Made visible first because initData hides it.
        mLvModel.setVisibility(View.VISIBLE);
        mLvModel.playAnimation();
    }

    public void finishRefreshRoad() {
        mLvModel.cancelAnimation();
        mLvModel.setVisibility(View.GONE);
    }

    private void getUserInfo() {
        // No request is sent for a missing id, so the header keeps its layout defaults.
        if (userId < 0) return;
        subscribe(StringHttp.getInstance().getUserInfo(userId), new HttpSubscriber<LoginResponse>() {
            @Override
            public void onNext(LoginResponse response) {
                // Each level is null-checked; an incomplete answer leaves the header unchanged.
                if (response != null && response.get_user_response != null && response.get_user_response.user != null) {
                    initUserInfo(response.get_user_response.user);
                }
            }
        });
    }

    private void initUserInfo(UserBean user) {
        // The trimmed name is kept for chat and the fans list; an empty name shows the 昵称
        // placeholder instead.
        userName = TextUtils.isEmpty(user.real_name) ? "" : user.real_name.trim();
        mTvNick.setText(TextUtils.isEmpty(userName) ? "昵称" : userName);
        mTvSay.setText(TextUtils.isEmpty(user.summary) ? "" : user.summary);
        // Stored as given, even when null or empty, for later use by the chat.
        userAvatar = user.avatar;
        if (!TextUtils.isEmpty(user.avatar)) {
            FrescoUtils.loadImage(user.avatar, mSdvAvatar);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, mSdvAvatar);
        }
        // The cover picture is kept in the user's ext JSON under "cover".
        if (!TextUtils.isEmpty(user.getExt())) {
            try {
                // optString gives "" when the key is missing; invalid JSON is caught and only
                // logged, leaving the background as it was.
                String cover = new JSONObject(user.getExt()).optString("cover", "");
                if (!TextUtils.isEmpty(cover)) {
                    FrescoUtils.loadImage(cover, mSdBg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Any value other than 男, null included, shows the female icon.
        mIvSex.setImageResource("男".equals(user.sex) ? R.drawable.icon_male : R.drawable.icon_femal);
        // As on the "my" page: the first tag, and "老街认证" over any other.
        String tag = "";
        if (user.getUser_tags() != null && user.getUser_tags().getUser_tag() != null) {
            for (UserBean.UserTagsBean.UserTagBean userTagBean : user.getUser_tags().getUser_tag()) {
                // Keeps the first non-empty tag unless a later 老街认证 replaces it; for example,
                // [旅游达人, 老街认证] ends as 老街认证, while [旅游达人, X] stays 旅游达人.
                if (TextUtils.isEmpty(tag) || "老街认证".equals(userTagBean.getName())) {
                    tag = userTagBean.getName();
                }
            }
        }
        if ("旅游达人".equals(tag)) {
            mIvTag.setImageResource(R.drawable.icon_da_ren);
        } else if ("老街认证".equals(tag)) {
            mIvTag.setImageResource(R.drawable.icon_vip);
        } else {
            // Any other tag, or none, shows a transparent color resource.
            mIvTag.setImageResource(R.color.transparent);
        }
    }

    /** The follow and fans totals, from the first page of each list. */
    private void getAttentionCount() {
        if (userId < 0) return;
        // Page 1 is requested only for its total_item count; the two requests run independently,
        // and either may answer first.
        subscribe(StringHttp.getInstance().getMyAttentionList(1, userId, null), new HttpSubscriber<FansBean>() {
            @Override
            public void onNext(FansBean bean) {
                if (bean != null && bean.getGet_followed_user_response() != null) {
                    mTvAttNum.setText(String.valueOf(bean.getGet_followed_user_response().getTotal_item()));
                }
            }
        });
        subscribe(StringHttp.getInstance().getMyFansList(1, userId, null), new HttpSubscriber<FansBean>() {
            @Override
            public void onNext(FansBean bean) {
                if (bean != null && bean.getGet_followed_me_list_response() != null) {
                    mTvFansNum.setText(String.valueOf(bean.getGet_followed_me_list_response().getTotal_item()));
                }
            }
        });
    }

    private int currentUserId() {
        String id = BaseApplication.getACache().getAsString("user_id");
        // A missing or empty cache entry gives -1, which callers treat as logged out.
        return TextUtils.isEmpty(id) ? -1 : Integer.parseInt(id);
    }

    private void getAttentionState() {
        // Needs both ids; a logged-out viewer keeps the default button.
        if (userId < 0 || currentUserId() < 0) return;
        subscribe(StringHttp.getInstance().getPeopleAttentionState(currentUserId(), userId), new HttpSubscriber<FansBean>() {
            @Override
            public void onNext(FansBean bean) {
                if (bean != null && bean.getBool_result_response() != null) {
                    showAttention(bean.getBool_result_response().isBool_result());
                }
            }
        });
    }

    private void showAttention(boolean focused) {
        // Stored so that the next tap knows whether to follow or unfollow.
        this.focused = focused;
        mIvAttention.setImageResource(focused ? R.drawable.ic_focused : R.drawable.ic_focus);
    }

    /** Follows the user, or stops following; the button changes once the server agrees. */
    private void changeAttention() {
        // Decided at tap time from the last known state; until the state request answers, focused
        // is false, so a tap follows.
        final boolean follow = !focused;
        subscribe(follow ? StringHttp.getInstance().addAttention((long) userId)
                : StringHttp.getInstance().removeAttention((long) userId), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse response) {
                // Success means number_result parses to a number above 0; a null, empty or zero
                // result leaves the button as it was.
                if (response != null && response.number_result_response != null
                        && !TextUtils.isEmpty(response.number_result_response.number_result)
                        && Integer.parseInt(response.number_result_response.number_result) > 0) {
                    showAttention(follow);
                    ToastUtils.showToast(follow ? "关注成功" : "已取消关注");
                    // Re-fetches both totals so that the fans count reflects the change.
                    getAttentionCount();
                }
            }
        });
    }
}
