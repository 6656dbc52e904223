/*
 * Binds one address record into a list row and wires its taps. handleData builds the display name,
 * joins the address parts and shows the default badge. A flag of "1" puts the row in pick mode:
 * the edit icon is shown, and tapping the row posts the address on the EventBus tag
 * "get_order_address" and closes the activity. In any other mode, tapping the row or the edit icon
 * opens ModifyAddressActivity with a Bundle copy of the record's fields. The delete icon posts the
 * address id under "deleteAddressById" in both modes.
 */
package com.renrolix.oldstreet.adapter.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.user.ModifyAddressActivity;
import com.renrolix.oldstreet.adapter.base.SimpleItem;
import com.renrolix.oldstreet.model.bean.AddressResponse;
import com.renrolix.oldstreet.utils.JumperUtils;

import org.simple.eventbus.EventBus;

/**
 * 地址item
 */
public class AddressItem extends SimpleItem<AddressResponse.AddressBean.AddressDetail> {


    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.use_phone)
    TextView mUsePhone;
    @BindView(R.id.use_address)
    TextView mUseAddress;
    @BindView(R.id.flag_delete)
    ImageView mFlagDelete;
    @BindView(R.id.edit_tv)
    ImageView mEditTv;
    @BindView(R.id.tv_is_default)
    TextView tv_is_default;
    @BindView(R.id.address_item_ll)
    LinearLayout mAddressItemLl;

    /**
     * Serves as the launch context for ModifyAddressActivity and is the screen finished in pick
     * mode.
     */
    private Activity mActivity;
    /**
     * Only the exact string "1" switches on pick mode; null, empty or any other value falls to the
     * edit behaviour.
     */
    private String flag;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_address_item;
    }

    public AddressItem(Activity context, String flag) {
        mActivity = context;
        this.flag = flag;
    }

    @Override
    public void handleData(final AddressResponse.AddressBean.AddressDetail addressDetail, int i) {



        // A null name gives an empty string. A null or unrecognised gender gives the plain name.
        // Otherwise a title is appended, e.g. name "Li" with gender "男" becomes "Li先生".
        String username = "";
        if (addressDetail.name == null) {
            username = "";
        } else if (addressDetail.gender == null) {
            username = addressDetail.name;
        } else {
            switch (addressDetail.gender) {

                case "女":
                    username = addressDetail.name + "女士";
                    break;

                case "男":
                    username = addressDetail.name + "先生";
                    break;

                default:
                    username = addressDetail.name;
            }
        }
        // This is the only place the edit icon's visibility is set.
        if (!TextUtils.isEmpty(flag)&&TextUtils.equals(flag,"1")){
            mEditTv.setVisibility(View.VISIBLE);
        }
        mUserName.setText(username);
        mUsePhone.setText(addressDetail.mobile);
        String address = "";
        // Parts are joined with no separator, and null or empty parts are skipped. For example,
        // province "A", city null, area "B", town "" and detail "5号" give "AB5号".
        address = (TextUtils.isEmpty(addressDetail.province) ? "" : addressDetail.province + "")
                + (TextUtils.isEmpty(addressDetail.city) ? "" : addressDetail.city + "")
                + (TextUtils.isEmpty(addressDetail.area) ? "" : addressDetail.area + "")
                + (TextUtils.isEmpty(addressDetail.town) ? "" : addressDetail.town + "")
                + (TextUtils.isEmpty(addressDetail.detail) ? "" : addressDetail.detail + "");
        mUseAddress.setText(address);
        if (addressDetail.is_default) {
            tv_is_default.setVisibility(View.VISIBLE);
        } else {
            tv_is_default.setVisibility(View.GONE);
        }


        mUserName.setText(username);
        mFlagDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row does not remove itself; whatever subscribes to the "deleteAddressById"
                // tag receives the id and does the deletion.
                EventBus.getDefault().post(addressDetail.id, "deleteAddressById");

            }
        });
        mEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The record's name travels under the key "shop_title", and the region ids under
                // "provinceid", "cityid", "areaid" and "townid".
                Bundle data = new Bundle();
                data.putInt("addressId", addressDetail.id);
                data.putString("shop_title", addressDetail.name);
                data.putString("mobile", addressDetail.mobile);
                data.putString("province", addressDetail.province);
                data.putString("city", addressDetail.city);
                data.putString("area", addressDetail.area);
                data.putString("town", addressDetail.town);
                data.putString("provinceid", addressDetail.province_id);
                data.putString("cityid", addressDetail.city_id);
                data.putString("areaid", addressDetail.area_id);
                data.putString("townid", addressDetail.town_id);
                data.putBoolean("is_default", addressDetail.is_default);
                data.putString("detail", addressDetail.detail);
                // Gender is encoded as 2 for "女" and 1 for anything else, including null and "男".
                data.putInt("gender", addressDetail.gender == null ? 1 : addressDetail.gender.equals("女") ? 2 : 1);
                // A null zipcode is replaced by "", so the receiver always gets a string under
                // "zipcode".
                if (addressDetail.zipcode != null) {
                    data.putString("zipcode", addressDetail.zipcode);
                } else {
                    data.putString("zipcode", "");
                }
                JumperUtils.JumpTo(mActivity, ModifyAddressActivity.class, data);
            }
        });

        mAddressItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(flag)&&TextUtils.equals(flag,"1")){
                    // The whole address object goes to the subscriber before this screen closes.
                    EventBus.getDefault().post(addressDetail,"get_order_address");
                    mActivity.finish();
                }else {
                    // Builds the same Bundle as the edit icon, so tapping the row outside pick
                    // mode also opens the edit screen.
                    Bundle data = new Bundle();
                    data.putInt("addressId", addressDetail.id);
                    data.putString("shop_title", addressDetail.name);
                    data.putString("mobile", addressDetail.mobile);
                    data.putString("province", addressDetail.province);
                    data.putString("city", addressDetail.city);
                    data.putString("area", addressDetail.area);
                    data.putString("town", addressDetail.town);
                    data.putString("provinceid", addressDetail.province_id);
                    data.putString("cityid", addressDetail.city_id);
                    data.putString("areaid", addressDetail.area_id);
                    data.putString("townid", addressDetail.town_id);
                    data.putBoolean("is_default", addressDetail.is_default);
                    data.putString("detail", addressDetail.detail);
                    data.putInt("gender", addressDetail.gender == null ? 1 : addressDetail.gender.equals("女") ? 2 : 1);
                    if (addressDetail.zipcode != null) {
                        data.putString("zipcode", addressDetail.zipcode);
                    } else {
                        data.putString("zipcode", "");
                    }
                    JumperUtils.JumpTo(mActivity, ModifyAddressActivity.class, data);
                }
            }
        });
    }
}
