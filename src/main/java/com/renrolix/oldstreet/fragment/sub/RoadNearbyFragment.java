/*
 * Shows a paged list of nearby chat topics, gated on fine-location permission. Each onResume
 * checks the permission: without it the list is hidden and a settings prompt is shown, and with it
 * a location fix is requested whose coordinates feed a page-1 reload. refresh and loadMore set
 * pageNum and call loadData, which rechecks permission, requests one page, replaces or extends
 * lists and hands the list to the adapter. EventBus posts can trigger reloads or patch follow
 * state in place, and scrolling posts whether the list is idle or moving.
 */
package com.renrolix.oldstreet.fragment.sub;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.RoadAdapter;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationUtils;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.RoadDiscoverBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 路上-附近
 */

public class RoadNearbyFragment extends SellBaseFragment implements View.OnClickListener {

    private static final String TAG = "=========";
    @BindView(R.id.near_recy)
    RecyclerView nearRecy;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.near_list)
    RelativeLayout nearList;
    @BindView(R.id.tvAuthorization)
    TextView tvAuthorization;
    @BindView(R.id.mTextView2)
    TextView mTextView2;
    @BindView(R.id.near_nest)
    NestedScrollView nestedScrollView;
    private RoadAdapter adapter;
    /**
     * Backing list for the adapter. Page 1 replaces the reference and later pages append to it, so
     * adapter.setData is called after each change.
     */
    private List<ChatTopicBean> lists = new ArrayList<>();
    /**
     * Page to request next, where 1 means a fresh load. loadMore raises it before the request and
     * onError lowers it again when it is above 1, so a failed page 2 leaves it at 1.
     */
    private int pageNum = 1;

    /**
     * Coordinates from the latest location fix. Both stay 0.0 until the first non-null fix
     * arrives, and loadData sends whatever they hold.
     */
    private double longitude;
    private double latitude;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_nearby_recy;
    }

    @Override
    protected void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        nearRecy.setLayoutManager(manager);
        adapter = new RoadAdapter(getActivity(), lists);
        nearRecy.setAdapter(adapter);
        nearRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. Any other state, dragging or
                // settling, posts 1 under the same tag.
                if (newState == 0) {
                    //停止滚动
                    EventBus.getDefault().post(0, "scroll_road_up_or_down");
                } else {
                    //滚动中
                    EventBus.getDefault().post(1, "scroll_road_up_or_down");
                }
            }
        });
        // Pull-down and pull-up gestures map to refresh and loadMore, which reset or advance
        // pageNum before loading.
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
        tvAuthorization.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Opens the system app-details settings screen for this app's own package, where location
     * permission can be granted. When the user comes back, onResume runs checkPermission again.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAuthorization:
                Intent localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri localUri = Uri.fromParts("package", getActivity().getPackageName(), null);
                localIntent.setData(localUri);
                startActivity(localIntent);
                break;
        }
    }

    /**
     * Rechecking on every resume lets the view switch as soon as permission is granted or revoked
     * outside the app.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkPermission();
    }

    /**
     * Last permission result, written by both checkPermission and loadData.
     */
    private boolean isPermission;

    /**
     * Toggles between the list container and the scroll view holding the prompt. Only when
     * permission is granted does it ask LocationUtils for a fix.
     */
    private void checkPermission() {
        //检查是否已经授予此权限,PERMISSION_GRANTED 已授权
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);

        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            isPermission = false;
            nearList.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
        } else {
            isPermission = true;
            nearList.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
            LocationUtils.getInstance().requestLocation(getContext(), new LocationUtils.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    // Without a fix the coordinates are left unchanged and no reload is started.
                    if (location == null) {
                        ToastUtils.showToastOnlyOnce("定位失败~");
                        return;
                    }
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    // Each fix triggers a page-1 reload at the new position.
                    refresh();
                }
            });
        }
    }


    /**
     * Reloads page 1 when a 'road_refresh' post carries true. A post carrying false is ignored.
     */
    @Subscriber(tag = "road_refresh")
    public void refreshRoad(boolean isRefresh) {
        if (isRefresh) {
            refresh();
        }
    }

    /**
     * Updates follow state for one user without a reload. message.what carries the user id and
     * message.obj must hold a Boolean.
     */
    @Subscriber(tag = "focus_refresh")
    public void userFocus(Message message) {
        if (message == null || adapter == null) {
            return;
        }
        boolean isRefresh = false;  //该字段表示该 user_id 能否在该列表中找到，找到则刷新列表
        // Equal sizes are taken to mean lists and the adapter agree, so the adapter's list is
        // reused and every topic from that user is patched. If none match, the adapter is not
        // touched. Any size difference falls back to a full page-1 reload.
        if (lists.size() == adapter.getData().size()) {
            lists = adapter.getData();
            int userId = message.what;
            boolean isFocuss = (boolean) message.obj;
            for (ChatTopicBean chatTopicsBean : lists) {
                if (chatTopicsBean.getFrom_user().getUser_id() == userId) {
                    chatTopicsBean.setIs_follow(isFocuss);
                    isRefresh = true;
                }
            }
            if (isRefresh) {

                adapter.setData(lists);
            }

        } else {
            refresh();
        }
    }


    /**
     * Permission is checked here again because reloads can also come from bus posts and pull
     * gestures, not only from checkPermission. Without permission, nothing is requested.
     */
    protected void loadData() {
        isPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!isPermission) {
            return;
        }

        subscribe(StringHttp.getInstance().getRoadDiscoverList( pageNum, false,
                1000, longitude, latitude,true), new HttpSubscriber<RoadDiscoverBean>() {
            @Override
            public void onNext(RoadDiscoverBean discoverBean) {
                // Page 1 replaces lists with the response's topics, using an empty list when the
                // response holds null. Later pages append non-null results to the existing list.
                if (pageNum == 1) {
                    lists = discoverBean.getFind_main_page_essay_response().getChat_topics().getChat_topic();
                    if (lists == null) {
                        lists = new ArrayList<>();
                    }
                    if (lists != null && lists.size() != 0) {
                        adapter.setData(lists);
                    }
                } else {
                    List<ChatTopicBean> more = discoverBean.getFind_main_page_essay_response().getChat_topics().getChat_topic();
                    if (more != null) {
                        lists.addAll(more);
                    }
                    adapter.setData(lists);
                }
                // Both indicators are finished whichever gesture started the load.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolling back the page makes the next loadMore ask for the same page again. Page
                // 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Runs the same page-1 reload as refreshRoad, for 'tour_road_add_comment' posts.
     */
    @Subscriber(tag = "tour_road_add_comment")
    public void refreshComment(boolean isRefresh) {
        if (isRefresh) {
            refresh();
        }
    }

    /**
     * pageNum is advanced before the request and stepped back if it fails.
     */
    public void loadMore() {
        pageNum++;
        loadData();
    }

    public void refresh() {
        pageNum = 1;
        loadData();
    }

    /**
     * For 'clickTwo' posts, acts only while this fragment is visible to the user. It scrolls to
     * the top and starts the layout's animated refresh, which fires the onRefresh listener set in
     * initViews.
     */
    @Subscriber(tag = "clickTwo")
    public void refresh(String isRefresh) {
        if (getUserVisibleHint()) {
            Log.d("luobo", "----------------NearBy");
            nearRecy.scrollToPosition(0);
            mSmartRefreshLayout.autoRefresh();
        }
    }

}
