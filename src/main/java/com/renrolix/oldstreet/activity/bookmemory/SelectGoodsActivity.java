/*
 * Shows a two-column, pageable grid of goods for a book and opens GoodsActivity for the tapped
 * item. initUI reads the book id and page count from the launching intent, hides the search, save
 * and add controls, and builds the grid adapter over mItem; initData then requests the first page.
 * getData fetches page pNum for the book's page count and appends the result to mItem. Load-more
 * advances pNum, while pull-to-refresh and the error view's retry clear mItem and restart at page
 * 1. The adapter shares the mItem list, so each change to it is followed by notifyDataSetChanged.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.goods.GoodsActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.SelectBookGoodsBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectGoodsActivity extends SayActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_search_jigsaw)
    ImageView ivSearchJigsaw;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_add_jigsaw)
    LinearLayout llAddJigsaw;
    @BindView(R.id.tv_select_number)
    TextView tvSelectNumber;
    @BindView(R.id.rl_select_number)
    RelativeLayout rlSelectNumber;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loadframe)
    LoadingFrameView loadframe;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Rows shown by the adapter; this same list object is handed to CommonAdapter, so it is
     * changed in place rather than replaced.
     */
    private List<SelectBookGoodsBean.GetBookGoodsResponseBean.ItemsBean.ItemBean> mItem;
    private CommonAdapter mAdapter;
    /**
     * Page number of the next request, starting at 1; load-more increments it before fetching, and
     * refresh or retry reset it to 1.
     */
    private int pNum = 1;
    /**
     * Read from the intent extras "bookid" and "bookpages"; the page count is also sent with each
     * goods request, and both are forwarded to GoodsActivity.
     */
    private String mBookid;
    private int mBookpages;

    @Override
    protected void initUI() {

        setContentView(R.layout.activity_select_jigsaw);

        ivSearchJigsaw.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        llAddJigsaw.setVisibility(View.GONE);

        title.setText("打印照片书");

        mBookid = getIntent().getStringExtra("bookid");
        // A missing extra gives 0, which is then sent with every request and forwarded as
        // bookSize.
        mBookpages = getIntent().getIntExtra("bookpages", 0);

        view1.setVisibility(View.VISIBLE);

        mItem = new ArrayList<>();
        // Two columns, which the even/odd check in convert relies on.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new CommonAdapter<SelectBookGoodsBean.GetBookGoodsResponseBean.ItemsBean.ItemBean>(this,
                R.layout.item_goods_list, mItem) {
            @Override
            protected void convert(ViewHolder holder, final SelectBookGoodsBean.GetBookGoodsResponseBean.ItemsBean.ItemBean
                    bean, int i) {

                holder.getView(R.id.llGoodsListItem).setVisibility(View.VISIBLE);
                // In a two-column grid an even position falls in the left column: position 0 hides
                // leftView and shows rightView, position 1 does the reverse, so each card shows
                // exactly one of the two depending on its column.
                if (i % 2 == 0) {
                    holder.getView(R.id.leftView).setVisibility(View.GONE);
                    holder.getView(R.id.rightView).setVisibility(View.VISIBLE);

                } else {
                    holder.getView(R.id.leftView).setVisibility(View.VISIBLE);
                    holder.getView(R.id.rightView).setVisibility(View.GONE);
                }


                FrescoUtils.loadImage(bean.getPicture(), ((SimpleDraweeView) holder.getView(R.id.mSimpleDraweeView)));

                holder.setText(R.id.tvTitle, bean.getItem_title());
                holder.setText(R.id.tvMsg, bean.getSub_title());
                // Always two decimals with at least one integer digit: 12.5 becomes "12.50" and
                // 0.3 becomes "0.30".
                holder.setText(R.id.tvPrice, new DecimalFormat("######0.00").format(bean.getPrice()));
                holder.getView(R.id.llGoodsListItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Bundle bundle = new Bundle();
                        // The id is turned into a string by concatenation, whatever its type.
                        bundle.putString("goodsId", bean.getId()+"");
                        bundle.putString("bookId", mBookid);
                        // The book's page count is passed on under a different key, bookSize.
                        bundle.putInt("bookSize", mBookpages);
                        JumperUtils.JumpTo(SelectGoodsActivity.this, GoodsActivity.class, bundle);

                    }
                });

            }
        };

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so the response fills the next
                // page.
                pNum++;
                getData();
            }
        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the list and resetting to page 1 before fetching makes a refresh
                // replace the list instead of appending to it; notifying first keeps the adapter
                // from showing rows that are gone.
                mItem.clear();
                mAdapter.notifyDataSetChanged();
                pNum = 1;
                getData();
            }
        });

        recyclerview.setAdapter(mAdapter);

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The title doubles as a back control: tapping it finishes the activity.
                finish();
            }
        });



    }

    @Override
    protected void initData() {
        // Loads page 1, since pNum still holds its starting value here.
        getData();
    }

    private void getData() {

        StringHttp.getInstance().getBookGoodData(pNum, mBookpages).subscribe(new HttpSubscriber<SelectBookGoodsBean>() {
                                                                                 @Override
                                                                                 public void onNext(SelectBookGoodsBean bean) {
                                                                                    // A missing level anywhere in the response counts as
                                                                                    // no data: both refresh and load-more are ended so
                                                                                    // their indicators stop, and the empty view is shown
                                                                                    // even if earlier pages are already listed.
                                                                                    if (null == bean||
                                                                                            null == bean
                                                                                                    .getGet_book_goods_response()||
                                                                                            null == bean.getGet_book_goods_response()
                                                                                                    .getItems()||
                                                                                            null == bean.getGet_book_goods_response().getItems().getItem()) {
                                                                                        smartRefresh.finishRefresh();
                                                                                        // finishLoadMore(1000) ends the load-more state
                                                                                        // after a 1000 ms delay.
                                                                                        smartRefresh.finishLoadMore(1000);
                                                                                        loadframe.setNoShown(true);
                                                                                        return;
                                                                                    }

                                                                                     // A non-empty page is appended to what is already
                                                                                     // listed.
                                                                                     if (bean.getGet_book_goods_response().getItems().getItem().size() > 0) {
                                                                                         loadframe.delayShowContainer(true);
                                                                                         mItem.addAll(bean.getGet_book_goods_response()
                                                                                                 .getItems().getItem());
                                                                                         smartRefresh.finishRefresh();
                                                                                         smartRefresh.finishLoadMore(1000);
                                                                                     } else {
                                                                                         smartRefresh.finishRefresh();
                                                                                         // An empty page means no results at all when nothing
                                                                                         // is listed yet; otherwise it marks the end of the
                                                                                         // list, and further load-more is stopped.
                                                                                         if (mItem.size() == 0) {
                                                                                             loadframe.setNoShown(true);
                                                                                             smartRefresh.finishLoadMore(1000);
                                                                                         } else {
                                                                                             smartRefresh.finishLoadMoreWithNoMoreData();
                                                                                         }
                                                                                     }
                                                                                     // Reached for both the empty and non-empty page
                                                                                     // cases, but not for missing data, which returns
                                                                                     // early.
                                                                                     mAdapter.notifyDataSetChanged();
                                                                                 }

                                                                                 @Override
                                                                                 public void onError(Throwable e) {
                                                                                     // The base subscriber's error handling runs first;
                                                                                     // then the indicators stop and the error view is
                                                                                     // shown.
                                                                                     super.onError(e);
                                                                                     smartRefresh.finishRefresh();
                                                                                     smartRefresh.finishLoadMore(1000);
                                                                                     loadframe.setErrorShown(true, new View.OnClickListener
                                                                                             () {
                                                                                         @Override
                                                                                         public void onClick(View v) {
                                                                                             // Retry behaves like a pull-to-refresh: the list is
                                                                                             // cleared and loading restarts from page 1.
                                                                                             mItem.clear();
                                                                                             mAdapter.notifyDataSetChanged();
                                                                                             pNum = 1;
                                                                                             getData();
                                                                                         }
                                                                                     });

                                                                                 }
                                                                             }

        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up SelectGoodsActivity_ViewBinding by class name and fills the
        // @BindView fields from the window's decor view.
        ButterKnife.bind(this);
    }


}
