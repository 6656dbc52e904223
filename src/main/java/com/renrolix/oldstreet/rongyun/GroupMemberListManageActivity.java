/*
 * Shows a chat group's members in a list, lets the user search them, tick members, and remove the
 * ticked ones in one request. initData reads the group id and calls getMyFriend, which loads pages
 * recursively while the total exceeds pagerNum × 200, skips the current user, and keeps the
 * unfiltered result in savemListBeen. Search text is debounced through mHandler for 500 ms, and
 * clearing the box restores the saved list. The adapter shares the three selection lists with the
 * activity. Checking a member adds an avatar to the top strip through addIconView and
 * choseUserMap. The confirm button joins the checked ids with commas for deleteMember, which on
 * success resets the selection and reloads.
 */
package com.renrolix.oldstreet.rongyun;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ConversationGroupMemberListBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.rongyun.adapter.GroupCreateFromGroupAdapter;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.customview.LetterListView;
import com.renrolix.oldstreet.widget.customview.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 群成员管理界面
 */
public class GroupMemberListManageActivity extends SayActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.iv_loading)
    ImageView mLoading;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.hsv_user_icon)
    MyHorizontalScrollView myHorizontalScrollView;//顶部群成员头像列表
    @BindView(R.id.ll_userGroup)
    LinearLayout mLlusers;//群成员头像列表
    @BindView(R.id.ll_search)
    LinearLayout mLlsarch;//搜索框
    @BindView(R.id.ll_load)
    LinearLayout mProgress;//加载指示
    @BindView(R.id.et_search)
    EditText mEtSearch;//搜索框
    @BindView(R.id.rl_look_my_group)
    RelativeLayout mRlLookMyGroup;//查看我的群聊
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    @BindView(R.id.friend_letter)
    LetterListView friendLetter;
    private GroupCreateFromGroupAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The list the adapter displays, handed to it in initData; the code only changes it in place
     * and then calls notifyDataSetChanged.
     */
    private List<ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean> mListBeen;
    /**
     * Copy of the member list from the last unfiltered load, restored into mListBeen when the
     * search box is emptied.
     */
    private List<ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean> savemListBeen;
    /**
     * Selection state shared with the adapter; cardListene removes the same index from all three
     * lists, so their entries stay aligned by position.
     */
    private ArrayList<String> mCheckListBeen = new ArrayList<>();
    private List<String> mCheckListName = new ArrayList<>();
    private ArrayList<String> mChooseAvartMember = new ArrayList<>();
    /**
     * Maps a user id to its avatar view in the strip so deleteIconView can find the view to remove
     * when that member is unchecked.
     */
    private HashMap<String, View> choseUserMap = new HashMap<>();
    /**
     * 1-based page number for getMyFriend; set back to 1 before every fresh load and incremented
     * as further pages are fetched.
     */
    private int pagerNum = 1;
    private String mGroupId;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_group_invite_friend);

        mTvConfirm.setText("删除(0)");
        mIvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mLlsarch.setOnClickListener(this);
        // The letter index and the my-group row of this layout are hidden; nothing else here uses
        // them.
        friendLetter.setVisibility(View.GONE);
        mRlLookMyGroup.setVisibility(View.GONE);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box cancels the pending debounced search and calls unSubscribes, then
                // refills from savemListBeen with no network call.
                if (TextUtils.isEmpty(s)) {
                    mHandler.removeMessages(111);
                    unSubscribes();
                    mListBeen.clear();
                    mListBeen.addAll(savemListBeen);
                    mLoadingFv.setContainerShown(true, 0);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A pending message 111 is removed on every change, so only text that stays
                    // unchanged for 500 ms triggers a search. For example, typing "ab" quickly
                    // produces one search, for "ab"; the list is emptied at once while waiting.
                    Message message = new Message();
                    message.what = 111;
                    message.obj = s + "";
                    mHandler.removeMessages(111);
                    unSubscribes();
                    mListBeen.clear();
                    mAdapter.notifyDataSetChanged();
                    mHandler.sendMessageDelayed(message, 500);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        mTitle.setText("成员管理");
        // Group id from the "touserid" extra, used for both the member list and the removal
        // request.
        mGroupId = getIntent().getStringExtra("touserid");
        mLoadingFv.setProgressShown(true);
        mListBeen = new ArrayList<>();
        savemListBeen = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(GroupMemberListManageActivity.this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new GroupCreateFromGroupAdapter(GroupMemberListManageActivity.this, mListBeen, mCheckListBeen, mCheckListName, mChooseAvartMember, new GroupCreateFromGroupAdapter.onClickCheckListener() {
            @Override
            public void onCheck(ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean bean, int pos, boolean isCheck) {
                // Checking a member also empties a non-empty search box, which through
                // onTextChanged brings back the full saved list.
                if (isCheck) {
                    addIconView(bean.getUser_id(), bean.getAvatar(), bean.getReal_name());
                    if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        mEtSearch.setText("");
                    }
                } else {
                    deleteIconView(bean.getUser_id());
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        //加载数据

        getMyFriend(true, "");

    }

    /**
     * 获取成员
     */
    private void getMyFriend(final boolean isCleanData, final String searchName) {
        // isCleanData true replaces the list and false appends the next page; searchName is sent
        // with page pagerNum and is carried through every follow-up page and retry.
        subscribe(StringHttp.getInstance().getRongGroupUserListInfo(mGroupId, pagerNum + "", searchName),
                new HttpSubscriber<ConversationGroupMemberListBean>() {
                    @Override
                    public void onNext(ConversationGroupMemberListBean beans) {
                        // isNull is true when the response and its body are both present.
                        boolean isNull = beans != null && beans.getGet_im_group_users_search_list_response() != null;
                        if (isNull) {
                            // total_item is parsed with Integer.parseInt, which throws
                            // NumberFormatException on a non-numeric string.
                            if (Integer.parseInt(beans.getGet_im_group_users_search_list_response().getTotal_item()) > 0 &&
                                    beans.getGet_im_group_users_search_list_response().getIm_group_users() != null &&
                                    beans.getGet_im_group_users_search_list_response().getIm_group_users().getIm_group_user() != null &&
                                    beans.getGet_im_group_users_search_list_response().getIm_group_users().getIm_group_user().size() > 0) {
                                //搜索框已清空，丢弃过期的搜索结果
                                if (!TextUtils.isEmpty(searchName) && TextUtils.isEmpty(mEtSearch.getText().toString())) {
                                    return;
                                }
                                if (isCleanData) {
                                    mListBeen.clear();
                                }
                                for (ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean bean : beans.getGet_im_group_users_search_list_response().getIm_group_users().getIm_group_user()) {
                                    // Members whose id equals the cached "user_id" are left out,
                                    // so the current user never appears in the list.
                                    if (!BaseApplication.getACache().getAsString("user_id").equals(bean.getUser_id())) {
                                        mListBeen.add(bean);
                                    }
                                }
                                // Only unfiltered loads refresh the saved copy, so search results
                                // never overwrite it.
                                if (TextUtils.isEmpty(searchName)) {
                                    savemListBeen.clear();
                                    savemListBeen.addAll(mListBeen);
                                }
                                // Worked example with a total of 450: page 1 gives 450 > 200, so
                                // page 2 is loaded; then 450 > 400, so page 3; then 450 > 600 is
                                // false, so the list is shown. The adapter is notified only after
                                // the last page.
                                if (Integer.parseInt(beans.getGet_im_group_users_search_list_response().getTotal_item()) > pagerNum * 200) {
                                    pagerNum++;
                                    getMyFriend(false, searchName);
                                } else {
                                    mLoadingFv.delayShowContainer(true);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A zero total or an empty member array shows the no-data state
                                // instead of the list.
                                mLoadingFv.setNoInfo("暂无好友");
                                mLoadingFv.setNoShown(true);
                            }
                        } else {
                            // A missing body shows the error view; its retry restarts from page 1
                            // with the same search text.
                            mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLoadingFv.setProgressShown(true);
                                    pagerNum = 1;
                                    getMyFriend(true, searchName);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parse failures get the same retry as a missing body: page 1,
                        // the list replaced, the same search text.
                        mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mLoadingFv.setProgressShown(true);
                                pagerNum = 1;
                                getMyFriend(true, searchName);
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                mEtSearch.requestFocus();
                InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_confirm:
                // Double taps and an empty selection are ignored.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (mCheckListBeen.size() == 0) {
                    return;
                }
                if (savemListBeen.size() == 0) {

                }
                // Ids are joined with commas and no trailing comma; for example, ["7","9","12"]
                // becomes "7,9,12".
                String userId = "";
                for (int i = 0; i < mCheckListBeen.size(); i++) {
                    String friNum = mCheckListBeen.get(i);
                    if (i == mCheckListBeen.size() - 1) {
                        userId = userId + friNum;
                    } else {
                        userId = userId + friNum + ",";
                    }
                }
                deleteMember(userId);
                break;
        }
    }

    /**
     * 往群头像List添加头像
     *
     * @param userId
     * @param url
     * @param name
     */
    private void addIconView(final String userId, String url, final String name) {
        // Avatars are 37dp squares with a 12dp right margin, converted to pixels for this screen.
        int mImgWidth = UiUtil.dip2px(this, 37);
        int mImgHeight = UiUtil.dip2px(this, 37);
        int mImgMargin = UiUtil.dip2px(this, 12);
        //--动态添加头像--
        final SimpleDraweeView icon = new SimpleDraweeView(this);
        //设置参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mImgWidth, mImgHeight);
        layoutParams.setMargins(0, 0, mImgMargin, 0);
        //加载图片(圆角)
        if (TextUtils.isEmpty(url)) {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, icon);
        } else {
            FrescoUtils.loadRoundImage(GroupMemberListManageActivity.this, url, icon, UiUtil.dip2px(this, 4));
        }
        mLlusers.addView(icon);
        icon.setLayoutParams(layoutParams);
        // Keyed by user id, so a later uncheck finds this view; a repeated id replaces the earlier
        // map entry.
        choseUserMap.put(userId, icon);
        cardListene(userId, url, name, icon);
        updateIconViews();

        // The scroll is deferred 200 ms so it runs after the new child has been laid out, leaving
        // the newest avatar in view.
        myHorizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                myHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 200);
    }

    /**
     * 往群头像List删除头像
     *
     * @param userId
     */
    private void deleteIconView(final String userId) {
        // An id with no stored view removes nothing, but the strip state and the button count are
        // still refreshed.
        View deleteIcon = choseUserMap.get(userId);
        if (deleteIcon != null) {
            mLlusers.removeView(deleteIcon);
        }
        updateIconViews();
    }

    /**
     * 点击头像取消选中
     *
     * @param userId
     * @param url
     * @param name
     * @param icon
     */
    private void cardListene(final String userId, final String url, final String name, final View icon) {
        if (icon == null) {
            return;
        }
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an avatar removes it and deselects that member: the three lists lose the
                // entry at the member's position in mCheckListBeen.
                mLlusers.removeView(icon);
                updateIconViews();
                // indexOf returns -1 for an id that is not in the selection, which skips the
                // removals.
                int index = mCheckListBeen.indexOf(userId);
                if (index >= 0) {
                    mCheckListBeen.remove(index);
                    mCheckListName.remove(index);
                    mChooseAvartMember.remove(index);
                }
                // Redraws the rows so their check state reflects the shortened selection lists.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 更新群头像
     */
    private void updateIconViews() {
        // The button label tracks the number of avatars; for example, 3 children give "删除(3)". The
        // search icon is hidden while the strip is visible.
        if (mLlusers.getChildCount() > 0) {
            myHorizontalScrollView.setVisibility(View.VISIBLE);
            mIvSearch.setVisibility(View.GONE);
            mTvConfirm.setText("删除(" + mLlusers.getChildCount() + ")");
        } else {
            mIvSearch.setVisibility(View.VISIBLE);
            myHorizontalScrollView.setVisibility(View.GONE);
            mTvConfirm.setText("删除(0)");
        }
    }

    /**
     * 删除成员
     *
     * @param userId
     */
    private void deleteMember(String userId) {
        subscribe(StringHttp.getInstance().quiteGroupUser(mGroupId, userId), new HttpSubscriber<UserResponse>() {

            @Override
            public void onNext(UserResponse personalInfoBean) {
                // A number_result above 0 counts as success: the strip and all three selection
                // lists are cleared, and the unfiltered list is reloaded from page 1.
                if (personalInfoBean.number_result_response != null && Integer.parseInt(personalInfoBean.number_result_response.number_result) > 0) {
                    mLoadingFv.setProgressShown(true);
                    mLlusers.removeAllViews();
                    updateIconViews();
                    mCheckListBeen.clear();
                    mCheckListName.clear();
                    mChooseAvartMember.clear();
                    pagerNum = 1;
                    getMyFriend(true, "");
                } else if (personalInfoBean.error_response != null) {
                    if (personalInfoBean.error_response.sub_msg != null) {
                        ToastUtils.showToast(personalInfoBean.error_response.sub_msg);
                    } else if (personalInfoBean.error_response.msg != null) {
                        ToastUtils.showToast(personalInfoBean.error_response.msg);
                    }
                } else {
                    ToastUtils.showToast("服务器异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("请检查当前网络");
            }
        });
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        // The animation is started only when the image's drawable is an AnimationDrawable that is
        // not already running.
        mProgress.setVisibility(View.VISIBLE);
        if (mLoading.getDrawable() != null && mLoading.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) mLoading.getDrawable();
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }

    /**
     * 隐藏加载
     */
    public void dismissLoading() {
        // Mirrors showLoading: the animation is stopped only if it is running, then the indicator
        // is hidden.
        if (mLoading.getDrawable() != null && mLoading.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) mLoading.getDrawable();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        mProgress.setVisibility(View.GONE);
    }

    /**
     * Runs the debounced search for message 111. The trimmed text is checked, so whitespace-only
     * input starts no request, but the untrimmed text is what gets sent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:

                    if (!TextUtils.isEmpty(msg.obj.toString().trim())) {
                        pagerNum = 1;
                        getMyFriend(true, msg.obj.toString());
                    }
                    break;
            }


        }

    };

    @Override
    protected void onDestroy() {
        // Drops a pending debounced search so no request starts after the activity is destroyed.
        mHandler.removeMessages(111);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Stops the loading animation before closing the screen.
        dismissLoading();
        finish();
    }
}
