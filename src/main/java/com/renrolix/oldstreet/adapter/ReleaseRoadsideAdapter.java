/*
 * Grid adapter for the entries picked for a roadside release, where each entry is a video, an
 * image with or without audio, or an "add" placeholder, showing at most nine cells. It works on
 * the caller's list in place: delete clicks edit that list and refresh, and getView reports the
 * layout state to the listener from the first entry's kind and the list size. The add cell asks
 * the listener to open a dialog, and tapping an item packs its fields into a FileBean and opens
 * PictureDetailEditorActivity. Tag is copied into the dialog call and into every FileBean it
 * builds.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.photo.PictureDetailEditorActivity;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.model.bean.ReleaseRoadsideMsgBean;
import com.renrolix.oldstreet.utils.FrescoUtils;

import java.util.List;

public class ReleaseRoadsideAdapter extends BaseAdapter {
    /**
     * Identifies this adapter instance to the listener's showDialog and to FileBean.tagNum.
     */
    private int Tag = 0;
    private Context context;
    private List<ReleaseRoadsideMsgBean> list;
    private boolean isShowAdd = true;

    private OnClickLImpl mOnClickLImpl;

    public ReleaseRoadsideAdapter(Context context, List<ReleaseRoadsideMsgBean> list, int Tag) {
        this.context = context;
        this.list = list;
        this.Tag = Tag;
    }

    public void setOnClickLImpl(OnClickLImpl mOnClickLImpl) {
        this.mOnClickLImpl = mOnClickLImpl;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the grid to show the
     * new list.
     */
    public void setAdapterList(List<ReleaseRoadsideMsgBean> list) {
        this.list = list;
    }

    /**
     * Returns the live list, so the caller sees the removals made by delete clicks.
     */
    public List<ReleaseRoadsideMsgBean> getAdapterList() {
        return list;
    }

    public int getAdapterTag() {
        return Tag;
    }

    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

    public boolean isShowAdd() {
        return isShowAdd;
    }

    @Override
    public int getCount() {
        // Lists of ten or more entries show only their first nine; e.g. 12 entries give 9 cells.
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
            // Inflated without a parent; the holder is kept in the view's tag so recycled views
            // skip the lookups.
            convertView = View.inflate(context, R.layout.item_release_roadside, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Everything is hidden first because a recycled view still carries the visibility set for
        // its previous item.
        holder.imgItem.setVisibility(View.GONE);
        holder.imgItemLogo.setVisibility(View.GONE);
        holder.imgItemDel.setVisibility(View.GONE);
        holder.imgAdd.setVisibility(View.GONE);

        // Each entry needs a non-null class, since equals is called on it; "add" shows only the
        // add button, any other kind shows the thumbnail and delete button.
        if (list.get(position).getClassX().equals("add")){
            holder.imgAdd.setVisibility(View.VISIBLE);
        }else{
            holder.imgItem.setVisibility(View.VISIBLE);
            holder.imgItemDel.setVisibility(View.VISIBLE);
        }


        FrescoUtils.loadImage(list.get(position).getThumb(), holder.imgItem);
        // Badge choice: video icon for a video, voice icon for an image with a non-empty audio
        // URL, otherwise the badge stays hidden from the reset above.
        if (list.get(position).getClassX().equals("video")){
            holder.imgItemLogo.setVisibility(View.VISIBLE);
            holder.imgItemLogo.setImageResource(R.drawable.video_icon2);
        }else if (list.get(position).getClassX().equals("image") && list.get(position).getAudio_url() != null && list.get(position).getAudio_url().length() > 0){
            holder.imgItemLogo.setVisibility(View.VISIBLE);
            holder.imgItemLogo.setImageResource(R.drawable.voice_icon2);
        }

        // Runs on every getView call, so the listener can get the same callback many times per
        // layout; e.g. [image, add] gives showOneImageView, [image, image, add] gives
        // showMoreImageView, and a first entry that is a video or add gives isDoneHintView.
        if (list.size() > 0){

            if (list.get(0).getClassX().equals("image")){
                if (list.size() == 2){
                    if (mOnClickLImpl != null){
                        mOnClickLImpl.showOneImageView();
                    }
                }else{
                    if (mOnClickLImpl != null){
                        mOnClickLImpl.showMoreImageView();
                    }
                }
            }else{
                if (mOnClickLImpl != null){
                    mOnClickLImpl.isDoneHintView();
                }
            }
        }


        holder.imgAdd.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mOnClickLImpl != null){
                    // Passes the list size minus one; e.g. [image, image, add] gives 2.
                    mOnClickLImpl.showDialog(Tag, list.size() -1);
                }
            }
        });

        holder.imgItemDel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Deleting a video empties the whole list and leaves a single add entry; any other
                // kind removes only its own position, which was captured when the cell was bound.
                if (list.get(position).getClassX().equals("video")){
                    list.clear();
                    ReleaseRoadsideMsgBean releaseRoadsideMsgBean = new ReleaseRoadsideMsgBean();
                    releaseRoadsideMsgBean.setClassX("add");
                    list.add(releaseRoadsideMsgBean);
                }else{
                    list.remove(position);
                }

                // Rebinding gives every cell listeners with fresh positions after the removal.
                ReleaseRoadsideAdapter.this.notifyDataSetChanged();
            }
        });

        holder.imgItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Non-video entries go out as type 1 with the audio URL in resId when one exists,
                // else as type 0; videos go out as type 2 with the video id.
                if (!list.get(position).getClassX().equals("video")){
                    FileBean fileBean = new FileBean();
                    fileBean.url = list.get(position).getThumb();
                    fileBean.file_url = list.get(position).getThumb();
                    fileBean.tagNum = Tag;
                    fileBean.tagSize = position;
                    if (list.get(position).getAudio_url() != null && list.get(position).getAudio_url().length() > 0){
                        fileBean.type = 1;
                        fileBean.resId = list.get(position).getAudio_url();
                    }else{
                        fileBean.type = 0;
                    }

                    if (list.get(position).getHourTime() != null && list.get(position).getHourTime().length() > 0){
                        fileBean.hourTime = list.get(position).getHourTime();
                    }
                    if (list.get(position).getYearTime() != null && list.get(position).getYearTime().length() > 0){
                        fileBean.yearTime = list.get(position).getYearTime();
                    }

                    if (list.get(position).getAddress_name() != null && list.get(position).getAddress_name().length() > 0){
                        fileBean.location = list.get(position).getAddress_name();
                    }
                    if (list.get(position).getAddress_id() != null && list.get(position).getAddress_id().length() > 0){
                        // Integer.valueOf throws NumberFormatException if the address id is not a
                        // whole number.
                        fileBean.place_id = Integer.valueOf(list.get(position).getAddress_id());
                    }

                    Intent intent = new Intent(context, PictureDetailEditorActivity.class);
                    intent.putExtra("push_phpto_single",fileBean);
                    context.startActivity(intent);
                }else{
                    FileBean fileBean = new FileBean();
                    fileBean.url = list.get(position).getThumb();
                    fileBean.file_url = list.get(position).getThumb();
                    fileBean.tagNum = Tag;
                    fileBean.tagSize = position;
                    fileBean.type = 2;
                    fileBean.resId = list.get(position).getVideo_id();
                    // Long.parseLong throws if the file id is null or not numeric, so a video
                    // entry needs a numeric file id.
                    fileBean.file_id = Long.parseLong(list.get(position).getFile_id());
                    if (list.get(position).getHourTime() != null && list.get(position).getHourTime().length() > 0){
                        fileBean.hourTime = list.get(position).getHourTime();
                    }
                    if (list.get(position).getYearTime() != null && list.get(position).getYearTime().length() > 0){
                        fileBean.yearTime = list.get(position).getYearTime();
                    }

                    if (list.get(position).getAddress_name() != null && list.get(position).getAddress_name().length() > 0){
                        fileBean.location = list.get(position).getAddress_name();
                    }
                    if (list.get(position).getAddress_id() != null && list.get(position).getAddress_id().length() > 0){
                        fileBean.place_id = Integer.valueOf(list.get(position).getAddress_id());
                    }

                    Intent intent = new Intent(context, PictureDetailEditorActivity.class);
                    intent.putExtra("push_phpto_single",fileBean);
                    context.startActivity(intent);
                }
            }
        });


        return convertView;
    }


    /**
     * Callbacks from this adapter: showDialog from the add cell, and the three layout-state calls
     * from getView.
     */
    public interface OnClickLImpl {
        void showDialog(int Tag, int size);
        void playVideo(String videoId,String thumb);
        void showOneImageView();
        void showMoreImageView();
        void isDoneHintView();
    }

    /**
     * Caches the four views of one cell.
     */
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
