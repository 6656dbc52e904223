/*
 * Hosts a banner and a tabbed ViewPager of seven sub-fragments on a page built from
 * fragment_road_memory. initData first requests the banner images, then fills fragmentList,
 * attaches TourPagerAdapter, links the TabLayout, resizes the tabs and selects the second page.
 * The banner request gathers every image from every activity in the response into beans and then
 * starts the Banner at half the screen width in height; its autoplay follows onStart and onStop.
 * Subscribers tagged roadside_add, tour_task and tour_refresh switch the ViewPager's page, and the
 * title view's user click opens SearchActivity.
 */
package com.renrolix.oldstreet.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.roadside.SearchActivity;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.fragment.sub.RoadDiscoverFragment;
import com.renrolix.oldstreet.fragment.sub.RoadFocusMoreFragment;
import com.renrolix.oldstreet.fragment.sub.RoadRecommendFragment;
import com.renrolix.oldstreet.fragment.sub.RoadTourFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.BannerBean;
import com.renrolix.oldstreet.utils.BannerImageLoader;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.customview.CustomTitleView;
import com.renrolix.oldstreet.widget.customview.MenuView;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;
import com.youth.banner.Banner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class RoadMemoryFragment extends SellBaseFragment {


    @BindView(R.id.custom_title_view)
    CustomTitleView customTitleView;
    @BindView(R.id.include_tablayout)
    TabLayout includeTablayout;
    @BindView(R.id.mv_ball)
    MenuView mMVBall;

    @Override
    protected void initViews() {



        // A user click reported by the title view opens SearchActivity.
        customTitleView.setUserClick(new OnOperationAdapter() {
            @Override
            public void onUserClick() {
                JumperUtils.JumpTo(getActivity(), SearchActivity.class);
            }

        });

    }


    @BindView(R.id.bottom_viewpager)
    ViewPager bottomViewpager;
    /**
     * Pages of the ViewPager in display order; TourPagerAdapter reads it for both its count and
     * its items, and its titles array follows the same order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Subscriber(tag = "roadside_add")
    public void eventBus(int code) {
        // Only a code of -1 moves back to the first page; any other code is ignored.
        if (code == -1) {
            bottomViewpager.setCurrentItem(0);
        }
    }

    @Subscriber(tag = "tour_task")
    public void tour(int position) {

        // Here -1 also means the first page; any other value is used directly as the page index.
        if (position == -1) {
            bottomViewpager.setCurrentItem(0);
        } else {
            bottomViewpager.setCurrentItem(position);
        }
    }

    @Subscriber(tag = "tour_refresh")
    public void refreshRoad(boolean data) {
        // True returns to the first page; false does nothing.
        if (data) {
            bottomViewpager.setCurrentItem(0);
        }
    }

    @Subscriber(tag = "close")
    public void close(boolean data) {

    }

    @Subscriber(tag = "scroll_road_up_or_down")

    public void holdMvBall(int dy) {

    }

    @Override
    public void initData() {

        loadData();

        // Cleared first, so a repeated initData call rebuilds seven pages instead of leaving
        // fourteen.
        fragmentList.clear();

        fragmentList.add(new RoadFocusMoreFragment());
        fragmentList.add(new RoadRecommendFragment());
        fragmentList.add(new RoadDiscoverFragment());
        fragmentList.add(new RoadTourFragment());
        fragmentList.add(new OldMemoryFragment());
        fragmentList.add(new RoadCompanyFragment());
        fragmentList.add(new PostArticleFragment());

        // The child fragment manager is used because the pages live inside this fragment.
        bottomViewpager.setAdapter(new TourPagerAdapter(getChildFragmentManager()));

        // Creates one tab per adapter page, labelled by getPageTitle; it must precede
        // initTabLayoutWidth, which resizes the tab views this call creates.
        includeTablayout.setupWithViewPager(bottomViewpager);

        initTabLayoutWidth();

        // Opens on index 1, the RoadRecommendFragment page.
        bottomViewpager.setCurrentItem(1);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_road_memory;
    }
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Images shown by the banner, gathered across all activities; replaced by a new empty list at
     * the start of each load.
     */
    private List<BannerBean.GetActivityResponseBean.ActivityListBean.ActivitySummaryBean.ImagesListBean.ImagesSummaryBean> beans ;
    private void loadData() {
        beans = new ArrayList<>();

        subscribe(StringHttp.getInstance()
                .getRoadBanner("roadside"),
                new HttpSubscriber<BannerBean>() {
                    @Override
                    public void onNext(BannerBean bannerBean) {
                        // The banner is started only when the response holds at least one
                        // activity; otherwise it is left untouched.
                        if (bannerBean.getGet_activity_response() != null
                                && bannerBean.getGet_activity_response().getActivity_list() != null
                                && bannerBean.getGet_activity_response().getActivity_list().getActivity_summary() != null
                                && bannerBean.getGet_activity_response().getActivity_list().getActivity_summary().size() > 0) {

                            List<BannerBean.GetActivityResponseBean.ActivityListBean.ActivitySummaryBean> activity_summary = bannerBean
                                    .getGet_activity_response()
                                    .getActivity_list()
                                    .getActivity_summary();

                            for (int i = 0; i < activity_summary.size(); i++) {
                                BannerBean.GetActivityResponseBean.ActivityListBean.ActivitySummaryBean activitySummaryBean = activity_summary.get(i);
                                // Activities that are null or have no images are skipped, so
                                // activities with 3, 0 and 2 images leave 5 entries in beans, in
                                // that order.
                                if (activitySummaryBean != null
                                        && activitySummaryBean.getImages_list() != null
                                        && activitySummaryBean.getImages_list().getImages_summary() != null
                                        && activitySummaryBean.getImages_list().getImages_summary().size() > 0) {
                                    List<BannerBean.GetActivityResponseBean.ActivityListBean.ActivitySummaryBean.ImagesListBean.ImagesSummaryBean> images_summary = activitySummaryBean
                                            .getImages_list()
                                            .getImages_summary();

                                    beans.addAll(images_summary);


                                }

                            }
                            Log.e("TAG--->", "onNext: --->"+beans.size());


                            // Runs even if every activity was skipped, in which case the banner
                            // starts with an empty list.
                            setBanner();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);

                    }
                });
    }

    /**
     * Sizes the banner to the full screen width and half that as height, with integer division: a
     * width of 1080 pixels gives 1080 by 540, and 1081 gives 1081 by 540.
     */
    private void setBanner(){
        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(UiUtil.getScreenWidth(getActivity()), UiUtil.getScreenWidth
                (getActivity()) / 2);
        banner.setLayoutParams(layoutParams);
        banner.setImages(beans)
                .setImageLoader(new BannerImageLoader())
                .start();


    }
    @Override
    public void onStop() {
        super.onStop();
        // Auto-scrolling stops while the fragment is stopped and resumes in onStart.
        banner.stopAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    public class TourPagerAdapter extends FragmentStatePagerAdapter {


        /**
         * Tab labels by page index: entry n titles fragmentList entry n, and each holds seven.
         */
        private String[] titles = new String[]{"关注", "推荐", "路边观察", "游记", "老榕树", "结伴", "帖子"};

        public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than creating a new one, so each page keeps a
            // single fragment object.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Left empty, so the superclass never removes a page that leaves the offscreen range from
         * the fragment manager and never saves its state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * Makes each tab as wide as its text, with 16dp side margins and 1dp top and bottom, by
     * reading private TabLayout fields through reflection. If either field name is absent in the
     * TabLayout in use, the exception is printed and the tabs keep their default sizes.
     */
    private void initTabLayoutWidth() {
        try {
            Field mTabStrip = includeTablayout.getClass().getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
            LinearLayout mTabStripLayout = (LinearLayout) mTabStrip.get(includeTablayout);
            int dp16px = UiUtil.dip2px(getContext(), 16);
            int dp1px = UiUtil.dip2px(getContext(), 1);
            for (int i = 0; i < mTabStripLayout.getChildCount(); i++) {
                View tabView = mTabStripLayout.getChildAt(i);
                Field mTextView = tabView.getClass().getDeclaredField("mTextView");
                mTextView.setAccessible(true);
                TextView textViewGl = (TextView) mTextView.get(tabView);
                // Padding is removed so the tab's width matches the text alone.
                tabView.setPadding(0, 0, 0, 0);
                int width = textViewGl.getWidth();
                // Before the first layout pass the text view reports zero width, so it is measured
                // with unspecified size, measure(0, 0), to get the width its text needs.
                if (width == 0) {
                    textViewGl.measure(0, 0);
                    width = textViewGl.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = width;
                params.leftMargin = dp16px;
                params.rightMargin = dp16px;
                params.topMargin = dp1px;
                params.bottomMargin = dp1px;
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    private boolean isShow = true;

}
