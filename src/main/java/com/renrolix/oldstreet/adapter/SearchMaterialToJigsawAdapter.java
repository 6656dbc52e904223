/*
 * Lists files from the user's library for picking into a jigsaw, using the same row layout as the
 * material search list. The list comes from the constructor or from setData; getItemCount is zero
 * while it is null. Each row shows the file's own URL for jpg types, or otherwise a cover URL
 * taken from its metadata, plus size, name and creation time as given. Tapping the check icon or
 * the row flips that item's isSelect flag in place, redraws all rows and posts only that item on
 * the default EventBus with tag "SearchMaterialtojigsaw".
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
import com.renrolix.oldstreet.model.bean.MaterialPicBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.widget.dialog.BookEditDialog;

import io.rong.imkit.utils.FileTypeUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class SearchMaterialToJigsawAdapter extends RecyclerView.Adapter<SearchMaterialToJigsawAdapter.TimeAxisBookViewHolder> {

    private List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> mTemplateList;
    private Context context;
    private float leftP = 10;
    private float pad = 20;
    private ViewGroup.MarginLayoutParams params = null;
    private BookEditDialog mDeleteFragmentBook;


    /**
     * Replaces the list without copying and redraws every row.
     */
    public void setData(List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> templateList) {
        this.mTemplateList = templateList;
        notifyDataSetChanged();
    }

    public SearchMaterialToJigsawAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list without a redraw; later replacements go through setData.
     */
    public SearchMaterialToJigsawAdapter(Context context, List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> mTemplateList) {
        this.context = context;
        this.mTemplateList = mTemplateList;
    }


    @Override
    public TimeAxisBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View retView = LayoutInflater.from(context).inflate(R.layout.item_search_material_list, parent, false);
        return new TimeAxisBookViewHolder(retView);
    }

    @Override
    public void onBindViewHolder( TimeAxisBookViewHolder holder, final int position) {


        // The check icon always matches the item's isSelect flag, so each redraw after a toggle
        // shows the new state.
        if (!mTemplateList.get(position).isSelect) {
            holder.iconSelect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_pic_uncheck));
            mTemplateList.get(position).isSelect = false;
        } else {
            holder.iconSelect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_pic_check));
            mTemplateList.get(position).isSelect = true;
        }
        // A file type containing "jpg", such as "jpg" or "image/jpg", is treated as a picture: the
        // overlay is hidden and file_url is loaded directly.
        if (!TextUtils.isEmpty(mTemplateList.get(position).getFile_type()) && mTemplateList.get(position).getFile_type().contains("jpg")) {
            holder.ivPlayer.setVisibility(View.GONE);
            FrescoUtils.loadImage(mTemplateList.get(position).getFile_url(), holder.ivPic);
        } else {
            holder.ivPlayer.setVisibility(View.VISIBLE);
            // meta_data_list and its entry list must be non-null, and every entry needs a non-null
            // name. If no entry matches, the preview stays cleared. If several match,
            // the last one is loaded last.
            holder.ivPic.setImageURI((Uri) null);
            List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean.MetaDataListBean.MetaDataBean> metaList = mTemplateList.get(position).getMeta_data_list().getMeta_data();
            for (int i = 0; i < metaList.size(); i++) {
                // The name comparison is exact and case-sensitive, and the matching entry's value
                // is used as the image address.
                if (metaList.get(i).getName().equals("cover_url")) {
                    FrescoUtils.loadImage(metaList.get(i).getValue(), holder.ivPic);
                }
            }
        }
        holder.tvPicSize.setText(FileTypeUtils.formatFileSize(mTemplateList.get(position).getSize()));
        holder.tvPicName.setText(mTemplateList.get(position).getName());
        // create_time is shown as the raw string, with no date formatting.
        holder.tvPicTime.setText(mTemplateList.get(position).getCreate_time());


        // Flips the flag, redraws all rows, then posts only this item, so a subscriber receives it
        // with its new isSelect value. The position is the one captured when the row was bound.
        holder.iconSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;
                notifyDataSetChanged();
                EventBus.getDefault().post(mTemplateList.get(position), "SearchMaterialtojigsaw");
            }
        });
        // A tap on the row body behaves like a tap on the check icon.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;
                notifyDataSetChanged();
                EventBus.getDefault().post(mTemplateList.get(position), "SearchMaterialtojigsaw");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached before a list is
        // set.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    class TimeAxisBookViewHolder extends RecyclerView.ViewHolder {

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

        public TimeAxisBookViewHolder(View v) {
            super(v);
            // Fills the annotated fields through the matching ViewBinding class, failing if a
            // required id is missing.
            ButterKnife.bind(this, v);
        }
    }


}
