/*
 * Shows the user's collected places as a paged list. It is built the same way as the external-link
 * tab, but its data comes from getCollectionOther with the page number and search text. Responses
 * are appended to mCollectAddress, which the adapter shares, and requestSeq drops replies from
 * superseded requests. Search, the "address_refresh" event and pull-to-refresh restart at page 1,
 * and load-more advances the page. Cancelling an entry reloads the list when the server reports
 * success.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.CollectionAddressListAdapter;
import com.renrolix.oldstreet.base.BaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.model.bean.CollectionAddressBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 描述:我的收藏-地址
 */
public class MyCollectionOtherFragment extends BaseFragment implements CollectionAddressListAdapter.ItemClickListener {

    private RecyclerView recyclerView;
    private CollectionAddressListAdapter adapter;
    private int pageNum = 1;
    /**
     * Bumped by every loadData. A reply is applied only if its captured value still equals this
     * field, so overlapping searches cannot mix their rows.
     */
    private int requestSeq;
    /**
     * Passed to the adapter once, at creation, and only cleared or added to in place, so the
     * adapter and the fragment always see the same list.
     */
    private List<CollectionAddressBean.GetCollectAddressListResponseBean.CollectAddressListBean.CollectAddressBean> mCollectAddress = new ArrayList<>();
    private String search = null;

    @Override
    protected void showSucceedView() {
        if (recyclerView == null) {
            // Inflated only on the first success; later successes go straight to setData.
            recyclerView = (RecyclerView) View.inflate(getActivity(), R.layout.fragment_succeed_recy, null).findViewById(R.id.recyclerview);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            adapter = new CollectionAddressListAdapter(getActivity(), mCollectAddress);
            adapter.setItemClickListener(this);

            recyclerView.setAdapter(adapter);

        } else {
            adapter.setData(mCollectAddress);
        }
        // The base fragment receives the recycler's parent, which is the root of the inflated
        // layout.
        addSubView((View) recyclerView.getParent());

    }

    @Override
    protected void loadData() {
        // Pre-increment, so the first request gets 1 and every later request gets a larger number.
        final int seq = ++requestSeq;

        subscribe(StringHttp.getInstance().getCollectionOther(pageNum, this.search), new HttpSubscriber<CollectionAddressBean>() {
            @Override
            public void onNext(CollectionAddressBean bean) {
                if (seq != requestSeq) return;
                // A first page replaces the list: each letter typed in the search loads page 1 at
                // once, on every tab.
                if (pageNum == 1) {
                    mCollectAddress.clear();
                }
                // A null at any level of the response, or an empty list, falls through to the
                // empty-page branch.
                if (bean != null && bean.getGet_collect_address_list_response() != null && bean.getGet_collect_address_list_response().getCollect_address_list() != null && bean.getGet_collect_address_list_response().getCollect_address_list().getCollect_address() != null && bean.getGet_collect_address_list_response().getCollect_address_list().getCollect_address().size() > 0) {
                    List<CollectionAddressBean.GetCollectAddressListResponseBean.CollectAddressListBean.CollectAddressBean> collect_address = bean.getGet_collect_address_list_response().getCollect_address_list().getCollect_address();
                    mCollectAddress.addAll(collect_address);
                    runOnUiThread(false, false);
                } else {
                    // If earlier pages are loaded, an empty reply keeps those rows on screen; with
                    // nothing loaded, it shows the empty state.
                    if (mCollectAddress.size() == 0)
                        runOnUiThread(false, true);
                    else
                        runOnUiThread(false, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stale failures are ignored after the base handling, so they cannot hide a newer,
                // successful result.
                if (seq != requestSeq) return;
                runOnUiThread(true);
            }
        });

    }

    @Subscriber(tag = "collection_search")
    public void search(String search) {
        Log.e("TAG--->", "search: -------->" + search);
        if (TextUtils.isEmpty(search)) {
            this.search = null;

        } else {
            this.search = search;
        }
        pageNum = 1;
        // Page 1 and an empty list are set before loading, so the next reply starts the list from
        // scratch.
        mCollectAddress.clear();
        loadData();
    }

    @Subscriber(tag = "address_refresh")
    public void refresh(boolean refreshFlag) {
        // The boolean is not read; every post on this tag reloads.
        onDataRefresh();

    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        pageNum = 1;
        mCollectAddress.clear();
        loadData();
    }

    @Override
    protected void onDataLoadMore() {
        super.onDataLoadMore();
        pageNum++;
        loadData();
    }


    @Override
    public void cancelCollection(String id, int position) {
        // A null or empty id returns without sending a request or showing a toast.
        if (TextUtils.isEmpty(id))
            return;

        // This tab cancels with "out_Address" and 0, as the places are collected; the post tab
        // uses "Chat_Topic" and 4 on the same call.
        subscribe(StringHttp.getInstance().cancelCollectTourOrRoad("out_Address", 0, id), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse response) {
                // Success needs a result above zero. Otherwise the failure toast shows and the
                // list is left as it is.
                if (response != null && response.delete_common_collect_response != null
                        && response.delete_common_collect_response.common_collect_result > 0) {
                    ToastUtils.showToast("取消收藏");
                    // Clears the drawn rows, then reloads from page 1 so that the removed place
                    // disappears.
                    recyclerView.removeAllViews();
                    onDataRefresh();
                } else {
                    ToastUtils.showToast("取消收藏失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("取消收藏失败");
            }
        });
    }
}
