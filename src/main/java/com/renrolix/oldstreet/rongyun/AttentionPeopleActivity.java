/*
 * Shows the users that the signed-in user follows as a paged, pull-to-refresh list. Tapping a user
 * either opens a private chat with them or, when the screen was launched with a share type, sends
 * the shared item to them and closes. initUI reads the share extras from the launching intent, and
 * initData wires refresh and load-more to getMyAttention. That fetch appends each page to
 * listData, the same list object the adapter renders. totalPage comes only from the first page's
 * response and caps load-more, while a pull or the addAttentionSuccess event resets to page 1 and
 * clears the list before fetching again.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.FansBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.WebUrlInfo;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class AttentionPeopleActivity extends SayActivity {

    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.per_rv)
    RecyclerView mRvPer;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.loadframe)
    LoadingFrameView mLoadView;
    /**
     * Built in initData around listData itself, so changing listData and notifying the adapter is
     * enough to update the rows.
     */
    private NewAdapter adapter;
    /**
     * 1-based page requested next by getMyAttention. Load-more increments it and refresh resets it
     * to 1.
     */
    private int pageNum = 1;
    /**
     * Page count derived from the first page's total item count. It stays 1 until that response
     * arrives, so load-more is blocked before then.
     */
    private int totalPage = 1;
    private List<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> listData = new ArrayList<>();
    /**
     * Non-empty only when the launching intent carried a share type. The empty case is what makes
     * a tap open a chat instead of sending.
     */
    private String shareType;
    private String travelId;
    private String content;
    private String imgUrl;
    private String title;

    @Override
    protected void initUI() {

        setContentView(R.layout.activity_attention_people);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumperUtils.JumpTo(AttentionPeopleActivity.this,
                        PeopleSearchActivity.class);
            }
        });
        // The share extras below are read only when a share type is present. Otherwise travelId,
        // title, content and imgUrl stay null.
        if (getIntent() != null) {
            shareType = getIntent().getStringExtra("shareType");

            if (!TextUtils.isEmpty(shareType)) {
                // Search is hidden while sharing, so the user must pick the recipient from this
                // list.
                mIvSearch.setVisibility(View.GONE);
                travelId = getIntent().getStringExtra("travelId");
                title = getIntent().getStringExtra("title");
                content = getIntent().getStringExtra("content");
                imgUrl = getIntent().getStringExtra("imgUrl");

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connects again on every resume. The result callbacks are left empty, so the list loads
        // whether or not the connection succeeds.
        RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
            @Override
            public void onSuccess(String token) {

            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    protected void initData() {

        // A pull drops all rows and restarts from page 1. The list is cleared and the adapter
        // notified before the request, so rows from the old data are not shown alongside the new
        // page.
        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                listData.clear();
                adapter.notifyDataSetChanged();
                getMyAttention();
            }
        });
        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, loads at pages 1 and 2 fetch pages 2 and 3. At page 3 no
                // request is sent, and the footer switches to its no-more-data state after one
                // second.
                if (pageNum >= totalPage) {
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);
                } else {
                    pageNum++;
                    getMyAttention();
                }
            }
        });
        mRvPer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before the first getMyAttention, because its response handler
        // calls adapter.notifyDataSetChanged.
        adapter = new NewAdapter(listData);
        mRvPer.setAdapter(adapter);
        getMyAttention();
    }

    private void getMyAttention() {
        String userId = BaseApplication.getACache().getAsString("user_id");
        // No request is made without a stored user id; a pull's indicators are finished.
        if (TextUtils.isEmpty(userId)) {
            mSmRl.finishRefresh();
            mSmRl.finishLoadMore(1000);
            return;
        }
        // Requests the current pageNum for the cached user id parsed as an int. Success and
        // failure both end by finishing the refresh and load-more indicators, so a pull never
        // stays spinning.
        subscribe(StringHttp.getInstance().getMyAttentionList(pageNum, Integer.parseInt(userId), null),
                new HttpSubscriber<FansBean>() {
                    @Override
                    public void onNext(FansBean o) {
                        // Rows are added only when every nested level of the response is present.
                        // A missing level shows the error view with a retry instead.
                        if (o != null
                                && o.getGet_followed_user_response() != null
                                && o.getGet_followed_user_response().getUser_profile_list() != null
                                && o.getGet_followed_user_response().getUser_profile_list().getUser_profile() != null) {
                            // Appends rather than replaces, so earlier pages stay in the list.
                            // Refresh clears the list before the first page.
                            listData.addAll(o.getGet_followed_user_response().getUser_profile_list().getUser_profile());
                            adapter.notifyDataSetChanged();
                            mLoadView.showContainer(true);
                            // Pages hold 20 items. For example, 45 items gives 45/20 = 2 with
                            // remainder 5, so 3 pages, while 40 items gives exactly 2 pages and 0
                            // items gives 1. A negative total matches no branch and leaves
                            // totalPage unchanged.
                            if (pageNum == 1) {
                                int totalItem = o.getGet_followed_user_response().getTotal_item();
                                int total = totalItem / 20;
                                if (totalItem > 0 && totalItem % 20 == 0) {
                                    totalPage = total;
                                } else if (totalItem == 0) {
                                    totalPage = 1;
                                } else if (totalItem > 0 && totalItem % 20 != 0) {
                                    totalPage = total + 1;
                                }
                            }
                        } else {
                            // Retry calls getMyAttention with the same pageNum, so the failed page
                            // is requested again.
                            mLoadView.setErrorShown(true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getMyAttention();
                                }
                            });
                        }
                        mSmRl.finishRefresh();
                        mSmRl.finishLoadMore(1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failure: shows a toast and the error view, whose retry
                        // re-requests the current page.
                        ToastUtils.showToast("请检查当前网络");
                        mLoadView.setErrorShown(true, new View.OnClickListener() {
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

    /**
     * Event-bus handler for the addAttentionSuccess tag. It repeats the pull-to-refresh reset
     * (page 1, empty list) and refetches, so the list picks up the change. The string payload is
     * unused.
     */
    @Subscriber(tag = "addAttentionSuccess")
    public void refreshData(String str) {
        pageNum = 1;
        listData.clear();
        adapter.notifyDataSetChanged();
        getMyAttention();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the screen and consumes the event. Auto-repeated back
        // events and all other keys return false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return false;
    }

    public class NewAdapter extends RecyclerView.Adapter {

        /**
         * Same list instance as the activity's listData, so appends and clears made by the
         * activity are what this adapter shows.
         */
        private List<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> mData;

        private NewAdapter(List<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> mData) {
            this.mData = mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AttentionPeopleActivity.this).inflate(R.layout.attention_people_item, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            // The row's attention label is always hidden here.
            vh.tvAttention.setVisibility(View.GONE);
            // The user id is kept as both a string for sending and an int for opening a chat. The
            // other fields are captured for the click handler.
            final String tragID = mData.get(position).getUser_id() + "";
            final String url = mData.get(position).getAvatar();
            String sex = mData.get(position).getSex();
            final String nick = mData.get(position).getRealname();
            String summary = mData.get(position).getSummary();
            final int userId = mData.get(position).getUser_id();
            // An empty summary sets empty text explicitly, so a recycled row does not keep the
            // previous user's summary.
            if (!TextUtils.isEmpty(summary)) {
                vh.tvSay.setText(summary);
            } else {
                vh.tvSay.setText("");
            }

            // Only an exact match with this literal picks the male icon. Any other value,
            // including null, gets the female icon.
            if ("男".equals(sex)) {
                vh.tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        AttentionPeopleActivity.this.getResources().getDrawable(R.drawable.icon_male), null);
            } else {
                vh.tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        AttentionPeopleActivity.this.getResources().getDrawable(R.drawable.icon_femal), null);
            }
            vh.tvNick.setText(nick);
            FrescoUtils.loadImage(url, vh.simpleDraweeView);
            vh.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a share type, a tap opens a private chat. With one, the switch maps
                    // each known share type to a fixed integer type for sendTourOrRoadMessage.
                    // share_jigsaw sends imgUrl as an image instead, and unknown types do nothing.
                    if (TextUtils.isEmpty(shareType)) {
                        RongIMManager.getInstance().startPrivateChat(AttentionPeopleActivity.this, userId + "", nick, url);
                    } else {
                        switch (shareType) {
                            case 	"share_tour":
                                sendTourOrRoadMessage(1, tragID, nick, url);
                                break;
                            case    "share_road":
                                sendTourOrRoadMessage(0, tragID, nick, url);
                                break;
                            case    "share_photo_book":
                                sendTourOrRoadMessage(5, tragID, nick, url);
                                break;
                            case "share_memory_book":
                                sendTourOrRoadMessage(9, tragID, nick, url);
                                break;
                            case    "share_memory_book_article":
                                sendTourOrRoadMessage(10, tragID, nick, url);
                                break;
                            case    "share_old_village":
                                sendTourOrRoadMessage(2, tragID, nick, url);
                                break;
                            case    "share_place":
                                sendTourOrRoadMessage(3, tragID, nick, url);
                                break;
                            case    "share_jigsaw":
                                sendImageMessage(tragID, imgUrl);
                                break;
                            case    "share_link":
                                sendTourOrRoadMessage(6, tragID, nick, url);
                                break;
                            case    "share_article":
                                sendTourOrRoadMessage(7, tragID, nick, url);
                                break;
                            case    "share_jieban":
                                sendTourOrRoadMessage(8, tragID, nick, url);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }

        /**
         * Wraps the single path in a one-item LocalMedia list marked as an image, and sends it to
         * the user in a private conversation. The screen finishes right after the send call,
         * without waiting for any result.
         */
        private void sendImageMessage(String targetId, String path) {
            ArrayList<LocalMedia> selectImgList = new ArrayList<LocalMedia>();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(path);
            localMedia.setPictureType("image");
            selectImgList.add(localMedia);

            SendMediaMananger.getInstance().sendMedias(Conversation.ConversationType.PRIVATE, targetId,
                    selectImgList, false);
            finish();
        }

        /**
         * Builds the card from the share extras read in initUI. The title parameter is the
         * recipient's nick, which shadows the field, so the card's title is taken through the
         * outer instance. imgUrl becomes the card logo.
         */
        private void sendTourOrRoadMessage(int type, final String targetId, final String title,
                                           final String avart) {
            WebUrlInfo webUrlInfo = new WebUrlInfo();
            webUrlInfo.type = type;
            webUrlInfo.content = content;
            webUrlInfo.title = AttentionPeopleActivity.this.title;
            webUrlInfo.logo = imgUrl;
            webUrlInfo.travelID = travelId;
            RongIMManager.getInstance().sendTourMessage(targetId, webUrlInfo,
                    Conversation.ConversationType.PRIVATE, new IRongCallback.ISendMediaMessageCallback() {
                        @Override
                        public void onProgress(Message message, int i) {

                        }

                        @Override
                        public void onCanceled(Message message) {
                            // Cancel, success and error all end the same way: the chat with the
                            // recipient opens and this screen closes. A failed send still lands
                            // the user in that chat.
                            RongIMManager.getInstance().startPrivateChat(AttentionPeopleActivity.this, targetId, title, avart);
                            finish();
                        }

                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            RongIMManager.getInstance().startPrivateChat(AttentionPeopleActivity.this, targetId, title, avart);
                            finish();
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            RongIMManager.getInstance().startPrivateChat(AttentionPeopleActivity.this, targetId, title, avart);
                            finish();
                        }
                    });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of throwing.
            return mData == null ? 0 : mData.size();
        }

        class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.sv_avatar)
            SimpleDraweeView simpleDraweeView;
            @BindView(R.id.tv_nick)
            TextView tvNick;
            @BindView(R.id.tv_say)
            TextView tvSay;
            @BindView(R.id.tv_attention)
            TextView tvAttention;
            @BindView(R.id.rl_userInfo)
            RelativeLayout item;

            public VH(View view) {
                super(view);
                // Fills the annotated fields from the row view. A missing id or mismatched type
                // fails here, when the holder is created.
                ButterKnife.bind(this, view);
            }
        }
    }

}
