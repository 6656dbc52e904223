/*
 * Loads the goods categories over HTTP and builds one tab plus one GoodsListFragment per category
 * in a ViewPager. An "所有商品" entry with id -1 always leads the list: it is added when the request
 * fails, when the reply is empty, or when the first category has another name. Tabs are then
 * resized through reflection to fit their text. An event-bus message reveals the loading frame's
 * container, and three header buttons open search, sign-in and the conversation list.
 */
package com.renrolix.oldstreet.fragment;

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
import com.renrolix.oldstreet.activity.roadside.SearchActivity;
import com.renrolix.oldstreet.activity.user.SignInActivity;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.goods.GoodsListTypeBean;
import com.renrolix.oldstreet.rongyun.ConversationListActivity;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.view.LoadingFrameView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class GoodsFragment extends SellBaseFragment {

    @BindView(R.id.tl_tab)
    TabLayout mTabLayout;
    @BindView((R.id.mLoadingFrameView))
    LoadingFrameView mLoadingFrameView;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;
    /**
     * Categories in tab order; index i here matches fragmentList index i and the pager position.
     */
    private List<GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initViews() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void initData() {
        // Loading starts here and ends in initTab, whichever callback runs.
        getHttpData();
    }

    private void getHttpData() {
        // Both lists are emptied before each request so a repeated call does not append to the
        // previous entries.
        tabList.clear();
        fragmentList.clear();
        subscribe(StringHttp.getInstance().getGoodsType(), new HttpSubscriber<GoodsListTypeBean>() {
            @Override
            public void onError(Throwable e) {
                //如果接口请求失败，仍然显示一个全部商品的分页
                GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean bean = new GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean();
                bean.setName("所有商品");
                // Id -1 marks the synthetic all-goods tab and reaches its fragment as the string
                // "-1".
                bean.setId(-1);
                tabList.add(bean);
                initTab();
            }

            @Override
            public void onNext(GoodsListTypeBean goodsListTypeBean) {
                // A null at any level of the reply, or an empty category list, is treated like a
                // failure and yields only the all-goods tab.
                if (goodsListTypeBean == null || goodsListTypeBean.getGet_item_cats_response() == null || goodsListTypeBean.getGet_item_cats_response().getItem_cats() == null ||
                        goodsListTypeBean.getGet_item_cats_response().getItem_cats().getItem_cat() == null || goodsListTypeBean.getGet_item_cats_response().getItem_cats().getItem_cat().size() <= 0) {
                    //如果接口没有返回值，仍然显示一个全部商品的分页
                    GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean bean = new GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean();
                    bean.setName("所有商品");
                    bean.setId(-1);
                    tabList.add(bean);
                    initTab();
                } else {
                    //如果接口第一个数据不是"所有商品"，则添加一个"所有商品"的数据
                    if (!goodsListTypeBean.getGet_item_cats_response().getItem_cats().getItem_cat().get(0).getName().equals("所有商品")) {
                        GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean bean = new GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean();
                        bean.setName("所有商品");
                        bean.setId(-1);
                        tabList.add(bean);
                    }
                    tabList.addAll(goodsListTypeBean.getGet_item_cats_response().getItem_cats().getItem_cat());
                    initTab();
                }
            }
        });
    }

    /**
     * For each category it adds a tab and a fragment whose arguments are the id as a string and
     * the index; e.g. a reply [A(5), B(7)] gives ("-1",0), ("5",1), ("7",2).
     */
    private void initTab() {
        if (tabList == null || tabList.size() < 1) {
            return;
        }
        int i = 0;
        for (GoodsListTypeBean.GetItemCatsResponseBean.ItemCatsBean.ItemCatBean bean : tabList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(bean.getName()));
            GoodsListFragment fragment = new GoodsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("GoodsListToFragId",bean.getId()+"");
            bundle.putInt("GoodsListNum",i);
            fragment.setArguments(bundle);
            i++;
            fragmentList.add(fragment);
        }
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabList.get(position).getName();
            }

            // Left empty, so the adapter never detaches a page fragment once it is created.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        };
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(pagerAdapter);
        //TabLayout一次加载多个分页,防止刷新数据
        mViewPager.setOffscreenPageLimit(tabList.size());
        //设置TabLayout根据内容自动设置宽度
        initTabLayoutWidth();
    }

    /**
     * Reaches into TabLayout's private "mTabStrip" and each tab's "mTextView" by reflection; when
     * those fields are absent the exception is printed and the tabs keep their default sizes.
     */
    private void initTabLayoutWidth() {
        int section = UiUtil.dip2px(getActivity(), 24);
        try {
            Field field = mTabLayout.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) field.get(mTabLayout);
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View child = linearLayout.getChildAt(i);
                Field textField = child.getClass().getDeclaredField("mTextView");
                textField.setAccessible(true);
                TextView mTextView = (TextView) textField.get(child);

                // Padding is removed so the tab width equals the text width set below.
                child.setPadding(0, 0, 0, 0);

                //宽度还未确定时，以未指定尺寸(UNSPECIFIED)测量文字宽度
                int width = mTextView.getWidth();
                if (width == 0) {
                    // measure(0, 0) passes UNSPECIFIED specs, giving the text's natural width.
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;
                // Tabs are separated by a 24 dp right margin, converted to pixels by
                // UiUtil.dip2px.
                params.rightMargin = section;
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
     * Event-bus handler for the "showGoodsList" tag; only result code -1 shows the loading frame's
     * container, passing 500, and other codes do nothing.
     */
    @Subscriber(tag = "showGoodsList")
    public void showGoodsList(int resultCode) {
        if (resultCode == -1) {
            mLoadingFrameView.setContainerShown(true, 500);
        }
    }

    /**
     * Routes the three header buttons to search, sign-in and the conversation list.
     */
    @OnClick({R.id.imgSearch, R.id.imgCalendar, R.id.imgDialogue})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSearch:
                JumperUtils.JumpTo(getActivity(), SearchActivity.class);
                break;
            case R.id.imgCalendar:
                JumperUtils.JumpTo(getActivity(), SignInActivity.class);
                break;
            case R.id.imgDialogue:
                JumperUtils.JumpTo(getActivity(), ConversationListActivity.class);
                break;
        }
    }

}
