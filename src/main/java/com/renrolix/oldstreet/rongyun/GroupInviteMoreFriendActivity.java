/*
 * Lets the user pick followed friends to invite into an existing chat group. The friend list is
 * fetched page by page until every page is loaded, then indexed by first letter for the side
 * letter bar. Typing in the search box runs a debounced server search through mHandler, and
 * clearing it restores the saved unfiltered list and index. Checked friends appear as avatar icons
 * in a horizontal strip, and tapping an icon unchecks that friend. Confirm checks the 200-member
 * cap against the existing members, posts the invitation, sends a group notice through RongIM,
 * then closes.
 */
package com.renrolix.oldstreet.rongyun;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.FriendListBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.rongyun.adapter.GroupInviteFriendAdapter;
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

public class GroupInviteMoreFriendActivity extends SayActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.rl_look_my_group)
    RelativeLayout mRlLookMyGroup;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlsarch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    @BindView(R.id.friend_letter)
    LetterListView friendLetter;
    @BindView(R.id.hsv_user_icon)
    MyHorizontalScrollView myHorizontalScrollView;
    @BindView(R.id.ll_userGroup)
    LinearLayout mLlusers;
    @BindView(R.id.ll_load)
    LinearLayout mProgress;
    @BindView(R.id.iv_loading)
    ImageView mLoading;
    @BindView(R.id.rl_guid)
    RelativeLayout rlGuid;

    private WindowManager windowManager;
    private GroupInviteFriendAdapter mAdapter;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Rows shown by the adapter, which holds this same reference, so it is always changed in place
     * with clear and addAll rather than reassigned.
     */
    private List<FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> mListBeen;
    /**
     * Checked user IDs, names and avatars. The first two lists are handed to the adapter, and
     * cardListene removes entries from all three by value.
     */
    private List<String> mCheckListBeen = new ArrayList<>();
    private List<String> mCheckListName = new ArrayList<>();
    private List<String> mCheckListAvatar = new ArrayList<>();
    //用于查找是否之前已经在群成员中
    private List<String> mGroupMember = new ArrayList<>();

    /**
     * Maps a user ID string to its icon view in the strip, so deleteIconView can find the view to
     * detach.
     */
    private HashMap<String, View> choseUserMap = new HashMap<>();
    /**
     * Main-thread handler that posts overlayThread to hide the letter popup after a pause.
     */
    Handler handler = new Handler();
    OverlayThread overlayThread = new OverlayThread();
    /**
     * First letter mapped to the first index of that letter in mListBeen. saveAlphaIndexer keeps
     * the index of the unfiltered list so it can be restored when the search is cleared.
     */
    private HashMap<String, Integer> alphaIndexer;
    private HashMap<String, Integer> saveAlphaIndexer;

    //取消假搜索，保存数据
    private List<FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> savemListBeen;
    private TextView overlay;
    private String groupId;
    private String groupName;
    /**
     * One-based page number for the friend request. It is reset to 1 before each fresh load or
     * search, and it advances while further pages remain.
     */
    private int pagerNum = 1;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_group_invite_more_friend);
        mRlLookMyGroup.setVisibility(View.GONE);
        mIvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mRlLookMyGroup.setOnClickListener(this);
        mLlsarch.setOnClickListener(this);
        // The guide layer shows until it is tapped once; the tap stores the cache key, so later
        // visits skip it.
        if (TextUtils.isEmpty(BaseApplication.getACache().getAsString("guid_two"))) {
            rlGuid.setVisibility(View.VISIBLE);
        }
        rlGuid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuid.setVisibility(View.GONE);
                BaseApplication.getACache().put("guid_two", "guid_two");
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query cancels any pending or in-flight search, then puts back the saved
                // full list and its letter index and shows the letter bar again.
                if (TextUtils.isEmpty(s)) {
                    mHandler.removeMessages(111);
                    unSubscribes();
                    mListBeen.clear();
                    mListBeen.addAll(savemListBeen);
                    alphaIndexer = saveAlphaIndexer;
                    mAdapter.setShowBar(true);
                    ((ViewGroup.MarginLayoutParams) mRlSearch.getLayoutParams()).setMargins(0, 0, 0, 0);
                    mRlSearch.requestLayout();
                    friendLetter.setVisibility(View.VISIBLE);
                    mLoadingFv.setContainerShown(true, 0);
                    mAdapter.notifyDataSetChanged();


                } else {
                    //有内容情况加载数据
                    Message message = new Message();
                    message.what = 111;
                    message.obj = "" + s;
                    mHandler.removeMessages(111);
                    unSubscribes();
                    mAdapter.setShowBar(false);
                    // The list is emptied at once so stale rows don't show while the delayed
                    // search is waiting.
                    mListBeen.clear();
                    mAdapter.notifyDataSetChanged();
                    friendLetter.setVisibility(View.GONE);
                    ((ViewGroup.MarginLayoutParams) mRlSearch.getLayoutParams()).setMargins(0, 0, 0, UiUtil.dip2px(GroupInviteMoreFriendActivity.this, 12));
                    mRlSearch.requestLayout();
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
        // IDs of users already in the group. They set the remaining capacity on confirm and are
        // passed to the adapter.
        ArrayList<String> data = getIntent().getStringArrayListExtra("invite_friend_group_member");
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        if (data != null) {
            mGroupMember.addAll(data);
        }
        mTitle.setText("选择邀请好友");
        initOverlay();
        mLoadingFv.setProgressShown(true);
        mListBeen = new ArrayList<>();
        //保存数据
        savemListBeen = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // On check, the friend's icon and avatar are added, and a non-empty search is cleared.
        // Through the TextWatcher, clearing it brings back the full list. On uncheck, the icon and
        // avatar are removed.
        mAdapter = new GroupInviteFriendAdapter(this, mListBeen, mCheckListBeen, mCheckListName, new GroupInviteFriendAdapter.onClickCheckListener() {
            @Override
            public void onCheck(FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean item, int position, boolean isCheck) {
                if (isCheck) {
                    addIconView(item.getUser_id() + "", item.getAvatar(), item.getRealname());
                    mCheckListAvatar.add(item.getAvatar());
                    if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        mEtSearch.setText("");
                    }
                } else {
                    deleteIconView(item.getUser_id() + "");
                    mCheckListAvatar.remove(item.getAvatar());
                }

            }

        });
        mRecyclerView.setAdapter(mAdapter);

        // The first load uses an empty search name, so its results become the saved snapshot and
        // the saved letter index.
        getMyFriend(true, "");
        updateData();

    }


    /**
     * Loads page pagerNum of friends for the cached user ID, optionally filtered by searchName,
     * and chains itself for each further page. first clears the list only for the first page. With
     * no cached user ID it returns without a request, and the progress view stays shown.
     */
    private void getMyFriend(final boolean first, final String searchName) {
        String asString = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(asString)) {
            return;
        }
        int user_id = Integer.parseInt(asString);
        subscribe(StringHttp.getInstance().getMyFriendList(pagerNum, user_id, searchName), new HttpSubscriber<FriendListBean>() {
            @Override
            public void onNext(FriendListBean friendListBean) {
                if (friendListBean != null && friendListBean.getGet_followed_user_response() != null) {
                    if (friendListBean.getGet_followed_user_response().getTotal_item() > 0 && friendListBean.getGet_followed_user_response().getUser_profile_list() != null && friendListBean.getGet_followed_user_response().getUser_profile_list().getUser_profile() != null && friendListBean.getGet_followed_user_response().getUser_profile_list().getUser_profile().size() > 0) {
                        // A search reply that arrives after the field was cleared is dropped, so
                        // it can't overwrite the restored full list.
                        if (!TextUtils.isEmpty(searchName)) {
                            if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
                                return;
                            }
                        }
                        if (first) {
                            mListBeen.clear();
                        }
                        mListBeen.addAll(friendListBean.getGet_followed_user_response().getUser_profile_list().getUser_profile());

                        //保存数据
                        if (TextUtils.isEmpty(searchName)) {
                            savemListBeen.clear();
                            savemListBeen.addAll(mListBeen);

                        }
                        // Paging example: with a total of 450, page 1 gives 450 > 200, so page 2
                        // is fetched; 450 > 400 fetches page 3; 450 > 600 is false, so paging
                        // stops. Indexing and display run only after the last page.
                        if (friendListBean.getGet_followed_user_response().getTotal_item() > pagerNum * 200) {
                            pagerNum++;
                            getMyFriend(false, searchName);
                            return;
                        }
                        mLoadingFv.delayShowContainer(true);
                        // Records where each run of equal letters starts, so it relies on the
                        // server returning rows grouped by letter. For letters A, A, B, blank, the
                        // blank becomes "#" and the index is A:0, B:2, #:3. If a letter appears in
                        // two separate runs, the later run overwrites the earlier one.
                        alphaIndexer = new HashMap<>();
                        for (int i = 0; i < mListBeen.size(); i++) {
                            if (TextUtils.isEmpty(mListBeen.get(i).getRealname_first_letter())) {
                                mListBeen.get(i).setRealname_first_letter("#");
                            }
                            if (i == 0) {
                                alphaIndexer.put(mListBeen.get(i).getRealname_first_letter(), i);
                            } else {
                                String realname_first_letter = mListBeen.get(i).getRealname_first_letter();
                                // The previous row's letter is never null here, because the
                                // earlier pass already replaced any empty letter with "#".
                                if (!mListBeen.get(i - 1).getRealname_first_letter().equals(realname_first_letter)) {
                                    alphaIndexer.put(mListBeen.get(i).getRealname_first_letter(), i);
                                }
                            }
                        }
                        if (TextUtils.isEmpty(searchName)) {
                            saveAlphaIndexer = alphaIndexer;
                        }
                        mAdapter.setGroupMember(mGroupMember);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mLoadingFv.setNoInfo("暂无好友");
                        mLoadingFv.setNoShown(true);
                    }
                } else {
                    // Retrying resets paging to page 1 and reloads with the same search name.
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

    private void updateData() {

        friendLetter.setOnTouchingLetterChangedListener(new LetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // "↑" jumps to the top. Any other letter scrolls only if it is in the current
                // index, adding one to the list index to get the adapter position.
                if ("↑".equals(s)) {
                    mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
                } else {
                    if (alphaIndexer != null && alphaIndexer.get(s) != null) {
                        mLinearLayoutManager.scrollToPositionWithOffset(alphaIndexer.get(s) + 1, 0);
                        overlay.setText(s);
                        overlay.setVisibility(View.VISIBLE);
                        // Removing the pending hide before posting it again restarts the 1.5 s
                        // timer on every new letter touched.
                        handler.removeCallbacks(overlayThread);
                        // 延迟1.5秒后执行，让overlay为不可见
                        handler.postDelayed(overlayThread, 1500);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // isFastClick ignores rapid repeat taps so the invitation isn't submitted twice.
                if (ToastUtils.isFastClick()) {
                    break;
                }
                // Remaining capacity: with 195 current members, i is 5, so choosing 6 shows the
                // limit dialog. If the member list has more than 200 entries, i is negative, and
                // the dialog shows even when nothing is selected.
                int i = 200 - mGroupMember.size();
                if (mCheckListBeen.size() > i) {
                    new UserDialog(GroupInviteMoreFriendActivity.this).showDialogOfOneButton("邀请入群数量超出群成员上限,\n当前最多只可邀请" + i + "人", "好的");
                    break;
                }
                inviteJoinGroup(mCheckListBeen);
                break;
            case R.id.rl_look_my_group:
                break;
            case R.id.ll_search:
                mEtSearch.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Focuses the search field and toggles the soft keyboard so the whole search bar
                // acts as an entry point.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            default:
                break;
        }
    }


    // 初始化汉语拼音首字母弹出提示框
    private void initOverlay() {
        // Adds the letter popup straight to the window as a 160dp square that takes neither focus
        // nor touches, so it floats above the list without blocking it. Any failure is only
        // printed.
        try {
            overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
            overlay.setVisibility(View.INVISIBLE);
            int dip2px = UiUtil.dip2px(this, 160);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(dip2px,
                    dip2px, WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            windowManager = (WindowManager) this
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(overlay, lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加到存储图标
     */
    private void addIconView(String id, String avatar, String name) {
        // Icons are 37dp squares with a 12dp right gap; an avatar with no URL falls back to the
        // local default image.
        int width = UiUtil.dip2px(this, 37);
        int height = UiUtil.dip2px(this, 37);
        int margin = UiUtil.dip2px(this, 12);
        SimpleDraweeView view = new SimpleDraweeView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(0, 0, margin, 0);
        if (TextUtils.isEmpty(avatar)) {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, view);
        } else {
            FrescoUtils.loadRoundImage(this, avatar, view, UiUtil.dip2px(this, 4));
        }
        mLlusers.addView(view);
        view.setLayoutParams(params);
        // Stored by user ID so deleteIconView can find this view when the adapter unchecks the
        // friend.
        choseUserMap.put(id, view);

        cardListene(id, name, avatar, view);

        updateIconViews();
        //支持翻页到底部
        myHorizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                myHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 200);

    }

    /**
     * 删除图标
     */
    private void deleteIconView(String id) {
        View removeId = choseUserMap.get(id);
        if (removeId != null) {
            mLlusers.removeView(removeId);
        }
        updateIconViews();
    }

    /**
     * 加监听的地方
     */
    private void cardListene(final String userId, final String name, final String userIcon, final View view) {
        // Tapping an icon removes it from the strip and drops that friend's ID, name and avatar
        // from the checked lists by value. It then refreshes the adapter so the row's checkbox
        // clears.
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlusers.removeView(view);
                updateIconViews();
                mCheckListBeen.remove(userId);
                mCheckListName.remove(name);
                mCheckListAvatar.remove(userIcon);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The confirm label shows the number of icons in the strip, for example "确定(3)" for three. The
     * search icon is hidden while the strip is visible.
     */
    private void updateIconViews() {
        if (mLlusers.getChildCount() > 0) {
            myHorizontalScrollView.setVisibility(View.VISIBLE);
            mIvSearch.setVisibility(View.GONE);
            mTvConfirm.setText("确定(" + mLlusers.getChildCount() + ")");
        } else {
            mIvSearch.setVisibility(View.VISIBLE);
            myHorizontalScrollView.setVisibility(View.GONE);
            mTvConfirm.setText("确定(0)");
        }
    }

    /**
     * Does nothing if no one is selected or groupId is empty. Otherwise it shows the spinner and
     * hides confirm while the request runs, so it can't be sent again.
     */
    private void inviteJoinGroup(final List<String> checkList) {
        String userIds = holdParams(checkList);
        if (TextUtils.isEmpty(userIds)) {
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        showLoading();
        mTvConfirm.setVisibility(View.GONE);
        subscribe(StringHttp.getInstance().addFriendToGroup(groupId, userIds, groupName), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {
                dismissLoading();
                mTvConfirm.setVisibility(View.VISIBLE);
                // number_result is parsed as an integer, and any value above zero counts as
                // success. In that case the group notice is sent and the screen closes.
                if (userResponse.number_result_response != null && Integer.parseInt(userResponse.number_result_response.number_result) > 0) {
                    mLoadingFv.setProgressShown(true);
                    //发消息
                    sendNotifyMessage();
                    finish();
                } else if (userResponse.error_response != null) {
                    // The server's sub_msg is preferred over msg as the toast text. A reply with
                    // neither a result nor an error shows a generic server-error toast.
                    if (userResponse.error_response.sub_msg != null) {
                        ToastUtils.showToast(userResponse.error_response.sub_msg);
                    } else if (userResponse.error_response.msg != null) {
                        ToastUtils.showToast(userResponse.error_response.msg);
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

    private void sendNotifyMessage() {
        // The notice text is the checked names joined by commas plus a fixed suffix, for example
        // "A,B加入群聊成功". All send callbacks are empty, so the send result is ignored.
        InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain(holdParams(mCheckListName) + "加入群聊成功");
        RongIMManager.getInstance().sendMessage(groupId, informationNotificationMessage, Conversation.ConversationType.GROUP, "", "", new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onProgress(io.rong.imlib.model.Message message, int i) {

            }

            @Override
            public void onCanceled(io.rong.imlib.model.Message message) {

            }
        });
    }

    /**
     * Only message 111, the debounced search, is handled. A blank query is skipped, and otherwise
     * paging restarts from page 1 with the list cleared.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 111) {
                if (!TextUtils.isEmpty(msg.obj.toString().trim())) {
                    pagerNum = 1;
                    getMyFriend(true, msg.obj.toString());
                }
            }
        }
    };

    /**
     * A Runnable posted on the main handler, not a separate thread. It hides the letter popup if
     * it was created.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            if (overlay != null)
                overlay.setVisibility(View.GONE);
        }

    }

    /**
     * Joins the strings with commas and no trailing comma, for example ["12", "34"] gives "12,34".
     * A null or empty list gives an empty string, which inviteJoinGroup treats as nothing to send.
     */
    private String holdParams(List<String> lists) {
        String userIds = "";
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                String param = lists.get(i);
                if (i == lists.size() - 1) {
                    userIds += param;
                } else {
                    userIds += param + ",";
                }
            }
            return userIds;
        }
        return "";
    }


    /**
     * Shows the loading layer and starts its frame animation only when the image holds an
     * AnimationDrawable that isn't already running.
     */
    public void showLoading() {
        Log.d("luobo", "11");
        mProgress.setVisibility(View.VISIBLE);
        Log.d("luobo", "22");
        if (mLoading.getDrawable() != null && mLoading.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable drawble = (AnimationDrawable) this.mLoading.getDrawable();
            if (!drawble.isRunning()) {
                drawble.start();
            }
        }

    }

    /**
     * Stops the frame animation if it is running and hides the loading layer, the reverse of
     * showLoading.
     */
    public void dismissLoading() {
        AnimationDrawable anim;
        if (this.mLoading.getDrawable() != null && this.mLoading.getDrawable() instanceof AnimationDrawable) {
            anim = (AnimationDrawable) this.mLoading.getDrawable();
            if (anim.isRunning()) {
                anim.stop();
            }
        }
        mProgress.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        // Takes the popup off the window and cancels the pending popup hide and debounced search,
        // so neither runs after the activity is destroyed.
        windowManager.removeView(overlay);
        handler.removeCallbacks(overlayThread);
        mHandler.removeMessages(111);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back stops the loading animation and closes the screen.
        dismissLoading();
        finish();
    }
}
