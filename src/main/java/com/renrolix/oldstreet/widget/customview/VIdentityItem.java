/*
 * Builds a verification row by inflating its layout into itself and binding five child views, then
 * sets the hint, icon and unsatisfied-state text from styled attributes. After isSatifaction is
 * called, exactly one of two views is visible: the satisfied text or the unsatisfied layout.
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

public class VIdentityItem extends RelativeLayout {
    @BindView(R.id.v_icon)
    ImageView vIcon;
    @BindView(R.id.v_hint)
    TextView vHint;
    @BindView(R.id.v_satifac)
    TextView vSatifac;
    @BindView(R.id.v_tv_unsatifac)
    TextView vTvUnsatifac;
    @BindView(R.id.v_ll_unsatifac)
    LinearLayout vLlUnsatifac;

    public VIdentityItem(Context context) {
        this(context,null);
    }

    public VIdentityItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VIdentityItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.item_v_identity,this);
        // Must come after inflation, since the fields are found among the inflated children and
        // the block below writes into them.
        ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VIdentityItem);
        String viHint = typedArray.getString(0);
        // The icon falls back to the default drawable when unset. Null or empty strings keep
        // whatever text the inflated layout already has.
        int viIconId = typedArray.getResourceId(1, R.drawable.icon_old_street_default);
        String viUnsatisfacHint = typedArray.getString(2);
        typedArray.recycle();

        if (!TextUtils.isEmpty(viHint)){
            vHint.setText(viHint);
        }

        vIcon.setImageResource(viIconId);

        if (!TextUtils.isEmpty(viUnsatisfacHint)){
            vTvUnsatifac.setText(viUnsatisfacHint);
        }
    }

    /**
     * true shows vSatifac and hides vLlUnsatifac, and false does the reverse. Using GONE means the
     * hidden view takes no space in the row.
     */
    public void isSatifaction(boolean isSatisfac){

        if (isSatisfac){
            vSatifac.setVisibility(VISIBLE);
            vLlUnsatifac.setVisibility(GONE);
        }else {
            vSatifac.setVisibility(GONE);
            vLlUnsatifac.setVisibility(VISIBLE);
        }
    }


}
