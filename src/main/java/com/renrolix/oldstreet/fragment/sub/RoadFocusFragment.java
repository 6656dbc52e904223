/*
 * Shows a paged feed of chat topics in a pull-to-refresh list, and swaps it for a panel of follow
 * suggestions, six per page, when the first feed page comes back empty. pageNum drives the feed:
 * refresh() sets it to 1 and loadMore() advances it, then both call loadData. The loadData
 * callback replaces or appends by the current pageNum and stops both refresh indicators.
 * initFocusMen builds the suggestion list, and getFocusMenLists pages it by focusPageNum, which
 * the change button cycles through totalPage. Events posted under several EventBus tags all lead
 * back to refresh(), and scroll state changes are posted under scroll_road_up_or_down.
 */
package com.renrolix.oldstreet.fragment.sub;

import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.FocusAdapter;
import com.renrolix.oldstreet.adapter.RoadAdapter;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.FocusBean;
import com.renrolix.oldstreet.model.RoadDiscoverBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 关注界面
 */
public class RoadFocusFragment extends SellBaseFragment implements View.OnClickListener {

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
    /**
     * Created once in initViews over the initial empty lists; later feed data reaches it only
     * through setData.
     */
    private RoadAdapter adapter;
    /**
     * Each first-page response replaces this list with the response's own list, or an empty list.
     * Later pages append to whatever list the first page stored.
     */
    private List<ChatTopicBean> lists = new ArrayList<>();
    /**
     * Null until initFocusMen runs, which happens only when a first feed page is empty;
     * getFocusMenLists pushes each non-empty suggestion page into it.
     */
    private FocusAdapter focusAdapter;
    /**
     * Holds the latest non-empty suggestion page; each such response replaces it rather than
     * appending.
     */
    private List<FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean> focusBeanList = new ArrayList<>();
    /**
     * Feed page for the next loadData call; 1 selects the branch that replaces lists.
     */
    private int pageNum = 1;
    /**
     * Current suggestion page, starting at 1; the change button wraps it back to 1 once it reaches
     * totalPage.
     */
    private int focusPageNum = 1;
    /**
     * Suggestion page count, recomputed only from a page-1 suggestion response.
     */
    private int totalPage = 1;
    /**
     * Once set it stays true for the fragment's lifetime; nothing resets it.
     */
    private boolean resumedBefore = false;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_focus_recy;
    }

    @Override
    protected void initViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        focusRecy.setLayoutManager(layoutManager);
        adapter = new RoadAdapter(getActivity(), lists);
        focusRecy.setAdapter(adapter);

        focusRecy.addOnScrollListener(
                new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }

                    /**
                     * Posts 0 when the list is idle and 1 while it is scrolling.
                     */
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        // 0 is RecyclerView.SCROLL_STATE_IDLE; dragging and settling both take the
                        // else branch and post 1.
                        if (newState == 0) {
                            EventBus.getDefault().post(0, "scroll_road_up_or_down");
                        } else {
                            EventBus.getDefault().post(1, "scroll_road_up_or_down");
                        }
                    }
                }
        );
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both a pull-down and the autoRefresh call in the clickTwo handler arrive here
                // and restart the feed at page 1.
                refresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });


        // Both buttons route to onClick, which switches on the view id.
        focusChange.setOnClickListener(this);
        focusRefresh.setOnClickListener(this);


    }

    @Override
    public void onResume() {
        // Reloads feed page 1 on each later resume; the first resume is skipped because initData
        // already makes that request.
        super.onResume();
        if (resumedBefore) {
            refresh();
        }
        resumedBefore = true;
    }

    @Override
    public void initData() {
        // pageNum is still 1 here, so this response takes the replace branch of loadData.
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.focus_change:
                // Cycles the pages. With totalPage 3, clicks request 2, 3, 1, 2, and so on; with
                // totalPage 1 every click requests page 1 again.
                if (focusPageNum >= totalPage) {
                    focusPageNum = 1;
                } else {
                    focusPageNum++;
                }
                getFocusMenLists();

                break;
            case R.id.focus_refresh:
                // Restarts suggestion paging and reloads the feed; the suggestions are fetched
                // again only if the new first page is empty and initFocusMen runs.
                focusPageNum = 1;
                refresh();
                break;
        }
    }

    protected void loadData() {

        // Only pageNum changes between calls; the other arguments are the same fixed values on
        // every request.
        subscribe(StringHttp.getInstance().getRoadDiscoverList(pageNum, true, null, null, null, false),
                new HttpSubscriber<RoadDiscoverBean>() {
                    @Override
                    public void onNext(RoadDiscoverBean arrayList) {
                        // The branch follows pageNum when the response arrives, not the value it
                        // had when the request was sent.
                        if (pageNum == 1) {

                            List<ChatTopicBean> firstPage = arrayList.getFind_main_page_essay_response().getChat_topics().getChat_topic();
                            lists = firstPage != null ? firstPage : new ArrayList<ChatTopicBean>();
                            // An empty first page builds and fetches the suggestion panel, shows
                            // nearLlList and hides nearList; the feed adapter gets no setData call
                            // in this branch.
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


                            // Later pages append to lists; a null page appends nothing, but the
                            // adapter still receives the list.
                            List<ChatTopicBean> morePage = arrayList.getFind_main_page_essay_response().getChat_topics().getChat_topic();
                            if (morePage != null) {
                                lists.addAll(morePage);
                            }
                            adapter.setData(lists);

                        }

                        // Both are called because one callback serves pull-to-refresh and
                        // load-more, so whichever indicator is running gets stopped.
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes loadMore's increment. A failed page 3 leaves pageNum at 2, so the
                        // next pull-up asks for page 3 again; a failed page 1 stays at 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                    }
                });

    }

    private void initFocusMen() {
        // Returning false stops this list from scrolling vertically by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        focusRecyMen.setLayoutManager(layoutManager);
        // Each call builds a new adapter over the current focusBeanList, then fetches page
        // focusPageNum.
        focusAdapter = new FocusAdapter(getActivity(), focusBeanList);
        focusRecyMen.setAdapter(focusAdapter);
        getFocusMenLists();

    }


    private void getFocusMenLists() {
        // Asks for six suggestions per page, the same size the page-count arithmetic below divides
        // by.
        subscribe(StringHttp.getInstance().getRoadFocusList(focusPageNum, 6),
                new HttpSubscriber<FocusBean>() {
                    @Override
                    public void onNext(FocusBean focusBean) {
                        // A null or empty result changes nothing: the adapter, focusBeanList and
                        // totalPage keep their values.
                        if (focusBean.getFollowers_query_response().getFollow_other_query_results().getFollow_other_query_result() != null && focusBean.getFollowers_query_response().getFollow_other_query_results().getFollow_other_query_result().size() > 0) {
                            focusBeanList = focusBean.getFollowers_query_response().getFollow_other_query_results().getFollow_other_query_result();
                            focusAdapter.setData(focusBeanList);

                            // Only the page-1 response reads the total, so totalPage stays fixed
                            // while the user cycles through later pages.
                            if (focusPageNum == 1) {
                                int totalCount = focusBean.getFollowers_query_response().getTotal_item();

                                // Examples: 12 gives 2 pages, 0 gives 1, and 13 gives 13/6+1 = 3.
                                // A negative total matches no branch and leaves totalPage as it
                                // was.
                                if (totalCount > 0 && totalCount % 6 == 0) {
                                    totalPage = totalCount / 6;
                                } else if (totalCount == 0) {
                                    totalPage = 1;
                                } else if (totalCount > 0 && totalCount % 6 != 0) {
                                    totalPage = totalCount / 6 + 1;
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
        // Runs for a boolean posted under tag road_refresh; true reloads from page 1 and false is
        // ignored.
        if (isRefresh) {
            refresh();
        }
    }

    @Subscriber(tag = "tour_road_add_comment")
    public void refreshComment(boolean isRefresh) {
        // Same as refreshRoad, but for booleans posted under tag tour_road_add_comment.
        if (isRefresh) {
            refresh();
        }
    }

    @Subscriber(tag = "focus_refresh")
    public void userFocus(Message message) {
        // Any non-null Message reloads the feed, and its contents are not read. The adapter check
        // skips events that arrive before initViews has run.
        if (null != message) {
            if (adapter != null) {
                refresh();
            }
        }
    }

    /**
     * pageNum is advanced before the request, and a failed request rolls it back.
     */
    public void loadMore() {
        pageNum++;
        loadData();
    }

    public void refresh() {
        // Setting pageNum to 1 first makes loadData take the replace branch.
        pageNum = 1;
        loadData();
    }

    @Subscriber(tag = "clickTwo")
    public void refresh(String refresh) {

        // Only the fragment currently visible to the user reacts, so other receivers of clickTwo
        // keep their scroll position.
        if (this.getUserVisibleHint()) {

            Log.d("luobo", "----------------Frocus");
            focusRecy.scrollToPosition(0);
            // autoRefresh shows the pull indicator and fires the OnRefreshListener set in
            // initViews, which calls refresh().
            mSmartRefreshLayout.autoRefresh();

        }
    }


}
