/*
 * Hosts a two-page tab view of photo books and memory books, and picks whether the list area or
 * the empty area is shown. initViews builds the pager, its adapter and the tab strip once. For a
 * logged-in user, onResume then asks for the photo book list, and it asks for the memory book list
 * only when the photo book list is empty. Either non-empty result shows the list area, and only
 * two empty results show the empty area. The isFirst flag and the empty area's visibility decide
 * whether a later resume queries again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.CreatbookmemoryNameActivity;
import com.renrolix.oldstreet.activity.bookmemory.CreateMemoryBookActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.BookListBean;
import com.renrolix.oldstreet.model.bean.MemoryBookListBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BookMemoryListFragment1 extends SellBaseFragment {
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.vp_view)
    ViewPager vpContent;

    /**
     * Page order here is the tab order: index 0 is the photo book page and index 1 the memory book
     * page, matching the titles array in BookListAdapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.rl_photo_item)
    RelativeLayout mRlPhotoItem;
    @BindView(R.id.rl_memory_item)
    RelativeLayout mRlMemoryItem;

    @BindView(R.id.rl_list)
    RelativeLayout mRlList;

    /**
     * Stays true until one of the list requests gets a usable response, so a failed or malformed
     * response makes the next onResume query again.
     */
    private boolean isFirst = true;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_book_memory_list_new;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        // Clearing first keeps exactly two pages if initViews runs again for a new view, instead
        // of appending a second pair.
        fragmentList.clear();
        fragmentList.add(new BookMemoryListFragment());
        fragmentList.add(new MemoryBookListFragment());

        // A limit of 2 covers both pages, so both child fragments stay created once the pager is
        // laid out.
        vpContent.setOffscreenPageLimit(2);
        BookListAdapter bookListAdapter = new BookListAdapter(getChildFragmentManager());
        vpContent.setAdapter(bookListAdapter);
        // Tabs are built from the adapter's page titles here, so the strip has its children only
        // after this call; that is why initTabLayoutWidth comes next.
        tlTab.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(0);
        initTabLayoutWidth();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when a non-empty loginFlag is cached; otherwise no request is sent and both
        // areas keep the visibility they had.
        if (!TextUtils.isEmpty(BaseApplication.getACache().getAsString("loginFlag"))) {
            // Refetches on the first resume and whenever the empty area is showing, so a book
            // added elsewhere can switch the view back to the list; once the list area is shown,
            // later resumes send nothing.
            if (mRlEmpty.getVisibility() == View.VISIBLE || isFirst) {
                //获取照片书列表
                getPhotoBookList();
            }
        }
    }

    class BookListAdapter extends FragmentPagerAdapter {
        /**
         * getPageTitle indexes this array by position, so it needs an entry for every page in
         * fragmentList or tab setup throws ArrayIndexOutOfBoundsException.
         */
        private String[] titles = {"照片书", "记忆书"};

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
         * Left empty, so a page moved off screen is not detached by the base adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Each id opens its own activity; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.rl_photo_item, R.id.rl_memory_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_memory_item:
                JumperUtils.JumpTo(getActivity(), CreateMemoryBookActivity.class);
                break;
            case R.id.rl_photo_item:
                JumperUtils.JumpTo(getActivity(), CreatbookmemoryNameActivity.class);
                break;
        }
    }

    /**
     * 获取照片书书籍列表
     */
    private void getPhotoBookList() {
        StringHttp.getInstance()
                .getBookList("1")
                .subscribe(new HttpSubscriber<BookListBean>() {

                    @Override
                    public void onNext(BookListBean bookListBean) {
                        // A missing level anywhere in the response counts as a server fault: a
                        // toast is shown, neither area changes and isFirst is left as it was.
                        if (bookListBean != null && bookListBean.getGet_memorybook_response() != null && bookListBean.getGet_memorybook_response().getMemorybook_list() != null && bookListBean.getGet_memorybook_response().getMemorybook_list().getMemorybook_summary() != null) {
                            List<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean> memorybook_summary = bookListBean.getGet_memorybook_response().getMemorybook_list().getMemorybook_summary();
                            // A non-empty photo book list is enough to show the list area; for
                            // example, 0 photo books leads to the memory book request, and 2
                            // memory books there still shows the list.
                            if (memorybook_summary != null && memorybook_summary.size() > 0) {
                                mRlEmpty.setVisibility(View.GONE);
                                mRlList.setVisibility(View.VISIBLE);
                                isFirst = false;
                            } else {
                                //获取记忆书列表
                                getMemoryBookList();
                            }
                        } else {
                            ToastUtils.showToast("服务器异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs first, then the same toast as for a
                        // malformed response, with visibility and isFirst untouched.
                        super.onError(e);
                        ToastUtils.showToast("服务器异常");
                    }
                });
    }

    /**
     * 获取记忆书书籍列表判断列表显示还是空页面显示
     */
    private void getMemoryBookList() {
        // Only the first page is requested, because the caller needs to know only whether the list
        // is empty, not what it holds.
        int page = 1;
        String ftype = "";
        StringHttp.getInstance()
                .getAllBookList(page, ftype)
                .subscribe(new HttpSubscriber<MemoryBookListBean>() {
                    @Override
                    public void onNext(MemoryBookListBean memoryBookListBean) {
                        if (memoryBookListBean != null && memoryBookListBean.getGet_book_response() != null && memoryBookListBean.getGet_book_response().getBook_list() != null && memoryBookListBean.getGet_book_response().getBook_list().getBook_summary() != null) {
                            if (memoryBookListBean.getGet_book_response().getBook_list().getBook_summary().size() > 0) {
                                mRlEmpty.setVisibility(View.GONE);
                                mRlList.setVisibility(View.VISIBLE);
                                isFirst = false;
                            } else {
                                // Reached only after the photo book list was also empty, so the
                                // empty area appears only when both lists are empty.
                                mRlEmpty.setVisibility(View.VISIBLE);
                                mRlList.setVisibility(View.GONE);
                                isFirst = false;
                            }
                        } else {
                            ToastUtils.showToast("服务器异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("服务器异常");
                    }
                });
    }

    /**
     * 修改TabLayout Tab的宽度
     */
    private void initTabLayoutWidth() {
        try {
            // Reads the support TabLayout's private tab strip by field name; if that name is
            // absent, NoSuchFieldException is caught below and the tabs keep their default sizes.
            final Field field = tlTab.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            final LinearLayout llTab = (LinearLayout) field.get(tlTab);

            int left = UiUtil.dip2px(getContext(), 10);
            int right = UiUtil.dip2px(getContext(), 10);

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                // Padding is removed so that the width set below is the text width alone.
                child.setPadding(0, 0, 0, 0);
                // Each tab's private text view is read the same way, and a missing field ends the
                // loop at that tab while earlier tabs keep their new sizes.
                Field fieldtv = child.getClass().getDeclaredField("mTextView");
                fieldtv.setAccessible(true);
                TextView mTextView = (TextView) fieldtv.get(child);
                int width = mTextView.getWidth();
                // Width is 0 before the first layout pass, which is the case when called from
                // initViews; measure(0, 0) passes UNSPECIFIED specs, so the text reports its
                // natural width.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                // Each tab becomes as wide as its text plus a margin on each side; for example, a
                // 60px title with 30px margins takes 60 + 30 + 30 = 120px of the strip.
                params.width = width;
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (NoSuchFieldException e) {
            // Both reflection failures are only logged, and the tabs still work at their default
            // widths.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
