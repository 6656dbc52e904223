/*
 * Lists places in one province, or in a city picked from that province, as a paged list that
 * supports pull-to-refresh and load-more, and opens a place's detail screen when a row is tapped.
 * initData reads the province and coordinates from the intent extras. It then starts two separate
 * requests: getData for the place pages and getCityData for the city names that fill the dropdown.
 * The page counter num, the row list and the isShowDialog flag are shared by refresh, More, the
 * city picker and the getData callbacks, so each of these resets them before it asks for data.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationTypeUtils;
import com.renrolix.oldstreet.model.SearchCityListBean;
import com.renrolix.oldstreet.model.SearchListBean;
import com.renrolix.oldstreet.model.SearchListBean.FindPlacesInSearchResponseBean.PlaceExtensionListBean.PlaceExtensionBean;
import com.renrolix.oldstreet.utils.DisplayUtils;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SearchProvincesActivity extends SayActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvProvinces)
    TextView tvProvinces;
    @BindView(R.id.llProvinces)
    LinearLayout llProvinces;
    @BindView(R.id.imgProvinces)
    ImageView imgProvinces;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.mLoadingFrameView)
    LoadingFrameView loadingFv;

    private PopupWindow window;
    /**
     * Serves as both the screen title and the search key sent to the server; choosing a city in
     * the popup replaces it.
     */
    private String provinces = "";
    private CommonAdapter<PlaceExtensionBean> adapter;
    /**
     * Page number, sent to the server as a string; 1 means the first page.
     */
    private int num = 1;
    /**
     * Backing list for the adapter; every change to it is followed by notifyDataSetChanged so the
     * RecyclerView stays in step.
     */
    private List<PlaceExtensionBean> list = new ArrayList<>();
    /**
     * These stay 0.0 when the extras lack them, and a value of 0.0 hides the distance column in
     * every row.
     */
    private double lat, lon;
    /**
     * Once loaded, the first entry is the original province and the cities follow it; the dropdown
     * only opens while this list is non-empty.
     */
    private List<String> cityList = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_search_provinces);
        // The progress view stays up until the first successful response calls delayShowContainer.
        loadingFv.setProgressShown(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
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
        // Fills one row per PlaceExtensionBean; each optional block is shown only when the bean
        // has data for it.
        adapter = new CommonAdapter<PlaceExtensionBean>(this, R.layout.item_search_provinces, list) {
            @Override
            protected void convert(ViewHolder holder, PlaceExtensionBean bean, int position) {
                // Rows are recycled, so every optional block is hidden first; otherwise a row
                // could keep blocks left over from an earlier item.
                holder.getView(R.id.llQuestion).setVisibility(View.GONE);
                holder.getView(R.id.llQNum).setVisibility(View.GONE);
                holder.getView(R.id.llKm).setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the travels slot's space even when it has no
                // count.
                holder.getView(R.id.llTravels).setVisibility(View.INVISIBLE);
                holder.getView(R.id.llEssay).setVisibility(View.GONE);
                holder.setText(R.id.tvTitle, bean.getName());
                if (bean.getCity() != null) {
                    holder.setText(R.id.tvAddress, bean.getProvince() + " · " + bean.getCity());
                } else {
                    holder.setText(R.id.tvAddress, bean.getProvince());
                }
                ImageView iv = holder.getView(R.id.imageAddress);
                iv.setImageResource(LocationTypeUtils.getLocationBlackLogoId(bean.getTag()));
                SimpleDraweeView draweeView = holder.getView(R.id.mSimpleDraweeView);
                // A null or empty thumb clears the view with a null URI, so a recycled row doesn't
                // keep the previous item's picture.
                if (bean.getThumb() != null && bean.getThumb().length() > 0) {
                    draweeView.setBackgroundColor(Color.parseColor("#ffffff"));
                    FrescoUtils.loadImage(bean.getThumb(), draweeView);
                } else {
                    draweeView.setImageURI((String) null);
                }
                if (bean.getIn_essay() > 0) {
                    holder.getView(R.id.llEssay).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvEssay, bean.getIn_essay() + " 个");
                }
                if (bean.getIn_travels() > 0) {
                    holder.getView(R.id.llTravels).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvTravels, bean.getIn_travels() + " 篇");
                }
                // Distance shows only when both coordinates are positive and the bean's distance
                // is above zero.
                if (lat > 0 && lon > 0) {
                    if (bean.getDistance() > 0) {
                        holder.getView(R.id.llKm).setVisibility(View.VISIBLE);
                        // Formatting and then reparsing as a Double drops trailing zeros: 3.456
                        // becomes "3.46" and shows as 3.46km, while 0.5 becomes ".50" and shows as
                        // 0.5km.
                        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                        holder.setText(R.id.tvKm, Double.valueOf(df.format(bean.getDistance())) + "km");
                    }
                }
                // The first question's content is preferred; if it is empty the title is used, and
                // if both are empty the question block is hidden again.
                if (bean.getQuestions() != null && bean.getQuestions().getQuestion() != null && bean.getQuestions().getQuestion().size() > 0) {
                    holder.getView(R.id.llQuestion).setVisibility(View.VISIBLE);
                    if (bean.getQuestions().getQuestion().get(0).getContent().length() > 0) {
                        holder.setText(R.id.tvQuestion, "" + bean.getQuestions().getQuestion().get(0).getContent());
                    } else {
                        if (bean.getQuestions().getQuestion().get(0).getTitle().length() > 0)
                            holder.setText(R.id.tvQuestion, "" + bean.getQuestions().getQuestion().get(0).getTitle());
                        else
                            holder.getView(R.id.llQuestion).setVisibility(View.GONE);
                    }
                    // With at least one answer, the answer count and the first answer are shown;
                    // otherwise a fixed placeholder text fills the answer field.
                    if (bean.getAnswers() != null && bean.getAnswers().getAnswer() != null && bean.getAnswers().getAnswer().size() > 0) {
                        holder.setText(R.id.tvQNum, "" + bean.getAnswer_count());
                        holder.getView(R.id.llQNum).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvAnswer, "" + bean.getAnswers().getAnswer().get(0).getContent());
                    } else {
                        holder.setText(R.id.tvAnswer, "暂无回答");
                    }
                }
                holder.getView(R.id.llItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle extras = new Bundle();
                        // The detail screen receives the place id as a string under the key
                        // "addressId".
                        extras.putString("addressId", "" + bean.getId());
                        JumperUtils.JumpTo(SearchProvincesActivity.this, AddressDetailActivity.class, extras);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The values stay at their defaults when there is no intent or no extras: an empty
        // province and zero coordinates.
        if (getIntent() != null && getIntent().getExtras() != null) {
            provinces = getIntent().getExtras().getString("Provinces");
            lat = getIntent().getExtras().getDouble("Latitude");
            lon = getIntent().getExtras().getDouble("Longitude");
        }
        tvTitle.setText(provinces);
        tvProvinces.setText(provinces);
        // The two requests run independently, so the list may finish loading before or after the
        // dropdown data.
        getData();
        getCityData(provinces);
    }

    // 0 shows the loading dialog for the next request, 1 suppresses it
    private int isShowDialog = 0;

    private void getData() {
        // isShowDialog is read when the subscriber is built, so the value set before this call
        // decides whether a loading dialog appears.
        subscribe(StringHttp.getInstance().searchList(num + "", provinces, lat + "", lon + ""), new HttpSubscriber<SearchListBean>(this, isShowDialog) {
            @Override
            public void onNext(SearchListBean listBean) {
                // Later requests skip the dialog unless refresh or More set the flag back to 0.
                isShowDialog = 1;
                loadingFv.delayShowContainer(true);
                // Both are finished because the same callback answers both refresh and load-more
                // requests.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                if (listBean != null && listBean.getFind_places_in_search_response() != null && listBean.getFind_places_in_search_response().getPlace_extension_list() != null) {
                    tvNum.setText(listBean.getFind_places_in_search_response().getTotal_item() + "个");
                    List<PlaceExtensionBean> bean = listBean.getFind_places_in_search_response().getPlace_extension_list().getPlace_extension();
                    // An empty page 1 shows the empty view, while an empty later page marks the
                    // end so load-more stops. A null list adds nothing.
                    if (bean != null && bean.size() == 0) {
                        if (num == 1) {
                            notData();
                        } else {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else if (bean != null) {
                        // Rows are appended, which is why refresh and the city picker clear the
                        // list before they ask for page 1.
                        empty.setVisibility(View.GONE);
                        list.addAll(bean);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After a failure the next request shows the dialog again.
                isShowDialog = 0;
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                ToastUtils.showToastOnlyOnce("网络请求失败，请稍后再试");
                notData();
                // The retry button shows the progress view again and reloads from page 1.
                loadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingFv.setProgressShown(true);
                        refresh();
                    }
                });
            }
        });
    }

    private void notData() {
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the rows and restarts at page 1; the notify before the request keeps the adapter
     * consistent with the emptied list.
     */
    private void refresh() {
        list.clear();
        adapter.notifyDataSetChanged();
        num = 1;
        isShowDialog = 0;
        getData();
    }

    /**
     * Asks for the next page; its rows are appended after the current ones in getData.
     */
    private void More() {
        num++;
        isShowDialog = 0;
        getData();
    }

    @OnClick({R.id.imgBack, R.id.llProvinces})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.llProvinces:
                // Taps are ignored until getCityData has filled cityList; otherwise the tap
                // toggles the popup open or closed.
                if (cityList.size() > 0) {
                    if (isShowPopup)
                        dismissPopup();
                    else
                        showPopup();
                }
                break;
        }
    }

    private void showPopup() {
        if (cityList == null || cityList.size() < 1)
            return;
        // A new window is built on every open so its entries match the current cityList.
        window = null;
        View view = LayoutInflater.from(SearchProvincesActivity.this).inflate(R.layout.popup_srarch_city, null, false);
        // With 5 or more entries the popup is capped at 190dp tall; with fewer it wraps its
        // content. Its width matches the province bar.
        if (cityList.size() >= 5) {
            window = new PopupWindow(view, llProvinces.getWidth(), DisplayUtils.dip2px(this, 190), true);
        } else {
            window = new PopupWindow(view, llProvinces.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        LinearLayout llView = (LinearLayout) view.findViewById(R.id.llView);
        // Every entry whose text equals the last one hides its divider, so a name that repeats the
        // last entry loses its divider too.
        String lastCity = cityList.get(cityList.size() - 1);
        for (String city : cityList) {
            View childView = LayoutInflater.from(this).inflate(R.layout.popup_srarch_city_item, llView, false);
            TextView tvItem = childView.findViewById(R.id.tvItem);
            View mView1 = childView.findViewById(R.id.mView);
            tvItem.setText(city);
            // no divider below the last entry
            if (lastCity.equals(city))
                mView1.setVisibility(View.GONE);
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a city makes it the new search key and reloads from page 1, the same
                    // as a refresh.
                    tvProvinces.setText(city);
                    provinces = city;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    num = 1;
                    getData();
                    dismissPopup();
                }
            });
            llView.addView(childView);
        }
        // The flag and arrow icon are reset here, so they update however the window closes,
        // including a touch outside the focusable popup.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowPopup = false;
                imgProvinces.setBackgroundResource(R.drawable.ic_search_bottom);
            }
        });
        // Set just before showing, so the next tap on the bar dismisses instead of opening a
        // second window.
        isShowPopup = true;
        window.showAsDropDown(llProvinces, 0, 0);
        imgProvinces.setBackgroundResource(R.drawable.ic_search_bottom_bg);
    }

    private boolean isShowPopup = false;

    /**
     * Only called while a window exists, from the toggle when the popup is shown or from an item
     * tap inside it.
     */
    private void dismissPopup() {
        window.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup that is still showing is dismissed here before the reference is dropped.
        if (isShowPopup)
            window.dismiss();
        window = null;
    }

    /**
     * The parameter shadows the field, so the city list starts with the province value passed in
     * by initData.
     */
    private void getCityData(String provinces) {
        subscribe(StringHttp.getInstance().searchCitiesList(provinces), new HttpSubscriber<SearchCityListBean>() {
            @Override
            public void onNext(SearchCityListBean bean) {
                if (bean != null && bean.getString_result_response() != null && bean.getString_result_response().getString_result() != null && bean.getString_result_response().getString_result().length() > 0) {
                    // A result of "A,B" gives cityList [province, A, B]. A result with no comma
                    // gives [province, result].
                    if (bean.getString_result_response().getString_result().contains(",")) {
                        String[] strings = bean.getString_result_response().getString_result().split(",");
                        List<String> dataList = Arrays.asList(strings);
                        // A result of only "," splits into an empty array, so cityList stays
                        // empty; the bar is still shown, but taps on it do nothing.
                        if (dataList.size() > 0) {
                            cityList.add(provinces);
                            cityList.addAll(dataList);
                            imgProvinces.setVisibility(View.VISIBLE);
                        }
                    } else {
                        cityList.add(provinces);
                        cityList.add(bean.getString_result_response().getString_result());
                        imgProvinces.setVisibility(View.VISIBLE);
                    }
                    llProvinces.setVisibility(View.VISIBLE);
                } else {
                    // An empty or missing result hides the bar but keeps its space; a failed
                    // request does the same.
                    llProvinces.setVisibility(View.INVISIBLE);
                }
                imgProvinces.setBackgroundResource(R.drawable.ic_search_bottom);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                imgProvinces.setBackgroundResource(R.drawable.ic_search_bottom);
                llProvinces.setVisibility(View.INVISIBLE);
            }
        });
    }
}
