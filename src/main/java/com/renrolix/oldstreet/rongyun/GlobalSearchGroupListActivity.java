/*
 * Shows group-chat search results for a keyword passed in the launching intent, fetched from the
 * server one page at a time and listed in a RecyclerView. initUI builds the list and attaches the
 * pull-to-refresh and load-more listeners, and initData reads the keyword and requests page 1.
 * Each successful getData appends the returned groups to groupList, which the adapter shares, so
 * the list grows across pages. A refresh or an error retry clears the list and starts again at
 * page 1. Tapping a row posts a search-finished event, closes this screen and opens that group's
 * chat.
 */
package com.renrolix.oldstreet.rongyun;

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
import com.renrolix.oldstreet.model.MyGroupListResponseBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 *
 * 全局搜索群聊
 */

public class GlobalSearchGroupListActivity extends SayActivity implements View.OnClickListener {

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
    private String keyWord;
    /**
     * This is the 1-based page number of the latest request. It is reset to 1 on refresh and on
     * retry, and it goes up by one with each load-more request.
     */
    private int pageNum = 1;
    /**
     * This is the page count worked out from page 1's total item count, and it stays 0 until that
     * response arrives.
     */
    private int totalPage;
    private NewAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * This list holds every row fetched so far, in page order. The adapter is given this same list
     * object, so changes made here appear in the RecyclerView after notifyDataSetChanged.
     */
    private List<MyGroupListResponseBean.GetImGroupSearchListResponseBean.ImGroupsBean.ImGroupBean> groupList = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_global_search_list);
        mTvTitle.setText("群聊");
        mIvBack.setOnClickListener(this);
        mTvManager.setOnClickListener(this);
        mLinearLayoutManager = new LinearLayoutManager(this);

        mAdapter = new NewAdapter(groupList);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows disappear immediately, before the new request is sent. Resetting
                // pageNum to 1 makes getData recompute totalPage from the fresh total.
                groupList.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                getData();
            }
        });
        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last known page is already loaded, no request is sent, and the
                // no-more-data state is set after a 1000 ms delay. For example, with totalPage 3,
                // load-more fetches pages 2 and 3, and the next pull stops here.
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
        // The keyword must be set before the first getData call, because it is sent with every
        // page request.
        keyWord = getIntent().getExtras().getString("key_word");
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData() {
        subscribe(StringHttp.getInstance().getRongGroupList(pageNum + "", keyWord), new HttpSubscriber<MyGroupListResponseBean>() {
            @Override
            public void onNext(MyGroupListResponseBean bean) {
                // Both indicators are stopped before the null check, so even an empty response
                // ends the spinner. The load-more indicator is stopped after a 1000 ms delay.
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                if (null == bean || bean.getGet_im_group_search_list_response() == null) return;
                // This line is reached only with a non-null response, so a null response leaves
                // the loading frame as it was.
                mLoadingFv.setContainerShown(true,0);
                MyGroupListResponseBean.GetImGroupSearchListResponseBean get_im_group_search_list_response = bean.getGet_im_group_search_list_response();
                //计算总共有多少页
                if (pageNum == 1) {
                    // The total arrives as text and is trimmed before parsing, and a non-numeric
                    // value makes Integer.valueOf throw NumberFormatException.
                    int totalSize = Integer.valueOf(get_im_group_search_list_response.getTotal_item().trim());
                    // Each page holds 20 items. A total of 40 gives 2 pages; 45 gives 2 full pages
                    // plus 1, so 3; and 0 gives 1, so load-more stops at once. A negative total
                    // matches no branch and leaves totalPage unchanged.
                    int fullPages = totalSize / 20;
                    if (totalSize > 0 && totalSize % 20 == 0) {
                        totalPage = fullPages;
                    } else if (totalSize == 0) {
                        totalPage = 1;
                    } else if (totalSize > 0 && totalSize % 20 != 0) {
                        totalPage = fullPages + 1;
                    }
                }

                // Each page is appended rather than replaced. A response without a group list adds
                // nothing, but pageNum still stays advanced.
                if (get_im_group_search_list_response.getIm_groups() != null && get_im_group_search_list_response.getIm_groups().getIm_group() != null) {
                    List<MyGroupListResponseBean.GetImGroupSearchListResponseBean.ImGroupsBean.ImGroupBean> im_group = get_im_group_search_list_response.getIm_groups().getIm_group();
                    groupList.addAll(im_group);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                // The retry click resets the screen exactly as pull-to-refresh does: it empties
                // the list, goes back to page 1 and sends a new request.
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        groupList.clear();
                        mAdapter.notifyDataSetChanged();
                        pageNum = 1;
                        getData();
                    }
                });
            }
        });
    }


    /**
     * The adapter holds the activity's groupList. Its count comes from mData while rows are read
     * from groupList, and both names point to the same list.
     */
    public class NewAdapter extends RecyclerView.Adapter {
        private List<MyGroupListResponseBean.GetImGroupSearchListResponseBean.ImGroupsBean.ImGroupBean> mData;

        private NewAdapter(List<MyGroupListResponseBean.GetImGroupSearchListResponseBean.ImGroupsBean.ImGroupBean> data) {
            this.mData = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(GlobalSearchGroupListActivity.this).inflate(R.layout.item_global_search_list, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            // Holders are reused for different rows, so each section's visibility is set again on
            // every bind. Group results use only the name row.
            vh.tvTop.setVisibility(View.GONE);
            vh.rlBottom.setVisibility(View.GONE);
            vh.rlContent.setVisibility(View.GONE);
            vh.llTitle.setVisibility(View.GONE);
            vh.llName.setVisibility(View.VISIBLE);
            // These values are captured as finals so that the click listener opens the group shown
            // in this row.
            final String avart = groupList.get(position).getAvatar();
            final String name = groupList.get(position).getGroup_name();
            final String groupId = groupList.get(position).getId();
            // A null or empty avatar URL falls back to the bundled square default image.
            if (!TextUtils.isEmpty(avart)) {
                FrescoUtils.loadImage(avart, vh.userIcon);
            } else {
                FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, vh.userIcon);
            }
            if (!TextUtils.isEmpty(name)) {
                vh.tvName.setText(name);
            } else {
                vh.tvName.setText("");
            }
            vh.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The empty payload is posted with the tag "search_finish" before this screen
                    // finishes. The chat is then opened with this activity as the context.
                    EventBus.getDefault().post("", "search_finish");
                    GlobalSearchGroupListActivity.this.finish();
                    RongIMManager.getInstance().startGroupChat(GlobalSearchGroupListActivity.this, groupId, name, avart);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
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

            public VH(View view) {
                super(view);
                // This call fills the annotated fields from the row's view, and the unbinder it
                // returns is not kept.
                ButterKnife.bind(this, view);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Clicks on views whose id has no case here are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
