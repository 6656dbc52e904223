/*
 * Shows memory-page summaries as cards sized to half the usable screen width, each with a
 * thumbnail, a selection overlay and a flow of comma-separated tags. Selection is kept as the
 * isSelect flag on the bean objects in the list, and taps report through EventBus topics instead
 * of callbacks. What a tap does depends on type, fixed at construction, and on state, which
 * setState sets and the long-press dialog raises to 1. setData swaps the list reference and
 * redraws everything.
 */
package com.renrolix.oldstreet.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.view.MyFlowLayout;
import com.renrolix.oldstreet.widget.dialog.JigsawEditDialog;

import java.util.List;

import org.simple.eventbus.EventBus;

public class JigsawListAdapter extends RecyclerView.Adapter<JigsawListAdapter.MyViewHolder> {

    private Context context;

    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mTemplateList;

    /**
     * Kept in a field so the dialog's own button listener can dismiss it.
     */
    private JigsawEditDialog mDeleteJigsaw;
    /**
     * 1 means every tap toggles selection; other values let state decide.
     */
    private int type = 1;
    private float leftP = 19f;
    private float pad = 20f;
    private ViewGroup.MarginLayoutParams params = null;
    /**
     * 0: a tap posts a preview request; otherwise a tap toggles selection for deletion.
     */
    private int state = 0;

    public JigsawListAdapter(Context context, List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mTemplateList, int type) {
        this.context = context;
        this.mTemplateList = mTemplateList;
        this.type = type;
    }

    public void setData(List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> templateSummary) {
        this.mTemplateList = templateSummary;
        notifyDataSetChanged();
    }

    public void setState(int state){
        this.state = state;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jigsaw_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // leftP*2+pad is 58dp with the defaults; on a 1080px screen where that converts to 174px,
        // 906px remain, the card is 453.5 truncated to 453px wide, and since the cast applies
        // before the multiply its height is 453*4/3 = 604px.
        int itemWidth = UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, leftP * 2 + pad);
        float itemW = itemWidth / 2.0f + 0.5f;
        params = new ViewGroup.MarginLayoutParams((int) itemW, (int) itemW * 4 / 3);
        holder.itemView.setLayoutParams(params);

        // The tag holds the URL stored on this holder's last bind; every branch below loads the
        // thumbnail path built with "_310x310" whenever the item's URL is non-empty and then
        // records that URL, so a recycled view is reloaded even when the URL matches. An empty URL
        // triggers no load, leaving whatever image the view already had.
        String tag = (String) holder.sdvImg.getTag();
        if (!TextUtils.isEmpty(tag)) {
            if (!tag.equals(mTemplateList.get(position).getThumbnail_url())) {
                if (!TextUtils.isEmpty(mTemplateList.get(position).getThumbnail_url())) {
                    FrescoUtils.loadImage(StringUtils.toGetPath(mTemplateList.get(position).getThumbnail_url(), "_310x310"), holder.sdvImg);
                }
                holder.sdvImg.setTag(mTemplateList.get(position).getThumbnail_url());
            } else {
                if (!TextUtils.isEmpty(mTemplateList.get(position).getThumbnail_url())) {
                    FrescoUtils.loadImage(StringUtils.toGetPath(mTemplateList.get(position).getThumbnail_url(), "_310x310"), holder.sdvImg);
                }
                holder.sdvImg.setTag(mTemplateList.get(position).getThumbnail_url());
            }
        } else {
            if (!TextUtils.isEmpty(mTemplateList.get(position).getThumbnail_url())) {
                FrescoUtils.loadImage(StringUtils.toGetPath(mTemplateList.get(position).getThumbnail_url(), "_310x310"), holder.sdvImg);
            }
            holder.sdvImg.setTag(mTemplateList.get(position).getThumbnail_url());
        }
        // Overlay and tag views are reset on every bind because a recycled holder still shows the
        // previous item's state.
        if (mTemplateList.get(position).isSelect) {
            holder.llSelect.setVisibility(View.VISIBLE);
        } else {
            holder.llSelect.setVisibility(View.GONE);
        }
        holder.mFlowLayout.removeAllViews();
        if (!TextUtils.isEmpty(mTemplateList.get(position).tags)) {
            holder.mFlowLayout.setVisibility(View.VISIBLE);
            holder.mFlowLayout.setMaxLines(3);
            // split keeps empty pieces between commas, so "a,,b" adds three tag views, one of them
            // blank.
            String[] split = mTemplateList.get(position).tags.split(",");
            ViewGroup.MarginLayoutParams pams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < split.length; i++) {
                View view = View.inflate(context, R.layout.item_jigsaw_tags, null);
                TextView tvTags = (TextView) view.findViewById(R.id.tv_page_tags);
                tvTags.setText(split[i]);
                holder.mFlowLayout.addView(view, pams);
            }
        } else {
            holder.mFlowLayout.setVisibility(View.GONE);
        }
        holder.sdvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1: toggle and post the position on selectnumberadd. Otherwise state 0 posts
                // the position on previewJigsaw, and any other state toggles and posts the whole
                // list on deleteJigsaw.
                if (type == 1) {
                    if (mTemplateList.get(position).isSelect) {
                        // The overlay is set from the flag's old value before the flag flips, so
                        // both agree afterwards.
                        holder.llSelect.setVisibility(View.GONE);
                    } else {
                        holder.llSelect.setVisibility(View.VISIBLE);
                    }
                    mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;
                    EventBus.getDefault().post(position, "selectnumberadd");
                } else {
                    if (state == 0) {
                        EventBus.getDefault().post(position, "previewJigsaw");
                    } else {
                        if (mTemplateList.get(position).isSelect) {
                            holder.llSelect.setVisibility(View.GONE);
                        } else {
                            holder.llSelect.setVisibility(View.VISIBLE);
                        }
                        mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;
                        EventBus.getDefault().post(mTemplateList, "deleteJigsaw");
                    }
                }
            }
        });
        // Returning true consumes the long press, so the tap listener does not also fire.
        holder.sdvImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mDeleteJigsaw = new JigsawEditDialog(((Activity) context),
                        mTemplateList.get(position),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Outside type 1 the dialog button toggles this item and sets
                                // state to 1, putting later taps into delete-toggle mode; the
                                // dialog closes either way.
                                if (type != 1) {
                                    if (mTemplateList.get(position).isSelect) {
                                        holder.llSelect.setVisibility(View.GONE);
                                    } else {
                                        holder.llSelect.setVisibility(View.VISIBLE);
                                    }
                                    mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;
                                    state = 1;
                                    EventBus.getDefault().post(mTemplateList, "deleteJigsaw");
                                }
                                mDeleteJigsaw.dismiss();
                            }
                        }
                );
                mDeleteJigsaw.show();
                return true;
            }
        });
        // Tapping the overlay only deselects, never selects, and posts the single bean on
        // deleteJigsawless.
        holder.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.llSelect.setVisibility(View.GONE);
                mTemplateList.get(position).isSelect = false;
                EventBus.getDefault().post(mTemplateList.get(position), "deleteJigsawless");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until a list is supplied, so no bind reads a null list.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    /**
     * Fields are package-visible so ButterKnife.bind can assign them from the layout ids.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_img)
        SimpleDraweeView sdvImg;

        @BindView(R.id.iv_select)
        ImageView ivSelect;

        @BindView(R.id.ll_select)
        LinearLayout llSelect;

        @BindView(R.id.mFlowLayout)
        MyFlowLayout mFlowLayout;


        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
