/*
 * Shows template summaries as a single-choice list, with the chosen row highlighted and announced
 * through EventBus. onBindViewHolder draws each row from the shared list and its isChoose flags. A
 * tap rewrites every flag so that only the tapped position stays chosen, then refreshes the whole
 * list. That refresh rebinds every row, and binding the chosen row posts its position again. So a
 * tap produces one post of the new choice, and so does any other full refresh.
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

public class CoverTemplateListAdapter extends RecyclerView.Adapter<CoverTemplateListAdapter.MyViewHolder> {

    private Context context;
    private List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> mTemplateList;

    public CoverTemplateListAdapter(Context context, List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> mTemplateList) {
        this.context = context;
        this.mTemplateList = mTemplateList;
    }

    /**
     * Swaps in the new list reference and redraws every row. Any isChoose flags already set in
     * that list decide the highlight and the EventBus post.
     */
    public void setData(List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> mTemplateList) {
        this.mTemplateList = mTemplateList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_template_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The background is made visible in both branches, so only its colour marks the choice.
        if (mTemplateList.get(position).isChoose) {
            holder.background.setVisibility(View.VISIBLE);
            holder.background.setBackgroundColor(context.getResources().getColor(R.color.cff4800));
        } else {
            holder.background.setBackgroundColor(context.getResources().getColor(R.color.cededed));
            holder.background.setVisibility(View.VISIBLE);
        }
        holder.tvTemplateName.setVisibility(View.VISIBLE);
        holder.tvTemplateName.setText(mTemplateList.get(position).getTemplate_name());
        // A null or empty result_image makes isEmpty true, so such templates show the local
        // placeholder drawable instead of a remote load.
        if (TextUtils.isEmpty(mTemplateList.get(position).result_image)) {
            FrescoUtils.loadLocalImage(R.drawable.icon_old_normal, holder.sdv_img);
        } else {
            FrescoUtils.loadImage(mTemplateList.get(position).result_image, holder.sdv_img);
        }

        if (mTemplateList.get(position).isChoose) {
            // The tag string must match the subscriber's tag for the position to be delivered.
            // Because this runs on every bind, scrolling the chosen row back into view posts it
            // again.
            EventBus.getDefault().post(Integer.valueOf(position), "templete");
        }
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works on the position captured when the row was bound. For example, with three
                // items and position 1 tapped, the flags become false, true, false.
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
        // A null list reports zero rows, so onBindViewHolder never reads it in that state.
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
            // Hands the annotated fields to the generated binding class, which fills them from
            // this row view.
            ButterKnife.bind(this, view);
        }
    }
}
