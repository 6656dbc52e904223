/*
 * Shows the user's shipping addresses in a pull-to-refresh list, or an empty-state panel when
 * there are none. initData reads the "getAddress" intent extra into flag, which each AddressItem
 * row receives, and then calls getAddressData. The response fills the shared list field that backs
 * the adapter, and addressList keeps the server's list in the same order. Row actions arrive as
 * EventBus events: a delete event opens a confirm dialog before deleteAddress runs, and an update
 * event reloads the list. Leaving through tv_back or the system back key goes through finishView,
 * which may post an "addressisnull" event first.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.base.LayoutManagerUtils;
import com.renrolix.oldstreet.adapter.viewholder.AddressItem;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.AddressResponse;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.RcvAdapterWrapper;
import kale.adapter.item.AdapterItem;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 收货地址列表
 * */
public class AddressMangerActivity extends SayActivity {

    private final String TAG = AddressMangerActivity.class.getSimpleName();

@BindView(R.id.no_add_btn)
TextView noAddBtn;
    @BindView(R.id.no_address_rl)
    LinearLayout noAddressRl;

    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    public RcvAdapterWrapper adapter;
    /**
     * Backing list shared by every MyAdapter built here. setDataTo and removeData edit it in
     * place, so the screen changes only after a notify call or a new adapter.
     */
    private List<AddressResponse.AddressBean.AddressDetail> list = new ArrayList<>();

    /**
     * Server list from the last non-empty response, kept index-aligned with list so deleteAddress
     * can remove the same position from both. It is null after an empty load or after the last row
     * is deleted.
     */
    private List<AddressResponse.AddressBean.AddressDetail> addressList = null;

    public boolean hasMore = true;
    /**
     * Passed to each AddressItem when rows are created. It starts as "0", but initData overwrites
     * it with the intent extra, which is null when that extra is absent.
     */
    private String flag = "0";
    private UserDialog dialog;

    /**
     * tv_add and no_add_btn both open AddAddressActivity. tv_back goes through finishView so that
     * it behaves like the system back key.
     */
    @OnClick({R.id.no_add_btn,R.id.tv_add,R.id.tv_back})
    public void onclick(View view){
        switch (view.getId()) {
            case R.id.tv_back://返回键
                finishView();
                break;
            case R.id.tv_add://添加新的收货地址
                JumperUtils.JumpTo(this,AddAddressActivity.class);
                break;
            case R.id.no_add_btn:
                JumperUtils.JumpTo(this,AddAddressActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_address_list);

        loadingFv.setProgressShown(true);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 刷新样式及监听
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the pull indicator at once; the reload that follows updates the rows on
                // its own when the response arrives.
                mSmartRefreshLayout.finishRefresh();
                getAddressData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only closes its indicator, because getAddressList takes no page
                // argument and nothing more is fetched.
                mSmartRefreshLayout.finishLoadMore();
            }
        });


        LinearLayoutManager linearLayoutManager = LayoutManagerUtils.getLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Initial adapter over the still-empty list; setDataTo replaces it once data arrives.
        MyAdapter myAdapter = new MyAdapter(list);

        adapter = new RcvAdapterWrapper(myAdapter, linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    public class MyAdapter extends CommonRcvAdapter<AddressResponse.AddressBean.AddressDetail> {

        protected MyAdapter(List<AddressResponse.AddressBean.AddressDetail> data) {
            super(data);
        }

        @Override
        public Integer getItemType(AddressResponse.AddressBean.AddressDetail addressDetail) {
            // Every row reports the same type, so createItem always builds an AddressItem.
            return -1;
        }

        @NonNull
        @Override
        public AdapterItem<AddressResponse.AddressBean.AddressDetail> createItem(Object o) {
            // Reads flag at the moment the row is created, so rows built after initData get the
            // intent value.
            return new AddressItem(AddressMangerActivity.this,flag);
        }
    }

    @Override
    protected void initData() {
        flag = getIntent().getStringExtra("getAddress");
        dialog = new UserDialog(AddressMangerActivity.this);
        getAddressData();
    }

    private void getAddressData(){
        // onNext shows the list only when the nested address list is non-empty. A null anywhere
        // along the chain, or an empty list, switches to the empty-state panel.
        subscribe(StringHttp.getInstance().getAddressList(), new HttpSubscriber<AddressResponse>() {
            @Override
            public void onNext(AddressResponse addressResponse) {
                // Leaves the loading state on both branches below.
                loadingFv.delayShowContainer(true);
                if(addressResponse != null && addressResponse.get_addresses_response != null && addressResponse.get_addresses_response.addresses != null
                        && addressResponse.get_addresses_response.addresses.address != null && addressResponse.get_addresses_response.addresses.address.size() > 0){
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    noAddressRl.setVisibility(View.GONE);

                    addressList = addressResponse.get_addresses_response.addresses.address;
                    setDataTo(addressList);
                }else {
                    mRecyclerView.setVisibility(View.GONE);
                    mSmartRefreshLayout.setVisibility(View.GONE);
                    noAddressRl.setVisibility(View.VISIBLE);
                    // Clearing both lists keeps getDataSize and finishView consistent with the
                    // empty panel.
                    addressList = null;
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A click on the error view retries the whole load.
                loadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAddressData();
                    }
                });
            }
        });
    }

    private void deleteAddress(final int addressId){
        subscribe(StringHttp.getInstance().deleteAddress(addressId), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                // Success only when bool_result is exactly the string "true". Any other value, or
                // a null along the chain, shows the failure toast.
                if(packResponse != null&& packResponse.bool_result_response != null
                        &&!TextUtils.isEmpty(packResponse.bool_result_response.bool_result)
                        && TextUtils.equals(packResponse.bool_result_response.bool_result,"true")){
                    // When the only row is deleted, the screen switches to the empty state and
                    // both lists are emptied.
                    if(getDataSize() == 1){
                        mRecyclerView.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.GONE);
                        noAddressRl.setVisibility(View.VISIBLE);
                        removeData(0);
                        addressList = null;
                    }else {
                        // Finds the deleted id in addressList and removes that same index from
                        // list, relying on setDataTo having copied addressList in order. For
                        // example, with three rows and the id at index 1, both lists drop index 1
                        // and keep two rows.
                        for(int i = 0;i < addressList.size();i++){
                            if(addressList.get(i).id == addressId){
                                removeData(i);
                                addressList.remove(i);
                                break;
                            }
                        }
                    }
                    // Broadcasts the removed id under the tag "delAddress" on both success
                    // branches.
                    EventBus.getDefault().post(addressId,"delAddress");
                    ToastUtils.showToast("删除成功");
                }else {
                    ToastUtils.showToast("删除失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(TAG,"deleteAddress--onError");
                ToastUtils.showToast("删除失败");
            }
        });
    }

    @Subscriber(tag = "updata_address")
    public void refresh(int position){
        getAddressData();
    }

    @Subscriber(tag = "deleteAddressById")
    public void deleteAddressById(final int id){
        dialog.showDialogOfTwoButton("确定删除该条收货地址吗？", "暂不删除", "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                deleteAddress(id);
            }
        });
    }

    private void finishView(){
        // Posts -1 under "addressisnull" when no addresses remain, then closes the screen.
        if(addressList == null || addressList.size() == 0){
            EventBus.getDefault().post(-1,"addressisnull");
        }
        finish();
    }

    @Override public void onBackPressed() {
        finishView();
    }

    public void setDataTo(List<AddressResponse.AddressBean.AddressDetail> data) {
        // Null or empty input is ignored, which leaves the current rows and adapter untouched.
        if (data != null && data.size() > 0) {

            if (list == null) list = new ArrayList<>();

            list.clear();
            list.addAll(data);
            hasMore = true;

            // A new adapter and wrapper over the same list reuse the existing layout manager. The
            // adapter field is replaced so that later removeData notifications reach the wrapper
            // now on screen.
            MyAdapter adapter2 = new MyAdapter(list);
            adapter = new RcvAdapterWrapper(adapter2, mRecyclerView.getLayoutManager());

            mRecyclerView.setAdapter(adapter);
        }
    }

    public void removeData(int positionStart) {
        // Out-of-range positions are ignored. Otherwise only the one removed row is announced, so
        // the list animates without a full rebind.
        if (list != null && list.size() > positionStart) {
            list.remove(positionStart);
            adapter.notifyItemRemoved(positionStart);
        }
    }

    public int getDataSize(){
        // Zero when list is null.
        return list == null ? 0 : list.size();
    }

}
