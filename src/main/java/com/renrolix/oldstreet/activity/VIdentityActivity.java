/*
 * Shows whether the user meets each requirement for an identity application, and lets them move on
 * only when all are met. initData requests the conditions and setData marks four items from the
 * four flags. The next button then either stays clickable and leads to the application form, or
 * gets the inactive background and stops responding. A title action opens the FAQ screen.
 */
package com.renrolix.oldstreet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.user.FAQActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.VIdentityRequireResponse;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.widget.customview.CommonTitle;
import com.renrolix.oldstreet.widget.customview.VIdentityItem;

public class VIdentityActivity extends SayActivity {

    @BindView(R.id.common_title)
    CommonTitle commonTitle;

    @BindView(R.id.v_next)
    TextView vNext;

    @BindView(R.id.v_v_icon)
    VIdentityItem vVIcon;

    @BindView(R.id.v_phone)
    VIdentityItem vPhone;

    @BindView(R.id.v_shiming)
    VIdentityItem vShiming;

    @BindView(R.id.v_push)
    VIdentityItem vPush;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_videntity);


        // Setting a listener makes vNext clickable. It stays clickable until setData finds a
        // condition unmet or the conditions request fails.
        vNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumperUtils.JumpTo(VIdentityActivity.this,VIdentityProcessActivity.class);
            }
        });



        commonTitle.setRightClickListener(new CommonTitle.OnRightClickListener() {
            @Override
            public void onRightClik() {
                JumperUtils.JumpTo(VIdentityActivity.this, FAQActivity.class);
            }
        });

    }

    @Override
    protected void initData() {
        // On a failed request the items keep their initial state and the button is made unclickable.
        subscribe(StringHttp.getInstance().getVIdentityRequire(), new HttpSubscriber<VIdentityRequireResponse>() {
            @Override
            public void onNext(VIdentityRequireResponse response) {
                setData(response);
            }

            @Override
            public void onError(Throwable e) {
                vNext.setClickable(false);
                vNext.setBackgroundResource(R.drawable.icon_login_back);
            }
        });
    }

    /**
     * Does nothing when the response or either nested object is null, so in that case the items
     * and the button keep whatever state they had.
     */
    private void setData(VIdentityRequireResponse response) {

        if (response!=null&&response.get_user_auth_condition_response!=null&&response.get_user_auth_condition_response.user_auth_condition!=null){
            VIdentityRequireResponse.GetUserAuthConditionResponseBean.UserAuthConditionBean user_auth_condition = response.get_user_auth_condition_response.user_auth_condition;


            // Each item shows one condition on its own: avatar, mobile, authentication and article
            // count map to the four items in that order.
            vVIcon.isSatifaction(user_auth_condition.is_avatar);
            vPhone.isSatifaction(user_auth_condition.is_mobile);
            vShiming.isSatifaction(user_auth_condition.is_authenticated);
            vPush.isSatifaction(user_auth_condition.is_article_number);

            // The button becomes clickable with the active background only when all four flags are
            // true. Any single false flag disables it; for example, avatar, mobile and
            // authentication met with article count unmet still turns it off.
            if (user_auth_condition.is_avatar&&user_auth_condition.is_article_number&&user_auth_condition.is_mobile&&user_auth_condition.is_authenticated){
                vNext.setClickable(true);
                vNext.setBackgroundResource(R.drawable.icon_next_background);
            }else{
                vNext.setClickable(false);
                vNext.setBackgroundResource(R.drawable.icon_login_back);
            }

        }

    }
}
