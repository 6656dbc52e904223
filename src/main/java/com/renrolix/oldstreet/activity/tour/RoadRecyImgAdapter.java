/*
 * Shows up to three media tiles from a list of file records, sizing the tiles by how many there
 * are and marking voice, video and long images with badge icons. The constructor cuts the caller's
 * list down to its first three entries. onBindViewHolder computes the tile size from the screen
 * width and picks an image id: the file uid, or a video's cover url parsed from the file_ext JSON.
 * It adds a size suffix through StringUtils.toGetPath and loads the result with Fresco. Every tile
 * click calls the same listener, which is not told which tile was tapped.
 */
package com.renrolix.oldstreet.activity.tour;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.FileBean;
import com.renrolix.oldstreet.model.FileExtResponse;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 路书图片
 */
public class RoadRecyImgAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FileBean> files;
    private OnImgClickListener onImgClickListener;
    private final Gson gson;
    private ViewGroup.MarginLayoutParams params = null;
    /**
     * Both values are in dp: leftP is the side margin, counted once for each side of the row, and
     * pad is the gap between tiles.
     */
    private float leftP = 19.0f;
    private float pad = 8f;

    public RoadRecyImgAdapter(Context context, List<FileBean> list, OnImgClickListener onImgClickListener) {
        this.context = context;
        this.files = list;
        this.onImgClickListener = onImgClickListener;
        gson = new Gson();

        // The list passed in is trimmed in place, so the caller also sees only the first three
        // entries afterwards; for example, five files leave files one to three. The list must not
        // be null, since size() is called on it.
        if (this.files.size() > 3) {//最多只显示3张图片
            tempLists = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                tempLists.add(this.files.get(i));
            }
            this.files.clear();
            this.files.addAll(tempLists);
        }
    }

    /**
     * Set only when the constructor trims a list longer than three entries.
     */
    private List<FileBean> tempLists;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_road_img, parent, false);
        return new RecyImgViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // An empty or null list binds nothing, although getItemCount already returns 0 in that
        // case.
        if (files != null && files.size() > 0) {

            RecyImgViewHolder viewHolder = (RecyImgViewHolder) holder;

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onImgClickListener != null) {
                        onImgClickListener.onImgClick();
                    }
                }
            });

            // One tile fills the width and is 182 dp high. Two or three tiles are squares sized
            // from the screen width, less 46 dp or 54 dp of margins and gaps, divided by the
            // count, plus 0.5 to round. For example, if 46 dp is 138 px on a 1080 px screen, two
            // tiles are each (1080 - 138) / 2 + 0.5 = 471.5, which truncates to 471 px.
            switch (files.size()) {
                case 1:
                    params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , UiUtil.dip2px(context, 182));
                    break;
                case 2:
                    int width = UiUtil.getDisplayWidth(context);
                    int widthD = UiUtil.dip2px(context, leftP * 2 + pad);
                    float imgWH1 = (width - widthD) / 2f + .5f;
                    params = new ViewGroup.MarginLayoutParams((int) imgWH1, (int) imgWH1);
                    break;
                case 3:
                    int width2 = UiUtil.getDisplayWidth(context);
                    int widthD2 = UiUtil.dip2px(context, leftP * 2 + pad * 2);
                    float imgWH2 = (width2 - widthD2) / 3f + .5f;
                    params = new ViewGroup.MarginLayoutParams((int) imgWH2, (int) imgWH2);

                    break;
            }
            Log.e("TAG===", "onBindViewHolder: size====" + files.size());
            // params is one shared field that every bind overwrites; a new object is made each
            // time before it is assigned to the item.
            viewHolder.itemView.setLayoutParams(params);
            FileBean fileBean = files.get(position);

            String vc_fileid = null;

            // Type 0 with a non-empty file_ext is treated as voice and shows only the voice badge.
            // Without file_ext it is treated as an image and gets the long badge when
            // FrescoUtils.isLongImg accepts the uid.
            if (fileBean.getFile_type() == 0) {

                vc_fileid = fileBean.getFile_uid();

                if (!TextUtils.isEmpty(fileBean.getFile_ext())) {//声音

                    viewHolder.itemIvVideo.setVisibility(View.GONE);
                    viewHolder.itemIvVoice.setVisibility(View.VISIBLE);
                    viewHolder.itemIvLong.setVisibility(View.GONE);

                } else {

                    viewHolder.itemIvVideo.setVisibility(View.GONE);
                    viewHolder.itemIvVoice.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(vc_fileid) && FrescoUtils.isLongImg(vc_fileid)) {
                        viewHolder.itemIvLong.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.itemIvLong.setVisibility(View.GONE);
                    }

                }
            } else if (fileBean.getFile_type() == 3) {//视频

                // For type 3 the image comes from the cover_url in file_ext. If file_ext is empty,
                // vc_fileid stays null and no image is loaded. Types other than 0 and 3 change no
                // badges and load no image.
                viewHolder.itemIvVideo.setVisibility(View.VISIBLE);
                viewHolder.itemIvVoice.setVisibility(View.GONE);
                viewHolder.itemIvLong.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(fileBean.getFile_ext())) {

                    FileExtResponse fileExtResponse = gson.fromJson(fileBean.getFile_ext(), FileExtResponse.class);
                    vc_fileid = fileExtResponse.getCover_url();
                }
            }

            if (!TextUtils.isEmpty(vc_fileid)) {

                String finalStr;

                // Several tiles request the 310 size variant; a single large tile requests the 800
                // variant.
                if (files.size() > 1) {
                    finalStr = StringUtils.toGetPath(vc_fileid, "_310x310");
                } else {
                    finalStr = StringUtils.toGetPath(vc_fileid, "_800x800");
                }

                Log.e("TAG-->", "onBindViewHolder: -->" + finalStr);

                FrescoUtils.loadImage(finalStr, viewHolder.itemSvImg);

            }
        }

    }


    //缩略图
    private String suoluetu(String url) {
        // Inserts _310x310 before the last dot, so a/b.jpg becomes a/b_310x310.jpg. A url with no
        // dot, or with its only dot at index 0, is returned unchanged.
        if (url.lastIndexOf(".") > 0) {
            String s = url.substring(url.lastIndexOf("."), url.length());
            int start = url.lastIndexOf(".");
            String s1 = url.substring(0, start);
            String x310 = "_310x310";
            url = s1 + x310 + s;
        }

        return url;
    }

    private String suoluetu_800(String url) {
        // Works like suoluetu but with _800x800, so x.png becomes x_800x800.png.
        if (url.lastIndexOf(".") > 0) {
            String s = url.substring(url.lastIndexOf("."), url.length());
            int start = url.lastIndexOf(".");
            String s1 = url.substring(0, start);
            String x800 = "_800x800";
            url = s1 + x800 + s;
        }
        return url;
    }

    @Override
    public int getItemCount() {
        // With a list longer than three, the count is still at most 3 because the constructor
        // trimmed the list.
        return files == null ? 0 : files.size();
    }

    /**
     * Holds the four views of item_road_img: the Fresco image plus the video, long-image and voice
     * badges.
     */
    class RecyImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sv_img)
        SimpleDraweeView itemSvImg;
        @BindView(R.id.item_iv_video)
        ImageView itemIvVideo;
        @BindView(R.id.item_iv_long)
        ImageView itemIvLong;
        @BindView(R.id.item_iv_voice)
        ImageView itemIvVoice;

        public RecyImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Takes no arguments, so a receiver cannot tell which tile was clicked.
     */
    public interface OnImgClickListener {
        void onImgClick();
    }
}
