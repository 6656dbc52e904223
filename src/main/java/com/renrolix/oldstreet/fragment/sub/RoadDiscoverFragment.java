/*
 * Lists chat topics from StringHttp.getRoadDiscoverList in a vertical RecyclerView, paging with
 * pageNum and reloading page one when EventBus posts certain tags. loadData fetches a page,
 * replaces lists on page one or appends to it otherwise, and then passes error and empty flags to
 * runOnUiThread. showSucceedView builds the list view on its first call; after that it only gives
 * the adapter the current data. The fragment is registered with EventBus from onCreate until
 * onDestroy, and its scroll listener posts the list's scroll state for other subscribers.
 */
package com.renrolix.oldstreet.fragment.sub;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.RoadTopAdapter;
import com.renrolix.oldstreet.base.RoadBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.PlaceTopBean;
import com.renrolix.oldstreet.model.RoadDiscoverBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RoadDiscoverFragment extends RoadBaseFragment {
    private RecyclerView recyclerView;
    private RoadTopAdapter adapter;
    /**
     * Starts empty. Page one replaces it with the response's list, which may be null, and later
     * pages are appended.
     */
    private List<ChatTopicBean> lists = new ArrayList<>();
    private List<PlaceTopBean> place_top;
    private int pageNum = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void showSucceedView() {

        // The RecyclerView and its scroll listener are created only once. Later calls reuse them
        // and just refresh the adapter's data.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) View.inflate(getActivity(), R.layout.fragment_succeed_road, null);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            adapter = new RoadTopAdapter(getActivity(), lists, place_top);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(
                    new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);

                            // Posts 0 under scroll_road_up_or_down when scrolling stops, and 1 for
                            // any other state such as dragging or settling.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                EventBus.getDefault().post(0, "scroll_road_up_or_down");
                            } else {
                                EventBus.getDefault().post(1, "scroll_road_up_or_down");
                            }

                        }
                    }
            );
        } else {
            adapter.setData(lists, place_top);
        }
        addSubView(recyclerView);

    }

    @Override
    protected void loadData() {
        // Requests page pageNum; the remaining fixed arguments are passed through unchanged.
        subscribe(StringHttp.getInstance().getRoadDiscoverList(pageNum,false,null,null,null,true), new HttpSubscriber<RoadDiscoverBean>() {
            @Override
            public void onNext(RoadDiscoverBean roadDiscoverBean) {
                if (pageNum == 1) {
                    // Page one replaces lists outright. A null or empty result takes the empty
                    // path.
                    lists = roadDiscoverBean.getFind_main_page_essay_response().getChat_topics().getChat_topic();
                    if (lists == null || lists.size() == 0) {
                        //空视图
                        runOnUiThread(false, true);
                    } else {
                        runOnUiThread(false, false);
                    }
                } else {
                    List<ChatTopicBean> more = roadDiscoverBean.getFind_main_page_essay_response().getChat_topics().getChat_topic();
                    // lists can be null here if page one returned null, so a new list is made
                    // before appending.
                    if (lists == null) {
                        lists = new ArrayList<>();
                    }
                    if (more != null) {
                        lists.addAll(more);
                    }
                    runOnUiThread(false, false);

                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Failure uses the one-argument form of runOnUiThread, unlike the success paths.
                runOnUiThread(true);

            }


        });
    }

    @Override
    public void canRefresh_LoadMore() {
        super.canRefresh_LoadMore();

    }

    @Override
    protected void onDataRefresh() {
        // The base class's refresh handling runs first, then loading restarts from page one.
        super.onDataRefresh();
        pageNum = 1;
        loadData();
    }

    @Subscriber(tag = "road_refresh")
    public void refreshRoad(boolean isRefresh) {
        // A false value is ignored; only true reloads page one.
        if (isRefresh) {
            onDataRefresh();
        }

    }

    @Subscriber(tag = "tour_road_add_comment")
    public void refreshComment(boolean isRefresh) {
        if (isRefresh) {
            onDataRefresh();
        }

    }
    @Subscriber(tag = "focus_refresh")
    public void userFocus(Message message) {

        //刷新页面
        onDataRefresh();

        // message.what is read as a user id and message.obj as a Boolean follow flag. A null
        // message only triggers the reload above.
        if (message == null) {

        } else {
            if (adapter!=null && lists !=null && lists.size()>0){
                // The in-place update runs only when lists and the adapter hold the same number of
                // items; otherwise the page is reloaded again. Example: with 20 topics on both
                // sides and message.what 7, every topic whose from-user id is 7 gets the new
                // follow flag and its row redrawn.
                if (lists.size() == adapter.getData().size()){
                    // From here on lists refers to whatever adapter.getData returns, and the
                    // follow flags are set on those items.
                    lists = adapter.getData();
                    int user_id = message.what;
                    boolean isFollow = (boolean) message.obj;
                    for (int i=0; i<lists.size();i++) {
                        ChatTopicBean chatTopicBean =lists.get(i);
                        if (chatTopicBean.getFrom_user().getUser_id() ==user_id){
                            chatTopicBean.setIs_follow(isFollow);
                            adapter.notifyItemChanged(i);
                        }

                    }
                }else {
                    onDataRefresh();
                }
            }
        }
    }

    @Override
    protected void onDataLoadMore() {
        super.onDataLoadMore();

        // Example: after page 1, the next load-more asks for page 2 and appends its topics to
        // lists.
        pageNum = pageNum + 1;
        loadData();
    }

    @Override
    protected View onCustomErrorView() {
        return View.inflate(getActivity(), R.layout.fragment_discover_error, null);
    }

    @Override
    protected View onCustomEmptyView() {
        return View.inflate(getActivity(), R.layout.fragment_discover_empty, null);
    }

    @Subscriber(tag = "roadside_add")
    public void eventBus(int code) {
        // Only code -1 reloads page one, and unlike onDataRefresh it skips the base refresh
        // handling. Any other code is ignored.
        if (code == -1) {
            pageNum = 1;
            loadData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends EventBus delivery to this fragment; without it the bus would still call the
        // destroyed fragment's subscriber methods.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "clickTwo")
    public void refresh(String str){
        // Acts only while this page is visible. recyclerView may not yet have been created by
        // showSucceedView.
        if (getUserVisibleHint()){
            Log.d("luobo", "----------------Discover");
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            refreshLayout.autoRefresh();}

    }
}
