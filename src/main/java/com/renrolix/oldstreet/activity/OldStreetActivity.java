/*
 * Shows one list of places and discussion topics, fed by two paged requests, with a row of region
 * tabs and a region popup above it. initData starts a location request that fills lat and lon,
 * then loads the tab titles, the first page of places and the first page of topics.
 * Pull-to-refresh and load-more step pagNum for places, while the adapter's onLoadData callback
 * steps talkNum for topics, guarded by isLoading. Choosing a region tab other than "全部", or
 * opening the popup, passes the latest lat and lon on.
 */
package com.renrolix.oldstreet.activity;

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
import com.renrolix.oldstreet.activity.roadside.SearchActivity;
import com.renrolix.oldstreet.activity.roadside.SearchProvincesActivity;
import com.renrolix.oldstreet.adapter.RoadOldCopyAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationUtils;
import com.renrolix.oldstreet.model.OldStreetTalkBean;
import com.renrolix.oldstreet.model.OldTalkBean;
import com.renrolix.oldstreet.model.PlaceTopBean;
import com.renrolix.oldstreet.model.SearchMsgBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.customview.CustomTitleView;
import com.renrolix.oldstreet.widget.dialog.OldSerchPopwindow;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class OldStreetActivity extends SayActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.custom_title_view)
    CustomTitleView customTitleView;
    @BindView(R.id.recy_verti)
    RecyclerView recyVerti;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.divider)
    View divider;

    private RoadOldCopyAdapter adapter;
    /**
     * Last known position; 0.0 until the location callback fires, and left unchanged when it
     * delivers null.
     */
    double lat;
    double lon;
    /**
     * Region entries from the search response; null until loadTabData gets a non-empty list.
     */
    private List<SearchMsgBean.GetLaojieSearchPageResponseBean.OnlytextListBean.OnlytextBean> onlytext;
    private OldSerchPopwindow popwindow;


    /**
     * Page number for the place list, starting at 1; page 1 replaces the list and later pages
     * append to it.
     */
    private int pagNum = 1;

    private List<OldTalkBean.GetProblemRecommendListResponseBean.ProblemRecommendListBean.ProblemRecommendSummaryBean> listTalk =
            new ArrayList<OldTalkBean.GetProblemRecommendListResponseBean.ProblemRecommendListBean.ProblemRecommendSummaryBean>();
    private List<PlaceTopBean> beanList = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_oldstreet);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                onRefreshData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                onLoadMoreData();
            }
        });
        //设置RecyclerView管理器
        LinearLayoutManager manageriew = new LinearLayoutManager(this);
        manageriew.setOrientation(LinearLayoutManager.VERTICAL);
        recyVerti.setLayoutManager(manageriew);
        // The adapter asks for more topics through onLoadData; the isLoading check drops repeat
        // requests while a page is still in flight, so talkNum advances once per request.
        adapter = new RoadOldCopyAdapter(this, beanList, listTalk, new OnOperationAdapter() {
            @Override
            public void onLoadData() {
                super.onLoadData();
                if (isLoading == false){
                    talkNum++;
                    loadTalkData();
                }
            }
        });
        recyVerti.setAdapter(adapter);
        // Tapping the title view opens SearchActivity with no extras.
        customTitleView.setUserClick(new OnOperationAdapter(){
            @Override
            public void onUserClick() {
                JumperUtils.JumpTo(OldStreetActivity.this,SearchActivity.class);
            }
        });
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlacePopWindow();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void showPlacePopWindow() {
        // The popup is reused until the tab data arrives. It receives onlytext at creation and
        // the current lat/lon each time it is shown.
        if (popwindow == null){
            popwindow = new OldSerchPopwindow(this,divider,new OnOperationAdapter(){
                @Override
                public void onUserClick() {
                    super.onUserClick();
                    ivMore.setImageResource(R.drawable.icon_place_more);
                }
            });
            popwindow.setData(onlytext);
        }
        // The position is passed on every show, so a fix that arrived after the popup was built is
        // still used.
        popwindow.setData(lat,lon);
        // The arrow flips to its up form here and back in the popup's onUserClick callback.
        ivMore.setImageResource(R.drawable.icon_place_more_up);
        popwindow.show(divider);
    }

    @Override
    protected void initData() {
        // The location arrives asynchronously, so the three loads below start without waiting for
        // it; anything that reads lat or lon before the callback gets 0.0.
        LocationUtils.getInstance().requestLocation(this, new LocationUtils.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                lat = location.getLatitude();
                lon = location.getLongitude();
            }
        });

       loadTabData();

        loadData();

        loadTalkData();
    }

    private void loadTabData() {
        subscribe(StringHttp.getInstance().getSearch(), new HttpSubscriber<SearchMsgBean>() {
            @Override
            public void onNext(SearchMsgBean searchMsgBean) {
                if (searchMsgBean != null && searchMsgBean.getGet_laojie_search_page_response() != null
                        && searchMsgBean.getGet_laojie_search_page_response().getOnlytext_list() != null
                        && searchMsgBean.getGet_laojie_search_page_response().getOnlytext_list().getOnlytext().size() > 0) {

                    onlytext = searchMsgBean.getGet_laojie_search_page_response().getOnlytext_list().getOnlytext();
                    // A popup shown before now has an empty grid; the next tap makes one with these.
                    popwindow = null;
                    // "全部" is added only on the first pass, so titles A and B give the tabs 全部, A,
                    // B.
                    for (int i = 0; i <onlytext.size(); i++) {
                        if (i == 0){
                            tablayout.addTab(tablayout.newTab().setText("全部"));
                        }
                        tablayout.addTab(tablayout.newTab().setText(onlytext.get(i).getTitle() + ""));
                    }
                    // Runs after all tabs are added, because it resizes only the tab views that
                    // exist at that moment.
                    initTabLayoutNoLoginWidth();

                    // Registered after the tabs are added, so TabLayout's selection of the first
                    // added tab does not trigger a jump.
                    tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Only a named region opens SearchProvincesActivity, carrying the tab
                            // text and the current lat and lon; 全部 does nothing.
                            if (!tab.getText().equals("全部")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("Provinces", tab.getText().toString());
                                bundle.putDouble("Latitude", lat);
                                bundle.putDouble("Longitude", lon);
                                JumperUtils.JumpTo(OldStreetActivity.this, SearchProvincesActivity.class, bundle);
                            }

                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        // Reselecting runs the same path, so tapping the region that is already
                        // selected opens its search again.
                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                            onTabSelected(tab);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Set when a topic request starts; loadTalkData clears it on error and on a page that has
     * items.
     */
    private boolean isLoading = false;
    /**
     * Topic page number, starting at 1 and advanced by the adapter callback.
     */
    int talkNum = 1;

    private void loadTalkData() {
        isLoading = true;
        subscribe(StringHttp.getInstance().getOldTalk(talkNum), new HttpSubscriber<OldTalkBean>() {
            @Override
            public void onNext(OldTalkBean oldTalkBean) {
                if (oldTalkBean.get_problem_recommend_list_response != null
                        && oldTalkBean.get_problem_recommend_list_response.problem_recommend_list != null
                        && oldTalkBean.get_problem_recommend_list_response.problem_recommend_list.problem_recommend_summary != null
                        && oldTalkBean.get_problem_recommend_list_response.problem_recommend_list.problem_recommend_summary.size() > 0) {

                    // The first page replaces the topic list with the response's list, and later
                    // pages append to it; either way the adapter gets the result through setData1.
                    if (talkNum == 1) {
                        listTalk.clear();
                        listTalk = oldTalkBean.get_problem_recommend_list_response.problem_recommend_list.problem_recommend_summary;
                    } else {
                        listTalk.addAll(oldTalkBean.get_problem_recommend_list_response.problem_recommend_list.problem_recommend_summary);
                    }
                    adapter.setData1(listTalk);
                    isLoading = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed page is stepped back, so the next callback asks for the same page
                // again; the number never drops below 1.
                if (talkNum > 1) {
                    talkNum--;
                }
                isLoading = false;
            }
        });
    }

    private void loadData() {
        subscribe(StringHttp.getInstance().getRoadDiscoveroldDis(pagNum), new HttpSubscriber<OldStreetTalkBean>() {
            @Override
            public void onNext(OldStreetTalkBean oldStreetTalkBean) {
                if (oldStreetTalkBean.find_custom_place_list_response != null && oldStreetTalkBean.find_custom_place_list_response.custom_place_list != null
                        && oldStreetTalkBean.find_custom_place_list_response.custom_place_list.custom_place != null
                        && oldStreetTalkBean.find_custom_place_list_response.custom_place_list.custom_place.size() > 0) {


                    Log.e("TAG---->", "onNext: -------->" + oldStreetTalkBean.find_custom_place_list_response.custom_place_list.custom_place.size());
                    // The same replace-or-append rule as for topics, keyed on pagNum.
                    if (pagNum == 1) {
                        beanList.clear();
                        beanList = oldStreetTalkBean.find_custom_place_list_response.custom_place_list.custom_place;
                    } else {
                        beanList.addAll(oldStreetTalkBean.find_custom_place_list_response.custom_place_list.custom_place);
                    }
                    adapter.setData(beanList);
                }
                // Both indicators are finished on every response, because the request does not
                // record whether a refresh or a load-more started it.
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // If page 3 fails, pagNum goes back to 2, and the next load-more asks for page 3
                // again.
                if (pagNum > 1) {
                    pagNum--;
                }
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
            }
        });
    }


    /**
     * Resets to the first page, so the response replaces beanList instead of appending to it.
     */
    public void onRefreshData() {
        pagNum = 1;
        loadData();
    }

    /**
     * pagNum advances before the request and steps back if the request fails.
     */
    public void onLoadMoreData() {
        pagNum++;
        loadData();
    }


    /***
     * 重新配置 tableLayout长度 适配屏幕
     */
    private void initTabLayoutNoLoginWidth() {
        // Uses the same reflection on TabLayout's private fields as MyTourActivity's tab sizing.
        // Here, though, each tab takes its text width plus a fixed margin from UiUtil.dip2px(this,
        // 10) on each side, not a share of the display. Missing fields are printed and the
        // remaining tabs are left as they were.
        try {
            Field field = tablayout.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) field.get(tablayout);
            int left = 0;
            int right = 0;
            left = UiUtil.dip2px(this, 10);
            right = UiUtil.dip2px(this, 10);
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View child = linearLayout.getChildAt(i);
                Field mTextViewField = child.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(child);

                child.setPadding(0, 0, 0, 0);

                // Tabs added moments ago have not been laid out yet and report width 0, so the
                // text is measured with unspecified specs to get its natural width.
                int width = mTextView.getWidth();
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();

            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
