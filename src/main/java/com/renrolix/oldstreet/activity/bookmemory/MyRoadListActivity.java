/*
 * Shows the user's own road articles page by page, with pull-to-refresh, load-more and a keyword
 * search, and lets the user carry one article's pictures into SelectRoadResToJigsawActivity.
 * Paging state lives in pageNum and search. Every fetch goes through getData, which appends the
 * returned topics to the shared lists and refreshes the adapter. A chosen item arrives through
 * toJigsaw; when the screen was opened with a type extra, the next screen is started for a result,
 * and that result is passed back unchanged to this screen's caller before it closes.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.RoadResourceToJigsawAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.FileBean;
import com.renrolix.oldstreet.model.MyRoadBean;
import com.renrolix.oldstreet.utils.EditTextUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MyRoadListActivity extends SayActivity implements RoadResourceToJigsawAdapter.ItemClickListener, View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_add_jigsaw)
    LinearLayout llAddJigsaw;
    @BindView(R.id.rl_select_number)
    RelativeLayout rlSelectNumber;
    @BindView(R.id.tv_select_number)
    TextView tvSelectNumber;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    private RoadResourceToJigsawAdapter mAdapter;
    /**
     * Shared backing list for the adapter. Every new search or refresh clears it and resets
     * pageNum to 1 before calling getData, or the old query's rows would stay above the new ones.
     */
    private List<ChatTopicBean> lists = new ArrayList<>();
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search_cancle)
    TextView tvSearchCancle;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.loadframe)
    LoadingFrameView loadframe;
    /**
     * Page index starting at 1 and sent with each request; load-more increments it before
     * fetching.
     */
    private int pageNum = 1;
    /**
     * mNum and mType come from the launching intent; a non-empty mType switches toJigsaw into
     * start-for-result mode.
     */
    private int mNum;
    private String mType;
    /**
     * Null means no keyword filter. It is set from the search box and reset when the search is
     * cancelled.
     */
    private String search = null;
    private UserDialog mUserDialog;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_select_road_list);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RoadResourceToJigsawAdapter(this, lists);
        mAdapter.setItemClickListener(this);
        recyclerview.setAdapter(mAdapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The load-more indicator is closed after a fixed 1000 ms delay, not when the
                // request returns.
                pageNum++;
                getData();
                refreshlayout.finishLoadMore(1000);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing and notifying before the fetch empties the list on screen at once, so
                // page 1 replaces the old rows rather than extending them.
                lists.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                getData();
                refreshlayout.finishRefresh();

            }
        });

        Intent intent = getIntent();
        mNum = intent.getIntExtra("number", 0);
        mType = getIntent().getStringExtra("type");
        title.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivSearchClear.setOnClickListener(this);
        tvSearchCancle.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to default handling. An empty box shows a prompt and clears the
                // keyword without fetching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearch.getText().toString())) {
                        ToastUtils.showToast("请输入搜索内容");
                        search = null;
                    } else {
                        loadframe.setProgressShown(true);
                        search = etSearch.getText().toString();
                        lists.clear();
                        pageNum = 1;
                        getData();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                finish();
                break;
            case R.id.iv_search:
                isSearch(true);
                break;
            case R.id.iv_search_clear:
                etSearch.setText("");
                break;
            // Cancelling a search restores the title bar, drops the keyword and reloads page 1 of
            // the unfiltered list.
            case R.id.tv_search_cancle:
                etSearch.setText("");
                isSearch(false);
                search = null;
                lists.clear();
                pageNum = 1;
                getData();
                break;
        }
    }


    /**
     * true swaps the title bar for the search bar and opens the keyboard on the input; false does
     * the reverse and hides the keyboard.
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
    protected void initData() {
        getData();
    }


    private void getData() {
        // The keyboard is hidden on every fetch, paging included, because a search submit also
        // ends up here.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        subscribe(StringHttp.getInstance().getMyRoadList(pageNum, search), new HttpSubscriber<MyRoadBean>() {
            @Override
            public void onNext(MyRoadBean bean) {
                // Each level of the response is checked for null, and an empty topic list counts
                // as no data.
                if (bean.getFind_my_essay_response() != null &&
                        bean.getFind_my_essay_response().getChat_topics() != null &&
                        bean.getFind_my_essay_response().getChat_topics().getChat_topic() != null &&
                        bean.getFind_my_essay_response().getChat_topics().getChat_topic().size() > 0) {
                    loadframe.delayShowContainer(true);
                    lists.addAll(bean.getFind_my_essay_response().getChat_topics().getChat_topic());
                    mAdapter.setData(lists);
                } else {
                    // No data with an empty list means nothing matched at all, so the empty view
                    // is shown. With rows already present it means the request went past the last
                    // page, for example a load-more after the final page, and a toast says there
                    // is no more.
                    if (lists.size() <= 0) {
                        loadframe.setNoShown(true);
                    } else {
                        ToastUtils.showToast("暂无更多");
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //一般不要忘记Activity控件绑定
        ButterKnife.bind(this);
    }

    @Override
    public void toJigsaw(ArrayList<FileBean> list) {
        Bundle bundle = new Bundle();
        // An article without images stops here with a toast; otherwise the file list travels to
        // the next screen as a JSON string under roadresource.
        if (list.size() == 0) {
            ToastUtils.showToast("该文章内没有任何图片素材");
        } else {
            if (TextUtils.isEmpty(mType)) {
                bundle.putString("roadresource", new Gson().toJson(list));
                JumperUtils.JumpTo(MyRoadListActivity.this, SelectRoadResToJigsawActivity.class, bundle);
            } else {
                bundle.putString("roadresource", new Gson().toJson(list));
                bundle.putInt("number", mNum);
                bundle.putString("type", "add");
                // Request code 1000 is matched in onActivityResult, which relays the selection
                // back to this screen's caller.
                JumperUtils.JumpToForResult(MyRoadListActivity.this, SelectRoadResToJigsawActivity.class, 1000, bundle);
            }


        }
    }


    /**
     * Closes this screen whenever an event tagged updateTimeaxis arrives, whatever its payload.
     */
    @Subscriber(tag = "updateTimeaxis")
    public void updateTimeaxis(String bean) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1000:
                // A result without data, for example when the user backs out, leaves this screen
                // open. Otherwise type and imginfo are copied into a new intent and returned with
                // result code 1000.
                if (data == null) {
                    return;
                }
                int type = data.getIntExtra("type", 0);
                String imginfo = data.getStringExtra("imginfo");
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("imginfo", imginfo);
                setResult(1000, intent);
                finish();
                break;
        }
    }
}
