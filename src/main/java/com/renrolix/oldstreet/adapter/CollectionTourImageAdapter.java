/*
 * Supplies the cells of a tour card's image grid, showing at most three thumbnails. Each cell is
 * sized by how many pictures the list holds and can carry a video, voice or long-image marker
 * based on the file type. Items come either from a list of CollectionTourBean file beans or from
 * setRoadData, which converts model FileBean entries by copying their type, extension and uid.
 * getView reuses cell views through a ViewHolder kept as the view tag, picks the marker, sizes the
 * cell, loads the image through Fresco at that size and forwards taps to onClickImgListener.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.FileBean;
import com.renrolix.oldstreet.model.FileExtResponse;
import com.renrolix.oldstreet.model.bean.CollectionTourBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionTourImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null, in which case getCount reports 0.
     */
    private List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean> pics;
    private onClickImgListener mOnClickImgListener;

    public CollectionTourImageAdapter(Context context, List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean> pics, onClickImgListener onClickImgListener) {
        this.context = context;
        this.pics = pics;
        this.mOnClickImgListener = onClickImgListener;
    }

    /**
     * This overload fills the list only through setRoadData. That method creates the list when
     * roadPics has entries.
     */
    public CollectionTourImageAdapter(Context context, List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean> pics, List<FileBean> roadPics, onClickImgListener onClickImgListener) {
        this.context = context;
        this.mOnClickImgListener = onClickImgListener;
        setRoadData(roadPics);
    }

    /**
     * Appends to the list rather than replacing it, and null or empty input changes nothing. Only
     * file_ext, file_type and file_uid are set on each new bean, so its cover flag is not set from
     * the source.
     */
    public void setRoadData(List<FileBean> roadPics) {
        if (roadPics == null || roadPics.size() == 0) {
            return;
        }
        if (pics == null) {
            pics = new ArrayList<>();
        }
        for (FileBean bean : roadPics) {
            CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean fileBean = new CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean();
            fileBean.setFile_ext(bean.getFile_ext());
            fileBean.setFile_type(bean.getFile_type());
            fileBean.setFile_uid(bean.getFile_uid());
            pics.add(fileBean);
        }
    }

    @Override
    public int getCount() {
        if (pics == null) {
            return 0;
        }
        if (pics.size() > 3) {
            return 3;
        }
        return pics.size();
    }

    /**
     * No item objects or stable ids are offered. getView reads pics directly by position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // A new cell inflates item_gv and caches its four views in the tag, so reused cells skip
        // the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = convertView.findViewById(R.id.iv_gv);
            viewHolder.imageVideo = convertView.findViewById(R.id.img_video);
            viewHolder.imageVoice = convertView.findViewById(R.id.img_voice);
            viewHolder.imageLong = convertView.findViewById(R.id.img_long);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (!pics.isEmpty()) {
            // Type 3 shows the video marker. Type 0 with a non-empty file_ext shows the voice
            // marker. Type 0 with an empty file_ext shows the long-image marker only when
            // FrescoUtils.isLongImg reports the uid as long, and otherwise shows no marker.
            int file_type = pics.get(position).getFile_type();
            if (file_type == 3) {
                viewHolder.imageVideo.setVisibility(View.VISIBLE);
                viewHolder.imageVoice.setVisibility(View.GONE);
                viewHolder.imageLong.setVisibility(View.GONE);
            } else if (file_type == 0) {
                if (!TextUtils.isEmpty(pics.get(position).getFile_ext())) {
                    viewHolder.imageVoice.setVisibility(View.VISIBLE);
                    viewHolder.imageVideo.setVisibility(View.GONE);
                    viewHolder.imageLong.setVisibility(View.GONE);
                } else {
                    if (FrescoUtils.isLongImg(pics.get(position).getFile_uid())) {
                        viewHolder.imageVoice.setVisibility(View.GONE);
                        viewHolder.imageVideo.setVisibility(View.GONE);
                        viewHolder.imageLong.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.imageVoice.setVisibility(View.GONE);
                        viewHolder.imageVideo.setVisibility(View.GONE);
                        viewHolder.imageLong.setVisibility(View.GONE);
                    }
                }
            }
            int height;
            int width;

            // The size depends on pics.size(), the whole list length, not on the position or the
            // capped count.
            switch (pics.size()) {
                case 1:
                    ViewGroup.LayoutParams layoutParams = viewHolder.imageView.getLayoutParams();
                    // One picture uses the display width minus 38 dp at a 322:183 ratio. For
                    // example, a 1080 px display where 38 dp converts to 114 px gives a width of
                    // 966 and a height of 966*183/322 = 549.
                    layoutParams.width = UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, 38);
                    layoutParams.height = (UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, 38)) * 183 / 322;
                    // Width and height are kept for the resized load below, so the decoded image
                    // matches the cell.
                    width = layoutParams.width;
                    height = layoutParams.height;
                    viewHolder.imageView.setLayoutParams(layoutParams);
                    viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case 2:
                    ViewGroup.LayoutParams layoutParams1 = viewHolder.imageView.getLayoutParams();
                    // Two pictures give square cells of side (W - 90*W/720)/2. Multiplying before
                    // dividing keeps the integer math exact for W = 1080: 90*1080/720 = 135, and
                    // (1080-135)/2 = 472.
                    layoutParams1.width = (UiUtil.getDisplayWidth(context) - 90 * UiUtil.getDisplayWidth(context) / 720) / 2;
                    layoutParams1.height = (UiUtil.getDisplayWidth(context) - 90 * UiUtil.getDisplayWidth(context) / 720) / 2;
                    width = layoutParams1.width;
                    height = layoutParams1.height;
                    viewHolder.imageView.setLayoutParams(layoutParams1);
                    viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case 3:
                    ViewGroup.LayoutParams layoutParams2 = viewHolder.imageView.getLayoutParams();
                    // Three pictures give square cells of side (W - 96*W/720)/3, e.g. W = 720
                    // gives (720-96)/3 = 208.
                    layoutParams2.width = (UiUtil.getDisplayWidth(context) - 96 * UiUtil.getDisplayWidth(context) / 720) / 3;
                    layoutParams2.height = (UiUtil.getDisplayWidth(context) - 96 * UiUtil.getDisplayWidth(context) / 720) / 3;
                    width = layoutParams2.width;
                    height = layoutParams2.height;
                    viewHolder.imageView.setLayoutParams(layoutParams2);
                    viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                default:
                    ViewGroup.LayoutParams layoutParams3 = viewHolder.imageView.getLayoutParams();
                    // More than three pictures give square cells of side (W minus 48 dp)/3. For
                    // example, with W = 1080 and 48 dp as 144 px, the side is (1080-144)/3 = 312.
                    layoutParams3.width = (UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, 48)) / 3;
                    layoutParams3.height = (UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, 48)) / 3;
                    width = layoutParams3.width;
                    height = layoutParams3.height;
                    viewHolder.imageView.setLayoutParams(layoutParams3);
                    viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
            }

            // For video files, file_ext holds JSON that Gson parses into FileExtResponse, and its
            // cover_url becomes the thumbnail. All other types load file_uid directly as the image
            // source.
            if (pics.get(position).getFile_type() == 3) {
                String fileEx = pics.get(position).getFile_ext();
                Gson gson = new Gson();
                FileExtResponse fileExtResponse = gson.fromJson(fileEx, FileExtResponse.class);
                String cover_url = fileExtResponse.getCover_url();
                FrescoUtils.loadResizeImage(cover_url, viewHolder.imageView, width, height);

            } else {
                FrescoUtils.loadResizeImage(pics.get(position).getFile_uid(), viewHolder.imageView, width, height);
            }
            // The listener is set again on each call, and a null listener makes taps do nothing.
            // Every cell fires the same callback without a position.
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickImgListener != null) {
                        mOnClickImgListener.onClick();
                    }
                }
            });
        } else {
            // With an empty list, the image and all three markers in the cell are hidden.
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.imageVoice.setVisibility(View.GONE);
            viewHolder.imageVideo.setVisibility(View.GONE);
            viewHolder.imageLong.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Stored as the cell view's tag. imageView shows the picture, and the other three are marker
     * overlays switched by file type.
     */
    public class ViewHolder {
        public SimpleDraweeView imageView;
        public ImageView imageVideo;
        public ImageView imageVoice;
        public ImageView imageLong;
    }
    /**
     * Fired when any grid image is tapped. It takes no arguments, so the host decides the action,
     * such as opening the tour detail screen.
     */
    public interface onClickImgListener {
        void onClick();
    }
}
