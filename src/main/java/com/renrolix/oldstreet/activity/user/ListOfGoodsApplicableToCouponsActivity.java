/*
 * Shows, as a two-column grid, the goods that the coupon passed in the `"couponId"` extra can be
 * used on, fetched page by page from the server. Pull-to-refresh restarts at page 1 and replaces
 * the list. Load-more asks for the next page and appends to it. The loading frame switches between
 * content, an empty view and an error view with a retry.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.GoodOfCouponAdapter;
import com.renrolix.oldstreet.adapter.base.LayoutManagerUtils;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.goods.GoodsListBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 适用优惠券的商品列表
 */

public class ListOfGoodsApplicableToCouponsActivity extends SayActivity {

    /**
     * Log tag for request failures.
     */
    private final String TAG = "ListOfGoodsApplicableToCouponsActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.href_recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;

    private RecyclerView.Adapter mAdapter;
    /**
     * 1-based page index sent with each request; refresh resets it to 1 and load-more adds 1
     * before fetching.
     */
    private int pageNum = 1;
    /**
     * After a first-page response this field points to the server's own list rather than this
     * initial `ArrayList`, and later pages are appended to it.
     */
    private List<GoodsListBean.GetItemsResponseBean.ItemsBean.ItemBean> mList = new ArrayList<>();
    private String couponId;

    /**
     * The title view doubles as the back control and closes the screen.
     */
    @OnClick({R.id.tv_title})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                finish();
                break;
        }
    }
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_list_of_goods_applicable_to_coupons);
    }

    @Override
    protected void initData() {
        couponId = getIntent().getStringExtra("couponId");

        // Without a coupon id no listeners, adapter or request are set up, so the screen stays in
        // its initial loading state.
        if (TextUtils.isEmpty(couponId)) {
            return;
        }
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                pageNum++;
                loadData();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                pageNum = 1;
                loadData();
            }
        });

        mRecyclerView.setLayoutManager(LayoutManagerUtils.getGridLayoutManager(this, 2));
        mAdapter = new GoodOfCouponAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);

        loadData();

    }

    private void loadData() {
        subscribe(StringHttp.getInstance().getGoodListOfCoupon(pageNum, couponId),
                new HttpSubscriber<GoodsListBean>() {
                    @Override
                    public void onNext(GoodsListBean mGoodsListBeen) {
                        mLoadingFv.setContainerShown(true, 0);

                        // Page 1 replaces the list and is the only page that can show the empty
                        // view; later pages only append.
                        if (pageNum == 1) {

                            if (mGoodsListBeen != null &&
                                    mGoodsListBeen.getGet_items_by_cash_coupon_response() != null &&
                                    mGoodsListBeen.getGet_items_by_cash_coupon_response().getItems() != null &&
                                    mGoodsListBeen.getGet_items_by_cash_coupon_response().getItems().getItem() != null &&
                                    mGoodsListBeen.getGet_items_by_cash_coupon_response().getItems().getItem().size() > 0) {

                                rlEmpty.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mList.clear();
                                // The list reference is swapped rather than filled, and `setData`
                                // then gives the new list to the adapter.
                                mList = mGoodsListBeen.getGet_items_by_cash_coupon_response().getItems().getItem();
                                setData();
                            }else {
                                // Only the refresh indicator is stopped here; the empty view
                                // replaces the grid.
                                smartRefresh.finishRefresh();
                                rlEmpty.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }

                        } else {

                            // An empty or missing page leaves the list unchanged. `setData` still
                            // runs so the load-more indicator stops. Example: page 3 returns no
                            // items, and the grid keeps its earlier rows.
                            if (mGoodsListBeen != null &&
                                    mGoodsListBeen.getGet_items_by_cash_coupon_response() != null &&
                                    mGoodsListBeen.getGet_items_by_cash_coupon_response().getItems() != null &&
                                    mGoodsListBeen.getGet_items_by_cash_coupon_response().getItems().getItem() != null) {
                                mList.addAll(mGoodsListBeen.getGet_items_by_cash_coupon_response().getItems().getItem());
                            }
                            setData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e(TAG, "loadData--onError");
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // Retry calls `loadData` with the unchanged `pageNum`. For example, a
                        // failed load-more of page 3 retries page 3, not page 2.
                        mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                loadData();
                            }
                        });
                    }
                });
    }

    /**
     * Stops both indicators, whichever one started the request, and hands the current list to the
     * adapter; the cast requires the adapter created in `initData`.
     */
    private void setData() {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        ((GoodOfCouponAdapter) mAdapter).setData(mList);
    }
}
