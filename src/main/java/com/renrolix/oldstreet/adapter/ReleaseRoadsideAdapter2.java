/*
 * Grid adapter for the same kinds of entries and the same cell layout as ReleaseRoadsideAdapter,
 * showing at most nine cells, but it leaves more to the listener. Delete removes the entry from
 * the shared list and then asks the listener to refresh, image taps pass their position to
 * jumpPhono, and video taps pass the video id and thumbnail to playVideo. It keeps no tag and
 * sends no layout-state callbacks from getView.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.ReleaseRoadsideMsgBean;
import com.renrolix.oldstreet.utils.FrescoUtils;

import java.util.List;

public class ReleaseRoadsideAdapter2 extends BaseAdapter {
    private Context context;
    private List<ReleaseRoadsideMsgBean> list;
    private boolean isShowAdd = true;

    private OnClickLImpl mOnClickLImpl;

    public ReleaseRoadsideAdapter2(Context context, List<ReleaseRoadsideMsgBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickLImpl(OnClickLImpl mOnClickLImpl) {
        this.mOnClickLImpl = mOnClickLImpl;
    }

    /**
     * Only swaps the reference; the caller must refresh the grid.
     */
    public void setAdapterList(List<ReleaseRoadsideMsgBean> list) {
        this.list = list;
    }

    public List<ReleaseRoadsideMsgBean> getAdapterList() {
        return list;
    }

    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

    public boolean isShowAdd() {
        return isShowAdd;
    }

    @Override
    public int getCount() {
        // Ten or more entries are cut to nine cells; e.g. 11 entries show 9.
        if (list.size() < 10){
            return list.size();
        }else{
            return 9;
        }

    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_release_roadside, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset because a recycled view keeps the visibility of its previous item.
        holder.imgItem.setVisibility(View.GONE);
        holder.imgItemLogo.setVisibility(View.GONE);
        holder.imgItemDel.setVisibility(View.GONE);
        holder.imgAdd.setVisibility(View.GONE);

        // Each entry needs a non-null class; "add" shows only the add button, other kinds show
        // thumbnail and delete.
        if (list.get(position).getClassX().equals("add")){
            holder.imgAdd.setVisibility(View.VISIBLE);
        }else{
            holder.imgItem.setVisibility(View.VISIBLE);
            holder.imgItemDel.setVisibility(View.VISIBLE);
        }


        FrescoUtils.loadImage(list.get(position).getThumb(), holder.imgItem);
        // Video icon for videos, voice icon for images with a non-empty audio URL; otherwise no
        // badge.
        if (list.get(position).getClassX().equals("video")){
            holder.imgItemLogo.setVisibility(View.VISIBLE);
            holder.imgItemLogo.setImageResource(R.drawable.video_icon2);
        }else if (list.get(position).getClassX().equals("image") && list.get(position).getAudio_url() != null && list.get(position).getAudio_url().length() > 0){
            holder.imgItemLogo.setVisibility(View.VISIBLE);
            holder.imgItemLogo.setImageResource(R.drawable.voice_icon2);
        }


        holder.imgAdd.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mOnClickLImpl != null){
                    // Passes the list size minus one; e.g. [image, add] gives 1.
                    mOnClickLImpl.showDialog(list.size() -1);
                }
            }
        });

        holder.imgItemDel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // This adapter does not refresh itself; until notifyData redraws the grid, other
                // cells still hold their old positions, so the listener must refresh right away.
                list.remove(position);
                if (mOnClickLImpl != null){
                    mOnClickLImpl.notifyData();
                }
            }
        });

        holder.imgItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Any entry that is not a video, add included, goes to jumpPhono with its
                // position; videos go to playVideo.
                if (!list.get(position).getClassX().equals("video")){
                    if (mOnClickLImpl != null){
                        mOnClickLImpl.jumpPhono(position);
                    }
                }else{
                    if (mOnClickLImpl != null){
                        mOnClickLImpl.playVideo(list.get(position).getVideo_id(),list.get(position).getThumb());

                    }
                }
            }
        });


        return convertView;
    }


    /**
     * Every action leaves the adapter through these callbacks; without a listener, only delete
     * still changes the list.
     */
    public interface OnClickLImpl {
        void showDialog(int size);
        void playVideo(String videoId,String thumb);
        void notifyData();
        void jumpPhono(int position);
    }

    class ViewHolder {
        protected SimpleDraweeView imgItem;
        protected ImageView imgItemLogo;
        protected ImageView imgItemDel;
        protected ImageView imgAdd;

        public ViewHolder(View view) {
            imgItem = (SimpleDraweeView) view.findViewById(R.id.imgItem);
            imgItemLogo = (ImageView) view.findViewById(R.id.imgItemLogo);
            imgItemDel = (ImageView) view.findViewById(R.id.imgItemDel);
            imgAdd = (ImageView) view.findViewById(R.id.imgAdd);
        }
    }

}
