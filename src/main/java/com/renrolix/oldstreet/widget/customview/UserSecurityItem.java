/*
 * Builds a settings row by inflating a layout into itself and binding its child views, then fills
 * the icon and the item, bind and hint texts from styled attributes. setNoHint and setHint switch
 * the row between two states, showing either the userLl container or the hint text.
 */
package com.renrolix.oldstreet.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;

public class UserSecurityItem extends RelativeLayout {


    @BindView(R.id.user_iv_icon)
    ImageView userIvIcon;
    @BindView(R.id.user_tv_item)
    TextView userTvItem;
    @BindView(R.id.user_tv_hint)
    TextView userTvHint;
    @BindView(R.id.user_tv_name)
    TextView userTvName;
    @BindView(R.id.user_tv_bind)
    TextView userTvBind;
    @BindView(R.id.user_ll)
    LinearLayout userLl;
    @BindView(R.id.user_view_divider)
    View userDivider;

    public UserSecurityItem(Context context) {
        this(context,null);
    }

    public UserSecurityItem(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public UserSecurityItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binding must follow inflation, because the bound fields are looked up among the inflated
        // children. Any use of those fields before this point would hit null.
        View.inflate(getContext(), R.layout.item_user_security, this);
        ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserSecurityItem);
        // The name and divider are shown unless index 4 is false, and the icon falls back to the
        // default drawable. Null or empty strings keep the inflated layout's own text.
        boolean isShowName = typedArray.getBoolean(4,true);
        int iconId = typedArray.getResourceId(2, R.drawable.icon_old_street_default);
         String itemText = typedArray.getString(3);
         String bindText = typedArray.getString(0);
         String hintText = typedArray.getString(1);
        typedArray.recycle();

        if (isShowName){
            userTvName.setVisibility(VISIBLE);
            userDivider.setVisibility(VISIBLE);
        }else {

            userTvName.setVisibility(GONE);
            userDivider.setVisibility(GONE);
        }
        userIvIcon.setImageResource(iconId);
        if (!TextUtils.isEmpty(itemText)){
            userTvItem.setText(itemText);
        }

        if (!TextUtils.isEmpty(bindText)){
            userTvBind.setText(bindText);
        }

        if (!TextUtils.isEmpty(hintText)){
            userTvHint.setText(hintText);
        }

    }



    /**
     * A null or empty name keeps the previously shown name, but the row still switches to the name
     * state.
     */
    public void setNoHint(String name){

        if (!TextUtils.isEmpty(name)){
            userTvName.setText(name);
        }
        userLl.setVisibility(VISIBLE);
        userTvHint.setVisibility(GONE);
    }

    /**
     * Together with setNoHint, keeps userLl and the hint mutually exclusive. GONE also removes the
     * hidden one from layout.
     */
    public void setHint(){

        userLl.setVisibility(GONE);
        userTvHint.setVisibility(VISIBLE);
    }

}
