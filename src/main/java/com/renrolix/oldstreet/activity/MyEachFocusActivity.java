/*
 * Fetches pages of user profiles from StringHttp.getEachFocus for the user id cached under
 * "user_id" and shows them in a vertical RecyclerView, with an empty placeholder, a loading and
 * error frame, pull-to-refresh, load-more and a search box. initUI wires the listeners and the
 * adapter; initData reads the user id, creates the list and sends the first request. Refresh, load
 * more, each search edit and error retry all set pageNum and call getEachAttention, which reads
 * pageNum, search and dataList as shared with those listeners. requestSeq numbers the requests so
 * that only the newest reply changes the screen.
 */
package com.renrolix.oldstreet.activity;

import android.os.Bundle;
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
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.MyEachFocusAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.FriendListBean;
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
 * 互相关注 我的 二级页面
 */

public class MyEachFocusActivity extends SayActivity implements View.OnClickListener{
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
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.mLoadingFrameView)
    LoadingFrameView mLoadingFrameView;
    /**
     * Rows handed to the adapter; a page-1 reply replaces the whole list, and later pages are
     * appended to it.
     */
    private List<FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> dataList;
    private MyEachFocusAdapter adapter;
    /**
     * 1-based page sent with the next request; load-more increments it, while refresh, search
     * edits and error retry reset it to 1.
     */
    private int pageNum = 1;
    /**
     * Counts issued requests; each reply compares its own number against this to drop replies that
     * a newer request has made stale.
     */
    private int requestSeq;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private String mUserId;
    /**
     * Keyword sent with the request, or null when the box is empty.
     */
    private String search;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_my_each_focus);
        tvTitle.setOnClickListener(this);
        ivSearchClear.setOnClickListener(this);
        tvSearchCancle.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Because pageNum is now above 1, the reply is appended rather than replacing the
                // list.
                pageNum++;
                getEachAttention();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                getEachAttention();
            }
        });
        // Each edit reloads from page 1, including the setText("") from the clear and cancel
        // buttons; an empty box is stored as null so the request carries no keyword.
        etSearch.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                search = etSearch.getText().toString();
                if (TextUtils.isEmpty(search)){
                    search=null;
                }
                pageNum = 1;
                getEachAttention();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        // The adapter is updated through setData after every reply, because page-1 replies swap
        // dataList for a different list object.
        adapter = new MyEachFocusAdapter(this, dataList);
        recy.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        mLoadingFrameView.setProgressShown(true);
        // getEachAttention passes this to Integer.parseInt, so it must be a decimal integer
        // string; null or other text throws NumberFormatException there.
        mUserId = BaseApplication.getACache().getAsString("user_id");
        dataList=new ArrayList<>();
        getEachAttention();

    }

    public void getEachAttention() {
        // Example: a refresh takes seq 3, then a search edit takes seq 4; when the seq-3 reply
        // arrives requestSeq is 4, so it is ignored and cannot overwrite the search result.
        final int seq = ++requestSeq;
        subscribe(StringHttp.getInstance().getEachFocus(pageNum, Integer.parseInt(mUserId),search),
                new HttpSubscriber<FriendListBean>() {
                    @Override
                    public void onNext(FriendListBean jsonObject) {
                        if (seq != requestSeq) return;
                        mLoadingFrameView.delayShowContainer(true);
                        // Only a non-empty profile list counts as data; a null at any level of the
                        // reply, or an empty list, goes to the else branch.
                        if (jsonObject != null
                                && jsonObject.getGet_followed_user_response() != null
                                && jsonObject.getGet_followed_user_response().getUser_profile_list() != null
                                && jsonObject.getGet_followed_user_response().getUser_profile_list().getUser_profile() != null
                                && jsonObject.getGet_followed_user_response().getUser_profile_list().getUser_profile().size() > 0) {
                            isEmpty(false);
                            if (pageNum == 1) {
                                // Page 1 swaps in the reply's own list, so the next load-more
                                // appends to that list.
                                dataList = jsonObject.getGet_followed_user_response().getUser_profile_list().getUser_profile();
                            }else {
                                dataList.addAll(jsonObject.getGet_followed_user_response().
                                        getUser_profile_list().getUser_profile());
                            }
                        }else{
                            // An empty later page leaves the loaded rows and the placeholder as
                            // they are; only an empty first page shows the placeholder and clears
                            // the rows.
                            if (pageNum==1){
                                isEmpty(true);
                                dataList.clear();
                            }
                        }
                        adapter.setData(dataList);
                        // Both finish calls run whichever gesture started the request, so the
                        // refresh or load-more indicator stops either way.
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
                                // Retry restarts from page 1 rather than repeating the page that
                                // failed.
                                pageNum = 1;
                                getEachAttention();
                            }
                        });
                    }
                });
    }

    /**
     * Shows the rlNull placeholder for true and hides it for false; the RecyclerView's own
     * visibility is not changed.
     */
    public void isEmpty(boolean isempty){
        if (isempty){
            rlNull.setVisibility(View.VISIBLE);
        }else {
            rlNull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_focus:
                JumperUtils.JumpTo(this, MyEachFocusActivity.class);
                break;
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_search_clear:
                // Clearing the text fires the watcher, which reloads the first page without a
                // keyword.
                etSearch.setText("");
                break;
            case R.id.tv_search_cancle:  //搜索取消
                etSearch.setText("");
                isSearch(false);
                break;
            case R.id.iv_search:  //搜索
                isSearch(true);
                break;
        }
    }

    /**
     * Swaps the title row with its search icon for the search box and back, opening the keyboard
     * on the box or hiding it from the focused view.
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's window once the base onCreate has run.
        ButterKnife.bind(this);
    }


}
