/*
 * Shows a mixed recommendation feed in a RecyclerView, one row per CommendBaseBean, where each
 * element's types value from 0 to 4 picks both the layout to inflate and the bind branch. Type 0
 * rows show one resource with text, picture or image grid, author, view count, a like toggle and a
 * colored type label, and a tap opens a detail screen chosen by type_name. Types 1 to 4 each host
 * a nested non-scrolling grid fed by CompanyRAdapter, OldRAdapter, ProvinceRAdapter or
 * LikeRAdapter. The list is held by reference, replaced through setData, and its beans are changed
 * in place when a like request succeeds.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.mate.MateListActivity;
import com.renrolix.oldstreet.activity.roadside.ArticleDetailActivity;
import com.renrolix.oldstreet.activity.roadside.RoadDetailActivity;
import com.renrolix.oldstreet.activity.tour.QuestionAndAnswerDetailActivity;
import com.renrolix.oldstreet.activity.tour.RoadRecyImgAdapter;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.model.CommendBaseBean;
import com.renrolix.oldstreet.model.CommendBean;
import com.renrolix.oldstreet.model.FileBean;
import com.renrolix.oldstreet.model.FileExtResponse;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.SomeHttpUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.NoScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and must
 * cast it. The cast holds only because onCreateViewHolder maps each view type to exactly one
 * holder class.
 */
public class RecommendAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating rows, reading colors and as the context handed to JumperUtils when a row
     * or image is clicked.
     */
    private Context context;
    /**
     * Held by reference, not copied. It may be null, which getItemCount reports as zero rows.
     * Elements may be null or any of several CommendBaseBean subclasses.
     */
    private ArrayList<CommendBaseBean> datas;

    public RecommendAdapter(Context context, ArrayList<CommendBaseBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Swaps in the new list reference and redraws every row; passing null empties the feed.
     */
    public void setData(ArrayList<CommendBaseBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * The element's own types value is the view type, so the data decides the layout. A null
     * element falls back to the base adapter's default of 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (datas != null && datas.get(position) != null) {
            return datas.get(position).types;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tour, parent, false);
            holder = new TourViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_company, parent, false);
            holder = new CompanyViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_old, parent, false);
            holder = new OldViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false);
            holder = new ProvinceViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_like, parent, false);
            holder = new LikeViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        boolean flag;
        if (itemViewType == 0 && datas.get(position) instanceof CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.ResourceListBean.ResourceSummaryBean) {
            final CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.ResourceListBean.ResourceSummaryBean bean = (CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.ResourceListBean.ResourceSummaryBean) datas.get(position);
            final TourViewHolder tourH = (TourViewHolder) holder;

            // Both branches are set because holders are recycled: a holder last used at position 0
            // must get its view_line back when reused further down.
            if (position == 0) {
                tourH.mView.setVisibility(View.GONE);
            } else {
                tourH.mView.setVisibility(View.VISIBLE);
            }
            /*double logic*/
            flag = false;
            // For "游记" items, flag turns on the double layout. It becomes true when the item has
            // no files at all, or has two or more files marked as cover. For example, files
            // [cover, plain, cover] give two covers, so flag is true, while a single cover leaves
            // it false.
            if ("游记".equals(bean.type_name)) {
                if (bean.file_list == null || bean.file_list.file_summary == null || bean.file_list.file_summary.size() == 0) {
                    flag = true;
                } else {
                    ArrayList<FileBean> temp = new ArrayList<>();
                    for (FileBean mFileBean : bean.file_list.file_summary) {
                        if (mFileBean.isIs_cover()) {
                            temp.add(mFileBean);
                        }
                    }
                    if (temp.size() <= 1) {
                        flag = false;
                    } else {
                        flag = true;
                    }
                }
            }
            // Every "路边观察" item gets the double layout, as do "游记" items flagged above. Everything
            // else goes to the single layout with one picture.
            if ("路边观察".equals(bean.type_name) || flag) {
                tourH.doubleLl.setVisibility(View.VISIBLE);
                tourH.singleLl.setVisibility(View.GONE);
                // The title wins over the content; the text view is hidden only when both are
                // empty.
                if (TextUtils.isEmpty(bean.title)) {
                    if (TextUtils.isEmpty(bean.content)) {
                        tourH.doubleContent.setVisibility(View.GONE);
                    } else {
                        tourH.doubleContent.setVisibility(View.VISIBLE);
                        tourH.doubleContent.setText(bean.content);
                    }
                } else {
                    tourH.doubleContent.setVisibility(View.VISIBLE);
                    tourH.doubleContent.setText(bean.title);
                }
                // Only files marked as cover go into the grid. With files but no covers, or with
                // no files, the grid is hidden and only the text shows.
                if (bean.file_list != null && bean.file_list.file_summary != null && bean.file_list.file_summary.size() > 0) {
                    tourH.doubleRecy.setVisibility(View.VISIBLE);
                    ArrayList<FileBean> temp = new ArrayList<>();
                    for (FileBean mFileBean : bean.file_list.file_summary) {
                        if (mFileBean.isIs_cover()) {
                            temp.add(mFileBean);
                        }
                    }

                    if (temp.size() > 0) {
                        // Columns are capped at 3: two covers give 2 columns, and five covers give
                        // 3 columns over two rows. The grid manager turns off scrolling in both
                        // directions, so the nested grid never scrolls on its own inside the feed.
                        int spanCount = temp.size() > 3 ? 3 : temp.size();
                        GridLayoutManager gridManager = new GridLayoutManager(context, spanCount == 0 ? 1 : spanCount) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }

                            @Override
                            public boolean canScrollHorizontally() {
                                return false;
                            }
                        };
                        tourH.doubleRecy.setLayoutManager(gridManager);
                        final ArrayList<FileBean> finalTemp = temp;
                        // Tapping any image opens the same detail screen as tapping the row, keyed
                        // by resource_id under "travelId". Other type names do nothing here.
                        RoadRecyImgAdapter adapter = new RoadRecyImgAdapter(context, finalTemp, new RoadRecyImgAdapter.OnImgClickListener() {
                            @Override
                            public void onImgClick() {
                                Bundle bundle;
                                if ("路边观察".equals(bean.type_name)) {
                                    bundle = new Bundle();
                                    bundle.putString("travelId", String.valueOf(bean.resource_id));
                                    JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);
                                } else if ("游记".equals(bean.type_name)) {
                                    bundle = new Bundle();
                                    bundle.putString("travelId", String.valueOf(bean.resource_id));
                                    JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
                                }

                            }
                        });
                        tourH.doubleRecy.setAdapter(adapter);
                    } else {
                        tourH.doubleRecy.setVisibility(View.GONE);
                    }
                } else {
                    tourH.doubleRecy.setVisibility(View.GONE);
                }
            } else {
                // Single layout: title and content are set directly, even when empty, and at most
                // one picture is shown inside singleRl.
                tourH.doubleLl.setVisibility(View.GONE);
                tourH.singleLl.setVisibility(View.VISIBLE);
                tourH.singleTitle.setText(bean.title);
                tourH.singleContent.setText(bean.content);

                // A missing file list is treated as empty, so singleRl is hidden below rather than
                // failing.
                List<FileBean> files = (bean.file_list == null || bean.file_list.file_summary == null) ? new ArrayList<FileBean>() : bean.file_list.file_summary;
                Log.e("TAG", "onBindViewHolder: pos-->" + position + "...files-->" + files.size());
                if (files.size() > 0) {
                    tourH.singleRl.setVisibility(View.VISIBLE);
                    String imgUrl = null;
                    FileBean re = null;
                    if (bean.type_name.equals("游记")) {
                        /*规则-默认选择标记为封面的图片为封面图*/
                        for (FileBean fileBean1 : files) {
                            if (fileBean1.isIs_cover()) {
                                re = fileBean1;
                                break;
                            }
                        }
                        /*如果没找到封面则使用第一张图片为封面*/
                        if (re == null) {
                            re = files.get(0);
                        }
                    } else {
                        // Types other than "游记" ignore the cover mark and take the first file.
                        re = files.get(0);
                    }
                    // For file_type 0, file_uid is used directly as the image address and the play
                    // icon is hidden. Type 3 shows the play icon and reads cover_url from the JSON
                    // in file_ext. Any other type hides the icon and leaves imgUrl null, which
                    // clears the picture below. A type 3 file with empty file_ext also ends with
                    // no picture.
                    if (re.getFile_type() == 0) {
                        imgUrl = re.getFile_uid();
                        tourH.itemIvVideo.setVisibility(View.GONE);
                    } else if (re.getFile_type() == 3) {
                        tourH.itemIvVideo.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(re.getFile_ext())) {
                            FileExtResponse ext = new Gson().fromJson(re.getFile_ext(), FileExtResponse.class);
                            imgUrl = ext.getCover_url();
                        }
                    } else {
                        tourH.itemIvVideo.setVisibility(View.GONE);
                    }
                    // Addresses not containing "jpeg" get a size suffix through
                    // StringUtils.toGetPath: "_310x310" when the item has more than one file, and
                    // "_800x800" for exactly one. For example, 3 files, covers or not, choose
                    // "_310x310". Addresses containing "jpeg" load unchanged.
                    if (!TextUtils.isEmpty(imgUrl)) {
                        if (!imgUrl.contains("jpeg")) {
                            if (files.size() > 1) {
                                imgUrl = StringUtils.toGetPath(imgUrl, "_310x310");
                            } else {
                                imgUrl = StringUtils.toGetPath(imgUrl, "_800x800");
                            }
                        }
                        FrescoUtils.loadImage(imgUrl, tourH.singlePic);
                    } else {
                        // Clearing the URI keeps a recycled row from showing the previous item's
                        // picture.
                        tourH.singlePic.setImageURI((Uri) null);
                    }

                } else {
                    tourH.singleRl.setVisibility(View.GONE);
                }
            }
            if (bean.user != null) {
                FrescoUtils.loadImage(bean.user.avatar, tourH.itemIcon);
                tourH.itemName.setText(bean.user.real_name);
            }
            // The counts come straight from the bean, which the like callback below updates in
            // place, so a later rebind shows the toggled state.
            tourH.itemSee.setText(String.valueOf(bean.visits));
            tourH.itemTvLike.setText(String.valueOf(bean.like_count));
            if (bean.is_thumb_up) {
                tourH.itemLike.setImageResource(R.drawable.icon_like_selected);
            } else {
                tourH.itemLike.setImageResource(R.drawable.icon_like);
            }

            // Each tap sends a like request for resource_id. The bean and the row change only in
            // onSuccess, so a failed request leaves the count and icon as they were.
            tourH.itemLlLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SomeHttpUtils.onLike(bean.resource_id, new SomeHttpUtils.OnHttpRequestListener() {
                        @Override
                        public void onSuccess() {
                            // With like_count 10 and is_thumb_up false, success makes them 11 and
                            // true; with 10 and true they become 9 and false. The bean changes
                            // even if the row has since been rebound, so the list stays current
                            // for the next bind.
                            if (bean.is_thumb_up) {
                                bean.like_count = bean.like_count - 1;
                            } else {
                                bean.like_count = bean.like_count + 1;
                            }
                            bean.is_thumb_up = !bean.is_thumb_up;
                            // A row rebound to another item meanwhile is left alone.
                            int current = tourH.getAdapterPosition();
                            // getAdapterPosition is negative when the holder has no current
                            // position. The != check compares object identity, so only the very
                            // same bean instance counts as still shown.
                            if (datas == null || current < 0 || current >= datas.size() || datas.get(current) != bean) {
                                return;
                            }
                            tourH.itemTvLike.setText(String.valueOf(bean.like_count));
                            if (bean.is_thumb_up) {
                                tourH.itemLike.setImageResource(R.drawable.icon_like_selected);
                            } else {
                                tourH.itemLike.setImageResource(R.drawable.icon_like);
                            }
                        }

                        @Override
                        public void onError() {
                            // Failure only shows a toast; the bean and the views stay unchanged.
                            ToastUtils.showToast("请稍后重试");
                        }
                    });
                }
            });
            /*设置类型颜色*/
            if ("路边观察".equals(bean.type_name)) {
                // Five known type names each get a fixed background and text color, with "游记" and
                // "问答" sharing a background. Any other name leaves this view's background and
                // color untouched.
                tourH.itemType.setBackgroundResource(R.drawable.shape_r_0a);
                tourH.itemType.setTextColor(context.getResources().getColor(R.color.c0A9C07));
            } else if ("游记".equals(bean.type_name)) {
                tourH.itemType.setBackgroundResource(R.drawable.shape_r_ff);
                tourH.itemType.setTextColor(context.getResources().getColor(R.color.cFF7E00));
            } else if ("问答".equals(bean.type_name)) {
                tourH.itemType.setBackgroundResource(R.drawable.shape_r_ff);
                tourH.itemType.setTextColor(context.getResources().getColor(R.color.c00B5D6));
            } else if ("帖子".equals(bean.type_name)) {
                tourH.itemType.setBackgroundResource(R.drawable.shape_r_8b);
                tourH.itemType.setTextColor(context.getResources().getColor(R.color.c8B19FF));
            } else if ("文章".equals(bean.type_name)) {
                tourH.itemType.setBackgroundResource(R.drawable.shape_r_e9);
                tourH.itemType.setTextColor(context.getResources().getColor(R.color.cE9898C));
            }
            // The label text is set for any type_name, including names without a color branch.
            tourH.itemType.setText(bean.type_name);
            // A row tap routes by type_name: "路边观察" to RoadDetailActivity and "游记" to
            // TourDetailActivity. "问答" goes to QuestionAndAnswerDetailActivity under the key
            // "addressId" instead of "travelId". "帖子" and "文章" both go to ArticleDetailActivity.
            // The id is resource_id as a string in every branch, and unknown names do nothing.
            tourH.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle;
                    if ("路边观察".equals(bean.type_name)) {

                        bundle = new Bundle();
                        bundle.putString("travelId", String.valueOf(bean.resource_id));
                        JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);
                    } else if ("游记".equals(bean.type_name)) {
                        bundle = new Bundle();
                        bundle.putString("travelId", String.valueOf(bean.resource_id));
                        JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
                    } else if ("问答".equals(bean.type_name)) {
                        bundle = new Bundle();
                        bundle.putString("addressId", String.valueOf(bean.resource_id));
                        JumperUtils.JumpTo(context, QuestionAndAnswerDetailActivity.class, bundle);
                    } else if ("帖子".equals(bean.type_name)) {
                        bundle = new Bundle();
                        bundle.putString("travelId", String.valueOf(bean.resource_id));
                        JumperUtils.JumpTo(context, ArticleDetailActivity.class, bundle);
                    } else if ("文章".equals(bean.type_name)) {
                        bundle = new Bundle();
                        bundle.putString("travelId", String.valueOf(bean.resource_id));
                        JumperUtils.JumpTo(context, ArticleDetailActivity.class, bundle);
                    }
                }
            });
        } else if (itemViewType == 1 && (datas.get(position) instanceof CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.GangListBean)) {
            final CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.GangListBean bean = (CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.GangListBean) datas.get(position);
            // A GangListBean with a null gang_summary binds nothing, leaving the holder as it was
            // last bound.
            if (bean.gang_summary != null) {
                final CompanyViewHolder holder1 = (CompanyViewHolder) holder;

                if (position == 0) {
                    holder1.mView.setVisibility(View.GONE);
                } else {
                    holder1.mView.setVisibility(View.VISIBLE);
                }
                // Companies show in three columns, and tapping itemRl opens MateListActivity with
                // no extras.
                NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(context, 3);
                holder1.itemRecy.setLayoutManager(manager);
                CompanyRAdapter adapter = new CompanyRAdapter(context, bean.gang_summary);
                holder1.itemRecy.setAdapter(adapter);

                holder1.itemRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumperUtils.JumpTo(context, MateListActivity.class);
                    }
                });
            }
        } else if (itemViewType == 2 && (datas.get(position) instanceof CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.PlaceRecommendSummaryListBean)) {
            final CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.PlaceRecommendSummaryListBean bean = (CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.PlaceRecommendSummaryListBean) datas.get(position);
            if (bean.place_recommend_summary != null) {
                OldViewHolder holder1 = (OldViewHolder) holder;

                if (position == 0) {
                    holder1.mView.setVisibility(View.GONE);
                } else {
                    holder1.mView.setVisibility(View.VISIBLE);
                }

                // A two-column grid fed by OldRAdapter; a null place_recommend_summary binds
                // nothing.
                NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(context, 2);
                holder1.itemRecy.setLayoutManager(manager);
                OldRAdapter adapter = new OldRAdapter(context, bean.place_recommend_summary);
                holder1.itemRecy.setAdapter(adapter);
            }
        } else if (itemViewType == 3 && (datas.get(position) instanceof CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.ProvinceListBean)) {
            final CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.ProvinceListBean bean = (CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.ProvinceListBean) datas.get(position);
            // Province rows have no view_line view, so unlike the other types they skip the
            // position 0 check. Their grid uses five columns.
            if (bean.province_summary != null) {
                ProvinceViewHolder holder1 = (ProvinceViewHolder) holder;

                NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(context, 5);
                holder1.itemRecy.setLayoutManager(manager);
                ProvinceRAdapter adapter = new ProvinceRAdapter(context, bean.province_summary);
                holder1.itemRecy.setAdapter(adapter);
            }
        } else if (itemViewType == 4 && (datas.get(position) instanceof CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.PlaceLikeSummaryListBean)) {
            final CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.PlaceLikeSummaryListBean bean = (CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.PlaceLikeSummaryListBean) datas.get(position);
            if (bean.place_like_summary != null) {
                LikeViewHolder holder1 = (LikeViewHolder) holder;

                if (position == 0) {
                    holder1.mView.setVisibility(View.GONE);
                } else {
                    holder1.mView.setVisibility(View.VISIBLE);
                }

                // Two columns, as for type 2, fed by LikeRAdapter from place_like_summary.
                NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(context, 2);
                holder1.itemRecy.setLayoutManager(manager);
                LikeRAdapter adapter = new LikeRAdapter(context, bean.place_like_summary);
                holder1.itemRecy.setAdapter(adapter);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Holds both layouts of a type 0 row plus the shared footer; each bind shows either doubleLl
     * or singleLl and hides the other. ButterKnife.bind fills these fields through
     * RecommendAdapter$TourViewHolder_ViewBinding, so each id here must exist in item_tour with a
     * matching view class.
     */
    class TourViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.double_content)
        TextView doubleContent;
        @BindView(R.id.double_recy)
        RecyclerView doubleRecy;
        @BindView(R.id.double_ll)
        LinearLayout doubleLl;
        @BindView(R.id.single_title)
        TextView singleTitle;
        @BindView(R.id.single_content)
        TextView singleContent;
        @BindView(R.id.single_pic)
        SimpleDraweeView singlePic;
        @BindView(R.id.single_ll)
        LinearLayout singleLl;
        @BindView(R.id.item_icon)
        SimpleDraweeView itemIcon;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_see)
        TextView itemSee;
        @BindView(R.id.item_like)
        ImageView itemLike;
        @BindView(R.id.item_tv_like)
        TextView itemTvLike;
        @BindView(R.id.item_iv_video)
        ImageView itemIvVideo;
        @BindView(R.id.item_type)
        TextView itemType;
        @BindView(R.id.item_ll_like)
        LinearLayout itemLlLike;
        @BindView(R.id.view_line)
        View mView;
        @BindView(R.id.single_rl)
        RelativeLayout singleRl;

        public TourViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 1 rows, where itemRl is the tap target that opens the company list screen
     * and itemRecy hosts the three-column grid.
     */
    class CompanyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_recy)
        RecyclerView itemRecy;
        @BindView(R.id.item_rl)
        RelativeLayout itemRl;
        @BindView(R.id.view_line)
        View mView;

        public CompanyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 2 rows. The like holder uses the same item_recy and view_line ids, bound
     * from a different layout.
     */
    class OldViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_recy)
        RecyclerView itemRecy;
        @BindView(R.id.view_line)
        View mView;

        public OldViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 3 rows, which have only the nested grid and no view_line.
     */
    class ProvinceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_recy)
        RecyclerView itemRecy;

        public ProvinceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 4 rows, inflated from item_like.
     */
    class LikeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_recy)
        RecyclerView itemRecy;
        @BindView(R.id.view_line)
        View mView;

        public LikeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
