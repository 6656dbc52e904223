/*
 * Supplies views for an AdapterView of RoadsideCoverBean media, each showing a thumbnail, a voice
 * or video badge, and a mark when the item is the cover. getView reuses convertView through a
 * ViewHolder kept in its tag, resets the badge and mark, then applies the file_type rules. Taps
 * report only the item index to OnClickLImpl, and the caller resolves it against its own data. The
 * list reference is shared with the caller and must be non-null, because getCount reads its size
 * directly.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.RoadsideCoverBean;
import com.renrolix.oldstreet.utils.FrescoUtils;

import java.util.List;

public class RoadsideCoverAdapter extends BaseAdapter {

    private List<RoadsideCoverBean> list; // 数据集合
    private Context context; // 上下文环境
    /**
     * Optional; without it taps are ignored.
     */
    private OnClickLImpl mOnClickLImpl;

    public RoadsideCoverAdapter(Context context, List<RoadsideCoverBean> temp) {
        super();
        this.list = temp;
        this.context = context;
    }

    public void setOnClickLImpl(OnClickLImpl temp){
        this.mOnClickLImpl = temp;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // 加载布局
            convertView = View.inflate(context, R.layout.item_roadside_cover,
                    null);
            // 初始化ViewHolder
            holder = new ViewHolder(convertView);
            // 缓存ViewHolder到当前的条目对象
            convertView.setTag(holder);
        } else {
            // 当前条目子元素的对象
            holder = (ViewHolder) convertView.getTag();
        }

        //重置状态
        holder.rlOk.setVisibility(View.GONE);
        // Recycled views keep the badge and cover mark of their previous item, so both are hidden
        // and the image re-shown before the new state is applied.
        holder.imgItemLogo.setVisibility(View.GONE);
        holder.imgItem.setVisibility(View.VISIBLE);

        //渲染UI
        //图片
        if(list.get(position).file_type == 0){
            // For images, file_uid is used directly as the image path. Any non-empty file_ext
            // counts as attached voice, without parsing it.
            FrescoUtils.loadImage(list.get(position).file_uid,holder.imgItem);//加载封面
            //语音
            if(list.get(position).file_ext!=null && list.get(position).file_ext.length()>0){
                //有语音
                holder.imgItemLogo.setVisibility(View.VISIBLE);
                holder.imgItemLogo.setImageResource(R.drawable.voice_icon2);
            }
        }

        //视频
        if(list.get(position).file_type == 3){
            holder.imgItemLogo.setVisibility(View.VISIBLE);
            // Video badge is set before the cover parse, so it shows even when no cover loads.
            holder.imgItemLogo.setImageResource(R.drawable.video_icon2);
            // Type 3 needs file_ext to be JSON with cover_url. A null or empty ext makes Gson return
            // null, and then no cover is loaded.
            RoadsideCoverBean.VideoFileExt coverLoad = new Gson().fromJson(
                    list.get(position).file_ext,
                    new TypeToken<RoadsideCoverBean.VideoFileExt>() {
                    }.getType()
            );
            if(coverLoad != null){
                FrescoUtils.loadImage(coverLoad.cover_url,holder.imgItem);//加载封面
            }
        }

        // The cover mark is independent of type and can appear on images and videos alike.
        if(list.get(position).is_cover){
            holder.rlOk.setVisibility(View.VISIBLE);
        }

        //点击事件
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前位置 回传
                if(mOnClickLImpl!=null){
                    // Passes the bound position, captured as final when getView ran.
                    mOnClickLImpl.clickItem(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the four child lookups so findViewById runs once per inflated view, not on each
     * getView.
     */
    class ViewHolder {
        protected SimpleDraweeView imgItem;
        protected ImageView imgItemLogo;
        protected RelativeLayout rlOk;
        protected RelativeLayout rlItem;

        public ViewHolder(View view) {
            imgItem = (SimpleDraweeView) view.findViewById(R.id.imgItem);
            imgItemLogo = (ImageView) view.findViewById(R.id.imgItemLogo);
            rlOk = (RelativeLayout) view.findViewById(R.id.rlThisOk);
            rlItem = (RelativeLayout) view.findViewById(R.id.rlItem);
        }
    }

    /**
     * Receives the index of the tapped item; implementations read the item from their own list.
     */
    public interface OnClickLImpl {
        void clickItem(int index);
    }
}
