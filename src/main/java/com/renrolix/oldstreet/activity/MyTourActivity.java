/*
 * Shows the user's tours in two swipeable pages, published and drafts, under a tab strip, with a
 * title bar that switches between a normal row and a search row. initUI wires the clicks and a
 * text watcher that posts the search text on the EventBus tag "tour_search" after every edit.
 * initData then builds the two fragments, attaches them to the pager and tabs, and resizes the tab
 * views. The isSearch flag is set by isSearch(boolean) and read by the "push_show" subscriber, so
 * requests to show the post button from elsewhere are ignored while the search row is up.
 */
package com.renrolix.oldstreet.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.tour.PushTourContentActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.fragment.TourDraftFragment;
import com.renrolix.oldstreet.fragment.TourPostFragment;
import com.renrolix.oldstreet.utils.EditTextUtil;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.common.CommonDialog;
import com.renrolix.oldstreet.widget.inter.TextWatchChangeAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyTourActivity extends SayActivity implements View.OnClickListener {

    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.vp_view)
    ViewPager vpContent;
    @BindView(R.id.tv_back)
    TextView mIvBack;
    @BindView(R.id.push_tour)
    ImageView mTvPost;
    @BindView(R.id.push_iv_search)
    ImageView pushIvSearch;

    @BindView(R.id.rl_et_normal)
    RelativeLayout rlEtNormal;
    @BindView(R.id.ll_et_search)
    LinearLayout llEtSearch;
    @BindView(R.id.tv_et_cancle)
    TextView tvEtCancle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.et_clear)
    ImageView ivClear;


    /**
     * Pages in pager order; index 0 pairs with titles[0] and index 1 with titles[1] in
     * TourPagerAdapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * True while the search row is showing; isShow reads it to keep the post button hidden during
     * a search.
     */
    private boolean isSearch = false;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_my_tour);
        mIvBack.setOnClickListener(this);
        mTvPost.setOnClickListener(this);
        pushIvSearch.setOnClickListener(this);
        tvEtCancle.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        ivClear.setOnClickListener(this);

        // Fires on every change, including the setText("") calls from cancel and clear, so
        // subscribers receive an empty string when the search is dismissed or cleared.
        etSearch.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                EventBus.getDefault().post(etSearch.getText().toString(),"tour_search");
            }
        });
    }

    @Override
    protected void initData() {
        // Cleared first so that running initData again does not leave extra pages; a third page
        // would have no title and getPageTitle would go out of range.
        fragmentList.clear();
        fragmentList.add(new TourPostFragment());//已发布
        fragmentList.add(new TourDraftFragment());//草稿箱
        TourPagerAdapter pagerAdapter = new TourPagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(pagerAdapter);

        // setupWithViewPager builds one tab per page from getPageTitle, so the tab views exist
        // only after this line and initTabLayoutWidth must run after it.
        tlTab.setupWithViewPager(vpContent);
        initTabLayoutWidth();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /***
             * back
             */
            case R.id.tv_back:
                finish();
                break;
            /***
             * 打开搜索
             */
            case R.id.push_iv_search:
                isSearch(true);
                break;
            // Cancel clears the query before leaving search mode, and through the watcher this
            // also posts an empty string on "tour_search".
            case R.id.tv_et_cancle:
                etSearch.setText("");
                isSearch(false);
                break;
            // Clear empties the field but stays in search mode with the keyboard still open.
            case R.id.et_clear:
                etSearch.setText("");
                break;
            /***
             * 发帖
             */
            case R.id.push_tour:
                // push_tour_type 0 is the extra PushTourContentActivity receives for a new post
                // from this screen.
                Bundle bundle = new Bundle();
                bundle.putInt("push_tour_type", 0);
                JumperUtils.JumpTo(MyTourActivity.this, PushTourContentActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Switches between the normal title row and the search row, hides the post button for the
     * whole search, and opens or closes the keyboard to match.
     */
    public void isSearch(boolean search) {
        isSearch = search;
        if (search) {
            rlEtNormal.setVisibility(View.GONE);
            llEtSearch.setVisibility(View.VISIBLE);
            mTvPost.setVisibility(View.GONE);
            EditTextUtil.openKeyboard2(this,etSearch);
        } else {
            rlEtNormal.setVisibility(View.VISIBLE);
            llEtSearch.setVisibility(View.GONE);
            mTvPost.setVisibility(View.VISIBLE);
            EditTextUtil.hideKeyboard2(this,getWindow(),getCurrentFocus());
        }
    }

    /**
     * Receives show and hide requests on tag "push_show". The null check covers events that arrive
     * after the bound views are cleared, and during a search the request is dropped; leaving
     * search always sets the button visible, whatever the last request was.
     */
    @Subscriber(tag = "push_show")
    public void isShow(boolean isShow) {
        if (mTvPost != null) {
            if (!isSearch) {
                if (isShow) {
                    mTvPost.setVisibility(View.VISIBLE);
                } else {
                    mTvPost.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Serves pages straight from fragmentList and titles from a fixed two-item array, so the list
     * may hold no more than two fragments for getPageTitle to stay in range.
     */
    class TourPagerAdapter extends FragmentPagerAdapter {

        private String[] titles = {"已发布", "草稿箱"};

        public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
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
         * Left empty without calling super, so a page scrolled out of view is not removed and
         * keeps its view and state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /***
     * 是否有保存
     */
    private void isHaveSaveTour() {
        String saveTour = BaseApplication.getACache().getAsString("save_tour");
        if (!TextUtils.isEmpty(saveTour)) {
            final CommonDialog commonDialog = new CommonDialog.CommonDialogBuilder(this).content("当前有未完成的游记，是否继续编辑?")
                    .confrim("发布新游记").cancle("继续编辑").create();
            commonDialog.show(new CommonDialog.OnDialogChoseListener() {
                @Override
                public void isConfirm(boolean op) {
                    if (!op) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_save", true);
                        JumperUtils.JumpTo(MyTourActivity.this, PushTourContentActivity.class, bundle);
                    } else {
                        BaseApplication.getACache().remove("save_tour");
                        Bundle bundle = new Bundle();
                        bundle.putInt("push_tour_type", 0);
                        JumperUtils.JumpTo(MyTourActivity.this, PushTourContentActivity.class, bundle);
                    }
                }
            });
        }
    }

    /***
     * 重新配置 tableLayout长度 适配屏幕
     */
    private void initTabLayoutWidth() {
        // Reads TabLayout's private strip, and each tab view's private text view, by reflection;
        // if a field name is absent, the exception is printed and the loop stops, leaving the
        // remaining tabs as they were.
        try {
            Field field = tlTab.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) field.get(tlTab);
            int width = 0;
            int childCount = linearLayout.getChildCount();
            // Guards against dividing by zero when there are no tabs; width then stays 0 and the
            // loop does not run.
            if (childCount != 0) {
                width = UiUtil.getDisplayWidth(this) / childCount;
            }
            for (int i = 0; i < childCount; i++) {
                View child = linearLayout.getChildAt(i);
                Field mTextViewField = child.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(child);
                child.setPadding(0, 0, 0, 0);
                // Before the first layout pass the text view reports width 0, so it is measured
                // with unspecified specs to get the width its text needs.
                int textWidth = mTextView.getWidth();
                if (textWidth == 0) {
                    mTextView.measure(0, 0);
                    textWidth = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = textWidth;
                // The text width becomes the tab width and the rest of the slot is split evenly:
                // if UiUtil.getDisplayWidth returns 1080 and there are two tabs, each slot is 540,
                // and a 120-pixel title gets 210 on each side. A title wider than its slot yields
                // negative margins.
                params.leftMargin = (width - textWidth) / 2;
                params.rightMargin = (width - textWidth) / 2;
                child.setLayoutParams(params);
                child.invalidate();

            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen on key down instead of passing the key to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


}
