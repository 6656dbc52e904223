/*
 * Shows one user's road posts either as a vertical list of topics or as a two-column waterfall of
 * topic files, with a third RecyclerView for empty, error and loading states. The flag
 * modelWaterFall picks which list, page counter and state code the refresh, load-more and event
 * handlers act on, and lazyLoad sends the request through getRoadData or, via initLocation,
 * through refreshWater. Each response appends to its list, stores a state code and calls
 * emptyModel and then the mode method, so the last call decides which view is visible. Refresh and
 * load-more call startRefreshRoad on the hosting PersonalHomePagerActivity, and every response or
 * error calls finishRefreshRoad on it.
 */
package com.renrolix.oldstreet.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.activity.photo.PictureBrowseOtherActivity;
import com.renrolix.oldstreet.activity.roadside.RoadDetailActivity;
import com.renrolix.oldstreet.adapter.EmptyAdapter;
import com.renrolix.oldstreet.adapter.RoadPersonAdapter;
import com.renrolix.oldstreet.adapter.WaterFallAdapter;
import com.renrolix.oldstreet.base.TourBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationUtils;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.RoadDiscoverBean;
import com.renrolix.oldstreet.model.RoadWaterBean;
import com.renrolix.oldstreet.model.WaterImgBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 个人路遇
 */
public class PersonalRoadFragment extends TourBaseFragment {

    /**
     * Filled by PersonalRoadFragment_ViewBinding; each visibility change in this class makes one
     * of the three RecyclerViews VISIBLE and the other two GONE.
     */
    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.rv_content)
    RecyclerView mRV;
    @BindView(R.id.rv_water_fall)
    RecyclerView mRVWater;
    @BindView(R.id.rv_empty)
    RecyclerView mRVEmpty;

    private LinearLayoutManager mLinearLayoutManager;
    private StaggeredGridLayoutManager recycleViewLayoutManager;
    private LinearLayoutManager mLinearLayoutManagerEmpty;

    private RoadPersonAdapter mAdapter;
    private WaterFallAdapter waterFallAdapter;
    private EmptyAdapter emptyAdapter;

    private int userId; // 当前用户id

    /**
     * initViews reads "userId" back from the arguments, so a fragment created without this factory
     * has null arguments and initViews fails on getArguments().
     */
    public static PersonalRoadFragment newInstance(int userId) {
        PersonalRoadFragment fragment = new PersonalRoadFragment();
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_water_fall;
    }

    @Override
    protected void initViews() {
        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets only the current mode to page 1 and empties its list
                // first, because getRoadData appends with addAll and would otherwise keep the old
                // rows.
                if (modelWaterFall) {
                    pageWaterNum = 1;
                    listWaterData.clear();
                    waterFallAdapter.notifyDataSetChanged();
                } else {
                    pageNum = 1;
                    listData.clear();
                    mAdapter.notifyDataSetChanged();
                }
                ((PersonalHomePagerActivity) getActivity()).startRefreshRoad();
                lazyLoad();
            }
        });
        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                if (modelWaterFall) {// 瀑布流
                    // At or past the last page nothing is requested and the footer closes after
                    // 1000 ms; with totalWaterPage 3, loading stops once page 3 is in.
                    if(pageWaterNum >= totalWaterPage){
                        mSmRl.finishLoadMore(1000);
                        ToastUtils.showToastOnly("没有更多数据了");
                    }else{
                        // The page number is raised before the request, and the response appends
                        // that page to the existing list.
                        pageWaterNum ++;
                        //进行加载更多
                        ((PersonalHomePagerActivity) getActivity()).startRefreshRoad();
                        lazyLoad();
                    }
                } else {    // 正常显示
                    if(pageNum >= totalPage){
                        mSmRl.finishLoadMore(1000);
                        ToastUtils.showToastOnly("没有更多数据了");
                    }else{
                        pageNum ++;
                        //进行加载更多
                        ((PersonalHomePagerActivity) getActivity()).startRefreshRoad();
                        lazyLoad();
                    }
                }
            }
        });
        userId = getArguments().getInt("userId");
        // The fragment always starts in list mode; the waterfall only appears after waterFallModel
        // is called.
        modelWaterFall = false;

        // The null checks keep adapters and layout managers across repeated calls, so each
        // RecyclerView gets its adapter and layout manager only once.
        if (mAdapter == null) {
            mAdapter = new RoadPersonAdapter(getActivity(), listData);
        }
        if (mLinearLayoutManager == null) {
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRV.setLayoutManager(mLinearLayoutManager);
            mRV.setAdapter(mAdapter);
        }
        // Only code 3 (httpSuccess) shows the list; any other code, including the initial 2
        // (httpStart), shows the empty view with that code.
        if(httpState == 3){
            mRVWater.setVisibility(View.GONE);
            mRV.setVisibility(View.VISIBLE);
            mRVEmpty.setVisibility(View.GONE);
        }else{
            emptyModel(httpState);
        }
    }

    // 瀑布流模式
    public void waterFallModel() {
        // Switches to the two-column waterfall, building its adapter and layout manager on first
        // use and loading page data if none is held yet.
        Log.d("luobo", "切换瀑布流");
        modelWaterFall = true;
        if (waterFallAdapter == null) {
            waterFallAdapter = new WaterFallAdapter(getActivity(), listWaterData, new WaterFallAdapter.WaterclickItem() {
                @Override
                public void onClickImg(RoadWaterBean.GetChatTopicFileListResponseBean.ChatTopicFilesBean.ChatTopicFileBean bean) {
                    // Files of type 3 open the topic detail page keyed by topic id; every other
                    // type opens the picture browser.
                    if(bean.getFile_type() == 3){
                        Bundle bundle = new Bundle();
                        bundle.putString("travelId", bean.getTopic_id() + "");
                        JumperUtils.JumpTo(getActivity(), RoadDetailActivity.class, bundle);
                    }else {
                        Bundle bundle = new Bundle();
                        WaterImgBean waterImgBean = new WaterImgBean();
                        // The browser receives the whole loaded waterfall list wrapped in a
                        // WaterImgBean, plus the id of the clicked file.
                        waterImgBean.setListWaterData(listWaterData);
                        bundle.putSerializable("other_pictures_browse", waterImgBean);
                        bundle.putInt("pictures_browse_file_id", bean.getId());
                        JumperUtils.JumpTo(getActivity(), PictureBrowseOtherActivity.class, bundle);
                    }
                }
            });
        }
        if (recycleViewLayoutManager == null) {
            recycleViewLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // GAP_HANDLING_NONE stops the staggered layout from moving items between the two
            // columns to fill gaps.
            recycleViewLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            mRVWater.setLayoutManager(recycleViewLayoutManager);
            mRVWater.setAdapter(waterFallAdapter);
        }
        if(httpWaterState == 3){
            mRVWater.setVisibility(View.VISIBLE);
            mRV.setVisibility(View.GONE);
            mRVEmpty.setVisibility(View.GONE);
        }else{
            emptyModel(httpWaterState);
        }
        // Only an empty list triggers a load; when refreshWater calls this after data arrived, the
        // list is non-empty and no second request starts.
        if (listWaterData.size() == 0) {
            lazyLoad();
        }
    }

    //图片查看
    private void startBrowsePicture(RoadWaterBean.GetChatTopicFileListResponseBean.ChatTopicFilesBean.ChatTopicFileBean bean) {
    }

    // 正常展示模式
    public void simpleModel() {
        // List-mode counterpart of waterFallModel; getRoadData also calls it on success to bring
        // the topic list back into view.
        Log.d("luobo", "切换正常");
        modelWaterFall = false;
        if (mAdapter == null) {
            mAdapter = new RoadPersonAdapter(getActivity(), listData);
        }
        if (mLinearLayoutManager == null) {
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRV.setLayoutManager(mLinearLayoutManager);
            mRV.setAdapter(mAdapter);
        }
        if(httpState == 3){
            mRVWater.setVisibility(View.GONE);
            mRV.setVisibility(View.VISIBLE);
            mRVEmpty.setVisibility(View.GONE);
        }else{
            emptyModel(httpState);
        }
        // As in waterFallModel, a list that already holds rows is shown without a new request.
        if(listData.size()==0){
            lazyLoad();
        }
    }

    /**
     * The retry action in the empty view reloads whichever mode is active at the moment it is
     * pressed.
     */
    private EmptyAdapter.ClickTry clickTry = new EmptyAdapter.ClickTry() {
        @Override
        public void onClick() {
            lazyLoad();
        }
    };

    /**
     * Shows only the empty RecyclerView and hands it the state code; on success callers then
     * invoke the mode method, which hides it again.
     */
    private void emptyModel(int state) {
        if (emptyAdapter == null) {
            emptyAdapter = new EmptyAdapter(getActivity(), clickTry);
        }
        if (mLinearLayoutManagerEmpty == null) {
            mLinearLayoutManagerEmpty = new LinearLayoutManager(getActivity());
            mRVEmpty.setLayoutManager(mLinearLayoutManagerEmpty);
            mRVEmpty.setAdapter(emptyAdapter);
        }
        mRVWater.setVisibility(View.GONE);
        mRV.setVisibility(View.GONE);
        mRVEmpty.setVisibility(View.VISIBLE);
        emptyAdapter.setHttpState(state);
        emptyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void refreshLoad() {
    }

    /**
     * 用户是否展示的是瀑布流的模式
     */
    private boolean modelWaterFall = false;

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // 获取当前的模式，根据不同的模式进行数据填充
        if (modelWaterFall) {
            // Waterfall requests carry coordinates, so they go through the location lookup first.
            initLocation();
        }else {
            getRoadData();
        }
    }

    /**
     * -1 marks "no location yet"; a null location in the callback resets both values to it.
     */
    private double latitude = -1;   // 纬度
    private double longitude = -1;   // 经度

    /**
     * 初始化经纬度
     */
    private void initLocation() {
        LocationUtils.getInstance().requestLocation(getActivity(), new LocationUtils.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                if (location == null) {
                    ToastUtils.showToast("定位失败");
                    latitude = -1;
                    longitude = -1;

                } else {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();

                }
            }
        });
        // If latitude is still -1 once requestLocation returns, the request is posted on mRVWater
        // 2000 ms later and then sends whatever latitude and longitude hold at that moment, which
        // can still be -1.
        if (latitude == -1) {   //  如果尚未获得经纬度，延迟后再请求
            mRVWater.postDelayed(new Runnable() {//延迟
                @Override
                public void run() {
                    refreshWater();
                }
            }, 2000);
        } else {
            refreshWater();
        }
    }

    /**
     * List-mode data, paging and state; totalPage stays 1 until a first-page response sets it.
     */
    private List<ChatTopicBean> listData = new ArrayList<>();
    private int pageNum = 1;
    private int totalPage = 1;
    private int httpState = 2;
    /**
     * Waterfall-mode counterparts of the list-mode fields, kept separate so switching modes keeps
     * each mode's rows and page position.
     */
    private List<RoadWaterBean.GetChatTopicFileListResponseBean.ChatTopicFilesBean.ChatTopicFileBean> listWaterData = new ArrayList<>();
    private int pageWaterNum = 1;
    private int totalWaterPage = 1;
    private int httpWaterState = 2;
    /**
     * State codes stored in httpState and httpWaterState and passed to EmptyAdapter.setHttpState:
     * 0 error, 1 empty result, 2 starting, 3 success.
     */
    private final int httpError = 0;
    private final int httpNoCount = 1;
    private final int httpStart = 2;
    private final int httpSuccess = 3;

    /**
     * 获取路遇数据
     */
    private void getRoadData() {
        subscribe(StringHttp.getInstance().getPeopleRoadList(pageNum, userId), new HttpSubscriber<RoadDiscoverBean>() {
            @Override
            public void onNext(RoadDiscoverBean bean) {
                // A missing response, topic container or topic list is treated as an error (0); a
                // present but empty list becomes state 1.
                if (bean.getFind_main_page_essay_response() != null &&
                        bean.getFind_main_page_essay_response().getChat_topics() != null &&
                        bean.getFind_main_page_essay_response().getChat_topics().getChat_topic() != null) {
                    if (bean.getFind_main_page_essay_response().getChat_topics().getChat_topic().size() > 0) {
                        // Rows are appended and never cleared here, so a page 1 reload relies on
                        // the caller having emptied listData first.
                        listData.addAll(bean.getFind_main_page_essay_response().getChat_topics().getChat_topic());
                        httpState = httpSuccess;
                        emptyModel(httpState);
                        simpleModel();
                        mAdapter.notifyDataSetChanged();
                        // The page count comes from the first-page total at 20 items per page: 40
                        // gives 2, 45 gives 2 + 1 = 3, and 0 gives 1.
                        if (pageNum == 1) {
                            int size = bean.getFind_main_page_essay_response().getTotal_item();
                            int page = size / 20;
                            if (size > 0 && size % 20 == 0) {
                                totalPage = page;
                            } else if (size == 0) {
                                totalPage = 1;
                            } else if (size > 0 && size % 20 != 0) {
                                totalPage = page + 1;
                            }
                        }
                    } else {
                        httpState = httpNoCount;
                        emptyModel(httpState);
                    }
                } else {
                    httpState = httpError;
                    emptyModel(httpState);
                }
                // Both the refresh header and the load-more footer are closed whichever gesture
                // started the request.
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                ((PersonalHomePagerActivity) getActivity()).finishRefreshRoad();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network failure reuses error state 0, so the empty view shows the same retry
                // screen as a malformed response.
                httpState = httpError;
                emptyModel(httpState);
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                ((PersonalHomePagerActivity) getActivity()).finishRefreshRoad();
            }
        });
    }


    /**
     * 获取瀑布流数据
     */
    private void refreshWater() {
        subscribe(StringHttp.getInstance().getRoadWaterList(pageWaterNum, userId, latitude, longitude), new HttpSubscriber<RoadWaterBean>() {
            @Override
            public void onNext(RoadWaterBean bean) {
                if (bean != null && bean.getGet_chat_topic_file_list_response() != null &&
                        bean.getGet_chat_topic_file_list_response().getChat_topic_files() != null &&
                        bean.getGet_chat_topic_file_list_response().getChat_topic_files().getChat_topic_file() != null) {
                    if (bean.getGet_chat_topic_file_list_response().getChat_topic_files().getChat_topic_file().size() > 0) {
                        // The old size is taken before a page 1 clear, so it marks where a later
                        // page's rows start.
                        int positionStart = listWaterData.size();
                        if (pageWaterNum == 1) {
                            listWaterData.clear();
                        }

                        listWaterData.addAll(bean.getGet_chat_topic_file_list_response().getChat_topic_files().getChat_topic_file());

                        httpWaterState = httpSuccess;
                        emptyModel(httpWaterState);
                        // emptyModel followed by waterFallModel ends with only the waterfall
                        // visible; the non-empty list keeps waterFallModel from starting another
                        // load.
                        waterFallModel();
                        if (positionStart == 0 || pageWaterNum == 1) {
                            // A page 1 response or a previously empty list redraws everything;
                            // otherwise only new rows are announced, for example 20 held plus 20
                            // received inserts 20 items starting at position 20.
                            waterFallAdapter.notifyDataSetChanged();
                        } else {
                            // 通知新增的整段数据
                            waterFallAdapter.notifyItemRangeInserted(positionStart, listWaterData.size() - positionStart);
                        }
                        if (pageWaterNum == 1) {
                            // The waterfall page count uses the same 20-per-page rule, taken from
                            // the first-page total.
                            int size = bean.getGet_chat_topic_file_list_response().getTotal_item();
                            int page = size / 20;
                            if (size > 0 && size % 20 == 0) {
                                totalWaterPage = page;
                            } else if (size == 0) {
                                totalWaterPage = 1;
                            } else if (size > 0 && size % 20 != 0) {
                                totalWaterPage = page + 1;
                            }
                        }
                    } else {
                        httpWaterState = httpNoCount;
                        emptyModel(httpWaterState);
                    }
                } else {
                    httpWaterState = httpError;
                    emptyModel(httpWaterState);
                }
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                ((PersonalHomePagerActivity) getActivity()).finishRefreshRoad();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                ((PersonalHomePagerActivity) getActivity()).finishRefreshRoad();
                // Indicators are closed before the error state is stored, the reverse of the
                // success path; both end showing the empty view with code 0.
                httpWaterState = httpError;
                emptyModel(httpWaterState);
            }
        });
    }

    /**
     * 路遇模块下拉刷新
     *
     * @param freshRoad
     */
    @Subscriber(tag = "road_refresh")
    public void refreshRoad(boolean freshRoad) {
        // Events on "road_refresh" reset the active mode to page 1 and reload it, as
        // pull-to-refresh does but without calling startRefreshRoad.
        if (freshRoad) {
            if (modelWaterFall) {

                pageWaterNum = 1;
                listWaterData.clear();
                waterFallAdapter.notifyDataSetChanged();
            } else {
                pageNum = 1;
                listData.clear();
                mAdapter.notifyDataSetChanged();
            }
            lazyLoad();
        }
    }

    /**
     * 添加评论后刷新数据
     *
     * @param message
     */
    @Subscriber(tag = "tour_road_add_comment")
    public void refreshComment(boolean message) {
        // After a comment is added, the active mode is reloaded from page 1 so counts in the rows
        // come from the server again.
        if (message) {
            if (modelWaterFall) {
                pageWaterNum = 1;
                listWaterData.clear();
                waterFallAdapter.notifyDataSetChanged();
            } else {
                pageNum = 1;
                listData.clear();
                mAdapter.notifyDataSetChanged();
            }

            lazyLoad();
        }
    }

    /**
     * 关注成功后，刷新界面
     *
     * @param message 关注成功
     */
    @Subscriber(tag = "focus_refresh")
    public void userFocus(Message message) {

        // Any non-null Message on "focus_refresh" triggers the reload; its contents are not read.
        if (message != null) {
            if (modelWaterFall) {
                pageWaterNum = 1;
                listWaterData.clear();
                waterFallAdapter.notifyDataSetChanged();
            } else {
                pageNum = 1;
                listData.clear();
                mAdapter.notifyDataSetChanged();
            }
            lazyLoad();
        }
    }


}
