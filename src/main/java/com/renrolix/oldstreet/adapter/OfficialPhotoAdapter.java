/*
 * Shows place photos in a grid of four square cells per row. Each cell's side is computed for
 * every created holder from the display width minus the dip margins and gaps. Bind loads a reduced
 * image from the file URL through FrescoUtils.suoLueTu. A voice badge appears only when the
 * photo's metadata holds a non-empty "audio_url" value. Taps hand the whole photo bean to the
 * OnClickItem given at construction, and setData swaps the list and redraws.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.PhotoVideoBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.List;

/**
 * 官方图片视频的适配器
 */

public class OfficialPhotoAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean> photoLists;
    private OnClickItem onClickItem;

    /**
     * onClickItem may be null; the tap handler checks it before calling.
     */
    public OfficialPhotoAdapter(Context context, List<PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean> photoLists, OnClickItem onClickItem) {
        this.context = context;
        this.photoLists = photoLists;
        this.onClickItem = onClickItem;
    }
    public void setData(List<PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean> photoLists) {
        this.photoLists = photoLists;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        // With margin 5 and pad 8 the reserved space is 5*2 + 8*3 = 34 dip, for two outer margins
        // and three gaps between four cells. On a 1080 px display where that converts to 102 px,
        // (1080 - 102) / 4 = 244.5, and adding 0.5 before the int cast rounds it to 245 px.
        final int item_cell_mum = 4;
        int displayWidth = UiUtil.getDisplayWidth(context);
        int youpadding = UiUtil.dip2px(context, margin * 2 + pad * (item_cell_mum - 1));
        float v_width_mum =(displayWidth - youpadding) / (float) item_cell_mum;
        int v_width = (int)(v_width_mum + 0.5f);
        // Width and height are equal, so each cell is square; the params object is also kept in
        // the para field.
        para = new ViewGroup.MarginLayoutParams(v_width, v_width);
        view.setLayoutParams(para);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null or empty list leaves the holder untouched.
        if (photoLists != null && photoLists.size() > 0){
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            final PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean photoListsBean = photoLists.get(position);
            if (photoListsBean != null ){
                if (photoListsBean.file_info != null ){
                    // Only a non-empty file_url is turned into a thumbnail request; the original
                    // and reduced URLs are logged under the tag "luobo".
                    if(!TextUtils.isEmpty(photoListsBean.file_info.file_url)){
                        String suoLue = FrescoUtils.suoLueTu(photoListsBean.file_info.file_url);
                        Log.d("luobo","原图："+ photoListsBean.file_info.file_url);
                        Log.d("luobo","缩略图：" + suoLue);
                        FrescoUtils.loadImage(suoLue,photoViewHolder.photoSimple);
                    }
                    //判断是否包含音频url,如果包含则显示，不包含，则隐藏
                    photoViewHolder.photoRlVoice.setVisibility(View.GONE);
                    if (photoListsBean.file_info.meta_data_list != null &&  photoListsBean.file_info.meta_data_list.meta_data !=null && photoListsBean.file_info.meta_data_list.meta_data.size() > 0 ){
                        for (int i = 0; i < photoListsBean.file_info.meta_data_list.meta_data.size(); i++) {
                            PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean.FileInfoBean.MetaDataListBean.MetaDataBean metaDataBean = photoListsBean.file_info.meta_data_list.meta_data.get(i);
                            // Comparing from the literal side keeps a null name from throwing. The
                            // loop stops at the first audio_url entry with a value, and entries
                            // with an empty value are passed over.
                            if ("audio_url".equals(metaDataBean.name)){
                                if (!TextUtils.isEmpty(metaDataBean.value)){
                                    photoViewHolder.photoRlVoice.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        }

                    }
                }
            }

            // The listener captures the bean read at bind time and passes that object, not an
            // index, to onClickItem.
            photoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItem != null){
                        onClickItem.onClick(photoListsBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return photoLists == null ? 0 : photoLists.size();
    }
    /**
     * Field initializers run before the constructor body, so these dip values are set by the time
     * onCreateViewHolder reads them, even though they are declared below it.
     */
    private int pad = 8, margin = 5;
    public class PhotoViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.photo_simple)
        SimpleDraweeView photoSimple;
        @BindView(R.id.photo_rl_voice)
        RelativeLayout photoRlVoice;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    private ViewGroup.MarginLayoutParams para;

    public interface OnClickItem{
        void onClick(PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean photoListsBean);
    }
}
