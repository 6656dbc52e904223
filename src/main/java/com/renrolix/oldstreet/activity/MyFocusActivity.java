/*
 * Shows pages of user profiles from StringHttp.getMyAttentionList for the cached user id, with
 * search, pull-to-refresh and load-more, plus a second list of recommended users from
 * getRoadFocusList. When the first page of the main list comes back empty, the main RecyclerView
 * is hidden and the llFocus panel is shown, filled six recommendations at a time; tv_refresh steps
 * through their pages and wraps back to the first. pageNum, search and dataList drive the main
 * list, and focusPageNum and totalPage drive the recommendations. Tapping rl_focus opens
 * MyEachFocusActivity.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.FocusAdapter;
import com.renrolix.oldstreet.adapter.MyFocusAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.FansBean;
import com.renrolix.oldstreet.model.FocusBean;
import com.renrolix.oldstreet.utils.EditTextUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.inter.TextWatchChangeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注 二级页面
 */

public class MyFocusActivity extends SayActivity implements View.OnClickListener{
    @BindView(R.id.rl_focus)
    RelativeLayout rlFocus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_serch)
    ImageView ivSerch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.tv_search_cancle)
    TextView tvSearchCancle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.mLoadingFrameView)
    LoadingFrameView mLoadingFrameView;
    @BindView(R.id.recy_focus)
    RecyclerView recyFocus;
    @BindView(R.id.ll_focus)
    LinearLayout llFocus;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;

    /**
     * Rows of the main list; a page-1 reply replaces it, and later pages are appended.
     */
    private List<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> dataList;
    private MyFocusAdapter adapter;
    private FocusAdapter focusAdapter;
    private int pageNum = 1;
    /**
     * Number of the newest main-list request; replies that carry an older number are dropped.
     */
    private int requestSeq;
    private String search;  //搜索关键字
    private String mUserId;
    /**
     * Rows of the recommendation panel; each non-empty recommendation reply replaces this list
     * entirely.
     */
    private List<FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean> focusBeanList=new ArrayList<>();
    /**
     * 1-based recommendation page to request next; reset to 1 on refresh and whenever the main
     * list's first page is empty.
     */
    private int focusPageNum=1;
    /**
     * Number of recommendation pages, computed only from the reply to page 1; tv_refresh uses it
     * to wrap around.
     */
    private int totalPage=1;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_my_focus);
        rlFocus.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        ivSearchClear.setOnClickListener(this);
        tvSearchCancle.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNum++;
                getMyAttention();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                // Refresh also restarts the recommendation paging, so an empty result fetches the
                // first recommendation page again.
                focusPageNum=1;
                getMyAttention();
            }
        });
        // Every edit, including the clears from the buttons, reloads the main list from page 1; an
        // empty box is sent as a null keyword.
        etSearch.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                search = etSearch.getText().toString();
                if (TextUtils.isEmpty(search)){
                    search=null;
                }
                pageNum = 1;
                getMyAttention();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        adapter = new MyFocusAdapter(this, dataList);
        recy.setAdapter(adapter);


        // The recommendation list needs its own layout manager, because a RecyclerView cannot
        // share one with another RecyclerView.
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyFocus.setLayoutManager(manager1);
        focusAdapter = new FocusAdapter(this, focusBeanList);
        recyFocus.setAdapter(focusAdapter);

    }

    @Override
    protected void initData() {
        mLoadingFrameView.setProgressShown(true);
        // getMyAttention passes this to Integer.parseInt, so it must be a decimal integer string;
        // otherwise a NumberFormatException is thrown.
        mUserId = BaseApplication.getACache().getAsString("user_id");
        dataList=new ArrayList<>();
        getMyAttention();

    }

    public void getMyAttention() {
        // Example: a refresh takes seq 5 and a quick edit takes seq 6; the seq-5 reply then sees
        // requestSeq 6 and returns without touching the list or the indicators.
        final int seq = ++requestSeq;
        subscribe(StringHttp.getInstance().getMyAttentionList(pageNum, Integer.parseInt(mUserId),search),
                new HttpSubscriber<FansBean>() {
                    @Override
                    public void onNext(FansBean jsonObject) {
                        if (seq != requestSeq) return;
                        mLoadingFrameView.delayShowContainer(true);
                        // A null at any level of the reply, or an empty profile list, counts as no
                        // data.
                        if (jsonObject != null
                                && jsonObject.getGet_followed_user_response() != null
                                && jsonObject.getGet_followed_user_response().getUser_profile_list() != null
                                && jsonObject.getGet_followed_user_response().getUser_profile_list().getUser_profile() != null
                                && jsonObject.getGet_followed_user_response().getUser_profile_list().getUser_profile().size() > 0) {
                            if (pageNum == 1) {
                                dataList = jsonObject.getGet_followed_user_response().getUser_profile_list().getUser_profile();
                            }else {
                                dataList.addAll(jsonObject.getGet_followed_user_response().getUser_profile_list().getUser_profile());
                            }
                                // Data brings back the main list and hides the recommendation
                                // panel that an earlier empty first page may have shown.
                                recy.setVisibility(View.VISIBLE);
                                llFocus.setVisibility(View.GONE);
                            isEmpty(false);
                        }else{
                             // Only an empty first page switches to recommendations; an empty
                             // later page just adds no rows.
                             if (pageNum == 1) {
                                dataList.clear();
                                 //开始为第一页
                                 focusPageNum = 1;
                            recy.setVisibility(View.GONE);
                            llFocus.setVisibility(View.VISIBLE);
                            // Loads the first recommendation page into the llFocus panel that is
                            // now visible.
                            getFocusMenLists();
                             }
                        }
                        // The adapter always receives the current list, which after page 1 is the
                        // reply's own list object.
                        adapter.setData(dataList);
                        smartRefresh.finishLoadMore();
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (seq != requestSeq) return;
                        smartRefresh.finishLoadMore();
                        smartRefresh.finishRefresh();
                        ToastUtils.showToastOnlyOnce("网络请求失败，请稍后再试");
                        mLoadingFrameView.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Retry restarts the main list at page 1.
                                pageNum = 1;
                                getMyAttention();
                            }
                        });
                    }
                });
    }

    /**
     * 请求推荐关注的用户列表
     *
     */
    private void getFocusMenLists() {
        // Requests page focusPageNum with 6 items per page; a reply whose result list is null or
        // empty leaves the shown recommendations and totalPage unchanged.
        subscribe(StringHttp.getInstance().getRoadFocusList(focusPageNum,6),
                new HttpSubscriber<FocusBean>() {
                    @Override
                    public void onNext(FocusBean bean) {
                        if (bean.getFollowers_query_response().getFollow_other_query_results()
                                .getFollow_other_query_result() != null
                                && (bean.getFollowers_query_response().getFollow_other_query_results()
                                .getFollow_other_query_result().size()>0)){
                            // The reply replaces the shown list rather than extending it, so each
                            // tv_refresh press shows one page on its own.
                            focusBeanList=bean.getFollowers_query_response().getFollow_other_query_results()
                                    .getFollow_other_query_result();
                            focusAdapter.setData(focusBeanList);
                            if (focusPageNum==1){
                                // Worked values: a total of 10 gives 10/5 = 2 pages; 12 is not a
                                // multiple of 5, and so not of 20, which gives 12/5 + 1 = 3; a
                                // total of 0 gives 1.
                                int count=bean.getFollowers_query_response().getTotal_item();
                                int count1=count/5;
                                if (count>0 && count%5==0){
                                    totalPage=count1;
                                }else if (count==0){
                                    totalPage=1;
                                }else if (count>0 && (count%20!=0)){
                                    totalPage=count1+1;
                                }

                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // HttpSubscriber's own error handling runs first, then the toast and the
                        // error frame.
                        super.onError(e);
                        ToastUtils.showToastOnlyOnce("网络请求失败，请稍后再试");
                        // A recommendation failure shows the error frame over the screen; its
                        // retry reloads the main list from page 1, which fetches recommendations
                        // again if that list is still empty.
                        mLoadingFrameView.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pageNum = 1;
                                getMyAttention();
                            }
                        });

                    }
                });
    }

    /**
     * Switches between the llData container and the rlNull placeholder.
     */
    public void isEmpty(boolean isempty){
        if (isempty){
            llData.setVisibility(View.GONE);
            rlNull.setVisibility(View.VISIBLE);
        }else {
            llData.setVisibility(View.VISIBLE);
            rlNull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_focus:
                // Opens MyEachFocusActivity when the rl_focus row is tapped.
                JumperUtils.JumpTo(this, MyEachFocusActivity.class);
                break;
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_search_clear:
                etSearch.setText("");
                break;
            case R.id.tv_search_cancle:  //搜索取消
                etSearch.setText("");
                isSearch(false);
                break;
            case R.id.iv_search:  //搜索
                isSearch(true);
                break;
            case R.id.tv_refresh:
                    // Example with totalPage 3: presses move focusPageNum 1, 2, 3 and then back to
                    // 1, and the chosen page is fetched.
                    if (focusPageNum >= totalPage) {
                        focusPageNum = 1;
                    } else {
                        focusPageNum++;
                    }
                getFocusMenLists();

                break;
        }
    }
    /**
     * Swaps the title row for the search box and back, opening the keyboard on the box or hiding
     * it from the focused view.
     */
    public void isSearch(boolean isSearch) {
        if (isSearch) {
            rlSearch.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            EditTextUtil.openKeyboard2(this, etSearch);
        } else {
            rlSearch.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            EditTextUtil.hideKeyboard2(this, getWindow(), getCurrentFocus());
        }
    }
}
