/*
 * Loads an existing delivery address from the starting Intent's extras into the
 * activity_add_address form. The user can change gender, the default flag and the region, and the
 * whole record is then sent to StringHttp.addAddress together with its address id. initData fills
 * the views and the state fields, the click handler and onActivityResult change that state, and
 * modify validates the form and builds the request from it. The region name and id fields are
 * shared by initData, onActivityResult and modify. After a successful save an updata_address event
 * is posted before the screen closes.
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
 * Edits an existing address. Form fields, region text and ids come from the starting Intent, a new
 * region from SetCityActivity, and the save posts everything back through StringHttp.addAddress.
 */
public class ModifyAddressActivity extends SayActivity {
    private final String TAG = "ModifyAddressActivity";
    private int addressId;
    /**
     * The four region ids come with the address and are sent as they were, unless a region is
     * picked again in onActivityResult.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private String townId;
    private String province;
    private String city, area, town;
    private String detail;
    /**
     * Sent as isdefault: 1 when the address is the default, 0 when not. It is kept in step with
     * the tick icon on tvSetDefault.
     */
    private int isDefault = 0;
    /**
     * Either 1 or 2, matching llGender1 and llGender2; initGender forces any other value back to
     * 1.
     */
    private int gender = 1;

    @OnClick({R.id.tv_back, R.id.tv_save, R.id.tv_set_default, R.id.set_address,R.id.llGender1,R.id.llGender2})
    public void onclick(View view) {

        // The gender choices redraw both icons through initGender. The default toggle flips
        // isDefault between 0 and 1 and swaps the tick icon, so the picture matches the value sent
        // on save.
        switch (view.getId()) {
            case R.id.llGender1:
                gender = 1;
                initGender();
                break;
            case R.id.llGender2:
                gender = 2;
                initGender();
                break;
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_save:
                modify();
                break;

            case R.id.tv_set_default:

                Drawable drawable = null;
                if (isDefault == 1) {
                    isDefault = 0;
                    drawable = getResources().getDrawable(R.drawable.ic_select);
                } else {
                    isDefault = 1;
                    drawable = getResources().getDrawable(R.drawable.ic_selected);
                }
                tvSetDefault.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                break;

            case R.id.set_address:
                // Request code 2 is the value onActivityResult checks, so the two must change
                // together.
                JumperUtils.JumpToForResult(this, SetCityActivity.class, 2);
                break;

        }
    }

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
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.imageGender1)
    ImageView imageGender1;
    @BindView(R.id.imageGender2)
    ImageView imageGender2;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_add_address);

        // TextContentFilter caps the recipient name at 24 and the detail text at 120. The detail
        // box is made multi-line and wraps instead of scrolling sideways.
        InputFilter[] filtersTop = {new TextContentFilter(24)};
        userName.setFilters(filtersTop);
        InputFilter[] filtersBottom = {new TextContentFilter(120)};
        etDetailAddress.setFilters(filtersBottom);
        etDetailAddress.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etDetailAddress.setSingleLine(false);
        etDetailAddress.setHorizontallyScrolling(false);
    }

    /**
     * Shows the selected icon on the chosen gender and the plain one on the other. A value outside
     * 1 and 2 is reset to 1 first, such as the 0 that Bundle.getInt returns when no gender extra
     * is present.
     */
    private void initGender(){
        if(gender != 1 && gender != 2){
            gender = 1;
        }
        if(gender == 1){
            imageGender1.setImageResource(R.drawable.ic_address_xz);
            imageGender2.setImageResource(R.drawable.ic_select);
        }else {
            imageGender1.setImageResource(R.drawable.ic_select);
            imageGender2.setImageResource(R.drawable.ic_address_xz);
        }
    }
    @Override
    protected void initData() {
        // Without extras nothing is filled in, so the form stays blank and addressId stays 0.
        if (null != getIntent() && null != getIntent().getExtras()) {
            Bundle bundle = getIntent().getExtras();
            addressId = bundle.getInt("addressId");
            province = bundle.getString("province");
            city = bundle.getString("city");
            area = bundle.getString("area");
            town = bundle.getString("town");
            provinceId = bundle.getString("provinceid");
            cityId = bundle.getString("cityid");
            areaId = bundle.getString("areaid");
            townId = bundle.getString("townid");
            detail = bundle.getString("detail");
            String shop_title = bundle.getString("shop_title");
            String mobile = bundle.getString("mobile");
            String code = bundle.getString("zipcode");
            userName.setText(shop_title);
            userPhone.setText(mobile);
            etCode.setText(code);
            // Missing parts show as empty text but the separating spaces stay, so province "A"
            // with only city "B" gives "A B  ".
            setAddress.setText((TextUtils.isEmpty(province) ? "" : province) + " " + (TextUtils.isEmpty(city) ? "" : city) + " " + (TextUtils.isEmpty(area) ? "" : area) + " " + (TextUtils.isEmpty(town) ? "" : town));
            etDetailAddress.setText(detail);

            Drawable drawable = null;
            // is_default arrives as a boolean and is turned into the 0/1 form that modify sends.
            if (bundle.getBoolean("is_default", false)) {
                isDefault = 1;
                drawable = getResources().getDrawable(R.drawable.ic_selected);
            } else {
                isDefault = 0;
                drawable = getResources().getDrawable(R.drawable.ic_select);
            }
            tvSetDefault.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            // Puts the cursor after the prefilled name.
            userName.setSelection(userName.getText().length());
            tv_back.setText("修改收货地址");
            // Read last; initGender then paints the icons and turns a missing or unknown value
            // into 1.
            gender= bundle.getInt("gender");
            initGender();
        }
    }

    private void modify() {
        // Returns without saving when ToastUtils.isFastClick reports a repeated tap, so a burst of
        // taps sends one request.
        if(ToastUtils.isFastClick()){
            return;
        }
        String shop_title = userName.getText().toString();
        String mobile = userPhone.getText().toString();
        String more_address = etDetailAddress.getText().toString();
        String code = etCode.getText().toString();

        // Null region names become empty strings, so the city check below and the request map see
        // "" rather than null.
        province = TextUtils.isEmpty(province) ? "" : province;
        city = TextUtils.isEmpty(city) ? "" : city;
        area = TextUtils.isEmpty(area) ? "" : area;
        town = TextUtils.isEmpty(town) ? "" : town;

        // The checks run in this order and stop at the first failure, each with its own toast:
        // name, phone present, phone format, city, detail. Province, area and town are not
        // required.
        if (TextUtils.isEmpty(shop_title)) {
            ToastUtils.showToast("收件人不能为空");
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast("手机号不能为空");
            return;
        }
        if (!CheckTextUtil.CheckPhoneNumber(mobile)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(city)) {
            ToastUtils.showToast("省市区不能为空");
            return;
        }
        if (TextUtils.isEmpty(more_address)) {
            ToastUtils.showToast("详细地址不能为空");
            return;
        }
        // Ids are sent exactly as held: the strings from the starting Intent, or the ints picked
        // in onActivityResult turned into text. street is always sent empty.
        Map<String, String> map = new HashMap<>();

        map.put("id", addressId + "");
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("town", town);
        map.put("provinceid", provinceId);
        map.put("cityid", cityId);
        map.put("areaid", areaId);
        map.put("townid", townId);
        map.put("detail", more_address);
        map.put("street", "");
        map.put("name", shop_title);
        map.put("mobile", mobile);
        map.put("isdefault", isDefault + "");
        map.put("zipcode", code);
        map.put("gender",gender+"");
        subscribe(StringHttp.getInstance().addAddress(map),
                new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        // Counts as success only when bool_result is the text "true". Any other
                        // value, a missing part or an error shows the failure toast and keeps the
                        // screen open.
                        if (null != packResponse && null != packResponse.bool_result_response && !TextUtils.isEmpty(packResponse.bool_result_response.bool_result)
                                && packResponse.bool_result_response.bool_result.equals("true")) {
                            ToastUtils.showToast("修改成功");
                            // Notifies subscribers of the updata_address tag, with 0 as payload,
                            // before the screen closes.
                            EventBus.getDefault().post(0, "updata_address");
                            finish();
                        } else {
                            ToastUtils.showToast("修改失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG, "modify--onError");
                        ToastUtils.showToast("修改失败");

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 2 with extras is handled. Other results, including a pick that returns no
        // data, leave the region untouched.
        if (requestCode == 2 && null != data && null != data.getExtras()) {
            province = data.getExtras().getString("province");
            city = data.getExtras().getString("city");
            area = data.getExtras().getString("area");
            town = data.getExtras().getString("town");
            // The picker returns ids as ints, which are turned into strings for the request; a
            // missing id reads as 0 and is sent as "0".
            provinceId = data.getExtras().getInt("provinceid") + "";
            cityId = data.getExtras().getInt("cityid") + "";
            areaId = data.getExtras().getInt("areaid") + "";
            townId = data.getExtras().getInt("townid") + "";

            setAddress.setText((TextUtils.isEmpty(province) ? "" : province) + " " + (TextUtils.isEmpty(city) ? "" : city) + " " + (TextUtils.isEmpty(area) ? "" : area) + " " + (TextUtils.isEmpty(town) ? "" : town));
        }
    }

}
