/*
 * Shows the chat messages in one conversation that match a search keyword, fetched page by page,
 * and opens the chosen message in the chat screen. initData reads the keyword, peer id and channel
 * type from the intent and calls getData. Each response is appended to contentList, which the
 * adapter reads directly, so the activity and the adapter share one backing list. Pull-to-refresh
 * and the error view's retry both clear that list, reset pageNum to 1 and fetch again. Load-more
 * advances pageNum until it reaches totalPage, which only a page-1 response sets.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ConversationRecordBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class GlobalSearchRecordContentListActivity extends SayActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_manage)
    TextView mTvManager;
    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;

    private NewAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private String keyWord;
    private String targetId;
    private String channeltype;
    /**
     * Current page, starting at 1; getData always requests this page, so it must be set before
     * each call.
     */
    private int pageNum = 1;
    /**
     * Page count derived from the first page's total_item; it stays 0 until a page-1 response
     * arrives.
     */
    private int totalPage;

    /**
     * Passed to NewAdapter as its data list, so rows change only by mutating this list and then
     * notifying the adapter.
     */
    private List<ConversationRecordBean.GetImSearchListResponseBean.ImContentsBean.ImContentBean> contentList = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_global_search_list);
        mTvTitle.setText("聊天记录");
        mIvBack.setOnClickListener(this);
        mTvManager.setOnClickListener(this);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new NewAdapter(contentList);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Old rows are dropped before fetching so that page 1 is not appended onto the
                // previous results.
                contentList.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                getData();
            }
        });
        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With 3 pages and pageNum 3, no request is made and the footer reports no more
                // data after one second; before any page-1 response totalPage is 0, so this branch
                // is taken too.
                if (pageNum >= totalPage) {
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);
                } else {
                    pageNum++;
                    getData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for a missing key; a null channeltype later selects a
        // private conversation.
        keyWord = getIntent().getExtras().getString("key_word");
        targetId = getIntent().getStringExtra("touserid");
        channeltype = getIntent().getStringExtra("channeltype");
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData() {
        subscribe(
                StringHttp.getInstance().getSearchList(pageNum, targetId, channeltype, keyWord),
                new HttpSubscriber<ConversationRecordBean>() {
                    @Override
                    public void onNext(ConversationRecordBean bean) {
                        // Both the refresh and the load-more indicators are finished before the
                        // null checks, so they stop even when the response is empty.
                        mSmRl.finishRefresh();
                        mSmRl.finishLoadMore(1000);
                        if (bean == null || bean.getGet_im_search_list_response() == null) {
                            return;
                        }
                        mLoadingFv.setContainerShown(true, 0);
                        ConversationRecordBean.GetImSearchListResponseBean get_im_search_list_response = bean.getGet_im_search_list_response();

                        // Only a first-page response sets totalPage, at 20 items per page: 45
                        // items gives page 2 with remainder 5, so totalPage 3; 40 gives exactly 2;
                        // 0 gives 1, so load-more stops at once.
                        if (pageNum == 1) {//初始化总页码
                            int total_item = get_im_search_list_response.getTotal_item();
                            int page = total_item / 20;

                            if (total_item > 0 && total_item % 20 == 0) {
                                totalPage = page;
                            } else if (total_item == 0) {
                                totalPage = 1;
                            } else if (total_item > 0 && total_item % 20 != 0) {
                                totalPage = page + 1;
                            }
                        }

                        // A response without a content list still sets totalPage above but adds no
                        // rows.
                        if (get_im_search_list_response.getIm_contents() == null || get_im_search_list_response.getIm_contents().getIm_content() == null) {
                            return;
                        }
                        List<ConversationRecordBean.GetImSearchListResponseBean.ImContentsBean.ImContentBean> im_content = get_im_search_list_response.getIm_contents().getIm_content();
                        // Rows are appended, so pages accumulate in request order; only the
                        // refresh and retry paths clear the list.
                        contentList.addAll(im_content);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSmRl.finishRefresh();
                        mSmRl.finishLoadMore(1000);
                        // The retry listener repeats the refresh steps: clear the rows, go back to
                        // page 1 and fetch again.
                        mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                contentList.clear();
                                mAdapter.notifyDataSetChanged();
                                pageNum = 1;
                                getData();
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is handled here; other views routed to this listener do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Row adapter that stores the list it is given, the activity's contentList, by reference, so
     * it sees every append at once.
     */
    public class NewAdapter extends RecyclerView.Adapter {

        private List<ConversationRecordBean.GetImSearchListResponseBean.ImContentsBean.ImContentBean> recordListBean;

        private NewAdapter(List<ConversationRecordBean.GetImSearchListResponseBean.ImContentsBean.ImContentBean> recordListBean) {
            this.recordListBean = recordListBean;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // All rows use one layout and one holder type, so viewType is ignored.
            return new FriendListHolder(LayoutInflater.from(GlobalSearchRecordContentListActivity.this).inflate(R.layout.item_searchlist, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final FriendListHolder friendListHolder = (FriendListHolder) holder;
            // The top label is hidden on every bind, so it never shows in this list.
            friendListHolder.tvTop.setVisibility(View.GONE);
            // A null or empty avatar URL falls back to the bundled default avatar.
            if (!TextUtils.isEmpty(recordListBean.get(position).getUser_img())) {
                FrescoUtils.loadImage(recordListBean.get(position).getUser_img(), friendListHolder.userIcon);
            } else {
                FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, friendListHolder.userIcon);
            }
            if (!TextUtils.isEmpty(recordListBean.get(position).getReal_name())) {
                friendListHolder.userName.setText(recordListBean.get(position).getReal_name());
            } else {
                // Empty strings are set explicitly so that a recycled holder does not keep a
                // previous row's name or content.
                friendListHolder.userName.setText("");
            }
            if (!TextUtils.isEmpty(recordListBean.get(position).getContent())) {
                friendListHolder.tvContent.setText(recordListBean.get(position).getContent());
            } else {
                friendListHolder.tvContent.setText("");
            }
            // The message timestamp is both shown as formatted text and passed to the conversation
            // screen below.
            final long time = recordListBean.get(position).getMsg_time_stamp();
            friendListHolder.tvTime.setText(TimerUtils.getTimeFormatText1(time));

            friendListHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts an empty payload under the "search_finish" tag on the default bus
                    // before this screen finishes, for any subscriber registered on that tag.
                    EventBus.getDefault().post("", "search_finish");
                    GlobalSearchRecordContentListActivity.this.finish();
                    // Only the exact string GROUP opens a group conversation; any other
                    // channeltype, null included, opens a private one. Both branches pass the
                    // target and sender ids as strings, plus the timestamp.
                    if ("GROUP".equals(channeltype)) {
                        RongIM.getInstance().startConversation(GlobalSearchRecordContentListActivity.this, Conversation.ConversationType.GROUP, recordListBean.get(position).getTarget_user_id() + "", recordListBean.get(position).getFrom_user_id() + "", time);
                    } else {
                        RongIM.getInstance().startConversation(GlobalSearchRecordContentListActivity.this, Conversation.ConversationType.PRIVATE, recordListBean.get(position).getTarget_user_id() + "", recordListBean.get(position).getFrom_user_id() + "", time);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return recordListBean == null ? 0 : recordListBean.size();
        }

        /**
         * Holds one row's views; the ButterKnife.bind call in the constructor fills them through
         * the holder's binding class.
         */
        class FriendListHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rc_conversation_time)
            TextView tvTime;
            @BindView(R.id.rc_conversation_content1)
            TextView tvContent;
            @BindView(R.id.user_icon)
            SimpleDraweeView userIcon;
            @BindView(R.id.tv_top)
            TextView tvTop;
            @BindView(R.id.rc_conversation_title)
            TextView userName;
            @BindView(R.id.rc_searchlist_rl)
            RelativeLayout rlItem;

            public FriendListHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
