/*
 * Lists templates in a grid where tapping a card makes it the single chosen one, and a button on
 * the chosen card hands its template to a registered listener. The choice is stored as the
 * isChoose flag on the beans themselves, so each bind repaints from the flags: the chosen card
 * gets the cff4800 background and the button, the others the cffffff background without it.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.utils.FrescoUtils;

import java.util.List;

public class JigsawMoreTemplateListAdapter extends RecyclerView.Adapter<JigsawMoreTemplateListAdapter.MyViewHolder> {

    private Context context;

    private List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> mTemplateList;
    private GridLayoutManager mGridLayoutManager;
    /**
     * May be null; the button click checks before calling it.
     */
    public ItemClicklistener mItemClicklistener;

    public JigsawMoreTemplateListAdapter(Context context, GridLayoutManager mGridLayoutManager) {
        this.context = context;
        this.mGridLayoutManager = mGridLayoutManager;
    }

    public void setData(List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> templateSummary) {
        this.mTemplateList = templateSummary;
        notifyDataSetChanged();
    }

    public void setItemClicklistener(ItemClicklistener itemClicklistener) {
        mItemClicklistener = itemClicklistener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jigsaw_model_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Even positions show only leftView, odd ones both spacers; position 3, for example, shows
        // leftView and rightView.
        if (position % 2 == 0) {
            holder.leftView.setVisibility(View.VISIBLE);
            holder.rightView.setVisibility(View.GONE);
        } else {
            holder.leftView.setVisibility(View.VISIBLE);
            holder.rightView.setVisibility(View.VISIBLE);
        }
        FrescoUtils.loadImage(mTemplateList.get(position).getResult_image(), holder.mSimpleDraweeView);
        // Both branches set background and button visibility, so a recycled holder never keeps a
        // previous item's highlight.
        if (mTemplateList.get(position).isChoose) {
            holder.llGoodsListItem.setBackgroundColor(context.getResources().getColor(R.color.cff4800));
            holder.toJigsaw.setVisibility(View.VISIBLE);
        } else {
            holder.llGoodsListItem.setBackgroundColor(context.getResources().getColor(R.color.cffffff));
            holder.toJigsaw.setVisibility(View.GONE);
        }
        if (mTemplateList.get(position).isnew) {
            holder.ivNewTemplast.setVisibility(View.VISIBLE);
        } else {
            holder.ivNewTemplast.setVisibility(View.GONE);
        }
        // The button is only visible on the chosen card, so the listener receives the template
        // currently chosen.
        holder.toJigsaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClicklistener != null) {
                    mItemClicklistener.useThisTemplate(mTemplateList.get(position));
                }
            }
        });
        // Clearing every other flag keeps at most one chosen item: tapping position 2 in a
        // five-item list leaves only index 2 true, and a full notifyDataSetChanged repaints all
        // cards, since any of them may have lost the highlight.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mTemplateList.size(); i++) {
                    if (position == i) {
                        mTemplateList.get(i).isChoose = true;
                    } else {
                        mTemplateList.get(i).isChoose = false;
                    }
                }
                JigsawMoreTemplateListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list, so no bind reads a null list.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    /**
     * Fields are package-visible so ButterKnife.bind can assign them by id.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mSimpleDraweeView)
        SimpleDraweeView mSimpleDraweeView;

        @BindView(R.id.iv_new_templast)
        ImageView ivNewTemplast;

        @BindView(R.id.to_jigsaw)
        TextView toJigsaw;

        @BindView(R.id.llGoodsListItem)
        View llGoodsListItem;

        @BindView(R.id.leftView)
        View leftView;

        @BindView(R.id.rightView)
        View rightView;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the host to act on the template whose button was tapped.
     */
    public interface ItemClicklistener {
        void useThisTemplate(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean temps);
    }
}
