/*
 * Form for adding a shipping address: name, phone, region, detail, postcode, gender and a default
 * flag. The region is picked on SetCityActivity, started for result with request code 1;
 * onActivityResult copies the names and ids into fields and shows them. Saving validates the
 * inputs in a fixed order, posts them as a string map, and on a "true" result announces the change
 * on the EventBus tag "updata_address". The screen closes when the request completes, whatever the
 * result.
 */
package com.renrolix.oldstreet.activity.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.SetCityActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.utils.CheckTextUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.TextContentFilter;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 *  添加收货地址页面
 */

public class AddAddressActivity extends SayActivity {
    private final String TAG = "AddAddressActivity";

    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_phone)
    EditText userPhone;
    @BindView(R.id.set_address)
    TextView setAddress;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.tv_set_default)
    TextView tvSetDefault;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.imageGender1)
    ImageView imageGender1;
    @BindView(R.id.imageGender2)
    ImageView imageGender2;

    /**
     * Region names and ids stay null or 0 until a region has been picked; addAddress() turns null
     * names into empty strings.
     */
    private String province;
    private String city;
    private String area;
    private int provinceId;
    private int cityId;
    private int areaId;
    private String town;
    private int townId;
    /**
     * 1 marks the address as default; sent to the server as "0" or "1".
     */
    private int isDefault=0;
    /**
     * 1 selects the first gender option, 2 the second; initGender() shows the matching icons.
     */
    private int gender=1;

    @OnClick({R.id.tv_back, R.id.tv_save,R.id.tv_set_default,R.id.set_address,R.id.llGender1,R.id.llGender2})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                addAddress();
                break;
            // Flips isDefault between 0 and 1 and swaps the check icon to match.
            case R.id.tv_set_default:
                Drawable drawable;
                if(isDefault == 1){
                    isDefault  = 0;
                    drawable = getResources().getDrawable(R.drawable.ic_select);
                }else{
                    isDefault = 1;
                    drawable = getResources().getDrawable(R.drawable.ic_selected);
                }
                tvSetDefault.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                break;
            case R.id.set_address:
                Bundle bundle = new Bundle();
                bundle.putString("from", "address");
                // Request code 1 is the only one onActivityResult handles.
                JumperUtils.JumpToForResult(this, SetCityActivity.class, 1, bundle);
                break;
            case R.id.llGender1:
                gender=1;
                initGender();
                break;
            case R.id.llGender2:
                gender=2;
                initGender();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // Limits of 24 and 120 are passed to TextContentFilter for the name and detail fields.
        setContentView(R.layout.activity_add_address);

        InputFilter[] filters = {new TextContentFilter(24)};
        userName.setFilters(filters);
        InputFilter[] filters2 = {new TextContentFilter(120)};
        etDetailAddress.setFilters(filters2);
        // Lets the detail address wrap onto several lines instead of scrolling sideways.
        etDetailAddress.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etDetailAddress.setSingleLine(false);
        etDetailAddress.setHorizontallyScrolling(false);
        initGender();
    }

    /**
     * 设置性别状态
     */
    private void initGender(){
        if(gender==1){
            imageGender1.setImageResource(R.drawable.ic_address_xz);
            imageGender2.setImageResource(R.drawable.ic_select);
        }else{
            imageGender1.setImageResource(R.drawable.ic_select);
            imageGender2.setImageResource(R.drawable.ic_address_xz);
        }
    }

    /**
     * 添加收货地址网络请求
     */
    private void addAddress() {
        String name = userName.getText().toString();
        String mobile = userPhone.getText().toString();
        String detail = etDetailAddress.getText().toString();
        String zipcode = etCode.getText().toString();
        // Turning null names into "" keeps nulls out of the request map.
        province =  TextUtils.isEmpty(province)? "":province;
        city =  TextUtils.isEmpty(city)? "":city;
        area =  TextUtils.isEmpty(area)? "":area;
        town =  TextUtils.isEmpty(town)? "":town;

        // Checks run in order and stop at the first failure, which shows its own toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast( "收件人不能为空");
            return;
        }
        if (TextUtils.isEmpty(mobile)){
            ToastUtils.showToast( "手机号不能为空");
            return;
        }
        if (!CheckTextUtil.CheckPhoneNumber(mobile)) {
            ToastUtils.showToast( "请输入正确的手机号");
            return;
        }

        // Only the city is required; an empty province, area or town still passes.
        if (TextUtils.isEmpty(city)){
            ToastUtils.showToast( "省市区不能为空");
            return;
        }

        if (TextUtils.isEmpty(detail)){
            ToastUtils.showToast( "详细地址不能为空");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("town", town);
        // Ids that were never picked are sent as "0".
        map.put("provinceid", provinceId+"");
        map.put("cityid", cityId+"");
        map.put("areaid", areaId+"");
        map.put("townid", townId+"");
        map.put("detail", detail);
        map.put("street", "");
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("isdefault", isDefault+"");
        map.put("zipcode", zipcode);
        map.put("gender", gender +"");
        // onNext shows success only when bool_result equals "true"; a null response, missing field
        // or any other value shows the failure toast.
        subscribe(StringHttp.getInstance().addAddress(map), new HttpSubscriber<PackResponse>(this) {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse != null && packResponse.bool_result_response != null
                        && !TextUtils.isEmpty(packResponse.bool_result_response.bool_result)){
                    if (TextUtils.equals(packResponse.bool_result_response.bool_result, "true")) {
                        ToastUtils.showToast("添加成功");
                        // Other screens listening on this tag can reload their address lists.
                        EventBus.getDefault().post(0,"updata_address");
                    } else {
                        ToastUtils.showToast("添加失败");
                    }
                }else{
                    ToastUtils.showToast("添加失败");
                }

            }

            // Closes the screen when the request completes, after either toast.
            @Override
            public void onCompleted() {
                super.onCompleted();
                AddAddressActivity.this.finish();
            }

            // This override only logs and defers to the superclass; it does not close the screen.
            @Override
            public void onError(Throwable e) {
                LogUtils.e(TAG, "addAddress--onError");
                super.onError(e);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any returned data for request 1 is applied.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    if (data.getExtras() != null){
                        province = data.getExtras().getString("province");
                        city = data.getExtras().getString("city");
                        area = data.getExtras().getString("area");
                        town = data.getExtras().getString("town");
                        // Bundle.getInt returns 0 when a key is missing.
                        provinceId = data.getExtras().getInt("provinceid");
                        cityId = data.getExtras().getInt("cityid");
                        areaId = data.getExtras().getInt("areaid");
                        townId = data.getExtras().getInt("townid");

                        // Joins the four names with single spaces, with missing parts left empty:
                        // province "A", city "B" and no area or town give "A B  ".
                        String address = (TextUtils.isEmpty(province)? "":province) + " "
                                + (TextUtils.isEmpty(city)? "":city) + " "
                                + (TextUtils.isEmpty(area)? "":area) + " "
                                + (TextUtils.isEmpty(town)? "":town);
                        setAddress.setText(address);
                    }
                }
                break;
            default:
        }
    }
}
