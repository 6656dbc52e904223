/*
 * Shows one time-axis group's entries as a RecyclerView list with eight row kinds. getItemViewType
 * maps each entry's numeric type to a row kind, and onCreateViewHolder inflates the matching
 * layout and holder. onBindViewHolder then checks the holder's class and fills the row from the
 * same entry, opening detail or web pages on click through JumperUtils. The entry list is shared
 * state, set by the constructor or setData, and click listeners read it again when tapped. Extra
 * per-entry data arrives as JSON strings that Gson parses into ExtContent or
 * UpdateTemplateBean.FileExt.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.OutUrlJSBridgeWebviewActivity;
import com.renrolix.oldstreet.activity.bookmemory.BookMemoryListActivity;
import com.renrolix.oldstreet.activity.bookmemory.MemoryWarehouseActivity;
import com.renrolix.oldstreet.activity.bookmemory.OutUrlWebviewActivity;
import com.renrolix.oldstreet.activity.roadside.RoadDetailActivity;
import com.renrolix.oldstreet.activity.tour.RoadRecyImgAdapter;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.model.FileBean;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.model.bean.GetTimeAxisBean;
import com.renrolix.oldstreet.model.bean.UpdateTemplateBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.widget.customview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class TimeAxisChildrenListAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate every row and as the starting point for every JumperUtils page jump.
     */
    private Context context;
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder. Their values
     * only need to differ from each other.
     */
    private static final int ITEM_TYPE_TOUR = 100;  //路边
    private static final int ITEM_TYPE_TRAVEL = 200; //我的旅途
    private static final int ITEM_TYPE_OUTURL = 300; //分享加入回忆录的外链
    private static final int ITEM_TYPE_JIGSAW = 400; // 回忆录页
    private static final int ITEM_TYPE_BOOK = 500; //图书
    private static final int ITEM_TYPE_PIC = 600; //图片
    private static final int ITEM_TYPE_VIDEO = 700; //视频
    /**
     * Catch-all kind: any entry whose type is not 1 to 7 is shown as a quoted outside link.
     */
    private static final int ITEM_TYPE_LINK_OUTURL = 800;
    /**
     * Entries to show. While this is null, getItemCount reports zero rows, so no other method
     * reads it.
     */
    private List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean> mTemplateList;
    /**
     * Receives cancel taps from shared-link rows. It must be set before such a tap, because the
     * click handler calls it without a null check.
     */
    private ItemClickListener mItemClickListener;

    /**
     * Leaves the list null, so nothing is shown until setData is called.
     */
    public TimeAxisChildrenListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference itself. Later changes the caller makes to that list reach
     * the screen only after a notify call.
     */
    public TimeAxisChildrenListAdapter(Context context, List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean> mTemplateList) {
        this.context = context;
        this.mTemplateList = mTemplateList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Swaps in the new list reference and redraws every row. Passing null empties the view.
     */
    public void setData(List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean> list) {
        this.mTemplateList = list;
        notifyDataSetChanged();
    }

    /**
     * Tests the entry's type in order from 1 to 7. For example, type 6 returns ITEM_TYPE_PIC
     * (600), while 0, 8 or any other value returns ITEM_TYPE_LINK_OUTURL.
     */
    @Override
    public int getItemViewType(int position) {

        if (mTemplateList.get(position).getType() == 1) {  //路边
            return ITEM_TYPE_TOUR;

        } else if (mTemplateList.get(position).getType() == 2) { //我的旅途
            return ITEM_TYPE_TRAVEL;

        } else if (mTemplateList.get(position).getType() == 3) { //分享加入回忆录的外链
            return ITEM_TYPE_OUTURL;

        } else if (mTemplateList.get(position).getType() == 4) { //拼图
            return ITEM_TYPE_JIGSAW;

        } else if (mTemplateList.get(position).getType() == 5) { //图书
            return ITEM_TYPE_BOOK;

        } else if (mTemplateList.get(position).getType() == 6) {  //图片
            return ITEM_TYPE_PIC;

        } else if (mTemplateList.get(position).getType() == 7) { //视频
            return ITEM_TYPE_VIDEO;

        } else {
            return ITEM_TYPE_LINK_OUTURL;
        }
    }

    /**
     * Inflates with attachToRoot false so that RecyclerView adds the row itself. Video rows reuse
     * the item_timeaxis_pic layout, which holds the same recy_pic_res list.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_TOUR) {
            return new TimeAxisTourViewHolder(LayoutInflater.from(context).inflate(R.layout.item_timeaxis_tour, parent, false));
        } else if (viewType == ITEM_TYPE_TRAVEL) {
            return new TimeAxisTravelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_timeaxis_travel, parent, false));
        } else if (viewType == ITEM_TYPE_OUTURL) {
            return new TimeAxisOuturllViewHolder(LayoutInflater.from(context).inflate(R.layout.item_timeaxis_out_url, parent, false));

        } else if (viewType == ITEM_TYPE_JIGSAW) {
            return new TimeAxisJigsawViewHolder(LayoutInflater.from(context).inflate(R.layout.item_timeaxis_jigsaw, parent, false));

        } else if (viewType == ITEM_TYPE_BOOK) {
            return new TimeAxisBookViewHolder(LayoutInflater.from(context).inflate(R.layout.item_timeaxis_book, parent, false));

        } else if (viewType == ITEM_TYPE_PIC) {
            return new TimeAxisPicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_timeaxis_pic, parent, false));

        } else if (viewType == ITEM_TYPE_VIDEO) {
            return new TimeAxisVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_timeaxis_pic, parent, false));

        } else if (viewType == ITEM_TYPE_LINK_OUTURL) {
            return new TimeAxisLinkOutUrlViewHolder(LayoutInflater.from(context).inflate(R.layout.item_timeaxis_link_out_url, parent, false));
        }
        // Returned only for a viewType that matches none of the eight constants.
        return null;
    }

    /**
     * Chooses a branch by the holder's class rather than by viewType. Every branch reads
     * mTemplateList.get(position), and every branch first sets the divider's visibility.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TimeAxisTourViewHolder) {  // 路边
            TimeAxisTourViewHolder timeAxisTourViewHolder = (TimeAxisTourViewHolder) holder;

            // The last row's divider is made INVISIBLE rather than GONE, so it keeps its space;
            // with 4 entries only position 3 hides it. The else branch is needed because holders
            // are recycled between positions.
            if (position == mTemplateList.size() - 1) {
                ((TimeAxisTourViewHolder) holder).mView.setVisibility(View.INVISIBLE);
            } else {
                ((TimeAxisTourViewHolder) holder).mView.setVisibility(View.VISIBLE);
            }

            //旅行心得
            if (TextUtils.isEmpty(mTemplateList.get(position).getContent())) {
                // Empty or null content hides the text view so that the row collapses around it.
                timeAxisTourViewHolder.itemTvContent.setVisibility(View.GONE);
            } else {
                timeAxisTourViewHolder.itemTvContent.setVisibility(View.VISIBLE);
                timeAxisTourViewHolder.itemTvContent.setText(mTemplateList.get(position).getContent());
            }
            //路边图片
            if (mTemplateList.get(position).getMedia_list() == null ||
                    mTemplateList.get(position).getMedia_list().getMedia_summary() == null || mTemplateList.get(position).getMedia_list().getMedia_summary().size() <= 0
                    || mTemplateList.get(position).getMedia_list().getMedia_summary().get(0) == null) {
                // The grid is hidden when there is no media list, the summary list is null or
                // empty, or the first summary is null.
                timeAxisTourViewHolder.itemRoadRecy.setVisibility(View.GONE);
            } else {
                List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean.MediaListBean.MediaSummaryBean> list = mTemplateList.get(position).getMedia_list().getMedia_summary();
                if (list != null && list.size() > 0) {

                    // Columns equal the media count capped at 3. One image gives one column, two
                    // give two, and five give three columns over two rows. The spanCount == 0
                    // guard cannot fire here, because the list is non-empty.
                    int size = list.size();
                    if (size > 3) {
                        size = 3;
                    }
                    int spanCount = size;
                    // Both scroll directions are switched off, so the grid itself never scrolls.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount == 0 ? 1 : spanCount) {

                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };

                    // Converts every summary, not only the first three, into a FileBean for
                    // RoadRecyImgAdapter. getFile_type must hold an integer string, or
                    // Integer.parseInt throws NumberFormatException and the bind fails.
                    ArrayList<FileBean> files = new ArrayList<FileBean>();
                    for (int i = 0; i < list.size(); i++) {
                        FileBean fileBean = new FileBean();
                        fileBean.setFile_ext(list.get(i).getFile_ext());
                        fileBean.setFile_type(Integer.parseInt(list.get(i).getFile_type()));
                        fileBean.setFile_uid(list.get(i).getFile_uid());
                        files.add(fileBean);
                    }

                    timeAxisTourViewHolder.itemRoadRecy.setLayoutManager(gridLayoutManager);
                    // A tap on any picture opens RoadDetailActivity with the entry's resource id
                    // under "travelId", just like a tap on llRoad.
                    final RoadRecyImgAdapter adapter = new RoadRecyImgAdapter(context, files, new RoadRecyImgAdapter.OnImgClickListener() {
                        @Override
                        public void onImgClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("travelId", mTemplateList.get(position).getResource_id() + "");
                            JumperUtils.JumpTo(TimeAxisChildrenListAdapter.this.context, RoadDetailActivity.class, bundle);
                        }
                    });
                    timeAxisTourViewHolder.itemRoadRecy.setAdapter(adapter);

                    timeAxisTourViewHolder.itemRoadRecy.setVisibility(View.VISIBLE);
                }
            }
            // ext is a JSON string, and only its address field is used, as the scenery label when
            // non-empty. Malformed JSON makes Gson throw JsonSyntaxException, and a missing ext
            // hides the label.
            if (mTemplateList.get(position).ext != null) {
                ExtContent extContent = new Gson().fromJson(mTemplateList.get(position).ext,ExtContent.class);

                if (TextUtils.isEmpty(extContent.address)) {
                    timeAxisTourViewHolder.itemtvScenery.setVisibility(View.GONE);
                } else {
                    timeAxisTourViewHolder.itemtvScenery.setVisibility(View.VISIBLE);
                    timeAxisTourViewHolder.itemtvScenery.setText(extContent.address);
                }
            } else {
                timeAxisTourViewHolder.itemtvScenery.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so a recycled holder opens the entry now at
            // this position. The resource id is appended to an empty string, so 42 becomes "42".
            timeAxisTourViewHolder.llRoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("travelId", mTemplateList.get(position).getResource_id() + "");
                    JumperUtils.JumpTo(TimeAxisChildrenListAdapter.this.context, RoadDetailActivity.class, bundle);
                }
            });

        } else if (holder instanceof TimeAxisTravelViewHolder) { //旅途
            // Journey row: text, a column-sized image grid, three counts from ext, and a tap that
            // opens TourDetailActivity.
            TimeAxisTravelViewHolder timeAxisTravelViewHolder = (TimeAxisTravelViewHolder) holder;

            if (position == mTemplateList.size() - 1) {
                ((TimeAxisTravelViewHolder) holder).mView.setVisibility(View.INVISIBLE);
            } else {
                ((TimeAxisTravelViewHolder) holder).mView.setVisibility(View.VISIBLE);
            }

            // The travel notes view is hidden when the content is empty.
            if (TextUtils.isEmpty(mTemplateList.get(position).getContent())) {
                timeAxisTravelViewHolder.tvTourContent.setVisibility(View.GONE);
            } else {
                timeAxisTravelViewHolder.tvTourContent.setVisibility(View.VISIBLE);
                timeAxisTravelViewHolder.tvTourContent.setText(mTemplateList.get(position).getContent());
            }

            // Uses the same emptiness test as the roadside row; when it fails, only the grid is
            // hidden.
            if (mTemplateList.get(position).getMedia_list() == null ||
                    mTemplateList.get(position).getMedia_list().getMedia_summary() == null || mTemplateList.get(position).getMedia_list().getMedia_summary().size() <= 0
                    || mTemplateList.get(position).getMedia_list().getMedia_summary().get(0) == null) {
                timeAxisTravelViewHolder.itemTourRecy.setVisibility(View.GONE);
            } else {
                List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean.MediaListBean.MediaSummaryBean> list = mTemplateList.get(position).getMedia_list().getMedia_summary();
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    if (size > 3) {
                        size = 3;
                    }
                    int spanCount = size;
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount == 0 ? 1 : spanCount) {
                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };

                    // Builds TourBean file entries for TourImageAdapter from every summary.
                    // parseInt throws on a non-numeric file type.
                    ArrayList<TourBean.ChatTopicBean.FilesBean.FileBean> files = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        TourBean.ChatTopicBean.FilesBean.FileBean fileBean = new TourBean.ChatTopicBean.FilesBean.FileBean();
                        fileBean.setFile_ext(list.get(i).getFile_ext());
                        fileBean.setFile_type(Integer.parseInt(list.get(i).getFile_type()));
                        fileBean.setFile_uid(list.get(i).getFile_uid());
                        files.add(fileBean);
                    }

                    // The column count follows the file count: 1 and 2 map to themselves, and 3 or
                    // more give three columns. For example, 7 images fill three columns over three
                    // rows.
                    switch (files.size()) {
                        case 1:
                            timeAxisTravelViewHolder.itemTourRecy.setNumColumns(1);
                            break;
                        case 2:
                            timeAxisTravelViewHolder.itemTourRecy.setNumColumns(2);
                            break;
                        case 3:
                            timeAxisTravelViewHolder.itemTourRecy.setNumColumns(3);
                            break;
                        default:
                            timeAxisTravelViewHolder.itemTourRecy.setNumColumns(3);
                            break;
                    }


                    // A picture tap and a tap on llTour both open TourDetailActivity, passing
                    // String.valueOf of the resource id under "travelId".
                    TourImageAdapter adapter = new TourImageAdapter(context, files, new TourImageAdapter.onClickImgListener() {
                        @Override
                        public void onClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("travelId", String.valueOf(mTemplateList.get(position).getResource_id()));
                            JumperUtils.JumpTo(TimeAxisChildrenListAdapter.this.context, TourDetailActivity.class, bundle);
                        }
                    });
                    timeAxisTravelViewHolder.itemTourRecy.setVisibility(View.VISIBLE);
                    timeAxisTravelViewHolder.itemTourRecy.setAdapter(adapter);
                }
            }

            timeAxisTravelViewHolder.llTour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("travelId", String.valueOf(mTemplateList.get(position).getResource_id()));
                    JumperUtils.JumpTo(TimeAxisChildrenListAdapter.this.context, TourDetailActivity.class, bundle);
                }
            });

            // The three labels take DistanceCount, CityCount and ImageCount from ext. For example,
            // ext {"DistanceCount":"120","CityCount":"3","ImageCount":"9"} shows "120km", "途径3个城市"
            // and "9图". Without ext all three are emptied, so a recycled row shows no old counts.
            if (mTemplateList.get(position).ext != null) {
                ExtContent extContent = new Gson().fromJson(mTemplateList.get(position).ext,ExtContent.class);

                timeAxisTravelViewHolder.tv_distance.setText(extContent.DistanceCount + "km");
                timeAxisTravelViewHolder.tv_pass_city.setText("途径" + extContent.CityCount + "个城市");
                timeAxisTravelViewHolder.tv_img_num.setText(extContent.ImageCount + "图");
            } else {
                timeAxisTravelViewHolder.tv_distance.setText("");
                timeAxisTravelViewHolder.tv_pass_city.setText("");
                timeAxisTravelViewHolder.tv_img_num.setText("");
            }

        } else if (holder instanceof TimeAxisOuturllViewHolder) { //分享加入回忆录的外链
            // Shared-link row: cover from the first media's file_ext JSON, title from content, and
            // a cancel label reported to ItemClickListener.
            final TimeAxisOuturllViewHolder timeAxisOuturllViewHolder = ((TimeAxisOuturllViewHolder) holder);
            if (position == mTemplateList.size() - 1) {
                ((TimeAxisOuturllViewHolder) holder).mView.setVisibility(View.INVISIBLE);
            } else {
                ((TimeAxisOuturllViewHolder) holder).mView.setVisibility(View.VISIBLE);
            }

            // With no usable media, the icon_timeaxis_outurl drawable is shown through
            // FrescoUtils.loadLocalImage and the container's click is removed, so tapping the row
            // does nothing.
            if (mTemplateList.get(position).getMedia_list() == null ||
                    mTemplateList.get(position).getMedia_list().getMedia_summary() == null || mTemplateList.get(position).getMedia_list().getMedia_summary().size() <= 0
                    || mTemplateList.get(position).getMedia_list().getMedia_summary().get(0) == null) {
                FrescoUtils.loadLocalImage(R.drawable.icon_timeaxis_outurl, timeAxisOuturllViewHolder.ivOutUrlImg);
                timeAxisOuturllViewHolder.llOutUrl.setOnClickListener(null);
            } else {
                GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean.MediaListBean.MediaSummaryBean mediaSummary = mTemplateList.get(position).getMedia_list().getMedia_summary().get(0);

                // The first summary's file_ext is itself JSON, parsed into
                // UpdateTemplateBean.FileExt for cover_url and outurl.
                if (mediaSummary != null
                        && mTemplateList.get(position).getMedia_list().getMedia_summary().get(0).getFile_ext() != null) {
                    String file_ext = mediaSummary.getFile_ext();
                    UpdateTemplateBean.FileExt fileBean = new Gson().fromJson(file_ext, new TypeToken<UpdateTemplateBean.FileExt>() {
                    }.getType());
                    if (fileBean != null) {

                        // An empty cover_url falls back to the built-in icon. Otherwise the cover
                        // loads from the path StringUtils.toGetPath builds from cover_url and the
                        // "_310x310" suffix.
                        if (TextUtils.isEmpty(fileBean.cover_url)) {
                            FrescoUtils.loadLocalImage(R.drawable.icon_timeaxis_outurl, timeAxisOuturllViewHolder.ivOutUrlImg);
                        } else {
                            FrescoUtils.loadImage(StringUtils.toGetPath(fileBean.cover_url, "_310x310"), timeAxisOuturllViewHolder.ivOutUrlImg);
                        }
                    }

                    // The values are copied into final locals so the click listener can capture
                    // them. If parsing gave null, both stay null and the web page is opened with
                    // null extras.
                    final String outurl = fileBean != null ? fileBean.outurl : null;
                    final String cover_url = fileBean != null ? fileBean.cover_url : null;
                    // Opens OutUrlJSBridgeWebviewActivity with the link under "out_url" and the
                    // cover under "shareImg".
                    timeAxisOuturllViewHolder.llOutUrl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtils.e("-----------", outurl);
                            Bundle bundle = new Bundle();
                            bundle.putString("out_url", outurl);
                            bundle.putString("shareImg", cover_url);
                            JumperUtils.JumpTo(TimeAxisChildrenListAdapter.this.context, OutUrlJSBridgeWebviewActivity.class, bundle);
                        }
                    });
                }
            }

            // The entry's content serves as the link title and is hidden when empty.
            if (!TextUtils.isEmpty(mTemplateList.get(position).getContent())) {
                ((TimeAxisOuturllViewHolder) holder).tvOutUrlTitle.setVisibility(View.VISIBLE);
                ((TimeAxisOuturllViewHolder) holder).tvOutUrlTitle.setText(mTemplateList.get(position).getContent());
            } else {
                ((TimeAxisOuturllViewHolder) holder).tvOutUrlTitle.setVisibility(View.GONE);
            }

            ((TimeAxisOuturllViewHolder) holder).tvCancelCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the resource id as a string, together with the bound position, to the
                    // listener. mItemClickListener must be non-null by the time this is tapped.
                    mItemClickListener.cancelCollection(mTemplateList.get(position).getResource_id() + "", position);
                }
            });
        } else if (holder instanceof TimeAxisJigsawViewHolder) { //拼图
            // Jigsaw row: a horizontal strip of the entry's media, plus a container that opens
            // MemoryWarehouseActivity.
            TimeAxisJigsawViewHolder timeAxisJigsawViewHolder = (TimeAxisJigsawViewHolder) holder;
            if (position == mTemplateList.size() - 1) {
                ((TimeAxisJigsawViewHolder) holder).mView.setVisibility(View.INVISIBLE);
            } else {
                ((TimeAxisJigsawViewHolder) holder).mView.setVisibility(View.VISIBLE);
            }
            if (mTemplateList.get(position).getMedia_list() == null ||
                    mTemplateList.get(position).getMedia_list().getMedia_summary() == null || mTemplateList.get(position).getMedia_list().getMedia_summary().size() <= 0
                    || mTemplateList.get(position).getMedia_list().getMedia_summary().get(0) == null) {
                // With no media the inner list's adapter is cleared, so a recycled holder shows no
                // pictures from an earlier entry.
                timeAxisJigsawViewHolder.recyJigasw.setAdapter(null);
            } else {
                List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean.MediaListBean.MediaSummaryBean> list = mTemplateList.get(position).getMedia_list().getMedia_summary();
                if (list != null && list.size() > 0) {
                    // Pictures run horizontally, and nested scrolling is turned off for the inner
                    // list.
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    timeAxisJigsawViewHolder.recyJigasw.setLayoutManager(mLinearLayoutManager);
                    timeAxisJigsawViewHolder.recyJigasw.setNestedScrollingEnabled(false);
                    //加载适配器
                    TimeAxisJigsawAdapter timeAxisAdapter = new TimeAxisJigsawAdapter(context, list, mTemplateList.get(position).getMedia_total_item());
                    // TimeAxisJigsawAdapter receives both the summary list and the entry's
                    // getMedia_total_item count.
                    timeAxisJigsawViewHolder.recyJigasw.setAdapter(timeAxisAdapter);
                }
            }
            timeAxisJigsawViewHolder.llBookContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens MemoryWarehouseActivity with no extras, whatever the entry.
                    JumperUtils.JumpTo(TimeAxisChildrenListAdapter.this.context, MemoryWarehouseActivity.class);
                }
            });
        } else if (holder instanceof TimeAxisBookViewHolder) {  //图书

            // Book row: cover, name, page count and a container that opens BookMemoryListActivity.
            TimeAxisBookViewHolder timeAxisBookViewHolder = (TimeAxisBookViewHolder) holder;
            if (position == mTemplateList.size() - 1) {
                ((TimeAxisBookViewHolder) holder).mView.setVisibility(View.INVISIBLE);
            } else {
                ((TimeAxisBookViewHolder) holder).mView.setVisibility(View.VISIBLE);
            }


            if (mTemplateList.get(position).getMedia_list() == null ||
                    mTemplateList.get(position).getMedia_list().getMedia_summary() == null || mTemplateList.get(position).getMedia_list().getMedia_summary().size() <= 0
                    || mTemplateList.get(position).getMedia_list().getMedia_summary().get(0) == null) {
                // Without media the cover is cleared with a null Uri and the page count is
                // emptied. The book name comes from the entry's content in both branches.
                timeAxisBookViewHolder.ivBookIcon.setImageURI((Uri) null);
                timeAxisBookViewHolder.tvBookName.setText(mTemplateList.get(position).getContent());
                timeAxisBookViewHolder.tvTotalPage.setText("");
            } else {
                // The cover comes from the first summary's file uid with the "_310x310" suffix.
                // The page count comes from totalpage inside that summary's file_ext JSON.
                FrescoUtils.loadImage(StringUtils.toGetPath(mTemplateList.get(position).getMedia_list().getMedia_summary().get(0).getFile_uid(), "_310x310"), timeAxisBookViewHolder.ivBookIcon);
                timeAxisBookViewHolder.tvBookName.setText(mTemplateList.get(position).getContent());

                GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean.MediaListBean.MediaSummaryBean mediaSummary = mTemplateList.get(position).getMedia_list().getMedia_summary().get(0);

                if (mediaSummary != null
                        && mediaSummary.getFile_ext() != null) {
                    String fileext = mediaSummary.getFile_ext();
                    UpdateTemplateBean.FileExt fileBean = new Gson().fromJson(fileext, new TypeToken<UpdateTemplateBean.FileExt>() {
                    }.getType());
                    if (fileBean != null) {
                        timeAxisBookViewHolder.tvTotalPage.setText(fileBean.totalpage);
                    }
                }
            }

            timeAxisBookViewHolder.llBookContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bookid", mTemplateList.get(position).getResource_id() + "");
                    // Opens BookMemoryListActivity with the resource id as a string under
                    // "bookid".
                    JumperUtils.JumpTo(TimeAxisChildrenListAdapter.this.context, BookMemoryListActivity.class, bundle);
                }
            });

        } else if (holder instanceof TimeAxisPicViewHolder) {//图片

            // Picture row: horizontal resource strip built by TimeAxisResourceAdapter.
            TimeAxisPicViewHolder timeAxisPicViewHolder = (TimeAxisPicViewHolder) holder;

            if (position == mTemplateList.size() - 1) {
                ((TimeAxisPicViewHolder) holder).mView.setVisibility(View.INVISIBLE);
            } else {
                ((TimeAxisPicViewHolder) holder).mView.setVisibility(View.VISIBLE);
            }

            if (mTemplateList.get(position).getMedia_list() == null ||
                    mTemplateList.get(position).getMedia_list().getMedia_summary() == null || mTemplateList.get(position).getMedia_list().getMedia_summary().size() <= 0
                    || mTemplateList.get(position).getMedia_list().getMedia_summary().get(0) == null) {
                // Clearing the adapter keeps a recycled holder from showing another entry's media.
                timeAxisPicViewHolder.recyPicRes.setAdapter(null);
            } else {
                List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean.MediaListBean.MediaSummaryBean> list = mTemplateList.get(position).getMedia_list().getMedia_summary();

                if (list != null && list.size() > 0) {
                    // Each rebind creates a fresh horizontal layout manager and adapter for the
                    // inner list.
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    timeAxisPicViewHolder.recyPicRes.setLayoutManager(mLinearLayoutManager);

                    //加载适配器
                    TimeAxisResourceAdapter timeAxisResourceAdapter = new TimeAxisResourceAdapter(context, list, mTemplateList.get(position).getMedia_total_item(), 0);
                    timeAxisPicViewHolder.recyPicRes.setAdapter(timeAxisResourceAdapter);
                }
            }
        } else if (holder instanceof TimeAxisVideoViewHolder) { //视频

            // Video row: same layout and steps as the picture row, but it passes 1 as the last
            // TimeAxisResourceAdapter argument.
            TimeAxisVideoViewHolder timeAxisPicViewHolder = (TimeAxisVideoViewHolder) holder;

            if (position == mTemplateList.size() - 1) {
                ((TimeAxisVideoViewHolder) holder).mView.setVisibility(View.INVISIBLE);
            } else {
                ((TimeAxisVideoViewHolder) holder).mView.setVisibility(View.VISIBLE);
            }

            if (mTemplateList.get(position).getMedia_list() == null ||
                    mTemplateList.get(position).getMedia_list().getMedia_summary() == null || mTemplateList.get(position).getMedia_list().getMedia_summary().size() <= 0
                    || mTemplateList.get(position).getMedia_list().getMedia_summary().get(0) == null) {
                // With no media the strip's adapter is removed, so nothing from a previous binding
                // stays visible.
                timeAxisPicViewHolder.recyPicRes.setAdapter(null);
            } else {
                List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean.MediaListBean.MediaSummaryBean> list = mTemplateList.get(position).getMedia_list().getMedia_summary();
                if (list != null && list.size() > 0) {
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    timeAxisPicViewHolder.recyPicRes.setLayoutManager(mLinearLayoutManager);

                    //加载适配器
                    TimeAxisResourceAdapter timeAxisResourceAdapter = new TimeAxisResourceAdapter(context, list, mTemplateList.get(position).getMedia_total_item(), 1);
                    // The adapter receives the summary list, the entry's getMedia_total_item count
                    // and the value 1.
                    timeAxisPicViewHolder.recyPicRes.setAdapter(timeAxisResourceAdapter);
                }
            }
        } else if (holder instanceof TimeAxisLinkOutUrlViewHolder) {
            // Quoted-link row: title, optional preview and source label, and a container that
            // opens OutUrlWebviewActivity when ext holds a link.
            TimeAxisLinkOutUrlViewHolder timeAxisLinkOutUrlViewHolder = (TimeAxisLinkOutUrlViewHolder) holder;
            if (position == mTemplateList.size() - 1) {
                ((TimeAxisLinkOutUrlViewHolder) holder).mView.setVisibility(View.INVISIBLE);
            } else {
                ((TimeAxisLinkOutUrlViewHolder) holder).mView.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(mTemplateList.get(position).getContent())) {
                timeAxisLinkOutUrlViewHolder.itemTvOutUrlTitle.setVisibility(View.GONE);
            } else {
                timeAxisLinkOutUrlViewHolder.itemTvOutUrlTitle.setVisibility(View.VISIBLE);
                timeAxisLinkOutUrlViewHolder.itemTvOutUrlTitle.setText(mTemplateList.get(position).getContent());
            }

            // The container's listener is cleared first, so it stays inert unless an ext is found
            // below. This stops a recycled row from opening an earlier entry's link.
            timeAxisLinkOutUrlViewHolder.llQuoteOuturl.setOnClickListener(null);
            if (mTemplateList.get(position).getMedia_list() == null ||
                    mTemplateList.get(position).getMedia_list().getMedia_summary() == null || mTemplateList.get(position).getMedia_list().getMedia_summary().size() <= 0
                    || mTemplateList.get(position).getMedia_list().getMedia_summary().get(0) == null) {
                // Without media both the preview image and the source label are hidden.
                timeAxisLinkOutUrlViewHolder.ivQuoteOutUrlImg.setVisibility(View.GONE);
                timeAxisLinkOutUrlViewHolder.tvOuturlSource.setVisibility(View.GONE);
            } else {
                List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean.MediaListBean.MediaSummaryBean> list = mTemplateList.get(position).getMedia_list().getMedia_summary();

                if (list != null && list.size() > 0) {
                    // An empty first file uid hides the preview. Otherwise the preview is shown
                    // and loaded from the "_310x310" path.
                    if (TextUtils.isEmpty(list.get(0).getFile_uid())) {
                        timeAxisLinkOutUrlViewHolder.ivQuoteOutUrlImg.setVisibility(View.GONE);
                        FrescoUtils.loadLocalImage(R.drawable.icon_timeaxis_outurl, timeAxisLinkOutUrlViewHolder.ivQuoteOutUrlImg);
                    } else {
                        timeAxisLinkOutUrlViewHolder.ivQuoteOutUrlImg.setVisibility(View.VISIBLE);
                        FrescoUtils.loadImage(StringUtils.toGetPath(list.get(0).getFile_uid(), "_310x310"), timeAxisLinkOutUrlViewHolder.ivQuoteOutUrlImg);
                    }
                }

                // The source label reads the entry's source field directly and is hidden when that
                // field is empty.
                if (TextUtils.isEmpty(mTemplateList.get(position).source)) {
                    timeAxisLinkOutUrlViewHolder.tvOuturlSource.setVisibility(View.GONE);
                } else {
                    timeAxisLinkOutUrlViewHolder.tvOuturlSource.setVisibility(View.VISIBLE);
                    timeAxisLinkOutUrlViewHolder.tvOuturlSource.setText(mTemplateList.get(position).source);
                }


                // The link target is ext's outurl. The title passed along is the entry's content,
                // or an empty string when that is empty.
                if (mTemplateList.get(position).ext != null) {
                    ExtContent extContent = new Gson().fromJson(mTemplateList.get(position).ext,ExtContent.class);
                    final String url = extContent.outurl;

                    timeAxisLinkOutUrlViewHolder.llQuoteOuturl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("out_url", url);
                            bundle.putString("out_title", TextUtils.isEmpty(mTemplateList.get(position).getContent()) ? "" : mTemplateList.get(position).getContent());

                            JumperUtils.JumpTo(TimeAxisChildrenListAdapter.this.context, OutUrlWebviewActivity.class, bundle);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so getItemViewType and onBindViewHolder are never
        // called while it is unset.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    class TimeAxisTourViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_road_recy)
        RecyclerView itemRoadRecy;
        @BindView(R.id.item_tv_content)
        TextView itemTvContent;
        @BindView(R.id.item_tv_scenery)
        TextView itemtvScenery;
        @BindView(R.id.ll_road)
        LinearLayout llRoad;
        @BindView(R.id.view_line)
        View mView;

        public TimeAxisTourViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Here the picture grid is a NoScrollGridView sized with setNumColumns, unlike the
     * RecyclerView lists in the other rows.
     */
    class TimeAxisTravelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_tour)
        LinearLayout llTour;
        @BindView(R.id.item_tour_recy)
        NoScrollGridView itemTourRecy;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.tv_pass_city)
        TextView tv_pass_city;
        @BindView(R.id.tv_img_num)
        TextView tv_img_num;

        @BindView(R.id.view_line)
        View mView;
        @BindView(R.id.tv_tour_content)
        TextView tvTourContent;

        public TimeAxisTravelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared-link holder: cover image, title, cancel label and clickable container, plus the
     * divider.
     */
    class TimeAxisOuturllViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_out_url_img)
        SimpleDraweeView ivOutUrlImg;
        @BindView(R.id.tv_out_url_title)
        TextView tvOutUrlTitle;
        @BindView(R.id.tv_cancel_collection)
        TextView tvCancelCollection;
        @BindView(R.id.ll_out_url)
        LinearLayout llOutUrl;
        @BindView(R.id.view_line)
        View mView;

        public TimeAxisOuturllViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Jigsaw holder: the horizontal media list and the container that receives the tap.
     */
    class TimeAxisJigsawViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recy_jigsaw)
        RecyclerView recyJigasw;
        @BindView(R.id.ll_book_content)
        LinearLayout llBookContent;
        @BindView(R.id.view_line)
        View mView;

        public TimeAxisJigsawViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Book holder: cover, name, page count, clickable container and divider.
     */
    class TimeAxisBookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_book_icon)
        SimpleDraweeView ivBookIcon;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.tv_total_page)
        TextView tvTotalPage;
        @BindView(R.id.ll_book_content)
        LinearLayout llBookContent;
        @BindView(R.id.view_line)
        View mView;

        public TimeAxisBookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Picture holder: one horizontal media list and the divider.
     */
    class TimeAxisPicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recy_pic_res)
        RecyclerView recyPicRes;

        @BindView(R.id.view_line)
        View mView;

        public TimeAxisPicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Uses the same view ids as TimeAxisPicViewHolder, because both holders inflate
     * item_timeaxis_pic.
     */
    class TimeAxisVideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recy_pic_res)
        RecyclerView recyPicRes;
        @BindView(R.id.view_line)
        View mView;

        public TimeAxisVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Quoted-link holder: title, preview image, source label, clickable container and divider.
     */
    class TimeAxisLinkOutUrlViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_out_url_title)
        TextView itemTvOutUrlTitle;
        @BindView(R.id.iv_quote_out_url_img)
        SimpleDraweeView ivQuoteOutUrlImg;
        @BindView(R.id.tv_out_url_source)
        TextView tvOuturlSource;
        @BindView(R.id.ll_quote_out_url)
        LinearLayout llQuoteOuturl;
        @BindView(R.id.view_line)
        View mView;

        public TimeAxisLinkOutUrlViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Target of Gson parsing of an entry's ext JSON. Fields match JSON keys by exact name, and
     * keys missing from the JSON leave the field null. Each row kind reads only the fields it
     * needs.
     */
    public class ExtContent {
        public String DistanceCount;
        public String ImageCount;
        public String CityCount;
        public String outurl;
        public String address;
    }

    /**
     * Callback for the cancel label on shared-link rows. collectId is the entry's resource id as a
     * string, and position is the row's bound index.
     */
    public interface ItemClickListener {
        void cancelCollection(String collectId, int position);
    }
}
