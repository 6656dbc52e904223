/*
 * Feeds a grid with up to three preview cells for a tour topic. The tour files and any road files
 * are merged into one list of tour file beans. getView sets the overlay icons from each file's
 * type and sizes the image cell from the display width, based on how many files the whole list
 * holds. It then loads the picture through FrescoUtils at that size, asking for a "_310x310"
 * variant whenever more than one file is present. setRoadData appends to the shared list without
 * calling notifyDataSetChanged, so a later call only shows once the adapter is refreshed.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.FileBean;
import com.renrolix.oldstreet.model.FileExtResponse;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class TourImageAdapter extends BaseAdapter {

    private Context context;
    /**
     * The first constructor keeps the caller's list itself, so a later setRoadData adds beans to
     * that list too. The four-argument constructor works on its own copy.
     */
    private List<TourBean.ChatTopicBean.FilesBean.FileBean> pics;

    /**
     * May be null, in which case image clicks do nothing.
     */
    private onClickImgListener mOnClickImgListener;

    public TourImageAdapter(Context context, List<TourBean.ChatTopicBean.FilesBean.FileBean> pics, onClickImgListener mOnClickImgListener) {
        this.context = context;
        this.pics = pics;
        this.mOnClickImgListener = mOnClickImgListener;
    }

    /**
     * Copies the tour list before road files are appended, leaving the caller's list unchanged. If
     * tourPics is null, pics stays null unless roadFiles is non-empty.
     */
    public TourImageAdapter(Context context, List<TourBean.ChatTopicBean.FilesBean.FileBean> tourPics, List<FileBean> roadFiles, onClickImgListener mOnClickImgListener) {
        this.context = context;
        this.pics = tourPics == null ? null : new ArrayList<TourBean.ChatTopicBean.FilesBean.FileBean>(tourPics);
        setRoadData(roadFiles);
        this.mOnClickImgListener = mOnClickImgListener;
    }

    /**
     * Each road FileBean becomes a new tour bean carrying only ext, type and uid, appended after
     * the existing entries. Calling this twice with the same list appends the files twice. A null
     * or empty list returns early, so pics may remain null.
     */
    public void setRoadData(List<FileBean> roadFiles) {
        if (roadFiles == null || roadFiles.size() == 0) {
            return;
        }
        if (pics == null) {
            pics = new ArrayList<TourBean.ChatTopicBean.FilesBean.FileBean>();
        }
        for (FileBean fileBean : roadFiles) {
            TourBean.ChatTopicBean.FilesBean.FileBean bean = new TourBean.ChatTopicBean.FilesBean.FileBean();
            bean.setFile_ext(fileBean.getFile_ext());
            bean.setFile_type(fileBean.getFile_type());
            bean.setFile_uid(fileBean.getFile_uid());
            pics.add(bean);
        }
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so the view asks for no cells and getView never reads null
        // pics.
        if (pics == null) {
            return 0;
        }
        // Caps the grid at three cells. With five files, positions 0 to 2 are shown, but getView
        // sizes cells by pics.size() (five), so the default layout case applies.
        if (pics.size() > 3) {
            return 3;
        }
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // These stay 0 unless the size switch below sets them, and they become the resize target
        // passed to FrescoUtils.
        int width = 0, height = 0;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv, null);
            holder = new ViewHolder();
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.iv_gv);
            holder.imageVideo = (ImageView) convertView.findViewById(R.id.img_video);
            holder.imageVoice = (ImageView) convertView.findViewById(R.id.img_voice);
            holder.imageLong = (ImageView) convertView.findViewById(R.id.img_long);
            holder.tvLink = (TextView) convertView.findViewById(R.id.tv_link);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (!pics.isEmpty()) {
            TourBean.ChatTopicBean.FilesBean.FileBean fileBean = pics.get(position);
            int fileType = fileBean.getFile_type();
            // Each branch sets all four overlays because recycled holders keep the previous cell's
            // visibility. Type -1 shows file_ext as link text, and 3 shows the video icon. Type 0
            // shows the voice icon when ext is non-empty and otherwise checks the uid for a long
            // image. Any other type hides everything.
            if (fileType == -1) {
                holder.tvLink.setVisibility(View.VISIBLE);
                holder.tvLink.setText(fileBean.getFile_ext());
                holder.imageVideo.setVisibility(View.GONE);
                holder.imageVoice.setVisibility(View.GONE);
                holder.imageLong.setVisibility(View.GONE);
            } else if (fileType == 3) {
                holder.tvLink.setVisibility(View.GONE);
                holder.imageVideo.setVisibility(View.VISIBLE);//显示视频图标
                holder.imageVoice.setVisibility(View.GONE);
                holder.imageLong.setVisibility(View.GONE);
            } else if (fileType == 0) {
                holder.tvLink.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(fileBean.getFile_ext())) {
                    holder.imageVoice.setVisibility(View.VISIBLE);//显示声音图标
                    holder.imageVideo.setVisibility(View.GONE);
                    holder.imageLong.setVisibility(View.GONE);
                } else {

                    if (FrescoUtils.isLongImg(fileBean.getFile_uid())) {
                        holder.imageVoice.setVisibility(View.GONE);
                        holder.imageVideo.setVisibility(View.GONE);
                        holder.imageLong.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageVoice.setVisibility(View.GONE);
                        holder.imageVideo.setVisibility(View.GONE);
                        holder.imageLong.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.tvLink.setVisibility(View.GONE);
                holder.imageVideo.setVisibility(View.GONE);
                holder.imageVoice.setVisibility(View.GONE);
                holder.imageLong.setVisibility(View.GONE);
            }
            // Uses the full list size, not the capped count. Example at width 1080 with dip2px(38)
            // giving 114: one file gets 966 by 966*183/322 = 549. Two files get (1080-135)/2 = 472
            // square. Three files get (1080-144)/3 = 312 square.
            switch (pics.size()) {
                case 1: {
                    ViewGroup.LayoutParams ll = holder.imageView.getLayoutParams();
                    ll.width = UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, 76f / 2);
                    ll.height = (UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, 76f / 2)) * 183 / 322;
                    width = ll.width;
                    height = ll.height;
                    holder.imageView.setLayoutParams(ll);
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                break;
                case 2: {
                    ViewGroup.LayoutParams ll = holder.imageView.getLayoutParams();
                    ll.width = (UiUtil.getDisplayWidth(context) - 90 * UiUtil.getDisplayWidth(context) / 720) / 2;//滑动区域减去间隔（内+外）除以2
                    ll.height = ll.width;
                    width = ll.width;
                    height = ll.height;
                    holder.imageView.setLayoutParams(ll);
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                break;
                case 3: {
                    ViewGroup.LayoutParams ll = holder.imageView.getLayoutParams();
                    ll.width = (UiUtil.getDisplayWidth(context) - 96 * UiUtil.getDisplayWidth(context) / 720) / 3;//滑动区域减去间隔*2除以3
                    ll.height = ll.width;
                    width = ll.width;
                    height = ll.height;
                    holder.imageView.setLayoutParams(ll);
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                break;
                default: {
                    ViewGroup.LayoutParams ll = holder.imageView.getLayoutParams();
                    // Four or more files use a dp-based gap, which matches case 3 only when
                    // dip2px(48) equals 96*W/720 (144 at W = 1080 and density 3).
                    ll.width = (UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, 96f / 2)) / 3;//滑动区域减去间隔（内+外）除以3
                    ll.height = ll.width;
                    width = ll.width;
                    height = ll.height;
                    holder.imageView.setLayoutParams(ll);
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                break;
            }

            // For videos, file_ext must hold JSON that Gson can map to FileExtResponse. The cover
            // URL, not file_uid, is what gets loaded.
            if (pics.get(position).getFile_type() == 3) {
                String file_ext = pics.get(position).getFile_ext();
                FileExtResponse extResponse = new Gson().fromJson(file_ext, FileExtResponse.class);
                String video_url = extResponse.getCover_url();
                // A single file loads the full-size cover. With several files, the thumbnail
                // variant is requested.
                FrescoUtils.loadResizeImage(pics.size() > 1 ? suoluetu(video_url) : video_url, holder.imageView, width, height);
            } else {
                String url = pics.get(position).getFile_uid();
                if (pics.size() > 1) {
                    url = suoluetu(url);
                }

                Log.e("TAG-->", "getView: --->" + url);
                FrescoUtils.loadResizeImage(url, holder.imageView, width, height);
            }

            // The callback receives no position, so every cell reports the same event. The
            // listener field is read at click time.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickImgListener != null) {
                        mOnClickImgListener.onClick();
                    }
                }
            });
        } else {
            // When the list is empty, the image and all three icons are hidden. tvLink keeps
            // whatever state the recycled holder had.
            holder.imageView.setVisibility(View.GONE);
            holder.imageVoice.setVisibility(View.GONE);
            holder.imageVideo.setVisibility(View.GONE);
            holder.imageLong.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 获取缩略图地址：在扩展名前插入 "_310x310"
     *
     * @param url 原图地址
     * @return 缩略图地址
     */
    private String suoluetu(String url) {
        // Returns the URL unchanged when it has no dot or only a leading one. Otherwise
        // "img/p.jpg" becomes "img/p_310x310.jpg" by splitting at the last dot.
        if (url.lastIndexOf(".") <= 0) {
            return url;
        }
        String format = url.substring(url.lastIndexOf("."), url.length());
        String s = url.substring(0, url.lastIndexOf("."));
        return s + "_310x310" + format;
    }

    /**
     * Cached on the inflated view's tag so findViewById runs only for newly inflated cells.
     * imageView is the Fresco drawee that receives the loaded picture.
     */
    public class ViewHolder {
        public SimpleDraweeView imageView;
        public ImageView imageVideo;
        public ImageView imageVoice;
        public ImageView imageLong;
        public TextView tvLink;
    }

    /**
     * Implemented by the owner of the grid to react to a tap on any cell.
     */
    public interface onClickImgListener {
        void onClick();
    }
}
