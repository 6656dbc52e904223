/*
 * Shows timeline search results as rows of preview image, name, size and date, with a check icon
 * for selection. setData supplies the list and redraws; before that getItemCount is zero, so
 * nothing is bound. onBindViewHolder picks the label, overlay icon and image by the item's type,
 * and a later check on the file type can override the image. Tapping the check icon or the row
 * flips the item's isSelect flag in place, redraws every row and posts the whole list on the
 * default EventBus with tag "deleteSearchMaterial".
 */
package com.renrolix.oldstreet.adapter;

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
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.SearchMaterialBean;
import com.renrolix.oldstreet.model.bean.UpdateTemplateBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;

import io.rong.imkit.utils.FileTypeUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class SearchMaterialAdapter extends RecyclerView.Adapter<SearchMaterialAdapter.MyViewHolder> {

    /**
     * The list is posted to EventBus as the same object, so subscribers see the isSelect flags
     * this adapter changes.
     */
    private List<SearchMaterialBean.GetTimeLineResponseBean.TimeLineBean.TimeLineSummaryBean> mTemplateList;
    private Context context;


    /**
     * Stores the caller's list without copying and redraws every row.
     */
    public void setData(List<SearchMaterialBean.GetTimeLineResponseBean.TimeLineBean.TimeLineSummaryBean> templateList) {
        this.mTemplateList = templateList;
        notifyDataSetChanged();
    }

    public SearchMaterialAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // and RecyclerView attaches the view itself.
        View retView = LayoutInflater.from(context).inflate(R.layout.item_search_material_list, parent, false);
        return new MyViewHolder(retView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Type 4 shows tags, 6 a picture and 7 a video; other types set no label, icon or image
        // here.
        switch (mTemplateList.get(position).getType()) {
            case 4:
                // An empty or null tag string falls back to a fixed label.
                if (TextUtils.isEmpty(mTemplateList.get(position).getTags())) {
                    holder.tvPicName.setText("记忆图");
                } else {
                    // Tags are split on commas and each gets a '#' prefix with no separator, so
                    // "old,street" becomes "#old#street".
                    String[] tags = mTemplateList.get(position).getTags().split(",");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < tags.length; i++) {
                        stringBuffer.append("#" + tags[i]);
                    }
                    holder.tvPicName.setText(stringBuffer);
                }
                holder.ivPlayer.setBackground(context.getResources().getDrawable(R.drawable.icon_material_search_jigsaw));
                FrescoUtils.loadImage(mTemplateList.get(position).getFile_uid(), holder.ivPic);
                break;
            case 6:
                holder.tvPicName.setText(mTemplateList.get(position).content);
                holder.ivPlayer.setBackground(context.getResources().getDrawable(R.drawable.icon_material_search_pic));
                FrescoUtils.loadImage(mTemplateList.get(position).getFile_uid(), holder.ivPic);
                break;
            // For video items file_ext holds JSON whose cover_url gives the preview. Malformed
            // JSON is caught and leaves the image unloaded instead of crashing the bind.
            case 7:
                holder.tvPicName.setText(mTemplateList.get(position).content);
                holder.ivPlayer.setBackground(context.getResources().getDrawable(R.drawable.icon_material_search_video));
                if (mTemplateList.get(position) != null && mTemplateList.get(position).getFile_ext() != null) {
                    UpdateTemplateBean.FileExt fileExt = null;
                    try {
                        fileExt = new Gson().fromJson(mTemplateList.get(position).getFile_ext(), UpdateTemplateBean.FileExt.class);
                    } catch (JsonSyntaxException e) {
                        fileExt = null;
                    }
                    if (fileExt != null) {
                        FrescoUtils.loadImage(fileExt.cover_url, holder.ivPic);
                    }
                }
                break;
            default:
                break;
        }

        // Runs after the switch, so any file type containing "jpg" hides the overlay icon and
        // reloads the image from the file uid, replacing a cover loaded above.
        if (!TextUtils.isEmpty(mTemplateList.get(position).getFile_type()) && mTemplateList.get(position).getFile_type().contains("jpg")) {
            holder.ivPlayer.setVisibility(View.GONE);
            FrescoUtils.loadImage(mTemplateList.get(position).getFile_uid(), holder.ivPic);
        } else {
            holder.ivPlayer.setVisibility(View.VISIBLE);
        }

        // The check icon always mirrors the item's current isSelect flag, so a redraw after a
        // toggle updates it.
        if (!mTemplateList.get(position).isSelect) {
            holder.iconSelect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_pic_uncheck));
            mTemplateList.get(position).isSelect = false;
        } else {
            holder.iconSelect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_pic_check));
            mTemplateList.get(position).isSelect = true;
        }

        holder.tvPicSize.setText(FileTypeUtils.formatFileSize(mTemplateList.get(position).getSize()));
        // createdate is appended to "" to turn it into a String before DateUtil formats it.
        holder.tvPicTime.setText(DateUtil.getTimeDate(mTemplateList.get(position).getCreatedate() + ""));


        // Taps on the image are handled here and do nothing; they do not change selection.
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Flips this item's flag, redraws every row so the icon updates, then posts the full list
        // so a subscriber can collect all selected items. The position is the one captured when
        // this row was bound.
        holder.iconSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;
                notifyDataSetChanged();
                EventBus.getDefault().post(mTemplateList, "deleteSearchMaterial");
            }
        });
        // A tap on the row body toggles selection the same way as the check icon.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;
                notifyDataSetChanged();
                EventBus.getDefault().post(mTemplateList, "deleteSearchMaterial");
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list before setData counts as zero rows, which keeps onBindViewHolder from
        // reading a null list.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        SimpleDraweeView ivPic;
        @BindView(R.id.tv_pic_name)
        TextView tvPicName;
        @BindView(R.id.tv_pic_size)
        TextView tvPicSize;
        @BindView(R.id.tv_pic_time)
        TextView tvPicTime;
        @BindView(R.id.icon_select)
        ImageView iconSelect;
        @BindView(R.id.iv_player)
        ImageView ivPlayer;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        public MyViewHolder(View v) {
            super(v);
            // Fills the annotated fields through the matching ViewBinding class, which throws if a
            // required view id is missing.
            ButterKnife.bind(this, v);
        }
    }

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void previewImg(int position);

        void previewVideo(String url);
    }

    private int state = 0;

}
