/*
 * Shows a list of templates in which a tap makes the tapped entry the only chosen one. Each row
 * shows a thumbnail and, except the first row, the template name over a background colored by
 * whether the entry is chosen. Tapping rewrites every entry's isChoose flag and refreshes the
 * list. Binding a chosen row then posts its position on the default EventBus under the tag
 * "templete", so listeners learn of the selection through the redraw rather than from the tap
 * itself.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.ruffian.library.widget.RTextView;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 模板列表adapter
 */

public class TemplateListAdapter extends RecyclerView.Adapter<TemplateListAdapter.MyViewHolder> {

    private Context context;
    /**
     * The isChoose flags on these items are the only selection state; the adapter keeps no index
     * of its own.
     */
    private List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> mTemplateList;

    public TemplateListAdapter(Context context, List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> pictures) {
        this.context = context;
        this.mTemplateList = pictures;
    }

    public void setData(List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> pictures) {
        mTemplateList = pictures;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_template_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The first row hides its background with INVISIBLE, which keeps its space, and drops the
        // name with GONE; its image is still loaded below.
        if (position == 0) {
            holder.background.setVisibility(View.INVISIBLE);
            holder.tvTemplateName.setVisibility(View.GONE);
        } else {
            if (mTemplateList.get(position).isChoose) {
                holder.background.setVisibility(View.VISIBLE);
                holder.background.setBackgroundColor(context.getResources().getColor(R.color.cff4800));
            } else {
                holder.background.setBackgroundColor(context.getResources().getColor(R.color.cededed));
                holder.background.setVisibility(View.VISIBLE);
            }
            holder.tvTemplateName.setVisibility(View.VISIBLE);
            holder.tvTemplateName.setText(mTemplateList.get(position).getTemplate_name());

        }
        // An empty or null result_image falls back to a bundled drawable instead of loading
        // result_image.
        if (TextUtils.isEmpty(mTemplateList.get(position).result_image)) {
            FrescoUtils.loadLocalImage(R.drawable.icon_old_normal, holder.sdv_img);
        } else {
            FrescoUtils.loadImage(mTemplateList.get(position).result_image, holder.sdv_img);
        }

        // This runs on every bind, so the event is posted again whenever the chosen row is redrawn
        // or scrolled back in, including at position 0.
        if (mTemplateList.get(position).isChoose) {
            EventBus.getDefault().post(position, "templete");
        }
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking row 2 of four sets isChoose to false, false, true, false.
                // notifyDataSetChanged then rebinds all rows, which turns row 2's background to
                // the selected color and posts 2.
                for (int i = 0; i < mTemplateList.size(); i++) {
                    if (position == i) {
                        mTemplateList.get(i).isChoose = true;
                    } else {
                        mTemplateList.get(i).isChoose = false;

                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.background)
        RTextView background;
        @BindView(R.id.tv_template_name)
        RTextView tvTemplateName;
        @BindView(R.id.tv_no_template)
        TextView tvnotemplate;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.sdv_img)
        SimpleDraweeView sdv_img;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
