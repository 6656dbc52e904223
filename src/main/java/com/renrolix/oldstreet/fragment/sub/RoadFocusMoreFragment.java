/*
 * Shows a paged feed of tour topics with pull-to-refresh and load-more, and falls back to a panel
 * of follow suggestions, six per page, when the first page is empty. refresh() and loadMore() set
 * pageNum and call loadData. Its callback updates loadframe, replaces or appends lists by the
 * current pageNum, and stops both refresh indicators. initFocusMen builds the suggestion list, and
 * getFocusMenLists pages it by focusPageNum, which the change button cycles. Views are bound by
 * ButterKnife in onCreateView and unbound in onDestroyView, and events posted under several
 * EventBus tags lead back to refresh().
 */
package com.renrolix.oldstreet.fragment.sub;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.FocusAdapter;
import com.renrolix.oldstreet.adapter.RoadTourAdapter;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.FocusBean;
import com.renrolix.oldstreet.model.RoadDiscoverCopyBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 关注界面
 */
public class RoadFocusMoreFragment extends SellBaseFragment implements View.OnClickListener {

    private static final String TAG = "=========";
    @BindView(R.id.focus_recy)
    RecyclerView focusRecy;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.near_list)
    RelativeLayout nearList;
    @BindView(R.id.focus_recy_men)
    RecyclerView focusRecyMen;
    @BindView(R.id.focus_change)
    TextView focusChange;
    @BindView(R.id.focus_refresh)
    TextView focusRefresh;
    @BindView(R.id.near_ll_list)
    NestedScrollView nearLlList;
    @BindView(R.id.loadframe)
    LoadingFrameView loadframe;

    /**
     * Built once in initViews; later feed data reaches it through setData.
     */
    private RoadTourAdapter adapter;
    /**
     * Each first-page response replaces this list with the response's own list, or an empty list
     * when the response has none.
     * Later pages append to it.
     */
    private List<ChatTopicBean> lists = new ArrayList<>();
    /**
     * Set only by initFocusMen; getFocusMenLists pushes each non-empty suggestion page into it.
     */
    private FocusAdapter focusAdapter;
    private List<FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean> focusBeanList = new ArrayList<>();
    /**
     * Feed page for the next request; 1 selects the branch in loadData that replaces lists.
     */
    private int pageNum = 1;
    /**
     * Suggestion page shown, starting at 1; the change button wraps it back to 1 after totalPage.
     */
    private int focusPageNum = 1;
    private int totalPage = 1;
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_focus_recy;
    }

    @Override
    protected void initViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        focusRecy.setLayoutManager(layoutManager);
        // Starts on the empty initial lists; loadData supplies later data.
        adapter = new RoadTourAdapter(getActivity(), lists);
        focusRecy.setAdapter(adapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });


        focusChange.setOnClickListener(this);
        focusRefresh.setOnClickListener(this);


    }

    @Override
    public void onResume() {
        // Reloads the feed from page 1 on every resume, in addition to the initData
        // request.
        super.onResume();
        refresh();
    }

    @Override
    public void initData() {
        // pageNum is 1 here, so the response takes the replace branch.
        loadData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.focus_change:
                // Cycles 1, 2, and so on up to totalPage, then back to 1; with totalPage 1 each
                // click asks for page 1 again.
                if (focusPageNum >= totalPage) {
                    focusPageNum = 1;
                } else {
                    focusPageNum++;
                }
                getFocusMenLists();

                break;
            case R.id.focus_refresh:
                // Restarts suggestions at page 1 and reloads the feed; the suggestion list is
                // fetched again only if the new first page is empty.
                focusPageNum = 1;
                refresh();
                break;

        }
    }

    protected void loadData() {

        // Only pageNum changes between requests; the remaining arguments are fixed.
        subscribe(StringHttp.getInstance().getRoadTourFocusList(pageNum, true, null, null, null, false),
                new HttpSubscriber<RoadDiscoverCopyBean>() {
                    @Override
                    public void onNext(RoadDiscoverCopyBean arrayList) {
                        // Called with true on every successful response, whichever page it is;
                        // onError does not call it.
                        loadframe.delayShowContainer(true);
                        if (pageNum == 1) {

                            // The branch reads pageNum at response time. A null topic list is
                            // replaced by an empty one, so lists is never null after this.
                            lists = arrayList.getFind_main_page_essay_response().getChat_topics().getChat_topic();
                            if (lists == null) {
                                lists = new ArrayList<>();
                            }
                            // An empty first page builds and fetches the suggestion panel, shows
                            // nearLlList and hides nearList; the feed adapter gets no setData call
                            // here.
                            if (lists == null || lists.size() == 0) {
                                initFocusMen();
                                nearLlList.setVisibility(View.VISIBLE);
                                nearList.setVisibility(View.GONE);
                            } else {
                                nearLlList.setVisibility(View.GONE);
                                nearList.setVisibility(View.VISIBLE);
                                adapter.setData(lists);
                            }
                        } else {


                            // A null later page appends nothing, but the adapter still receives
                            // the list.
                            List<ChatTopicBean> more = arrayList.getFind_main_page_essay_response().getChat_topics().getChat_topic();
                            if (more != null) {
                                lists.addAll(more);
                            }
                            adapter.setData(lists);

                        }

                        // One callback serves both pull-to-refresh and load-more, so both
                        // indicators are stopped.
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes loadMore's increment. A failed page 4 leaves pageNum at 3, so the
                        // next pull-up retries page 4; page 1 is never decremented.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                    }
                });

    }

    private void initFocusMen() {
        // The manager turns off vertical scrolling for this list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        focusRecyMen.setLayoutManager(layoutManager);
        // A new adapter is created each time a first page is empty, then page focusPageNum is
        // fetched.
        focusAdapter = new FocusAdapter(getActivity(), focusBeanList);
        focusRecyMen.setAdapter(focusAdapter);
        getFocusMenLists();

    }


    private void getFocusMenLists() {
        // Asks for six suggestions per page.
        subscribe(StringHttp.getInstance().getRoadFocusList(focusPageNum, 6),
                new HttpSubscriber<FocusBean>() {
                    @Override
                    public void onNext(FocusBean focusBean) {
                        // Null or empty results leave focusBeanList, the adapter and totalPage
                        // unchanged.
                        if (focusBean.getFollowers_query_response().getFollow_other_query_results().getFollow_other_query_result() != null && focusBean.getFollowers_query_response().getFollow_other_query_results().getFollow_other_query_result().size() > 0) {
                            focusBeanList = focusBean.getFollowers_query_response().getFollow_other_query_results().getFollow_other_query_result();
                            focusAdapter.setData(focusBeanList);

                            // Only the page-1 response sets totalPage; later pages reuse it.
                            if (focusPageNum == 1) {
                                int totalCount = focusBean.getFollowers_query_response().getTotal_item();

                                if (totalCount > 0 && totalCount % 5 == 0) {
                                    totalPage = totalCount / 5;
                                } else if (totalCount == 0) {
                                    totalPage = 1;
                                } else if (totalCount > 0 && totalCount % 20 != 0) {
                                    totalPage = totalCount / 5 + 1;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Subscriber(tag = "road_refresh")
    public void refreshRoad(boolean isRefresh) {
        // A posted true reloads from page 1; false is ignored.
        if (isRefresh) {
            refresh();
        }
    }

    @Subscriber(tag = "tour_road_add_comment")
    public void refreshComment(boolean isRefresh) {
        // Same as refreshRoad, for the tour_road_add_comment tag.
        if (isRefresh) {
            refresh();
        }
    }

    @Subscriber(tag = "focus_refresh")
    public void userFocus(Message message) {
        // Any non-null Message reloads, and its fields are not read. The adapter check skips
        // events that arrive before initViews.
        if (null != message) {
            if (adapter != null) {
                refresh();
            }
        }
    }

    public void loadMore() {
        // pageNum is advanced before the request and rolled back if the request fails.
        pageNum++;
        loadData();
    }

    public void refresh() {
        // Page 1 makes loadData replace lists rather than append to them.
        pageNum = 1;
        loadData();
    }

    @Subscriber(tag = "clickTwo")
    public void refresh(String refresh) {

        // Only the fragment visible to the user scrolls to the top and refreshes.
        if (this.getUserVisibleHint()) {

            Log.d("luobo", "----------------Frocus");
            focusRecy.scrollToPosition(0);
            // autoRefresh fires the OnRefreshListener from initViews, which calls refresh().
            mSmartRefreshLayout.autoRefresh();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by the base class, and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone; calling unbind twice on the same
        // Unbinder would throw.
        unbinder.unbind();
    }
}
