/*
 * Shows a two-tab template picker that closes itself once a template is used. initData reads the
 * photo count and template id from the launching intent and builds two JigsawModelListFragment
 * pages that differ only in their template type. It hands them to a ViewPager linked to a
 * TabLayout. The tab strip is then resized through reflection so each tab is as wide as its label,
 * with fixed side margins. The screen closes on a tap on the title view or when a non-empty string
 * arrives under either of two event-bus tags.
 */
package com.renrolix.oldstreet.activity.jigsaw;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.fragment.JigsawModelListFragment;
import com.renrolix.oldstreet.utils.UiUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MoreTemplateActivity extends SayActivity {
    @BindView(R.id.tv_pic_name)
    TextView tvPicName;
    @BindView(R.id.tv_save_jigsaw)
    TextView tvSaveJigsaw;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.vp_view)
    ViewPager vpContent;
    @BindView(R.id.view1)
    View view1;
    /**
     * Shared by initData and the inner adapter; the order of adds decides which title labels each
     * page.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private int mNumber;//添加的图片数量
    private int mTemplateId;//传过来的模板id

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_more_template);

    }

    @Override
    protected void initData() {
        // Both extras default to 0 when the intent lacks them, and that 0 is passed on unchanged
        // to both fragments.
        mNumber = getIntent().getIntExtra("number", 0);
        mTemplateId = getIntent().getIntExtra("templateid", 0);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("number", mNumber);
        bundle1.putInt("templateid", mTemplateId);
        bundle1.putString("templatetype", "usual");
        JigsawModelListFragment jigsawModelListFragment1 = new JigsawModelListFragment();
        jigsawModelListFragment1.setArguments(bundle1);
        fragmentList.add(jigsawModelListFragment1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("number", mNumber);
        bundle2.putInt("templateid", mTemplateId);
        bundle2.putString("templatetype", "theme");
        JigsawModelListFragment jigsawModelListFragment2 = new JigsawModelListFragment();
        jigsawModelListFragment2.setArguments(bundle2);
        fragmentList.add(jigsawModelListFragment2);

        // With two pages the limit is 2, so neither page is torn down when the user switches tabs.
        vpContent.setOffscreenPageLimit(fragmentList.size());
        vpContent.setAdapter(new BookListAdapter(getSupportFragmentManager()));
        tlTab.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(0);
        // Runs after setupWithViewPager, so the tab views built from the adapter's titles already
        // exist in the strip.
        initTabLayoutWidth();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns; the annotated view fields are null until
        // then.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_pic_name)
    public void onViewClicked() {
        finish();
    }

    /**
     * 初始化TabLayout的宽度
     */
    private void initTabLayoutWidth() {
        try {
            // Reads TabLayout's private mTabStrip and each tab's mTextView by name; if either
            // field is absent, the exception is caught and printed and the tabs keep their default
            // sizes.
            Field field = tlTab.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            final LinearLayout mTabStrip = (LinearLayout) field.get(tlTab);
            final int dp1Px = UiUtil.dip2px(MoreTemplateActivity.this, 60);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(tabView);
                tabView.setPadding(0, 0, 0, 0);
                //因为在每个item中只有一个TextView
                int width = mTextView.getWidth();
                if (width == 0) {
                    // A zero width means the label has not been laid out yet; measure(0, 0) passes
                    // UNSPECIFIED specs, so the label reports its natural width instead.
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // The label width becomes the tab's base width, and weight 1 splits the strip's
                // leftover space evenly between tabs. The pixel value UiUtil.dip2px returns for 60
                // is applied as the left and right margin.
                params.width = width;
                params.gravity = Gravity.CENTER;
                params.weight = 1;
                params.leftMargin = dp1Px;
                params.rightMargin = dp1Px;
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "usethistemplate")
    public void usethistemplate(String message) {
        // Only a non-empty message closes the screen; null or an empty string is ignored.
        if (!TextUtils.isEmpty(message)) {
            finish();
        }
    }

    @Subscriber(tag = "useThisThemeTemplate")
    public void useThisThemeTemplate(String message) {
        if (!TextUtils.isEmpty(message)) {
            finish();
        }
    }

    class BookListAdapter extends FragmentPagerAdapter {
        /**
         * Index 0 labels the "usual" fragment and index 1 the "theme" fragment, matching the order
         * in which initData adds them.
         */
        private String[] titles = {"模板", "专区"};

        public BookListAdapter(FragmentManager fm) {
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
         * The empty body replaces FragmentPagerAdapter's default, so a page leaving the pager's
         * range is not detached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
