/*
 * Hosts the tour section as two tab-and-pager pairs and shows only one of them, depending on login
 * state. initData fills a three-page pager for logged-in users, which opens on its middle page,
 * and a one-page pager for logged-out users. onResume hides whichever pair does not match the
 * cached loginFlag, so a change in login state shows on the next resume. After each pager is
 * attached to its tabs, a reflection helper narrows every tab to the width of its text. The title
 * bar's user button opens the search screen, and a tour_refresh event moves the logged-in pager to
 * its first page.
 */
package com.renrolix.oldstreet.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.roadside.SearchActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.customview.CustomTitleView;
import com.renrolix.oldstreet.widget.customview.MenuView;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class TourMemoryFragment extends SellBaseFragment {

    @BindView(R.id.custom_title_view)
    CustomTitleView customTitleView;
    @BindView(R.id.mv_ball)
    MenuView mMVBall;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.vp_view)
    ViewPager vpContent;

    @BindView(R.id.tl_tab_no_login)
    TabLayout tlTabNoLogin;
    @BindView(R.id.vp_view_no_login)
    ViewPager vpNoLogin;

    /**
     * Pages of the logged-in pager, read by TourPagerAdapter. Their order must match its titles
     * array, because getPageTitle looks up titles by the same position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Single page for the logged-out pager, matched to the one title in TourPagerNoLoginAdapter.
     */
    private List<Fragment> fragmentListNoLogin = new ArrayList<>();
    private Fragment oneFragment;
    private Fragment fourFragment;
    private boolean isShow = true;

    @Override
    protected void initViews() {
        customTitleView.setUserClick(new OnOperationAdapter() {
            @Override
            public void onUserClick() {
                JumperUtils.JumpTo(getActivity(), SearchActivity.class);
            }
        });
    }

    @Override
    public void initData() {

        // Both lists are cleared first so that a repeated initData does not add a second set of
        // pages.
        fragmentList.clear();
        oneFragment = new TourTabOneHotFragment();  //精选
        fourFragment = new TourTabFourApproveFragment();  //待审核
        fragmentList.add(new TourTabThreeAttentionFragment());  //关注
        fragmentList.add(oneFragment);  //精选
        fragmentList.add(new TourTabFiveHistoryFragment());  //历史
        // A limit of 3 is at least the page count minus one, so all three pages stay attached
        // while swiping.
        vpContent.setOffscreenPageLimit(3);
        vpContent.setAdapter(new TourPagerAdapter(getChildFragmentManager()));
        tlTab.setupWithViewPager(vpContent);
        // Opens on position 1, the middle page, rather than the first.
        vpContent.setCurrentItem(1);
        // Runs after setupWithViewPager so the tab views to resize already exist. Before that the
        // strip has no children and the loop does nothing.
        initTabLayoutWidth();


        fragmentListNoLogin.clear();
        fragmentListNoLogin.add(new TourTabOneHotFragment());
        vpNoLogin.setOffscreenPageLimit(1);
        vpNoLogin.setAdapter(new TourPagerNoLoginAdapter(getChildFragmentManager()));
        tlTabNoLogin.setupWithViewPager(vpNoLogin);
        initTabLayoutNoLoginWidth();
    }



    @Override
    public void onResume() {
        super.onResume();

        // An empty or missing loginFlag in the app cache means logged out, so only the single-tab
        // pair is shown. Both pagers keep their fragments; only their visibility changes.
        if (TextUtils.isEmpty(BaseApplication.getACache().getAsString("loginFlag"))){

            vpContent.setVisibility(View.GONE);
            vpNoLogin.setVisibility(View.VISIBLE);

            tlTabNoLogin.setVisibility(View.VISIBLE);
            tlTab.setVisibility(View.GONE);
        }else{

            vpContent.setVisibility(View.VISIBLE);
            vpNoLogin.setVisibility(View.GONE);

            tlTabNoLogin.setVisibility(View.GONE);
            tlTab.setVisibility(View.VISIBLE);
        }

    }

    @Subscriber(tag = "tour_refresh")
    public void refreshRoad(boolean isRefresh) {
        if (isRefresh) {
            // Moves the logged-in pager to its first page. While the logged-out pair is showing,
            // this has no visible effect.
            vpContent.setCurrentItem(0);
        }
    }


    /**
     * 修改tablayout宽度
     */
    private void initTabLayoutWidth() {
        try {
            // Reads the private mTabStrip field of TabLayout, a LinearLayout holding one view per
            // tab. The field is looked up on the runtime class. If it or mTextView is not found,
            // the exception is only printed and the tabs keep their default widths.
            Field mTabStrip = tlTab.getClass().getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);

            LinearLayout linearLayoutStrip = (LinearLayout) mTabStrip.get(tlTab);
            int margin = UiUtil.dip2px(getContext(), 10);
            for (int i = 0; i < linearLayoutStrip.getChildCount(); i++) {
                View mTabView = linearLayoutStrip.getChildAt(i);
                Field mTextView = mTabView.getClass().getDeclaredField("mTextView");

                mTextView.setAccessible(true);
                TextView textView = (TextView) mTextView.get(mTabView);
                mTabView.setPadding(0, 0, 0, 0);
                // A tab that has not been laid out yet has width 0. It is then measured with spec
                // 0 (unspecified, size 0) to get the width its text asks for.
                int mWidth = textView.getWidth();
                if (mWidth == 0) {
                    textView.measure(0, 0);
                    mWidth = textView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTabView.getLayoutParams();
                // Each tab becomes exactly as wide as its text, with 10dp on each side, and its
                // padding was zeroed above so nothing else adds width. With three tabs the strip
                // spans the three text widths plus 60dp.
                params.width = mWidth;
                params.leftMargin = margin;
                params.rightMargin = margin;
                mTabView.setLayoutParams(params);
                mTabView.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same resizing as initTabLayoutWidth to the logged-out tab layout.
     */
    private void initTabLayoutNoLoginWidth() {
        try {
            Field mTabStrip = tlTabNoLogin.getClass().getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);

            LinearLayout linearLayoutStrip = (LinearLayout) mTabStrip.get(tlTabNoLogin);
            int margin = UiUtil.dip2px(getContext(), 10);
            for (int i = 0; i < linearLayoutStrip.getChildCount(); i++) {
                View mTabView = linearLayoutStrip.getChildAt(i);
                Field mTextView = mTabView.getClass().getDeclaredField("mTextView");

                mTextView.setAccessible(true);
                TextView textView = (TextView) mTextView.get(mTabView);
                mTabView.setPadding(0, 0, 0, 0);
                int mWidth = textView.getWidth();
                if (mWidth == 0) {
                    textView.measure(0, 0);
                    mWidth = textView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTabView.getLayoutParams();
                params.width = mWidth;
                params.leftMargin = margin;
                params.rightMargin = margin;
                mTabView.setLayoutParams(params);
                mTabView.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "close")
    public void close(boolean isclose) {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_tour_memory;
    }

    @Subscriber(tag = "scroll_tour_up_or_down")
    public void holdMvBall(int type) {
    }

    /**
     * Adapter for the logged-out pager. titles needs at least as many entries as
     * fragmentListNoLogin, or getPageTitle throws.
     */
    class TourPagerNoLoginAdapter extends FragmentPagerAdapter {

        private String[] titles = {"精选"};

        public TourPagerNoLoginAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentListNoLogin.get(position);
        }

        @Override
        public int getCount() {
            return fragmentListNoLogin.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Left empty, so the base class does not detach a fragment when its page leaves the kept
         * range, and that page stays attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }


    class TourPagerAdapter extends FragmentPagerAdapter {

        /**
         * Titles in page order: this order must match the order in which initData adds pages to
         * fragmentList.
         */
        private String[] titles = {"关注", "精选", "游览历史"};

        public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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
         * Left empty as in the logged-out adapter, so pages that scroll out of range are not
         * detached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

}
