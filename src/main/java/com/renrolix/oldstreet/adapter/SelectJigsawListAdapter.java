/*
 * Shows jigsaw page summaries as a two-column grid of fixed-size cards, each with a thumbnail, a
 * selection overlay and up to three lines of comma-separated tags, and reports taps through
 * EventBus string tags. Each bind sizes the card from the screen width, loads the thumbnail
 * through Fresco, rebuilds the tag views and installs listeners that read and flip the item's
 * isSelect flag in the shared list. The type passed at construction and the state set through
 * setState decide what a tap does: toggle selection, ask for a preview, or toggle and post the
 * whole list for deletion.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.net.Uri;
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

import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectJigsawListAdapter extends RecyclerView.Adapter<SelectJigsawListAdapter.MyViewHolder> {
    /**
     * Value 1 makes taps and long presses toggle selection; any other value hands the choice to
     * state.
     */
    private int type = 1;
    private Context context;
    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mTemplateList;
    private float leftP = 19;
    private float pad = 20;
    private ViewGroup.MarginLayoutParams params = null;
    /**
     * Read only when type is not 1: zero posts a preview request, and any other value toggles
     * selection and posts the list.
     */
    private   int  state = 0;//点击进入预览

    public SelectJigsawListAdapter(Context context,  List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> templateList, int type) {
        this.context = context;
        this.mTemplateList = templateList;
        this.type = type;
    }

    /**
     * Stores the caller's list reference and redraws every row; the listeners later mutate items
     * of this same list.
     */
    public void setData( List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> templateList) {
            this.mTemplateList = templateList;
        notifyDataSetChanged();
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jigsaw_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        int screenWidth = UiUtil.getDisplayWidth(context);
        // Two cards share the width left after the side margins and the gap (19dp on each side
        // plus 20dp). For example, on a 1080px screen where dip2px gives 174px for 58dp,
        // (1080-174)/2+.5 = 453.5, which truncates to 453px.
        int itemWidth = (int) ((float)(screenWidth - UiUtil.dip2px(context, leftP*2+pad))/2+.5);
        // Cards keep a 3:4 shape with integer division, so a card 453 wide gets 1812/3 = 604 high.
        int itemHeight = itemWidth*4/3;
                params = new ViewGroup.MarginLayoutParams(
                itemWidth,itemHeight);
        holder.itemView.setLayoutParams(params);
        // The tag records the thumbnail URL last bound to this recycled view; both branches below
        // reload the image and refresh the tag.
        String tagPath = (String) holder.sdvImg.getTag();
        if (TextUtils.isEmpty(tagPath) || !tagPath.equals(mTemplateList.get(position).getThumbnail_url())){
            // An empty URL skips the load and clears the image, so a recycled view shows nothing old.
            if (!TextUtils.isEmpty(mTemplateList.get(position).getThumbnail_url()))
                FrescoUtils.loadImage(StringUtils.toGetPath(mTemplateList.get(position).getThumbnail_url(),"_310x310"),holder.sdvImg);
            else
                holder.sdvImg.setImageURI((Uri) null);
            holder.sdvImg.setTag(mTemplateList.get(position).getThumbnail_url());
        }else {
            if (!TextUtils.isEmpty(mTemplateList.get(position).getThumbnail_url()))
                FrescoUtils.loadImage(StringUtils.toGetPath(mTemplateList.get(position).getThumbnail_url(),"_310x310"),holder.sdvImg);
            else
                holder.sdvImg.setImageURI((Uri) null);
            holder.sdvImg.setTag(mTemplateList.get(position).getThumbnail_url());
        }

        // The overlay follows the item's isSelect flag, so a recycled row doesn't keep another
        // item's selection.
        if(mTemplateList.get(position).isSelect){
            holder.llSelect.setVisibility(View.VISIBLE);
        }else{
            holder.llSelect.setVisibility(View.GONE);
        }

        // Old tag views are removed first because a recycled holder still carries the previous
        // item's tags.
        holder.mFlowLayout.removeAllViews();
        if (!TextUtils.isEmpty(mTemplateList.get(position).tags)){
            holder.mFlowLayout.setVisibility(View.VISIBLE);
            holder.mFlowLayout.setMaxLines(3);
            // Each comma-separated piece becomes one inflated tag view, all sharing one
            // wrap-content params object.
            String  [] tags = mTemplateList.get(position).tags.split(",");
            ViewGroup.MarginLayoutParams  params = new ViewGroup.MarginLayoutParams
                    (ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            for (int i = 0; i < tags.length; i++) {
                final View view = View.inflate(context, R.layout.item_jigsaw_tags, null);
                ((TextView)view.findViewById(R.id.tv_page_tags)).setText(tags[i]);
                holder.mFlowLayout.addView(view, params);}
        }else{
            holder.mFlowLayout.setVisibility(View.GONE);
        }

        // Listeners use the position captured at this bind. With type 1 a tap toggles selection
        // and announces the position; otherwise state chooses between a preview and a
        // delete-selection toggle.
        holder.sdvImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(type ==1){
                    if (mTemplateList.get(position).isSelect) {
                        holder.llSelect.setVisibility(View.GONE);
                    }else{
                        holder.llSelect.setVisibility(View.VISIBLE);
                    }
                    // The overlay change above is based on the old flag value, so flipping the
                    // flag afterwards keeps the overlay and the flag in step.
                    mTemplateList.get(position).isSelect =  !mTemplateList.get(position).isSelect;

                    EventBus.getDefault().post(position, "selectnumberadd");
                }else {
                    if(state ==0){
                        EventBus.getDefault().post(position, "previewJigsaw");
                    }else{
                        if (mTemplateList.get(position).isSelect) {
                             holder.llSelect.setVisibility(View.GONE);
                        }else{
                            holder.llSelect.setVisibility(View.VISIBLE);
                        }
                        mTemplateList.get(position).isSelect =  !mTemplateList.get(position).isSelect;

                        // Posts the whole shared list, whose isSelect flags now include this
                        // change.
                        EventBus.getDefault().post(mTemplateList, "deleteJigsaw");
                    }
                }
            }
        });
        // A long press runs the same branches as a tap.
        holder.sdvImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(type ==1){
                    if (mTemplateList.get(position).isSelect) {
                        holder.llSelect.setVisibility(View.GONE);
                    }else{
                        holder.llSelect.setVisibility(View.VISIBLE);
                    }
                    mTemplateList.get(position).isSelect =  !mTemplateList.get(position).isSelect;

                    EventBus.getDefault().post(position, "selectnumberadd");
                }else {
                    if(state ==0){
                        EventBus.getDefault().post(position, "previewJigsaw");
                    }else{
                        if (mTemplateList.get(position).isSelect) {
                            holder.llSelect.setVisibility(View.GONE);
                        }else{
                            holder.llSelect.setVisibility(View.VISIBLE);
                        }
                        mTemplateList.get(position).isSelect =  !mTemplateList.get(position).isSelect;


                        EventBus.getDefault().post(mTemplateList, "deleteJigsaw");
                    }
                }

                // Returning true consumes the long press, so the click listener doesn't also fire
                // for the same gesture.
                return true;
            }
        });
        // Tapping the overlay only deselects: it hides the overlay, clears the flag and posts this
        // single item under "deleteJigsawless".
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
        // A null list counts as empty, so the adapter can exist before it has data.
        return null == mTemplateList ? 0 : mTemplateList.size();
    }


    /**
     * The generated ButterKnife binding fills these fields when the constructor calls bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_img)
        SimpleDraweeView sdvImg;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.mFlowLayout)
        MyFlowLayout mFlowLayout;
        @BindView(R.id.ll_select)
        LinearLayout llSelect;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
