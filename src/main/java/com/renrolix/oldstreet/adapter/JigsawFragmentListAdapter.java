/*
 * Shows saved jigsaw pages as a two-column grid of square thumbnails, each with a creation date
 * and a selection overlay. The type passed to the constructor chooses what a tap does. Type 1
 * toggles selection. Any other type opens a preview on tap until a long press sets state to 1;
 * after that, taps toggle selection for deletion. Each change is posted on the default EventBus
 * under "selectnumberadd", "previewJigsaw", "deleteJigsaw" or "deleteJigsawless", and each item's
 * isSelect flag is the shared selection state that binding reads back.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.List;

import org.simple.eventbus.EventBus;

public class JigsawFragmentListAdapter extends RecyclerView.Adapter<JigsawFragmentListAdapter.MyViewHolder> {
    /**样式
     **/
    private int type = 1;

    private Context context;
    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mTemplateList;
    /**
     * dp values: 19 for each side margin and 20 for the gap between the two columns, used together
     * to size each cell.
     */
    private float leftP = 19, pad = 20;
    /**
     * Both are replaced on every bind, so each holder gets new LayoutParams instances.
     */
    private ViewGroup.MarginLayoutParams params = null;
    private LinearLayout.LayoutParams params2 = null;

    public JigsawFragmentListAdapter(Context context, List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mTemplateList, int type) {

        this.context = context;
        this.mTemplateList = mTemplateList;
        this.type = type;
    }

    public void setData(List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mTemplateList) {

        this.mTemplateList = mTemplateList;
        notifyDataSetChanged();
    }

    /**
     * 用于标记是什么状态下的刷视图
     */
    private int state = 0;  // 1 为操作了 视图的刷新

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jigsaw_fragment_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Cell width is half of the screen width minus 19*2+20 = 58 dp. If dip2px(58) returns 174
        // on a 1080 px screen, w = (1080 - 174) / 2 + 0.5 = 453.5, which the cast cuts to 453; the
        // added 0.5 rounds to the nearest pixel.
        int w = (int) ((UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, leftP * 2 + pad)) / 2.0F + 0.5F);
        params = new ViewGroup.MarginLayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(params);
        // A w by w frame keeps every thumbnail square whatever the image size.
        params2 = new LinearLayout.LayoutParams(w, w);
        holder.flContent.setLayoutParams(params2);

        // The tag must be a String or null for this cast to work. Both branches load the
        // "_310x310" path when the URL is not empty and store the raw URL as the new tag.
        String tag = (String) holder.sdvImg.getTag();
        if (!TextUtils.isEmpty(tag)
                && !tag.equals(mTemplateList.get(position).getThumbnail_url())) {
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


        //创作于
        holder.tvCreatetime.setText("创作于" + DateUtil.getTimeDate("" + mTemplateList.get(position).getCreatetime()));
        //选择
        if (mTemplateList.get(position).isSelect) {
            holder.llSelect.setVisibility(View.VISIBLE);
        } else {
            holder.llSelect.setVisibility(View.GONE);
        }

        // Every handler uses the position captured when this cell was bound to index
        // mTemplateList.
        holder.sdvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 toggles the item and posts its position under "selectnumberadd".
                // Otherwise, state 0 posts the position under "previewJigsaw" without changing
                // selection, and state 1 toggles the item and posts the whole list under
                // "deleteJigsaw".
                if (type == 1) { // 选择
                    if (mTemplateList.get(position).isSelect) {
                        holder.llSelect.setVisibility(View.GONE);
                    } else {
                        holder.llSelect.setVisibility(View.VISIBLE);
                    }

                    // The overlay is set from the old flag before the flag is flipped, so the view
                    // and isSelect agree when the handler ends.
                    mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;
                    EventBus.getDefault().post(position, "selectnumberadd");

                } else if (state == 0) { // 预览
                    EventBus.getDefault().post(position, "previewJigsaw");
                } else { // 编辑
                    if (mTemplateList.get(position).isSelect) {
                        holder.llSelect.setVisibility(View.GONE);
                    } else {
                        holder.llSelect.setVisibility(View.VISIBLE);
                    }
                    mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;
                    EventBus.getDefault().post(mTemplateList, "deleteJigsaw");

                }


            }
        });


        holder.sdvImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // A long press does nothing in type 1. Otherwise it toggles the item, sets state
                // to 1 so later taps also toggle, and posts the list. Returning true consumes the
                // press, so no click follows it.
                if (type != 1) { // 选择

                    if (mTemplateList.get(position).isSelect) {
                        holder.llSelect.setVisibility(View.GONE);
                    } else {
                        holder.llSelect.setVisibility(View.VISIBLE);
                    }

                    mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;
                    state = 1;
                    EventBus.getDefault().post(mTemplateList, "deleteJigsaw");

                }
                return true;
            }
        });


        // Tapping the overlay always clears the item's selection and posts just that item under
        // "deleteJigsawless", whatever the type or state.
        holder.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.llSelect.setVisibility(View.GONE);
                mTemplateList.get(position).isSelect = false;
                EventBus.getDefault().post(mTemplateList.get(position), "deleteJigsawless");
            }
        });
    }

    /**
     * ButterKnife.bind fills the five cell views through
     * JigsawFragmentListAdapter$MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_img)
        SimpleDraweeView sdvImg;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.ll_select)
        LinearLayout llSelect;

        @BindView(R.id.tv_create_time)
        TextView tvCreatetime;
        @BindView(R.id.fl_content)
        FrameLayout flContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells, so onBindViewHolder is never called while mTemplateList is
        // null.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }


}
