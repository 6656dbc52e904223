/*
 * Lets the user pick a recent chat partner or a followed user and sends them content handed over
 * in the launching intent. initData reads the extras and attaches the two adapters that initUI
 * creates, so initUI has to have run first. It then starts a chain: getConversationList fetches
 * the server chat list, keeps the entries that have a matching local conversation, gives them to
 * the main adapter, and always ends by loading pages of followed users through getMyAttention.
 * Typing in the search box swaps in a second refresh layout and adapter, and mHandler debounces
 * the query into searchAttention. Each screen keeps its own page counter, page total and result
 * list. A tap on any row either forwards the parcelled message or builds a share card from the
 * extras, and the screen closes after sending.
 */
package com.renrolix.oldstreet.rongyun;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.FansBean;
import com.renrolix.oldstreet.model.RongyunResponse;
import com.renrolix.oldstreet.rongyun.adapter.ShareFriendListAdapter;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imkit.WebUrlInfo;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * description：选择相应的
 */

public class ShareFriendActivity extends SayActivity implements View.OnClickListener {
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * mAdapter shows the chat entries plus followed users, and mAdapterS shows search hits; both
     * get identical click handling in initUI.
     */
    private ShareFriendListAdapter mAdapter, mAdapterS;
    /**
     * Holds every page of followed users loaded so far; this class only appends to it, so each
     * load-more page is added after the earlier ones.
     */
    private List<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> listData = new ArrayList<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean>();
    /**
     * Cleared whenever a new keyword is searched or the search list is pulled to refresh, then
     * filled page by page.
     */
    private List<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> searchData = new ArrayList<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean>();
    /**
     * 1-based page index for the followed list; only load-more moves it forward, and only while it
     * is below totalPage.
     */
    private int pagerNum = 1;
    private int pagerNumS = 1;
    /**
     * Null or empty means a click forwards messageContent; any other value picks a branch in
     * sharefriend.
     */
    private String shareType;
    private String travelId;
    private String title;
    private String content;
    private String imgUrl;
    /**
     * Parcelable read from the "msg" extra; sendMessage does nothing while it is null.
     */
    private MessageContent messageContent;
    /**
     * Last keyword handed to searchAttention, reused by pull-to-refresh and load-more on the
     * search list.
     */
    private String searchKeyword;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_look_my_group)
    RelativeLayout mRlLookMyGroup;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.ll_load)
    LinearLayout mProgress;
    @BindView(R.id.iv_loading)
    ImageView mLoading;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    @BindView(R.id.ll_search)
    LinearLayout mLlsarch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.swipS)
    SmartRefreshLayout mSmRlS;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.recyclerViewS)
    RecyclerView mRecyclerViewS;
    @BindView(R.id.fl_no_search)
    FrameLayout mEmptyView;

    /**
     * Starts at 0 and is set only when page 1 returns; until then pagerNum (1) >= totalPage (0),
     * so load-more reports no more data.
     */
    private int totalPage = 0;
    private int totalPageS = 0;

    /**
     * Debounces search: message code 111 carries the query text, and every text change removes the
     * pending one first, so only a pause of 500 ms triggers a search.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    // The trimmed copy only decides whether to search; searchAttention receives
                    // the text as it was typed, untrimmed.
                    String text1 = msg.obj.toString().trim();
                    if (!TextUtils.isEmpty(text1)) {
                        // A new keyword restarts paging at page 1 with an empty result list, so
                        // hits from an older keyword are not mixed in.
                        pagerNumS = 1;
                        searchData.clear();
                        searchAttention(msg.obj.toString());
                    }
                    break;
            }
        }
    };

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_share_friend);
        mIvBack.setOnClickListener(this);
        mRlLookMyGroup.setOnClickListener(this);
        mLlsarch.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String text = s.toString().trim();
                // An empty query cancels the pending debounced search and calls unSubscribes, then
                // hides the cancel button, empty view and search list and shows the main list and
                // group entry again.
                if (TextUtils.isEmpty(text)) {
                    mHandler.removeMessages(111);
                    unSubscribes();
                    mTvCancel.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    mSmRlS.setVisibility(View.GONE);
                    mSmRl.setVisibility(View.VISIBLE);
                    mRlLookMyGroup.setVisibility(View.VISIBLE);
                    mLoadingFv.setContainerShown(true, 0);
                } else {
                    mTvCancel.setVisibility(View.VISIBLE);
                    // A fresh Message each time, carrying the full current text; a Message already
                    // queued can't be reused.
                    Message msg = new Message();
                    msg.what = 111;
                    msg.obj = s + "";
                    // Dropping the pending message before scheduling the new one means typing "a"
                    // then "ab" within 500 ms sends only one search, for "ab".
                    mHandler.removeMessages(111);
                    unSubscribes();
                    mSmRlS.setVisibility(View.VISIBLE);
                    mSmRl.setVisibility(View.GONE);
                    mRlLookMyGroup.setVisibility(View.GONE);
                    // The search list is shown at once, but results only arrive after the 500 ms
                    // delay.
                    mHandler.sendMessageDelayed(msg, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // With no shareType the click forwards the parcelled message as is; otherwise sharefriend
        // builds content from the intent extras. sharefriend switches on shareType, so it must
        // only be reached with a non-null value.
        mAdapter = new ShareFriendListAdapter(this, new ShareFriendListAdapter.ClickItem() {
            @Override
            public void onClickItem(String targetId, String name, String avart) {
                if (TextUtils.isEmpty(shareType)) {
                    sendMessage(targetId);
                } else {
                    sharefriend(targetId, name, avart);
                }
            }
        });
        mAdapterS = new ShareFriendListAdapter(this, new ShareFriendListAdapter.ClickItem() {
            @Override
            public void onClickItem(String targetId, String name, String avart) {
                if (TextUtils.isEmpty(shareType)) {
                    sendMessage(targetId);
                } else {
                    sharefriend(targetId, name, avart);
                }
            }
        });
        mAdapterS.isShowBar(false);
        // The main list only pages forward; pull-to-refresh is turned off, and only the search
        // list has a refresh handler.
        mSmRl.setEnableRefresh(false);
        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once the last page is loaded (for example totalPage 3 and pagerNum 3) no request
                // is made, and the footer is switched to no-more-data after a 1 s delay.
                if (pagerNum >= totalPage) {
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);
                } else {
                    pagerNum++;
                    getMyAttention();
                }
            }
        });
        // Refreshing the search list empties the adapter at once and then reloads page 1 of the
        // saved keyword.
        mSmRlS.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                searchData.clear();
                mAdapterS.notifyDataSetChanged();
                pagerNumS = 1;
                searchAttention(searchKeyword);
            }
        });
        mSmRlS.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Same paging rule as the main list, using pagerNumS and totalPageS.
                if (pagerNumS >= totalPageS) {
                    mSmRlS.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRlS.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);
                } else {
                    pagerNumS++;
                    searchAttention(searchKeyword);
                }
            }
        });
    }

    /**
     * Forwards the parcelled content as a private message to the tapped user. Success, error and
     * cancel each show a toast and close the screen, while attach and progress are ignored.
     */
    private void sendMessage(String targetId) {
        if (messageContent != null) {
            RongIMManager.getInstance().sendMessage(targetId, messageContent, Conversation.ConversationType.PRIVATE, "", "", new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {
                    ToastUtils.showToast("已发送");
                    finish();
                }

                @Override
                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                    ToastUtils.showToast("发送失败");
                    finish();
                }

                @Override
                public void onCanceled(io.rong.imlib.model.Message message) {
                    ToastUtils.showToast("发送取消");
                    finish();
                }

                @Override
                public void onAttached(io.rong.imlib.model.Message message) {

                }

                @Override
                public void onProgress(io.rong.imlib.model.Message message, int i) {

                }
            });
        }
    }

    /**
     * Maps shareType to the WebUrlInfo type code used for the share card; "share_jigsaw" sends
     * imgUrl as an image instead. A value matching no case sends nothing, and the screen stays
     * open.
     */
    private void sharefriend(String targetId, String name, String avart) {
        switch (shareType) {
            case "share_tour":
                sendTourOrRoadMessage(1, targetId, name, avart);
                break;
            case "share_road":
                sendTourOrRoadMessage(0, targetId, name, avart);
                break;
            case "share_photo_book":
                sendTourOrRoadMessage(5, targetId, name, avart);
                break;
            case "share_memory_book":
                sendTourOrRoadMessage(9, targetId, name, avart);
                break;
            case "share_memory_book_article":
                sendTourOrRoadMessage(10, targetId, name, avart);
                break;
            case "share_old_village":
                sendTourOrRoadMessage(2, targetId, name, avart);
                break;
            case "share_place":
                sendTourOrRoadMessage(3, targetId, name, avart);
                break;
            case "share_jigsaw":
                sendImageMessage(targetId, imgUrl);
                break;
            case "share_link":
                sendTourOrRoadMessage(6, targetId, name, avart);
                break;
            case "share_article":
                sendTourOrRoadMessage(7, targetId, name, avart);
                break;
            case "share_jieban":
                sendTourOrRoadMessage(8, targetId, name, avart);
                break;
            case "share_new_jigsaw":
                sendTourOrRoadMessage(11, targetId, name, avart);
                break;
        }
    }

    /**
     * Wraps the single path as a LocalMedia of picture type "image" and hands it to
     * SendMediaMananger as a private send. The screen closes right away without waiting for the
     * send result.
     */
    private void sendImageMessage(String targetId, String imagePath) {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(imagePath);
        localMedia.setPictureType("image");
        medias.add(localMedia);
        SendMediaMananger.getInstance().sendMedias(Conversation.ConversationType.PRIVATE, targetId, medias, false);
        finish();
    }

    /**
     * Builds the share card from the intent extras, with imgUrl as the logo. Success, error and
     * cancel all open the private chat with the tapped user and close this screen, so the user
     * lands in the chat whatever the outcome.
     */
    private void sendTourOrRoadMessage(int type, final String targetId, final String name, final String avart) {
        WebUrlInfo webUrlInfo = new WebUrlInfo();
        webUrlInfo.type = type;
        webUrlInfo.content = content;
        webUrlInfo.title = title;
        webUrlInfo.logo = imgUrl;
        webUrlInfo.travelID = travelId;
        RongIMManager.getInstance().sendTourMessage(targetId, webUrlInfo, Conversation.ConversationType.PRIVATE, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                // 跳转到聊天
                RongIMManager.getInstance().startPrivateChat(ShareFriendActivity.this, targetId, name, avart);
                finish();
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                // 跳转到聊天
                RongIMManager.getInstance().startPrivateChat(ShareFriendActivity.this, targetId, name, avart);
                finish();
            }

            @Override
            public void onProgress(io.rong.imlib.model.Message message, int i) {

            }

            @Override
            public void onCanceled(io.rong.imlib.model.Message message) {
                // 跳转到聊天
                RongIMManager.getInstance().startPrivateChat(ShareFriendActivity.this, targetId, name, avart);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        // shareType and msg are always read. The card fields are read only when shareType is set;
        // otherwise the title text is changed for plain forwarding.
        if (getIntent() != null) {
            shareType = getIntent().getStringExtra("shareType");
            messageContent = getIntent().getParcelableExtra("msg");
            if (!TextUtils.isEmpty(shareType)) {
                travelId = getIntent().getStringExtra("travelId");
                title = getIntent().getStringExtra("title");
                content = getIntent().getStringExtra("content");
                imgUrl = getIntent().getStringExtra("imgUrl");
            } else {
                mTvTitle.setText("选择好友");
            }
        }

        // The progress view stays until getMyAttention gets a usable response, which calls
        // showContainer, or until the error view replaces it.
        mLoadingFv.setProgressShown(true);

        mLinearLayoutManager = new LinearLayoutManager(this);

        LinearLayoutManager linearLayoutManagerS = new LinearLayoutManager(this);
        mRecyclerViewS.setLayoutManager(linearLayoutManagerS);
        mRecyclerViewS.setAdapter(mAdapterS);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Starts the load chain: chat entries first, then followed users.
        getConversationList();
    }

    /**
     * Fetches the server's chat list for channel "PERSON". A missing or empty list goes straight
     * to the followed users; otherwise the list is checked against the local IM conversations.
     */
    public void getConversationList() {
        StringHttp.getInstance().rongcloudchatlist("PERSON").subscribe(new HttpSubscriber<RongyunResponse>() {
            @Override
            public void onNext(RongyunResponse rongyunResponse) {
                // Any missing level of the nested response, or an empty list, counts as no chat
                // entries.
                if (rongyunResponse.get_user_chat_list_response != null && rongyunResponse.get_user_chat_list_response.user_chats != null && rongyunResponse.get_user_chat_list_response.user_chats.user_chat != null && rongyunResponse.get_user_chat_list_response.user_chats.user_chat.size() > 0) {
                    final List<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean> user_chat = rongyunResponse.get_user_chat_list_response.user_chats.user_chat;
                    RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                        @Override
                        public void onSuccess(List<Conversation> conversations) {
                            // With no local conversations, or when the IM lookup fails, the server
                            // list is used unfiltered.
                            if (conversations != null && conversations.size() > 0) {
                                List<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean> szList = new ArrayList<>();
                                // Keeps a server entry only if some local conversation has the
                                // same target id and a matching kind: "PERSON" with PRIVATE or
                                // "GROUP" with GROUP. For example, a "PERSON" entry for target "a"
                                // is dropped if the only local conversation for "a" is a group.
                                for (int i = 0; i < user_chat.size(); i++) {
                                    boolean isSz = false;
                                    RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean chatBean = user_chat.get(i);
                                    for (int j = 0; j < conversations.size(); j++) {
                                        Conversation conversation = conversations.get(j);
                                        if (conversation.getTargetId().equals(chatBean.target_id)) {
                                            if ("PERSON".equals(chatBean.channel_type) && conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                                                isSz = true;
                                                LogUtils.e("chatBean2", "target_id:" + chatBean.target_id + ", type:" + chatBean.channel_type);
                                                break;
                                            } else if ("GROUP".equals(chatBean.channel_type) && conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                                                isSz = true;
                                                LogUtils.e("chatBean2", "target_id:" + chatBean.target_id + ", type:" + chatBean.channel_type);
                                                break;
                                            }
                                        }
                                    }
                                    if (isSz) {
                                        szList.add(chatBean);
                                    }
                                }
                                // If nothing matched, the adapter's chat list is never set, and
                                // only followed users are loaded.
                                if (szList != null && szList.size() > 0) {
                                    initChatList(szList);
                                } else {
                                    getMyAttention();
                                }
                            } else {
                                initChatList(user_chat);
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            initChatList(user_chat);
                        }
                    });
                } else {
                    getMyAttention();
                }
            }
        });
    }

    /**
     * Each branch of the response handling in getConversationList ends in getMyAttention, either
     * through here or directly, so the followed list is requested once the chat list is settled.
     */
    private void initChatList(List<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean> user_chat) {
        mAdapter.setChatList(user_chat);
        getMyAttention();
    }

    private void getMyAttention() {
        // The cached user id must be present and numeric, because Integer.parseInt throws on
        // anything else. Without it no request is sent and the progress view stays up.
        String userId = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // The null keyword asks the same endpoint that searchAttention uses for the unfiltered
        // followed list.
        subscribe(StringHttp.getInstance().getMyAttentionList(pagerNum, Integer.parseInt(userId), null), new HttpSubscriber<FansBean>() {
            @Override
            public void onNext(FansBean fansBean) {
                if (fansBean != null && fansBean.getGet_followed_user_response() != null && fansBean.getGet_followed_user_response().getUser_profile_list() != null && fansBean.getGet_followed_user_response().getUser_profile_list().getUser_profile() != null) {
                    // Appends the page and passes the same list reference to the adapter each
                    // time, so the adapter sees every page loaded so far.
                    listData.addAll(fansBean.getGet_followed_user_response().getUser_profile_list().getUser_profile());
                    mAdapter.setAttentionList(listData);
                    mAdapter.notifyDataSetChanged();
                    mLoadingFv.showContainer(true);
                    // The page total is worked out only from page 1's total_item, using pages of
                    // 20.
                    if (pagerNum == 1) {
                        int total_item = fansBean.getGet_followed_user_response().getTotal_item();
                        // For example, 45 items give 45 / 20 = 2 with remainder 5, so totalPage is
                        // 3; 40 items give exactly 2; 0 items give 1; a negative count leaves
                        // totalPage unchanged.
                        int curtTotal = total_item / 20;
                        if (total_item > 0 && total_item % 20 == 0) {
                            totalPage = curtTotal;
                        } else if (total_item == 0) {
                            totalPage = 1;
                        } else if (total_item > 0 && total_item % 20 != 0) {
                            totalPage = curtTotal + 1;
                        }
                    }
                } else {
                    // A response without a profile list shows the error view, and retry requests
                    // the same pagerNum again.
                    mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getMyAttention();
                        }
                    });
                }
                // Both outcomes end the footer's loading state, with load-more closed after a 1000
                // ms delay.
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast("请检查当前网络");
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMyAttention();
                    }
                });
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
            }
        });
    }

    private void searchAttention(final String str) {
        // The keyword is stored before the early returns, so refresh and load-more reuse it even
        // when no request goes out.
        searchKeyword = str;
        String userId = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // An empty keyword sends no request; the debounce handler already filters out
        // whitespace-only input.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        subscribe(StringHttp.getInstance().getMyAttentionList(pagerNumS, Integer.parseInt(userId), str), new HttpSubscriber<FansBean>() {
            @Override
            public void onNext(FansBean fansBean) {
                if (fansBean != null && fansBean.getGet_followed_user_response() != null && fansBean.getGet_followed_user_response().getUser_profile_list() != null && fansBean.getGet_followed_user_response().getUser_profile_list().getUser_profile() != null) {
                    // An empty page hides the search list and shows the empty view; a non-empty
                    // page hides the empty view again.
                    if (fansBean.getGet_followed_user_response().getUser_profile_list().getUser_profile().size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                        searchData.addAll(fansBean.getGet_followed_user_response().getUser_profile_list().getUser_profile());
                        mAdapterS.setAttentionList(searchData);
                        mAdapterS.notifyDataSetChanged();
                        // Same page math as the main list: 45 hits give totalPageS 3.
                        if (pagerNumS == 1) {
                            int total_item = fansBean.getGet_followed_user_response().getTotal_item();
                            int curtTotal = total_item / 20;
                            if (total_item > 0 && total_item % 20 == 0) {
                                totalPageS = curtTotal;
                            } else if (total_item == 0) {
                                totalPageS = 1;
                            } else if (total_item > 0 && total_item % 20 != 0) {
                                totalPageS = curtTotal + 1;
                            }
                        }
                    } else {
                        mSmRlS.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Retry repeats the same keyword at the current pagerNumS, but through the
                    // shared loading view of the main list.
                    mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchAttention(str);
                        }
                    });
                }
                mSmRlS.finishRefresh();
                mSmRlS.finishLoadMore(1000);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast("请检查当前网络");
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchAttention(str);
                    }
                });
                mSmRlS.finishRefresh();
                mSmRlS.finishLoadMore(1000);
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_look_my_group:
                // Opens the group picker only when there is something to share. A parcelled
                // message wins over share extras, and the share fields are passed on under the
                // same keys this activity reads.
                if (!TextUtils.isEmpty(shareType) || messageContent != null) {
                    Bundle data = new Bundle();
                    if (messageContent != null) {
                        data.putParcelable("msg", messageContent);
                    } else if (!TextUtils.isEmpty(shareType)) {
                        data.putString("shareType", shareType);
                        data.putString("travelId", travelId);
                        data.putString("title", title);
                        data.putString("content", content);
                        data.putString("imgUrl", imgUrl);
                    }
                    JumperUtils.JumpTo(this, ShareGroupActivity.class, data);
                }
                break;
            case R.id.ll_search:
                //输入框获取焦点
                mEtSearch.requestFocus();
                //在获取焦点后，模拟在点击一下输入框，这样可以弹出软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.tv_cancel:
                // Clearing the text fires onTextChanged with an empty string, which restores the
                // main list and hides this button.
                mEtSearch.setText("");
                break;
        }
    }

    /**
     * Shows the loading overlay and starts the frame animation only when the image's drawable is
     * an AnimationDrawable that isn't already running.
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

    /**
     * Mirror of showLoading: stops the animation only when it is running, then hides the overlay.
     */
    public void dismissLoading() {
        if (mLoading.getDrawable() != null && mLoading.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) mLoading.getDrawable();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        mProgress.setVisibility(View.GONE);
    }

    /**
     * Any string posted with tag SHARE_GROUP_FINISH closes this screen; the payload is ignored.
     */
    @Subscriber(tag = "SHARE_GROUP_FINISH")
    public void shareGroup(String str) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending debounced search so searchAttention can't run after the activity is
        // destroyed.
        mHandler.removeMessages(111);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back hides the loading overlay and finishes directly, without calling the superclass
        // handler.
        dismissLoading();
        finish();
    }
}
