/*
 * Shows a paged, searchable list of the users a given user follows (type 1) or of that user's
 * fans, chosen by the launching intent's extras. initData wires pull-to-refresh and load-more,
 * then calls getUserList. getUserList requests one page and merges it into listData, which
 * NewAdapter reads directly. pageNum, totalPage, search and requestSeq are shared by every request
 * path, and a sequence check lets only the newest request update the UI. From each row the viewer
 * can follow or unfollow that user, or open their home page.
 */
package com.renrolix.oldstreet.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.FansBean;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.utils.EditTextUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.renrolix.oldstreet.widget.inter.TextWatchChangeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AttentionAndFansActivity extends SayActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_per_title)
    TextView mTvTitle;
    @BindView(R.id.loadframe)
    LoadingFrameView mLoadView;
    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.per_rv)
    RecyclerView mRvPer;

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_serch)
    ImageView ivSerch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_search_cancle)
    TextView tvSearchCancle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * 1 ： 关注  2：粉丝
     */
    private int type = 1;
    /**
     * Whose list is shown; getUserList does nothing while this is negative. Extras.getInt returns
     * 0, not -1, when extras exist but the key is absent.
     */
    private int mUserId = -1;
    private String name = "";

    /**
     * pageNum is the 1-based page to request next. totalPage is set from the first page's
     * total_item.
     */
    private int pageNum = 1;
    private int totalPage = 1;
    /**
     * Incremented by every getUserList call, so callbacks can tell whether a newer request has
     * started.
     */
    private int requestSeq;

    /**
     * Backing list shared with NewAdapter by reference. Both request paths store rows in the
     * fans-list bean type, so follows are wrapped before being added.
     */
    private List<FansBean.GetFollowedMeListResponseBean.FollowMeUserProfileListBean.FollowMeUserProfileBean> listData = new ArrayList<>();
    private NewAdapter adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_attention_and_fans);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivSearch.setOnClickListener(this);
        ivSearchClear.setOnClickListener(this);
        tvSearchCancle.setOnClickListener(this);
        // Every edit reruns the query from page 1, and an empty box sends a null search instead of
        // an empty string. listData is not cleared here, so old rows stay until a non-empty
        // first-page response replaces them.
        etSearch.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                search = etSearch.getText().toString();
                if (TextUtils.isEmpty(search)) {
                    search = null;
                }
                pageNum = 1;
                getUserList();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                isSearch(true);
                break;
            case R.id.iv_search_clear:
                // Clearing the text fires the watcher above, which reloads the unfiltered list.
                etSearch.setText("");
                break;
            case R.id.tv_search_cancle:
                // Does the same reload as clear, then hides the search bar and the keyboard.
                etSearch.setText("");
                isSearch(false);
                break;
        }
    }

    /**
     * Swaps between the plain header row and the search bar. Entering search opens the keyboard on
     * the search box; leaving hides it.
     */
    public void isSearch(boolean isSearch) {
        if (isSearch) {
            rlSearch.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            EditTextUtil.openKeyboard2(this, etSearch);
        } else {
            rlSearch.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            EditTextUtil.hideKeyboard2(this, getWindow(), getCurrentFocus());
        }
    }

    /**
     * Created on first use in showAddAttentionDialog and reused for every unfollow confirmation.
     */
    private UserDialog userDialog;

    @Override
    protected void initData() {
        // With no extras the defaults stay: type 1 and mUserId -1, so getUserList makes no
        // request.
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("attention_fans_type");
            mUserId = getIntent().getExtras().getInt("user_id");
            name = getIntent().getExtras().getString("user_name");
        }

        if (type == 1) { //关注
            mTvTitle.setText(name + "的关注");
        } else {
            mTvTitle.setText(name + "的粉丝");
        }

        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh empties and redraws the list before requesting page 1, so rows stay
                // empty until the response arrives.
                pageNum = 1;
                listData.clear();
                adapter.notifyDataSetChanged();
                getUserList();
            }
        });
        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // On the last page no request is made; after 1000 ms the footer is told there is
                // no more data. Example: with totalPage 3, pageNum 3 ends here, while pageNum 2
                // advances and requests page 3.
                if (pageNum >= totalPage) {
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);
                } else {
                    pageNum++;
                    getUserList();
                }
            }
        });
        mRvPer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter keeps this same list object, so later clear and add calls on listData need
        // only notifyDataSetChanged.
        adapter = new NewAdapter(listData);
        mRvPer.setAdapter(adapter);
        getUserList();

    }

    /**
     * 搜索
     */
    private String search = null;

    /**
     * Requests page pageNum of the follows list (type 1) or the fans list. Page 1 replaces
     * listData and sets totalPage; later pages append. Every outcome ends the refresh and
     * load-more indicators. Errors and malformed responses show an error view whose retry calls
     * this method again with the current page.
     */
    private void getUserList() {
        if (mUserId < 0) return;
        // Each call takes a new number, and callbacks return early if requestSeq has moved past
        // it. Example: three quick keystrokes start calls 1, 2 and 3, and only call 3's response
        // or error is applied.
        final int seq = ++requestSeq;
        if (type == 1) {
            subscribe(StringHttp.getInstance().getMyAttentionList(pageNum, mUserId, search), new HttpSubscriber<FansBean>() {
                @Override
                public void onNext(FansBean fansBean) {
                    if (seq != requestSeq) return;

                    // A missing object at any level of the nested response counts as a failure,
                    // not as an empty list.
                    if (fansBean == null || fansBean.getGet_followed_user_response() == null || fansBean.getGet_followed_user_response().getUser_profile_list() == null || fansBean.getGet_followed_user_response().getUser_profile_list().getUser_profile() == null) {
                        mLoadView.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getUserList();
                            }
                        });
                        mSmRl.finishRefresh();
                        mSmRl.finishLoadMore(1000);
                        return;
                    }
                    List<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> user_profile = fansBean.getGet_followed_user_response().getUser_profile_list().getUser_profile();
                    if (user_profile.size() > 0) {
                        if (pageNum == 1) {
                            // Clearing only once data has arrived keeps the old rows visible
                            // during a search or refresh reload.
                            listData.clear();
                        }


                        // Follows arrive as bare profiles. Wrapping each one in the fans-list bean
                        // with is_followed_target true gives the adapter a single item type and
                        // marks the row as already followed.
                        for (FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean bean : user_profile) {
                            FansBean.GetFollowedMeListResponseBean.FollowMeUserProfileListBean.FollowMeUserProfileBean b = new FansBean.GetFollowedMeListResponseBean.FollowMeUserProfileListBean.FollowMeUserProfileBean();
                            b.setUser_profile(bean);
                            b.setIs_followed_target(true);
                            listData.add(b);
                        }

                        Log.e("TAG--->", "onNext: --->" + listData.size());

                        adapter.notifyDataSetChanged();
                        mLoadView.showContainer(true);

                        // The page count comes from the first page only, at 20 items per page.
                        // Example: total_item 45 gives 45/20 = 2 with remainder 5, so totalPage is
                        // 3. A total of 40 gives 2, 0 gives 1, and a negative total leaves
                        // totalPage unchanged.
                        if (pageNum == 1) {
                            int total_item = fansBean.getGet_followed_user_response().getTotal_item();
                            int pagecunt = total_item / 20;
                            if (total_item > 0 && total_item % 20 == 0) {
                                totalPage = pagecunt;
                            } else if (total_item == 0) {
                                totalPage = 1;
                            } else if (total_item > 0 && total_item % 20 != 0) {
                                totalPage = pagecunt + 1;
                            }
                        }
                    } else {
                        // An empty list for the requested page shows the no-data view.
                        mLoadView.setNoShown(true);
                    }
                    mSmRl.finishRefresh();
                    // finishRefresh ends the pull indicator, and finishLoadMore(1000) ends the
                    // load-more footer after a 1000 ms delay.
                    mSmRl.finishLoadMore(1000);
                }

                @Override
                public void onError(Throwable e) {
                    if (seq != requestSeq) return;
                    ToastUtils.showToast("请检查当前网络");
                    mLoadView.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getUserList();
                        }
                    });
                    mSmRl.finishRefresh();
                    mSmRl.finishLoadMore(1000);
                }
            });
        } else {
            subscribe(StringHttp.getInstance().getMyFansList(pageNum, mUserId, search), new HttpSubscriber<FansBean>() {
                @Override
                public void onNext(FansBean fansBean) {
                    if (seq != requestSeq) return;
                    // Uses the same null checks as the follows branch. Here the error view is
                    // shown, and the method then falls through to finish the refresh controls
                    // below.
                    if (fansBean == null || fansBean.getGet_followed_me_list_response() == null || fansBean.getGet_followed_me_list_response().getFollow_me_user_profile_list() == null || fansBean.getGet_followed_me_list_response().getFollow_me_user_profile_list().getFollow_me_user_profile() == null) {
                        mLoadView.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getUserList();
                            }
                        });
                    } else if (fansBean.getGet_followed_me_list_response().getFollow_me_user_profile_list().getFollow_me_user_profile().size() > 0) {
                        if (pageNum == 1) {
                            listData.clear();
                        }
                        // Fans rows already carry their own is_followed_target flag, so they are
                        // added as received.
                        listData.addAll(fansBean.getGet_followed_me_list_response().getFollow_me_user_profile_list().getFollow_me_user_profile());
                        adapter.notifyDataSetChanged();
                        mLoadView.showContainer(true);

                        if (pageNum == 1) {
                            int total_item = fansBean.getGet_followed_me_list_response().getTotal_item();
                            int pagecunt = total_item / 20;
                            if (total_item > 0 && total_item % 20 == 0) {
                                totalPage = pagecunt;
                            } else if (total_item == 0) {
                                totalPage = 1;
                            } else if (total_item > 0 && total_item % 20 != 0) {
                                totalPage = pagecunt + 1;
                            }
                        }
                    } else {
                        mLoadView.setNoShown(true);
                    }

                    mSmRl.finishRefresh();
                    mSmRl.finishLoadMore(1000);
                }

                @Override
                public void onError(Throwable e) {
                    // Unlike the follows branch, the fans error path shows no toast.
                    if (seq != requestSeq) return;

                    mLoadView.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getUserList();
                        }
                    });
                    mSmRl.finishRefresh();
                    mSmRl.finishLoadMore(1000);
                }
            });
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, when it is not an auto-repeat, closes the screen. Every other key returns false
        // without reaching the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields from the activity's current content view. The fields stay
        // null until this call, so view code must run after it.
        ButterKnife.bind(this);
    }

    /**
     * Renders the rows of listData. It holds the activity's own list object and reads activity
     * state such as mUserId, userDialog and resources.
     */
    public class NewAdapter extends RecyclerView.Adapter {
        private List<FansBean.GetFollowedMeListResponseBean.FollowMeUserProfileListBean.FollowMeUserProfileBean> mData;

        private NewAdapter(List<FansBean.GetFollowedMeListResponseBean.FollowMeUserProfileListBean.FollowMeUserProfileBean> mData) {
            this.mData = mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(AttentionAndFansActivity.this).inflate(R.layout.attention_fans_item, parent, false);
            return new VH(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final VH vh = (VH) holder;
            final FansBean.GetFollowedMeListResponseBean.FollowMeUserProfileListBean.FollowMeUserProfileBean item = mData.get(position);
            FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean userProfile = item.getUser_profile();
            boolean isFollowed = item.isIs_followed_target();
            // For a row without a profile, binding stops here and none of the views below are
            // updated.
            if (userProfile == null) return;

            String avatar = userProfile.getAvatar();
            String sex = userProfile.getSex();
            String realname = userProfile.getRealname();
            String summary = userProfile.getSummary();
            final int userId = userProfile.getUser_id();
            // A null or empty summary clears the text, so a recycled row does not keep another
            // user's line.
            if (!TextUtils.isEmpty(summary)) {
                vh.tvSay.setText(summary);
            } else {
                vh.tvSay.setText("");
            }
            // Only the exact value "男" gets icon_male; anything else, including null, gets
            // icon_femal.
            if ("男".equals(sex)) {
                vh.tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_male), null);
            } else {
                vh.tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_femal), null);
            }
            vh.tvNick.setText(realname);
            FrescoUtils.loadImage(avatar, vh.simpleDraweeView);
            // When the cached login id parses to a number other than mUserId, both buttons are
            // hidden. Otherwise, including when no id is cached, tvAttention shows for followed
            // users and tvNoAttention for the rest.
            String userLoginId = BaseApplication.getACache().getAsString("user_id");
            if (!TextUtils.isEmpty(userLoginId) && mUserId != Integer.parseInt(userLoginId)) {
                vh.tvAttention.setVisibility(View.GONE);
                vh.tvNoAttention.setVisibility(View.GONE);
            } else {
                if (isFollowed) {
                    vh.tvAttention.setVisibility(View.VISIBLE);
                    vh.tvNoAttention.setVisibility(View.GONE);
                } else {
                    vh.tvAttention.setVisibility(View.GONE);
                    vh.tvNoAttention.setVisibility(View.VISIBLE);
                }
            }
            // tvAttention is shown for followed users, so tapping it asks to unfollow through a
            // confirmation dialog. Nothing happens if the login check returns false.
            vh.tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!BaseApplication.getInstance().checkLoginState()) return;

                    showAddAttentionDialog(item, userId);
                }
            });

            vh.tvNoAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!BaseApplication.getInstance().checkLoginState()) return;

                    // Follows at once, without a dialog. Success needs number_result to parse to a
                    // positive number; the row's flag is then set and the whole list redraws to
                    // swap the buttons.
                    StringHttp.getInstance().addAttention(
                            userId
                    ).subscribe(new HttpSubscriber<UserResponse>() {
                        @Override
                        public void onNext(UserResponse userResponse) {
                            if (userResponse == null || userResponse.number_result_response == null || Integer.parseInt(userResponse.number_result_response.number_result) <= 0) {
                                ToastUtils.showToast("添加关注失败");
                            } else {
                                item.setIs_followed_target(true);
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.showToast("服务器异常");
                        }
                    });
                }
            });

            // Opens the tapped user's home page, passing their id under "user_id".
            vh.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("user_id", userId);
                    JumperUtils.JumpTo(AttentionAndFansActivity.this, PersonalHomePagerActivity.class, bundle);
                }
            });

            // Chooses one tag to show: the first non-empty name, replaced by "老街认证" wherever that
            // tag appears. Example: ["旅游达人", "老街认证"] gives "老街认证", while ["旅游达人", "x"] keeps
            // "旅游达人".
            if (userProfile.getUser_tags() != null && userProfile.getUser_tags().getUser_tag() != null) {
                List<UserBean.UserTagsBean.UserTagBean> user_tag = userProfile.getUser_tags().getUser_tag();
                String name = "";
                for (UserBean.UserTagsBean.UserTagBean tag : user_tag) {
                    if (TextUtils.isEmpty(name)) {
                        name = tag.getName();
                    } else {
                        if ("老街认证".equals(tag.getName())) {
                            name = tag.getName();
                        }
                    }
                }

                // Only these two names map to a badge; any other name gets a transparent image.
                if ("旅游达人".equals(name)) {
                    vh.ivTag.setImageResource(R.drawable.icon_da_ren);
                } else if ("老街认证".equals(name)) {
                    vh.ivTag.setImageResource(R.drawable.icon_vip);
                } else {
                    vh.ivTag.setImageResource(R.color.transparent);
                }

            } else {
                // The transparent image clears any badge left on a recycled row.
                vh.ivTag.setImageResource(R.color.transparent);
            }
        }

        /**
         * Asks for confirmation before unfollowing. The first button only dismisses the dialog.
         * The second dismisses it and calls removeAttention; on a positive number_result it marks
         * the row unfollowed and redraws.
         */
        private void showAddAttentionDialog(final FansBean.GetFollowedMeListResponseBean.FollowMeUserProfileListBean.FollowMeUserProfileBean item, final int userId) {
            if (userDialog == null) {
                userDialog = new UserDialog(AttentionAndFansActivity.this);
            }

            userDialog.showSimpleDialog("确定要取消关注吗？",
                    "取消", "确定", R.color.c333333, R.color.cff4800,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userDialog.dismiss();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userDialog.dismiss();
                            StringHttp.getInstance().removeAttention(
                                    userId
                            ).subscribe(new HttpSubscriber<UserResponse>() {
                                @Override
                                public void onNext(UserResponse userResponse) {
                                    if (userResponse == null || userResponse.number_result_response == null || Integer.parseInt(userResponse.number_result_response.number_result) <= 0) {
                                        ToastUtils.showToast("取消关注失败");
                                    } else {
                                        item.setIs_followed_target(false);
                                        notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ToastUtils.showToast("服务器异常");
                                }
                            });
                        }
                    });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mData == null ? 0 : mData.size();
        }

        /**
         * View holder for one row. Its fields are filled by the generated VH_ViewBinding when
         * ButterKnife.bind runs in the constructor.
         */
        class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_userInfo)
            RelativeLayout item;
            @BindView(R.id.sv_avatar)
            SimpleDraweeView simpleDraweeView;
            @BindView(R.id.iv_tag)
            ImageView ivTag;
            @BindView(R.id.tv_nick)
            TextView tvNick;
            @BindView(R.id.tv_say)
            TextView tvSay;
            @BindView(R.id.tv_attention)
            TextView tvAttention;
            @BindView(R.id.tv_no_attention)
            TextView tvNoAttention;

            public VH(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }
        }
    }
}
