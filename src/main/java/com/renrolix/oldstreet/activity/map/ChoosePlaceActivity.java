/*
 * Lets the user pick a place from a paged list of nearby or searched places, and hands the choice
 * back over EventBus. Each onResume checks location permission. When it is granted, initLocation
 * gets a fix, stores it, sets type to "initLocation" and calls refresh to load page 1. A search
 * from the send key or the search button sets type to "Search" and refreshes with the typed text
 * as the city argument. getHttpData appends each returned page to list, which the CommonAdapter
 * built in initItem renders, and load-more advances num. Picking a row, the city header or the
 * no-address row builds a PlaceBean, posts it and finishes the activity.
 */
package com.renrolix.oldstreet.activity.map;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationUtils;
import com.renrolix.oldstreet.model.PlaceBean;
import com.renrolix.oldstreet.model.QueryBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.LoadingDialog;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ChoosePlaceActivity extends SayActivity {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.rlAuthorization)
    RelativeLayout rlAuthorization;
    @BindView(R.id.rlList)
    RelativeLayout rlList;
    @BindView(R.id.llNoAddress)
    LinearLayout llNoAddress;

    private CommonAdapter adapter;
    /**
     * Fix coordinates as text, sent with every query; they keep their initial values until
     * initLocation receives a location.
     */
    private String lat = "";
    private String lng = "";
    /**
     * Either "initLocation" or "Search" once set. It decides whether the search text goes out as
     * the city argument, how row 0 is laid out and whether rows show a distance.
     */
    private String type = "";
    /**
     * Fix coordinates as numbers, used as the origin for each row's distance and by clickCity.
     */
    private double latitude, longitude;
    /**
     * Page number for aroundQuery. refresh resets it to 1, More increments it, and onError steps
     * it back after a failed load-more.
     */
    private int num = 1;
    /**
     * Result of the latest permission check in onResume.
     */
    private boolean isPermission = false;
    /**
     * Caller tag from the intent extras; event compares it to decide whether to post a second
     * event.
     */
    private String key = "";
    /**
     * Rows handed to the adapter. refresh clears it, and each successful page is appended to it
     * before the adapter is notified.
     */
    private List<QueryBean.GetAroundPlacesResponseBean.PlaceInfoListBean.PlaceInfoBean> list = new ArrayList<>();
    private LoadingDialog mDialog;
    /**
     * True from showDialog until the dialog is dismissed, so the answer handlers only dismiss a
     * dialog that is showing.
     */
    private boolean isShowDialog = false;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_choose_place);
        etSearch.addTextChangedListener(new TextWatcher() {
            // Shows the clear button only while the field holds text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to either the keyboard's send action or the Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // an IME action may arrive without a key event
                    switch (event != null ? event.getAction() : KeyEvent.ACTION_UP) {
                        // Only the key-up half of an Enter press runs the search, so one press
                        // searches once. The key-down event still returns true and is consumed.
                        case KeyEvent.ACTION_UP:
                            //监听发送按钮事件
                            if (etSearch.getText().toString().trim().length() > 0) {
                                // Hides the soft keyboard before the new results load.
                                InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                                type = "Search";
                                refresh();
                            } else {
                                ToastUtils.showToastOnlyOnce("请输入搜索内容");
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                }
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pulling down reloads page 1 through refresh; pulling up fetches the next page through
        // More.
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
    }

    @Override
    protected void initData() {
        // key stays at its initial value when the intent carries no extras.
        if (getIntent() != null && getIntent().getExtras() != null)
            key = getIntent().getExtras().getString("key");
        initItem();
    }

    private void initItem() {
        // In convert, every optional row part starts hidden and is switched on case by case,
        // because a recycled holder keeps whatever visibility an earlier position left on it.
        adapter = new CommonAdapter<QueryBean.GetAroundPlacesResponseBean.PlaceInfoListBean.PlaceInfoBean>(this, R.layout.item_choose_place, list) {
            @Override
            protected void convert(ViewHolder holder, QueryBean.GetAroundPlacesResponseBean.PlaceInfoListBean.PlaceInfoBean bean, final int position) {
                holder.getView(R.id.llTopCity).setVisibility(View.GONE);
                holder.getView(R.id.mView).setVisibility(View.GONE);
                holder.getView(R.id.tvItemTopTitle).setVisibility(View.GONE);
                holder.getView(R.id.llNoAddress).setVisibility(View.GONE);
                holder.getView(R.id.tvNum).setVisibility(View.GONE);
                holder.getView(R.id.rlItem).setVisibility(View.GONE);
                holder.getView(R.id.myView).setVisibility(View.GONE);

                // Row 0 also carries the no-address entry. In a nearby list it shows the first
                // place as a top city header that can be chosen; in a search list it shows an
                // ordinary item with a top title.
                if (position == 0) {
                    holder.getView(R.id.llNoAddress).setVisibility(View.VISIBLE);
                    holder.getView(R.id.llNoAddress).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickNoData();
                        }
                    });
                    if (type.equals("initLocation")) {
                        holder.getView(R.id.llTopCity).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.tvTopCity)).setText(StringUtils.matcherSearchTitle(bean.getName(), etSearch.getText().toString().trim()));
                        holder.getView(R.id.llTopCity).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clickItem(bean);
                            }
                        });
                    } else {
                        holder.getView(R.id.rlItem).setVisibility(View.VISIBLE);
                        holder.getView(R.id.myView).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tvItemTopTitle).setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.getView(R.id.rlItem).setVisibility(View.VISIBLE);
                    holder.getView(R.id.myView).setVisibility(View.VISIBLE);
                }
                ((TextView) holder.getView(R.id.tvTitle)).setText(StringUtils.matcherSearchTitle(bean.getName(), etSearch.getText().toString().trim()));

                // Builds the subtitle from city, area and address, with null or empty parts left
                // out. It then goes through StringUtils.matcherSearchTitle with the search text,
                // as the title does.
                String city = "";
                if (bean.getCity() != null && bean.getCity().length() > 0) {
                    city = bean.getCity();
                }
                String area = "";
                if (bean.getArea() != null && bean.getArea().length() > 0) {
                    area = bean.getArea();
                }
                String address = "";
                if (bean.getAddress() != null && bean.getAddress().length() > 0) {
                    address = bean.getAddress();
                }
                ((TextView) holder.getView(R.id.tvMsg)).setText(StringUtils.matcherSearchTitle(city + area + address, etSearch.getText().toString().trim()));
                // Distance is shown only for nearby results, measured from the stored fix. Under
                // 1000 m it is whole metres, e.g. 850 gives "850m". Otherwise it is rounded to one
                // decimal of a kilometre, e.g. 1234 gives Math.round(12.34) = 12, then 1.2, so
                // "1.2km".
                if (type.equals("initLocation")) {
                    holder.getView(R.id.tvNum).setVisibility(View.VISIBLE);
                    int distance = (int) DistanceUtil.getDistance(new LatLng(latitude, longitude), new LatLng(bean.getLatitude(), bean.getLongitude()));
                    if (distance < 1000) {
                        holder.setText(R.id.tvNum, distance + "m");
                    } else {
                        holder.setText(R.id.tvNum, Math.round(distance / 100.0) / 10.0 + "km");
                    }
                }
                // Tapping an ordinary row picks that place.
                holder.getView(R.id.rlItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickItem(bean);
                    }
                });

            }

        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the prompt and the list follow a permission granted or
        // revoked while the user was away. When permission is granted, a new fix is requested and
        // the list reloads as nearby places, replacing any search results.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            isPermission = false;
            rlAuthorization.setVisibility(View.VISIBLE);
            rlList.setVisibility(View.GONE);
        } else {
            isPermission = true;
            rlAuthorization.setVisibility(View.GONE);
            rlList.setVisibility(View.VISIBLE);
            initLocation();
        }
    }

    @OnClick({R.id.imgBack, R.id.tvSearch, R.id.imgClear, R.id.tvAuthorization, R.id.llNoAddress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvAuthorization:
                // Asks for coarse and fine location. A grant only shows the loading dialog, which
                // the next answer handled in getHttpData dismisses.
                Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                showDialog();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.showToast("拒绝权限~");
                            }
                        });
                break;
            case R.id.tvSearch:
                // Same empty-input guard as the keyboard send action.
                if (etSearch.getText().toString().trim().length() > 0) {
                    type = "Search";
                    refresh();
                } else {
                    ToastUtils.showToastOnlyOnce("请输入搜索内容");
                }
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
            case R.id.llNoAddress:
                clickNoData();
                break;
        }
    }

    //定位
    private void initLocation() {
        LocationUtils.getInstance().requestLocation(this, new LocationUtils.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                // On a missing location the list is left as it is.
                if (location == null) {
                    ToastUtils.showToastOnlyOnce("定位失败~");
                    return;
                }
                // Keeps the fix both as numbers for distances and as text for queries, then
                // reloads page 1 as a nearby list.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                lat = "" + location.getLatitude();
                lng = "" + location.getLongitude();
                type = "initLocation";
                refresh();
            }
        });
    }

    /**
     * list is emptied at once and the adapter told so. Answers still on their way for the
     * earlier list (the nearby places, say) are dropped.
     */
    private void refresh() {
        unSubscribes();
        list.clear();
        adapter.notifyDataSetChanged();
        // Paging restarts at 1, so getHttpData fetches the first page into the now empty list.
        num = 1;
        getHttpData();
    }

    /**
     * Asks for the page after the last loaded one; onError undoes the step when the load fails.
     */
    private void More() {
        num++;
        getHttpData();
    }

    private void getHttpData() {
        String city = "";
        // Nearby queries send no city text and searches send the trimmed input; the stored fix is
        // passed either way.
        if (!type.equals("initLocation")) {
            city = etSearch.getText().toString().trim();
        }
        subscribe(StringHttp.getInstance().aroundQuery(num + "", city, lat, lng),
                new HttpSubscriber<QueryBean>() {
                    @Override
                    public void onNext(QueryBean bean) {
                        // Closes the dialog opened after permission was granted, then ends
                        // whichever refresh or load-more animation is running.
                        if (isShowDialog) {
                            dismissDialog();
                        }
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        // When the place list is present, an empty page means no results on page 1
                        // and the end of data on later pages; a non-empty page is appended. A
                        // response without the list only shows the no-address view and leaves the
                        // rows already loaded.
                        if (bean != null && bean.getGet_around_places_response() != null && bean.getGet_around_places_response().getPlace_info_list() != null) {
                            List<QueryBean.GetAroundPlacesResponseBean.PlaceInfoListBean.PlaceInfoBean> place_info = bean.getGet_around_places_response().getPlace_info_list().getPlace_info();
                            llNoAddress.setVisibility(View.GONE);
                            if (place_info == null || place_info.size() == 0) {
                                if (num == 1) {
                                    notData();
                                } else {
                                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                list.addAll(place_info);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            notData();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isShowDialog) {
                            dismissDialog();
                        }
                        ToastUtils.showToastOnlyOnce("加载失败~");
                        notData();
                        adapter.notifyDataSetChanged();
                        // Steps back a failed load-more, e.g. num 3 becomes 2, so the next pull
                        // asks for page 3 again; page 1 stays at 1.
                        if (num > 1) {
                            num--;
                        }
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    private void notData() {
        llNoAddress.setVisibility(View.VISIBLE);
    }

    /**
     * Posts a place with an empty name and zero coordinates as the no-address choice.
     */
    private void clickNoData() {
        PlaceBean bean = new PlaceBean();
        bean.setName("");
        bean.setLatitude(0);
        bean.setLongitude(0);
        event(bean);
    }

    /**
     * Builds a place from a city name and the current fix.
     */
    private void clickCity(String city) {
        PlaceBean bean = new PlaceBean();
        bean.setName(city);
        bean.setLatitude(latitude);
        bean.setLongitude(longitude);
        event(bean);
    }

    /**
     * Copies the chosen row's fields into a PlaceBean for the event.
     */
    private void clickItem(QueryBean.GetAroundPlacesResponseBean.PlaceInfoListBean.PlaceInfoBean item) {
        PlaceBean bean = new PlaceBean();
        bean.setName(item.getName());
        bean.setLatitude(item.getLatitude());
        bean.setLongitude(item.getLongitude());
        bean.setId(item.getId());
        bean.setAddress(item.getAddress());
        bean.setOuter_id(item.getOuter_id());
        bean.setProvince(item.getProvince());
        bean.setCity(item.getCity());
        bean.setArea(item.getArea());
        bean.setTag(item.getTag());
        event(bean);
    }

    /**
     * Every pick is posted under the "ChoosePlace" tag. When key is "ReleaseRoadsideActivity" it
     * is also posted under "ChoosePlace1". The activity then finishes.
     */
    private void event(PlaceBean bean) {
        EventBus.getDefault().post(bean, "ChoosePlace");
        if (key.equals("ReleaseRoadsideActivity")) {
            EventBus.getDefault().post(bean, "ChoosePlace1");
        }
        finish();
    }

    //展示loading
    public void showDialog() {
        // The dialog is created lazily. Its dismiss listener drops it and clears isShowDialog, so
        // the next call builds a fresh one.
        if (mDialog == null) {
            mDialog = new LoadingDialog(this);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mDialog = null;
                    isShowDialog = false;
                }
            });
        }
        mDialog.show();
        isShowDialog = true;
    }

    //关闭loading
    private void dismissDialog() {
        // Called only when isShowDialog is true, which holds only while mDialog is set.
        mDialog.dismiss();
    }
}
