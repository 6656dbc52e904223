/*
 * Lists the user's material files as rows, each with a thumbnail, name, formatted size and
 * creation time. A file whose file_cat is "0" is shown as a picture loaded from its file URL, and
 * any other file gets the play icon and a cover taken from its metadata. The list given to setData
 * is kept by reference. Taps on the select icon or the row flip the item's isSelect flag in that
 * list, redraw every row and post the whole list to EventBus under the tag "deleteMaterial".
 * Thumbnail taps go to the ItemClickListener, which must be set before the first tap because it is
 * called without a null check.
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
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.MaterialPicBean;
import com.renrolix.oldstreet.utils.FrescoUtils;

import io.rong.imkit.utils.FileTypeUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class NewMaterialAdapter extends RecyclerView.Adapter<NewMaterialAdapter.MyViewHolder> {

    /**
     * Null until setData is called; getItemCount then reports 0, so no row is bound before data
     * arrives.
     */
    private List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> mTemplateList;
    private ItemClickListener mItemClickListener;
    private Context context;
    private int state = 0;

    public NewMaterialAdapter(Context context) {
        this.context = context;

    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Keeps the caller's list itself, so selection flags written by the adapter are visible to the
     * caller and to EventBus subscribers.
     */
    public void setData(List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> files) {
        mTemplateList = files;
        notifyDataSetChanged();
    }

    @Override
    public NewMaterialAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view;
        LayoutInflater lf = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        view = lf.inflate(R.layout.item_new_material_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewMaterialAdapter.MyViewHolder viewHolder, final int position) {
        // TextUtils.isEmpty guards the equals call, so a null or empty file_cat falls through to
        // the video branch, as does any value other than "0".
        if (!TextUtils.isEmpty(mTemplateList.get(position).file_cat) && mTemplateList.get(position).file_cat.equals("0")) {
            viewHolder.ivPlayer.setVisibility(View.GONE);
            FrescoUtils.loadImage(mTemplateList.get(position).getFile_url(),viewHolder.ivPic);

        } else {
            viewHolder.ivPlayer.setVisibility(View.VISIBLE);
            // A video's cover comes from the meta entry named "cover_url", reduced through
            // suoLueTu. Without a cover entry the thumbnail is left empty.
            viewHolder.ivPic.setController(null);
            if (mTemplateList.get(position) != null && mTemplateList.get(position).getMeta_data_list() != null
                    && mTemplateList.get(position).getMeta_data_list().getMeta_data()!=null && mTemplateList.get(position).getMeta_data_list().getMeta_data().size()>0){
                List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean.MetaDataListBean.MetaDataBean> meta_data = mTemplateList.get(position).getMeta_data_list().getMeta_data();
                for( int i =0 ;i<meta_data.size();i++){
                    MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean.MetaDataListBean.MetaDataBean metaDataBean = meta_data.get(i);
                    // Every entry named "cover_url" triggers a load, so when several are present
                    // the last one listed is the last one requested.
                    if (metaDataBean.getName().equals("cover_url")){
                        FrescoUtils.loadImage(FrescoUtils.suoLueTu(metaDataBean.getValue()),viewHolder.ivPic);
                    }
                }
            }
        }
        // The icon is set on every bind because holders are recycled; the flag on the data item,
        // not the view, holds the selection state.
        if (!mTemplateList.get(position).isSelect) {
            viewHolder.iconSelect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_pic_uncheck));
            mTemplateList.get(position).isSelect = false;
        } else {
            viewHolder.iconSelect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_pic_check));
            mTemplateList.get(position).isSelect = true;
        }
        viewHolder.tvPicName.setText(mTemplateList.get(position).getName());
        viewHolder.tvPicSize.setText(FileTypeUtils.formatFileSize(mTemplateList.get(position).getSize()));
        viewHolder.tvPicTime.setText(mTemplateList.get(position).getCreate_time());
        // Listeners are rebuilt on each bind and capture this bind's position, which they use to
        // index mTemplateList when tapped.
        viewHolder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mTemplateList.get(position).file_cat) && mTemplateList.get(position).file_cat.equals("0")) {
                    mItemClickListener.previewImg(position);

                } else {
                    // A video preview is requested only when the file has at least one metadata
                    // entry, and it passes the file id rather than the position, unlike
                    // previewImg.
                    if (mTemplateList.get(position) != null && mTemplateList.get(position).getMeta_data_list() != null
                            && mTemplateList.get(position).getMeta_data_list().getMeta_data()!=null && mTemplateList.get(position).getMeta_data_list().getMeta_data().size()>0){
                        mTemplateList.get(position).getMeta_data_list().getMeta_data();
                        mItemClickListener.previewVideo(mTemplateList.get(position).getFile_id());
                    }

                }

            }
        });
        viewHolder.iconSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the flag on the data item and then calling notifyDataSetChanged rebinds
                // all rows, so the check icon is redrawn from the new flag; the posted list lets
                // subscribers read which items are selected.
                mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;
                notifyDataSetChanged();
                EventBus.getDefault().post(mTemplateList, "deleteMaterial");


            }
        });

        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the content row does the same toggle and post as tapping the
                // select icon.
                mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;
                notifyDataSetChanged();

                EventBus.getDefault().post(mTemplateList, "deleteMaterial");


            }
        });
    }


    @Override
    public int getItemCount() {
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    /**
     * Receives thumbnail taps: pictures by adapter position, videos by file id.
     */
    public interface ItemClickListener {
        void previewImg(int position);

        void previewVideo(int fileId);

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

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }
}
