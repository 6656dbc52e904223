/*
 * Shows a book as a RecyclerView of pages, where each BookContentBean's type picks a cover, center
 * or last holder, and GlideUtils loads that page's picture. Center pages also parse their bookInfo
 * JSON into a page summary and attach a touch listener that turns a tap into opening the tapped
 * element's editor, picture browser or video player. The same listener starts a 500 ms timer on
 * press, and holding still long enough posts a sortingPage event on EventBus. All listeners share
 * the adapter's press coordinates, times, tick counter and Handler, and setIsScroll cancels the
 * timer while the list scrolls.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.EditContentActivity;
import com.renrolix.oldstreet.activity.photo.PictureBrowseActivity;
import com.renrolix.oldstreet.activity.video.SosoVideoActivity;
import com.renrolix.oldstreet.fragment.BookPageFragment;
import com.renrolix.oldstreet.model.bean.BookContentBean;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.utils.GlideUtils;
import com.renrolix.oldstreet.utils.JumperUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * mTemplateList must be set, by the two-argument constructor or by setData, before the
 * RecyclerView counts or binds items, because getItemCount and onBindViewHolder read it without a
 * null check.
 */
public class BookPagePreviewAdapter extends RecyclerView.Adapter {
    /**
     * Returned by getItemViewType for type 0, for type 1 and for any other type, and mapped back
     * to a holder class in onCreateViewHolder.
     */
    private static final int ITEM_TYPE_COVER = 100;
    private static final int ITEM_TYPE_CENTER = 200;
    private static final int ITEM_TYPE_LAST = 300;
    private Context context;
    private Handler mHandler;
    private List<BookContentBean> mTemplateList;
    /**
     * Filled and cleared by BookPagePreviewAdapter_ViewBinding rather than by the adapter's own
     * methods.
     */
    @BindView(R.id.tv_last_book_name)
    TextView tvLastBookName;
    @BindView(R.id.tv_last_book_create_time)
    TextView tvLastBookCreateTime;
    @BindView(R.id.ll_last_page_content)
    LinearLayout llLastPageContent;
    /**
     * isScroll blocks the long-press event; downtime counts the 500 ms timer ticks since the last
     * press.
     */
    private boolean isScroll;
    private int downtime = 0;

    public BookPagePreviewAdapter(Context context) {
        this.context = context;
        // new Handler() attaches to the calling thread's Looper, so the adapter must be
        // constructed on a thread that has one, normally the main thread.
        mHandler=new Handler();
    }

    public BookPagePreviewAdapter(Context context,  List<BookContentBean> jigsawList) {

        this.context = context;
        this.mTemplateList = jigsawList;
        mHandler=new Handler();
    }

    public void setData(List<BookContentBean> mTemplateList) {
        // The list is kept by reference, and notifyDataSetChanged rebinds every visible page.
        this.mTemplateList = mTemplateList;
        notifyDataSetChanged();
    }
    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
        // Scrolling cancels any pending long-press tick and resets the count, so dragging the list
        // does not turn into a sortingPage event.
        if (this.isScroll) {
            downtime = 0;
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // All three kinds inflate the same layout and differ only in how onBindViewHolder fills
        // it; an unknown view type yields null, which getItemViewType does not return.
        return  viewType == ITEM_TYPE_COVER ?
                new BookCoverViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_page_cover_preview, parent, false))
                : viewType == ITEM_TYPE_CENTER ?
                new BookCenterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_page_cover_preview, parent, false))
                : viewType == ITEM_TYPE_LAST ?
                new BookLastViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_page_cover_preview, parent, false))
                : null;
    }
    public void notifyItem(int position){
        notifyItemChanged(position);
    }

    /**
     * Only notifies the RecyclerView, so the caller must already have removed the entry from the
     * list this adapter holds, or item counts will disagree.
     */
    public void removeItem(int position){
        notifyItemRemoved(position);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, which onCreateViewHolder chose from the item's type.
        if (holder instanceof  BookCoverViewHolder) {

            BookCoverViewHolder bookCoverViewHolder= (BookCoverViewHolder) holder;
            bookCoverViewHolder.jigModel.setVisibility(View.VISIBLE);
            // With an empty firstPic no load is started, and the ImageView keeps whatever it
            // showed before.
            if(!TextUtils.isEmpty(mTemplateList.get(position).firstPic)) {

                GlideUtils.addRectView(context, mTemplateList.get(position).firstPic, bookCoverViewHolder.jigModel);
            }
        } else if (holder instanceof BookCenterViewHolder) {
            if(!TextUtils.isEmpty( mTemplateList.get(position).bookInfo)) {
                BookCenterViewHolder bookCenterViewHolder= (BookCenterViewHolder) holder;
                bookCenterViewHolder.ivPic.setVisibility(View.VISIBLE);
                Gson gson=new Gson();
                // bookInfo holds the page summary as JSON; Gson maps it onto the nested summary
                // bean that carries the thumbnail URL and the element layout used by isTouchView.
                JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean summaryBean=  gson.fromJson(mTemplateList.get(position).bookInfo,JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean.class);
          JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean.TemplateElementListBean template_element_list = summaryBean.getTemplate_element_list();

                    GlideUtils.addRectView(context, summaryBean.getThumbnail_url(), bookCenterViewHolder.ivPic);
                    // Each bind installs a fresh listener that holds this page's summary and
                    // replaces the listener left from any page the holder showed before.
                    bookCenterViewHolder.ivPic.setOnTouchListener(new privateTouchlistener(bookCenterViewHolder.ivPic, summaryBean));

                }else{
                BookCenterViewHolder bookCenterViewHolder= (BookCenterViewHolder) holder;
                // A center page without bookInfo shows no image.
                bookCenterViewHolder.ivPic.setVisibility(View.GONE);
            }
        } else if (holder instanceof BookLastViewHolder) {
            BookLastViewHolder bookLastViewHolder= (BookLastViewHolder) holder;
            bookLastViewHolder.jigModel.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(mTemplateList.get(position).lastPic)) {
                GlideUtils.addRectView(context, mTemplateList.get(position).lastPic, bookLastViewHolder.jigModel);
            }
        }
    }
    /**
     * Press state shared by every page's listener: only the latest press time and position are
     * kept, and mWidth and mHeight hold the size measured for the latest tap.
     */
    private long mUpTime;
    private long mDownTime;
    private float mX;
    private float mY;
    private int mHeight;
    private int mWidth;
    class BookCenterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.jig_model)
        ImageView ivPic;

        public BookCenterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public  class BookCoverViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.jig_model)
        ImageView jigModel;

        public BookCoverViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // type 0 is the cover, 1 is a center page, and every other value, negatives included,
        // becomes the last page.
        if(mTemplateList.get(position).type == 0){
            return ITEM_TYPE_COVER;
        } else if (mTemplateList.get(position).type == 1){
            return ITEM_TYPE_CENTER;
        } else {
            return ITEM_TYPE_LAST;
        }
    }

    /**
     * Consumes every touch on a center image to tell three gestures apart: a short, still tap
     * opens content, a still hold of about a second fires sortingPage, and movement cancels the
     * hold.
     */
    private class privateTouchlistener implements View.OnTouchListener{

        private JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean mCentercontent;
        private View view;

        privateTouchlistener(View view, JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean mCentercontent){
            this.view=view;
            this.mCentercontent=mCentercontent;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){

                case MotionEvent.ACTION_UP:
                    // Releasing always stops the long-press timer before deciding whether the
                    // gesture was a tap.
                    mUpTime=System.currentTimeMillis();
                    downtime = 0;
                    mHandler.removeCallbacks(mRunnable);
                    Log.e("1111","-----"+(mUpTime-mDownTime));
                    float mMoveX = event.getX();
                    float mMoveY = event.getY();
                    // A tap needs less than 5 px of travel on each axis and less than 1000 ms; for
                    // example, down at (100,200) and up at (103,198) after 300 ms passes, while up
                    // at (107,200) or after 1200 ms returns false and opens nothing.
                    if(Math.abs(mMoveX-mX)>5||Math.abs(mMoveY-mY)>5||(mUpTime-mDownTime)>=1000){
                        //设定拖动阈值
                        return false;
                    }
                    final View centerview=view;
                        // The hit test and the launch run later on the view's message queue, after
                        // this touch event has returned.
                        centerview.post(new Runnable() {
                            @Override
                            public void run() {
                                mHeight = view.getMeasuredHeight();
                                mWidth = view.getMeasuredWidth();
                                // The hit test uses the press position mX and mY rather than the
                                // release position, scaled by the view's measured size.
                                JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean.TemplateElementListBean.TemplateElementSummaryBean templateView = isTouchView(mCentercontent, mX, mY, mWidth, mHeight);

                                //跳转逻辑：1、根据这个view中的file_type进行区分跳转类型视图、
                                //2、如果是图片则拿到下面的file_uid跳转显示图片

                                if (templateView != null) {

                                    if (templateView.getMemory_page_media_item() != null) {

                                        // Elements flagged is_edit_content open the text editor
                                        // with their content, page id and item id as strings, then
                                        // return before the file-type check.
                                        if (templateView.getMemory_page_media_item().is_edit_content) {

                                            Bundle bundle = new Bundle();
                                            bundle.putString("content",templateView.getMemory_page_media_item().content);
                                            bundle.putString("type", "edit");
                                            bundle.putString("templateid", mCentercontent.getPage_id()+"");
                                            bundle.putString("id", templateView.getMemory_page_media_item().getId()+"");
                                            JumperUtils.JumpTo(context, EditContentActivity.class, bundle);

                                            return;
                                        }

                                        // Only file types 0 (picture) and 3 (video) start
                                        // anything; other values match no case and do nothing.
                                        int fileType = templateView.getMemory_page_media_item().getFile_type();
                                        switch (fileType) {

                                            case 0://0是图片 3是视频

                                                //跳转图片查看

                                                List<LocalMedia> images = new ArrayList<>();
                                                LocalMedia localMedia = new LocalMedia();
                                                localMedia.setPath(templateView.getMemory_page_media_item().getFile_uid());
                                                // A non-empty file_ext is parsed as an AudioBean so
                                                // that its audio_url travels with the picture.
                                                if (!TextUtils.isEmpty(templateView.getMemory_page_media_item().file_ext)) {
                                                    BookPageFragment.AudioBean audioBean = new Gson().fromJson(templateView.getMemory_page_media_item().file_ext, BookPageFragment.AudioBean.class);
                                                    localMedia.setVoiceUrl(audioBean.audio_url);
                                                }
                                                localMedia.setPosition(0);
                                                images.add(localMedia);
                                                // The browser receives a single-item list and starts
                                                // at index 0.
                                                Intent intent = new Intent(context, PictureBrowseActivity.class);
                                                intent.putExtra("previewSelectList", (Serializable) images);
                                                intent.putExtra("position", 0);
                                                intent.putExtra("gone", "gone");
                                                context.startActivity(intent);

                                                break;


                                            case 3://跳转视频查看

                                                Bundle  mBundle=new Bundle();
                                                // The video player receives the file_uid under the
                                                // key vid.
                                                mBundle.putString("vid", templateView.getMemory_page_media_item().getFile_uid());
                                                JumperUtils.JumpTo(context, SosoVideoActivity.class, mBundle);


                                                break;
                                        }

                                    }
                                }
                            }
                        });

                    break;
                case MotionEvent.ACTION_DOWN:
                    // Records the press time and point that ACTION_UP and the hit test measure
                    // against, then starts the long-press timer.
                    mDownTime=System.currentTimeMillis();
                    mX = event.getX();
                    mY = event.getY();
                    starttime();

                    break;
                case MotionEvent.ACTION_MOVE:
                    float mMove_x = event.getX();
                    float mMove_y = event.getY();
                    Log.e("1111","--ACTION_MOVE---"+mMove_x+"---"+mX+"---"+mMove_y+"---"+mY);
                    // Movement of more than 1 px on either axis, which is stricter than the 5 px
                    // tap limit, cancels the long-press count; a tap can still follow if the
                    // release stays within 5 px.
                    if(Math.abs(mMove_x-mX)>1||Math.abs(mMove_y-mY)>1) {
                        downtime = 0;
                        mHandler.removeCallbacks(mRunnable);
                    }
                    break;
            }


            // Returning true for every action keeps this listener receiving the MOVE and UP events
            // of the gesture it began.
            return true;
        }
    }
    /**
     * Schedules one tick of mRunnable 500 ms ahead; each tick that does not fire the event
     * reschedules itself.
     */
    private void starttime() {
        mHandler.postDelayed(mRunnable, 500);
    }
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            downtime++;
            // Ticks run at 500 ms and at 1000 ms after the press, and the second one raises
            // downtime to 2, so a still hold of about one second posts the empty-string
            // sortingPage event; while isScroll is true the ticks keep rescheduling instead.
            if (downtime > 1 && !isScroll) {
                EventBus.getDefault().post("", "sortingPage");
                downtime = 0;
                mHandler.removeCallbacks(mRunnable);
            } else {
                starttime();
            }
        }
    };
    private JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean.TemplateElementListBean.TemplateElementSummaryBean isTouchView(JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean Centercontent, float x, float y, int mWidth, int mHeight){
        //获取点击位置的相对控件宽高的比例

        float percentX=x/mWidth;
        float percentY=y/mHeight;
        //判断点击的位置是否在这个view的范围内部
        if(Centercontent!=null) {
            if(Centercontent.getTemplate_element_list() != null) {
                if (Centercontent.getTemplate_element_list().getTemplate_element_summary() != null) {
                    List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> element_summary = Centercontent.getTemplate_element_list().getTemplate_element_summary();

                    // Elements are tested in list order and the first box that contains the point
                    // wins, so where elements overlap the earlier one is chosen.
                    for (int i = 0; i < element_summary.size(); i++) {
                        double margin_left_percentage = element_summary.get(i).getMargin_left_percentage();
                        double margin_top_percentage = element_summary.get(i).getMargin_top_percentage();
                        double width_percentage = element_summary.get(i).getWidth_percentage();
                        double height_percentage = element_summary.get(i).getHeight_percentage();

                        // Bounds are exclusive, so a point exactly on an edge does not match; for
                        // example, left 0.2 with width 0.3 accepts only 0.2 < percentX < 0.5.
                        if (percentX > margin_left_percentage && percentX < (margin_left_percentage + width_percentage) && percentY > margin_top_percentage && percentY < (margin_top_percentage + height_percentage)) {
                            return element_summary.get(i);
                        }
                    }
                }

            }
        }

        return null;
    }
    @Override
    public int getItemCount() {

        return mTemplateList.size();
    }

    public class BookLastViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.jig_model)
        ImageView jigModel;

        public BookLastViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
