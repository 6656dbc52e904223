/*
 * Shows a two-column grid of video files, each cell sized from the screen width, with a cover
 * image, a duration label and a selection overlay. setData stores the list and redraws;
 * onBindViewHolder reads each item's metadata and attaches click handlers that capture the bound
 * position. The state field decides what a cover tap does: at 0 it asks the ItemClickListener to
 * preview, otherwise it toggles the item's isSelect flag and posts the item on the EventBus under
 * a tag. A long press forces state to 1 for all later taps.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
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
import com.renrolix.oldstreet.model.bean.MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MaterialVideoAdapter extends RecyclerView.Adapter<MaterialVideoAdapter.MyViewHolder> {


    private Context context;
    private ItemClickListener mItemClickListener;
    private List<FileBean> mTemplateList;
    /**
     * 0 means taps preview; 1 means taps toggle selection and post deleteMaterial; any other value
     * toggles and posts selectMaterial. Changed by setState and by a long press.
     */
    private int state = 0;
    private int mtype=1;

    /**
     * leftP and pad are dp values; 19 * 2 + 20 = 58 dp is taken from the screen width before it is
     * split into two columns.
     */
    private float leftP = 19;
    private float pad = 20;
    private ViewGroup.MarginLayoutParams params = null;

    public MaterialVideoAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {

        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Called only while state is 0, with the position of the tapped cover, so a listener must be
     * set before such a tap.
     */
    public interface ItemClickListener {
        void previewVideo(int position);
    }

    /**
     * The caller's list object itself is kept, so isSelect changes made by taps are written into
     * that list; a null list shows zero items.
     */
    public void setData(List<FileBean> mTemplateList) {

        this.mTemplateList = mTemplateList;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw; the handlers read state when they run, so the new value applies from the
     * next tap.
     */
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_jigsaw_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        //根据屏幕宽度动态控制每个item大小
        int itemWidth = (int) ((UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, leftP * 2 + pad)) / 2.0f + 0.5f);
        // Example: if dip2px turns 58 dp into 174 px on a 1080 px screen, the width is (1080 -
        // 174) / 2 + 0.5 = 453.5, cut to 453, and the height is 453 * 106 / 155 = 309 by integer
        // division.
        int itemHeight = itemWidth * 106 / 155;
        params = new ViewGroup.MarginLayoutParams(itemWidth, itemHeight);
        holder.itemView.setLayoutParams(params);

        // The duration and cover are cleared first, so values left over from the recycled holder
        // do not stay on items without metadata.
        holder.tvVideoTime.setText("");
        holder.sdvVideo.setImageURI((Uri) null);
        if (mTemplateList.get(position) != null && mTemplateList.get(position).getMeta_data_list() != null && mTemplateList.get(position).getMeta_data_list().getMeta_data() != null) {
            List<FileBean.MetaDataListBean.MetaDataBean> data = mTemplateList.get(position).getMeta_data_list().getMeta_data();


            for (int i = 0; i < data.size(); i++) {
                // video_id is matched but leaves the views unchanged; names outside the three
                // cases are ignored.
                switch (data.get(i).getName()) {
                    case "video_id":


                        break;
                    case "duration":
                        // The value is parsed as an integer and multiplied by 1000 before
                        // formatting, so "95" is passed as 95000; a non-numeric value throws
                        // NumberFormatException.
                        holder.tvVideoTime.setText(DateUtil.formatTime(Integer.parseInt(data.get(i).getValue()) * 1000));

                        break;
                    case "cover_url":
                        String url4 = data.get(i).getValue();
                        FrescoUtils.loadImage(StringUtils.toGetPath(url4, "_310x310"), holder.sdvVideo);

                        break;
                }
            }

        }

        // Visibility is set on every bind so a recycled holder shows this item's flag rather than
        // the previous item's.
        if (mTemplateList.get(position).isSelect) {
            holder.llSelect.setVisibility(View.VISIBLE);

        } else {
            holder.llSelect.setVisibility(View.GONE);
        }

        // Each listener captures the position given to this bind and looks the item up in the list
        // again when clicked.
        holder.sdvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (state == 0) {
                    mItemClickListener.previewVideo(position);
                } else {
                    // The overlay is flipped directly rather than through a redraw, then the flag
                    // is flipped to match it.
                    if (mTemplateList.get(position).isSelect) {
                        holder.llSelect.setVisibility(View.GONE);
                    } else {
                        holder.llSelect.setVisibility(View.VISIBLE);
                    }
                    mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;

                    // Subscribers receive the item itself, already carrying its new isSelect
                    // value.
                    EventBus.getDefault().post(mTemplateList.get(position), state == 1 ? "deleteMaterial" : "selectMaterial");

                }


            }
        });

        holder.sdvVideo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mTemplateList.get(position).isSelect) {
                    holder.llSelect.setVisibility(View.GONE);
                } else {
                    holder.llSelect.setVisibility(View.VISIBLE);
                }
                mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;
                // Whatever the current state, a long press switches to mode 1, so later taps
                // toggle and post deleteMaterial instead of previewing.
                state = 1;
                EventBus.getDefault().post(mTemplateList.get(position), "deleteMaterial");
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            }
        });

        holder.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the overlay only ever clears the selection; its tag is
                // deleteMaterialless in state 1 and removeSelectList in any other state.
                holder.llSelect.setVisibility(View.GONE);
                mTemplateList.get(position).isSelect = false;
                EventBus.getDefault().post(mTemplateList.get(position), state == 1 ? "deleteMaterialless" : "removeSelectList");
            }
        });


    }

    @Override
    public int getItemCount() {
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, so they are set before any
     * onBindViewHolder call.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_video)
        SimpleDraweeView sdvVideo;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_video_time)
        TextView tvVideoTime;

        @BindView(R.id.ll_select)
        LinearLayout llSelect;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);

        }
    }
}
