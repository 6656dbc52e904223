/*
 * Drives a RecyclerView of book pages, turning each BookContentBean into one of three layouts
 * chosen by its type field: a cover, a middle page or a last page. Cover and last pages render
 * either a JSON template parsed with Gson or fallback text built from the book's name, author and
 * time. Middle pages show a thumbnail, and a tap on it is mapped to a template element to open an
 * editor, picture viewer or video player. One Handler-driven timer shared by all middle pages
 * turns a press held for about a second into a sortingPage EventBus event, and scrolling, movement
 * or release cancel it. User actions leave the adapter as EventBus posts, so the hosting screen
 * owns the list and must change it before calling notifyItem or removeItem.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.EditContentActivity;
import com.renrolix.oldstreet.activity.photo.PictureBrowseActivity;
import com.renrolix.oldstreet.activity.video.SosoVideoActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.fragment.BookPageFragment;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.bean.BookContentBean;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.model.bean.MyEdittextBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.GlideUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.view.CoverModelLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class BookPageContentAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes that getItemViewType returns for BookContentBean.type values 0, 1 and 2, and
     * that onCreateViewHolder maps to layouts.
     */
    private static final int ITEM_TYPE_COVER = 100;
    private static final int ITEM_TYPE_CENTER = 200;
    private static final int ITEM_TYPE_LAST = 300;
    @BindView(R.id.ll_last_page_content)
    LinearLayout llLastPageContent;
    @BindView(R.id.tv_last_book_create_time)
    TextView tvLastBookCreateTime;
    @BindView(R.id.tv_last_book_name)
    TextView tvLastBookName;
    private Context context;
    /**
     * Backing list held by reference, so later changes made to it by the caller show on the next
     * bind and need a matching notify call.
     */
    private List<BookContentBean> mTemplateList;
    /**
     * Number of 500 ms timer ticks since the current press began; it is reset to zero when the
     * press is cancelled or the sort event fires.
     */
    private int downtime = 0;
    /**
     * Created only by the two-argument constructor; the long-press timer, setIsScroll and the
     * middle-page touch listener all post to it or cancel on it.
     */
    private Handler mHandler;
    /**
     * Last measured size, written by each cover holder after layout and again by each tap just
     * before hit testing, so it holds whichever value was written most recently.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Leaves both the list and the Handler unset: setData can supply the list later, but the
     * Handler comes only from the other constructor.
     */
    public BookPageContentAdapter(Context context) {
        this.context = context;
    }

    public BookPageContentAdapter(Context context, List<BookContentBean> list) {
        this.context = context;
        this.mTemplateList = list;
        mHandler = new Handler();
    }

    /**
     * Swaps in a new list reference and redraws every row; runnables already queued by a bind read
     * whichever list is current when they run.
     */
    public void setData(List<BookContentBean> list) {
        this.mTemplateList = list;
        notifyDataSetChanged();
    }

    /**
     * Checked on each long-press tick, so no sort event is posted while this flag is true.
     */
    private boolean isScroll;

    /**
     * Setting true also zeroes the tick count and removes any queued tick, so a press that turns
     * into a scroll is cancelled; setting false only clears the flag.
     */
    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
        if (this.isScroll) {
            downtime = 0;
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each layout is inflated with attachToRoot false so that the RecyclerView can add the row
        // itself.
        if (viewType == ITEM_TYPE_COVER) {
            return new BookCoverViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_page_cover, parent, false));
        } else if (viewType == ITEM_TYPE_CENTER) {
            return new BookCenterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_page_center, parent, false));
        } else if (viewType == ITEM_TYPE_LAST) {
            return new BookLastViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_page_last, parent, false));
        }
        return null;
    }

    public void notifyItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Only notifies the RecyclerView: the entry must already be gone from the list, or the item
     * count and the notified change will disagree.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Branches on the holder's class rather than on the view type, and every branch reads
     * mTemplateList.get(position) for the fields its page kind uses.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // A cover row takes one of two paths: a stored template (templateFirst JSON) drawn into
        // the CoverModelLayout, or the fallback cover built from plain TextViews.
        if (holder instanceof BookCoverViewHolder) {
            if (!TextUtils.isEmpty(mTemplateList.get(position).templateFirst)) {
                ((BookCoverViewHolder) holder).jigModel.setVisibility(View.VISIBLE);
                ((BookCoverViewHolder) holder).llFirstPageContent.setVisibility(View.GONE);
                // The template is applied 100 ms later on the layout's own queue, and that
                // runnable reads mTemplateList at run time using the position captured at bind
                // time.
                final TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean templateSummaryBean = new Gson().fromJson(mTemplateList.get(position).templateFirst, TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.class);
                ((BookCoverViewHolder) holder).jigModel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((BookCoverViewHolder) holder).jigModel.setInfo(templateSummaryBean, true);
                        // Fills the template's text fields by their type code: 1 is the book name,
                        // 2 the author, 3 the formatted time and 4 the remarks. An empty value
                        // leaves that field's template text in place.
                        List<MyEdittextBean> edittextBeanList = ((BookCoverViewHolder) holder).jigModel.getEdittextList();
                        for (int i = 0; i < edittextBeanList.size(); i++) {
                            if (!TextUtils.isEmpty(mTemplateList.get(position).bookName) && edittextBeanList.get(i).type == 1) {
                                // Names longer than 12 characters drop to text size 15; for
                                // example, a 13-character name gets size 15 while a 12-character
                                // one keeps the template's size.
                                if (mTemplateList.get(position).bookName.length() > 12) {
                                    edittextBeanList.get(i).mEditText.setTextSize(15);
                                }
                                edittextBeanList.get(i).mEditText.setText(mTemplateList.get(position).bookName);
                            }
                            if (!TextUtils.isEmpty(mTemplateList.get(position).bookAuther) && edittextBeanList.get(i).type == 2) {
                                edittextBeanList.get(i).mEditText.setText(mTemplateList.get(position).bookAuther);
                            }
                            if (!TextUtils.isEmpty(mTemplateList.get(position).bookTime) && edittextBeanList.get(i).type == 3) {
                                edittextBeanList.get(i).mEditText.setText(DateUtil.getTime(mTemplateList.get(position).bookTime));
                            }

                            if (!TextUtils.isEmpty(mTemplateList.get(position).bookRemarks) && edittextBeanList.get(i).type == 4) {
                                edittextBeanList.get(i).mEditText.setText(mTemplateList.get(position).bookRemarks);
                            }

                        }
                        // Without a first-picture URL the cover slot shows the bundled default
                        // drawable instead.
                        if (!TextUtils.isEmpty(mTemplateList.get(position).firstPic)) {
                            ((BookCoverViewHolder) holder).jigModel.setUrl(mTemplateList.get(position).firstPic);
                        } else {
                            ((BookCoverViewHolder) holder).jigModel.setDrawable(R.drawable.icon_book_setting_default);
                        }
                    }
                }, 100);
            } else {
                ((BookCoverViewHolder) holder).jigModel.setVisibility(View.INVISIBLE);
                ((BookCoverViewHolder) holder).llFirstPageContent.setVisibility(View.VISIBLE);
                // In the fallback cover each empty field gets a default: a fixed title, the
                // current time, or for the author the cached user_real_name and then a fixed user
                // label.
                if (!TextUtils.isEmpty(mTemplateList.get(position).bookName)) {
                    ((BookCoverViewHolder) holder).tvBookName.setText(mTemplateList.get(position).bookName);
                } else {
                    ((BookCoverViewHolder) holder).tvBookName.setText("未命名的书籍");
                }
                if (!TextUtils.isEmpty(mTemplateList.get(position).bookTime)) {
                    ((BookCoverViewHolder) holder).tvBookCreatetime.setText(DateUtil.getTime(mTemplateList.get(position).bookTime));
                } else {
                    ((BookCoverViewHolder) holder).tvBookCreatetime.setText(DateUtil.getTimeString());

                }
                if (!TextUtils.isEmpty(mTemplateList.get(position).bookAuther)) {
                    ((BookCoverViewHolder) holder).tvBookAuther.setText(mTemplateList.get(position).bookAuther);
                } else {
                    if(!TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_real_name"))) {
                        ((BookCoverViewHolder) holder).tvBookAuther.setText(BaseApplication.getACache().getAsString("user_real_name"));
                    }else{
                        ((BookCoverViewHolder) holder).tvBookAuther.setText("老街村用户");
                    }
                }
                // With a first picture, the image is shown over the placeholder. Without one, the
                // placeholder stays visible, and its click asks the host through SelectPhotoPic to
                // choose a picture.
                if (!TextUtils.isEmpty(mTemplateList.get(position).firstPic)) {
                    ((BookCoverViewHolder) holder).ivFirstPic.setVisibility(View.VISIBLE);
                    ((BookCoverViewHolder) holder).tvBackground.setVisibility(View.GONE);
                    GlideUtils.addRectView(context, mTemplateList.get(position).firstPic, ((BookCoverViewHolder) holder).ivFirstPic);

                } else {
                    ((BookCoverViewHolder) holder).ivFirstPic.setVisibility(View.GONE);
                    ((BookCoverViewHolder) holder).tvBackground.setVisibility(View.VISIBLE);

                }

                ((BookCoverViewHolder) holder).tvBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A view keeps only one click listener, so this replaces the logging
                        // listener set in the holder constructor, and it stays if the holder is
                        // later rebound through the template path.
                        EventBus.getDefault().post("", "SelectPhotoPic");
                    }
                });

            }

        } else if (holder instanceof BookCenterViewHolder) {
            // A middle page with bookInfo shows its thumbnail, the touch listener and a delete
            // control. Without bookInfo only the add-page icon shows, and the holder constructor
            // has already wired its click.
            if (!TextUtils.isEmpty(mTemplateList.get(position).bookInfo)) {
                ((BookCenterViewHolder) holder).ivAddPic.setVisibility(View.GONE);
                ((BookCenterViewHolder) holder).ivPic.setVisibility(View.VISIBLE);
                ((BookCenterViewHolder) holder).llDeleteContent.setVisibility(View.VISIBLE);
                // bookInfo is memory-page JSON whose element list drives hit testing; each bind
                // installs a fresh touch listener holding this parsed page in place of the
                // previous one.
                final JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean mCentercontent = new Gson().fromJson(mTemplateList.get(position).bookInfo, JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean.class);
                JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean.TemplateElementListBean templateElementListBean = mCentercontent.getTemplate_element_list();
                // The thumbnail stands in for the whole page, so element bounds given as fractions
                // of the page are matched against this image's size.
                GlideUtils.addRectView(context, mCentercontent.getThumbnail_url(), ((BookCenterViewHolder) holder).ivPic);
                ((BookCenterViewHolder) holder).ivPic.setOnTouchListener(new privateTouchlistener(((BookCenterViewHolder) holder).ivPic, mCentercontent));
                ((BookCenterViewHolder) holder).llDeleteContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the holder's current adapter position, not the one captured at
                        // bind time.
                        EventBus.getDefault().post(holder.getAdapterPosition(), "deleteBookPages");
                    }
                });
            } else {
                ((BookCenterViewHolder) holder).ivAddPic.setVisibility(View.VISIBLE);
                ((BookCenterViewHolder) holder).ivPic.setVisibility(View.GONE);
                ((BookCenterViewHolder) holder).llDeleteContent.setVisibility(View.INVISIBLE);

            }

        } else if (holder instanceof BookLastViewHolder) {
            // A last page with no templateLast shows the time and a "by"-prefixed author, falling
            // back to the cached real name and then a fixed label. With a template, only its
            // background image is loaded into jigModel.
            if (TextUtils.isEmpty(mTemplateList.get(position).templateLast)) {
                ((BookLastViewHolder) holder).llLastPageContent.setVisibility(View.VISIBLE);
                ((BookLastViewHolder) holder).jigModel.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(mTemplateList.get(position).bookTime)) {
                    ((BookLastViewHolder) holder).tvLastBookCreateTime.setText(DateUtil.getTime(mTemplateList.get(position).bookTime));
                } else {
                    ((BookLastViewHolder) holder).tvLastBookCreateTime.setText(DateUtil.getTimeString());
                }
                if (!TextUtils.isEmpty(mTemplateList.get(position).bookAuther)) {
                    ((BookLastViewHolder) holder).tvLastBookName.setText("by" + mTemplateList.get(position).bookAuther);
                } else {
                    if(!TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_real_name"))) {
                        ((BookLastViewHolder) holder).tvLastBookName.setText("by" + BaseApplication.getACache().getAsString("user_real_name"));
                    }else{
                        ((BookLastViewHolder) holder).tvLastBookName.setText("by老街村用户");
                    }
                }
            } else {
                ((BookLastViewHolder) holder).llLastPageContent.setVisibility(View.INVISIBLE);
                ((BookLastViewHolder) holder).jigModel.setVisibility(View.VISIBLE);
                TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean templateSummaryBean = new Gson().fromJson(mTemplateList.get(position).templateLast, TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.class);
                GlideUtils.addRectView(context, templateSummaryBean.getBackground_image(), ((BookLastViewHolder) holder).jigModel);
            }

        }

    }

    /**
     * Press state shared by every middle-page listener, because these are adapter fields: down and
     * up times, down coordinates, and whether the sort event already fired for this press.
     */
    private long mDownTime;
    private long mUpTime;
    private float mX;
    private float mY;
    private boolean mSortFired;

    /**
     * Long-press timer: each tick comes 500 ms after the last and raises downtime, so the sort
     * event fires on the second tick, about 1000 ms after the press. Tick 1 sets downtime to 1 and
     * reschedules; tick 2 sets it to 2, which is above 1, so it fires.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            downtime++;
            // While isScroll is true a tick only reschedules, and the count keeps growing until a
            // move, release or setIsScroll(true) cancels the chain.
            if (downtime > 1 && !isScroll) {
                // 拖拽排序
                EventBus.getDefault().post("", "sortingPage");
                // Recorded so that the matching ACTION_UP is not also treated as a tap.
                mSortFired = true;
                downtime = 0;
                mHandler.removeCallbacks(mRunnable);
            } else {
                starttime();
            }
        }
    };

    /**
     * Queues the next tick; ACTION_DOWN starts the chain and each non-firing tick extends it.
     */
    private void starttime() {
        mHandler.postDelayed(mRunnable, 500);
    }

    /**
     * Middle-page holder whose add-icon click, wired once here, asks the host through
     * AddPageDialog to add a page.
     */
    class BookCenterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_add_pic)
        ImageView ivAddPic;
        @BindView(R.id.ll_pic_content)
        LinearLayout llPicContent;
        @BindView(R.id.rl_delete_content)
        RelativeLayout llDeleteContent;

        public BookCenterViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listener below, which dereferences ivAddPic.
            ButterKnife.bind(this, itemView);

            ivAddPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post("", "AddPageDialog");
                }
            });
        }
    }

    /**
     * Cover holder; once it is laid out, it records flContent's measured size into the
     * adapter-wide mWidth and mHeight.
     */
    public class BookCoverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_content)
        public FrameLayout flContent;
        @BindView(R.id.jig_model)
        CoverModelLayout jigModel;
        @BindView(R.id.tv_background)
        TextView tvBackground;
        @BindView(R.id.iv_first_pic)
        ImageView ivFirstPic;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.tv_book_auther)
        TextView tvBookAuther;
        @BindView(R.id.tv_book_createtime)
        TextView tvBookCreatetime;
        @BindView(R.id.ll_default_cover)
        LinearLayout llDefaultCover;
        @BindView(R.id.ll_first_page_content)
        LinearLayout llFirstPageContent;

        public BookCoverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("111", "点击222");
                }
            });

            // Posting defers the read until after a layout pass; before that, the measured sizes
            // are still zero.
            flContent.post(new Runnable() {
                @Override
                public void run() {
                    mHeight = flContent.getMeasuredHeight();
                    mWidth = flContent.getMeasuredWidth();
                }
            });
        }
    }

    /**
     * Last-page holder, which only binds its views and installs no listeners.
     */
    public class BookLastViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_content)
        public FrameLayout flContent;
        @BindView(R.id.tv_last_book_name)
        TextView tvLastBookName;
        @BindView(R.id.tv_last_book_create_time)
        TextView tvLastBookCreateTime;
        @BindView(R.id.jig_model)
        ImageView jigModel;
        @BindView(R.id.ll_last_page_content)
        LinearLayout llLastPageContent;

        public BookLastViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /*
   判断当前触摸点坐标在哪个控件所在的区域
    */
    private JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean
            .TemplateElementListBean.TemplateElementSummaryBean isTouchView(JigsawListBean
                                                                                    .GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean
                                                                                    mCentercontent, float x, float y, int w, int h) {

        // Converts the touch point to fractions of the view size so it can be compared with
        // element bounds stored as fractions. For example, x = 100 in a view with w = 400 gives
        // 0.25, which falls inside an element with left 0.2 and width 0.3 (spanning 0.2 to 0.5).
        float xValue = x / w;
        float yValue = y / h;

        // A missing level of the element list returns null, as does a point that hits nothing. A
        // zero w or h makes the fractions infinite or NaN, so no element can match.
        if (mCentercontent != null &&
                mCentercontent.getTemplate_element_list() != null &&
                mCentercontent.getTemplate_element_list().getTemplate_element_summary() != null)

        {
            List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean
                    .TemplateElementListBean.TemplateElementSummaryBean>
                    templateElementSummaryBeans = mCentercontent.getTemplate_element_list().getTemplate_element_summary();

            // Elements are tested in list order and the first one containing the point wins, so
            // overlaps resolve to the earlier entry. The bounds are strict, so a point exactly on
            // an edge belongs to no element.
            for (int i = 0; i < templateElementSummaryBeans.size(); i++) {
                double margin_left_percentage = templateElementSummaryBeans.get(i).getMargin_left_percentage();
                double margin_top_percentage = templateElementSummaryBeans.get(i).getMargin_top_percentage();
                double width_percentage = templateElementSummaryBeans.get(i).getWidth_percentage();
                double height_percentage = templateElementSummaryBeans.get(i).getHeight_percentage();

                // 点在控件的正内方
                if (xValue > margin_left_percentage && xValue < (margin_left_percentage + width_percentage)
                        && yValue > margin_top_percentage && yValue < (margin_top_percentage + height_percentage)) {
                    return templateElementSummaryBeans.get(i);
                }
            }
        }
        return null;
    }


    @Override
    public int getItemViewType(int position) {

        // Type values other than 0, 1 and 2 fall through to 300, the same code as ITEM_TYPE_LAST,
        // so those rows render as a last page.
        if (mTemplateList.get(position).type == 0) {
            return ITEM_TYPE_COVER;
        } else if (mTemplateList.get(position).type == 1) {
            return ITEM_TYPE_CENTER;
        } else if (mTemplateList.get(position).type == 2) {
            return ITEM_TYPE_LAST;
        }
        return 300;
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so an adapter built with the one-argument constructor needs
        // setData before the RecyclerView first asks for a count.
        return mTemplateList.size();
    }

    /**
     * Touch handler for one thumbnail. A down starts the long-press timer, and a move of more than
     * 1 px cancels it. A release ends the press, and if the finger stayed within 5 px and no sort
     * fired, it runs a tap against this page's elements.
     */
    private class privateTouchlistener implements View.OnTouchListener {

        private View view;
        private JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean mCentercontent;

        privateTouchlistener(View ivBackground, JigsawListBean
                .GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean
                                     mCentercontent) {

            this.view = ivBackground;
            this.mCentercontent = mCentercontent;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Each down clears mSortFired and records the start point that both the move
                // threshold and the tap hit test measure from.
                case MotionEvent.ACTION_DOWN:
                    mDownTime = System.currentTimeMillis();
                    mX = event.getX();
                    mY = event.getY();
                    mSortFired = false;
                    starttime();
                    break;
                case MotionEvent.ACTION_UP:
                    mUpTime = System.currentTimeMillis();
                    // Releasing always cancels the long-press timer. If the sort event already
                    // fired, the release is not treated as a tap.
                    downtime = 0;
                    mHandler.removeCallbacks(mRunnable);
                    long time = mUpTime - mDownTime;
                    Log.e("1111", "-----" + time);
                    float currentX = event.getX();
                    float currentY = event.getY();
                    // The release is ignored (returns false) when the finger ended more than
                    // 5 px from the down point on either axis. Every other release is
                    // treated as a tap.
                    if (mSortFired || (Math.abs(currentX - mX) > 5) || (Math.abs(currentY - mY) > 5)) {
                        // Returning false reports this release as unhandled; every other path
                        // returns true, which keeps the down, move and up events of a gesture
                        // coming to this listener.
                        return false;
                    } else {
                        // 点击
                        view.post(new Runnable() {
                            @Override
                            public void run() {

                                // Size is measured at tap time on the view's queue, and the hit
                                // test uses the down coordinates mX and mY rather than the release
                                // point; the two differ by at most 5 px on each axis.
                                mHeight = view.getMeasuredHeight();
                                mWidth = view.getMeasuredWidth();

                                // 判断当前点击到哪个控件上
                                JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean.TemplateElementListBean.TemplateElementSummaryBean isTouchView =
                                        isTouchView(mCentercontent, mX, mY, mWidth, mHeight);

                                // A tap outside every element, or on an element without a media
                                // item, does nothing.
                                if (isTouchView != null && isTouchView.getMemory_page_media_item() != null) {
                                    // Editable text content opens the editor with its text, the
                                    // page id and the item id, all passed as strings.
                                    if (isTouchView.getMemory_page_media_item().is_edit_content) {
                                        // 编辑中
                                        Bundle bundle = new Bundle();
                                        bundle.putString("content", isTouchView.getMemory_page_media_item().content);
                                        bundle.putString("type", "edit");
                                        bundle.putString("templateid", mCentercontent.getPage_id() + "");
                                        bundle.putString("id", isTouchView.getMemory_page_media_item().getId() + "");
                                        JumperUtils.JumpTo(context, EditContentActivity.class, bundle);
                                    } else {
                                        // 0:图片  3:视频
                                        int file_type = isTouchView.getMemory_page_media_item().getFile_type();
                                        // Only file types 0 and 3 are handled; any other type does
                                        // nothing on tap.
                                        switch (file_type) {

                                            // Images open the picture browser on a one-item list
                                            // at position 0. When file_ext is present, it is JSON
                                            // holding an audio URL, which is attached as the
                                            // picture's voice track.
                                            case 0:
                                                List<LocalMedia> selectList
                                                        = new ArrayList<>();
                                                LocalMedia localMedia = new LocalMedia();
                                                localMedia.setPath(isTouchView.getMemory_page_media_item().getFile_uid());
                                                if (!TextUtils.isEmpty(isTouchView.getMemory_page_media_item().file_ext)) {
                                                    String file_ext = isTouchView.getMemory_page_media_item().file_ext;
                                                    BookPageFragment.AudioBean audioBean = new Gson().fromJson(file_ext, BookPageFragment.AudioBean.class);
                                                    localMedia.setVoiceUrl(audioBean.audio_url);
                                                }
                                                localMedia.setPosition(0);
                                                selectList.add(localMedia);
                                                Intent intent = new Intent(context, PictureBrowseActivity.class);
                                                intent.putExtra(
                                                        "previewSelectList", (Serializable) selectList);
                                                intent.putExtra("position", 0);
                                                intent.putExtra("gone", "gone");
                                                context.startActivity(intent);
                                                break;
                                            // Videos open the player with the item's file uid
                                            // passed as vid.
                                            case 3:
                                                Bundle bundle1 = new Bundle();
                                                bundle1.putString("vid", isTouchView.getMemory_page_media_item().getFile_uid());
                                                JumperUtils.JumpTo(context, SosoVideoActivity.class, bundle1);
                                                break;
                                        }
                                    }
                                }
                            }
                        });
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float mXX = event.getX();
                    float mYY = event.getY();

                    Log.e("1111", "--ACTION_MOVE---" + mXX + "---" + mX + "---" + mYY + "---" + mY);

                    // A move of more than 1 px on either axis cancels the long-press timer only;
                    // whether the release counts as a tap is decided by the 5 px test at
                    // ACTION_UP.
                    if ((Math.abs(mXX - mX) > 1) || Math.abs(mYY - mY) > 1) {
                        downtime = 0;
                        mHandler.removeCallbacks(mRunnable);
                    }
                    break;
            }
            return true;
        }
    }
}
