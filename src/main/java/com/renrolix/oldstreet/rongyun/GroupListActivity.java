/*
 * Shows a paged list of groups with pull-to-refresh and load-more. initData() fetches page 1,
 * refresh resets to page 1, and load-more asks for the next page until the page count from the
 * first response is reached. Every response is appended to groupList, which the adapter shares, so
 * the list always grows until a refresh or retry clears it. Pull, load-more and retry all go
 * through getData(), which reads the shared pageNum and writes totalPage.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.MyGroupListResponseBean;
import com.renrolix.oldstreet.rongyun.adapter.GroupListAdapter;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends SayActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    private LinearLayoutManager mLinearLayoutManager;
    private GroupListAdapter mAdapter;
    /**
     * One-based page number sent to the server; the refresh and retry paths reset it to 1.
     */
    private int pageNum = 1;
    /**
     * Number of pages, set only while handling the page-1 response; it stays 0 until that response
     * arrives.
     */
    private int totalPage;
    /**
     * The adapter holds this same list, so every change here is followed by
     * notifyDataSetChanged().
     */
    private List<MyGroupListResponseBean.GetImGroupSearchListResponseBean.ImGroupsBean.ImGroupBean> groupList = new ArrayList<>();
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_group_list);
        mIvBack.setOnClickListener(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new GroupListAdapter(this, groupList);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before reloading page 1 keeps rows from being listed twice, because
                // getData() only appends.
                groupList.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                getData();
            }
        });
        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // At or past the last page, the no-more-data footer is shown after a one-second
                // delay; if totalPage is still 0 the first load-more also ends here.
                if (pageNum>=totalPage){
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();
                        }
                    },1000);
                }else {
                    // The page number is advanced before the request, so getData() fetches the
                    // next page.
                    pageNum++;
                    getData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }


    private void getData() {
        // The page number goes to the server as a string, and the second argument is always null.
        subscribe(StringHttp.getInstance().getRongGroupList(pageNum + "",null), new HttpSubscriber<MyGroupListResponseBean>() {
            @Override
            public void onNext(MyGroupListResponseBean bean) {
                // Both indicators are stopped first, so they end even when the response is empty.
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                if(bean==null||bean.getGet_im_group_search_list_response()==null){
                    return;
                }
                MyGroupListResponseBean.GetImGroupSearchListResponseBean get_im_group_search_list_response = bean.getGet_im_group_search_list_response();
                if (pageNum == 1) {
                    // Integer.valueOf throws NumberFormatException if the trimmed total is not a
                    // whole number.
                    int total_item = Integer.valueOf(get_im_group_search_list_response.getTotal_item().trim());
                    // totalPage is the total divided by 20, rounded up: 45 items gives 2 remainder
                    // 5, so 3 pages; 40 gives 2; 0 gives 1. A negative total leaves totalPage
                    // unchanged.
                    int pageCount = total_item / 20;
                    if(total_item > 0 && total_item % 20 == 0){
                        totalPage = pageCount;
                    } else if (total_item == 0) {
                        totalPage=1;
                    } else if(total_item > 0 && total_item % 20 != 0){
                        totalPage = pageCount + 1;
                    }

                }
                if (get_im_group_search_list_response.getIm_groups()!=null&&get_im_group_search_list_response.getIm_groups().getIm_group()!=null&&get_im_group_search_list_response.getIm_groups().getIm_group().size() > 0) {
                    // Any non-empty page switches the frame to the list, even if an empty or error
                    // view was showing before.
                    mLoadingFv.setContainerShown(true, 0);
                    List<MyGroupListResponseBean.GetImGroupSearchListResponseBean.ImGroupsBean.ImGroupBean>
                            im_group = get_im_group_search_list_response.getIm_groups().getIm_group();
                    groupList.addAll(im_group);
                    mAdapter.notifyDataSetChanged();
                } else if (groupList.isEmpty()) {
                    // A response with no groups shows the empty view with this text and icon, unless
                    // groups are already listed.
                    mLoadingFv.setNoInfo("暂无群组");
                    mLoadingFv.setNoIcon(R.drawable.icon_no_friend);
                    mLoadingFv.setNoShown(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The superclass handler runs first; then both indicators are stopped, as in
                // onNext, before the error view is shown.
                super.onError(e);
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                // Retry starts over from page 1 with an empty list, the same as pull-to-refresh.
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        groupList.clear();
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
        // Only the back arrow is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }
}
