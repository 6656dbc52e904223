/*
 * Shows one listing screen whose content depends on the "type" string in the launching intent.
 * initData sets the title and search hint for that type and then does one of two things: it adds a
 * fragment into the rong_fragment container, or, for "road" and "tour", fills the RecyclerView
 * itself from paged network requests. For those two types, pageNum, the item lists and the
 * adapters are shared by the first load, pull-to-refresh and load-more. Refresh resets the page to
 * 1 and empties the list, load-more advances the page, and getdata appends each page's results.
 * Clicking the search bar opens a search screen picked by the same type string.
 */
package com.renrolix.oldstreet.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.BookSearchActivity;
import com.renrolix.oldstreet.activity.bookmemory.JigsawSearchActivity;
import com.renrolix.oldstreet.activity.mate.MateSearchActivity;
import com.renrolix.oldstreet.activity.roadside.SearchActivity;
import com.renrolix.oldstreet.adapter.RoadTopAdapter;
import com.renrolix.oldstreet.adapter.TourNewAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.fragment.BookMemoryListFragment1;
import com.renrolix.oldstreet.fragment.JigsawsFragment;
import com.renrolix.oldstreet.fragment.OldMemoryFragment;
import com.renrolix.oldstreet.fragment.PostArticleFragment;
import com.renrolix.oldstreet.fragment.RoadCompanyFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.PlaceTopBean;
import com.renrolix.oldstreet.model.RoadDiscoverBean;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendJumpActivity extends SayActivity {


    @BindView(R.id.iv_title)
    TextView ivTitle;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.view_rl_search)
    RelativeLayout viewRlSearch;
    @BindView(R.id.rong_fragment)
    FrameLayout rongFragment;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swip)
    SmartRefreshLayout swip;
    @BindView(R.id.loadframe)
    LoadingFrameView loadframe;

    /**
     * Read once in initData; every switch on it throws NullPointerException if the intent carried
     * no "type" extra.
     */
    private String mType;
    private Bundle mBundle;
    /**
     * Created only when mType is "road", and adapter2 only for "tour"; the refresh handler calls
     * notifyDataSetChanged on the one matching mType.
     */
    private RoadTopAdapter adapter;
    private TourNewAdapter adapter2;
    private List<PlaceTopBean> place_top;
    /**
     * Accumulates road items across pages; the adapter is built over this list and is handed it
     * again after each append.
     */
    private List<ChatTopicBean> lists = new ArrayList<>();

    /**
     * One-based page number sent with each request; raised before a load-more request and stepped
     * back when that request fails.
     */
    private int pageNum = 1;
    /**
     * Accumulates tour items across pages in the same way lists does for road.
     */
    private List<TourBean.ChatTopicBean> list = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_recommend);

    }

    @Override
    protected void initData() {
        mType = getIntent().getStringExtra("type");
        recyclerView.setHasFixedSize(true);

        swip.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Raised before the request so getdata asks for the next page; the onError
                // handlers undo it.
                pageNum++;
                // Ends the footer's loading state after 1000 ms whether or not the request has
                // finished.
                swip.finishLoadMore(1000);
                // Fragment-based types only raise pageNum here, because their lists are loaded
                // inside the fragments.
                switch (mType) {
                    case "road":
                        getdata(1);
                        break;
                    case "tour":
                        getdata(2);
                        break;
                }
            }
        });

        swip.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page is reset and the list emptied before fetching, so page 1 replaces the
                // old items instead of being appended after them.
                pageNum = 1;
                swip.finishRefresh(1000);
                switch (mType) {
                    case "road":
                        lists.clear();
                        adapter.notifyDataSetChanged();
                        getdata(1);
                        break;
                    case "tour":
                        list.clear();
                        adapter2.notifyDataSetChanged();
                        getdata(2);
                        break;
                }
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Types not matched here leave the title, hint and content as the layout defines them.
        switch (mType) {
            case "jigsaw":
                rongFragment.setVisibility(View.VISIBLE);
                loadframe.setVisibility(View.GONE);
                ivTitle.setText("拼图");
                tvHint.setText("搜索拼图");
                // The fragment types draw into rong_fragment and hide the loading frame that wraps
                // the RecyclerView.
                setFragment(new JigsawsFragment());
                break;
            case "road":
                rongFragment.setVisibility(View.GONE);
                loadframe.setVisibility(View.VISIBLE);
                ivTitle.setText("路边观察");
                tvHint.setText("搜索路边观察");
                adapter = new RoadTopAdapter(this, lists, place_top);
                recyclerView.setAdapter(adapter);
                // Loads page 1 immediately, since pageNum starts at 1.
                getdata(1);
                break;
            case "tour":
                rongFragment.setVisibility(View.GONE);
                loadframe.setVisibility(View.VISIBLE);
                ivTitle.setText("游记");
                tvHint.setText("搜索游记");
                adapter2 = new TourNewAdapter(this, list, null);
                recyclerView.setAdapter(adapter2);
                getdata(2);
                break;
            // This case and the three after it leave rongFragment and loadframe visibility as the
            // layout sets them; "article" and "wenda" also keep the layout's hint text.
            case "oldstreet":
                ivTitle.setText("老榆树");
                tvHint.setText("搜索老榆树");
                setFragment(new OldMemoryFragment());
                break;
            case "article":
                ivTitle.setText("帖子");
                setFragment(new PostArticleFragment());
                break;
            case "books":
                ivTitle.setText("记忆成书");
                tvHint.setText("搜索你想要查找的书");
                setFragment(new BookMemoryListFragment1());
                break;
            case "wenda":
                ivTitle.setText("问答");
                setFragment(new RoadCompanyFragment());
                break;
        }
    }

    /**
     * Fetches page pageNum of the road list when i is 1 or of the tour list when i is 2; any other
     * value does nothing. Results are appended, so a caller starting over must clear the list
     * first, as the refresh handler does.
     */
    private void getdata(int i) {

        if (i == 1) {
            subscribe(StringHttp.getInstance().getRoadDiscoverList(pageNum, false, null, null, null, true), new HttpSubscriber<RoadDiscoverBean>() {
                @Override
                public void onNext(RoadDiscoverBean roadDiscoverBean) {
                    // Every level of the response is null-checked, and a missing level at any
                    // depth is treated as an empty page.
                    if (roadDiscoverBean != null && roadDiscoverBean.getFind_main_page_essay_response() != null && roadDiscoverBean.getFind_main_page_essay_response().getChat_topics() != null && roadDiscoverBean.getFind_main_page_essay_response().getChat_topics().getChat_topic() != null) {
                        loadframe.delayShowContainer(true);
                        lists.addAll(roadDiscoverBean.getFind_main_page_essay_response().getChat_topics().getChat_topic());
                        adapter.setData(lists, place_top);
                    } else {
                        // An empty page after earlier pages means the end of the list, so the
                        // footer switches to no-more-data; with nothing loaded at all, the empty
                        // state is shown instead.
                        if (lists.size() > 0) {
                            swip.finishLoadMoreWithNoMoreData();
                        } else {
                            loadframe.setNoShown(true);
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Steps the page back so the next load-more asks for the failed page again.
                    // For example, a failure on page 3 leaves pageNum at 2, and the following
                    // load-more sends 3 once more; page 1 is never taken below 1.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                }
            });
        } else if (i == 2) {
            // Same flow as the road branch, but results go into list and adapter2, and the adapter
            // gets null as its second argument.
            subscribe(StringHttp.getInstance().getTourHotList(pageNum), new HttpSubscriber<TourBean>() {
                @Override
                public void onNext(TourBean tourBean) {
                    if (tourBean != null && tourBean.getFind_main_page_travels_response() != null && tourBean.getFind_main_page_travels_response().getChat_topics() != null && tourBean.getFind_main_page_travels_response().getChat_topics().getChat_topic() != null) {
                        loadframe.delayShowContainer(true);
                        list.addAll(tourBean.getFind_main_page_travels_response().getChat_topics().getChat_topic());
                        adapter2.setData(list, null);
                    } else {
                        if (list.size() > 0) {
                            swip.finishLoadMoreWithNoMoreData();
                        } else {
                            loadframe.setNoShown(true);
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (pageNum > 1) {
                        pageNum--;
                    }
                }
            });
        }
    }


    /**
     * Adds rather than replaces, so each call stacks another fragment in rong_fragment, tagged
     * with its class's simple name. commit() schedules the transaction instead of running it at
     * once. A null fragment is ignored.
     */
    public void setFragment(Fragment fragment) {

        if (fragment == null)
            return;

        FragmentManager mFragmentManger = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFragmentManger.beginTransaction();
        mTransaction.add(R.id.rong_fragment, fragment, fragment.getClass().getSimpleName());
        mTransaction.commit();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields and the click handler stay null or unattached until this call
        // returns.
        ButterKnife.bind(this);
    }

    /**
     * iv_title acts as a back button, tv_hint has no action, and the search bar opens a search
     * screen chosen by mType.
     */
    @OnClick({R.id.iv_title, R.id.tv_hint, R.id.view_rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_title:
                finish();
                break;
            case R.id.tv_hint:

                break;
            case R.id.view_rl_search:

                switch (mType) {
                    // "jigsaw" passes jigsawType "1"; "road", "tour" and "article" share
                    // RecommendSearchActivity with the type forwarded; "oldstreet" and "wenda"
                    // share SearchActivity.
                    case "jigsaw":
                        mBundle = new Bundle();
                        mBundle.putString("jigsawType", "1");
                        JumperUtils.JumpTo(this, JigsawSearchActivity.class, mBundle);
                        break;
                    case "road":
                        mBundle = new Bundle();
                        mBundle.putString("type", "road");
                        JumperUtils.JumpTo(this, RecommendSearchActivity.class, mBundle);
                        break;
                    case "tour":
                        mBundle = new Bundle();
                        mBundle.putString("type", "tour");
                        JumperUtils.JumpTo(this, RecommendSearchActivity.class, mBundle);
                        break;
                    case "oldstreet":
                        JumperUtils.JumpTo(this, SearchActivity.class);
                        break;
                    case "jieban":
                        // Uses a local bundle with isId set to true instead of reusing mBundle.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isId", true);
                        JumperUtils.JumpTo(this, MateSearchActivity.class, bundle);
                        break;
                    case "article":
                        mBundle = new Bundle();
                        mBundle.putString("type", "article");
                        JumperUtils.JumpTo(this, RecommendSearchActivity.class, mBundle);
                        break;
                    case "books":
                        JumperUtils.JumpTo(this, BookSearchActivity.class);
                        break;
                    case "wenda":
                        JumperUtils.JumpTo(this, SearchActivity.class);
                        break;
                }


                break;
        }
    }
}
