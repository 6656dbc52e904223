/*
 * Lets the user pick mutually followed friends, filter them by name and create a group chat from
 * the selection. The friend list loads page by page into mListBeen, with an unfiltered copy kept
 * in savemListBeen so that clearing the search can restore it without a request. Typing in the
 * search box queues a delayed message on mHandler, which reloads the list filtered by name.
 * Checking a friend in the adapter adds a chip to the horizontal strip and records the avatar; the
 * id and name lists are shared with the adapter. Confirm builds a composite avatar, creates the
 * group over HTTP, refreshes the RongIM group cache, sends a join notification, and then opens the
 * group chat and finishes.
 */
package com.renrolix.oldstreet.rongyun;

import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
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
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.customview.LetterListView;
import com.renrolix.oldstreet.widget.customview.MyHorizontalScrollView;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Views are bound by ButterKnife through the annotated fields, and this activity is the click
 * listener for back, confirm, the group-list row and the search bar.
 */
public class GroupInviteFriendActivity extends SayActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.rl_look_my_group)
    RelativeLayout mRlLookMyGroup;
    @BindView(R.id.ll_search)
    LinearLayout mLlsarch;
    @BindView(R.id.ll_load)
    LinearLayout mProgress;
    @BindView(R.id.iv_loading)
    ImageView mLoading;
    @BindView(R.id.hsv_user_icon)
    MyHorizontalScrollView myHorizontalScrollView;
    @BindView(R.id.ll_userGroup)
    LinearLayout mLlusers;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    @BindView(R.id.friend_letter)
    LetterListView friendLetter;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rl_guid)
    RelativeLayout rlGuid;
    private LinearLayoutManager mLinearLayoutManager;
    private GroupInviteFriendAdapter mAdapter;
    /**
     * Ids of checked friends, handed to the adapter together with mCheckListName; confirm needs at
     * least two entries here, and createGroup joins them with commas.
     */
    private List<String> mCheckListBeen = new ArrayList<>();
    private List<String> mCheckListName = new ArrayList<>();
    /**
     * Avatars of checked friends, in check order; initGroupAvatar copies this list and puts the
     * current user's avatar at index 0.
     */
    private List<String> mCheckListAvatar = new ArrayList<>();
    private List<FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> mListBeen;
    /**
     * Snapshot of the last unfiltered load, copied back into mListBeen when the search text
     * becomes empty.
     */
    private List<FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> savemListBeen;
    /**
     * Maps a user id to that user's chip view so the chip can be removed when the adapter reports
     * an uncheck; putting the same id again replaces the earlier view.
     */
    private HashMap<String, View> choseUserMap = new HashMap<>();
    private TextView overlay;
    private WindowManager windowManager;
    /**
     * First list position for each first letter, built only from unfiltered loads; it stays null
     * until the first full load finishes.
     */
    private HashMap<String, Integer> alphaIndexer;
    Handler handler = new Handler();
    /**
     * The overlay hider runs on the main-thread handler, so it may touch the overlay view
     * directly.
     */
    OverlayThread overlayThread = new OverlayThread();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_group_invite_friend);
        mIvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mRlLookMyGroup.setOnClickListener(this);
        mLlsarch.setOnClickListener(this);
        // The guide layer stays visible until it is tapped once; the tap stores a value under this
        // cache key so the guide is hidden on later visits.
        if (TextUtils.isEmpty(BaseApplication.getACache().getAsString("guid_one"))) {
            rlGuid.setVisibility(View.VISIBLE);
        }
        rlGuid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuid.setVisibility(View.GONE);
                BaseApplication.getACache().put("guid_one", "guid_one");
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box ends the search: any pending delayed search is dropped and the full
                // snapshot is shown again, together with the letter bar and the group-list row.
                if (TextUtils.isEmpty(s)) {
                    mHandler.removeMessages(111);
                    unSubscribes();
                    mListBeen.clear();
                    mListBeen.addAll(savemListBeen);
                    mAdapter.setShowBar(true);
                    ((ViewGroup.MarginLayoutParams) mRlSearch.getLayoutParams()).setMargins(0, 0, 0, 0);
                    mRlSearch.requestLayout();
                    friendLetter.setVisibility(View.VISIBLE);
                    mRlLookMyGroup.setVisibility(View.VISIBLE);
                    // Shows the list container again, in case a failed search had left the loading
                    // view on an empty or error state.
                    mLoadingFv.setContainerShown(true, 0);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Debounces typing: each change removes the pending message 111 and queues a
                    // new one 500 ms later. Typing "a" and then "b" within 500 ms sends only one
                    // request, for "ab".
                    Message message = new Message();
                    message.what = 111;
                    message.obj = s + "";
                    mHandler.removeMessages(111);
                    unSubscribes();
                    // The list is cleared right away, so old rows don't show while the filtered
                    // result is loading.
                    mAdapter.setShowBar(false);
                    mListBeen.clear();
                    mAdapter.notifyDataSetChanged();
                    friendLetter.setVisibility(View.GONE);
                    mRlLookMyGroup.setVisibility(View.GONE);
                    ((ViewGroup.MarginLayoutParams) mRlSearch.getLayoutParams()).setMargins(0, 0, 0, UiUtil.dip2px(GroupInviteFriendActivity.this, 12));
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
        // The overlay must exist before the letter bar can show a letter, and onDestroy expects
        // windowManager to be set here.
        initOverlay();
        mLoadingFv.setProgressShown(true);
        mListBeen = new ArrayList<>();
        savemListBeen = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter receives the same list instances that this activity later clears and
        // refills, so notifyDataSetChanged is enough to refresh it.
        mAdapter = new GroupInviteFriendAdapter(this, mListBeen, mCheckListBeen, mCheckListName, new GroupInviteFriendAdapter.onClickCheckListener() {
            @Override
            public void onCheck(FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean userInfo, int position, boolean isAdd) {
                if (isAdd) {
                    addIconView(userInfo.getUser_id() + "", userInfo.getAvatar(), userInfo.getRealname());
                    mCheckListAvatar.add(userInfo.getAvatar());
                    // Selecting a friend from search results clears the search text, and the text
                    // watcher then restores the full list.
                    if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        mEtSearch.setText("");
                    }
                } else {
                    deleteIconView(userInfo.getUser_id() + "");
                    mCheckListAvatar.remove(userInfo.getAvatar());
                }

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The first load is unfiltered; pagerNum starts at 1, and the index is built only after
        // the last page arrives.
        getMyFriend(true, "");
        updateData();
    }

    /**
     * Next page to request. It is reset to 1 before every fresh query, and it is advanced while
     * more items remain.
     */
    private int pagerNum = 1;

    private void getMyFriend(final boolean isclean, final String realName) {
        String userId = BaseApplication.getACache().getAsString("user_id");
        // Without a cached user id nothing is requested, so the loading view keeps its progress
        // state.
        if (TextUtils.isEmpty(userId)) return;
        int user_id = Integer.parseInt(userId);
        subscribe(StringHttp.getInstance().getMyFriendList(pagerNum, user_id, realName), new HttpSubscriber<FriendListBean>() {
            @Override
            public void onNext(FriendListBean userResponse) {
                if (userResponse != null && userResponse.getGet_followed_user_response() != null) {
                    // A response only counts as data when the total is positive and the profile
                    // list is non-empty; any other well-formed response shows the no-friends
                    // state.
                    if (userResponse.getGet_followed_user_response().getTotal_item() > 0
                            && userResponse.getGet_followed_user_response().getUser_profile_list() != null
                            && userResponse.getGet_followed_user_response().getUser_profile_list().getUser_profile() != null
                            && userResponse.getGet_followed_user_response().getUser_profile_list().getUser_profile().size() > 0) {
                        // Drops a late filtered result when the search box has been cleared since
                        // the request was sent, so stale matches don't overwrite the restored full
                        // list.
                        if (!TextUtils.isEmpty(realName) && TextUtils.isEmpty(mEtSearch.getText().toString()))
                            return;
                        // Only the first page of a query clears the list; later pages are
                        // appended.
                        if (isclean) {
                            mListBeen.clear();
                        }
                        mListBeen.addAll(userResponse.getGet_followed_user_response().getUser_profile_list().getUser_profile());
                        // Only unfiltered loads refresh the snapshot, so search results never
                        // replace the full list.
                        if (TextUtils.isEmpty(realName)) {
                            savemListBeen.clear();
                            savemListBeen.addAll(mListBeen);
                        }

                        // Treats each page as holding 200 items. Example: a total of 450 loads
                        // page 1 (450 > 200), page 2 (450 > 400), then page 3, and 450 > 600
                        // fails, so the index is built.
                        if (userResponse.getGet_followed_user_response().getTotal_item() > pagerNum * 200) {
                            pagerNum++;
                            getMyFriend(false, realName);
                        } else {
                            mLoadingFv.delayShowContainer(true);
                            HashMap<String, Integer> indexer = new HashMap<String, Integer>();
                            for (int i = 0; i < mListBeen.size(); i++) {
                                // Entries without a first letter are grouped under "#", so the
                                // equals check below never sees null.
                                if (TextUtils.isEmpty(mListBeen.get(i).getRealname_first_letter())) {
                                    mListBeen.get(i).setRealname_first_letter("#");
                                }
                                // Each entry whose letter differs from the one before starts a new
                                // group. Letters A, A, B, C, C give A→0, B→2 and C→3. If a letter
                                // appears again later, put replaces its earlier position.
                                if (i == 0) {
                                    indexer.put(mListBeen.get(i).getRealname_first_letter(), i);
                                } else {
                                    String first_letter = mListBeen.get(i).getRealname_first_letter();
                                    if (!mListBeen.get(i - 1).getRealname_first_letter().equals(first_letter)) {
                                        indexer.put(mListBeen.get(i).getRealname_first_letter(), i);
                                    }
                                }
                            }
                            // Filtered results get an index but do not replace alphaIndexer, so
                            // the letter bar keeps pointing into the full list.
                            if (TextUtils.isEmpty(realName)) alphaIndexer = indexer;
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mLoadingFv.setNoInfo("暂无相互关注的好友");
                        mLoadingFv.setNoIcon(R.drawable.icon_no_friend);
                        mLoadingFv.setNoShown(true);
                    }
                } else {
                    // A null body shows the error state; the retry resets paging and repeats the
                    // same query.
                    mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingFv.setProgressShown(true);
                            pagerNum = 1;
                            getMyFriend(true, realName);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network or parse failure offers the same retry as a null response body.
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingFv.setProgressShown(true);
                        pagerNum = 1;
                        getMyFriend(true, realName);
                    }
                });
            }
        });
    }

    private void updateData() {
        friendLetter.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            // The arrow entry jumps to the top of the list without showing the overlay.
            if ("↑".equals(s)) {
                mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
            } else {
                // the index is only built once the friend list has loaded
                if (alphaIndexer != null && alphaIndexer.get(s) != null) {
                    int position = alphaIndexer.get(s);
                    // Scrolls one row past the stored index, and shows the letter in the centre
                    // overlay.
                    mLinearLayoutManager.scrollToPositionWithOffset(position + 1, 0);
                    overlay.setText(s);
                    overlay.setVisibility(View.VISIBLE);
                    // Removing the pending hide before posting again restarts the 1.5 s timer, so
                    // the overlay stays up while the finger moves over letters.
                    handler.removeCallbacks(overlayThread);
                    handler.postDelayed(overlayThread, 1500);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_look_my_group:
                JumperUtils.JumpTo(this, GroupListActivity.class);
                break;
            case R.id.ll_search:
                mEtSearch.requestFocus();
                // Focuses the hidden edit box and toggles the soft keyboard, so the whole search
                // row acts as the entry point.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_confirm:
                // Ignores rapid repeated taps, so a double tap can't start two group creations.
                if (ToastUtils.isFastClick()) return;
                // One checked friend shows a one-button dialog. Two or more start the avatar and
                // creation flow.
                if (mCheckListBeen.size() <= 1) {
                    UserDialog userDialog = new UserDialog(this);
                    userDialog.showDialogOfOneButton("至少选择2个人才可以组建群", "好的");
                } else {
                    initGroupAvatar();
                }
                break;
        }
    }


    /**
     * The letter overlay is a 160 dp square added straight to the window; it can't take focus or
     * touches, so the list underneath still gets input. Any failure here is only printed, and the
     * screen then works without the overlay.
     */
    private void initOverlay() {
        try {
            overlay = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.overlay, null);
            overlay.setVisibility(View.INVISIBLE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(UiUtil
                    .dip2px(this, 160), UiUtil.dip2px(this, 160),
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            windowManager = (WindowManager) this
                    .getSystemService(WINDOW_SERVICE);
            windowManager.addView(overlay, lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name this is a plain Runnable posted to the handler; it runs on the main thread
     * and only hides the overlay.
     */
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            if (overlay != null)
                overlay.setVisibility(View.GONE);
        }
    }

    private void createGroup(List<String> mListName, List<String> mListBeen, final String avatar) {

        // The value named groupId here is the comma-joined list of checked user ids sent to the
        // server, not the id of the new group.
        String groupId = holdParams(mListBeen);
        String groupName = holdParams(mListName);
        // No checked ids means there is nothing to create, so the spinner is dismissed and no
        // request is made.
        if (TextUtils.isEmpty(groupId)) {
            dismissLoading();
            return;
        }
        if (TextUtils.isEmpty(groupName)) {
            groupName = groupId;
        }
        // Names longer than 10 characters keep their first 11 and get "..." appended. A
        // 15-character name becomes 11 characters plus "...".
        if (groupName.length() > 10) {
            groupName = groupName.substring(0, 11) + "...";
        }
        // Hiding confirm while the request runs stops a second submission; both callbacks show it
        // again.
        mTvConfirm.setVisibility(View.GONE);
        final String finalGroupName = groupName;
        subscribe(StringHttp.getInstance().createGroup(groupName, groupId, avatar), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {
                dismissLoading();
                mTvConfirm.setVisibility(View.VISIBLE);
                // The server signals success with a positive number_result, and that number
                // becomes the new group's id for the RongIM cache and the notification.
                if (userResponse.number_result_response != null && Integer.parseInt(userResponse.number_result_response.number_result) > 0) {
                    Group group = new Group(userResponse.number_result_response.number_result + "", finalGroupName, Uri.parse(avatar));
                    RongIM.getInstance().refreshGroupInfoCache(group);
                    sendNotifyMessage(userResponse.number_result_response.number_result + "", finalGroupName, avatar);
                } else {
                    // On failure the toast prefers sub_msg, then msg; when error_response itself
                    // is missing, a generic server message is shown.
                    if (userResponse.error_response != null) {
                        if (userResponse.error_response.sub_msg != null) {
                            ToastUtils.showToast(userResponse.error_response.sub_msg);
                        } else if (userResponse.error_response.msg != null) {
                            ToastUtils.showToast(userResponse.error_response.msg);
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

    //创建自定义群头像
    private void initGroupAvatar() {
        // Copied, so that prepending the user's own avatar leaves the selection list unchanged.
        List<String> avatars = new ArrayList<>(mCheckListAvatar);
        if (!TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_avatar_url"))) {
            avatars.add(0, BaseApplication.getACache().getAsString("user_avatar_url"));
        } else {
            // An empty string still takes index 0, so the checked friends' avatars keep the same
            // positions in the composite image.
            avatars.add(0, "");
        }
        showLoading();
        RongIMManager.getInstance().getGroupAvatar(this, avatars, new StringHttp.AvatarCallBack() {
            @Override
            public void resultData(final String avatar) {
                Log.d("luobo", "拼图：" + avatar);
                // The avatar callback may arrive off the main thread; createGroup touches views,
                // so it is moved to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createGroup(mCheckListName, mCheckListBeen, avatar);
                    }
                });

            }
        });
    }

    private void updataInfo(final String url, final String id, final String name) {
        // Updates a group's avatar and name on the server, and refreshes the local RongIM cache
        // only when the server returns a positive result.
        subscribe(StringHttp.getInstance().updateRongGroupInfo(id, url, name, ""), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {
                if (userResponse.number_result_response != null && Integer.parseInt(userResponse.number_result_response.number_result) > 0) {
                    Group group = new Group(id, name, Uri.parse(url));
                    RongIM.getInstance().refreshGroupInfoCache(group);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void createSuccess(final String groupId, final String groupName, final String url) {
        // Sends a greeting text to the group. Success, cancel and error all open the group chat
        // and finish the activity.
        RongIMManager.getInstance().setTextMessage(groupId, "大家好，新群已组建", "", Conversation.ConversationType.GROUP, new IRongCallback.ISendMediaMessageCallback() {

            @Override
            public void onProgress(io.rong.imlib.model.Message message, int i) {

            }

            @Override
            public void onCanceled(io.rong.imlib.model.Message message) {
                RongIMManager.getInstance().startGroupChat(GroupInviteFriendActivity.this, groupId, groupName, url);
                finish();
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                RongIMManager.getInstance().startGroupChat(GroupInviteFriendActivity.this, groupId, groupName, url);
                finish();
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                RongIMManager.getInstance().startGroupChat(GroupInviteFriendActivity.this, groupId, groupName, url);
                finish();
            }
        });
    }

    private void sendNotifyMessage(final String groupId, final String groupName, final String avatarUrl) {
        // The notice text starts with the comma-joined names of the checked friends.
        InformationNotificationMessage informationNotificationMessage =
                InformationNotificationMessage.obtain(holdParams(mCheckListName) + "加入群聊成功");
        // Success, cancel and error each open the new group chat and close this screen, so the
        // user reaches the chat even when the notice fails to send.
        RongIMManager.getInstance().sendMessage(groupId, informationNotificationMessage, Conversation.ConversationType.GROUP, "", "", new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(io.rong.imlib.model.Message message, int i) {

            }

            @Override
            public void onCanceled(io.rong.imlib.model.Message message) {
                RongIMManager.getInstance().startGroupChat(GroupInviteFriendActivity.this, groupId, groupName, avatarUrl);
                finish();
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                RongIMManager.getInstance().startGroupChat(GroupInviteFriendActivity.this, groupId, groupName, avatarUrl);
                finish();
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                RongIMManager.getInstance().startGroupChat(GroupInviteFriendActivity.this, groupId, groupName, avatarUrl);
                finish();
            }
        });
    }

    /**
     * Joins the list with commas and no trailing separator: ["12", "34"] gives "12,34", and a null
     * or empty list gives "".
     */
    private String holdParams(List<String> mListBeen) {
        String s = "";
        if (mListBeen != null && mListBeen.size() > 0) {
            for (int i = 0; i < mListBeen.size(); i++) {
                String userId = mListBeen.get(i);
                if (i == mListBeen.size() - 1) {
                    s += userId;
                } else {
                    s += userId + ",";
                }
            }
        }
        return s;
    }

    private void addIconView(final String userId, final String mLogoUrl, final String mName) {
        // Each chip is a 37 dp square with a 12 dp right margin; an empty avatar URL falls back to
        // the bundled square default image.
        int width = UiUtil.dip2px(GroupInviteFriendActivity.this, 37);
        int height = UiUtil.dip2px(GroupInviteFriendActivity.this, 37);
        int margin = UiUtil.dip2px(GroupInviteFriendActivity.this, 12);

        SimpleDraweeView mSvCard = new SimpleDraweeView(GroupInviteFriendActivity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(0, 0, margin, 0);
        if (TextUtils.isEmpty(mLogoUrl)) {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, mSvCard);
        } else {
            FrescoUtils.loadRoundImage(GroupInviteFriendActivity.this, mLogoUrl, mSvCard, UiUtil.dip2px(GroupInviteFriendActivity.this, 4));
        }

        mLlusers.addView(mSvCard);
        // Layout params are set after addView and replace the defaults that the parent assigned.
        mSvCard.setLayoutParams(params);
        choseUserMap.put(userId, mSvCard);
        // The chip gets its own click handler, so a chip can be removed from the strip without
        // going through the adapter.
        cardListene(userId, mName, mLogoUrl, mSvCard);
        updateIconViews();
        // The 200 ms delay lets the new chip be laid out before the strip scrolls to its right
        // end, so the latest pick is visible.
        myHorizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                myHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 200L);
    }


    /**
     * Called when the adapter reports an uncheck; the selection lists are not touched here, only
     * the chip and its count.
     */
    private void deleteIconView(String userId) {
        View view = choseUserMap.get(userId);
        if (view != null) {
            mLlusers.removeView(view);
        }
        updateIconViews();
    }

    /**
     * 卡片监听
     */
    private void cardListene(final String mId, final String mName, final String mLogoUrl, final View view) {
        // Tapping a chip removes it and its id, name and avatar from the three selection lists,
        // then redraws the adapter so the matching row is unchecked.
        if (view == null) return;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlusers.removeView(view);
                updateIconViews();
                mCheckListBeen.remove(mId);
                mCheckListName.remove(mName);
                mCheckListAvatar.remove(mLogoUrl);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void updateIconViews() {
        // The count on confirm comes from the number of chips in the strip, not from
        // mCheckListBeen; the search icon shows only when no chip is present.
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
     * Shows the full-screen progress layer and starts its frame animation if the image holds one
     * that is not already running.
     */
    public void showLoading() {
        Log.d("luobo", "11");
        mProgress.setVisibility(View.VISIBLE);
        Log.d("luobo", "22");
        if (mLoading.getDrawable() != null && mLoading.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) mLoading.getDrawable();
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }

    public void dismissLoading() {
        // Stops the frame animation before hiding the layer; it is called on every result of group
        // creation and on back press.
        if (mLoading.getDrawable() != null && mLoading.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) mLoading.getDrawable();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        mProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The overlay was added straight to the WindowManager, so it has to be removed here.
        // Pending hide callbacks and delayed searches are cleared so they don't run after destroy.
        windowManager.removeView(overlay);
        handler.removeCallbacks(overlayThread);
        mHandler.removeMessages(111);
        super.onDestroy();
    }

    /**
     * Closes this screen when the START_GROUP_CONVERSATION event arrives; the group id is not
     * used.
     */
    @Subscriber(tag = "START_GROUP_CONVERSATION")
    public void createGroup(String groupId) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back press also dismisses the progress layer before finishing.
        dismissLoading();
        finish();
    }

    /**
     * Main-thread handler that receives the debounced search message queued by the text watcher.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    // A query that is blank after trimming sends no request; otherwise paging
                    // restarts at 1 and the untrimmed text is sent as the name filter.
                    if (!TextUtils.isEmpty(msg.obj.toString().trim())) {
                        pagerNum = 1;
                        getMyFriend(true, msg.obj.toString());
                    }
                    break;
            }
        }
    };

}
