/*
 * Shows a place's media on three swipeable pages, official photos, user photos and videos, with
 * tabs above them and a back button that closes the screen. initUI sets the layout and resizes the
 * tab views. initData reads place_id and type from the intent, builds one fragment per page for
 * that place, attaches the pager adapter, links the tabs to the pager and opens the page chosen by
 * type. The adapter serves fragments from fragmentList and titles from a fixed three-entry array,
 * so both must keep the same length and order.
 */
package com.renrolix.oldstreet.activity.tour;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.fragment.sub.OfficialPhotoFragment;
import com.renrolix.oldstreet.fragment.sub.OfficialVideoFragment;
import com.renrolix.oldstreet.utils.UiUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PhotoVideoActivity extends SayActivity {

    @BindView(R.id.p_iv_back)
    ImageView pIvBack;
    @BindView(R.id.p_tablay)
    TabLayout pTablay;
    @BindView(R.id.p_viewpager)
    ViewPager pViewpager;
    /**
     * Filled in initData and read by the inner adapter; the index decides both the page and its
     * tab title.
     */
    private List<Fragment> fragmentList = null;
    /**
     * Requested start page: 1 opens user photos, 2 videos, and any other value official photos.
     */
    private int type = 0;
    /**
     * Stays -1 when the intent has no place_id, and is passed unchanged to every fragment.
     */
    private int place_id = -1;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_photo_video);

        pIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoVideoActivity.this.finish();
            }
        });
        initTabLayoutWidth();
    }

    /**
     * Uses reflection on TabLayout's private fields to size each tab to its text plus a side
     * margin; if a field is missing or inaccessible, the exception is only printed and the tabs
     * keep their default layout.
     */
    private void initTabLayoutWidth() {
        try {
            Field field = pTablay.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout mTabStrip = (LinearLayout) field.get(pTablay);
            int dp10 = UiUtil.dip2px(PhotoVideoActivity.this, 10);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);

                Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                textViewField.setAccessible(true);
                TextView mTextView = (TextView) textViewField.get(tabView);
                // Padding is cleared so the tab's width matches the text width set below.
                tabView.setPadding(0, 0, 0, 0);

                // 测量mTextView的宽度，tab宽度与文字宽度一致
                int width = 0;
                width = mTextView.getWidth();
                // Before the first layout getWidth() returns 0, so the text is measured with spec
                // 0 (UNSPECIFIED, no size) to get its natural width.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                // 设置tab左右间距为10dp
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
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
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras the defaults stay: place_id -1 and the official photo page.
        if (null != bundle) {
            place_id = bundle.getInt("place_id", -1);
            type = bundle.getInt("type", 0);
        }

        fragmentList = new ArrayList<>();
        OfficialPhotoFragment officialPhotoFragment = new OfficialPhotoFragment();
        // The second argument is 0 for the official-photo page and 1 for the user-photo page
        // below.
        officialPhotoFragment.setData(place_id, 0);
        fragmentList.add(officialPhotoFragment);
        OfficialPhotoFragment userPhotoFragment = new OfficialPhotoFragment();
        userPhotoFragment.setData(place_id, 1);
        fragmentList.add(userPhotoFragment);
        // 官方视频
        OfficialVideoFragment officialVideoFragment = new OfficialVideoFragment();
        officialVideoFragment.setData(place_id);
        fragmentList.add(officialVideoFragment);
        pViewpager.setAdapter(new TourPagerAdapter(getSupportFragmentManager()));
        pTablay.setupWithViewPager(pViewpager);
        // For example, type 2 opens index 2 (video), while type 0 or 5 falls through to index 0.
        if (type == 2) {
            pViewpager.setCurrentItem(2);
        } else if (type == 1) {
            pViewpager.setCurrentItem(1);
        } else {
            pViewpager.setCurrentItem(0);
        }
    }

    public class TourPagerAdapter extends FragmentStatePagerAdapter {

        private String[] titles = new String[]{"官方图片", "用户图片", "视频"};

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
            // Indexes the three-entry array, so a fourth fragment in fragmentList would throw
            // ArrayIndexOutOfBoundsException here.
            return titles[position];
        }

        /**
         * Empty, so FragmentStatePagerAdapter never removes a page swiped out of range, and the
         * same fragmentList instances stay in use.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

}
