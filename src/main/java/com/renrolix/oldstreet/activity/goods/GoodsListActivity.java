/*
 * Shows goods in tabs, one tab per category loaded from the server. initUI sets the layout and
 * requests the categories. The success or error callback fills tabList, which always ends up with
 * at least one entry, and then calls initTab. initTab adds a tab and a GoodsListFragment for each
 * category in tabList order, hands the fragments to a ViewPager adapter linked to the TabLayout,
 * and then resizes each tab to fit its text through reflection. An EventBus event tagged
 * showGoodsList lets other code act on the loading view.
 */
package com.renrolix.oldstreet.activity.goods;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.goods.fragment.GoodsListFragment;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.goods.GoodsListTypeBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.view.LoadingFrameView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 查看商品列表
 */
public class GoodsListActivity extends SayActivity {

    /**
     * Only showGoodsList uses this view.
     */
    @BindView(R.id.mLoadingFrameView)
    LoadingFrameView mLoadingFrameView;


    /**
     * Bound only to imgBack, which closes the activity.
     */
    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }


    // 标题栏
    @BindView(R.id.tl_tab)
    TabLayout mTabLayout;
    // 内容
    @BindView(R.id.vp_view)
    ViewPager mViewPager;


    /**
     * tabList and fragmentList stay index-aligned. Entry n of tabList gives the title of page n,
     * and fragmentList holds that page's fragment. The adapter reads both lists by pager position.
     */
    private List<GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_goods_list);
        // 获取页面数据
        getHttpData();
    }


    // 获取页面数据
    private void getHttpData() {

        // Clears the list first so the tabs built from this response hold only this response's
        // categories.
        tabList.clear();

        subscribe(StringHttp.getInstance().getGoodsType(), new HttpSubscriber<GoodsListTypeBean>() {
            @Override
            public void onNext(GoodsListTypeBean listTypeBean) {
                // Checks each level of the response for null. An empty category list goes to the
                // else branch, which builds a single tab of its own.
                if (listTypeBean != null &&
                        listTypeBean.getGet_item_cats_response() != null &&
                        listTypeBean.getGet_item_cats_response().getItem_cats() != null &&
                        listTypeBean.getGet_item_cats_response().getItem_cats().getItem_cat() != null &&
                        listTypeBean.getGet_item_cats_response().getItem_cats().getItem_cat().size() > 0) {
                    // Example: if the server returns categories A and B, tabList becomes [所有商品
                    // with id -1, A, B]. If the server's first category is already named 所有商品, no
                    // extra tab is added.
                    if (!listTypeBean.getGet_item_cats_response().getItem_cats().getItem_cat().get(0).getName().equals("所有商品")) {
                        GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean all = new GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean();
                        all.setName("所有商品");
                        all.setId(-1);
                        tabList.add(all);
                    }
                    tabList.addAll(listTypeBean.getGet_item_cats_response().getItem_cats().getItem_cat());
                    initTab();
                } else {
                    // With no usable categories, only the -1 tab is built, so the page still shows
                    // one list.
                    GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean all = new GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean();
                    all.setName("所有商品");
                    all.setId(-1);
                    tabList.add(all);
                    initTab();
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed request also falls back to the single 所有商品 tab with id -1.
                GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean all = new GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean();
                all.setName("所有商品");
                all.setId(-1);
                tabList.add(all);
                initTab();
            }
        });
    }

    // 初始化标题栏
    private void initTab() {

        // 商品为空时执行
        if (tabList == null || tabList.size() < 1) {
            // With no categories, no tabs or pages are built.
            return;
        }

        // i is the page index handed to each fragment.
        int i = 0;
        for (GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean tab : tabList) {
            // 创建tab
            mTabLayout.addTab(mTabLayout.newTab().setText(tab.getName()));

            GoodsListFragment goodsListFragment = new GoodsListFragment();
            Bundle bundle = new Bundle();
            // The id is passed as a string. Example: for [所有商品, A with id 5], the fragments
            // receive ("-1", 0) and ("5", 1).
            bundle.putString("GoodsListToFragId", tab.getId() + "");
            bundle.putInt("GoodsListNum", i);
            goodsListFragment.setArguments(bundle);//fragment传递数据
            fragmentList.add(goodsListFragment);
            i++;
        }


        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return tabList.get(position).getName();
            }

            // destroyItem is left empty, so fragments are not removed from the container once
            // created.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        };

        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(adapter); // 给ViewPager设置适配器
        // This call replaces the limit of 1 set above. With the limit equal to the tab count,
        // every page stays attached, so switching tabs does not rebuild a list.
        mViewPager.setOffscreenPageLimit(tabList.size());

        // Runs last because it resizes the tab views that setup has just created.
        initTabLayoutWidth();
    }

    /**
     * Makes each tab as wide as its text, with no inner padding and a 24dp gap on its right. It
     * does this by reaching the TabLayout's private tab strip and each tab's private text view.
     */
    private void initTabLayoutWidth(){
        int padding = UiUtil.dip2px(this, 24);
        try {
            // The private fields are looked up by name. If a field is missing, the exception is
            // printed, the loop stops, and the tabs not yet reached keep their default size.
            Field tabStrip = mTabLayout.getClass().getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout llTab = (LinearLayout) tabStrip.get(mTabLayout);
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                Field textView = child.getClass().getDeclaredField("mTextView");
                textView.setAccessible(true);
                TextView mTextView = (TextView) textView.get(child);
                child.setPadding(0, 0, 0, 0);
                int width = mTextView.getWidth();
                // A width of 0 means the text has not been laid out yet. measure(0, 0) passes
                // UNSPECIFIED specs, so the text reports its natural width instead.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;
                params.rightMargin = padding;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * EventBus handler for the showGoodsList tag. Only the value -1 calls
     * delayShowContainer(true); every other value is ignored.
     */
    @Subscriber(tag = "showGoodsList")
    public void showGoodsList(int emptyNum) {
        if (emptyNum == -1) {
            mLoadingFrameView.delayShowContainer(true);
        }
    }


    @Override
    protected void initData() {
    }
}
