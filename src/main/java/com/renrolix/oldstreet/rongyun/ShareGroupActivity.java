/*
 * Lets the user pick one of their chat groups, which are fetched page by page, and sends either a
 * forwarded message or a share card to the picked group. initUI wires the list, pull-to-refresh
 * and load-more. initData reads the intent extras and calls getData, which appends each page to
 * groupList; ShareGroupAdapter reads that same list. Tapping a row forwards the parcelled
 * MessageContent when shareType is empty, or otherwise sends the share kind that shareType names.
 * Most send outcomes post SHARE_GROUP_FINISH on EventBus and finish the activity.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.MyGroupListResponseBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.StringUtils;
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
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ShareGroupActivity extends SayActivity implements View.OnClickListener{
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    private ShareGroupAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Last page number, set only from the first page's total count; load-more stops once pageNum
     * reaches it.
     */
    private int totalPage;
    /**
     * One-based page index sent with each request; refresh and the error retry reset it to 1.
     */
    private int pageNum = 1;
    /**
     * The message to forward, taken from the "msg" extra; it is used only when shareType is empty.
     */
    private MessageContent messageContent;

    private String shareType;
    private String travelId;
    private String title;
    private String content;
    private String imgUrl;

    /**
     * The same list object is handed to ShareGroupAdapter, so every change here must be followed
     * by notifyDataSetChanged to reach the screen.
     */
    private List<MyGroupListResponseBean.GetImGroupSearchListResponseBean.ImGroupsBean.ImGroupBean> groupList = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_group_list);
        mIvBack.setOnClickListener(this);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new ShareGroupAdapter(groupList);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Old rows are cleared and the adapter is told before the fetch, so stale groups
                // vanish at once and page 1 is not appended after them.
                groupList.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                getData();
            }
        });
        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3 and pageNum 3, no request is made; after a 1000 ms delay the
                // footer switches to its no-more-data state.
                if (pageNum >= totalPage) {
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);
                } else {
                    // The page number is bumped before getData reads it, so the request asks for
                    // the next page.
                    pageNum = pageNum + 1;
                    getData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Null when the extra is absent; sendMessage then does nothing on a tap.
            messageContent = getIntent().getParcelableExtra("msg");
            shareType = getIntent().getStringExtra("shareType");
            // A non-empty shareType puts the screen in share mode and loads the card fields;
            // otherwise it is in forward mode and only messageContent matters.
            if (!TextUtils.isEmpty(shareType)) {
                mTvTitle.setText("分享到群");
                travelId = getIntent().getStringExtra("travelId");
                title = getIntent().getStringExtra("title");
                content = getIntent().getStringExtra("content");
                imgUrl = getIntent().getStringExtra("imgUrl");
            } else {
                mTvTitle.setText("选择群");
            }
        }
        getData();
    }

    private void getData() {
        // The page number goes out as a decimal string, with null as the second argument.
        subscribe(StringHttp.getInstance().getRongGroupList(pageNum + "", null), new HttpSubscriber<MyGroupListResponseBean>() {
            @Override
            public void onNext(MyGroupListResponseBean myGroupListResponseBean) {
                // Both indicators are stopped whichever gesture started the request; load-more
                // finishes after a 1000 ms delay.
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                if (myGroupListResponseBean != null && myGroupListResponseBean.getGet_im_group_search_list_response() != null) {
                    MyGroupListResponseBean.GetImGroupSearchListResponseBean get_im_group_search_list_response = myGroupListResponseBean.getGet_im_group_search_list_response();
                    // Only the first page's response sets totalPage, assuming 20 groups per page;
                    // total_item must be numeric text, trimmed of spaces.
                    if (pageNum == 1) {
                        int total_item = Integer.valueOf(get_im_group_search_list_response.getTotal_item().trim());
                        // Examples: 40 items give 2 pages, 45 give 45 / 20 + 1 = 3, and 0 gives 1,
                        // so load-more stops at once.
                        if (total_item > 0 && total_item % 20 == 0) {
                            totalPage = (total_item / 20);
                        } else if (total_item == 0) {
                            totalPage = 1;
                        } else if ((total_item > 0) && (total_item % 20 != 0)) {
                            totalPage = (total_item / 20) + 1;
                        }
                    }
                    // An empty or missing group list switches the whole view to the "no groups"
                    // state only when no groups have been loaded.
                    if (get_im_group_search_list_response.getIm_groups() != null && get_im_group_search_list_response.getIm_groups().getIm_group() != null && get_im_group_search_list_response.getIm_groups().getIm_group().size() > 0) {
                        mLoadingFv.setContainerShown(true, 0);
                        List<MyGroupListResponseBean.GetImGroupSearchListResponseBean.ImGroupsBean.ImGroupBean> im_group = get_im_group_search_list_response.getIm_groups().getIm_group();
                        // Groups are appended, so pages pile up in request order.
                        groupList.addAll(im_group);
                        mAdapter.notifyDataSetChanged();
                    } else if (groupList.isEmpty()) {
                        mLoadingFv.setNoInfo("暂无群组");
                        mLoadingFv.setNoIcon(R.drawable.icon_no_friend);
                        mLoadingFv.setNoShown(true);
                    }
                    return;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                // The error view's retry drops the loaded groups and fetches again from page 1.
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        groupList.clear();
                        pageNum = 1;
                        getData();
                    }
                });
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    class ShareGroupAdapter extends RecyclerView.Adapter {
        /**
         * Refers to the activity's groupList, not a copy, so it reflects every page appended
         * there.
         */
        private List<MyGroupListResponseBean.GetImGroupSearchListResponseBean.ImGroupsBean.ImGroupBean> imGroupListBeen;

        private ShareGroupAdapter(List<MyGroupListResponseBean.GetImGroupSearchListResponseBean.ImGroupsBean.ImGroupBean> imGroupListBeen) {
            this.imGroupListBeen = imGroupListBeen;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false because RecyclerView attaches item views itself.
            return new FriendListHolder(LayoutInflater.from(ShareGroupActivity.this).
                    inflate(R.layout.item_group_member_list, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
            FriendListHolder holder = (FriendListHolder) viewHolder;
            // The first-letter header is hidden on every group row.
            holder.tvFirstWord.setVisibility(View.GONE);

            // An empty or null avatar URL falls back to the local square default image.
            if (!TextUtils.isEmpty(imGroupListBeen.get(i).getAvatar())) {
                FrescoUtils.loadImage(imGroupListBeen.get(i).getAvatar(), holder.userIcon);
            } else {
                FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, holder.userIcon);
            }
            holder.userName.setText(StringUtils.getNickName(imGroupListBeen.get(i).getId(), imGroupListBeen.get(i).getGroup_name()));

            // The click handler uses the position from bind time and reads the group from the list
            // only when tapped.
            holder.rlItem.setOnClickListener(v -> {
                        // An empty shareType means forward mode, so the parcelled message is sent;
                        // anything else sends a share of that kind.
                        if (TextUtils.isEmpty(shareType)){
                            sendMessage(imGroupListBeen.get(i).getId());
                        }else {
                            sharefriend(imGroupListBeen.get(i).getId(), imGroupListBeen.get(i).getGroup_name(), imGroupListBeen.get(i).getAvatar());
                        }

                    }

            );
        }
        /**
         * Sends messageContent to the group as a GROUP conversation; if messageContent is null the
         * tap has no effect.
         */
        private void sendMessage(String targetId) {
            if (messageContent != null) {
                RongIMManager.getInstance().sendMessage(targetId, messageContent, Conversation.ConversationType.GROUP, "", "", new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        // Success, error and cancel each show a short toast, post an empty event
                        // tagged SHARE_GROUP_FINISH to that tag's subscribers, and close this
                        // screen.
                        ToastUtils.showToast("已发送");
                        EventBus.getDefault().post("", "SHARE_GROUP_FINISH");
                        ShareGroupActivity.this.finish();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        ToastUtils.showToast("发送失败");
                        EventBus.getDefault().post("", "SHARE_GROUP_FINISH");
                        ShareGroupActivity.this.finish();
                    }

                    @Override
                    public void onCanceled(Message message) {
                        ToastUtils.showToast("发送取消");
                        EventBus.getDefault().post("", "SHARE_GROUP_FINISH");
                        ShareGroupActivity.this.finish();
                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }
                });
            }
        }

        private void sharefriend(String targetId, String FriendName, String avart) {
            // shareType is non-empty here because the caller checked it; an unknown value reaches
            // default and nothing is sent.
            switch (shareType) {
                // Each case passes its own int, which sendTourOrRoadMessage stores as the card's
                // type.
                case "share_road":
                    //分享线路
                    sendTourOrRoadMessage(0, targetId, FriendName, avart);
                    break;
                case "share_new_jigsaw":
                    sendTourOrRoadMessage(11, targetId, FriendName, avart);
                    break;
                case "share_tour":
                    //分享游记
                    sendTourOrRoadMessage(1, targetId, FriendName, avart);
                    break;
                case "share_photo_book":
                    //分享照片书
                    sendTourOrRoadMessage(5, targetId, FriendName, avart);
                    break;
                case "share_memory_book":
                    //回忆之书（装满回忆的瓶子）
                    sendTourOrRoadMessage(9, targetId, FriendName, avart);
                    break;
                case "share_memory_book_article":
                    //文章
                    sendTourOrRoadMessage(10, targetId, FriendName, avart);
                    break;
                case "share_old_village":
                    //分享古村
                    sendTourOrRoadMessage(2, targetId, FriendName, avart);
                    break;
                case "share_place":
                    //分享景点
                    sendTourOrRoadMessage(3, targetId, FriendName, avart);
                    break;
                case "share_jigsaw":
                    //分享拼图
                    sendImageMessage(targetId, imgUrl);
                    break;
                case "share_link":
                    //分享链接
                    sendTourOrRoadMessage(6, targetId, FriendName, avart);
                    break;
                case "share_article":
                    //分享文章
                    sendTourOrRoadMessage(7, targetId, FriendName, avart);
                    break;
                case "share_jieban":
                    //分享结伴
                    sendTourOrRoadMessage(8, targetId, FriendName, avart);
                    break;
                default:
                    break;
            }

        }

        /**
         * Wraps imgUrl as a single LocalMedia of picture type "image" and hands it to
         * SendMediaMananger for the group. The screen then closes straight away, with no wait for
         * a result and no SHARE_GROUP_FINISH post.
         */
        private void sendImageMessage(String targetId, String imgUrl) {
            ArrayList<LocalMedia> list = new ArrayList<>();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(imgUrl);
            localMedia.setPictureType("image");
            list.add(localMedia);
            SendMediaMananger.getInstance().sendMedias(Conversation.ConversationType.GROUP, targetId, list, false);
            ShareGroupActivity.this.finish();
        }

        /**
         * The card's title, content, logo and travel id all come from intent extras. The group
         * name and avatar are used only to open the group chat once sending ends.
         */
        private void sendTourOrRoadMessage(final int type, final String targetId, final String FriendName, final String avart) {

            WebUrlInfo webUrlInfo = new WebUrlInfo();
            webUrlInfo.type = type;
            webUrlInfo.content = content;
            webUrlInfo.title = title;
            webUrlInfo.logo = imgUrl;
            webUrlInfo.travelID = travelId;

            RongIMManager.getInstance().sendTourMessage(targetId, webUrlInfo, Conversation.ConversationType.GROUP, new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    // Success does not finish here; shareSuccess makes a server call first and
                    // finishes from its callbacks.
                    shareSuccess(targetId, FriendName, avart);
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    EventBus.getDefault().post("", "SHARE_GROUP_FINISH");
                    // A failed or cancelled send still posts SHARE_GROUP_FINISH, opens the group
                    // chat and closes this screen.
                    RongIMManager.getInstance().startGroupChat(ShareGroupActivity.this, targetId, FriendName, avart);
                    ShareGroupActivity.this.finish();
                }

                @Override
                public void onCanceled(Message message) {
                    EventBus.getDefault().post("", "SHARE_GROUP_FINISH");
                    RongIMManager.getInstance().startGroupChat(ShareGroupActivity.this, targetId, FriendName, avart);
                    ShareGroupActivity.this.finish();
                }

                @Override
                public void onProgress(Message message, int i) {

                }
            });
        }

        private void shareSuccess(String targetId, String FriendName, String avart) {
            // Runs only when both the group id and travelId are non-empty. Both must be decimal
            // integers, because Integer.parseInt converts them for addGangToGroup.
            if (!TextUtils.isEmpty(targetId)&&!TextUtils.isEmpty(travelId)){
                subscribe(StringHttp.getInstance().addGangToGroup(Integer.parseInt(travelId), Integer.parseInt(targetId)), new HttpSubscriber<UserResponse>() {
                    @Override
                    public void onNext(UserResponse userResponse) {
                        // Success and error of addGangToGroup lead to the same steps: post the
                        // finish event, open the group chat, close this screen.
                        EventBus.getDefault().post("", "SHARE_GROUP_FINISH");
                        RongIMManager.getInstance().startGroupChat(ShareGroupActivity.this,targetId,FriendName,avart);
                        ShareGroupActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        EventBus.getDefault().post("", "SHARE_GROUP_FINISH");
                        RongIMManager.getInstance().startGroupChat(ShareGroupActivity.this,targetId,FriendName,avart);
                        ShareGroupActivity.this.finish();
                    }
                });
            }

        }


        class FriendListHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.user_icon)
            SimpleDraweeView userIcon;
            @BindView(R.id.tv_first_word)
            TextView tvFirstWord;
            @BindView(R.id.tv_name)
            TextView userName;
            @BindView(R.id.ll_userInfo)
            LinearLayout llUserInfo;
            @BindView(R.id.rl_item)
            RelativeLayout rlItem;

            public FriendListHolder(@NonNull View itemView) {
                super(itemView);
                // ButterKnife.bind fills the five fields through FriendListHolder_ViewBinding,
                // which fails if an id is missing from item_group_member_list.
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public int getItemCount() {
            // The count follows groupList directly, since both names refer to the same list.
            return imGroupListBeen.size();
        }
    }
}
