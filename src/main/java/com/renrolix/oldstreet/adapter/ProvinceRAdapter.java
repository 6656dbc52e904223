/*
 * Shows each province summary as a row inflated from item_province_r, tinted with one of five
 * background shapes chosen by position, and sized to one fifth of the screen width left after 70dp
 * of margins. Tapping a row opens SearchProvincesActivity through JumperUtils, passing the
 * province name in a Bundle. Each holder gets its views from ButterKnife, which fills them through
 * the generated binding class.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.roadside.SearchProvincesActivity;
import com.renrolix.oldstreet.model.CommendBean;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.List;

public class ProvinceRAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.ProvinceListBean.ProvinceSummaryBean> lists;
    /**
     * Background shapes cycled by position; with five entries, position 7 uses index 7 % 5 = 2.
     */
    private int[] res = {R.drawable.shape_p_97,R.drawable.shape_p_f8,R.drawable.shape_p_60,R.drawable.shape_p_aa,R.drawable.shape_p_e9};


    public ProvinceRAdapter(Context mContext, List<CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.ProvinceListBean.ProvinceSummaryBean> lists) {
        this.context = mContext;
        this.lists = lists;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(context).inflate(R.layout.item_province_r, parent, false);
       return new ProvinceRViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemCount reports 0 for a null list, so no rows are bound then; this check covers the
        // same case.
        if (lists != null) {


            // Declared final so the click listener below can capture the row's bean.
            final CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.ProvinceListBean.ProvinceSummaryBean bean = lists.get(position);
            ProvinceRViewholder viewholder = (ProvinceRViewholder) holder;
            viewholder.itemProvince.setText(bean.name);
            viewholder.itemLl.setBackgroundResource(res[position % res.length]);
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle pBundle = new Bundle();
                    // The province name travels under the key "Provinces".
                    pBundle.putString("Provinces", bean.name);
                    JumperUtils.JumpTo(context, SearchProvincesActivity.class, pBundle);
                }
            });

            // Five items fill the screen width minus 70dp of margins
            float width = UiUtil.getDisplayWidth(context) -  UiUtil.dip2px(context, 70f);
            ViewGroup.LayoutParams layoutParams = viewholder.itemView.getLayoutParams();
            // Adding 0.5 before the int cast rounds to the nearest pixel; e.g. 1080px wide and
            // 70dp = 210px at density 3 gives (1080 - 210) / 5 + 0.5 = 174.5, cast to 174.
            layoutParams.width = (int) (width/5 +0.5f);
            viewholder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return lists == null ? 0 : lists.size();
    }




    class ProvinceRViewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_province)
        TextView itemProvince;
        @BindView(R.id.item_ll)
        LinearLayout itemLl;

        public ProvinceRViewholder(View itemView) {
            super(itemView);
            // Fills itemProvince and itemLl through
            // ProvinceRAdapter$ProvinceRViewholder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
