/*
 * Lays out a grid of equal-width media thumbnails for a route. Each row gets margins, a width
 * derived from the display, a height scaled from the size encoded in the picture path, a thumbnail
 * and a badge for its file type. onBindViewHolder calls layoutImage, which relies on getHight and
 * setMargins, and then routes row taps to the WaterclickItem callback with the tapped item.
 * dataList is held by reference and read both at bind time and at tap time.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.FileExtResponse;
import com.renrolix.oldstreet.model.RoadWaterBean;
import com.renrolix.oldstreet.model.TourBean2;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class WaterFallAdapter extends RecyclerView.Adapter {

    List<TourBean2> list = new ArrayList<>();

    private List<RoadWaterBean.GetChatTopicFileListResponseBean.ChatTopicFilesBean.ChatTopicFileBean> dataList;

    private Context context;

    private WaterclickItem waterclickItem;

    /**
     * waterclickItem may be null, in which case taps are ignored.
     */
    public WaterFallAdapter(Context context, List<RoadWaterBean.GetChatTopicFileListResponseBean.ChatTopicFilesBean.ChatTopicFileBean> dataList, WaterclickItem waterclickItem) {
        this.context = context;
        this.dataList = dataList;
        this.waterclickItem = waterclickItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_water_fall, parent, false);
        return new WaterFallHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns WaterFallHolder.
        final WaterFallHolder waterFallHolder = (WaterFallHolder) holder;
        //调整margin并加载图片
        layoutImage(waterFallHolder, position);
        //设置点击事件
        waterFallHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waterclickItem != null) {
                    // The item is read from dataList when tapped, using the position captured at
                    // bind time.
                    waterclickItem.onClickImg(dataList.get(position));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();

    }

    class WaterFallHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sd_img)
        SimpleDraweeView ivBg;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.iv_voice)
        ImageView ivVoice;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.rl_parent)
        RelativeLayout rlParent;


        public WaterFallHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 按图片尺寸调整条目大小并加载缩略图
     */
    private void layoutImage(WaterFallHolder waterFallHolder, int position) {

        // The first two positions get a top margin of 39 instead of 5, so the top row sits lower
        // than the rest. The values are passed as raw pixels.
        if (position == 0 || position == 1) {

            setMargins(waterFallHolder.rlParent, 5, 39, 5, 5);


        } else {

            setMargins(waterFallHolder.rlParent, 5, 5, 5, 5);
        }

        RoadWaterBean.GetChatTopicFileListResponseBean.ChatTopicFilesBean.ChatTopicFileBean chatTopicFileBean = dataList.get(position);
        String path = "";
        int file_type = chatTopicFileBean.getFile_type();
        // Type 3 takes its picture from cover_url in the JSON held in file_ext and shows the video
        // badge. Every branch sets all three badges because holders are recycled.
        if (file_type == 3) {
            String file_ext = chatTopicFileBean.getFile_ext();
            FileExtResponse fileExtResponse = new Gson().fromJson(file_ext, FileExtResponse.class);
            path = fileExtResponse.getCover_url();
            waterFallHolder.tvDistance.setVisibility(View.GONE);
            waterFallHolder.ivVoice.setVisibility(View.GONE);
            waterFallHolder.ivVideo.setVisibility(View.VISIBLE);
        } else if (file_type == 0) {
            // Type 0 uses file_uid as the picture. A non-empty file_ext shows the voice badge in
            // place of the distance label.
            String absolute_url = chatTopicFileBean.getFile_uid();
            path = absolute_url;
            String file_ext = chatTopicFileBean.getFile_ext();

            if (!TextUtils.isEmpty(file_ext)) {
                waterFallHolder.tvDistance.setVisibility(View.GONE);
                waterFallHolder.ivVoice.setVisibility(View.VISIBLE);
                waterFallHolder.ivVideo.setVisibility(View.GONE);
            } else {
                double distance = chatTopicFileBean.getDistance();
                // The distance is shown only when it is positive and is printed as the raw double,
                // so 1.5 becomes 1.5km.
                if (distance > 0) {
                    waterFallHolder.tvDistance.setVisibility(View.VISIBLE);
                    waterFallHolder.tvDistance.setText(distance + "km");
                } else {
                    waterFallHolder.tvDistance.setVisibility(View.GONE);
                }

                waterFallHolder.ivVoice.setVisibility(View.GONE);
                waterFallHolder.ivVideo.setVisibility(View.GONE);
            }

        } else {
            // Any other type leaves path empty. The row stays visible, getHight returns 50 and the
            // loader receives an empty path.
            waterFallHolder.tvDistance.setVisibility(View.GONE);
            waterFallHolder.ivVoice.setVisibility(View.GONE);
            waterFallHolder.ivVideo.setVisibility(View.GONE);
        }

        // A path ending in } hides the whole row and skips both sizing and loading.
        if (path.endsWith("}")) {
            waterFallHolder.rlParent.setVisibility(View.GONE);
            return;
        }
        waterFallHolder.rlParent.setVisibility(View.VISIBLE);
        // The width is half the display width after removing 86/720 of it, using integer math. A
        // 720 px display gives (720 - 86) / 2 = 317, and a 1080 px display gives (1080 - 129) / 2
        // = 475.
        int width = (UiUtil.getDisplayWidth(context) - UiUtil.getDisplayWidth(context) * 86 / 720) / 2;
        ViewGroup.LayoutParams layoutParams = waterFallHolder.ivBg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = getHight(path, width);
        waterFallHolder.ivBg.setLayoutParams(layoutParams);
        String newPath = path;
        // _460x460 is inserted before the last dot, so a/b.jpg becomes a/b_460x460.jpg. A path
        // with no dot, or a dot only at index 0, is loaded unchanged.
        if (path.lastIndexOf(".") > 0) {
            String end = path.substring(path.lastIndexOf("."), path.length());
            String name = path.substring(0, path.lastIndexOf("."));
            newPath = name + "_460x460" + end;
        }
        FrescoUtils.loadImage(newPath, waterFallHolder.ivBg);
    }

    /**
     * Returns 50 for an empty path or one ending in }. Otherwise it reads the two numbers between
     * the last - and the last dot and scales width by the second number over the first.
     */
    private int getHight(String path, int width) {
        int height = 50;

        if (TextUtils.isEmpty(path) || path.endsWith("}")) {
            return height;
        }

        // 文件名中 "-" 与扩展名之间为图片尺寸
        int endPos = path.lastIndexOf(".");
        int beginPos = path.lastIndexOf("-");
        String sizeStr = path.substring(beginPos + 1, endPos);
        String[] strs = sizeStr.split("x");
        int picHeigth = Integer.parseInt(strs[0]);
        int picWidth = Integer.parseInt(strs[1]);

        // For example, x-400x600.jpg with width 317 gives 317 * 600 / 400 = 475.5, which is
        // truncated to 475.
        height = (int) ((float) (width * picWidth) / picHeigth);

        return height;
    }


    /**
     * Does nothing unless the view's layout params support margins. requestLayout makes the new
     * margins take effect.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            p.setMargins(left, top, right, bottom);

            view.requestLayout();
        }
    }

    /**
     * Receives the item at the tapped position.
     */
    public interface WaterclickItem {
        void onClickImg(RoadWaterBean.GetChatTopicFileListResponseBean.ChatTopicFilesBean.ChatTopicFileBean chatTopicFileBean);

    }

}
