/*
 * Three-page guide screen: a ViewPager shows one GuidFragment per drawable in guildArr, with a row
 * of dot indicators. initUI sets the layout and builds the dots; initData builds the fragments,
 * each given its index and image id in a Bundle, then attaches the adapter and a page listener.
 * The listener selects the dot whose index matches the page and hides the dot row on the last
 * page. Dots and fragments are both created from guildArr, so their counts and indexes line up.
 */
package com.renrolix.oldstreet.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.fragment.GuidFragment;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 引导页
 */
public class GuidActivity extends SayActivity {

    @BindView(R.id.guid_viewpager)
    ViewPager guidViewpager;
    @BindView(R.id.guid_dots)
    LinearLayout guidDots;
    private List<Fragment> fragments;
    /**
     * Page order and count; each image here adds both a page and a dot.
     */
    private int[] guildArr = {R.drawable.guid_1, R.drawable.guid_2, R.drawable.guid_3};
    private ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_guid);
        initDots();
    }

    private void initDots() {
        // 10dp square dots with 10dp left and right margins; the same params object is set on
        // every dot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiUtil.dip2px(this, 10), UiUtil.dip2px(this, 10));
        params.setMargins(UiUtil.dip2px(this, 10), 0, UiUtil.dip2px(this, 10), 0);
        for (int i = 0; i < guildArr.length; i++) {
            View view = new View(this);
            // The dot's look follows its selected state, which the page listener toggles.
            view.setBackgroundResource(R.drawable.select_guid);
            view.setLayoutParams(params);
            // Page 0 shows first, so only its dot starts selected.
            if (i == 0) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
            guidDots.addView(view);
        }
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        for (int i = 0; i < guildArr.length; i++) {
            GuidFragment fragment = new GuidFragment();
            Bundle bundle = new Bundle();
            // Position and image id go in the arguments Bundle, which the fragment can read again
            // if it is recreated.
            bundle.putInt("position", i);
            bundle.putInt("image", guildArr[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        guidViewpager.setAdapter(new GuidPagerAdapter(getSupportFragmentManager()));
        guidViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Walks all dots so only the one at the new page's index stays selected.
                for (int i = 0; i < guidDots.getChildCount(); i++) {
                    if (i == position) {
                        guidDots.getChildAt(i).setSelected(true);
                    } else {
                        guidDots.getChildAt(i).setSelected(false);
                    }
                }
                // Index 2 is the last of the three pages, so the dots hide there and come back
                // when the user swipes to an earlier page.
                if (position == 2) {
                    guidDots.setVisibility(View.GONE);
                } else {
                    guidDots.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the prebuilt list from the enclosing activity; getItem hands back the same instance
     * for a position rather than making a new one.
     */
    public class GuidPagerAdapter extends FragmentStatePagerAdapter {

        public GuidPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
