/*
 * Shows a screen that combines a list of places and a list of short talk posts in one
 * RecyclerView, with a row of tabs built from a search-page request and a filter popup. initData
 * asks for the device location and, without waiting for it, starts three independent requests for
 * tabs, the first place page and the first talk page. Place paging is driven by pull-to-refresh
 * and load-more through pagNum, while talk paging is driven by the adapter's onLoadData callback
 * through talkNum, guarded by isLoading. Whichever request fails shows the loading view's error
 * state, and its retry re-runs all three requests.
 */
package com.renrolix.oldstreet.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.roadside.SearchProvincesActivity;
import com.renrolix.oldstreet.adapter.RoadOldCopyAdapter;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationUtils;
import com.renrolix.oldstreet.model.OldStreetTalkBean;
import com.renrolix.oldstreet.model.OldTalkBean;
import com.renrolix.oldstreet.model.PlaceTopBean;
import com.renrolix.oldstreet.model.SearchMsgBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.OldSerchPopwindow;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 老街
 */

public class OldMemoryFragment extends SellBaseFragment {
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.recy_verti)
    RecyclerView recyVerti;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.mLoadingFrameView)
    LoadingFrameView loadingFv;

    /**
     * Created on the first open and then reused, so it receives lat, lon and onlytext only once,
     * at that first creation.
     */
    private OldSerchPopwindow popwindow;
    private RoadOldCopyAdapter adapter;

    /**
     * Page index for the place list: 1 means the response replaces the list, and any higher value
     * appends. Load-more increments it and refresh resets it to 1.
     */
    private int pagNum = 1;

    /**
     * The adapter is built with this list, but page 1 swaps in the response's own list object, so
     * every update is passed to the adapter again through setData1.
     */
    private List<OldTalkBean.GetProblemRecommendListResponseBean.ProblemRecommendListBean.ProblemRecommendSummaryBean> listTalk
            = new ArrayList<OldTalkBean.GetProblemRecommendListResponseBean.ProblemRecommendListBean.ProblemRecommendSummaryBean>();
    private List<PlaceTopBean> beanList = new ArrayList<>();
    /**
     * Written by the asynchronous location callback and left at 0.0 until a fix arrives, so a tab
     * jump before that sends 0.0 for both coordinates.
     */
    double lat, lon;
    private List<SearchMsgBean.GetLaojieSearchPageResponseBean.OnlytextListBean.OnlytextBean> onlytext;
    /**
     * Page index for the talk list, starting at 1; only the adapter callback increments it, and
     * refresh does not reset it.
     */
    int talkNum = 1;
    /**
     * True while a talk request is running, set before the request and cleared on error or on a
     * non-empty response, so the adapter cannot start a second page meanwhile.
     */
    private boolean isLoading = false;

    @Override
    protected void initViews() {

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMoreData();
            }
        });
        LinearLayoutManager lin = new LinearLayoutManager(getContext());
        lin.setOrientation(LinearLayoutManager.VERTICAL);
        recyVerti.setLayoutManager(lin);
        // The adapter receives both lists; when it asks for more talk data, the next page is
        // requested unless one is already in flight, e.g. talkNum goes from 1 to 2 and page 2 is
        // fetched.
        adapter = new RoadOldCopyAdapter(getContext(), beanList, listTalk, new OnOperationAdapter() {
            @Override
            public void onLoadData() {
                super.onLoadData();
                if (!isLoading) {
                    talkNum++;
                    loadTalkData();
                }
            }
        });
        recyVerti.setAdapter(adapter);
        // 打开筛选菜单
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlacePopWindow();
            }
        });
        // 设置加载中的字
        loadingFv.setProgressShown(true);

    }

    /**
     * 从下面展示popwindow
     */
    private void showPlacePopWindow() {
        if (popwindow == null) {
            // The popup is anchored at the divider view; its onUserClick callback restores the
            // down-arrow icon that is swapped for the up-arrow below when the popup opens.
            popwindow = new OldSerchPopwindow(getContext(), divider, new OnOperationAdapter() {
                @Override
                public void onUserClick() {
                    super.onUserClick();
                    ivMore.setImageResource(R.drawable.icon_place_more);
                }
            });
            popwindow.setData(lat, lon);
            popwindow.setData(onlytext);
        }
        ivMore.setImageResource(R.drawable.icon_place_more_up);
        popwindow.show(divider);
    }

    @Override
    public void initData() {
        // The result arrives later through the callback, so the three requests below start before
        // lat and lon are known.
        LocationUtils.getInstance().requestLocation(getContext(), new LocationUtils.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                lat = location.getLatitude();
                lon = location.getLongitude();
            }
        });
        // 加载顶部列表数据
        loadTabData();
        // 加载地点数据
        loadData();
        // 加载说说数据
        loadTalkData();

    }

    //加载顶部列表数据
    private void loadTabData() {
        //发起网络请求(顶部列表数据)
        subscribe(StringHttp.getInstance().getSearch(), new HttpSubscriber<SearchMsgBean>() {


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToastOnlyOnce("网络请求失败，请稍后再试");
                // The retry shows progress again and reloads tabs, places and talk posts together,
                // not only the request that failed.
                loadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadingFv.setProgressShown(true);
                        // 从网络中获取数据
                        loadTabData();
                        loadData();
                        loadTalkData();
                    }
                });
            }

            @Override
            public void onNext(SearchMsgBean s) {
                // A null body or a missing response object returns silently and leaves the loading
                // view in its current state.
                if (s == null || s.getGet_laojie_search_page_response() == null) {
                    return;
                }
                loadingFv.delayShowContainer(true);
                // Tabs are rebuilt only when the title list is non-empty. Listeners are cleared
                // first, so removing and re-adding tabs does not fire the old listener and trigger
                // a jump.
                if (s.getGet_laojie_search_page_response().getOnlytext_list() != null && s.getGet_laojie_search_page_response().getOnlytext_list().getOnlytext().size() > 0) {
                    onlytext = s.getGet_laojie_search_page_response().getOnlytext_list().getOnlytext();
                    tablayout.clearOnTabSelectedListeners();
                    tablayout.removeAllTabs();

                    for (int i = 0; i < onlytext.size(); i++) {
                        // A "全部" tab is inserted before the first title, giving one more tab than
                        // titles: with 3 titles there are 4 tabs, and "全部" sits at index 0.
                        if (i == 0) {
                            tablayout.addTab(tablayout.newTab().setText("全部"));
                        }
                        tablayout.addTab(tablayout.newTab().setText("" + onlytext.get(i).getTitle()));
                    }
                    // This must run after all tabs are added, because it resizes each existing tab
                    // view.
                    initTabLayoutNoLoginWidth();

                    // The listener is added after the tabs, so selecting the first tab during the
                    // build does not open a screen.
                    tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Any tab other than "全部" opens the province search screen with the
                            // tab title and the current coordinates. Tapping the already selected
                            // tab only reaches the empty onTabReselected, so it does not jump
                            // again.
                            if (!tab.getText().equals("全部")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("Provinces", tab.getText().toString());
                                bundle.putDouble("Latitude", lat);
                                bundle.putDouble("Longitude", lon);
                                JumperUtils.JumpTo(getContext(), SearchProvincesActivity.class, bundle);
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                        }
                    });
                }
            }
        });
    }

    //加载说说数据
    private void loadTalkData() {
        isLoading = true;
        //发起网络请求(说说列表数据)
        subscribe(StringHttp.getInstance().getOldTalk(talkNum), new HttpSubscriber<OldTalkBean>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isLoading = false;
                loadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadingFv.setProgressShown(true);
                        // 从网络中获取数据
                        loadTabData();
                        loadData();
                        loadTalkData();
                    }
                });
            }

            @Override
            public void onNext(OldTalkBean s) {
                // A missing or empty talk list returns without touching the list, the adapter or
                // the loading view.
                if (s.get_problem_recommend_list_response == null ||
                        s.get_problem_recommend_list_response.problem_recommend_list == null ||
                        s.get_problem_recommend_list_response.problem_recommend_list.problem_recommend_summary == null ||
                        s.get_problem_recommend_list_response.problem_recommend_list.problem_recommend_summary.size() <= 0) {
                    return;
                }
                loadingFv.delayShowContainer(true);
                // Page 1 clears the old list, which the adapter may still hold, and then replaces
                // the reference with the response list. Later pages append, e.g. 10 items plus a
                // page of 10 gives 20.
                if (talkNum == 1) {
                    //清空集合
                    listTalk.clear();
                    //重新添加数据
                    listTalk = s.get_problem_recommend_list_response.problem_recommend_list.problem_recommend_summary;
                } else {
                    listTalk.addAll(s.get_problem_recommend_list_response.problem_recommend_list.problem_recommend_summary);
                }
                adapter.setData1(listTalk);
                isLoading = false;
            }

        });
    }

    private void loadData() {
        subscribe(StringHttp.getInstance().getRoadDiscoveroldDis(pagNum), new HttpSubscriber<OldStreetTalkBean>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
                loadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadingFv.setProgressShown(true);
                        // 从网络中获取数据
                        loadTabData();
                        loadData();
                        loadTalkData();
                    }
                });
            }

            @Override
            public void onNext(OldStreetTalkBean s) {
                // An empty or missing place page only stops the refresh and load-more indicators,
                // so the list keeps what it already shows.
                if (s.find_custom_place_list_response == null || s.find_custom_place_list_response.custom_place_list == null
                        || s.find_custom_place_list_response.custom_place_list.custom_place == null
                        || s.find_custom_place_list_response.custom_place_list.custom_place.size() <= 0) {
                    smartRefresh.finishLoadMore();
                    smartRefresh.finishRefresh();
                    return;
                }
                Log.e("TAG---->", "onNext: -------->" + s.find_custom_place_list_response.custom_place_list.custom_place.size());
                loadingFv.delayShowContainer(true);
                // Same replace-or-append rule as the talk list, keyed on pagNum instead of
                // talkNum.
                if (pagNum == 1) {
                    //清空集合
                    beanList.clear();
                    //重新添加数据
                    beanList = s.find_custom_place_list_response.custom_place_list.custom_place;
                } else {
                    beanList.addAll(s.find_custom_place_list_response.custom_place_list.custom_place);
                }
                // 添加地点
                adapter.setData(beanList);

                // Both are finished because one response handler serves both the refresh and the
                // load-more gesture.
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
            }

        });
    }

    /**
     * 下拉刷新数据
     */
    public void onRefreshData() {
        // Refresh reloads only the places; the tabs and the talk list are left unchanged.
        pagNum = 1;
        loadData();
    }

    /**
     * 上拉加载更多数据
     */
    public void onLoadMoreData() {
        pagNum++;
        loadData();
    }

    /**
     * Uses reflection to reach TabLayout's internal tab strip and each tab's text view, so that
     * each tab becomes exactly as wide as its text with 10dp margins on both sides, and the
     * indicator follows that width. If either field is missing or cannot be read, the exception is
     * printed and the tabs keep their default size.
     */
    private void initTabLayoutNoLoginWidth() {
        try {
            Field field = tablayout.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout mTabStrip = (LinearLayout) field.get(tablayout);
            int dp10 = UiUtil.dip2px(getContext(), 10);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                //拿到tabView的mTextView属性
                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(tabView);
                tabView.setPadding(0, 0, 0, 0);
                //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                int width = 0;
                // getWidth is 0 before the first layout pass, so the text is measured with
                // unspecified specs (0, 0) to get its natural width instead.
                width = mTextView.getWidth();
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                //设置tab左右间距为10dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Setting the width on the layout params rather than the padding matters, because
                // the indicator width is taken from the tab view's own width.
                params.width = width;
                params.leftMargin = dp10;
                params.rightMargin = dp10;
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_oldstreet;
    }

}
