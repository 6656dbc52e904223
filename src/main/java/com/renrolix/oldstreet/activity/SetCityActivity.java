/*
 * Lets the user pick a place by drilling down through up to four nested levels fetched from the
 * server: the top list, then the children of the chosen entry, and so on. Each successful fetch
 * builds a new NewAdapter for the next level and advances asPage. The adapters are kept so that
 * the back button or back key can step back a level by reinstalling the previous one. Tapping a
 * row records the choice for the current level, then either loads its children or ends the flow
 * through updateCityInfo, depending on the launch extras and whether the entry has children.
 * updateCityInfo either saves the choice to the user profile on the server or returns it to the
 * caller in the result intent.
 */
package com.renrolix.oldstreet.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.CityResponse;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SetCityActivity extends SayActivity {

    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.city_rv)
    RecyclerView cityRv;
    @BindView(R.id.iv_back)
    ImageView ivback;
    /**
     * Number of levels currently stacked: 0 before the first list arrives, then 1 to 4 for the
     * first through fourth levels. It decides both which adapter a response fills and what a row
     * tap means.
     */
    private int asPage = 0;

    private boolean isUserInfo;
    /**
     * Ids, as strings, of the four municipalities found in the top-level list. The limit_area rule
     * compares second-level parent_id values against them.
     */
    String strs[] = new String[4];
    private String from;
    /**
     * Taken from the "type" extra; the values checked are "limit_city" and "limit_area".
     */
    String limit = null;

    /**
     * Choices made so far. Picking at a level resets the levels below it to null and 0.
     */
    private String provinceStr;
    private String cityStr;
    private String areaStr;
    private int provinceId;
    private int cityId;
    private int areaId;

    /**
     * One adapter per level, kept so that stepping back restores an earlier list together with its
     * check mark.
     */
    private NewAdapter townAdapter;
    private NewAdapter cityAdapter;
    private NewAdapter areaAdapter;
    private NewAdapter provinceAdapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.set_city_main);

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 1 is the first list, so back leaves the screen. Deeper levels reinstall
                // the previous level's adapter, and at 0 nothing happens.
                if (asPage == 1) {
                    finish();
                } else if (asPage == 2) {
                    cityRv.setAdapter(provinceAdapter);
                    asPage--;
                } else if (asPage == 3) {
                    cityRv.setAdapter(cityAdapter);
                    asPage--;
                } else if (asPage == 4) {
                    cityRv.setAdapter(areaAdapter);
                    asPage--;
                }
            }
        });

    }


    @Override
    protected void initData() {
        // Without an extras bundle, isUserInfo stays false and from and limit stay null. The
        // result is then returned by intent and no limit rule applies.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                isUserInfo = getIntent().getExtras().getBoolean("isUserInfo");
                from = getIntent().getStringExtra("from");
                limit = getIntent().getStringExtra("type");
            }
        }

        // Pull-to-refresh and load-more only end their animations; no data is reloaded.
        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSmRl.finishRefresh();
            }
        });

        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mSmRl.finishLoadMore();
            }
        });

        cityRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Parent id 0 asks for the top level.
        getCityData(0);
    }


    /**
     * Requests page 1 with up to 100 children of parentId, so a level with more entries shows only
     * the first 100. Which list is filled depends on asPage when the response arrives, not on
     * parentId.
     */
    private void getCityData(final int parentId) {
        subscribe(StringHttp.getInstance().getCityList(1, 100, parentId), new HttpSubscriber<UserResponse>(this) {
            @Override
            public void onNext(UserResponse cityResponse) {

                if (cityResponse.get_cities_response != null) {

                    // Runs only on the top-level fetch. It scans for the four municipality names
                    // with parent_id "0" and stores their ids in strs in list order. The index <=
                    // 3 check caps it at four slots. For example, if 上海 is matched first, its id
                    // goes to strs[0].
                    if (parentId == 0) {
                        if (cityResponse.get_cities_response.cities.city.size() > 0) {
                            int index = 0;
                            for (CityResponse.CitiesBean.CityBean city : cityResponse.get_cities_response.cities.city) {
                                if ((city.name.equals("北京") || city.name.equals("上海") || city.name.equals("重庆") || city.name.equals("天津"))
                                        && city.parent_id.equals("0") && index <= 3) {
                                    strs[index] = String.valueOf(city.id);
                                    index++;
                                }
                            }
                        }
                    }
                    // Each branch installs the list as the next level and advances asPage by one.
                    // When asPage is already 4, the response is ignored.
                    if (asPage == 0) {
                        List<CityResponse.CitiesBean.CityBean> mData = cityResponse.get_cities_response.cities.city;
                        provinceAdapter = new NewAdapter(mData);
                        cityRv.setAdapter(provinceAdapter);
                        asPage += 1;
                    } else if (asPage == 1) {
                        List<CityResponse.CitiesBean.CityBean> mData = cityResponse.get_cities_response.cities.city;
                        cityAdapter = new NewAdapter(mData);
                        cityRv.setAdapter(cityAdapter);
                        asPage += 1;
                    } else if (asPage == 2) {
                        List<CityResponse.CitiesBean.CityBean> mData = cityResponse.get_cities_response.cities.city;
                        areaAdapter = new NewAdapter(mData);
                        cityRv.setAdapter(areaAdapter);
                        asPage += 1;
                    } else if (asPage == 3) {
                        List<CityResponse.CitiesBean.CityBean> mData = cityResponse.get_cities_response.cities.city;
                        townAdapter = new NewAdapter(mData);
                        cityRv.setAdapter(townAdapter);
                        asPage += 1;
                    }
                } else {
                    // A response without the city payload leaves the current list and asPage
                    // unchanged.
                    ToastUtils.showToast("服务器异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast("请检查当前网络");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Handles only the first back event and mirrors the back button. It returns true even at
        // level 0, so the key is consumed there without any action.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (asPage == 1) {
                finish();

            } else if (asPage == 2) {
                cityRv.setAdapter(provinceAdapter);
                asPage--;
            } else if (asPage == 3) {
                cityRv.setAdapter(cityAdapter);
                asPage--;
            } else if (asPage == 4) {
                cityRv.setAdapter(areaAdapter);
                asPage--;
            }
            return true;
        }
        // Other keys and repeated back events are reported as unhandled.
        return false;

    }


    /**
     * Adapter for one level's list. A row's check mark is shown when its item's state is 0.
     */
    public class NewAdapter extends RecyclerView.Adapter {
        private String TAG = "Test-->";

        private List<CityResponse.CitiesBean.CityBean> mData;

        private NewAdapter(List<CityResponse.CitiesBean.CityBean> data) {
            mData = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(SetCityActivity.this).inflate(R.layout.city_item, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final VH vh = (VH) holder;
            final CityResponse.CitiesBean.CityBean city = mData.get(position);

            vh.cityTv.setText(city.name);
            // The divider is hidden only under the last row.
            if (position == mData.size() - 1) {
                vh.line.setVisibility(View.GONE);
            } else {
                vh.line.setVisibility(View.VISIBLE);
            }
            vh.checkIv.setVisibility(city.state == 0 ? View.VISIBLE : View.GONE);

            vh.cityItemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clearChoose marks every item state 1 and redraws, then this row's mark is
                    // shown directly. jumpNext later sets state 0 on it, so the mark survives a
                    // return to this list.
                    clearChoose();
                    vh.checkIv.setVisibility(View.VISIBLE);

                    // asPage is the level of the list on screen, because this adapter is the one
                    // installed.
                    switch (asPage) {
                        case 1:
                            // Picking at the top level clears the lower choices. With limit_city,
                            // a municipality ends the flow at once with an empty town. Otherwise
                            // the flow descends when the entry has children and ends when it has
                            // none.
                            provinceStr = city.name;
                            provinceId = city.id;
                            cityStr = null;
                            cityId = 0;
                            areaStr = null;
                            areaId = 0;
                            if (!TextUtils.isEmpty(limit) && TextUtils.equals(limit, "limit_city")) {
                                if (TextUtils.equals(provinceStr, "北京") || TextUtils.equals(provinceStr, "天津")
                                        || TextUtils.equals(provinceStr, "上海") || TextUtils.equals(provinceStr, "重庆")) {
                                    updateCityInfo("", 0);
                                } else {
                                    if (city.next_level_count > 0) {
                                        jumpNext(position);
                                    } else {
                                        updateCityInfo("", 0);
                                    }
                                }
                            } else {
                                if (city.next_level_count > 0) {
                                    jumpNext(position);
                                } else {
                                    updateCityInfo("", 0);
                                }
                            }
                            break;
                        case 2:
                            // With from "address", the flow descends whenever children exist. With
                            // limit_area, a city whose parent is one of the ids in strs ends the
                            // flow and passes its own name and id as the town; other cities
                            // descend if they can. Without either extra, a second-level pick
                            // always ends the flow, again with the city passed as the town.
                            cityStr = city.name;
                            cityId = city.id;
                            areaStr = null;
                            areaId = 0;
                            if (!TextUtils.isEmpty(from) && TextUtils.equals(from, "address")) {
                                if (city.next_level_count > 0) {
                                    jumpNext(position);
                                } else {
                                    updateCityInfo("", 0);
                                }
                            } else if (!TextUtils.isEmpty(limit) && TextUtils.equals(limit, "limit_area")) {
                                String parent_id = city.parent_id;
                                if (TextUtils.equals(parent_id, strs[0]) || TextUtils.equals(parent_id, strs[1])
                                        || TextUtils.equals(parent_id, strs[2]) || TextUtils.equals(parent_id, strs[3])) {
                                    updateCityInfo(city.name, city.id);
                                } else {
                                    if (city.next_level_count > 0) {
                                        jumpNext(position);
                                    } else {
                                        updateCityInfo("", 0);
                                    }
                                }
                            } else {
                                updateCityInfo(city.name, city.id);
                            }
                            break;
                        case 3:
                            // With limit_area, the third level always ends the flow with an empty
                            // town; otherwise it descends when the entry has children.
                            areaStr = city.name;
                            areaId = city.id;
                            if (!TextUtils.isEmpty(limit) && TextUtils.equals(limit, "limit_area")) {
                                updateCityInfo("", 0);
                            } else {
                                if (city.next_level_count > 0) {
                                    jumpNext(position);
                                } else {
                                    updateCityInfo("", 0);
                                }
                            }
                            break;
                        case 4:
                            // The fourth level always ends the flow, with the picked name and id
                            // as the town.
                            Log.e(TAG, "onClick:444 city.name==" + city.name + "...city.id==" + city.id);
                            updateCityInfo(city.name, city.id);
                            break;
                    }
                }
            });
        }

        /**
         * Marks only the chosen row with state 0 so it stays checked if the user comes back, then
         * fetches its children. The list switch happens later, in onNext.
         */
        private void jumpNext(int position) {
            for (int i = 0; i < mData.size(); i++) {
                if (i == position) {
                    mData.get(i).state = 0;
                } else {
                    mData.get(i).state = 1;
                }
            }
            getCityData(mData.get(position).id);
        }

        private void clearChoose() {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).state = 1;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty list view.
            return mData == null ? 0 : mData.size();
        }

        class VH extends RecyclerView.ViewHolder {

            @BindView(R.id.city_tv)
            TextView cityTv;
            @BindView(R.id.check_iv)
            ImageView checkIv;
            @BindView(R.id.city_item_rl)
            RelativeLayout cityItemRl;
            @BindView(R.id.line_view)
            View line;

            /**
             * ButterKnife fills the four fields from the row view through the row's binding class.
             */
            public VH(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }
        }
    }


    /**
     * town and townId carry the final pick. Callers pass "" and 0 when the flow ends above the
     * last level.
     */
    private void updateCityInfo(String town, int townId) {
        if (isUserInfo) {
            // Null level names are sent as empty strings. The screen closes with RESULT_OK
            // whenever the response holds a result, whether the number is 1 (success toast) or
            // not. Without a result, only a toast is shown and the screen stays open.
            subscribe(StringHttp.getInstance().modifyUserInfo(TextUtils.isEmpty(provinceStr) ? "" : provinceStr,
                    TextUtils.isEmpty(cityStr) ? "" : cityStr,
                    TextUtils.isEmpty(areaStr) ? "" : areaStr, town), new HttpSubscriber<UserResponse>() {
                @Override
                public void onNext(UserResponse userResponse) {
                    if (userResponse.number_result_response != null) {
                        if (Integer.parseInt(userResponse.number_result_response.number_result) == 1) {
                            ToastUtils.showToast("设置成功");
                        } else {
                            ToastUtils.showToast("设置失败");
                        }
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showToast("服务器异常");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showToast("请检查当前网络");
                }
            });
        } else {
            // Without isUserInfo, the choices go back to the caller as extras; unchosen levels
            // arrive as null names and 0 ids.
            Intent intent = new Intent();
            intent.putExtra("province", provinceStr);
            intent.putExtra("provinceid", provinceId);
            intent.putExtra("city", cityStr);
            intent.putExtra("cityid", cityId);
            intent.putExtra("area", areaStr);
            intent.putExtra("areaid", areaId);
            intent.putExtra("town", town);
            intent.putExtra("townid", townId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
