/*
 * Shows a two-column staggered grid of the user's jigsaws, fetched page by page from the server.
 * initUI sets the layout, the pull-to-refresh and load-more hooks, and the adapter. initData then
 * fetches page 1. getJigsawList requests page pNum and appends the results to mList, the same list
 * the adapter draws. An empty response shows a placeholder when nothing is loaded yet, and
 * otherwise marks that there is no more data. Pull-to-refresh, the error retry and a true
 * "tour_refresh" event all reset pNum to 1 and clear mList before fetching again.
 */
package com.renrolix.oldstreet.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.JigsawSearchActivity;
import com.renrolix.oldstreet.adapter.MyJigsawListAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.JigsawSquareListBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.view.MyItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MyJigsawListActivity extends SayActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_delete_all)
    TextView tvDeleteAll;
    @BindView(R.id.title_content)
    RelativeLayout titleContent;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swip)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.loadframe)
    LoadingFrameView loadframe;
    @BindView(R.id.jigsaw_iv_search)
    ImageView jigsawIvSearch;
    private MyJigsawListAdapter mMyJigsawListAdapter;
    /**
     * One-based page number sent with each request. Load-more increments it, and every reload path
     * sets it back to 1.
     */
    private int pNum = 1;
    /**
     * This instance is handed to the adapter, so clearing or appending here changes what the grid
     * holds.
     */
    private List<JigsawSquareListBean.GetSpellImageResponseBean.SpellImageListBean.SpellImageSummaryBean> mList = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_my_jigsaw_list);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting the page and list before the fetch keeps the new first page from being
                // appended to the old rows.
                pNum = 1;
                mList.clear();
                // Notifying now empties the grid at once, so the adapter never points at rows that
                // were just removed.
                mMyJigsawListAdapter.notifyDataSetChanged();
                getJigsawList();
                // The refresh indicator is closed right away, not when the response arrives.
                smartRefresh.finishRefresh();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The next request asks for the page after the last one fetched, for example page
                // 2 after the first load.
                pNum++;
                getJigsawList();
                // As with refresh, the load-more indicator closes before the request completes.
                smartRefresh.finishLoadMore();
            }
        });

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout from moving items between the two columns to fill
        // gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new MyItemDecoration(this, 10, getResources().getColor(R.color.cF5F5F5)));
        // The adapter is built after the listeners are set, but it exists before any callback can
        // use it.
        mMyJigsawListAdapter = new MyJigsawListAdapter(this, mList);
        recyclerview.setAdapter(mMyJigsawListAdapter);
    }

    private void getJigsawList() {
        // The page number is sent as a string. The final "0" is the same value the search screen
        // receives as jigsawType.
        StringHttp.getInstance().getjigsawList(pNum + "", "", "", "0")
          .subscribe(new HttpSubscriber<JigsawSquareListBean>() {
              @Override
              public void onNext(JigsawSquareListBean jigsawSquareListBean) {
                  // A null anywhere along the response chain is handled exactly like an empty
                  // page.
                  if (jigsawSquareListBean == null
                    || jigsawSquareListBean.getGet_spell_image_response() == null
                    || jigsawSquareListBean.getGet_spell_image_response().getSpell_image_list() == null
                    || jigsawSquareListBean.getGet_spell_image_response().getSpell_image_list().getSpell_image_summary() == null) {
                      // With nothing loaded yet, the placeholder replaces the grid. On a later
                      // page, finishLoadMoreWithNoMoreData stops further load-more attempts.
                      if (mList.size() == 0) {
                          loadframe.setNoInfo("暂无拼图");
                          loadframe.setNoShown(true);
                      } else {
                          smartRefresh.finishLoadMoreWithNoMoreData();
                      }
                      return;
                  }
                  List<JigsawSquareListBean.GetSpellImageResponseBean.SpellImageListBean.SpellImageSummaryBean> spell_image_summary = jigsawSquareListBean.getGet_spell_image_response().getSpell_image_list().getSpell_image_summary();
                  // This handles the remaining case of a list that is present but empty, with the
                  // same two outcomes as above.
                  if (spell_image_summary == null || spell_image_summary.size() <= 0) {
                      if (mList.size() == 0) {
                          loadframe.setNoInfo("暂无拼图");
                          loadframe.setNoShown(true);
                      } else {
                          smartRefresh.finishLoadMoreWithNoMoreData();
                      }
                      return;
                  }
                  loadframe.delayShowContainer(true);
                  // Rows are appended, so page 2 follows page 1 in mList. Only the reload paths
                  // empty the list.
                  mList.addAll(spell_image_summary);
                  mMyJigsawListAdapter.setData(mList);
              }

              @Override
              public void onError(Throwable e) {
                  super.onError(e);
                  // The retry resets to page 1 and clears mList. Unlike refresh, it refetches
                  // without notifying the adapter first.
                  loadframe.setErrorShown(true, new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          pNum = 1;
                          mList.clear();
                          getJigsawList();
                      }
                  });
              }
          });
    }

    @Override
    protected void initData() {
        // The first page is fetched with pNum still at its initial value of 1.
        getJigsawList();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through the matching view
        // binding.
        ButterKnife.bind(this);
    }

    /**
     * Handler for the "tour_refresh" event: true reloads, false (posted right after a true when an
     * edited tour is published) is ignored, as the tour lists do. The adapter is notified right
     * after clearing, so the grid empties before the new page arrives.
     */
    @Subscriber(tag = "tour_refresh")
    public void refresh(boolean b) {
        if (!b) {
            return;
        }
        pNum = 1;
        mList.clear();
        mMyJigsawListAdapter.notifyDataSetChanged();
        getJigsawList();
    }

    /**
     * Only the back view and the search icon are wired. tvSearch and tvDeleteAll are bound but get
     * no click handling here.
     */
    @OnClick({R.id.tv_back, R.id.jigsaw_iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.jigsaw_iv_search:
                // The search screen receives jigsawType "0" in its bundle.
                Bundle bundle = new Bundle();
                bundle.putString("jigsawType","0");
                JumperUtils.JumpTo(MyJigsawListActivity.this, JigsawSearchActivity.class,bundle);
                break;
        }
    }
}
