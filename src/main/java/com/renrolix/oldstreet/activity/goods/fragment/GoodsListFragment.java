/*
 * Shows one tab's paged goods list in a two-column grid with pull-to-refresh and load-more.
 * initViews reads the tab id and index from the arguments, builds the adapter over the shared list
 * and starts the first load. refresh clears the list and resets the page to 1, while More advances
 * the page. Both go through getHttpData, whose response appends items or shows the empty view. The
 * num page counter is shared state: a failed request, or a later page whose item list is missing,
 * steps it back so the next load-more retries that page.
 */
package com.renrolix.oldstreet.activity.goods.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.goods.GoodsActivity;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.goods.GoodsListBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GoodsListFragment extends SellBaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rlNull)
    RelativeLayout rlNull;

    /**
     * One-based page number sent with each request. refresh resets it and More increments it
     * before requesting.
     */
    int num = 1;
    private List<GoodsListBean.GetItemsResponseBean.ItemsBean.ItemBean> list = new ArrayList<>();
    /**
     * Tab id sent as the request filter. A value of "-1" is replaced by an empty string before the
     * request.
     */
    private String tabId = "";
    /**
     * Tab index from the arguments, or -1 if none is set. Only tab 0 posts the showGoodsList event
     * after a load.
     */
    private int tabNum = -1;
    private CommonAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_goods_list;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViews() {
        rlNull.setVisibility(View.GONE);
        rlNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                More();
            }
        });

        // The adapter and the first load are set up only when arguments are present.
        if (getArguments() != null) {
            tabId = getArguments().getString("GoodsListToFragId");
            tabNum = getArguments().getInt("GoodsListNum");

            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

            adapter = new CommonAdapter<GoodsListBean.GetItemsResponseBean.ItemsBean.ItemBean>(getActivity(), R.layout.item_goods_list, list) {
                @Override
                protected void convert(ViewHolder holder, final GoodsListBean.GetItemsResponseBean.ItemsBean.ItemBean item, int position) {
                    holder.getView(R.id.llGoodsListItem).setVisibility(View.VISIBLE);

                    // Even positions fall in the left grid column and show rightView; odd
                    // positions fall in the right column and show leftView.
                    if (position % 2 == 0) {
                        holder.getView(R.id.leftView).setVisibility(View.GONE);
                        holder.getView(R.id.rightView).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.leftView).setVisibility(View.VISIBLE);
                        holder.getView(R.id.rightView).setVisibility(View.GONE);
                    }

                    FrescoUtils.loadImage(item.getPicture(), (SimpleDraweeView) holder.getView(R.id.mSimpleDraweeView));
                    holder.setText(R.id.tvTitle, item.getItem_title());
                    holder.setText(R.id.tvMsg, item.getSub_title());
                    // Always prints two decimals: 12.5 becomes "12.50" and 0.3 becomes "0.30".
                    holder.setText(R.id.tvPrice, new DecimalFormat("######0.00").format(item.getPrice()));

                    holder.getView(R.id.llGoodsListItem).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When isFastClick returns true, the click is dropped and no detail
                            // page is opened.
                            if (ToastUtils.isFastClick()) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", item.getId() + "");
                            JumperUtils.JumpTo(getActivity(), GoodsActivity.class, bundle);
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(adapter);

            refresh();
        }
    }

    /**
     * Clears and redraws first, so items from the earlier pages do not stay on screen while page 1
     * is fetched.
     */
    private void refresh() {
        list.clear();
        notifyDataSetChanged();
        num = 1;
        getHttpData();
    }

    private void More() {
        num++;
        getHttpData();
    }

    private void getHttpData() {
        rlNull.setVisibility(View.GONE);
        // The field itself is overwritten, so every later request already sends the empty id.
        if (tabId.equals("-1")){
            tabId = "";
        }
        StringHttp.getInstance().getGoodsList(num + "", tabId).subscribe(new HttpSubscriber<GoodsListBean>() {
            @Override
            public void onNext(GoodsListBean o) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

                // Only the first tab posts -1 under showGoodsList, and it does so on success and
                // on error alike.
                if (tabNum == 0) {
                    EventBus.getDefault().post(-1, "showGoodsList");
                }

                // Any missing level of the nested response is treated as no data.
                if (o != null && o.getGet_items_response() != null && o.getGet_items_response().getItems() != null && o.getGet_items_response().getItems().getItem() != null) {
                    if (o.getGet_items_response().getItems().getItem().size() > 0) {
                        list.addAll(o.getGet_items_response().getItems().getItem());
                    } else {
                        // An empty page 1 shows the empty view. An empty later page tells the
                        // layout there is no more data and leaves num on that page.
                        if (num == 1) {
                            rlNull.setVisibility(View.VISIBLE);
                        } else {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    notifyDataSetChanged();
                } else {
                    if (num == 1) {
                        rlNull.setVisibility(View.VISIBLE);
                    } else {
                        // Steps num back so the next load-more asks for the same page again. For
                        // example, a null response for page 3 sets num back to 2, and More raises
                        // it to 3 again.
                        num--;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Page 1 is never decremented, so num stays at least 1.
                if (num > 1) {
                    num--;
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                if (tabNum == 0) {
                    EventBus.getDefault().post(-1, "showGoodsList");
                }
            }
        });
    }

    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs for events tagged refreshGoodsFrag. autoRefresh fires the refresh listener, which calls
     * refresh() and reloads from page 1.
     */
    @Subscriber(tag = "refreshGoodsFrag")
    public void refreshGoodsFrag(String msg) {
        mRecyclerView.scrollToPosition(0);
        mSmartRefreshLayout.autoRefresh();
    }
}
