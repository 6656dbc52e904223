/*
 * Shows a paged list of chat-record search results for a keyword taken from the "key_word" intent
 * extra. For each result it shows the first matched contact's avatar, name and match count, and a
 * tap opens the record-content screen. initData reads the keyword and calls getData, which
 * requests page pageNum and appends the result to contentList. The adapter shares that same list,
 * so each change followed by notifyDataSetChanged redraws the rows. Pull-to-refresh and error
 * retry reset to page 1, while load-more advances pageNum until it reaches totalPage. The
 * callbacks in getData use mSmRl, mAdapter and mLoadingFv, so initUI must set them up before any
 * response arrives.
 */
package com.renrolix.oldstreet.rongyun;

import android.os.Bundle;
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
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ConversationAllRecordBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class GlobalSearchRecordListActivity extends SayActivity implements View.OnClickListener {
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


    private LinearLayoutManager mLinearLayoutManager;
    private NewAdapter mAdapter;
    /**
     * Page number starting at 1 and sent to the server as a string; reset to 1 on refresh or
     * retry.
     */
    private int pageNum = 1;
    /**
     * Set only from the page-1 response and compared against pageNum on load-more; it stays 0
     * until the first response arrives.
     */
    private int totalPage;
    private String keyWord;

    /**
     * The adapter holds this same instance, so clearing or appending here changes what the list
     * shows once the adapter is notified.
     */
    private List<ConversationAllRecordBean.GetImContentSearchResponseBean.GlobalImSearchsBean.GlobalImSearchBean> contentList = new ArrayList<>();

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



        // The old rows are cleared and the adapter notified before the refetch, so page 1 replaces
        // the list instead of being added to stale results.
        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                contentList.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                getData();
            }
        });
        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNum 3 no request is sent, and the no-more-data
                // state is posted 1000 ms later on the layout instead of being set at once.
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

        // The keyword is kept for every page request and also forwarded to the content screen when
        // a row is tapped.
        keyWord = getIntent().getExtras().getString("key_word");
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData() {

        subscribe(StringHttp.getInstance().getRongRecordList(pageNum + "", keyWord), new HttpSubscriber<ConversationAllRecordBean>() {
            @Override
            public void onNext(ConversationAllRecordBean conversationAllRecordBean) {
                // Both indicators are ended before the null checks, so an empty or null response
                // still stops the refresh and load-more spinners.
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                if (conversationAllRecordBean == null)
                    return;
                if (conversationAllRecordBean.getGet_im_content_search_response() == null)
                    return;
                // The content container is shown only after a response that has a non-null search
                // body.
                mLoadingFv.setContainerShown(true, 0);
                ConversationAllRecordBean.GetImContentSearchResponseBean get_im_content_search_response = conversationAllRecordBean.getGet_im_content_search_response();


                // 20 records per page
                if (pageNum == 1) {
                    // totalPage is total_item divided by 20 and rounded up, with 0 items counting
                    // as one page: 45 items gives temp 2 plus a partial page, so 3 pages; 40 gives
                    // 2; 0 gives 1.
                    int totalItem = get_im_content_search_response.getTotal_item();
                    int temp = totalItem / 20;
                    if (totalItem > 0 && totalItem % 20 == 0) {
                        totalPage = temp;
                    } else if (totalItem == 0) {
                        totalPage = 1;
                    } else if (totalItem > 0 && totalItem % 20 != 0) {
                        totalPage = temp + 1;
                    }

                }

                // Results are appended, not swapped in, so pages build up in order; a page with
                // either level null adds nothing.
                if (get_im_content_search_response.getGlobal_im_searchs() != null && get_im_content_search_response.getGlobal_im_searchs().getGlobal_im_search() != null) {
                    List<ConversationAllRecordBean.GetImContentSearchResponseBean.GlobalImSearchsBean.GlobalImSearchBean> global_im_search = get_im_content_search_response.getGlobal_im_searchs().getGlobal_im_search();
                    contentList.addAll(global_im_search);
                    mAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error path also ends both indicators, and its retry does the same full reset
                // as pull-to-refresh.
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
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
    public void onClick(View v) {
        // tv_manage also sends its clicks here but matches no case, so tapping it does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Closes this screen when an event tagged "search_finish" is posted on the event bus; the
     * string payload is not read.
     */
    @Subscriber(tag = "search_finish")
    public void searchFinish(String str) {
        finish();
    }

    public class NewAdapter extends RecyclerView.Adapter {


        /**
         * The same list object as contentList, so the count and rows follow the activity's paging
         * without a copy.
         */
        private List<ConversationAllRecordBean.GetImContentSearchResponseBean.GlobalImSearchsBean.GlobalImSearchBean> mData;

        private NewAdapter(List<ConversationAllRecordBean.GetImContentSearchResponseBean.GlobalImSearchsBean.GlobalImSearchBean> data) {
            mData = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(GlobalSearchRecordListActivity.this).inflate(R.layout.item_global_search_list, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders are reused, so every visibility, text and avatar is reset before filling;
            // otherwise a row missing data would keep the previous row's name, count or image.
            VH vh = (VH) holder;
            vh.tvTop.setVisibility(View.GONE);
            vh.rlBottom.setVisibility(View.GONE);

            vh.rlContent.setVisibility(View.VISIBLE);
            vh.llTitle.setVisibility(View.VISIBLE);
            vh.llName.setVisibility(View.GONE);
            vh.tvTitle.setText("");
            vh.tvContent.setText("");
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, vh.userIcon);

            // Defaults used when the row has no first match: the content screen then receives "-1"
            // and an empty channel type.
            int target_user_id = -1;
            String channeltype = "";

            if (mData.get(position) != null) {
                // Only the first element of search_im supplies the avatar, name, target id and
                // channel type for the whole row.
                if (mData.get(position).getSearch_ims() != null && mData.get(position).getSearch_ims().getSearch_im() != null && mData.get(position).getSearch_ims().getSearch_im().get(0) != null) {
                    String user_img = mData.get(position).getSearch_ims().getSearch_im().get(0).getUser_img();
                    String real_name = mData.get(position).getSearch_ims().getSearch_im().get(0).getReal_name();
                    target_user_id = mData.get(position).getSearch_ims().getSearch_im().get(0).getTarget_user_id();
                    channeltype = mData.get(position).getSearch_ims().getSearch_im().get(0).getChannel_type();

                    if (!TextUtils.isEmpty(user_img)) {
                        FrescoUtils.loadImage(user_img, vh.userIcon);
                    } else {
                        FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, vh.userIcon);
                    }
                    if (!TextUtils.isEmpty(real_name)) {
                        vh.tvTitle.setText(real_name);
                    }

                    // The count line is written only when count is above 0, e.g. count 3 shows "3"
                    // followed by the fixed suffix; otherwise the field stays empty from the
                    // reset.
                    if (mData.get(position).getCount() > 0) {
                        vh.tvContent.setText(mData.get(position).getCount() + "条相关聊天记录");
                    }
                }

            }


            // The values are copied into effectively-final locals so the anonymous listener can
            // capture them; each bind replaces the listener with one holding this row's values.
            int finalTargetId = target_user_id;
            String finalChanneltype = channeltype;
            vh.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("touserid", finalTargetId + "");
                    bundle.putString("channeltype", finalChanneltype);
                    // The search keyword is passed along with the target id and channel type for
                    // the content screen.
                    bundle.putString("key_word", keyWord);
                    JumperUtils.JumpTo(GlobalSearchRecordListActivity.this, GlobalSearchRecordContentListActivity.class, bundle);
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView draws no rows instead of failing.
            return mData == null ? 0 : mData.size();
        }

        class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.user_icon)
            SimpleDraweeView userIcon;
            @BindView(R.id.tv_top)
            TextView tvTop;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.rc_searchlist_rl)
            RelativeLayout rlItem;
            @BindView(R.id.rl_content)
            RelativeLayout rlContent;
            @BindView(R.id.rl_bottom)
            RelativeLayout rlBottom;
            @BindView(R.id.ll_title)
            LinearLayout llTitle;
            @BindView(R.id.ll_name)
            LinearLayout llName;
            @BindView(R.id.rc_conversation_content1)
            TextView tvContent;
            @BindView(R.id.tv_bottom)
            TextView tvBottom;

            public VH(View itemView) {
                super(itemView);
                // Fills the annotated fields from itemView through the holder's binding class; the
                // returned unbinder is not kept.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
