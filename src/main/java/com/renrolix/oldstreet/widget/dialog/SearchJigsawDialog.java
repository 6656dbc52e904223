/*
 * Searches the user's material pictures and videos by keyword, pages the results into a list, and
 * lets the user pick up to five items to pass on to BookMemorActivity. A search starts from the
 * keyboard's search action, a pull to refresh, or a load-more pull; each resets or advances pNum
 * and then calls toSearch, which appends each non-empty page to mFile and hands the whole list to
 * the adapter. Picks arrive as EventBus events and build mToJigsawFile, which the confirm button
 * serializes to JSON for the activity. The bound views must be in place before init runs, because
 * init uses them straight away.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.BookMemorActivity;
import com.renrolix.oldstreet.adapter.SearchMaterialToJigsawAdapter;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.MaterialPicBean;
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

import org.simple.eventbus.Subscriber;

public class SearchJigsawDialog extends BaseDialog{

    @BindView(R.id.tv_search)
    EditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.ll_search_content)
    LinearLayout llSearchContent;
    @BindView(R.id.rl_select_number)
    RelativeLayout rlSelectNumber;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadInfo;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_select_number)
    TextView tvSelectNumber;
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
    @BindView(R.id.rl_delete_content)
    LinearLayout rlDeleteContent;

    /**
     * Page index sent to the search, starting at 1. Refresh and a new word reset it, and load-more
     * increments it.
     */
    private int pNum = 1;
    /**
     * Every page received for the current keyword, in arrival order; cleared on a new search or a
     * refresh and re-handed whole to the adapter after each page.
     */
    private List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> mFile = new ArrayList<>();
    /**
     * Items the user has ticked, in the order they were picked; SearchMaterialtojigsaw keeps it at
     * five items or fewer.
     */
    private List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> mToJigsawFile = new ArrayList<>();
    private Context mContext;
    private SearchMaterialToJigsawAdapter mBookMemoryList2Adapter;
    /**
     * Maximum number of picks, used only to work out the remaining count shown to the user.
     */
    private int number = 5;

    public SearchJigsawDialog(@NonNull Context context) {
        super(context, true);

        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_search_book_2;
    }

    @Override
    protected void init() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        loadInfo.delayShowContainer(true);
        // The selection counter bar is always shown in this dialog, even before anything is
        // picked.
        rlSelectNumber.setVisibility(View.VISIBLE);

        mBookMemoryList2Adapter = new SearchMaterialToJigsawAdapter(mContext);
        recyclerView.setAdapter(mBookMemoryList2Adapter);

        // Results and the loading frame stay hidden until the first search, so the dialog opens
        // with just the search box.
        llSearchContent.setVisibility(View.GONE);
        loadInfo.setVisibility(View.GONE);

        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        //显示软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Only the IME search action is handled and consumed by returning true; other actions
        // return false so the editor keeps its default behaviour.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(TextUtils.isEmpty(etSearch.getText().toString())){
                        ToastUtils.showToast("请输入搜索内容");
                    }else{
                        loadInfo.setProgressShown(true);
                        // A new keyword restarts at page 1 with an empty list, so results from the
                        // previous keyword are not mixed in.
                        pNum = 1;
                        mFile.clear();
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
                // The clear icon is shown only while the box holds text; clearing it through
                // imgClear fires this again and hides the icon.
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

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh empties the list and redraws it before fetching page 1; finishRefresh is
                // called at once, so the spinner stops before the response comes back.
                pNum = 1;
                mFile.clear();
                mBookMemoryList2Adapter.notifyDataSetChanged();
                toSearch();
                smartRefresh.finishRefresh();
            }
        });

        //加载更多的监听
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page, and onNext appends it to mFile; the spinner is
                // closed after 1000 ms whether or not the page has arrived.
                pNum++;
                toSearch();
                smartRefresh.finishLoadMore(1000);//完成加载
            }
        });
    }

    /**
     * Handles both the clear icon and the back text; back hides the keyboard before dismissing so
     * it does not stay up over the screen below.
     */
    @OnClick({R.id.imgClear, R.id.tvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgClear://清空
                etSearch.setText("");
                break;
            case R.id.tvBack://取消
                EditTextUtil.hideKeyboard2(mContext,getWindow(),etSearch);
                dismiss();
                break;
        }
    }

    /**
     * Receives an item posted under this tag whose isSelect flag already holds its new state.
     * Deselection is always allowed; selection is allowed while fewer than five are picked. For
     * example, with four picked, selecting one more adds it and the text shows 5 - 5 = 0 left;
     * with five picked, selecting a sixth shows a toast, resets its isSelect to false and redraws
     * the list so its tick disappears.
     */
    @Subscriber(tag = "SearchMaterialtojigsaw")
    public void SearchMaterialtojigsaw(MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean bean) {
        if (mToJigsawFile == null) {
            return;
        }

        // Each event turns the bottom bar into a single confirm action, hiding delete, cancel and
        // rename and relabelling the select-all button.
        rlDeleteContent.setVisibility(View.VISIBLE);
        tvDelete.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvRename.setVisibility(View.GONE);
        tvSelectAll.setText("确定");

        if (mToJigsawFile.size() < 5 || !bean.isSelect) {
            if (bean.isSelect) {
                mToJigsawFile.add(bean);
            } else {
                // List.remove matches by equals, so removing works only if the posted bean equals
                // the one added earlier.
                mToJigsawFile.remove(bean);
            }
            tvSelectNumber.setText("还可选择" + (number - mToJigsawFile.size()) + "张图片或视频");
        } else {
            ToastUtils.showToast("已达可选最大值");
            bean.isSelect = false;
            mBookMemoryList2Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the keyword and the current pNum as a string, and appends the returned page to mFile.
     * An empty keyword stops here with a toast, which also covers a refresh or load-more pull on
     * an empty box. The keyboard is hidden first so the results are not covered.
     */
    private void toSearch() {
        if(TextUtils.isEmpty(etSearch.getText().toString())){
            ToastUtils.showToast("请输入搜索内容");
            return;
        }

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

        StringHttp.getInstance().searchMaterialPicorVideoList(pNum+"", etSearch.getText().toString()).subscribe(new HttpSubscriber<MaterialPicBean>() {
            @Override
            public void onNext(MaterialPicBean bean) {
                loadInfo.delayShowContainer(true);
                // A non-empty page reveals the results area and hides the empty text before its
                // items are appended.
                if (bean.getFind_user_file_library_response().getFiles().getFile().size() > 0) {
                    llSearchContent.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    mFile.addAll(bean.getFind_user_file_library_response().getFiles().getFile());
                    mBookMemoryList2Adapter.setData(mFile);
                } else {
                    // An empty page after earlier pages means the end of the results and only
                    // shows a toast; an empty first page shows the empty text instead.
                    if (mFile != null && mFile.size() > 0) {
                        ToastUtils.showToast("暂无更多");
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                        mBookMemoryList2Adapter.setData(mFile);
                    }
                }
            }
        });
    }

    //to jigsaw
    @OnClick(R.id.tv_select_all)
    public void onViewClicked() {
        if (mToJigsawFile == null || mToJigsawFile.size() <= 0) {
            ToastUtils.showToast("请选择素材");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("type",2);
        bundle.putString("imginfo", new Gson().toJson(mToJigsawFile));
        JumperUtils.JumpTo(mContext, BookMemorActivity.class, bundle);
        dismiss();
    }
}
