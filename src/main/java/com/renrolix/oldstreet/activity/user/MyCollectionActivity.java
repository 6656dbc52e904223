/*
 * Shows the user's collections as five tabbed pages in a ViewPager, each page a separate fragment
 * titled from tabList at the same index. On demand, a search bar replaces the title row and
 * publishes each edit of the query on the collection_search EventBus tag. The activity also
 * watches its own lifecycle after a share. The static isSharing flag, the isResume flag and a
 * short delay in onRestart decide whether a completed sharing mission is reported to the server.
 */
package com.renrolix.oldstreet.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.utils.EditTextUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.inter.TextWatchChangeAdapter;
import com.ruffian.library.widget.RTextView;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MyCollectionActivity extends SayActivity implements View.OnClickListener {
    private final String TAG = "MyCollectionActivity";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_memory)
    LinearLayout llMemory;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.ll_change)
    RelativeLayout llChange;
    @BindView(R.id.tv_delete)
    RTextView tvDelete;
    @BindView(R.id.tv_cancel)
    RTextView tvCancel;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.ll_update)
    RelativeLayout llUpdate;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.tv_search_cancle)
    TextView tvSearchCancle;


    /**
     * TourPagerAdapter reads tabList and fragmentList by the same index, so every fragment needs a
     * title, added in the same order.
     */
    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_my_collection);
        ivSearch.setOnClickListener(this);
        ivSearchClear.setOnClickListener(this);
        tvSearchCancle.setOnClickListener(this);
        title.setText("我的收藏");
        llMemory.setVisibility(View.GONE);

        tabList.add("游记");
        tabList.add("路边观察");
        tabList.add("地点");
        tabList.add("外链");
        tabList.add("帖子");

        fragmentList.add(new MyCollectionTravelFragment());
        fragmentList.add(new MyCollectionTourFragment());
        fragmentList.add(new MyCollectionOtherFragment());
        fragmentList.add(new MyCollectionFragment());
        fragmentList.add(new MyCollectionPostArticleFragment());

        // A limit of 5 with five pages keeps all of them loaded while switching tabs.
        vpView.setOffscreenPageLimit(5);
        TourPagerAdapter adapter = new TourPagerAdapter(getSupportFragmentManager());
        vpView.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's titles, so the tab views exist by
        // the time initTabLayoutWidth walks them.
        tlTab.setupWithViewPager(vpView);

        initTabLayoutWidth();

        etSearch.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Posts the full current text on every change, including the empty string when the
                // box is cleared.
                EventBus.getDefault().post(etSearch.getText().toString(),"collection_search");
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The clear button only empties the box. Cancel also empties it, which publishes an empty
        // query, and then hides the search bar.
        switch (v.getId()) {
            case R.id.iv_search:
                isSearch(true);
                break;
            case R.id.iv_search_clear:
                etSearch.setText("");
                break;
            case R.id.tv_search_cancle:
                etSearch.setText("");
                isSearch(false);
                break;
        }
    }
    /**
     * true swaps the title row for the search row and opens the keyboard on etSearch. false swaps
     * back and hides the keyboard from the focused view.
     */
    public void isSearch(boolean is) {
        if (is) {
            rlSearch.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            EditTextUtil.openKeyboard2(MyCollectionActivity.this, etSearch);
        } else {
            rlSearch.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            EditTextUtil.hideKeyboard2(MyCollectionActivity.this, getWindow(), getCurrentFocus());
        }
    }

    @Override
    protected void initData() {

    }

    class TourPagerAdapter extends FragmentPagerAdapter {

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
            return tabList.get(position);
        }

        // Pages are kept alive; nothing is destroyed.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


    /**
     * Reads TabLayout's private tab strip and each tab's private text view by reflection. It then
     * removes each tab's padding and sets the tab to its text width with 10dp on each side. If
     * either private field is not found, the exception is printed and the tabs keep their default
     * layout.
     */
    private void initTabLayoutWidth() {


        try {
            Field field = tlTab.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout mTabsLinearLayout = (LinearLayout) field.get(tlTab);
            int dp10 = UiUtil.dip2px(this, 10);
            for (int i = 0; i < mTabsLinearLayout.getChildCount(); i++) {
                View tabView = mTabsLinearLayout.getChildAt(i);
                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(tabView);
                tabView.setPadding(0, 0, 0, 0);
                //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                int width = mTextView.getWidth();
                // Before the first layout pass the text view reports 0. It is then measured with a
                // 0 spec, which is MeasureSpec UNSPECIFIED with no size, to get the width its text
                // needs.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                Log.d("luobo", "width:" + width);
                //设置tab左右间距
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


    /**
     * Tapping the title closes the screen.
     */
    @OnClick(R.id.title)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is also passed to UMShareAPI, which needs it to complete share requests
        // started while this activity is shown.
        UMShareAPI.get(MyCollectionActivity.this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * isResume is true between onResume and onPause. isSharing is public and static, so code
     * outside this class can mark that a share is under way.
     */
    private boolean isResume;
    public static boolean isSharing ;

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.e(TAG, "onRestart");

        // onRestart runs before onStart and onResume. The check waits 200ms: if onResume has run
        // by then, isResume is true and nothing is reported. shareSuccess runs only when the
        // activity is still not resumed after the delay. isSharing is cleared first, so each
        // setting of the flag is reported at most once.
        if(isSharing){
            isSharing = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isResume){
                        LogUtils.e(TAG,"分享成功，留在微信");
                        shareSuccess();
                    }
                }
            }, 200);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.e(TAG, "onStart");
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e(TAG, "onResume");
        // Resuming clears any pending share flag, so a later restart without a new share reports
        // nothing.
        isSharing = false;

        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e(TAG, "onPause");

        isResume = false;
    }


    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.e(TAG, "onStop");
    }

    private void shareSuccess() {
        // Nothing is reported unless a user id is cached.
        if(TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id"))){
            return;
        }
        // The mission key shareroadside is fixed. A result above 0 is only logged, and errors are
        // only logged, so the user sees no message either way.
        StringHttp.getInstance().completeMission(BaseApplication.getACache().getAsString("user_id"),"shareroadside")
                .subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        if (null != packResponse && null != packResponse.add_mission_complete_response && packResponse.add_mission_complete_response.result > 0) {
                            LogUtils.e("CollectionRoadAdapter", "shareSuccess--" + packResponse.add_mission_complete_response.result);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("CollectionRoadAdapter", "shareSuccess--onError");
                    }

                });

    }
}
