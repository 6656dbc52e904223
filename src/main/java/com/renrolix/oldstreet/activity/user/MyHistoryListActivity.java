/*
 * Lists the user's browsing history one page at a time, with a type filter, deletion of one record
 * or of all records, pull-to-refresh and load-more. getData requests page pNum for the filter in
 * types and appends the results to mBrowseRecordSummary, which the adapter shares. Every action
 * that starts over (refresh, retry, a filter pick, a successful delete) resets pNum to 1 and
 * clears that list first. The filter tags come from mUserBrowseRecordTypeSummary: its first entry
 * is a local "all" item with type 100, and the rest arrive from the server once at startup. The
 * search popup rebuilds its tags from that list each time it opens, and type 100 is turned into an
 * empty filter just before a request.
 */
package com.renrolix.oldstreet.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nex3z.flowlayout.FlowLayout;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.MyHistoryParentListAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.HistoryBean;
import com.renrolix.oldstreet.model.bean.HistorySearchTypeBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyHistoryListActivity extends SayActivity implements MyHistoryParentListAdapter.ClickListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_delete_all)
    TextView tvDeleteAll;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swip)
    SmartRefreshLayout swip;
    @BindView(R.id.title_content)
    RelativeLayout titleContent;

    @BindView(R.id.loadframe)
    LoadingFrameView loadframe;
    /**
     * Page of history to request; starts at 1 and is set back to 1 whenever the list is cleared.
     */
    private int pNum = 1;
    /**
     * Tags shown in the filter popup; index 0 is the all entry added in initData, and server types
     * follow it.
     */
    private List<HistorySearchTypeBean.GetUserBrowseRecordTypeResponseBean.UserBrowseRecordTypeListBean.UserBrowseRecordTypeSummaryBean> mUserBrowseRecordTypeSummary = new ArrayList<>();
    private PopupWindow mPopupWindow;
    /**
     * Current filter as a type number in text, or "" for none. "100" also means none and is
     * rewritten to "" before a request. When not empty, it must parse with Integer.parseInt,
     * because initFlowlayout parses it.
     */
    private String types = "";
    private MyHistoryParentListAdapter mMyHistoryListAdapter;
    /**
     * History rows on screen; the adapter receives this same list in its constructor and again
     * through setData.
     */
    private List<HistoryBean.GetBrowseRecordResponseBean.BrowseRecordListBeanX.BrowseRecordSummaryBeanX> mBrowseRecordSummary = new ArrayList<>();
    private UserDialog mUserDialog;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_my_history_list);
        mMyHistoryListAdapter = new MyHistoryParentListAdapter(this, mBrowseRecordSummary);
        mMyHistoryListAdapter.setClickListener(this);
        recyclerview.setHasFixedSize(true);
        // A plain vertical list; this layout manager does its own scrolling.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mMyHistoryListAdapter);

    }

    @Override
    protected void initData() {
        // The first request goes out while types is still "", so it covers every type; the all
        // entry and types = "100" are set up afterwards.
        getData();
        HistorySearchTypeBean.GetUserBrowseRecordTypeResponseBean.UserBrowseRecordTypeListBean.UserBrowseRecordTypeSummaryBean userBrowseRecordTypeSummaryBean = new HistorySearchTypeBean.GetUserBrowseRecordTypeResponseBean.UserBrowseRecordTypeListBean.UserBrowseRecordTypeSummaryBean();
        userBrowseRecordTypeSummaryBean.setType_name("全部");
        // 100 is the local code for all types; getData maps it to an empty filter.
        userBrowseRecordTypeSummaryBean.setType(100);
        types = "100";
        // Added before the server types arrive, so it stays at index 0, and the popup has at least
        // this tag even if that request fails.
        mUserBrowseRecordTypeSummary.add(userBrowseRecordTypeSummaryBean);
        getHistorySearchType();
        swip.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The list is not cleared here, so the next page is appended.
                pNum++;
                getData();
                // The loading footer is closed after 1000 ms, whether or not the response has
                // arrived.
                swip.finishLoadMore(1000);
            }
        });

        swip.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pNum = 1;
                mBrowseRecordSummary.clear();
                // Notifying right after clearing shows the empty list at once, before the reload
                // arrives.
                mMyHistoryListAdapter.notifyDataSetChanged();
                getData();
                // The refresh indicator is stopped at once rather than when the data returns.
                swip.finishRefresh();
            }
        });

    }

    private void getData() {
        // Example: picking the all tag sets types to "100"; it becomes "" here, so the request
        // carries no type filter, and the popup later falls back to highlighting index 0.
        if (types.endsWith("100")) {
            types = "";
        }
        StringHttp.getInstance().getHistory(pNum, types).subscribe(new HttpSubscriber<HistoryBean>() {
            @Override
            public void onNext(HistoryBean historyBean) {
                if (historyBean != null && historyBean.getGet_browse_record_response() != null
                        && historyBean.getGet_browse_record_response().getBrowse_record_list() != null) {
                    if (historyBean.getGet_browse_record_response().getBrowse_record_list().getBrowse_record_summary() != null
                            && historyBean.getGet_browse_record_response().getBrowse_record_list().getBrowse_record_summary().size() > 0) {

                        // Rows arrived: show the content area and the delete-all button, then
                        // append the page.
                        loadframe.delayShowContainer(true);
                        tvDeleteAll.setVisibility(View.VISIBLE);
                        mBrowseRecordSummary.addAll(historyBean.getGet_browse_record_response().getBrowse_record_list().getBrowse_record_summary());
                    } else {
                        // An empty page: if earlier pages are held, the footer shows there is no
                        // more; if nothing is held, the delete button is hidden and the empty-data
                        // message is shown.
                        if (mBrowseRecordSummary.size() > 0) {
                            swip.finishLoadMoreWithNoMoreData();
                        } else {
                            tvDeleteAll.setVisibility(View.GONE);
                            loadframe.setNoInfo("暂无数据");
                            loadframe.setNoShown(true);
                        }
                    }
                    // The adapter gets the list only when the response had a record list level.
                    mMyHistoryListAdapter.setData(mBrowseRecordSummary);
                } else {
                    // Same fallback when the response lacks its outer levels.
                    if (mBrowseRecordSummary.size() > 0) {
                        swip.finishLoadMoreWithNoMoreData();
                    } else {
                        tvDeleteAll.setVisibility(View.GONE);
                        loadframe.setNoInfo("暂无数据");
                        loadframe.setNoShown(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error view's retry starts again at page 1 with an empty list.
                loadframe.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pNum = 1;
                        mBrowseRecordSummary.clear();
                        getData();
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after super.onCreate has run.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_search, R.id.tv_back, R.id.tv_delete_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                showSearchPop();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_delete_all:
                // A new dialog is made on each tap; the first listener only closes it, and the
                // second closes it and then deletes everything.
                mUserDialog = new UserDialog(this);
                mUserDialog.showDeleteHistoryDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUserDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUserDialog.dismiss();
                        deleteAll();
                    }
                });
                break;
        }
    }

    private void deleteAll() {
        // Same rewrite of the all code as in getData, so the reload after deleting uses no filter.
        if (types.endsWith("100")) {
            types = "";
        }
        StringHttp.getInstance().deleteAllHistory().subscribe(new HttpSubscriber<PackResponse>(this) {
            @Override
            public void onNext(PackResponse packResponse) {
                // The count arrives as text and is parsed; any value above 0 is taken as success
                // and reloads the list from page 1.
                if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                    ToastUtils.showToast("删除成功");
                    pNum = 1;
                    mBrowseRecordSummary.clear();
                    mMyHistoryListAdapter.notifyDataSetChanged();
                    getData();
                } else {
                    ToastUtils.showToast("删除失败");
                }
            }


        });

    }

    private void getHistorySearchType() {
        // Runs once, from initData; the server's types are appended after the local all entry.
        StringHttp.getInstance().getHistorySearchType().subscribe(new HttpSubscriber<HistorySearchTypeBean>() {
            @Override
            public void onNext(HistorySearchTypeBean historySearchTypeBean) {
                if (historySearchTypeBean != null && historySearchTypeBean.getGet_user_browse_record_type_response() != null &&
                        historySearchTypeBean.getGet_user_browse_record_type_response().getUser_browse_record_type_list() != null &&
                        historySearchTypeBean.getGet_user_browse_record_type_response().getUser_browse_record_type_list().getUser_browse_record_type_summary() != null) {
                    mUserBrowseRecordTypeSummary.addAll(historySearchTypeBean.getGet_user_browse_record_type_response().getUser_browse_record_type_list().getUser_browse_record_type_summary());
                }
            }
        });

    }

    private void showSearchPop() {
        // The popup view and its tags are rebuilt on every open, so they reflect the current types
        // and whatever type list has loaded by then.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_history_search_list, null, false);
        FlowLayout myflowlayout = view.findViewById(R.id.myflowlayout);
        View viewDismiss = view.findViewById(R.id.view_dismiss);
        View viewDismiss2 = view.findViewById(R.id.view_dismiss1);
        viewDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        viewDismiss2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        initFlowlayout(myflowlayout);
        // Full screen and focusable (last argument true), anchored below the title bar; either
        // dismiss area also closes it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.showAsDropDown(titleContent);

    }

    private void initFlowlayout(FlowLayout myflowlayout) {
        // Clears the tags so a rebuild does not duplicate them.
        myflowlayout.removeAllViews();
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixel values, and this one params object is passed to every tag.
        lp.leftMargin = 14;
        lp.rightMargin = 14;
        lp.topMargin = 5;
        lp.bottomMargin = 19;
        for (int i = 0; i < mUserBrowseRecordTypeSummary.size(); i++) {
            View inflate = View.inflate(this, R.layout.item_history_title, null);
            LinearLayout llContent = inflate.findViewById(R.id.ll_content);
            TextView tvTagName = inflate.findViewById(R.id.tv_tag_name);
            // With a filter set, the tag whose type equals the parsed types is highlighted and
            // every other tag gets the plain style; e.g. types "3" highlights the tag of type 3.
            if (!TextUtils.isEmpty(types)) {
                if (mUserBrowseRecordTypeSummary.get(i).getType() == Integer.parseInt(types)) {
                    llContent.setBackground(getResources().getDrawable(R.drawable.bg_channel_r));
                    tvTagName.setTextColor(getResources().getColor(R.color.cffffff));
                } else {
                    llContent.setBackground(getResources().getDrawable(R.drawable.bg_channel_p));
                    tvTagName.setTextColor(getResources().getColor(R.color.c333333));
                }
            } else {
                // With no filter (types ""), only index 0, the all entry, gets the highlight
                // background; the other tags keep the layout's default look.
                if (i == 0) {
                    llContent.setBackground(getResources().getDrawable(R.drawable.bg_channel_r));
                }
            }
            // A copy of i that the anonymous click handler can capture.
            int position = i;
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a tag stores its type as text and restarts the list at page 1 for
                    // that filter.
                    types = mUserBrowseRecordTypeSummary.get(position).getType() + "";
                    // Clears the no-more-data state left by an earlier empty page, so load-more
                    // works again under the new filter.
                    swip.setNoMoreData(false);
                    mBrowseRecordSummary.clear();
                    mMyHistoryListAdapter.notifyDataSetChanged();
                    pNum = 1;
                    getData();
                    mPopupWindow.dismiss();
                }
            });
            tvTagName.setText(mUserBrowseRecordTypeSummary.get(i).getType_name());
            myflowlayout.addView(inflate, lp);
        }
    }

    @Override
    public void deleteHistory(int i, String getUserID, String getBrowseTime) {
        if (types.endsWith("100")) {
            types = "";
        }
        StringHttp.getInstance().deleteHistory(getUserID, getBrowseTime).subscribe(new HttpSubscriber<PackResponse>(this) {
            @Override
            public void onNext(PackResponse packResponse) {
                // On a positive count the whole list is reloaded from page 1 rather than the row
                // being removed locally.
                if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                    ToastUtils.showToast("删除成功");
                    pNum = 1;
                    mBrowseRecordSummary.clear();
                    mMyHistoryListAdapter.notifyDataSetChanged();
                    getData();
                } else {
                    ToastUtils.showToast("删除失败");
                }
            }


        });
    }


}
