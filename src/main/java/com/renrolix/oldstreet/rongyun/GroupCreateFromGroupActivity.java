/*
 * Lets the user pick members of an existing group chat and create a new group from them. Members
 * are loaded from the server 200 per page, and typing in the search box is debounced through a
 * Handler before a keyed request refills the list the adapter shows. The full unfiltered list is
 * kept aside, so clearing the search restores it without a request. Checking a member adds an
 * avatar icon to a horizontal strip, and tapping that icon undoes the selection. On confirm, a
 * composite avatar is built, the group is created over HTTP, a join notice is posted to it and its
 * chat is opened.
 */
package com.renrolix.oldstreet.rongyun;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 从群成员中选人组建新群
 **/

public class GroupCreateFromGroupActivity extends SayActivity implements View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.ll_search)
    LinearLayout mLlsarch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_look_my_group)
    RelativeLayout mRlLookMyGroup;
    @BindView(R.id.friend_letter)
    LetterListView friendLetter;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    @BindView(R.id.ll_userGroup)
    LinearLayout mLlusers;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.ll_load)
    LinearLayout mProgress;
    @BindView(R.id.iv_loading)
    ImageView mLoading;
    @BindView(R.id.hsv_user_icon)
    MyHorizontalScrollView myHorizontalScrollView;

    /**
     * Id of the source group whose members are listed, read from the "touserid" extra and sent
     * with every member request.
     */
    private String mGroupId;

    //展示查找的集合
    private List<ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean> mListBeen;

    //存放数据的总集合
    private List<ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean> savemListBeen;

    /**
     * Hands the layout manager to the RecyclerView in initData.
     */
    private LinearLayoutManager mLinearLayoutManager;


    /**
     * Built in initData with the shared display list and the three check lists, so the adapter and
     * this activity work on the same list objects.
     */
    private GroupCreateFromGroupAdapter mAdapter;

    //选中列表
    private ArrayList<String> mCheckListBeen = new ArrayList<>();
    /**
     * Display names of checked members, index-aligned with mCheckListBeen and mChooseAvartMember;
     * cardListene removes the same index from all three.
     */
    private List<String> mCheckListName = new ArrayList<>();
    /**
     * Set from the current user's own entry when that entry is skipped while loading members.
     */
    private String myAvatar = "";
    /**
     * Rebuilt on every confirm: the current user's cached avatar URL, or "" when none is cached,
     * followed by each chosen member's avatar.
     */
    private ArrayList<String> mCheckListAvatar = new ArrayList<>();

    /**
     * Members already chosen before this screen opened, from the "already_choose_member" extra;
     * handed to the adapter once loading finishes and cleared when any icon is tapped.
     */
    private List<String> mChooseMember = new ArrayList<>();
    /**
     * Avatars of checked members, in the same order as mCheckListBeen.
     */
    private ArrayList<String> mChooseAvartMember = new ArrayList<>();
    /**
     * Maps a user id to the avatar icon added for it, so deleteIconView can find the view to
     * remove.
     */
    private HashMap<String, View> choseUserMap = new HashMap<>();

    /**
     * One-based page counter for member requests; reset to 1 before any fresh load and advanced
     * while more pages remain.
     */
    private int pagerNum = 1;

    /**
     * Receives the delayed what=111 message posted by the search watcher and runs the keyed search
     * once typing has paused.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    // A key of only whitespace sends no request and leaves the list empty as the
                    // watcher left it.
                    if (TextUtils.isEmpty(msg.obj.toString().trim())) {
                        return;
                    }
                    pagerNum = 1;
                    getMyFriend(true, msg.obj.toString());
                    break;
            }
        }
    };


    @Override
    protected void initUI() {
        // The letter index and the "look my group" row are not used here, so both are hidden
        // below.
        setContentView(R.layout.activity_group_invite_friend);
        mIvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mRlLookMyGroup.setOnClickListener(this);
        mLlsarch.setOnClickListener(this);
        friendLetter.setVisibility(View.GONE);
        mRlLookMyGroup.setVisibility(View.GONE);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box drops any pending search and puts the cached full list back, with
                // no network call.
                if (TextUtils.isEmpty(s)) {
                    mHandler.removeMessages(111);
                    unSubscribes();
                    mListBeen.clear();
                    mListBeen.addAll(savemListBeen);
                    mLoadingFv.setContainerShown(true, 0);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Non-empty text clears the visible list at once and restarts a 500 ms timer.
                    // Typing "abc" quickly therefore sends a single request for "abc", because
                    // each keystroke removes the previous pending message.
                    Message msg = new Message();
                    msg.what = 111;
                    msg.obj = s + "";
                    mHandler.removeMessages(111);
                    unSubscribes();
                    mListBeen.clear();
                    mAdapter.notifyDataSetChanged();
                    mHandler.sendMessageDelayed(msg, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

        // Preselected member ids are optional; a missing extra leaves mChooseMember empty.
        ArrayList<String> hadUser = getIntent().getStringArrayListExtra("already_choose_member");

        if (hadUser != null) {
            mChooseMember.addAll(hadUser);
        }

        mTitle.setText("邀请群成员");
        mGroupId = getIntent().getStringExtra("touserid");
        // Stored in topicId; a missing extras bundle would make this line throw.
        topicId = getIntent().getExtras().getString("UPDATE_MESSAGE_ID");

        mLoadingFv.setProgressShown(true);
        // Both lists must exist before the adapter is constructed, because the adapter is handed
        // mListBeen itself.
        mListBeen = new ArrayList<>();
        savemListBeen = new ArrayList<>();

        //控制排序等的布局管理器
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new GroupCreateFromGroupAdapter(this, mListBeen, mCheckListBeen, mCheckListName, mChooseAvartMember, new GroupCreateFromGroupAdapter.onClickCheckListener() {
            @Override
            public void onCheck(ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean bean, int position, boolean check) {
                // Checking also clears a non-empty search box, and the watcher then restores the
                // full member list.
                if (check) {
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
        // The first load uses an empty key, which requests the whole member list starting at page
        // 1.
        getMyFriend(true, "");

    }

    /**
     * key 为空的时候是获取群成员 有key的时候是查询群成员
     *
     * @param key
     */
    private void getMyFriend(final boolean pullDown, final String key) {
        // Requests one page of up to 200 members. With total_item 450 the loop runs like this:
        // page 1 gives 450 > 200, so pagerNum becomes 2 and page 2 is appended; then 450 > 400, so
        // page 3 is appended; then 450 > 600 is false, so the content is shown.
        subscribe(StringHttp.getInstance().getRongGroupUserListInfo(mGroupId, pagerNum + "", key), new HttpSubscriber<ConversationGroupMemberListBean>() {
            @Override
            public void onNext(ConversationGroupMemberListBean conversationGroupMemberListBean) {
                // A missing body or response object shows the error view, whose retry button
                // restarts from page 1 with the same key.
                if (conversationGroupMemberListBean == null || conversationGroupMemberListBean.getGet_im_group_users_search_list_response() == null) {
                    mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mLoadingFv.setProgressShown(true);
                            pagerNum = 1;
                            getMyFriend(true, key);
                        }
                    });
                    return;
                }
                // total_item is parsed as an integer. Zero results, or a missing or empty member
                // array, shows the "暂无好友" empty state and stops paging.
                if (Integer.parseInt(conversationGroupMemberListBean.getGet_im_group_users_search_list_response().getTotal_item()) <= 0 || conversationGroupMemberListBean.getGet_im_group_users_search_list_response().getIm_group_users() == null || conversationGroupMemberListBean.getGet_im_group_users_search_list_response().getIm_group_users().getIm_group_user() == null || conversationGroupMemberListBean.getGet_im_group_users_search_list_response().getIm_group_users().getIm_group_user().size() <= 0) {
                    mLoadingFv.setNoInfo("暂无好友");
                    mLoadingFv.setNoShown(true);
                    return;
                }
                // Drops the result of a keyed search whose box has since been emptied, so the
                // restored full list is not overwritten.
                if (!TextUtils.isEmpty(key) && TextUtils.isEmpty(mEtSearch.getText().toString())) {
                    return;
                }
                // Only the first page replaces the list; later pages in the chain arrive with
                // pullDown false and append.
                if (pullDown)
                    mListBeen.clear();
                for (ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean item : conversationGroupMemberListBean.getGet_im_group_users_search_list_response().getIm_group_users().getIm_group_user()) {
                    // The signed-in user, matched by the "user_id" cached in BaseApplication, is
                    // left out of the selectable list.
                    if (!BaseApplication.getACache().getAsString("user_id").equals(item.getUser_id())) {
                        mListBeen.add(item);
                    } else {
                        myAvatar = item.getAvatar();
                    }
                }

                // Runs after every page of an unkeyed load, so once the last page arrives
                // savemListBeen holds every member fetched.
                if (TextUtils.isEmpty(key)) {    //没有搜索key值的时候才会保存到头群成员
                    savemListBeen.clear();
                    savemListBeen.addAll(mListBeen);
                }

                if (Integer.parseInt(conversationGroupMemberListBean.getGet_im_group_users_search_list_response().getTotal_item()) > pagerNum * 200) {
                    pagerNum++;
                    getMyFriend(false, key);
                } else {
                    // The preselected members are handed to the adapter only after the last page
                    // has arrived.
                    mLoadingFv.delayShowContainer(true);
                    mAdapter.setChooseMember(mChooseMember);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network failure offers the same retry as a malformed response: progress view,
                // page reset to 1, same key.
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mLoadingFv.setProgressShown(true);
                        pagerNum = 1;
                        getMyFriend(true, key);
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
                // Tapping the search row focuses the field and toggles the soft keyboard.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.rl_look_my_group:
                break;
            case R.id.tv_confirm:
                // Ignores a second tap within the DoubleUtils interval, so one confirm cannot
                // start two group creations.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // A selection of fewer than two gets the warning dialog.
                if (mCheckListBeen.size() <= 1) {

                    new UserDialog(this).showDialogOfOneButton("至少选择2个人才可以组建群", "好的");
                } else {
                    initGroupAvatar();
                }
                break;
        }

    }

    /**
     * Called with the checked member ids as the second argument, so names is their comma-joined id
     * list and diplayname the joined display names.
     */
    private void createGroup(List<String> mCheckListName, List<String> mCheckListAvatar, final String avatar) {

        final String names = holdParams(mCheckListAvatar);
        //请求名字
        String diplayname = holdParams(mCheckListName);
        // With no ids there is nothing to create, so the loading overlay is closed and no request
        // is made.
        if (TextUtils.isEmpty(names)) {
            dismissLoading();
            return;
        }
        if (TextUtils.isEmpty(diplayname)) {
            diplayname = names;
        }
        // A joined name longer than 10 characters keeps its first 11 and gains "...". For example,
        // "Ann,Bob,Carol" (13 characters) becomes "Ann,Bob,Car...".
        if (diplayname.length() > 10) {
            diplayname = diplayname.substring(0, 11) + "...";
        }
        // Confirm stays hidden while the create request is pending and comes back on success or
        // error.
        mTvConfirm.setVisibility(View.GONE);
        final String finalDiplayname = diplayname;
        subscribe(StringHttp.getInstance().createGroup(diplayname, names, avatar), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {
                dismissLoading();
                mTvConfirm.setVisibility(View.VISIBLE);
                // A number_result above zero is the new group's id: a "CREATE_GROUP_SUCCESS" event
                // is posted and the join notice is sent to that group.
                if (userResponse.number_result_response != null && Integer.parseInt(userResponse.number_result_response.number_result) > 0) {
                    EventBus.getDefault().post("", "CREATE_GROUP_SUCCESS");
                    sendNotifyMessage(userResponse.number_result_response.number_result + "", finalDiplayname, avatar);
                } else {
                    // On failure the toast prefers sub_msg, then msg; with no error_response at
                    // all it shows the generic server-error text.
                    if (userResponse.error_response != null) {
                        if (userResponse.error_response.sub_msg != null) {
                            ToastUtils.showToast(userResponse.error_response.sub_msg);
                        } else {
                            if (userResponse.error_response.msg != null) {
                                ToastUtils.showToast(userResponse.error_response.msg);
                            }
                        }
                    } else {
                        ToastUtils.showToast("服务器异常");
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                mTvConfirm.setVisibility(View.VISIBLE);
                ToastUtils.showToast("请检查当前网络");
            }
        });
    }

    /**
     * Builds the avatar list and shows the loading overlay, which stays up until createGroup
     * closes it.
     */
    private void initGroupAvatar() {
        mCheckListAvatar.clear();
        if (!TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_avatar_url"))) {
            mCheckListAvatar.add(BaseApplication.getACache().getAsString("user_avatar_url"));
        } else {
            mCheckListAvatar.add("");
        }
        mCheckListAvatar.addAll(mChooseAvartMember);
        showLoading();
        // The composite avatar arrives in a callback, and createGroup runs through runOnUiThread
        // because it changes view visibility and the loading overlay.
        RongIMManager.getInstance().getGroupAvatar(this, mCheckListAvatar, new StringHttp.AvatarCallBack() {
            @Override
            public void resultData(final String avatar) {
                Log.d("luobo", "拼图：" + avatar);
                runOnUiThread(new Runnable() {
                    public void run() {
                        createGroup(mCheckListName, mCheckListBeen, avatar);
                    }
                });


            }
        });
    }

    /**
     * Filled from the "UPDATE_MESSAGE_ID" extra in initData.
     */
    String topicId = "";


    /**
     * Posts a greeting text to the group, then opens its chat and closes this screen whether the
     * send succeeds, fails or is cancelled.
     */
    private void createSuccess(final String groupid, final String username, final String avatarUrl) {
        RongIMManager.getInstance().setTextMessage(groupid, "大家好，新群已组建", "", Conversation.ConversationType.GROUP, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(io.rong.imlib.model.Message message, int i) {
            }

            @Override
            public void onCanceled(io.rong.imlib.model.Message message) {
                RongIMManager.getInstance().startGroupChat(GroupCreateFromGroupActivity.this, groupid, username, avatarUrl);
                finish();
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                RongIMManager.getInstance().startGroupChat(GroupCreateFromGroupActivity.this, groupid, username, avatarUrl);
                finish();
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                RongIMManager.getInstance().startGroupChat(GroupCreateFromGroupActivity.this, groupid, username, avatarUrl);
                finish();
            }
        });
    }


    /**
     * The notice lists every checked member's name followed by "加入群聊成功". Success, error and cancel
     * all open the group chat and finish, so navigation never waits on delivery of the notice.
     */
    private void sendNotifyMessage(final String groupid, final String username, final String avatarUrl) {
        InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain(holdParams(mCheckListName) + "加入群聊成功");
        RongIMManager.getInstance().sendMessage(groupid, informationNotificationMessage, Conversation.ConversationType.GROUP, "", "", new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(io.rong.imlib.model.Message message, int i) {

            }

            @Override
            public void onCanceled(io.rong.imlib.model.Message message) {
                RongIMManager.getInstance().startGroupChat(GroupCreateFromGroupActivity.this, groupid, username, avatarUrl);
                finish();
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                RongIMManager.getInstance().startGroupChat(GroupCreateFromGroupActivity.this, groupid, username, avatarUrl);
                finish();
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                RongIMManager.getInstance().startGroupChat(GroupCreateFromGroupActivity.this, groupid, username, avatarUrl);
                finish();
            }
        });
    }

    /**
     * Joins the entries with commas and no trailing separator: ["a","b","c"] gives "a,b,c", and a
     * null or empty list gives "".
     */
    private String holdParams(List<String> checkListBeen) {

        String param = "";
        if (checkListBeen != null && checkListBeen.size() > 0) {
            for (int i = 0; i < checkListBeen.size(); i++) {
                String user_id = checkListBeen.get(i);
                if (i == (checkListBeen.size() - 1)) {
                    param += user_id;
                } else {
                    param += user_id + ",";
                }
            }
        }
        return param;
    }

    /**
     * 添加选中成员的头像
     */
    private void addIconView(final String userId, final String avart, final String name) {

        // Each icon is 37dp square with a 12dp gap on its right, converted to pixels for this
        // device.
        final int sHeight = UiUtil.dip2px(this, 37);
        final int sWidth = UiUtil.dip2px(this, 37);
        final int sWidth1 = UiUtil.dip2px(this, 12);

        SimpleDraweeView drawee = new SimpleDraweeView(this);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sWidth, sHeight);
        layoutParams.setMargins(0, 0, sWidth1, 0);
        // An empty avatar URL falls back to the bundled square default image; otherwise the URL is
        // loaded with 4dp rounded corners.
        if (TextUtils.isEmpty(avart)) {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, drawee);
        } else {
            FrescoUtils.loadRoundImage(this, avart, drawee, UiUtil.dip2px(this, 4));
        }


        mLlusers.addView(drawee);
        drawee.setLayoutParams(layoutParams);

        // Registering the icon under the user id lets an uncheck from the list remove this exact
        // view.
        choseUserMap.put(userId, drawee);
        final View view = drawee;
        cardListene(userId, avart, name, view);
        updateIconViews();

        // The scroll is delayed 200 ms so the new icon has been laid out before the strip jumps to
        // its right end.
        myHorizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                myHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 200L);

    }

    /**
     * Removes only the icon; the check lists are left as they are, and the map entry for this id
     * stays.
     */
    private void deleteIconView(String userId) {

        View view = choseUserMap.get(userId);
        if (view != null) {
            mLlusers.removeView(view);
        }
        updateIconViews();
    }

    private void cardListene(final String userId, final String avart, final String name, final View view) {
        // A null view gets no listener, so there is nothing to tap.
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a chosen avatar undoes the selection. The three lists lose the entry at
                // the member's position in mCheckListBeen. The preselected members are also
                // dropped, so the redraw uses only the check lists.
                mLlusers.removeView(view);
                // The counter is recomputed from the strip's child views, so it already reflects
                // the removed icon before the lists change.
                updateIconViews();
                int index = mCheckListBeen.indexOf(userId);
                if (index >= 0) {
                    mCheckListBeen.remove(index);
                    mCheckListName.remove(index);
                    mChooseAvartMember.remove(index);
                }
                mChooseMember.clear();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The confirm label counts the icons in the strip: three icons give "确定(3)". With none, the
     * strip is hidden and the search icon comes back.
     */
    private void updateIconViews() {
        if (mLlusers.getChildCount() > 0) {
            myHorizontalScrollView.setVisibility(View.VISIBLE);
            mIvSearch.setVisibility(View.GONE);
            mTvConfirm.setText("确定" + "(" + mLlusers.getChildCount() + ")");
        } else {
            mIvSearch.setVisibility(View.VISIBLE);
            myHorizontalScrollView.setVisibility(View.GONE);
            mTvConfirm.setText("确定(0)");
        }
    }

    /**
     * Shows the overlay and starts the spinner only when the image is an AnimationDrawable that is
     * not already running.
     */
    public void showLoading() {
        mProgress.setVisibility(View.VISIBLE);
        if (null != mLoading.getDrawable() && mLoading.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) mLoading.getDrawable();
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }

    /**
     * Stops a running spinner animation before hiding the overlay, mirroring showLoading.
     */
    public void dismissLoading() {
        if (null != mLoading.getDrawable() && mLoading.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) mLoading.getDrawable();
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        mProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending debounced search so it cannot start a request after the activity is
        // gone.
        mHandler.removeMessages(111);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        dismissLoading();
        finish();
    }
}
