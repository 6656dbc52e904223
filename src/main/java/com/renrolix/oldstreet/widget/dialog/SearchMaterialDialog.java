/*
 * Runs a searchable, paged list of timeline materials inside a dialog, with multi-select for
 * deleting, renaming or editing results. Pressing the keyboard's search action resets pNum and
 * mResult, then toSearch requests page pNum for the typed text and appends the returned summaries
 * to mResult, which is handed to the adapter; pull-to-refresh restarts at page 1 and load-more
 * advances pNum. Selection lives on each item's isSelect flag: deleteMaterial receives a list on
 * the deleteSearchMaterial tag and keeps the selected items in mDeleteMaterialList, which the
 * delete, rename and select-all buttons then read. renamefile receives a new name on the
 * renamefile1 tag and sends two server updates, and a successful rename or delete calls refresh to
 * reload page 1.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.SaveJigsawActivity;
import com.renrolix.oldstreet.adapter.SearchMaterialAdapter;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.UpdateInfo;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.model.bean.SearchMaterialBean;
import com.renrolix.oldstreet.model.bean.UpdateTemplateBean;
import com.renrolix.oldstreet.utils.BaseDialog;
import com.renrolix.oldstreet.utils.EditTextUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchMaterialDialog extends BaseDialog {


    @BindView(R.id.tv_search)
    EditText etSearch;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_search_content)
    LinearLayout llSearchContent;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadInfo;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_delete_content)
    LinearLayout rlDeleteContent;
    @BindView(R.id.tv_delete)
    RTextView tvDelete;
    @BindView(R.id.tv_rename)
    RTextView tvRename;
    @BindView(R.id.tv_rename_2)
    RTextView tvRename2;
    @BindView(R.id.tv_cancel)
    RTextView tvCancel;
    @BindView(R.id.tv_select_all)
    RTextView tvSelectAll;

    private Context mContext;

    /**
     * One-based page number sent to searchMaterialList; reset to 1 by a new search, a pull-down or
     * refresh, and incremented by load-more.
     */
    private int pNum = 1;
    private SearchMaterialAdapter mBookMemoryList2Adapter;
    /**
     * Rows from every page loaded so far; setData is handed this list after each page is appended,
     * and it is cleared before any reload from page 1.
     */
    private List<SearchMaterialBean.GetTimeLineResponseBean.TimeLineBean.TimeLineSummaryBean> mResult = new ArrayList<>();
    /**
     * Comma-joined timeline ids built by toDelete for the delete request.
     */
    private StringBuffer mResourceId;
    /**
     * Currently selected items, rebuilt by deleteMaterial; index 0 is the item the rename/settings
     * button acts on, and that button is shown only when exactly one item is selected.
     */
    List<SearchMaterialBean.GetTimeLineResponseBean.TimeLineBean.TimeLineSummaryBean> mDeleteMaterialList = new ArrayList<>();

    /**
     * Keeps the context for system services and for starting SaveJigsawActivity and UserDialog.
     */
    public SearchMaterialDialog(Context context) {
        super(context, true);
        this.mContext = context;
    }

    /**
     * Recomputes the selection bar from a full list: with 5 items all selected, select-all reads
     * 全不选, otherwise 全选; exactly one selection shows tvRename, labelled 设置 for type 4 and 重命名
     * otherwise, more than one shows tvRename2 instead, and none hides the bar.
     */
    @Subscriber(tag = "deleteSearchMaterial")
    public void deleteMaterial(List<SearchMaterialBean.GetTimeLineResponseBean.TimeLineBean.TimeLineSummaryBean> list) {
        // Replaced rather than cleared on each call, so no selection from an earlier call remains.
        mDeleteMaterialList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect) {
                mDeleteMaterialList.add(list.get(i));
            }
        }
        // Shown first, then hidden again below if nothing turned out to be selected.
        rlDeleteContent.setVisibility(View.VISIBLE);

        // An empty list makes both sizes 0 and so sets 全不选, but the bar is hidden at the end in
        // that case anyway.
        if (mDeleteMaterialList.size() == list.size()) {
            tvSelectAll.setText("全不选");
        } else {
            tvSelectAll.setText("全选");
        }

        if (mDeleteMaterialList != null && mDeleteMaterialList.size() == 1) {
            if (mDeleteMaterialList.get(0).getType() == 4) {
                tvRename.setText("设置");
                tvRename2.setText("设置");
            } else {
                tvRename.setText("重命名");
                tvRename2.setText("重命名");
            }
            tvRename.setVisibility(View.VISIBLE);
            tvRename2.setVisibility(View.GONE);
        } else {
            tvRename.setVisibility(View.GONE);
            tvRename2.setVisibility(View.VISIBLE);
        }
        if (mDeleteMaterialList != null && mDeleteMaterialList.size() == 0) {
            rlDeleteContent.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the soft keyboard from the search field when something posts on the userdialogdismiss
     * tag; the string payload is ignored.
     */
    @Subscriber(tag = "userdialogdismiss")
    public void userdialogdismiss(String string) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_search_book;
    }

    /**
     * Sets up the list, the keyboard search action, the clear icon and the refresh/load-more
     * handlers; the results area and loader stay hidden until the first search.
     */
    @Override
    protected void init() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        loadInfo.delayShowContainer(true);

        mBookMemoryList2Adapter = new SearchMaterialAdapter(mContext);
        recyclerView.setAdapter(mBookMemoryList2Adapter);
        llSearchContent.setVisibility(View.GONE);
        loadInfo.setVisibility(View.GONE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        // Once the dialog is on screen the keyboard is toggled, so the focused search field can be
        // typed into at once.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearch.getText().toString())) {
                        ToastUtils.showToast("请输入搜索内容");
                    } else {
                        // A new query starts over at page 1 with an empty list, and the loader
                        // stays visible until the response calls delayShowContainer.
                        loadInfo.setProgressShown(true);
                        pNum = 1;
                        mResult.clear();
                        mBookMemoryList2Adapter.notifyDataSetChanged();
                        recyclerView.removeAllViews();
                        loadInfo.setVisibility(View.VISIBLE);
                        toSearch();
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds text.
                if (s.toString().length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Pull-down restarts at page 1 with the text currently in the field.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pNum = 1;
                mResult.clear();
                mBookMemoryList2Adapter.notifyDataSetChanged();
                toSearch();
                smartRefresh.finishRefresh();
            }
        });
        // Load-more advances the page before requesting; toSearch appends, so rows from earlier
        // pages are kept.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pNum++;
                toSearch();
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    /**
     * Requests page pNum for the current text and appends its summaries to mResult. If no
     * summaries come back, the empty message is shown when nothing has loaded yet, otherwise a
     * no-more toast. Empty text gives only a toast, and no request is made.
     */
    private void toSearch() {
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            ToastUtils.showToast("请输入搜索内容");
        } else {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            StringHttp.getInstance().searchMaterialList(pNum + "", etSearch.getText().toString())
                    .subscribe(new HttpSubscriber<SearchMaterialBean>() {
                        @Override
                        public void onNext(SearchMaterialBean response) {
                            // Any missing level of the nested response is handled the same way as
                            // an empty page, in the outer else branch.
                            if (response != null && response.getGet_time_line_response() != null && response.getGet_time_line_response().getTime_line() != null
                                    && response.getGet_time_line_response().getTime_line().getTime_line_summary() != null) {
                                List<SearchMaterialBean.GetTimeLineResponseBean.TimeLineBean.TimeLineSummaryBean> timeLineSummaryBeans = response.getGet_time_line_response().getTime_line().getTime_line_summary();
                                loadInfo.delayShowContainer(true);
                                if (timeLineSummaryBeans != null && timeLineSummaryBeans.size() > 0) {
                                    llSearchContent.setVisibility(View.VISIBLE);
                                    tvEmpty.setVisibility(View.GONE);

                                    mResult.addAll(timeLineSummaryBeans);
                                    mBookMemoryList2Adapter.setData(mResult);
                                } else {
                                    // An empty first page shows the container with the empty
                                    // message; an empty later page keeps the existing rows and
                                    // only shows a toast.
                                    if (mResult.size() == 0) {
                                        llSearchContent.setVisibility(View.VISIBLE);
                                        tvEmpty.setVisibility(View.VISIBLE);
                                    } else {
                                        ToastUtils.showToast("暂无更多");
                                    }
                                }
                            } else {
                                if (mResult.size() == 0) {
                                    llSearchContent.setVisibility(View.VISIBLE);
                                    tvEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtils.showToast("暂无更多");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (loadInfo != null) {
                                loadInfo.setErrorShown(true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toSearch();
                                    }
                                });
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.tvBack, R.id.imgClear, R.id.tv_delete, R.id.tv_rename, R.id.tv_cancel, R.id.tv_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                EditTextUtil.hideKeyboard2(mContext, getWindow(), etSearch);
                dismiss();
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
            case R.id.tv_delete:
                toDelete();
                break;
            case R.id.tv_rename:
                // Reads index 0, which relies on this button being visible only when
                // deleteMaterial left exactly one item selected. Type 4 items open
                // SaveJigsawActivity with a summary bean serialized as JSON under mbean; other
                // types open UserDialog's rename prompt with the item's content.
                if (mDeleteMaterialList.get(0).getType() == 4) {
                    Bundle bundle = new Bundle();
                    JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean bean = new JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean();
                    bean.tags = mDeleteMaterialList.get(0).getTags();
                    // The page id comes from the resource id and the thumbnail from the file uid.
                    bean.setPage_id(mDeleteMaterialList.get(0).getResource_id());
                    bean.setThumbnail_url(mDeleteMaterialList.get(0).getFile_uid());
                    bundle.putString("mbean", new Gson().toJson(bean));
                    JumperUtils.JumpTo(mContext, SaveJigsawActivity.class, bundle);
                } else {
                    UserDialog userDialog = new UserDialog(mContext);
                    userDialog.showRenameFile(mDeleteMaterialList.get(0).content, 1);
                }
                break;
            case R.id.tv_cancel:
                // Cancel clears every row's flag, pushes the list back to the adapter and hides
                // the bar.
                for (int i = 0; i < mResult.size(); i++) {
                    mResult.get(i).isSelect = false;
                }
                mBookMemoryList2Adapter.setData(mResult);
                rlDeleteContent.setVisibility(View.GONE);
                break;
            case R.id.tv_select_all:
                // Branches on the current label: 全选 marks every row and feeds mResult through
                // deleteMaterial, so the selection list, label and rename buttons all match;
                // otherwise every row is cleared, the selection emptied and the bar hidden.
                if (tvSelectAll.getText().toString().equals("全选")) {
                    rlDeleteContent.setVisibility(View.VISIBLE);
                    tvSelectAll.setText("全不选");
                    for (int i = 0; i < mResult.size(); i++) {
                        mResult.get(i).isSelect = true;
                    }
                    mBookMemoryList2Adapter.setData(mResult);
                    deleteMaterial(mResult);
                    rlDeleteContent.setVisibility(View.VISIBLE);
                } else {
                    for (int i = 0; i < mResult.size(); i++) {
                        mResult.get(i).isSelect = false;
                    }
                    mBookMemoryList2Adapter.setData(mResult);
                    mDeleteMaterialList = new ArrayList<>();
                    tvSelectAll.setText("全选");
                    rlDeleteContent.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Receives the new name from the rename prompt. An item with no file_ext is skipped entirely.
     * Otherwise the keyboard is hidden, and after 200 ms both the file rename and the timeline
     * edit are sent for the first selected item.
     */
    @Subscriber(tag = "renamefile1")
    public void renamefile(String name) {
        if (TextUtils.isEmpty(mDeleteMaterialList.get(0).getFile_ext())) {
            return;
        }
        UpdateTemplateBean.FileExt fileExt = new Gson().fromJson(mDeleteMaterialList.get(0).getFile_ext(), UpdateTemplateBean.FileExt.class);
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses file_id from the parsed file_ext when it is non-empty, else the resource id
                // as text.
                String uid = !TextUtils.isEmpty(fileExt.file_id) ? fileExt.file_id : "" + mDeleteMaterialList.get(0).getResource_id();
                updateInfo(uid, name);
                UpdateTimeLine(name);
            }
        }, 200L);
    }


    /**
     * Sends a one-element template list describing the first selected item. Type 6 is sent with
     * FileType 0 and edit type "6"; any other type is sent with FileType 3 and "7". File uid,
     * size, content and file_ext are copied unchanged.
     */
    public void UpdateTimeLine(String name) {
        List<UpdateTemplateBean> list = new ArrayList<>();
        if (mDeleteMaterialList.get(0).getType() == 6) {
            UpdateTemplateBean mUpdateTemplateBean = new UpdateTemplateBean();
            mUpdateTemplateBean.FileType = 0;
            mUpdateTemplateBean.FileUid = mDeleteMaterialList.get(0).getFile_uid();
            mUpdateTemplateBean.Size = mDeleteMaterialList.get(0).getSize();
            mUpdateTemplateBean.Content = mDeleteMaterialList.get(0).content;
            mUpdateTemplateBean.FileExt = mDeleteMaterialList.get(0).getFile_ext();
            list.add(mUpdateTemplateBean);
        } else {
            UpdateTemplateBean mUpdateTemplateBean = new UpdateTemplateBean();
            mUpdateTemplateBean.FileType = 3;
            mUpdateTemplateBean.FileUid = mDeleteMaterialList.get(0).getFile_uid();
            mUpdateTemplateBean.Size = mDeleteMaterialList.get(0).getSize();
            mUpdateTemplateBean.Content = mDeleteMaterialList.get(0).content;
            mUpdateTemplateBean.FileExt = mDeleteMaterialList.get(0).getFile_ext();
            list.add(mUpdateTemplateBean);
        }

        StringHttp.getInstance().editTimeAxis(mDeleteMaterialList.get(0).getType() == 6 ? "6" : "7", "" + mDeleteMaterialList.get(0).getResource_id(), name, "", "", new Gson().toJson(list))
                .subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        if (packResponse != null && packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                            int i = Integer.parseInt(packResponse.number_result_response.number_result);
                        }
                    }
                });
    }

    /**
     * Renames the file on the server; when number_result_response is present it reloads page 1 and
     * posts an empty string on the materialrefresh tag.
     */
    private void updateInfo(String resource_id, String name) {
        subscribe(StringHttp.getInstance().renameFile(resource_id, name), new HttpSubscriber<UpdateInfo>() {
            @Override
            public void onNext(UpdateInfo updateInfo) {
                if (updateInfo.number_result_response != null) {
                    refresh();
                    EventBus.getDefault().post("", "materialrefresh");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Joins the selected items' timeline ids with commas and drops the trailing comma, so ids 11
     * and 12 give "11,12". A positive number_result counts as success: the bar is hidden, page 1
     * is reloaded and "refresh" is posted on updateTimeaxis. Zero or less shows a failure toast.
     */
    private void toDelete() {
        mResourceId = new StringBuffer();
        for (int i = 0; i < mDeleteMaterialList.size(); i++) {
            mResourceId.append(mDeleteMaterialList.get(i).getTimelineid() + ",");
        }
        StringHttp.getInstance().toDeleteLineMaterial(mResourceId.substring(0, mResourceId.length() - 1))
                .subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        if (packResponse != null && packResponse.number_result_response != null) {
                            if (packResponse.number_result_response.number_result != null) {
                                int mNumberResult = Integer.parseInt(packResponse.number_result_response.number_result);
                                if (mNumberResult > 0) {
                                    ToastUtils.showToast("删除成功");
                                    rlDeleteContent.setVisibility(View.GONE);
                                    refresh();
                                    EventBus.getDefault().post("refresh", "updateTimeaxis");
                                } else {
                                    ToastUtils.showToast("删除失败");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Reloads page 1 whenever something posts on the refreshJigsaws tag.
     */
    @Subscriber(tag = "refreshJigsaws")
    public void refreshJigsaws(String event) {
        refresh();
    }

    /**
     * Reloads from page 1 with the current query and hides the selection bar; mDeleteMaterialList
     * itself is left unchanged.
     */
    public void refresh() {
        pNum = 1;
        mResult.clear();
        mBookMemoryList2Adapter.notifyDataSetChanged();
        rlDeleteContent.setVisibility(View.GONE);
        toSearch();
    }
}
