/*
 * Lists the user's browsing history as rows with a thumbnail, title, location, a colored type
 * label and a delete button. Each bind takes the record at its position, fills text with
 * fallbacks, picks the media overlay from the first image entry and styles the label by the
 * record's numeric type. It then installs two click handlers: a row tap opens the detail screen
 * for that type, and delete hands the record's type and id to the ClickListener set by the host.
 * The adapter never removes rows itself; the host supplies a new list through setData.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.mate.MateDetailActivity;
import com.renrolix.oldstreet.activity.roadside.ArticleDetailActivity;
import com.renrolix.oldstreet.activity.roadside.RoadDetailActivity;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.tour.QuestionAndAnswerDetailActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.model.bean.HistoryBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.widget.dialog.BookEditDialog;

import java.util.List;

public class MyHistoryListAdapter extends RecyclerView.Adapter {
    private float leftP = 10;
    private float pad = 20;
    /**
     * Records shown, held by reference. It stays null until setData when the type-only constructor
     * is used, and getItemCount treats null as empty.
     */
    private List<HistoryBean.GetBrowseRecordResponseBean.BrowseRecordListBeanX
            .BrowseRecordSummaryBeanX.BrowseRecordListBean.BrowseRecordSummaryBean> mTemplateList;
    private ViewGroup.MarginLayoutParams params = null;
    private Context context;
    private ClickListener clickListener;
    private BookEditDialog mDeleteFragmentBook;
    private int type;

    /**
     * Starts with no records; setData supplies them later.
     */
    public MyHistoryListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public MyHistoryListAdapter(Context context, List<HistoryBean.GetBrowseRecordResponseBean.BrowseRecordListBeanX
            .BrowseRecordSummaryBeanX.BrowseRecordListBean.BrowseRecordSummaryBean> templateList) {
        this.context = context;
        mTemplateList = templateList;
    }

    public void setData(List<HistoryBean.GetBrowseRecordResponseBean.BrowseRecordListBeanX
            .BrowseRecordSummaryBeanX.BrowseRecordListBean.BrowseRecordSummaryBean> templateList) {
        mTemplateList = templateList;
        notifyDataSetChanged();
    }

    /**
     * Must be set before any delete tap, because the delete handler calls it without a null check.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        view = LayoutInflater.from(context)
                .inflate(R.layout.item_myhistory_list, parent, false);
        holder = new ItemArticle1ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemArticle1ViewHolder) {
            ItemArticle1ViewHolder viewHolder = (ItemArticle1ViewHolder) holder;
            // Captured as final so both click handlers use this record; position is likewise fixed
            // at bind time.
            final HistoryBean.GetBrowseRecordResponseBean.BrowseRecordListBeanX
                    .BrowseRecordSummaryBeanX.BrowseRecordListBean.BrowseRecordSummaryBean browseRecordSummaryBean = mTemplateList.get(position);
            // A null record skips all content, so the row keeps whatever a previous bind left in
            // it; the divider and handlers below are still set.
            if (browseRecordSummaryBean != null) {
                // Title falls back to the record's content when empty, so text-only records still
                // show a line.
                if (!TextUtils.isEmpty(browseRecordSummaryBean.getTitle())) {
                    viewHolder.tvTitle.setText(browseRecordSummaryBean.getTitle());
                } else {
                    viewHolder.tvTitle.setText(browseRecordSummaryBean.getContent());
                }
                // The label's text comes from type_name, while its color and background come from
                // the numeric type below.
                viewHolder.tvArticleType.setText(browseRecordSummaryBean.getType_name());


                //地址信息
                if (TextUtils.isEmpty(browseRecordSummaryBean.getLocation())) {
                    viewHolder.tvLocation.setVisibility(View.GONE);
                } else {
                    viewHolder.tvLocation.setVisibility(View.VISIBLE);
                    viewHolder.tvLocation.setText(browseRecordSummaryBean.getLocation());
                }

                //列表图片，视频
                if (browseRecordSummaryBean.getImage_list() != null && browseRecordSummaryBean.getImage_list().getImage_summary() != null &&
                        browseRecordSummaryBean.getImage_list().getImage_summary().size() > 0 && !TextUtils.isEmpty
                        (browseRecordSummaryBean.getImage_list().getImage_summary().get(0).getData())) {
                    viewHolder.ivOutUrlImg.setVisibility(View.VISIBLE);
                    FrescoUtils.loadImage(browseRecordSummaryBean.getImage_list().getImage_summary().get(0).getData(), viewHolder.ivOutUrlImg);
                    if (browseRecordSummaryBean.getImage_list().getImage_summary().get(0).getImage_type().equals("image")) {
                        viewHolder.ivVideo.setVisibility(View.GONE);
                        viewHolder.ivVoice.setVisibility(View.GONE);
                    } else if (browseRecordSummaryBean.getImage_list().getImage_summary().get(0).getImage_type().equals("video")) {
                        viewHolder.ivVideo.setVisibility(View.VISIBLE);
                        viewHolder.ivVoice.setVisibility(View.GONE);
                    } else {
                        viewHolder.ivVideo.setVisibility(View.GONE);
                        viewHolder.ivVoice.setVisibility(View.VISIBLE);
                    }
                } else {
                    // No usable first image: hide the thumbnail and both marks, which also resets
                    // a recycled row.
                    viewHolder.ivOutUrlImg.setVisibility(View.GONE);
                    viewHolder.ivVideo.setVisibility(View.GONE);
                    viewHolder.ivVoice.setVisibility(View.GONE);
                }


                // Types 0, 12 and any unlisted code share one style, and 4 and 10 share another.
                // Type 2 restores the label style the layout gave the holder. Type
                // 4 also hides the thumbnail even if it was shown above.
                int resourceType = mTemplateList.get(position).getType();

                switch (resourceType) {
                    case 0:
                        viewHolder.tvArticleType.setTextColor(context.getResources().getColor(R.color.c0A9C07));
                        viewHolder.tvArticleType.setBackgroundResource(R.drawable.bg_history_article_type_3);
                        break;
                    case 1:
                        viewHolder.tvArticleType.setTextColor(context.getResources().getColor(R.color.cFF7E00));
                        viewHolder.tvArticleType.setBackgroundResource(R.drawable.bg_history_article_type_1);
                        break;
                    case 2:
                        // The defaults are captured in the holder's constructor; a recycled holder
                        // may still carry another type's color and background, so they have to be
                        // reapplied.
                        viewHolder.tvArticleType.setTextColor(viewHolder.defaultTypeColors);
                        viewHolder.tvArticleType.setBackgroundDrawable(viewHolder.defaultTypeBackground);
                        break;
                    case 3:
                        viewHolder.tvArticleType.setTextColor(context.getResources().getColor(R.color.cff4800));
                        viewHolder.tvArticleType.setBackgroundResource(R.drawable.bg_history_article_type_5);
                        break;
                    case 4:
                        // Only the thumbnail is hidden; the video or voice mark chosen above stays
                        // as it was.
                        viewHolder.ivOutUrlImg.setVisibility(View.GONE);
                        viewHolder.tvArticleType.setTextColor(context.getResources().getColor(R.color.c8B19FF));
                        viewHolder.tvArticleType.setBackgroundResource(R.drawable.bg_history_article_type_2);
                        break;
                    case 10:
                        viewHolder.tvArticleType.setTextColor(context.getResources().getColor(R.color.c8B19FF));
                        viewHolder.tvArticleType.setBackgroundResource(R.drawable.bg_history_article_type_2);
                        break;
                    case 11:
                        viewHolder.tvArticleType.setTextColor(context.getResources().getColor(R.color.cB15700));
                        viewHolder.tvArticleType.setBackgroundResource(R.drawable.bg_history_article_type_4);
                        break;
                    case 12:
                        viewHolder.tvArticleType.setTextColor(context.getResources().getColor(R.color.c0A9C07));
                        viewHolder.tvArticleType.setBackgroundResource(R.drawable.bg_history_article_type_3);
                        break;
                    default:
                        viewHolder.tvArticleType.setTextColor(context.getResources().getColor(R.color.c0A9C07));
                        viewHolder.tvArticleType.setBackgroundResource(R.drawable.bg_history_article_type_3);
                        break;
                }
            }


            // Hides the divider under the last row only. Example: with 3 records, rows 0 and 1
            // show it and row 2 does not.
            if (position == mTemplateList.size() - 1) {
                viewHolder.view_line.setVisibility(View.GONE);
            } else {
                viewHolder.view_line.setVisibility(View.VISIBLE);
            }
            // Set again on every bind, replacing the handler left from the row's previous record.
            viewHolder.ll_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    // The type is read again from the list at tap time, and types 2, 12 and any
                    // unlisted code open nothing. Types 0, 1 and 4 send the id as travelId, 10 and
                    // 3 as addressId and 11 as id, each to its own detail screen.
                    int recordType = mTemplateList.get(position).getType();

                    switch (recordType) {
                        case 0:
                            bundle.putString("travelId", "" + browseRecordSummaryBean.getResourceid());
                            JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);
                            break;
                        case 1:
                            bundle.putString("travelId", "" + browseRecordSummaryBean.getResourceid());
                            JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
                            break;
                        case 2:
                            break;
                        case 10:
                            bundle.putString("addressId", "" + browseRecordSummaryBean.getResourceid());
                            JumperUtils.JumpTo(context, AddressDetailActivity.class, bundle);
                            break;
                        case 11:
                            bundle.putString("id", "" + browseRecordSummaryBean.getResourceid());
                            JumperUtils.JumpTo(context, MateDetailActivity.class, bundle);
                            break;
                        case 12:
                            break;
                        case 3:
                            Bundle bundle2 = new Bundle();
                            // Question-and-answer uses a fresh bundle but the same addressId key
                            // as type 10.
                            bundle2.putString("addressId", "" + browseRecordSummaryBean.getResourceid());
                            JumperUtils.JumpTo(context, QuestionAndAnswerDetailActivity.class, bundle2);
                            break;
                        case 4:
                            bundle.putString("travelId", "" + browseRecordSummaryBean.getResourceid());
                            JumperUtils.JumpTo(context, ArticleDetailActivity.class, bundle);
                            break;

                    }
                }
            });

            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the type and resource id as strings; removing the row and refreshing
                    // are left to the listener, for example through setData.
                    clickListener.deleteHistory(position, browseRecordSummaryBean.getType() + ""
                            , browseRecordSummaryBean.getResourceid() + "");
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return mTemplateList == null ? 0 : mTemplateList.size();
    }


    /**
     * Holder for one history row; besides the bound views it keeps the label's original style for
     * type 2.
     */
    class ItemArticle1ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_out_url_img)
        SimpleDraweeView ivOutUrlImg;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.iv_voice)
        ImageView ivVoice;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_article_type)
        TextView tvArticleType;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.ll_1)
        LinearLayout ll_1;
        @BindView(R.id.view_line)
        View view_line;
        /**
         * The label's text colors and background as inflated, read once in the constructor right
         * after binding, before any bind restyles them.
         */
        ColorStateList defaultTypeColors;
        Drawable defaultTypeBackground;


        public ItemArticle1ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultTypeColors = tvArticleType.getTextColors();
            defaultTypeBackground = tvArticleType.getBackground();
        }
    }

    /**
     * Callback the host implements to delete a record. position is the position captured at bind
     * time, and the two strings are the record's type and resource id.
     */
    public interface ClickListener {
        void deleteHistory(int position, String resourceType, String resourceId);
    }
}
